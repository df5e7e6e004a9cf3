/*
 * Requests the members of one group, starting at m_offset, and collects the returned member names
 * into m_list.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;
import java.util.ArrayList;

class XDR_listGroupMembers extends XDR {
	String m_groupName;
	String [] m_list;
	int m_count;
	int m_offset;


	XDR_listGroupMembers(String groupName) {
		m_groupName = groupName;
	}


	public int XDR_Args() {
		xdr_string(xf, m_groupName);
		xdr_int(xf, m_offset);
		return m_error ? -1 : 0;
	}


	/**
	 * A negative count leaves m_list untouched. A null name or a decode error ends the loop, so
	 * m_list can be shorter than m_count; for example, count 3 with a null second name yields one
	 * entry.
	 */
	public int XDR_Resp() {
		m_count = xdr_int(xf, 0);

		if (m_count >= 0) {
			ArrayList list = new ArrayList();
			for ( int i = 0; i < m_count && !m_error; ++i ) {
				String member = xdr_string(xf, null);
				if (m_error || member == null)
					break;
				list.add(new String(member));
			}
			m_list = (String []) list.toArray(new String[list.size()]);
		}

		return m_error ? -1 : 0;
	}
}
