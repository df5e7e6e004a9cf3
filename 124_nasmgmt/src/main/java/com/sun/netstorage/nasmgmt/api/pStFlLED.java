package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

  /** Set fiber loops status */
class pStFlLED extends XDR {
    private int type, state;
    public int  res ;

    public pStFlLED(int ltype, int istate) {
            type = ltype;
            state = istate;
    }

    public int XDR_Args() {
        // put the args on the wire in the order expected
        if (xdr_int(xf, type) < 0)
			return -1;
        if (xdr_int(xf, state) < 0)
			return -1;	
        return 0;
    }

    /**
     * res holds the reply int.
     */
    public int XDR_Resp() {
        res = xdr_int(xf, 0);
        if (m_error)
                return -1;
		return 0;
    }

}
