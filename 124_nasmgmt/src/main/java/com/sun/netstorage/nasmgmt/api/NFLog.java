package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * The server's syslog settings, as NFNetwrk.SetNFLog sends them: remote logging
 * on or off, the server, the facility, the level of each priority, and the local
 * log file with its archives.
 */
public class NFLog extends XDR {

    public int sl_enable;
    public String sl_server;
    public int sl_fac;
    public int[] sl_remote;
    public int sl_local_enable;
    public String sl_local_file;
    public int sl_local_archives;
    public int sl_local_archivesize;

    /**
     * The get request sends no arguments.
     */
    public int XDR_Args() {
        return 0;
    }

    /**
     * Fields are read in the order NISSetLogConfigVal sends them.
     */
    public int XDR_Resp() {
        sl_enable = xdr_int(xf, 0);
        sl_server = xdr_string(xf, null);
        sl_fac = xdr_int(xf, 0);
        int n = xdr_array(xf, 0);
        sl_remote = new int[Math.max(n, 0)];
        for (int i = 0; i < sl_remote.length; i++) {
            sl_remote[i] = xdr_int(xf, 0);
        }
        sl_local_enable = xdr_int(xf, 0);
        sl_local_file = xdr_string(xf, null);
        sl_local_archives = xdr_int(xf, 0);
        sl_local_archivesize = xdr_int(xf, 0);
        return m_error ? -1 : 0;
    }
}
