/*
 * Requests quota records for a volume. XDR_Args sends the type, m_cookie and the volume name. On
 * status 0, XDR_Resp reads a count, a new cookie and then that many NFQuotas.Record entries into
 * m_records.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;

class XDR_getQuotas extends XDR {
    XDR_getQuotas (String volume, int type) {
        m_volume = volume;
        m_type = type;
    }
    public int XDR_Args() {
        xdr_int(xf, m_type);
        xdr_long(xf, m_cookie);
        xdr_string(xf, m_volume);
        return (m_error) ? -1 : 0;
    }
    public int XDR_Resp() {
        int ret = xdr_int(xf, 0);
        if (ret == 0) {
            m_count = xdr_int(xf, 0);
            // The returned cookie replaces m_cookie, so calling again on the same object sends it
            // back in XDR_Args.
            m_cookie = xdr_longlong();
            // A negative count returns -1 with m_records unset. A decode error inside the loop
            // returns -1 the same way.
            if (m_error || m_count < 0)
                return -1;
            ArrayList temp = new ArrayList();
            for (int i = 0; i < m_count; i++) {
                NFQuotas.Record record = new NFQuotas.Record();
                record.m_id = xdr_unsigned(xf, 0);
                record.m_limitSoftBlock = xdr_int(xf, 0);
                record.m_limitHardBlock = xdr_int(xf, 0);
                record.m_limitSoftFile = xdr_int(xf, 0);
                record.m_limitHardFile = xdr_int(xf, 0);
                record.m_usageBlock = xdr_int(xf, 0);
                record.m_usageFile = xdr_int(xf, 0);
                record.m_btime = xdr_unsigned(xf, 0);
                record.m_itime = xdr_unsigned(xf, 0);
                if (m_error)
                    return -1;
                temp.add(record);
            }
            m_records = (NFQuotas.Record[]) temp.toArray(new NFQuotas.Record[temp.size()]);
        }
        return (m_error) ? -1 : ret;
    }
    String m_volume;
    int m_type;
    long m_cookie;
    int m_count;
    NFQuotas.Record[] m_records;
}
