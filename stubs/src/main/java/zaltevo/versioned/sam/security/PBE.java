/* Replacement for the storage array password helper (zaltevo.versioned.sam.security): a plain stand-in; password-based encryption (PKCS #5) of the array password exchange. */
package zaltevo.versioned.sam.security;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PBE {
    private Cipher cipher;
    public void init(boolean encrypt, byte[] password, byte[] salt, int iterations) throws NoSuchAlgorithmException {
        char[] chars = new char[password.length];
        for (int i = 0; i < chars.length; i++) chars[i] = (char) (password[i] & 0xff);
        try {
            cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(chars)),
                new PBEParameterSpec(java.util.Arrays.copyOf(salt, 8), iterations));
        } catch (NoSuchAlgorithmException e) { throw e; } catch (GeneralSecurityException e) { throw new NoSuchAlgorithmException(e.getMessage()); }
    }
    public byte[] crypt(byte[] data) {
        try { return cipher.doFinal(data); } catch (GeneralSecurityException e) { throw new IllegalArgumentException(e.getMessage()); }
    }
}
