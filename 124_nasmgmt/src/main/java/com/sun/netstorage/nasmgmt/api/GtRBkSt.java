/*
 * Sends no arguments and decodes a backup progress record. When the leading result code is zero,
 * it reads the job name, start, seconds, four count strings, the tape number, the current-tape
 * byte string and errors.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GtRBkSt extends XDR {

    public int result;
	public String JobName;
    public String Start;
    public int Seconds;
    public String FilesToBackup;
    public String BytesToBackup;
    public String FilesSaved;
    public String BytesSaved;
    public int TapeNumber;
    public String BytesWrittenCurTape;
    public int errors;

    public GtRBkSt() {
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

    	// A nonzero result means no further fields are read, yet the return is 0, not -1.
    	if (result != 0) {
			return 0;
		}

    	JobName = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	Start = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	Seconds = xdr_int(xf, 0);
		if (m_error) {
			return -1;
		}

    	// File and byte counts arrive as strings and are stored unconverted.
    	FilesToBackup = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	BytesToBackup = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	FilesSaved = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	BytesSaved = xdr_string(xf, null);
		if (m_error) {
			return -1;
		}

    	TapeNumber = xdr_int(xf, 0);
		if (m_error) {
			return -1;
		}

    	BytesWrittenCurTape = xdr_string(xf, null);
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
