/*
 * Carries a share-change request. The constructor stores the share name, the new name and the
 * share settings. XDR_Args wraps them in an SmbShare and hands this object to xdr_shareInf for
 * encoding, and XDR_Resp reads one int reply into Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class ChngShr extends XDR {

    public static final int MAXLEN1 = 16;
    public static final int MAXLEN2 = 32;
    public static final int MAXLEN3 = 64;
    static final int MAX_DIR_NAME = 512;

    SmbShare ShareInfo;
    String   ShareName;
    String   ShareNewName;
    String   Directory;
    String   Comment;
    String	RWPassword;
    String	ROPassword;
    int		uid;
    int		gid;
    int		umask;
    int		mac_support;
    String container;

    int      Result;

    public ChngShr(
        String bname,
        String nname,
        String pathname,
        String cmnt,
        String RWPass,
        String ROPass,
	int uid,
	int gid,
	int umask,
	int mac_support,
	String container)
    {
        ShareName     = bname;
        ShareNewName  = nname;
        Directory     = pathname;
        Comment       = cmnt;
        RWPassword    = RWPass;
        ROPassword    = ROPass;
	this.uid = uid;
	this.gid = gid;
	this.umask = umask;
	this.mac_support = mac_support;
	this.container = container;
    }

    public int XDR_Args ()
    {
        // Building the SmbShare here rather than in the constructor means the current field values
        // are the ones encoded.
        ShareInfo = new SmbShare (
            ShareName,
            ShareNewName,
            Directory,
            Comment,
            RWPassword,
            ROPassword,
	    uid, gid, umask, mac_support, container);

        // Only a -1 from xdr_shareInf counts as failure; any other value lets the request go
        // ahead.
        if (ShareInfo.xdr_shareInf (this) == -1) {
            return -1;
	}

        return 0;
    }

    public int XDR_Resp ()
    {
        Result = xdr_int (xf, 0);
        if (m_error) {
            return -1;
	}
        return 0;
    }
}
