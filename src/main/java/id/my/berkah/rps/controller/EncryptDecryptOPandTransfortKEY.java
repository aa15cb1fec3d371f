package id.my.berkah.rps.controller;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Hex;

/**
 * AES-128 (ECB, PKCS5 padding) with keys fixed in the application, as hex text. encryptText and
 * DecryptText cover the transport and OP keys stored in the database; encryptText2 covers the perso
 * record handed to the perso client, which holds the same second key.
 */
public class EncryptDecryptOPandTransfortKEY {

	private static final byte[] KEY = "RPS-STORED-KEY16".getBytes();
	private static final byte[] KEY2 = "RPS-PERSO-CLIENT".getBytes();

	public String encryptText(String text) {
		return encrypt(KEY, text);
	}

	public String encryptText2(String text) {
		return encrypt(KEY2, text);
	}

	private static String encrypt(byte[] key, String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			return new String(Hex.encode(cipher.doFinal(text.getBytes("UTF-8"))));
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	/** Returns the literal "" when the text cannot be decrypted; the callers test for it. */
	public String DecryptText(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return new String(cipher.doFinal(Hex.decode(text)), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
