/*
 * Sends a privilege id and a starting offset, then reads back a counted list of ints into m_list.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;
import java.util.ArrayList;

class XDR_listPrivilegeGroups extends XDR {
	int m_privelegeID;
	int m_count;
	int m_offset;
	int [] m_list;

	XDR_listPrivilegeGroups(int privelegeID) {
		m_privelegeID = privelegeID;
	}

	public int XDR_Args() {
		xdr_int(xf, m_privelegeID);
		xdr_int(xf, m_offset);
		return m_error ? -1 : 0;
	}

	public int XDR_Resp() {
		m_count = xdr_int(xf, 0);

		// Values are gathered as Integer objects, then copied into a primitive array sized by what
		// was actually read. If a read fails after two values, the array has length 2.
		if (m_count >= 0) {
			ArrayList list = new ArrayList();
			for ( int i = 0; i < m_count && !m_error; ++i ) {
				int value = xdr_int(xf, 0);
				if (m_error)
					break;
				list.add(new Integer(value));
			}
			m_list = new int[list.size()];
			for ( int i = 0; i < m_list.length; ++i ) {
				m_list[i] = ((Integer) list.get(i)).intValue();
			}
		}

		return m_error ? -1 : 0;
	}
}
