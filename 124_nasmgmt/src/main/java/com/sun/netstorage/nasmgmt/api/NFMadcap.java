package com.sun.netstorage.nasmgmt.api;

/*----------------------------------------------------------------------------
 Get/set access to the fields of an NFXadcap block: system drive index,
 physical device count, system device operation and channel ids.
 getErrorCode() reports 4102 after a channel id index out of range.
----------------------------------------------------------------------------*/

 class NFMadcap {

// instance data
    private NFXadcap xdr_addcap;
    private int erc;

// ctor
    public NFMadcap() { 
     
	xdr_addcap = new NFXadcap();
	erc = 0;
    }

// data structure operations
     
    public int getErrorCode() { return erc; }

    public int get_system_drive() {
		
	return xdr_addcap.system_drive;
    }
     
    public void put_system_drive( int system_drive ) {
	
	xdr_addcap.system_drive = system_drive;
    }

    public byte get_adc_PhysDevices() {
	
	return xdr_addcap.adc_PhysDevices;
    }

    public void put_adc_PhysDevices( byte adc_PhysDevices ) {
	
	xdr_addcap.adc_PhysDevices = adc_PhysDevices;
    }
     
    public byte get_adc_SysDevOps() {
	
	return xdr_addcap.adc_SysDevOps;
    }

    public void put_adc_SysDevOps( byte adc_SysDevOps ) {
	
	xdr_addcap.adc_SysDevOps = adc_SysDevOps;
    }

    public byte get_adc_ChanID( int pos ) {
     
	byte erg = 0;
		
	// Valid channel positions are 0 to 13; outside that the result is 0 and erc becomes 4102.
	if( (0 <= pos) && (pos < 14) ) {
	
	    erg = xdr_addcap.adc_ChanID[pos];
	    // A successful read clears erc, so getErrorCode() reflects only the latest get.
	    erc = 0;
	} else {
	    
	    erc = 4102;
	}
	     
	return erg;
    }

    public boolean put_adc_ChanID( int pos, byte elem ) {
     
	boolean erg = false;
		
	if( (0 <= pos) && (pos < 14) ) {
	
	    xdr_addcap.adc_ChanID[pos] = elem;
	    erg = true;
	} else {

	    // A failed put sets erc, but a successful put leaves any earlier erc unchanged.
	    erc = 4102;
	}
	     
	return erg;
    }

// constants

    static public final byte DACADC_CREATESYSDEV = (byte)1;
    static public final byte DACADC_INITSYSDEV = (byte)2;
     
}
