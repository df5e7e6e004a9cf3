package com.sun.netstorage.mgmt.util.dpf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.Properties;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * One DPF properties file: the key in use (DefaultKey) and a key set to replace it (NewKey),
 * each kept as the hex string of the key's bytes. A key is derived from its password, so the
 * file holds no password.
 */
public class DPFProperties {

    private static final String PROP_DEFAULT_KEY = "DefaultKey";
    private static final String PROP_NEW_KEY = "NewKey";
    private static final String KEY_ALGORITHM = "PBEWithMD5AndDES";
    private static final String DERIVE_ALGORITHM = "PBKDF2WithHmacSHA1";
    private static final int DERIVE_ITERATIONS = 1000;
    private static final int DERIVED_BITS = 128;

    private final File file;
    private final Properties props = new Properties();

    /**
     * @param location path of the properties file; a file that is not there yet reads as empty
     * @throws DPFException if the file can't be read
     */
    public DPFProperties(String location) throws DPFException {
        file = new File(location);
        if (file.exists()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new DPFException(DPFResult.IO_FAILURE, e);
            }
        }
    }

    /** @return the hex string of the key in use, or null if none is set */
    public String getDefaultKeyValueStr() {
        return props.getProperty(PROP_DEFAULT_KEY);
    }

    /** @return the key in use, or null if none is set */
    public SecretKey getDefaultKey() throws DPFException {
        return toKey(props.getProperty(PROP_DEFAULT_KEY));
    }

    /** @return the key set to replace the one in use, or null if none is set */
    public SecretKey getNewKey() throws DPFException {
        return toKey(props.getProperty(PROP_NEW_KEY));
    }

    public void setDefaultKey(SecretKey key) throws DPFException {
        props.setProperty(PROP_DEFAULT_KEY, byteArrayToString(key.getEncoded()));
        save();
    }

    public void setNewKey(SecretKey key) throws DPFException {
        props.setProperty(PROP_NEW_KEY, byteArrayToString(key.getEncoded()));
        save();
    }

    /** Makes the new key the one in use; nothing happens when no new key is set. */
    public void promoteNewKey() throws IOException {
        String newKey = props.getProperty(PROP_NEW_KEY);
        if (null != newKey) {
            props.setProperty(PROP_DEFAULT_KEY, newKey);
            props.remove(PROP_NEW_KEY);
            store();
        }
    }

    /**
     * The key of a password: a secret derived from the password and the default salt, as the key
     * of the password based cipher. The same password always gives the same key.
     */
    public static SecretKey generateKey(String password) throws DPFException {
        try {
            byte[] derived = SecretKeyFactory.getInstance(DERIVE_ALGORITHM).generateSecret(
                new PBEKeySpec(password.toCharArray(), DPFFactory.defaultSalt.getSaltArray(),
                               DERIVE_ITERATIONS, DERIVED_BITS)).getEncoded();
            return cipherKey(byteArrayToString(derived));
        } catch (GeneralSecurityException e) {
            throw new DPFException(DPFResult.KEY_FAILURE, e);
        }
    }

    private static SecretKey cipherKey(String secret) throws GeneralSecurityException {
        return SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(
            new PBEKeySpec(secret.toCharArray()));
    }

    /** Two hex digits a byte. */
    public static String byteArrayToString(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16));
            sb.append(Character.forDigit(bytes[i] & 0xF, 16));
        }
        return sb.toString();
    }

    /** @throws NumberFormatException if the string is not made of hex digit pairs */
    public static byte[] stringToByteArray(String str) {
        if (0 != str.length() % 2) {
            throw new NumberFormatException("odd length: " + str);
        }
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private SecretKey toKey(String hex) throws DPFException {
        if (null == hex) {
            return null;
        }
        try {
            return cipherKey(new String(stringToByteArray(hex)));
        } catch (GeneralSecurityException e) {
            throw new DPFException(DPFResult.KEY_FAILURE, e);
        }
    }

    private void save() throws DPFException {
        try {
            store();
        } catch (IOException e) {
            throw new DPFException(DPFResult.IO_FAILURE, e);
        }
    }

    private void store() throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            props.store(out, "DPF");
        } finally {
            out.close();
        }
    }
}
