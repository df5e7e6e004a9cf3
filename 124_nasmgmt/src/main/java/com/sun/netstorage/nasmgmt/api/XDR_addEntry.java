/*
 * Encodes the map type and the operation id, then the entry's UNIX name, id, Windows domain,
 * Windows name and rid, then the constant 3. The reply is a single int status. m_entry must be
 * non-null, because every one of its fields is read.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_addEntry extends XDR {

	XDR_addEntry (int mapType, int id, NFCredentials entry) {
		m_mapType = mapType;
		m_operation = id;
		m_entry = entry;
	}
	public int XDR_Args(){
		xdr_int(xf, m_mapType);
		xdr_int(xf, m_operation);
		xdr_string(xf, m_entry.m_unixName);
		xdr_unsigned(xf, m_entry.m_id);
		xdr_string(xf, m_entry.m_winDomain);
		xdr_string(xf, m_entry.m_winName);
		xdr_unsigned(xf, m_entry.m_rid);
		xdr_int(xf, 3);
		return (m_error) ? -1 : 0;
	}

	public int XDR_Resp(){
		int ret = xdr_int(xf, 0);
		return (m_error) ? -1 : ret;
	}

	int m_mapType;
	int m_operation;
	NFCredentials m_entry;
}
