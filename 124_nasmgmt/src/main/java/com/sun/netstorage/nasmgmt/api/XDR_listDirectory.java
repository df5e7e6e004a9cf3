/*
 * Requests one page of a directory listing. The request sends the offset and then the directory
 * name. The reply carries a status, then an entry count, a new offset and that many type/name
 * pairs, collected into m_entries.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;
import java.util.ArrayList;

class XDR_listDirectory extends XDR {
	String m_dirName;
	int m_offset;
	int m_count;
	FileSystem.DirectoryEntry [] m_entries;
	int m_result;


	public XDR_listDirectory(String dirName) {
		m_dirName = dirName;
	}


	/**
	 * The offset is encoded before the name; swapping these two calls would change the encoded
	 * request.
	 */
	public int XDR_Args() {
		xdr_int(xf, m_offset);
		xdr_string(xf, m_dirName);
		return m_error ? -1 : 0;
	}


	/**
	 * Count, offset and entries are decoded only when the status is 0; any other status is
	 * returned as is, e.g. 2 stays 2. m_offset is overwritten with the decoded value, so a later
	 * XDR_Args call on this object sends it.
	 */
	public int XDR_Resp() {
		m_result = xdr_int(xf, 0);

		if (m_result == 0) {
			m_count = xdr_int(xf, 0);
			m_offset = xdr_int(xf, 0);
			if (m_count >= 0) {
				ArrayList entries = new ArrayList();
				// A failed decode ends the loop, so m_entries can hold fewer than m_count entries.
				for ( int i = 0; i < m_count && !m_error; ++i ) {
					FileSystem.DirectoryEntry entry = new FileSystem.DirectoryEntry();
					entry.type = xdr_char(xf, (char)0);
					entry.name = xdr_string(xf, null);
					entries.add(entry);
				}
				m_entries = (FileSystem.DirectoryEntry [])
					entries.toArray(new FileSystem.DirectoryEntry [entries.size()]);
			}
		}

		return m_error ? -1 : m_result;
	}


}
