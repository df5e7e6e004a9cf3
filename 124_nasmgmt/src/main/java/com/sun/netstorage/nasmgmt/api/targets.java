package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Implement this class is used to provide structure Targets. It
 * contains an array of integer values.
 */

class targets
{
    int[] targetno;

    /**
     * This is the client side marshalling code
     * @return 0 on success
     *        -1 on failure
     */
    public int xdr_targets(XDR xdr)
    {
	// allocate array if decoding
	if (xdr.m_encode == false)
	    targetno = new int[128];

	// get an array of integers
	if (xdr.xdr_arrayInt(xdr.xf, targetno, 128) < 0)
	{
	    return -1;
	}
	return 0;
    }
}
