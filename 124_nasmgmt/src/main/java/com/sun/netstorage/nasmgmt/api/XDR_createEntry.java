/*
 * Encodes the map type, domain, name and the constant 3, then decodes the reply status. A
 * credential record is read into m_resultEntry only when that status is 0, so on any other status
 * m_resultEntry is left unset. The status, or -1 on decode error, is returned.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_createEntry extends XDR {

	XDR_createEntry (int mapType, String domain, String uname) {
		m_mapType = mapType;
		m_domain = domain;
		m_name = uname;
	}

	public int XDR_Args() {
		xdr_int(xf, m_mapType);
		xdr_string(xf, m_domain);
		xdr_string(xf, m_name);
		xdr_int(xf, 3);
		return (m_error) ? -1 : 0;
	}


	public int XDR_Resp() {
		int ret = xdr_int(xf, 0);
		if (ret == 0) {
			m_resultEntry = new NFCredentials();
			m_resultEntry.m_unixName = xdr_string(xf, null);
			m_resultEntry.m_id = xdr_unsigned(xf, 0);
			m_resultEntry.m_winDomain = xdr_string(xf, null);
			m_resultEntry.m_winName = xdr_string(xf, null);
			m_resultEntry.m_rid = xdr_unsigned(xf, 0);
		}

		return (m_error) ? -1 : ret;
	}

	int m_mapType;
	String m_domain;
	String m_name;
	NFCredentials m_resultEntry;
}
