package com.sun.netstorage.array.mgmt.util;

import com.sun.netstorage.array.mgmt.cfg.util.CryptoUtility;

import java.security.Key;
import javax.crypto.Cipher;

/**
 * Encryption and decryption of the secrets the providers persist (array passwords
 * in StorEdge_PersistentStorage), on the key store of cfg.util.CryptoUtility.
 */
public class StorEdge_CriptoUtility {

    public static final int ENCRYPT = CryptoUtility.ENCRYPT;
    public static final int DECRYPT = CryptoUtility.DECRYPT;

    /** the algorithm of CryptoUtility, for a key the caller gives */
    private static final String ALGORITHM = "DES/ECB/PKCS5Padding";

    /**
     * Encrypts (action 0) or decrypts (action 1) the data.
     * @param key the key to use, or null for the key kept in the key store
     */
    public static byte[] doEncryption(int action, byte[] text, Key key) throws Exception {
        if (key == null) {
            return CryptoUtility.doEncryption(action, text);
        }
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(action == ENCRYPT ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(text);
    }
}
