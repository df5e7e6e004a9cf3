/*
 * Sends no arguments and decodes a restore progress record. When the leading result code is zero,
 * it reads start, seconds, two count strings, the tape number, three byte strings, restoreStarted
 * and errors in that order.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GtRRstSt extends XDR {

   public int result;
   public String Start;
   public int Seconds;
   public String FilesRestored;
   public String BytesRestored;
   public int TapeNumber;
   public String BytesInBackup;
   public String BytesRead;
   public String BytesReadCurTape;
   public int restoreStarted;
   public int errors;

   public GtRRstSt() {
   }


   public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp()
    {
    	result = xdr_int(xf, 0);
    	if (m_error) {
			return -1;
		}

    	// Nonzero result codes return 0 with no further reads, so result must be checked before
    	// any other field is used.
    	if (result != 0) {
			return 0;
		}

    	Start = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	Seconds = xdr_int(xf, 0);
		if (m_error) {
			return -1;
		}

    	FilesRestored = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	BytesRestored = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	TapeNumber = xdr_int(xf, 0);
		if (m_error) {
			return -1;
		}

    	BytesInBackup = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	BytesRead = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	BytesReadCurTape = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	restoreStarted = xdr_int(xf, 0);
		if (m_error) {
			return -1;
		}

    	errors = xdr_int(xf, 0);
		if (m_error) {
			return -1;
		}

    	return 0;
   }

}
