/*
 * Queries and records acceptance of the end-user license agreement through an RPC client built for
 * the given host. Neither inner request sends arguments, and each XDR_Resp returns the reply's
 * single integer, or -1 if m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

//
// EULA acceptance and status checking.
//


public class SeEula {

    private N_clnt m_client = null;

    public SeEula(String host) {
        m_client = new N_clnt(host);
        m_client.init();
    }

   	public boolean getEulaStatus() {
        XDRgetEulaStatus eula = new XDRgetEulaStatus();
        int el = m_client.rpc_eula_status_1(eula);

        // Only exactly 1 gives true; 0, -1 or any other value gives false.
        if (1 == el)
	        return true;
		else
		    return false;
    }


    public void acceptEula() throws NFApiException {
        XDRacceptEula eula = new XDRacceptEula();
        int el = 0;
        // Any nonzero return, not only -1, is raised as an NFApiException carrying that code.
        if (0 != (el = m_client.rpc_eula_accept_1(eula)))
        	throw new NFApiException(el);
    }

    private class XDRgetEulaStatus extends XDR {
        public XDRgetEulaStatus() {
        }

        public int XDR_Args() {
        	return m_error ? -1 : 0;
        }

        public int XDR_Resp() {
            int result = xdr_int(xf, 0);

            return m_error ? -1 : result;
        }
    }

    private class XDRacceptEula extends XDR {
        public XDRacceptEula() {
        }

        public int XDR_Args() {
        	return m_error ? -1 : 0;
        }

        public int XDR_Resp() {
            int result = xdr_int(xf, 0);

        	return m_error ? -1 : result;
        }
    }


}
