/*
 * Checks three cipher helpers directly, without a server. The OPc computation returns 1 and the
 * expected value for two key pairs, and returns 0 for a Ki of 30 characters. The key-text cipher
 * round-trips, and it yields an empty string for text it can't decrypt, including output of
 * encryptText2. The 4Ki cipher round-trips under a transport key and throws
 * IllegalArgumentException for a 12-character input.
 */
package id.my.berkah.rps.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import id.my.berkah.rps.background.AKI;

import org.junit.jupiter.api.Test;

class EncryptionTest {

	@Test
	void opcMatchesTs35207TestSets() {
		EncryptDecryptEAS128 eas = new EncryptDecryptEAS128();
		assertEquals(1, eas.encryptOPC("465b5ce8b199b49faa5f0a2ee238a6bc", "cd4f5b1dbac6cac8edd338542651b2b3"));
		assertEquals("CD63CB71954A9F4E48A5994E37A02BAF", eas.getOPC());
		assertEquals(1, eas.encryptOPC("fec86ba6eb707ed08905757b1bb44b8f", "db3e953795acd1e80300b71beeb9bcb3"));
		assertEquals("1006020F0A478BF6B699F15C062E42B3", eas.getOPC());
		assertEquals(0, eas.encryptOPC("465b5ce8b199b49faa5f0a2ee238a6", "cd4f5b1dbac6cac8edd338542651b2b3"));
	}

	@Test
	void keysAndPersoRecordComeBack() {
		EncryptDecryptOPandTransfortKEY en = new EncryptDecryptOPandTransfortKEY();
		assertEquals("0123456789ABCDEF", en.DecryptText(en.encryptText("0123456789ABCDEF")));
		assertEquals("", en.DecryptText("not-a-key"));
		// The perso record is under the perso client's key: the stored-key decryption refuses it.
		assertEquals("", en.DecryptText(en.encryptText2("1;dll;1")));
	}

	@Test
	void kiComesBackOrTheDecryptionFails() {
		AKI aki = new AKI();
		String ki = "465b5ce8b199b49faa5f0a2ee238a6bc";
		assertEquals(ki, aki.Decrypt4KIWithTransfortKey(aki.Encrypt4KI(ki, "0123456789abcdef"), "0123456789abcdef"));
		assertThrows(IllegalArgumentException.class, () -> aki.Decrypt4KIWithTransfortKey(ki.substring(0, 12), "0123456789abcdef"));
	}
}
