package com.sun.netstorage.nasmgmt.api;

/**
 * This class provides a view on a system device structure.
 * A config is a container of several devices that define an independent logical device.
 * access to the components of a virtual device must be through the virtual devices' attributes
 */
class NFMsysdv {

	private int erc = 0; // error code

	private NFXsysdv xdr_config_label; 
	
	
	/**
	 * The two init-state values differ only in the low bit.
	 */
	public static final byte CFGIST_NOINITDONE = (byte)0x80;
	public static final byte CFGIST_INITDONE = (byte)0x81;
	
	public NFMsysdv(NFXsysdv xdr_config_label) {
		this.xdr_config_label = xdr_config_label;
	}

	public int getErrorCode() {
		return erc;
	}
	
	/**
	* Logical-wide device state
	*/
	public byte get_cfg_DevState() {
		return xdr_config_label.cfg_DevState;
	}
	
	/**
	* Logical-wide device state
	*/
	public void put_cfg_DevState(byte cfg_DevState) {
		xdr_config_label.cfg_DevState = cfg_DevState;
	}
	
	/**
	* Used to implement extended device status
	*/
	public byte get_cfg_DevStatusEx() {
		return xdr_config_label.cfg_DevStatusEx;
	}
	
	/**
	* Used to implement extended device status
	*/
	public void put_cfg_DevStatusEx(byte cfg_DevStatusEx) {
		xdr_config_label.cfg_DevStatusEx = cfg_DevStatusEx;
	}
	
	/**
	* modifier1
	*/
	public byte get_cfg_Modifier1() {
		return xdr_config_label.cfg_Modifier1;
	}
	
	/**
	* modifier1
	*/
	public void put_cfg_Modifier1(byte cfg_Modifier1) {
		xdr_config_label.cfg_Modifier1 = cfg_Modifier1;
	}
	
	/**
	* modifier2
	*/
	public byte get_cfg_Modifier2() {
		return xdr_config_label.cfg_Modifier2;
	}
	
	/**
	* modifier2
	*/
	public void put_cfg_Modifier2(byte cfg_Modifier2) {
		xdr_config_label.cfg_Modifier2 = cfg_Modifier2;
	}
	
	/**
	* Config raid level
	*/
	public byte get_cfg_RaidLevel() {
		return xdr_config_label.cfg_RaidLevel;
	}
	
	/**
	* Config raid level
	*/
	public void put_cfg_RaidLevel(byte cfg_RaidLevel) {
		xdr_config_label.cfg_RaidLevel = cfg_RaidLevel;
	}
	
	/**
	* Number of arms per stripe
	*/
	public byte get_cfg_Arms() {
		return xdr_config_label.cfg_Arms;
	}
	
	/**
	* Number of arms per stripe
	*/
	public void put_cfg_Arms(byte cfg_Arms) {
		xdr_config_label.cfg_Arms = cfg_Arms;
	}
	
	/**
	* Number of spans to build our Virtual Device
	*/
	public byte get_cfg_Spans() {
		return xdr_config_label.cfg_Spans;
	}
	
	/**
	* Number of spans to build our Virtual Device
	*/
	public void put_cfg_Spans(byte cfg_Spans) {
		xdr_config_label.cfg_Spans = cfg_Spans;
	}
	
	/**
	* init state of this config
	*/
	public byte get_cfg_InitState() {
		return xdr_config_label.cfg_InitState;
	}
	
	/**
	* init state of this config
	*/
	public void put_cfg_InitState(byte cfg_InitState) {
		xdr_config_label.cfg_InitState = cfg_InitState;
	}
	
	/**
	* Span Table
	*/
	public NFMspand get_cfg_SpanTbl(int index) {
		// The span table holds 4 entries, so valid indexes are 0 through 3. Each call wraps the
		// same underlying span in a new NFMspand, so edits made through any wrapper land in the
		// same record. Out of range returns null and sets the error code to 4102.
		if ((0 <= index) &&(index < 4)) {
			erc = 0;
			return new NFMspand(xdr_config_label.cfg_SpanTbl[index]);
		}
		erc = 4102;
		return null;
	}
}
