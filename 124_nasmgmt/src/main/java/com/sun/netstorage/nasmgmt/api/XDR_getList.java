/*
 * Requests credential entries. XDR_Args sends m_offset (0 unless set) and the map type, both as
 * unsigned values. XDR_Resp reads a count and then that many records into m_entries, and returns 0
 * on success rather than the count.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;

class XDR_getList extends XDR {
    XDR_getList (int mapType) {
    m_mapType = mapType;
    }
    public int XDR_Args() {
        xdr_unsigned(xf, m_offset);
        xdr_unsigned(xf, m_mapType);

        return (m_error) ? -1 : 0;
    }
    public int XDR_Resp() {
        m_count = xdr_int(xf, 0);
        // A negative count or a decode error returns -1 before m_entries is assigned. A count of 0
        // yields an empty array.
        if (m_error || m_count < 0)
            return -1;
        ArrayList temp = new ArrayList();
        for (int i = 0; i < m_count; i++) {
            NFCredentials entry = new NFCredentials();
            entry.m_unixName = xdr_string(xf, null);
            entry.m_id = xdr_unsigned(xf, 0);
            entry.m_winDomain = xdr_string(xf, null);
            entry.m_winName = xdr_string(xf, null);
            entry.m_rid = xdr_unsigned(xf, 0);
            if (m_error)
                return -1;
            // Reached only after the m_error check for this record, and every domain is stored
            // upper-cased.
            entry.m_winDomain = entry.m_winDomain.toUpperCase();
            temp.add(entry);
        }
        m_entries = (NFCredentials[]) temp.toArray(new NFCredentials[temp.size()]);

        return (m_error) ? -1 : 0;
    }
    int m_mapType;
    int m_offset;
    int m_count; // number of entries retrieved
    NFCredentials[] m_entries;
}
