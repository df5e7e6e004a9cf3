/*
 * Reads netgroup data from the server over RPC: getNetgrpCount makes one call that decodes a
 * single integer. getNetgrpList repeats a paged call, reusing one request object whose offset is
 * taken from each reply and sent with the next request. Names from all pages are gathered into a
 * TreeSet, so the result is sorted with duplicates removed.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.TreeSet;

/**
 * This class provides methods to get the information about
 * net groups from NAS Server. It allows to get number of 
 * netgroups and get the list of netgroups name also.
 */
public class Netgrp {
    public static final int NETGRP_QUERY_SIZE = 50;
    public static final int NETGRP_NAMELEN = 128;

    private N_clnt m_client = new N_clnt();

    public Netgrp(String host) {
        m_client = new N_clnt(host);
        m_client.init();
    }

    public Netgrp() {
        m_client.init();
    }

    private class XDRgetNetgrpCount extends XDR {
        private int m_count;

        XDRgetNetgrpCount() {}
        public int XDR_Args() {
            return 0;
        }
        public int XDR_Resp() {
            m_count = xdr_int(xf, 0);
            return m_error ? -1 : 0;
        }
    }

    private class XDRgetNetgrpList extends XDR {
        private int m_result;
        private int m_offset;
        private int m_count;
        private String[] m_entries;
        XDRgetNetgrpList() {
        }

        public int XDR_Args() {
            xdr_unsigned(xf, m_offset);
            return m_error ? -1 : 0;
        }
        public int XDR_Resp() {
            // A nonzero server code is returned before the body is read; otherwise the reply's
            // offset replaces m_offset and becomes the start of the next request.
            int res = xdr_int(xf, 0);
            if (m_error || 0 != res) return res;
            m_offset = xdr_int(xf, 0);
            m_count = xdr_int(xf, 0);
            // One slot larger than the count and only m_count names are decoded into it, so at
            // least one slot stays null; a zero count yields a one-element array of null.
            m_entries = new String[m_count + 1];
            if (xdr_arrayString(xf, m_entries, m_count) < 0) {
                return -1;
            }
            return m_error ? -1 : 0;
        }
    }

    public int getNetgrpCount() throws NFApiException {
        XDRgetNetgrpCount getCount = new XDRgetNetgrpCount();
        // A failed call is reported with its error code.
        int error = m_client.rpc_NetgrpGetCount_1(getCount);
        if (error != 0) {
            throw new NFApiException(error);
        }
        return getCount.m_count;
    }

    public String[] getNetgrpList() throws NFApiException {
        XDRgetNetgrpList getList = new XDRgetNetgrpList();
        int error;
        // Nulls are skipped before adding because a TreeSet using natural ordering rejects them.
        TreeSet ts = new TreeSet();
        getList.m_offset = 0;

        do {
            if ((error = m_client.rpc_getNetgrpList_1(getList)) != 0) {
                throw new NFApiException(error);
            }
            for (int i = 0; i < getList.m_entries.length; i++) {
                if (null != getList.m_entries[i]) {
                    ts.add(getList.m_entries[i]);
                }
            }
        } while (getList.m_count > 0);
        String[] ss = new String[ts.size()];
        return (String[])ts.toArray(ss);
    }
}
