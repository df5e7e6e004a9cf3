/*
 * Carries the arguments of a share-add request and its integer reply through the XDR base class.
 * The constructor only stores the values. XDR_Args bundles them into an SmbShare and hands this
 * object to xdr_shareInf for encoding, and XDR_Resp then reads one int into Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class AddShare extends XDR {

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

    public AddShare(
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
        // The SmbShare is built at encode time, so fields changed after construction still reach
        // the request.
        ShareInfo = new SmbShare (
            ShareName,
            ShareNewName,
            Directory,
            Comment,
            RWPassword,
            ROPassword,
	    uid, gid, umask, mac_support, container);

        if (ShareInfo.xdr_shareInf (this) == -1) {
            return -1;
	}

        return 0;
    }

    public int XDR_Resp ()
    {
        // Returns 0 whenever the read succeeds, even when Result holds a nonzero server code.
        Result = xdr_int (xf, 0);
        if (m_error) {
            return -1;
	}
        return 0;
    }
}
