/*
 * Encrypts 16-byte blocks with single DES in ECB mode without padding through the Bouncy Castle
 * provider, passing every key, clear text and result as hex strings. genClearText and
 * genTransportKey make random hex values in the two sizes the encrypt methods expect. The three
 * encrypt methods share one pipeline: fit the key to 16 and the clear text to 32 hex chars, decode
 * both, encrypt, then hex-encode. They differ only in which inputs the caller supplies and which
 * are generated, while Decrypt4KIWithTransfortKey runs the reverse pass on caller hex with no
 * fitting.
 */
package id.my.berkah.rps.background;

import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

public class AKI {
    
    /**
     * Returns 32 lowercase hex chars from 16 random bytes; the loop runs once, since the first
     * append already passes the 16-char bound.
     */
    public String genClearText() {
        SecureRandom rand = new SecureRandom();
        StringBuilder str = new StringBuilder();
        while (str.length() < 16) {
            byte[] bytes = new byte[16];
            rand.nextBytes(bytes);
            str.append(new String(Hex.encode(bytes)));
        }
        return str.toString();
    }

    /**
     * Returns 16 lowercase hex chars from 8 random bytes, which decode to one 8-byte DES key; as
     * in genClearText, the loop runs once.
     */
    public String genTransportKey() {
        SecureRandom rand = new SecureRandom();
        StringBuilder str = new StringBuilder();
        while (str.length() < 8) {
            byte[] bytes = new byte[8];
            rand.nextBytes(bytes);
            str.append(new String(Hex.encode(bytes)));
        }
        return str.toString();
    }

