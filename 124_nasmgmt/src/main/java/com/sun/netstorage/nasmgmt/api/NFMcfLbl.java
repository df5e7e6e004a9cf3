package com.sun.netstorage.nasmgmt.api;

/*----------------------------------------------------------------------------
 Get/set access to the fields of an NFXcfLbl configuration label: system
 drive index, name, configuration id and sequence number.
----------------------------------------------------------------------------*/

 class NFMcfLbl {

// instance data
    private NFXcfLbl xdr_config_label;
    /**
     * Set to 0 in the constructor and never changed by the accessors shown.
     */
    private int erc;

// ctor
    public NFMcfLbl() { 
     
	xdr_config_label = new NFXcfLbl();
	erc = 0;
    }

// data structure operations
     
    public int getErrorCode() { return erc; }

    public int get_system_drive() {
		
	return xdr_config_label.system_drive;
    }

    public void put_system_drive( int system_drive ) {
	
	xdr_config_label.system_drive = system_drive;
    }

    public String get_dcl_Name() {
		
	return xdr_config_label.dcl_Name;
    }
     
    /**
     * The string is stored as given; a null name is kept as null.
     */
    public void put_dcl_Name( String dcl_Name ) {
	
	xdr_config_label.dcl_Name = dcl_Name;
    }

    public int get_dcl_ConfigID() {
		
	return xdr_config_label.dcl_ConfigID;
    }

    public void put_dcl_ConfigID( int dcl_ConfigID ) {
	
	xdr_config_label.dcl_ConfigID = dcl_ConfigID;
    }

    public short get_dcl_SeqNum() {
     
	return xdr_config_label.dcl_SeqNum;
    }
     
    /**
     * Sequence number is held as a 16-bit short; callers must pass values in that range.
     */
    public void put_dcl_SeqNum( short dcl_SeqNum ) {
	
	xdr_config_label.dcl_SeqNum = dcl_SeqNum;
    }

     
}
