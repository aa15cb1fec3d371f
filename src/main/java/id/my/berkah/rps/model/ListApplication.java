/*
 * Carries one application row: a BigInteger id together with its name, DLL name, version and
 * profile text, each in a plain field with a getter and setter.
 */
package id.my.berkah.rps.model;

import java.math.BigInteger;

/** List Application */
public class ListApplication {

	/**
	 * BigInteger has no upper limit, unlike long, and stays null until setApplicationId is called.
	 */
	BigInteger applicationId;
	String applicationName;
	String dllName;
	String version;
	String profile;
	
	public BigInteger getApplicationId() {
		return applicationId;
	}
	public void setApplicationId(BigInteger applicationId) {
		this.applicationId = applicationId;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public String getDllName() {
		return dllName;
	}
	public void setDllName(String dllName) {
		this.dllName = dllName;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getProfile() {
		return profile;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}

}
