package com.sun.netstorage.mgmt.util.dpf;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.SecretKey;

/**
 * Finds the key of a configuration and makes the whole salt. A configuration is a DPF properties
 * file: the id itself when it names a file, else "id.properties" in the folder named by the
 * system property dpf.dir (the working folder when unset).
 */
public class DPFFactory {

    /** The first four bytes of every salt. */
    public static final DPFPartialSalt defaultSalt =
        new DPFPartialSalt((byte) 0x5a, (byte) -0x3e, (byte) 0x17, (byte) -0x71);

    /** The keys in use, by configuration id, as last read. */
    private static final Map keyCache = new HashMap();

    /** @return the path of the DPF properties file of a configuration */
    public static String getPropertiesLocation(String configId) {
        if (new File(configId).isFile()) {
            return configId;
        }
        return new File(System.getProperty("dpf.dir", "."), configId + ".properties").getPath();
    }

    /**
     * @param password a password; or null for the configuration's key in use,
     * DataProtectionFacility.DPF_NOCACHE for that key read again from its file,
     * DataProtectionFacility.DPF_ISNEW for the key set to replace it
     * @throws DPFException if the configuration has no such key
     */
    public static DPFParams createDPFParams(String configId, int iterCount, DPFPartialSalt salt,
            String password) throws DPFException {
        SecretKey key;
        if (null == password) {
            synchronized (keyCache) {
                key = (SecretKey) keyCache.get(configId);
                if (null == key) {
                    key = readKey(configId, false);
                    keyCache.put(configId, key);
                }
            }
        } else if (DataProtectionFacility.DPF_NOCACHE.equals(password)) {
            key = readKey(configId, false);
        } else if (DataProtectionFacility.DPF_ISNEW.equals(password)) {
            key = readKey(configId, true);
        } else {
            key = DPFProperties.generateKey(password);
        }
        return new DPFParams(key, getTotalSalt(defaultSalt.getSaltArray(), salt.getSaltArray()));
    }

    /** @return the default salt followed by the partial salt */
    public static byte[] getTotalSalt(byte[] defaultPart, byte[] partial) {
        byte[] total = new byte[defaultPart.length + partial.length];
        System.arraycopy(defaultPart, 0, total, 0, defaultPart.length);
        System.arraycopy(partial, 0, total, defaultPart.length, partial.length);
        return total;
    }

    /** Forgets the cached key in use of a configuration, after it changed. */
    static void forget(String configId) {
        synchronized (keyCache) {
            keyCache.remove(configId);
        }
    }

    private static SecretKey readKey(String configId, boolean newKey) throws DPFException {
        DPFProperties props = new DPFProperties(getPropertiesLocation(configId));
        SecretKey key = newKey ? props.getNewKey() : props.getDefaultKey();
        if (null == key) {
            throw new DPFException(DPFResult.KEY_FAILURE);
        }
        return key;
    }
}
