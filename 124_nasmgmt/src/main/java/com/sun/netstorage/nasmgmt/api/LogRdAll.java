/*
 * Sends LinesBack and then JustErrors. It decodes a result code, a line count and that many
 * strings into LogLines, ending the array with a null slot.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class LogRdAll extends XDR {


    int LinesBack;
    int NumOfLines;
    int JustErrors;
    String[] LogLines;
    int Result;

    public LogRdAll(int linesBack, int justErrors) {
        LinesBack = linesBack;
        JustErrors = justErrors;
    }

    private static final int LogQSize = 127;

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
        // On a nonzero result the method returns 0 without reading a count, so LogLines stays as
        // it was, null for a new object.
        if(Result != 0) {
            return 0;
        }

        NumOfLines = xdr_int(xf, 0);
        if(m_error) {
            return -1;
        }
            
        // One extra slot after the received lines, set to null at the end.
        LogLines = new String[NumOfLines+1];
        // These placeholders are overwritten by the loop below, and the last one is set to null.
        // For NumOfLines 3, slots 0 to 2 hold lines and slot 3 is null.
        for(k=0; k < NumOfLines+1; k++) {
            LogLines[k] = new String();
        }

        for (j = 0; j < NumOfLines; j++) {
            LogLines[j] = xdr_string(xf, null);
            if(m_error) {
                // Nulling the failed slot means a scan that stops at the first null sees only
                // lines that were read.
                LogLines[j] = null;
                return -1;
            }      
        }    
        LogLines[j] = null;

        return 0;
    }   
}
