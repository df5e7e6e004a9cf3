/*
 * Sends LinesBack and JustErrors, then decodes a result code, a line count and that many strings
 * into LogLines. One extra slot at the end is set to null.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class LogTail extends XDR {


    int LinesBack;
    int NumOfLines;
    int JustErrors;
    String[] LogLines;
    int Result;

    public LogTail(int linesBack, int justErrors) {
        LinesBack = linesBack;
        JustErrors = justErrors;
    }

    public int XDR_Args() {
        if(xdr_int(xf, LinesBack) < 0) {
            return -1;
        }
        if(xdr_int(xf, JustErrors) < 0) {
            return -1;
        }
 
        return 0;
    }

    public int XDR_Resp() {
        int j;
        int k;

        Result = xdr_int(xf, 0);
        // A nonzero result returns 0 and leaves NumOfLines and LogLines unchanged.
        if(Result != 0) {
            return 0;
        }

        NumOfLines = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
        // The size is NumOfLines+1 so the slot after the last line can be null. For a count of 2,
        // lines go to slots 0 and 1 and slot 2 becomes null.
        LogLines = new String[NumOfLines+1];
        for(k=0; k < NumOfLines+1; k++) {
            LogLines[k] = new String();
        }

        for (j = 0; j < NumOfLines; j++) {
            LogLines[j] = xdr_string(xf, null);
            if(m_error) {
                // The failed slot is nulled, so the lines read before it stay usable up to that
                // null.
                LogLines[j] = null;
                return -1;
            }      
        }    
        LogLines[j] = null;
        return 0;
    }   
}
