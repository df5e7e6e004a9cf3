/*
 * Decodes the controller failover configuration reply into a fresh NFFlvCnt. The request sends no
 * arguments. XDR_Resp returns 0 once every field is read, or -1 at the first decode error or
 * rejected value.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getCntlrFlvrCfg extends XDR {

    public NFFlvCnt cntlrs;

    public getCntlrFlvrCfg() {
    }

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp() {
        int i, j, k;

        cntlrs = new NFFlvCnt();

        // A nonzero leading status word rejects the whole reply before any field of cntlrs is set.
        i = xdr_int(xf, 0);

        if (m_error)
		return -1;

	if (i != 0)
		return -1;

        i = xdr_int(xf, 0);

        if (m_error)
		return -1;

	if (i != 0)
		cntlrs.cntlrFailoverEnabled = true;
	else
		cntlrs.cntlrFailoverEnabled = false;

	i = xdr_int(xf, 0);

	cntlrs.nRaidBox = i;

        if (m_error)
		return -1;
	// Counts outside 0 to 64 are rejected, because the count sizes the lunName rows below.
	if (cntlrs.nRaidBox < 0 || cntlrs.nRaidBox > 64)
		return -1;

	// A fixed 6 x 2 x 64 block of ints is read whatever nRaidBox is, and the 65th slot of each row
	// stays 0.
	cntlrs.raidBox = new int [6][2][64+1];
	
	for (i = 0; i < 6; i++) {
		for (j = 0; j < 2; j++) {
			for (k = 0; k < 64; k++) {

        			cntlrs.raidBox[i][j][k] = xdr_int(xf, 0);

        			if (m_error)
					return -1;

			}
		}
	}

	cntlrs.lunName = new String [cntlrs.nRaidBox][64+1];

	for (i = 0; i < cntlrs.nRaidBox; i++) {
		for (j = 0; j < 64; j++) {
        		cntlrs.lunName[i][j] = xdr_string(xf, null);
        		if (m_error)
				return -1;
                }
        }

	return 0;
    }
}
