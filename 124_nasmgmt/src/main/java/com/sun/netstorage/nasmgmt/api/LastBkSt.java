/*
 * Decodes a job summary reply, with no request arguments. XDR_Resp reads a leading result code,
 * and only when it is zero reads the detail fields. A decode error returns -1 and leaves the
 * fields after the failed one unset.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class LastBkSt extends XDR {

    public int result;
    public String Start;
    public String End;
    public String JobName;
    public int    Minutes;
    public int    TapesUsed;
    public String FilesSaved;
    public String BytesSaved;
    public String BytesWrittenLastTape;
    public int    NumErrors;
    public int    status;

    public LastBkSt() {
    }        

    public int XDR_Args() {
	return 0;
    }

    public int XDR_Resp() {
        result = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
        // A nonzero result is a valid reply without details, so the method returns 0. Every other
        // field keeps its prior value, which is null or 0 for a new object.
        if(result != 0) {
            return 0;
        }

        // These reads must follow the server's encoding order exactly: job name, start, end,
        // minutes, tapes, then the three count strings, errors and status. Swapping any two would
        // shift every later field.
        JobName = xdr_string(xf, null);
        if(m_error) {
            return -1;
        }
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
        FilesSaved = xdr_string(xf, null);
        if(m_error) {
            return -1;
        }
        BytesSaved = xdr_string(xf, null);
        if(m_error) {
            return -1;
        }
        BytesWrittenLastTape = xdr_string(xf, null);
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
