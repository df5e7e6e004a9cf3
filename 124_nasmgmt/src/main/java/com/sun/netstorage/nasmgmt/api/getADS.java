/*
 * Decodes the reply of a call that sends no arguments. The reply holds a status and, unless the
 * status is negative, an enable flag followed by seven strings read in field order.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getADS extends XDR {
    // RPC parameters
    public int enable;
    public String domain;
    public String user;
    public String passwd;
    public String container;
    public String site;
    public String realm;
    public String kdc;
    public int Result;
    // end RPC


    /** create a call **/
    public getADS() {
    }

    /** this xdr a call, we have none, as of now **/
    public int XDR_Args() {
        return 0;
    }

    /** this is an xdr for response **/
    public int XDR_Resp() {
        Result = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        // A negative Result returns 0, not -1, so callers must test Result to tell a refused
        // request from a decoded one; the other fields keep their previous values.
        if (Result < 0) {
            return 0;
        }

        enable = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        // The strings are read as domain, user, passwd, container, site, realm, kdc; changing this
        // order would put each value into the wrong field.
        domain = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        user = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        passwd = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        container = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        site = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        realm = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        kdc = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        return 0;
    }
}
