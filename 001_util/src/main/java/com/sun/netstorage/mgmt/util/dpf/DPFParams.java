package com.sun.netstorage.mgmt.util.dpf;

import javax.crypto.SecretKey;

/**
 * The key and the whole salt a DataProtectionFacility works with.
 */
public class DPFParams {

    private final SecretKey key;
    private final byte[] salt;

    DPFParams(SecretKey key, byte[] salt) {
        this.key = key;
        this.salt = salt;
    }

    public SecretKey getKey() {
        return key;
    }

    public byte[] getSalt() {
        return salt;
    }
}
