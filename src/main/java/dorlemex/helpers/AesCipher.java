/*
 * Encrypts and decrypts strings with AES in CBC mode under a key derived from a password and salt,
 * and carries the result as Base64 text. encrypt puts a fixed header in front of the plaintext
 * before encrypting, and decrypt checks for that header afterwards, so output that decrypts
 * without error but was made from other inputs is still rejected. Both sides must be given the
 * same password, salt and IV, because the key is derived again on every call and nothing is kept
 * between calls.
 */
package dorlemex.helpers;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    static String header = "BCAESHeader";
    
    /**
     * Runs the named PBE key factory with 1024 iterations to get a 256-bit key, then rewraps the
     * raw bytes as a plain AES key so the AES/CBC/PKCS5Padding cipher accepts it. A null password
     * fails in toCharArray.
     */
    static SecretKey deriveKey(String password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKey tmp = SecretKeyFactory.getInstance("PBEWITHSHAAND256BITAES-CBC-BC").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1024, 256));
        return new SecretKeySpec(tmp.getEncoded(), "AES");
    }
    
    public static String encrypt(String data, String password, byte[] salt, byte[] iv) {
        // Null or empty input skips encryption and is returned as it is, so an empty string
        // round-trips unchanged.
        if (!TextUtils.isEmpty(data)) {
            try {
                final SecretKey key = deriveKey(password, salt);
                
                final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                IvParameterSpec ivspec = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, ivspec);
                
                byte[] raw = cipher.doFinal((header+data).getBytes("UTF-8"));
                // NO_WRAP keeps the Base64 text on one line, and the DEFAULT decoder in decrypt
                // reads that form.
                return android.util.Base64.encodeToString(raw, android.util.Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Invalid environment", e);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException("Invalid environment", e);
            }
        }
        return data;
    }
    
    public static String decrypt(String encrypted, String password, byte[] salt, byte[] iv) {
        if (!TextUtils.isEmpty(encrypted)) {
            try {
                final SecretKey key = deriveKey(password, salt);
                
                final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                IvParameterSpec ivspec = new IvParameterSpec(iv);
                cipher.init(Cipher.DECRYPT_MODE, key, ivspec);
                // A wrong password, salt or IV usually fails here with a padding error, which is a
                // GeneralSecurityException and so is rethrown as "Invalid environment" rather than
                // "Invalid data".
                byte[] cipherText = cipher.doFinal(android.util.Base64.decode(encrypted, android.util.Base64.DEFAULT));
                String decrypted = new String(cipherText, "UTF-8");
                // Text that does not begin with the header is rejected; otherwise the header is
                // cut off, so "BCAESHeaderabc" yields "abc".
                if (decrypted.indexOf(header) != 0) {
                    throw new RuntimeException("Invalid data");
                }
                return decrypted.substring(header.length(), decrypted.length());
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Invalid environment", e);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException("Invalid environment", e);
            } catch (IOException e) {
                throw new RuntimeException("Invalid Data", e);
            }
        }
        return encrypted;
    }
}
