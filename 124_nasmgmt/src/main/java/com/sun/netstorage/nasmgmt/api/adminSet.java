/*
 * Sends three ints and a password string, then stores the server's integer reply in Result; -1
 * means encoding or decoding failed.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class adminSet extends XDR
{

	public static final int MAXADMPASSLEN = 32;

	private int adm_grant;
	private int adm_exists;
	private int adm_want;
	private String adm_pass;
	public int Result;

	public adminSet(int adm_grant1, int adm_exists1, int adm_want1, String adm_pass1)
	{
		adm_grant = adm_grant1;
		adm_exists = adm_exists1;
		adm_want = adm_want1;
		adm_pass = adm_pass1;
	}

	/**
	 * Each step returns -1 as soon as its encode call reports failure, and the remaining fields
	 * are not sent.
	 */
	public int XDR_Args()
	{
		if (xdr_int(xf, adm_grant) < 0)
			return -1;
		if (xdr_int(xf, adm_exists) < 0)
			return -1;
		if (xdr_int(xf, adm_want) < 0)
			return -1;
		if (xdr_string(xf, adm_pass) == null)
			return -1;
		return 0;
	}

	public int XDR_Resp()
	{
		Result = xdr_int(xf, 0);
		if (m_error)
			return -1;
		return 0;
	}
	
}
