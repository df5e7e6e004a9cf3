/*
 * Encodes one scheduled job in this order: day, name, archive-directory flag, a fixed 0, comment,
 * timestamp and skip flag. It then reads one status integer into result. XDR_Resp returns 0
 * whenever the status can be read, so callers must check result for the server's answer.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class SetSchBk extends XDR {
    public int result;
    
    public SetSchBk(int day, String name,
		    int createArchDir, String comment,
		    String timestamp, int setToSkip) {
	Day = day;
	JobName = name;
	CreateArcDir = createArchDir;
	Comment = comment;
	TimeStamp = timestamp;
	// The setToSkip argument is stored in New and sent last.
	New = setToSkip;
    }
    
    public int XDR_Args() {
	if (xdr_int(xf, Day) < 0) {
	    return(-1);
	}
	
	if (xdr_string(xf, JobName) == null) {
	    return(-1);
	}
	
	if (xdr_int(xf, CreateArcDir) < 0) {
	    return(-1);
	};
	
	/*
	 * Always sent as 0
	 */
	if (xdr_int(xf, 0) < 0) {
	    return(-1);
	};
	
	if (xdr_string(xf, Comment) == null) {
	    return(-1);
	}
	
	if (xdr_string(xf, TimeStamp) == null) {
	    return(-1);
	}
	
	if (xdr_int(xf, New) < 0) {
	    return(-1);
	}
	
	return(0);
    }
    
    public int XDR_Resp() {
	result = xdr_int(xf, 0);
	if (m_error) {
	    return(-1);
	}
	
	return(0);
    }
    
    private int Day;
    private java.lang.String JobName;
    private int CreateArcDir;
    private java.lang.String Comment;
    private java.lang.String TimeStamp;
    private int New; // set to skip
}
