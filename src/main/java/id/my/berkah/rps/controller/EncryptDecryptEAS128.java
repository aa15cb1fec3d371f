package id.my.berkah.rps.controller;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Hex;

/**
 * Derives the OPc of a SIM from its clear Ki and the operator's OP (3GPP TS 35.206):
 * OPc = AES-128 with key Ki of OP, XOR OP. Both are 32 hex digits.
 */
public class EncryptDecryptEAS128 {

	String message;
	String OPC;

	public String getMessage() {
		return message;
	}

	public String getOPC() {
		return OPC;
	}

	/** Returns 1 with the OPc as upper-case hex in getOPC, or 0 with the reason in getMessage. */
	public int encryptOPC(String ki, String op) {
		try {
			byte[] k = Hex.decode(ki);
			byte[] o = Hex.decode(op);
			if (k.length != 16 || o.length != 16) {
				message = "KI dan OP-Key harus 32 digit hex.";
				return 0;
			}
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
			byte[] opc = cipher.doFinal(o);
			for (int i = 0; i < 16; i++) {
				opc[i] ^= o[i];
			}
			OPC = new String(Hex.encode(opc)).toUpperCase();
			message = "OPC berhasil dibuat.";
			return 1;
		} catch (Exception e) {
			message = "OPC gagal dibuat : " + e.getMessage();
			return 0;
		}
	}
}
