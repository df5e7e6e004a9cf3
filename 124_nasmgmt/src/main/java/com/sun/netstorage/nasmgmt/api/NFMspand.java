package com.sun.netstorage.nasmgmt.api;

/**
 * This class provides a view on a span device structure.
 * A span is a container of several devices
 * that define an independent logical device;
 * access to the components of a span must be through the spans' attributes.
 */
class NFMspand {

	/**
	 * Set by the indexed accessors only: 0 after a valid index, 4102 after an out-of-range one. It
	 * is never reset by other calls.
	 */
	private int erc = 0; // error code

	private NFXspand xdr_spandev; 
	
	public NFMspand(NFXspand xdr_spandev) {
		this.xdr_spandev = xdr_spandev;
	}

	public int getErrorCode() {
		return erc;
	}
	
	/**
	* Config start block for this span
	*/
	public int get_cfg_StartBlocks() {
		return xdr_spandev.cfg_StartBlocks;
	}
	
	/**
	* Config start block for this span
	*/
	public void put_cfg_StartBlocks(int cfg_StartBlocks) {
		xdr_spandev.cfg_StartBlocks = cfg_StartBlocks;
	}
	
	/**
	* Config size in blocks for the logical span
	*/
	public int get_cfg_SizeBlocks() {
		return xdr_spandev.cfg_SizeBlocks;
	}
	
	/**
	* Config size in blocks for the logical span
	*/
	public void put_cfg_SizeBlocks(int cfg_SizeBlocks) {
		xdr_spandev.cfg_SizeBlocks = cfg_SizeBlocks;
	}
	
	/**
	* Table of dev id. For devices in this span.
	*/
	public byte get_cfg_DevTbl(int index) {
		// The device table holds 8 entries, so valid indexes are 0 through 7. Out of range returns
		// 0 and sets the error code, so callers must check getErrorCode() to tell this apart from
		// a stored 0.
		if ((0 <= index) &&(index < 8)) {
			erc = 0;
			return xdr_spandev.cfg_DevTbl[index];
		}
		erc = 4102;
		return (byte)0;
	}
	
	/**
	* Table of dev id. For devices in this span.
	*/
	public boolean put_cfg_DevTbl(int index, byte value) {
		// Same 0..7 bound as the getter. On a bad index nothing is written and false is returned.
		if ((0 <= index) &&(index < 8)) {
			erc = 0;
			xdr_spandev.cfg_DevTbl[index] = value;
			return true;
		}
		erc = 4102;
		return false;
	}
}
