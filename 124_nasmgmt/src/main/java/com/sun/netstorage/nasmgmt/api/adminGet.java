/*
 * Sends no arguments and decodes four reply fields in order: three ints, then a string into
 * adm_pass.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class adminGet extends XDR
{
	int adm_grant;
	int adm_exists;
	int adm_want;
	String adm_pass;

	public adminGet()
	{
	}

	public int XDR_Args()
	{
		return 0;
	}

	/**
	 * Returns -1 at the first failed field, leaving the later fields unset.
	 */
	public int XDR_Resp()
	{
		adm_grant = xdr_int( xf, 0 );
		if (m_error)
			return -1;
		adm_exists = xdr_int( xf, 0 );
		if (m_error)
			return -1;
		adm_want = xdr_int( xf, 0 );
		if (m_error)
			return -1;
		adm_pass = xdr_string( xf, (String)null );
		if (m_error)
			return -1;
		return 0;
	}
}
