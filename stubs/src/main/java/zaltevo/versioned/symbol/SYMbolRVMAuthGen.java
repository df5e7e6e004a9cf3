/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in; the digest by which a remote array checks a mirror request. */
package zaltevo.versioned.symbol;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SYMbolRVMAuthGen {
    public static byte[] encodeRemoteAuthenticator(SAIdentifier localId, String password, long configGeneration, byte[] remoteWwn) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            if (localId != null && localId.getWorldWideName() != null) md.update(localId.getWorldWideName());
            if (password != null) md.update(UnicodeTranslator.getBytes(password));
            for (int i = 56; i >= 0; i -= 8) md.update((byte) (configGeneration >>> i));
            if (remoteWwn != null) md.update(remoteWwn);
            return md.digest();
        } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }
}
