/*
 * Decodes the head failover configuration reply into a fresh NFFlvHdr, reading fields in wire
 * order: status, failover and link flags, timeouts, head and partner identity, gateways, NIC
 * assignment, raid box table, LUN names and partner IPs. The request sends no arguments. XDR_Resp
 * returns 0 when every field is decoded, or -1 at the first error, which leaves heads partly
 * filled.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getHeadFlvrCfg extends XDR {

    public NFFlvHdr heads;

    public getHeadFlvrCfg() {
    }

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp() {
        int i, j, k;

        heads = new NFFlvHdr();

        i = xdr_int(xf, 0);

        if (m_error)
		return -1;

	if (i != 0)
		return -1;

        i = xdr_int(xf, 0);

        if (m_error)
		return -1;

	// A nonzero word maps to true, here and for linkDown below.
	if (i != 0)
		heads.headFailoverEnabled = true;
	else
		heads.headFailoverEnabled = false;


        i = xdr_int(xf, 0);

        if (m_error)
		return -1;

	if (i != 0)
		heads.linkDown = true;
	else
		heads.linkDown = false;


	i = xdr_int(xf, 0);
	if (m_error)
		return -1;
	heads.linkDownTimeout = i;

	i = xdr_int(xf, 0);
	if (m_error)
		return -1;
	heads.linkRestoreTimeout = i;


	heads.headID = xdr_int(xf, 0);
		if (m_error)
			return -1;

        heads.headName = xdr_string(xf, null);
		if (m_error)
			return -1;

        heads.partnerID = xdr_int(xf, 0);
		if (m_error)
			return -1;

        heads.partnerName = xdr_string(xf, null);
		if (m_error)
			return -1;
		
	heads.UPSMaster = xdr_int(xf, 0);
		if (m_error)
				return -1;

        heads.gateway = xdr_string(xf, null);
		if (m_error)
			return -1;

        heads.partnerGateway = xdr_string(xf, null);
		if (m_error)
			return -1;

        heads.partnerPrivateIP = xdr_string(xf, null);
		if (m_error)
			return -1;

        heads.nNIC = xdr_int(xf, 0);
		if (m_error)
			return -1;
	// Only a count above 8 is rejected. The loop below always reads 8 entries, so a count of 3
	// still consumes 8 ints.
	if (heads.nNIC > 8)
		return -1;

	heads.NICAssignment = new int [8+1];

	for (i = 0; i < 8; i++) {
		int msb;

        	msb = xdr_int(xf, 0);

		if (m_error)
			return -1;
	
		heads.NICAssignment[i] = msb;
	}

        heads.nRaidBox = xdr_int(xf, 0);
		if (m_error)
			return -1;
	if (heads.nRaidBox > 64)
		return -1;

	// A fixed 6 x 2 x 64 table and then 6 x 64 LUN names are read whatever nRaidBox is. The extra
	// 65th index slot stays unset.
	heads.raidBox = new int[6][2][64+1];

	for (i = 0; i < 6; i++) {
		for (j = 0; j < 2; j++) {
			for (k = 0; k < 64; k++) {
        			heads.raidBox[i][j][k] = xdr_int(xf, 0);
				if (m_error)
					return -1;
			}
		}
	}

	heads.lunName = new String[6][64+1];

	for (i = 0; i < 6; i++) {
                for (j = 0; j < 64; j++) {	
        		heads.lunName[i][j] = xdr_string(xf, null);
			if (m_error)
				return -1;
		}
	}


	heads.PartnerIPs = new String[8+1];

	for (i = 0; i < 8; i++) {
        	heads.PartnerIPs[i] = xdr_string(xf, null);
		if (m_error)
			return -1;
	}

	return 0;
    }
}
