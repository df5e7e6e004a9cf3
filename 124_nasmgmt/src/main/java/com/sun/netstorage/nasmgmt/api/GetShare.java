/*
 * Sends ForName and decodes one share record. The reply is read as six strings, then uid, gid,
 * umask and mac_support as integers, then container. Any m_error after a read returns -1, leaving
 * the later fields unset.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GetShare extends XDR {

	public final static int MAXLEN1 = 16;
	public final static int MAXLEN2 = 32;
	public final static int MAXLEN3 = 64;

	String ShareName;
	static final int MAX_DIR_NAME = 512;
	String ShareNewName;
	String Directory;
	String Comment;
	String RWPassword;
	String ROPassword;
	int uid;
	int gid;
	int umask;
	int mac_support;
	String ForName;
	String container;
	int Result;

	public GetShare(String ForName) {
		this.ForName = ForName;
	}

	public int XDR_Args() {

		// A null return from xdr_string is the encoding failure signal here; for ints the code
		// tests for a negative value instead.
		if ( xdr_string(xf, ForName) == null)
			return -1;

		return 0;
	}

    public int XDR_Resp() {

		// The read order must match the reply layout exactly, since every field is taken in
		// sequence from the same stream.
		ShareName = xdr_string(xf, null);
		if (m_error)
			return -1;

		ShareNewName = xdr_string(xf, null);
		if (m_error)
			return -1;

		Directory = xdr_string(xf, null);
		if (m_error)
			return -1;

		Comment = xdr_string(xf, null);
		if (m_error)
			return -1;

		RWPassword = xdr_string(xf, null);
		if (m_error)
			return -1;

		ROPassword = xdr_string(xf, null);
		if (m_error)
			return -1;

		uid = xdr_int(xf, 0);
		if (m_error)
			return -1;

		gid  = xdr_int(xf, 0);
		if (m_error)
			return -1;

		umask = xdr_int(xf, 0);
		if (m_error)
			return -1;

		mac_support = xdr_int(xf, 0);
		if (m_error)
			return -1;

		container = xdr_string(xf, null);
		if (m_error)
			return -1;

		return 0;
    }

}
