/*
 * Reads part of a named log by sending the name, an index and a cookie. The reply carries a result
 * code, then a new index and cookie, the total line count, a batch size and that many strings.
 * XDR_Resp overwrites index and cookie with the server's values, so after a call they hold what
 * the server returned.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class LogRdInfo extends XDR {


    int index;
    int cookie;
    int numOfLines;
    int totalLines;
    String[] logLines;
    int result;
    String logName;

    public LogRdInfo(String name, int index, int cookie) {
        this.index = index;
        this.cookie = cookie;
        this.logName = name;
    }

    public int XDR_Args() {
        if(null == xdr_string(xf, logName)) {
            return -1;
        }
        if(xdr_int(xf, index) < 0) {
            return -1;
        }
        if(xdr_int(xf, cookie) < 0) {
            return -1;
        }
 
        return 0;
    }

    public int XDR_Resp() {
        int k;

        result = xdr_int(xf, 0);
        // On a nonzero result the method returns 0 at once, and index, cookie and logLines keep
        // their earlier values.
        if(result != 0) {
            return 0;
        }

        index = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
        cookie = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
        totalLines = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
        numOfLines = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
        // The array is exactly numOfLines long, with no trailing null slot, and a count of 0 gives
        // an empty array.
        logLines = new String[numOfLines];
        for (k = 0; k < numOfLines; k++) {
            logLines[k] = xdr_string(xf, null);
            if(m_error) {
                // Clearing the failed slot leaves only the lines read before the error set.
                logLines[k] = null;
                return -1;
            }      
        }    
        return 0;
    }   
}
