/*
 * Carries one file of the download list as its name and location text, each with a getter and
 * setter.
 */
package id.my.berkah.rps.model;

/** List Files Download */
public class ListFiles {

	String fileName;
	String fileLocation;
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFileLocation() {
		return fileLocation;
	}
	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}

}
