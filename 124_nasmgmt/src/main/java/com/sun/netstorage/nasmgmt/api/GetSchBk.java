/*
 * Sends the day given to the constructor and decodes one schedule record from the reply. The
 * result code is read first, and the remaining fields are read only when it is zero. Every read is
 * followed by an m_error check that returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GetSchBk extends XDR {

    public int result;
	public int Day;
	public String JobName;
	public int CreateArcDir;
	public String Comment;
	public String TimeStamp;
	public int New;
	public int setToSkip;
	/**
	 * The outgoing argument; Day, by contrast, is the value decoded from the reply.
	 */
	private int day;

	public GetSchBk(int day) {
		this.day = day;
	}

    public int XDR_Args() {

        if (xdr_int(xf, day) < 0)
            return -1;

        return 0;
    }

    public int XDR_Resp()
    {
    	result = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	if (result != 0)
    		return 0;

    	Day = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	JobName = xdr_string(xf, null);
    	if (m_error)
    		return -1;

    	CreateArcDir = xdr_int(xf, 0);
    	if (m_error)
    		return -1;
    	// Read between CreateArcDir and Comment to match the reply's wire order, which differs
    	// from the order the fields are declared.
    	setToSkip = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	Comment = xdr_string(xf, null);
    	if (m_error)
    		return -1;

    	TimeStamp = xdr_string(xf, null);
    	if (m_error)
    		return -1;

    	New = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	return 0;

    }
}
