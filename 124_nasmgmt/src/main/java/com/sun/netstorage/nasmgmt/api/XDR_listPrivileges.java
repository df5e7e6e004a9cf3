/*
 * Fetches the privilege list with no arguments and decodes each entry as an id and a name into
 * m_list.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;
import java.util.ArrayList;

class XDR_listPrivileges extends XDR {
	int m_count;
	NFNTGrp.Privilege [] m_list;

	public int XDR_Args() {
		return 0;
	}


	public int XDR_Resp() {
		m_count = xdr_int(xf, 0);
		// A negative count leaves m_list unset. On a decode error the loop stops, but the entry
		// being decoded has already been added.
		if (m_count >= 0) {
			ArrayList list = new ArrayList();
			for ( int i = 0; i < m_count && !m_error; ++i ) {
				NFNTGrp.Privilege privilege = new NFNTGrp.Privilege();
				privilege.m_id = xdr_int(xf, 0);
				privilege.m_name = xdr_string(xf, null);
				list.add(privilege);
			}
			m_list = (NFNTGrp.Privilege []) list.toArray(new NFNTGrp.Privilege[list.size()]);
		}

		return m_error ? -1 : 0;
	}
}
