/*
 * Reads and writes a host's LDAP name-service settings over RPC through an N_clnt that the
 * constructor creates and initializes. getNssLdap sends a request with no arguments and decodes
 * the reply into a new NssLdapInf. setNssLdap encodes a caller's NssLdapInf and reads back a
 * status. Both methods turn any nonzero client status into an NFApiException. The eighteen fields
 * are read and written in the same order by both wrappers, and that order is the wire layout.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class NssLdap {
    /**
     * Set once by the constructor and shared by both RPC methods.
     */
    private N_clnt m_client = null;

    public static final int MAX_NAME_LEN = 255;

    public static final int SSL_NO = 0;
    public static final int SSL_YES = 1;
    public static final int SSL_TLS = 2;

    public NssLdap(String hostname) {
        m_client = new N_clnt(hostname);
        m_client.init();
    }

    public NssLdapInf getNssLdap()
            throws NFApiException {
        XDRgetNssLdap xdr = new XDRgetNssLdap();
        int result;
        // A nonzero status, including a decode failure reported by XDR_Resp, throws, so the caller
        // never receives a partly filled info.
        if ((result = m_client.rpc_getNssLdap_1(xdr)) != 0) {
            throw(new NFApiException(result));
        }
        // m_info was filled by XDR_Resp during the call above.
        return(xdr.m_info);
    }

    public void setNssLdap(final NssLdapInf info)
            throws NFApiException {
        XDRsetNssLdap xdr = new XDRsetNssLdap(info);
        int result;
        if (0 != (result = m_client.rpc_setNssLdap_1(xdr))) {
            throw(new NFApiException(result));
        }
    }
    
    private class XDRgetNssLdap extends XDR {
        public NssLdapInf m_info;
        private int m_result;

        public XDRgetNssLdap() {
            super();
        }

        public int XDR_Args() {
            // The get request carries no arguments, so only an earlier stream error can fail it.
            return (m_error ? -1 : 0);
        }

        public int XDR_Resp() {
            // Each xdr call takes the next value from the reply, so reordering these lines would
            // put values into the wrong fields.
            m_info = new NssLdapInf();
            //fill the info struct
            m_info.enable = xdr_int(xf, 0);
            m_info.port = xdr_int(xf, 0);
            m_info.base = xdr_string(xf, null);
            m_info.bindPolicy = xdr_int(xf, 0);
            m_info.bindTimeLimit = xdr_int(xf, 0);
            m_info.domain = xdr_string(xf, null);
            m_info.url = xdr_string(xf, null);
            m_info.password = xdr_string(xf, null);
            m_info.deref = xdr_int(xf, 0);
            m_info.server = xdr_string(xf, null);
            m_info.idleTimeLimit =xdr_int(xf, 0);
            m_info.referrals = xdr_int(xf, 0);
            m_info.restart = xdr_int(xf, 0);
            m_info.saslAuthId = xdr_string(xf, null);
            m_info.use_sasl = xdr_int(xf, 0);
            m_info.scope = xdr_int(xf, 0);
            m_info.ssl = xdr_int(xf, 0);
            m_info.proxydn = xdr_string(xf, null);
            return(m_error ? -1 : 0);
        }
    }

    private class XDRsetNssLdap extends XDR {
        public NssLdapInf m_info;
        private int m_result;

        public XDRsetNssLdap(final NssLdapInf info) {
            super();
            this.m_info = info;
        }

        public int XDR_Args() {
            // This order must match the decode order in XDRgetNssLdap.XDR_Resp, so that a record
            // that is read and then written back keeps every value in its slot.
            xdr_int(xf, m_info.enable);
            xdr_int(xf, m_info.port);
            xdr_string(xf, m_info.base);
            xdr_int(xf, m_info.bindPolicy);
            xdr_int(xf, m_info.bindTimeLimit);
            xdr_string(xf, m_info.domain);
            xdr_string(xf, m_info.url);
            xdr_string(xf, m_info.password);
            xdr_int(xf, m_info.deref);
            xdr_string(xf, m_info.server);
            xdr_int(xf, m_info.idleTimeLimit);
            xdr_int(xf, m_info.referrals);
            xdr_int(xf, m_info.restart);
            xdr_string(xf, m_info.saslAuthId);
            xdr_int(xf, m_info.use_sasl);
            xdr_int(xf, m_info.scope);
            xdr_int(xf, m_info.ssl);
            xdr_string(xf, m_info.proxydn);
            return (m_error ? -1 : 0);
        }
    
        public int XDR_Resp() {
            // A decode failure or a nonzero server status makes this call fail.
            m_result = xdr_int(xf, 0);
            return (m_error ? -1 : m_result);
        }
    }

    /**
     * Fields without public access can only be set from this package, and the string fields start
     * as empty strings.
     */
    public static class NssLdapInf {
        public int enable;

        int port;
        String base = "";
        int bindPolicy;
        int bindTimeLimit;
        public String domain = "";
        public String url = "";
        public String password = "";
        int deref;
        public String server = "";
        int idleTimeLimit;
        int referrals;
        int restart;
        String saslAuthId = "";
        int use_sasl;
        int scope;
        public int ssl;
        public String proxydn = "";
    }
}
