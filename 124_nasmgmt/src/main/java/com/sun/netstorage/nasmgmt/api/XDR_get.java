/*
 * Encodes the map type, domain, name and the constant 3. Only when the reply status is 0 is one
 * credential record decoded into m_entry, in the same field order as XDR_createEntry's reply. The
 * status, or -1 on decode error, is returned.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_get extends XDR {

	XDR_get (int mapType, String domain, String uname) {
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
			m_entry = new NFCredentials();
			m_entry.m_unixName = xdr_string(xf, null);
			m_entry.m_id = xdr_unsigned(xf, 0);
			m_entry.m_winDomain = xdr_string(xf, null);
			m_entry.m_winName = xdr_string(xf, null);
			m_entry.m_rid = xdr_unsigned(xf, 0);
		}

		return (m_error) ? -1 : ret;
	}

	int m_mapType;
	String m_domain;
	String m_name;
	NFCredentials m_entry;
}
