/*
 * Encodes the ONC RPC call header with its credential and verifier, then decodes and checks the
 * matching reply header, turning each outcome into a code from RPCErrors. XDR_Args writes fields
 * taken from the shared Header and RPCAuthentication objects. XDR_Resp reads the reply back in
 * wire order, checking the transaction id, message type, reply status and verifier before it maps
 * the accept status. Details of a failure are left in m_data for the caller.
 */
package com.sun.netstorage.nasmgmt.rpc;

/**
 *
 * The RPC header XDR class is the class which represents both the RPC message 
 * header and the RPC authentication credentials and verifier structures.
 */

class HeaderXDR extends XDR {

    RPCClient.Header m_h;

    private RPCAuthentication m_a;

    /**
     * Holds detail on the last failed reply: the received xid, a two-element array of version
     * limits, an authentication status, or a message string.
     */
    Object m_data;

    HeaderXDR(RPCClient.Header h, RPCAuthentication a) {
        m_h = h;
        m_a = a;
    }

    public int XDR_Args() {
        // Fields go out in wire order; any negative encoder result gives 1, CANTENCODEARGS.
        if ((xdr_int(xf, m_h.rm_xid) < 0) ||
            (xdr_int(xf, m_h.rm_direction) < 0) ||
            (xdr_int(xf, m_h.cb_rpcvers) < 0) ||
            (xdr_int(xf, m_h.cb_prog) < 0) ||
            (xdr_int(xf, m_h.cb_vers) < 0) ||
            (xdr_int(xf, m_h.cb_proc) < 0))
            return 1;

        if (xdr_opaque(xf, m_a.getCredential(), m_a.getCredentialLen()) < 0)
            return 1;

        if (xdr_opaque(xf, m_a.getVerifier(), m_a.getVerifierLen()) < 0)
            return 1;

        return 0;
    }

    public int XDR_Resp() {
        int rpcReturn = 0;
        int iResult = 0;
        int XID = xdr_int(xf, iResult);

        // Each xdr_int result here is used as the next decoded word. A reply xid of 42 against a
        // sent 41 gives 19 (INVALIDXID), with 42 kept in m_data.
        if (XID != m_h.rm_xid) {
            m_data = new Integer(XID);
            return 19;
        }

        iResult = xdr_int(xf, iResult);

        // The message type must be 1, a reply; anything else gives 16 (FAILED).
        if (iResult != 1)
            return 16;

        iResult = xdr_int(xf, 0);

        if (iResult != RPCAuthentication.AUTH_OK) {
            return XDR_RejectStatus();
        }

        byte verfByte[] = new byte[m_a.getVerifierLen()];

        xdr_opaque(xf, verfByte, m_a.getVerifierLen());

        // A verifier that does not match the one held locally gives 7 (AUTHERROR).
        if (!m_a.verify(verfByte))
            return 7;

        iResult = xdr_int(xf, iResult);

        // Accept statuses map in order onto RPCErrors codes 8 to 12; SUCCESS keeps 0.
        switch (iResult) {
            case RPC.SUCCESS:
                break;
            case RPC.PROG_UNAVAIL:
                rpcReturn = 8;
                break;
            case RPC.PROG_MISMATCH:
                rpcReturn = 9;
                break;
            case RPC.PROC_UNAVAIL:
                rpcReturn = 10;
                break;
            case RPC.GARBAGE_ARGS:
                rpcReturn = 11;
                break;
            case RPC.SYSTEM_ERR:
                rpcReturn = 12;
                break;
        }

        return rpcReturn;
    }

    private int XDR_RejectStatus() {
        int iResult = 0;

        iResult = xdr_int(xf, iResult);

        switch (iResult) {
            case RPC.RPC_MISMATCH:
                Integer versions[] = new Integer[2];
                versions[0] = new Integer(xdr_int(xf, iResult));
                versions[1] = new Integer(xdr_int(xf, iResult));
                m_data = versions;
                return 6;
            case RPC.AUTH_ERROR:
                iResult = xdr_int(xf, 0);
                m_data = new Integer(iResult);
                return 7;
            default:
                m_data = new String("unknown reject status");
                return 16;
        }
    }

}
