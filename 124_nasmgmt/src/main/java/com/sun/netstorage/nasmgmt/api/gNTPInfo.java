/*
 * Decodes a reply for a call that sends no arguments. XDR_Resp reads a status, then the mode, then
 * one fixed block of fields per server, and finally the poll, broadcast, server and tolerance
 * values in the order they arrive. The constructor sizes the per-server arrays, so serverNo must
 * equal the number of server blocks the reply carries.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gNTPInfo extends XDR {
    // RPC Parameters
    public int result;
    public int mode;
    public int[] enable;
    public String[] addr;
    public int[] auth_type;
    public int[] key;
    public int[] flags;
    public int minpoll;
    public int maxpoll;
    public int bcast_enable;
    public int bcast_auth;
    public String server;
    public int tolerance;
    //            =================

    public int serverNo;

    /** create a call **/
    public gNTPInfo(int serverNo) {
        this.serverNo = serverNo;
        // Each array gets serverNo slots because XDR_Resp fills exactly that many; a serverNo of 0
        // gives empty arrays and skips the loop.
        enable = new int[serverNo];
        addr = new String[serverNo];
        auth_type = new int[serverNo];
        key = new int[serverNo];
        flags = new int[serverNo];
    }

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp() {

        result = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        // A negative status ends decoding with 0, not -1, and every other field keeps its earlier
        // value.
        if (result < 0) {
            return 0;
        }

        mode = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        // Server fields are interleaved. With serverNo 2, the stream holds enable, addr,
        // auth_type, key and flags for server 0, then the same five for server 1.
        for (int i = 0; i < serverNo; i++) {
            enable[i] = xdr_int(xf, 0);
            if (m_error) {
                return -1;
            }

            addr[i] = xdr_string(xf, null);
            if (m_error) {
                return -1;
            }

            auth_type[i] = xdr_int(xf, 0);
            if (m_error) {
                return -1;
            }

            key[i] = xdr_int(xf, 0);
            if (m_error) {
                return -1;
            }

            flags[i] = xdr_int(xf, 0);
            if (m_error) {
                return -1;
            }
        }

        minpoll = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        maxpoll = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        bcast_enable = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        bcast_auth = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        server = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        tolerance = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        return 0;
    }
}
