/*
 * RunExe(message, imsi, iccid): hands the encrypted perso record to the perso client, the program
 * that writes the SIM on the operator's PC. The perso pages include this file; the controllers call
 * RunExe through Clients.evalJavaScript.
 */

// The address of the perso client (a setting).
var persoClientUrl = 'http://127.0.0.1:8090/perso';

function RunExe(message, imsi, iccid) {
	var xhr = new XMLHttpRequest();
	xhr.open('POST', persoClientUrl, true);
	xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	xhr.send('message=' + encodeURIComponent(message) + '&imsi=' + encodeURIComponent(imsi)
			+ '&iccid=' + encodeURIComponent(iccid));
}
