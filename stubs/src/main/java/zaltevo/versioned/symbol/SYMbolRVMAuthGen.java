/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SYMbolRVMAuthGen {
    /** The digest by which a remote array checks a mirror request: over the local array id, password, configuration generation and remote array id. */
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
