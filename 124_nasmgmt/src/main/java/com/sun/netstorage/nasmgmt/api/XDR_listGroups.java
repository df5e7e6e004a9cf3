/*
 * Requests the group list from m_offset and decodes each returned group as an id, a name and a
 * comment into m_list.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;
import java.util.ArrayList;

class XDR_listGroups extends XDR {
	int m_count;
	NFNTGrp.Group [] m_list;
	int m_offset;


	public int XDR_Args() {
		xdr_int(xf, m_offset);
		return m_error ? -1 : 0;
	}


	public int XDR_Resp() {
		m_count = xdr_int(xf, 0);
		// A negative count skips decoding and leaves m_list as it was. A decode error stops the
		// loop, keeping the groups already read.
		if (m_count >= 0) {
			ArrayList list = new ArrayList();
			for ( int i = 0; i < m_count && !m_error; ++i ) {
				NFNTGrp.Group group = new NFNTGrp.Group();
				group.m_id = xdr_int(xf, 0);
				group.m_name = xdr_string(xf, null);
				group.m_comment = xdr_string(xf, null);
				list.add(group);
			}
			m_list = (NFNTGrp.Group []) list.toArray(new NFNTGrp.Group [list.size()]);
		}

		return m_error ? -1 : 0;
	}
}
