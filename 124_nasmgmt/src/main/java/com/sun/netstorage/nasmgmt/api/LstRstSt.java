/*
 * Decodes a job summary reply, with no request arguments: first a result code, then the detail
 * fields only when it is zero. Each read is checked, and the first decode error returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class LstRstSt extends XDR {

    public int    result;
    public String Start;
    public String End;
    public int    Minutes;
    public int    TapesUsed;
    public String FilesRestored;
    public String BytesRestored;
    public int    NumErrors;
    public int    status;

    public LstRstSt() {
    }        

    public int XDR_Args() {
	return 0;
    }

    public int XDR_Resp() {
        result = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
        // A nonzero result returns 0, so the caller must check result before using the other
        // fields, which keep their earlier values.
        if(result != 0) {
            return 0;
        }

        // These reads must match the server's order: start, end, minutes, tapes used, files and
        // bytes restored as strings, error count, status.
        Start = xdr_string(xf, null);
        if(m_error) {
            return -1;
        }
        End = xdr_string(xf, null);
        if(m_error) {
            return -1;
        }
        Minutes = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
        TapesUsed = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
        FilesRestored = xdr_string(xf, null);
        if(m_error) {
            return -1;
        }
        BytesRestored = xdr_string(xf, null);
        if(m_error) {
            return -1;
        }
        NumErrors = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }

        status = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
        
        return 0;
    }   
}
