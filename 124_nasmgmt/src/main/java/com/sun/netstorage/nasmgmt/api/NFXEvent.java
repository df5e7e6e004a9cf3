/*
 * Carries one event record over RPC: an event table index plus eleven integer fields for the code,
 * timestamp and unit numbers. XDR_Args writes all twelve integers and XDR_Resp reads them back in
 * the same order, each stopping with -1 at the first failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class	NFXEvent	extends	XDR{
	//--- MEMBERS
	public	int	EventTableIndex;
	public	int	EventCode;
	public	int	EventTimeStamp;
	public	int	ControllerNumber;
	public	int	ChannelNumber;
	public	int	TargetNumber;
	public	int	Lun;
	public	int	LogicalDriveNumber;
	public	int	FMTCabinetNumber;
	public	int	FanUnitNumber;
	public	int	PowerSupplyUnitNumber;
	public	int	HeatSensorUnitNumber;

	//--- METHODS
	public	NFXEvent(int tableIndex){
		// Only the table index is set here; every other field stays 0 until XDR_Resp fills it.
		EventTableIndex = tableIndex;
	}



	/**
	 * Field order is the wire order and must match XDR_Resp and the peer's layout.
	 */
	public	int XDR_Args(){

		if(xdr_int(xf, EventTableIndex) <0)
			return	-1;
		if(xdr_int(xf, EventCode) <0)
			return	-1;
		if(xdr_int(xf, EventTimeStamp) <0)
			return	-1;
		if(xdr_int(xf, ControllerNumber) <0)
			return	-1;
		if(xdr_int(xf, ChannelNumber) <0)
			return	-1;
		if(xdr_int(xf,TargetNumber) <0)
			return	-1;
		if(xdr_int(xf,Lun)	< 0)
			return	-1;
		if(xdr_int(xf,LogicalDriveNumber) < 0)
			return	-1;
		if(xdr_int(xf, FMTCabinetNumber) < 0)
			return	-1;
		if(xdr_int(xf, FanUnitNumber) < 0)
			return	-1;
		if(xdr_int(xf,PowerSupplyUnitNumber) < 0)
			return	-1;
		if(xdr_int(xf, HeatSensorUnitNumber) < 0)
			return	-1;

		return	0;
	}



	public int XDR_Resp(){
		// m_error is checked after each read, so a failed field stops decoding before any later
		// field is read.
		EventTableIndex = xdr_int(xf, 0);
		if(m_error)
			return	-1;

		EventCode = xdr_int(xf, 0);
		if(m_error)
			return	-1;
		EventTimeStamp = xdr_int(xf, 0);
		if(m_error)
			return	-1;
		ControllerNumber = xdr_int(xf,0);
		if(m_error)
			return	-1;
		ChannelNumber	= xdr_int(xf, 0);
		if(m_error)
			return	-1;
		TargetNumber = xdr_int(xf, 0);
		if(m_error)
			return	-1;

		Lun = xdr_int(xf,0);
		if(m_error)
			return	-1;
		LogicalDriveNumber = xdr_int(xf, 0);
		if(m_error)
			return	-1;
		FMTCabinetNumber = xdr_int(xf, 0);
		if(m_error)
			return	-1;
		FanUnitNumber = xdr_int(xf, 0);
		if(m_error)
			return	-1;

		PowerSupplyUnitNumber = xdr_int(xf, 0);
		if(m_error)
			return	-1;
		HeatSensorUnitNumber = xdr_int(xf, 0);
		if(m_error)
			return	-1;

		return	0;
	}

}
