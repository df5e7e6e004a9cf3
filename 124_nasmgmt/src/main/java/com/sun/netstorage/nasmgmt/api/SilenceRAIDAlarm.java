/*
 * Sends a request with no arguments through a client built for the given address. The reply holds
 * one integer, which XDR_Resp returns, or -1 if m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class SilenceRAIDAlarm {

    private N_clnt m_client;

    /**
     * Class Constructor
     */
    public SilenceRAIDAlarm(String addr) {

		m_client = new N_clnt(addr);
		m_client.init();
    }

    /**
     * silenceRAIDAlarm
     *
     * silences the RAID alarm
     *
     * @exception NFApiException
     */
    public void silenceRAIDAlarm() throws NFApiException
    {
		XDRsilenceRAIDAlarm silence = new XDRsilenceRAIDAlarm();
		int el;

		// Any nonzero return from the RPC call becomes an NFApiException carrying that code.
		if ((el = m_client.rpc_silenceRAIDAlarm_1(silence)) != 0) {
		    throw new NFApiException(el);
		}
    }

/*******************************************************************
 *
 * XDR implementation
 *
 */

    private class XDRsilenceRAIDAlarm extends XDR {

        public XDRsilenceRAIDAlarm() {
        }

        public int XDR_Args() {
            return 0;
        }

        public int XDR_Resp() {
            int result = xdr_int(xf, 0);

            return (m_error? -1 : result);
        }
    }
}
