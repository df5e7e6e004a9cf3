/*
 * Wraps an NFXcfg3t record, giving get/put access to its system drive and device count and read
 * access to its physical device table. Table reads are range-checked and report failure through
 * erc.
 */
package com.sun.netstorage.nasmgmt.api;

/**
 *
 * Wraps NFXcfg3t to expose only
 * minimum interface
 */
class NFMcfg3t {

    private NFXcfg3t xdr_config_v3x = new NFXcfg3t();
    private int erc = 0;

    public int getErrorCode() {
        return erc;
    }

    //accessors and mutators
    public int get_system_drive () {
    	return xdr_config_v3x.system_drive;
    }
    public void put_system_drive(int system_drive) {
    	xdr_config_v3x.system_drive = system_drive;
    }

    public byte get_cfg_SysDevs () {
    	return xdr_config_v3x.cfg_SysDevs;
    }
    public void put_cfg_SysDevs(byte cfg_SysDevs) {
    	xdr_config_v3x.cfg_SysDevs = cfg_SysDevs;
    }
    
    /**
     * For an index outside 0-799, it returns null and sets ENFParameterOutOfRange. Otherwise each
     * call builds a new NFMsysdv around that table entry.
     */
    public NFMsysdv get_cfg_PhysDevTbl (int i) {
        NFMsysdv result;
        if (i < 0 || i >= 800) {
           	erc = NFMerrs.ENFParameterOutOfRange;
            result = null;
        } else {
           	erc = 0;;
        	result = new NFMsysdv(xdr_config_v3x.cfg_PhysDevTbl[i]);
        }
    	return result;
    }
}
