/*
 * Holds one volume's attributes as plain strings, each paired with a Name object, plus the host it
 * was seen on. All values come in through the constructor, and no method changes them afterwards.
 */
package com.sun.jade.services.asset;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;

class Volume
{
    
    /**
     * Arguments are stored exactly as passed, with no null or format checks; the ID argument
     * becomes the LUID.
     */
    public Volume(String ID, String blockSize, String nbrBlocks, String osDevName, Name LUID_Name, Name blockSize_Name, Name nbrBlocks_Name, Name osDevName_Name, String hostName)
    {
        this.LUID = ID;
        this.blockSize = blockSize;
        this.nbrBlocks = nbrBlocks;
        this.OSDevName = osDevName;

        // Each Name parameter pairs with the value field of the same prefix, for example
        // blockSize_Name with blockSize.
        this.LUID_Name = LUID_Name;
        this.blockSize_Name = blockSize_Name;
        this.nbrBlocks_Name = nbrBlocks_Name;
        this.OSDevName_Name = osDevName_Name;
        this.hostName = hostName;
    }
    
    public String getLUID()
    {
        return LUID;
    }
    
    public String getBlockSize()
    {
        return blockSize;
    }
    
    public String getNbrBlocks()
    {
        return nbrBlocks;
    }

    public String getOSDevName()
    {
        return OSDevName;
    }
    public Name getLUID_Name()
    {
        return LUID_Name;
    }
    
    public Name getBlockSize_Name()
    {
        return blockSize_Name;
    }
    
    public Name getNbrBlocks_Name()
    {
        return nbrBlocks_Name;
    }

    public Name getOSDevName_Name()
    {
        return OSDevName_Name;
    }
    public String getHostName()
    {
        return hostName;
    }
    /**
     * Size and block count stay strings and are never parsed here, so any text the caller supplies
     * is passed through unchanged.
     */
    private String LUID;
    private String blockSize;
    private String nbrBlocks;
    private String OSDevName;

    private Name LUID_Name;
    private Name blockSize_Name;
    private Name nbrBlocks_Name;
    private Name OSDevName_Name;
    
    private String	hostName;
    
    
}
