package com.sun.netstorage.array.mgmt.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the secrets the providers persist (array passwords). Without a key of the
 * caller's, the providers' own key is used: made once and kept in StorEdge_PersistentStorage.
 */
public class StorEdge_CriptoUtility {

    public static final int ENCRYPT = 0;
    public static final int DECRYPT = 1;

    private static final String ALGORITHM = "DES";
    private static final String KEY_NAME = "StorEdge_CriptoUtility.key";

    private static Key providerKey;

    /**
     * Encrypts or decrypts data
     * @param action ENCRYPT or DECRYPT
     * @param data the bytes to encrypt or decrypt
     * @param key the key; null for the providers' own key
     * @return the encrypted or decrypted bytes
     * @throws Exception if the data cannot be encrypted or decrypted
     */
    public static byte[] doEncryption(int action, byte[] data, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(action == ENCRYPT ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    key == null ? getProviderKey() : key);
        return cipher.doFinal(data);
    }

    private static synchronized Key getProviderKey() throws Exception {
        if (providerKey == null) {
            StorEdge_PersistentStorage storage = StorEdge_PersistentStorage.getInstance();
            byte[] encoded = storage.getPersistentEncodedString(KEY_NAME);
            if (encoded == null) {
                encoded = KeyGenerator.getInstance(ALGORITHM).generateKey().getEncoded();
                storage.setPersistentEncodedString(KEY_NAME, encoded,
                                                   StorEdge_PersistentStorage.AUTO_SAVE);
            }
            providerKey = new SecretKeySpec(encoded, ALGORITHM);
        }
        return providerKey;
    }
}
