package com.sun.netstorage.mgmt.util.dpf;

/**
 * The four salt bytes of one user of the facility; DPFFactory puts them after its own four.
 */
public class DPFPartialSalt {

    private final byte[] salt;

    public DPFPartialSalt(byte b0, byte b1, byte b2, byte b3) {
        salt = new byte[] {b0, b1, b2, b3};
    }

    public byte[] getSaltArray() {
        return salt.clone();
    }
}
