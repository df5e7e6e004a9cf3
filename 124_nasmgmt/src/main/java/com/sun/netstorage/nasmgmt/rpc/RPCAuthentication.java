/*
 * Supplies fixed-size credential and verifier buffers for RPC calls and checks a returned verifier
 * against the local one. HeaderXDR encodes both buffers and calls verify on each reply.
 */
package com.sun.netstorage.nasmgmt.rpc;

/**
 * This class represents the RPC authentication credentials and verifier
 * structures.
 **/
public class RPCAuthentication {

    public static final int NONE = 0;

    private static final int NONE_LEN = 8; 
    
    public static final int AUTH_OK = 0;
    public static final int AUTH_BADCRED = 1;
    public static final int AUTH_REJECTEDCRED = 2;
    public static final int AUTH_BADVERF = 3;
    public static final int AUTH_REJECTEDVERF = 4;
    public static final int AUTH_TOOWEAK = 5;
    public static final int AUTH_INVALIDRESP = 6;
    public static final int AUTH_FAILED = 7;

    private int m_type;

    private byte[] m_credential = new byte[NONE_LEN];
    private byte[] m_verifier = new byte[NONE_LEN];

    /**
     * The type argument is not stored, so the buffers and lengths are the same for every instance.
     */
    public RPCAuthentication(int t) {
    }

    public byte[] getCredential() {
        return m_credential;
    }

    public byte[] getVerifier() {
        return m_verifier;
    }

    public int getCredentialLen() {
        return NONE_LEN;
    }

    public int getVerifierLen() {
        return NONE_LEN;
    }

    /**
     * Compares the first NONE_LEN bytes. A shorter array, such as 4 bytes, throws inside the loop
     * and yields false, while any bytes past NONE_LEN are ignored.
     */
    public boolean verify(byte[] verf) {
        try {
            for (int i = 0; i < m_verifier.length; i++) {
                if (m_verifier[i] != verf[i]) {
                    return false;
                }
            }

            return true;
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            return false;
        }
    }
}
