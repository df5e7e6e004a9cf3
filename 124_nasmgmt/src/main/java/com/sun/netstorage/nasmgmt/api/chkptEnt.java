package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class contains checkpoint information for a particular
 * volume.
 */
public class chkptEnt {
     public static final int MAX_BUFF = 32;
     int cpid;
     /**
     * time stamp
     */
    public String  whenMade;
    /**
     * Status
     * 0. None or Obsolete.
     * 1. Active & Auto.
     * 2. Manual & Moribund.
     * 3. Future.
     */
    public int status;
    /**
     * Name - user assigned label
     */
    public String name;
    private char[]  tmp = new char[MAX_BUFF];

    public int xdr_chkpnt(XDR xdr) {
        // Entries are only ever decoded; encoding does nothing and reports success.
        if (xdr.m_encode)
                return (0);
        cpid = xdr.xdr_int(xdr.xf, 0);
        if (xdr.m_error)  return -1;
        if (xdr.xdr_arrayChar(xdr.xf, tmp, MAX_BUFF) < 0)
                return -1;
        // All 32 chars are copied, so trailing fill characters from the buffer stay in whenMade.
        whenMade = new String(tmp);
        status = xdr.xdr_int(xdr.xf,0);
        if (xdr.m_error)   return -1;
        name  = xdr.xdr_string(xdr.xf, null);

        if (xdr.m_error)   return -1;
        return (0);
    }

}
