package com.sun.netstorage.mgmt.util.dpf;

public interface IDataProtectionFacility {

    /**
     * encrypt the given data parameter and return the
     * encrypted version of the data as a byte array.     
     * @parameter data the plain text data to be encrypted
     * @return the encrypted version of the data as byte array
     */
    public byte[] encrypt(byte[] data) throws DPFEncryptException;

    /**
     * decrypt the given parameter as byte array and return the
     * decrypted (plain text) version of the data as byte array.     
     * @parameter data the encrypted data (reperesented as byte array) to be decrypted
     * @return the plain text version of the data as byte array
     */
    public byte[] decrypt(byte[] data) throws DPFDecryptException;

}
