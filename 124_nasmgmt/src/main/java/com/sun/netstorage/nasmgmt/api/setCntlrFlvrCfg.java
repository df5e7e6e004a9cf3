/*
 * Encodes a controller failover configuration as an XDR request. XDR_Args writes the held NFFlvCnt
 * fields in a fixed order, and XDR_Resp reads back one integer status into result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class setCntlrFlvrCfg extends XDR{
    int result;
    private NFFlvCnt cntlrs;

    public setCntlrFlvrCfg(NFFlvCnt cntlrs) {
       this.cntlrs = cntlrs;
    }

    public int XDR_Args() {

        // The boolean goes on the wire as 1 or 0.
        if (xdr_int(xf, (cntlrs.cntlrFailoverEnabled ? 1 : 0)) < 0)
            return (-1);
        if (xdr_int(xf, cntlrs.nRaidBox ) <0)
            return (-1);

        // Six boxes of two 64-entry rows are always written, whatever nRaidBox says, so raidBox
        // must be at least 6x2x64.
        for (int i = 0; i < 6; i++ ) {
            for (int j = 0; j < 64; j++ )
                if (xdr_int(xf, cntlrs.raidBox[i][0][j] ) < 0)
                    return (-1);
            for (int j = 0; j < 64; j++)
                if (xdr_int(xf, cntlrs.raidBox[i][1][j]) < 0)
                    return (-1);
        }


        // Unlike raidBox, LUN names are sent only for the first nRaidBox boxes.
        for ( int i = 0; i < cntlrs.nRaidBox; i++)
            for (int j = 0; j < 64; j++)
                if (xdr_string(xf, cntlrs.lunName[i][j] ) == null)
                    return (-1);
        return 0;
    }
    public int XDR_Resp() {
      result = xdr_int(xf, 0);
      if (m_error)
            return -1;
      return 0;

    }
}
