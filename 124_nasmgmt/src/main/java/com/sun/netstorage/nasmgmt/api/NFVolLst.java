/*
 * Pairs a volume name with a schedule string and encodes or decodes both through a shared XDR
 * stream.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFVolLst {
	public	String	volName;
	public	String	sched;

	public	NFVolLst(){}

	public	NFVolLst(String volName, String sched){
		this.volName	= volName;
		this.sched		= sched;
	}

	/**
	 * The name comes before the schedule in both directions, and the first failure returns -1.
	 */
	public	int xdr_voldir(XDR m){
		if(m.m_encode){
			if(null == m.xdr_string(m.xf, volName))
				return	-1;
			if(null == m.xdr_string(m.xf,sched))
				return	-1;
		}
		else{
			volName = m.xdr_string(m.xf, null);
			if(m.m_error)
				return	-1;
			sched	= m.xdr_string(m.xf, null);
			if( m.m_error)
				return	-1;
		}

		return 0;
	}

}
