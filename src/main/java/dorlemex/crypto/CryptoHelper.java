/*
 * Encrypts and decrypts strings through AesCipher, passing it the same key string, 20-byte salt
 * and 16-byte IV on every call. All three are made once at class load, from a random UUID and from
 * SecureRandom, and are never saved, so each process run gets new ones. Any exception goes to
 * CrashReporter.reportExceptionOnce and the call returns an empty string.
 */
package dorlemex.crypto;

import dorlemex.helpers.AesCipher;
import dorlemex.helpers.CrashReporter;

import java.security.SecureRandom;
import java.util.UUID;

public final class CryptoHelper {
    private static final String sessionId = UUID.randomUUID().toString().replace("-", "");
    private static final byte[] ivBytes;
    private static final byte[] saltBytes;

    static {
        ivBytes = new byte[16];
        saltBytes = new byte[20];

        SecureRandom rnd = new SecureRandom();
        rnd.nextBytes(ivBytes);
        rnd.nextBytes(saltBytes);
    }


    public static String encrypt(String text) {
        try {
            return AesCipher.encrypt(text, sessionId, saltBytes, ivBytes);
        } catch (Exception e) {
            CrashReporter.reportExceptionOnce(e, "ennn23", false);
            return "";
        }
    }

    public static String decrypt(String cText) {
        try {
            return AesCipher.decrypt(cText, sessionId, saltBytes, ivBytes);
        } catch (Exception e) {
            CrashReporter.reportExceptionOnce(e, "ennn23", false);
            return "";
        }
    }
}
