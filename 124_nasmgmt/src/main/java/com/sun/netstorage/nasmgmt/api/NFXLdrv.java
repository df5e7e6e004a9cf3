/*
 * Carries one logical drive's description over RPC, keyed by controller and logical drive number:
 * eight integers followed by two strings. XDR_Args sends them and XDR_Resp reads them back in the
 * same order, returning -1 at the first failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class  NFXLdrv	extends	XDR{
	//--- MEMBERS
	public	int	ControllerNumber=0;
	public	int	LogicalDriveNumber=0;
	public	int	OperationalState=0;
	public	int	RAIDLevel=0;
	public	int	WriteCachePolicy=0;
	public	int	Size=0;
	public	int	PhysicalSize=0;
	public	int	StripeSize=0;
	/**
	 * The string fields start empty, so they already hold a value to encode before any reply
	 * arrives.
	 */
	public	String PhysicalDriveMap="";
	public	String ArrayList="";

	//--- METHODS
	public	NFXLdrv(int controllerNum, int logicNum){
		ControllerNumber = controllerNum;
		LogicalDriveNumber = logicNum;
	}



	/**
	 * The request sends every field, not only the two keys set by the constructor.
	 */
	public	int XDR_Args(){
		if(xdr_int(xf, ControllerNumber) <0)
			return	-1;
		if(xdr_int(xf,LogicalDriveNumber) <0)
			return	-1;
		if(xdr_int(xf, OperationalState) <0)
			return	-1;
		if(xdr_int(xf, RAIDLevel) <0)
			return	-1;
		if(xdr_int(xf, WriteCachePolicy) <0)
			return	-1;
		if(xdr_int(xf,Size) <0)
			return	-1;
		if(xdr_int(xf,PhysicalSize) <0)
			return	-1;
		if(xdr_int(xf, StripeSize) < 0)
			return	-1;
		if(null == xdr_string(xf, PhysicalDriveMap))
			return	-1;
		if(null == xdr_string(xf, ArrayList))
			return	-1;

		return	0;
	}



	public int XDR_Resp(){
		ControllerNumber = xdr_int(xf,0);
		if(m_error)
			return	-1;
		LogicalDriveNumber=xdr_int(xf, 0);
		if(m_error)
			return	-1;

		OperationalState = xdr_int(xf, 0);
		if(m_error)
			return	-1;
		RAIDLevel = xdr_int(xf, 0);
		if(m_error)
			return	-1;

		WriteCachePolicy = xdr_int(xf, 0);
		if(m_error)
			return	-1;
		Size = xdr_int(xf, 0);
		if(m_error)
			return	-1;
		PhysicalSize = xdr_int(xf, 0);
		if(m_error)
			return	-1;

		StripeSize = xdr_int(xf, 0);
		if(m_error)
			return	-1;
		PhysicalDriveMap = xdr_string(xf,null);
		if(m_error)
			return	-1;
		ArrayList = xdr_string(xf, null);
		if(m_error)
			return	-1;

		return	0;
	}

}
