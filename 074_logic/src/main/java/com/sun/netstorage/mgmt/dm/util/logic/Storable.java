package com.sun.netstorage.mgmt.dm.util.logic;

/**
 * Storable object interface
 *
 */
public interface Storable {
    /**
     * Get the maximum number of bytes that can be used to
     * populate this object
     * @return int the number of bytes that will fit in this object
     */
    public int getMaxBytes();
    /**
     * Convert the instantiated object to a byte array
     *
     * @return byte[] the byte array the object holds
     */
    public byte[] getBytes();
    /**
     * Set the bytes for the object based on the byte array passed in
     *
     * @param b byte array that will populate this object
     * @param size number of bytes to use
     */
    public void setBytes(byte[] b, int size);
}
