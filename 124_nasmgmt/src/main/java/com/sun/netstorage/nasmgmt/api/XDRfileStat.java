/*
 * Asks for file attributes by name. The reply is a status, and only when it is 0 does a fixed
 * sequence of attribute fields follow, decoded into a new m_attr.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDRfileStat extends XDR {
	String m_filename;
	FileSystem.StatAttributes m_attr;
	int m_result;

	XDRfileStat(String filename) {
		m_filename = filename;
	}


	public int XDR_Args() {
		xdr_string(xf, m_filename);
		return m_error ? -1 : 0;
	}


	/**
	 * A nonzero status is returned directly and leaves m_attr as it was, e.g. null on a fresh
	 * object. The reads must follow the wire order exactly: size, blocks and used are read with
	 * xdr_longlong and the rest as unsigned values, so moving one line shifts every later field.
	 */
	public int XDR_Resp() {
		m_result = xdr_int(xf, 0);

		if (m_result == 0) {
			m_attr = new FileSystem.StatAttributes();
		    m_attr.mode = xdr_unsigned(xf, 0);
			m_attr.nlink = xdr_unsigned(xf, 0);
			m_attr.uid = xdr_unsigned(xf, 0);
			m_attr.gid = xdr_unsigned(xf, 0);
			m_attr.size = xdr_longlong();
			m_attr.blocksize = xdr_unsigned(xf, 0);
			m_attr.rdev.specdata1 = xdr_unsigned(xf, 0);
			m_attr.rdev.specdata2 = xdr_unsigned(xf, 0);
			m_attr.blocks = xdr_longlong();
			m_attr.used = xdr_longlong();
			m_attr.fsid = xdr_unsigned(xf, 0);
			m_attr.fileid = xdr_unsigned(xf, 0);
			m_attr.atime.seconds = xdr_unsigned(xf, 0);
			m_attr.atime.useconds = xdr_unsigned(xf, 0);
			m_attr.mtime.seconds = xdr_unsigned(xf, 0);
			m_attr.mtime.useconds = xdr_unsigned(xf, 0);
			m_attr.ctime.seconds = xdr_unsigned(xf, 0);
			m_attr.ctime.useconds = xdr_unsigned(xf, 0);
			m_attr.versionx = xdr_unsigned(xf, 0);
			m_attr.crtime.seconds = xdr_unsigned(xf, 0);
			m_attr.crtime.useconds = xdr_unsigned(xf, 0);
		}

		return m_error ? -1 : m_result;
	}
}
