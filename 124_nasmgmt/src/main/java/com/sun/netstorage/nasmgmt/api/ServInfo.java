/*
 * Reads and writes a server's list of network services over RPC. The inner request classes share
 * state with the outer object: constructing the set request replaces m_servlist, decoding the get
 * reply replaces it again, and both set the public result field, so calls on one instance must not
 * overlap. On the wire the list is a count followed by name, status and flags for each service,
 * and the set request pads the list out to NETSERV_MAX_ENT entries.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class ServInfo {
    private N_clnt m_client;

    /**
     * Status read from the most recent reply of either request; 0 means success.
     */
    public int result;

    public static final int NETSERV_STATUS_DISABLE = 0;
    public static final int NETSERV_STATUS_ENABLE = 1;
    public static final int NETSERV_STATUS_DISABLE_PEND = 2;
    public static final int NETSERV_STATUS_ENABLE_PEND = 3;

    public static final int NETSERV_FLAG_ADM = 1;
    public static final int NETSERV_FLAG_SEC = 2;

    public static final int NETSERV_MAX_ENT = 32;

    public static class Serv {
        public String name;
        public int status;
        public int flags;
    }

    public static class ServList {
        public int svc_count;
        public Serv[] svc_info;
    }

    public ServList m_servlist;

    /**
     * Class Constructor
     */
    public ServInfo(String addr) {

		m_client = new N_clnt(addr);
		m_client.init();
    }


    public ServList getServ() throws NFApiException {

		XDRgetServ getprm = new XDRgetServ();
		int el;
		// m_servlist is returned whatever this call returns; after a nonzero server status it is a
		// new ServList with count 0 and null svc_info.
		if ((el = m_client.rpc_getServ_1(getprm)) != 0) {
		}

		return (m_servlist);
    }

    public void setServ(ServList servlist) throws NFApiException {

		// Constructing the encoder stores servlist in m_servlist, so the outer object keeps a
		// reference to the caller's list.
		XDRsetServ setprm = new XDRsetServ(servlist);
		int el;
		if ((el = m_client.rpc_setServ_1(setprm)) != 0) {
		}
    }

/*******************************************************************
 *
 * XDR implementation
 *
 */

    private class XDRgetServ extends XDR {

        public int XDR_Args() {
            return (0);
        }

        public int XDR_Resp() {

            m_servlist = new ServList();

            result = xdr_int(xf, 0);  /* result */

            if (m_error) {
                return (-1);
            }

            if (result != 0) {
                return (0);
            }

            m_servlist.svc_count = xdr_int(xf, 0);  /* svc_count */
            if (m_error) {
                return (-1);
            }

            // The count comes straight from the reply and sizes the array; a negative count makes
            // this allocation throw.
            m_servlist.svc_info = new Serv[m_servlist.svc_count];

            // Reads in this loop are not checked one by one; m_error is tested once after it.
            for (int i = 0; i < m_servlist.svc_count; i++) {
                m_servlist.svc_info[i] = new Serv();

                m_servlist.svc_info[i].name = xdr_string(xf, null);

                m_servlist.svc_info[i].status = xdr_int(xf, 0);

                m_servlist.svc_info[i].flags = xdr_int(xf, 0);
            }

            if (m_error)
                return (-1);

            return (0);
        }
    }

    private class XDRsetServ extends XDR {

        public XDRsetServ(ServList servlist) {
            m_servlist = servlist;
        }

        public int XDR_Args() {
            // svc_count must not exceed svc_info.length, and every entry below it must be
            // non-null.
            if (xdr_int(xf, m_servlist.svc_count) < 0) {
                return (-1);
            }

            for (int i = 0; i < m_servlist.svc_count; i++) {
                Serv serv = m_servlist.svc_info[i];

                if (xdr_string(xf, serv.name) == null)
                    return (-1);
                if (xdr_int(xf, serv.status) < 0)
                    return (-1);
                if (xdr_int(xf, serv.flags) < 0)
                    return (-1);
            }
	    
            // we have to pad those unused slots.
            for (int i = 0; i < NETSERV_MAX_ENT - m_servlist.svc_count; i++) {
                // For 5 services, 27 entries of an empty name and two zeros follow, which brings
                // the total to 32; a count at or above NETSERV_MAX_ENT sends no padding.
                if (xdr_string(xf, "") == null)
                    return (-1);
                if (xdr_int(xf, 0) < 0)
                    return (-1);
                if (xdr_int(xf, 0) < 0)
                    return (-1);
            }
	    
            return(0);
        }

        public int XDR_Resp() {
            result = xdr_int(xf, 0);
            if (m_error) {
                return (-1);
            }
            else {
                // Unlike the get decoder, a nonzero server status is reported here as -1.
                return (result == 0? 0 : -1);
            }
        }
    }

}
