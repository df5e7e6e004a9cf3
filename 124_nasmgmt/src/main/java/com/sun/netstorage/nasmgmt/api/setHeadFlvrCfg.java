/*
 * Encodes a head failover configuration from an NFFlvHdr as an XDR request. XDR_Args writes every
 * field in a fixed order and returns -1 at the first encoding failure. XDR_Resp decodes a single
 * integer status into result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class setHeadFlvrCfg extends XDR {

public int result;
NFFlvHdr heads;

    public setHeadFlvrCfg(NFFlvHdr heads) {
        this.heads = heads;
    }

    public int XDR_Args() {

        // Booleans go on the wire as 1 or 0.
        if (xdr_int(xf, heads.headFailoverEnabled ? 1 : 0) < 0)  return(-1);
        if (xdr_int(xf, heads.linkDown ? 1 : 0) < 0)  return(-1);
        if (xdr_int(xf, heads.linkDownTimeout) < 0)  return(-1);
        if (xdr_int(xf, heads.linkRestoreTimeout) < 0)  return(-1);
        if (xdr_int(xf, heads.headID ) < 0)
            return (-1);
        if (xdr_string(xf, heads.headName) == null)
            return (-1);
        if (xdr_int(xf, heads.partnerID ) < 0)
            return (-1);
        if (xdr_string(xf, heads.partnerName) == null)
            return (-1);
        if (xdr_int(xf, heads.UPSMaster  ) < 0)
            return (-1);
        if (xdr_string(xf, heads.gateway) == null)
            return (-1);
        if (xdr_string(xf, heads.partnerGateway) == null)
            return (-1);
        if (xdr_string(xf, heads.partnerPrivateIP) == null)
            return (-1);
       
        if (xdr_int(xf, heads.nNIC ) < 0)
            return (-1);
        // All eight NICAssignment entries are sent even when nNIC is smaller, so the array needs
        // at least eight slots.
        for (int i = 0; i < 8; i++)
            if (xdr_int(xf, heads.NICAssignment[i] ) < 0)
                return (-1);

        if (xdr_int(xf, heads.nRaidBox ) <0)
            return (-1);
        

        // Six boxes of two 64-entry rows are always written, regardless of nRaidBox.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 64; j++)
                if (xdr_int(xf, heads.raidBox[i][0][j] ) < 0)
                    return (-1);
            for (int j = 0; j < 64; j++)
                if (xdr_int(xf, heads.raidBox[i][1][j]) < 0)
                    return (-1);
        }
        

        // Unlike the controller request, LUN names for all six boxes are sent, not only nRaidBox
        // of them, so every lunName slot goes through xdr_string.
        for (int i = 0; i < 6; i++)
            for (int j = 0; j < 64; j++)
              if (xdr_string(xf, heads.lunName[i][j] ) == null)
                return (-1);


        for (int i = 0; i < 8; i++)
            if (xdr_string(xf, heads.PartnerIPs[i]) == null)
                return (-1);
        
        return(0);
    }

    public int XDR_Resp() {
        // The status is stored before m_error is checked, so result is set even when -1 is
        // returned.
        result = xdr_int(xf, 0);
        if (m_error) return (-1);
        return (0);
    }
}