    /**
     * Returns the ciphertext of CT under TK as 32 hex chars, or the exception message in its place
     * when the cipher step fails, so callers can tell the two apart only by content.
     */
    public String Encrypt4KI(String CT, String TK) {
        String strEncrypt = "";
        // addProvider returns -1 and changes nothing when a provider named BC is already
        // installed, so later calls leave the list as it is; it must run before getInstance asks
        // for BC.
        Security.addProvider(new BouncyCastleProvider());

        String tk = "";
        // Fits the key to 16 hex chars by cutting longer input or right-padding with '0', e.g.
        // "ABC" becomes "ABC0000000000000", which decodes to 8 key bytes.
        if (TK.length() != 16) {
            if (TK.length() > 16) {
                tk = TK.substring(0, 16);
            } else {
                StringBuilder str = new StringBuilder(TK);
                while (str.length() < 16) {
                    str.append("0");
                }
                tk = str.toString();
            }
        } else {
            tk = TK;
        }

        String ct = "";
        // Fits the clear text to 32 hex chars the same way, so input always decodes to 16 bytes,
        // exactly two DES blocks.
        if (CT.length() != 32) {
            if (CT.length() > 32) {
                ct = CT.substring(0, 32);
            } else {
                StringBuilder str = new StringBuilder(CT);
                while (str.length() < 32) {
                    str.append("0");
                }
                ct = str.toString();
            }
        } else {
            ct = CT;
        }

        // Decoding runs outside the try, so an exception it raises reaches the caller instead of
        // being returned as text.
        byte[] input = Hex.decode(ct);
        byte[] EncryptionKey = Hex.decode(tk);

        SecretKeySpec key = new SecretKeySpec(EncryptionKey, "DES");

        Cipher cipher;
        try {
            // NoPadding needs whole 8-byte blocks; for the fitted 16 bytes, getOutputSize gives
            // 16, update writes both blocks and doFinal adds 0.
            cipher = Cipher.getInstance("DES/ECB/NoPadding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // encryption pass
            byte[] cipherText = new byte[cipher.getOutputSize(input.length)];
            int ctLength = cipher.update(input, 0, input.length, cipherText, 0);
            ctLength += cipher.doFinal(cipherText, ctLength);
            strEncrypt = new String(Hex.encode(cipherText));

        } catch (Exception e) {
            strEncrypt = e.getMessage();
        }

        return strEncrypt;
    }

    /**
     * Encrypts a fresh random clear text under TK; that clear text is neither returned nor stored,
     * so only the ciphertext or an exception message leaves the method.
     */
    public String Encrypt4KIWithTransfortKey(String TK) {
        String strEncrypt = "";
        String CT = genClearText();
        Security.addProvider(new BouncyCastleProvider());

        String tk = "";
        if (TK.length() != 16) {
            if (TK.length() > 16) {
                tk = TK.substring(0, 16);
            } else {
                StringBuilder str = new StringBuilder(TK);
                while (str.length() < 16) {
                    str.append("0");
                }
                tk = str.toString();
            }
        } else {
            tk = TK;
        }

        String ct = "";
        if (CT.length() != 32) {
            if (CT.length() > 32) {
                ct = CT.substring(0, 32);
            } else {
                StringBuilder str = new StringBuilder(CT);
                while (str.length() < 32) {
                    str.append("0");
                }
                ct = str.toString();
            }
        } else {
            ct = CT;
        }

        byte[] input = Hex.decode(ct);
        byte[] EncryptionKey = Hex.decode(tk);

        SecretKeySpec key = new SecretKeySpec(EncryptionKey, "DES");

        Cipher cipher;
        try {
            cipher = Cipher.getInstance("DES/ECB/NoPadding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // encryption pass
            byte[] cipherText = new byte[cipher.getOutputSize(input.length)];
            int ctLength = cipher.update(input, 0, input.length, cipherText, 0);
            ctLength += cipher.doFinal(cipherText, ctLength);
            strEncrypt = new String(Hex.encode(cipherText));

        } catch (Exception e) {
            strEncrypt = e.getMessage();
        }

        return strEncrypt;
    }

    /**
     * Decrypts with no fitting, so TK must decode to 8 bytes and KI to a multiple of 8 bytes or
     * the cipher calls fail; such failures are thrown as IllegalArgumentException wrapping the
     * cause, not returned as text.
     */
    public String Decrypt4KIWithTransfortKey(String KI, String TK) {
        String strDecrypt = "";
        Security.addProvider(new BouncyCastleProvider());
        byte[] input = Hex.decode(KI);
        byte[] EncryptionKey = Hex.decode(TK);

        SecretKeySpec key = new SecretKeySpec(EncryptionKey, "DES");

        Cipher cipher;
        try {
            cipher = Cipher.getInstance("DES/ECB/NoPadding", "BC");
            cipher.init(Cipher.DECRYPT_MODE, key);

            // decryption pass
            byte[] plainText = new byte[cipher.getOutputSize(input.length)];
            int ctLength = cipher.update(input, 0, input.length, plainText, 0);
            ctLength += cipher.doFinal(plainText, ctLength);
            strDecrypt = new String(Hex.encode(plainText));

        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }

        return strDecrypt;
    }

    /**
     * Generates both clear text and key and encrypts one with the other; neither is returned, and
     * at 32 and 16 chars they pass the fitting steps unchanged.
     */
    public String Encrypt4KIWithCTandTK() {
        String CT = genClearText();
        String TK = genTransportKey();
        String strEncrypt = "";
        Security.addProvider(new BouncyCastleProvider());

        String tk = "";
        if (TK.length() != 16) {
            if (TK.length() > 16) {
                tk = TK.substring(0, 16);
            } else {
                StringBuilder str = new StringBuilder(TK);
                while (str.length() < 16) {
                    str.append("0");
                }
                tk = str.toString();
            }
        } else {
            tk = TK;
        }

        String ct = "";
        if (CT.length() != 32) {
            if (CT.length() > 32) {
                ct = CT.substring(0, 32);
            } else {
                StringBuilder str = new StringBuilder(CT);
                while (str.length() < 32) {
                    str.append("0");
                }
                ct = str.toString();
            }
        } else {
            ct = CT;
        }

        byte[] input = Hex.decode(ct);
        byte[] EncryptionKey = Hex.decode(tk);

        SecretKeySpec key = new SecretKeySpec(EncryptionKey, "DES");

        Cipher cipher;
        try {
            cipher = Cipher.getInstance("DES/ECB/NoPadding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // encryption pass
            byte[] cipherText = new byte[cipher.getOutputSize(input.length)];
            int ctLength = cipher.update(input, 0, input.length, cipherText, 0);
            ctLength += cipher.doFinal(cipherText, ctLength);
            strEncrypt = new String(Hex.encode(cipherText));

        } catch (Exception e) {
            strEncrypt = e.getMessage();
        }

        return strEncrypt;
    }
}
