/*
 * Sends a single zero integer, then decodes a status followed by a list of disk name strings into
 * disksName.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;

class getDskLs extends XDR {
    // RPC parameters
    public int result;
    public String[] disksName;
    //            =================


    /**
     * Create a call object
     */
    public getDskLs() {
    }


    /**
     * Sends a single zero argument
     */
    public int XDR_Args() {
        xdr_int(xf, 0);

        return m_error ? -1 : 0;
    }


    /**
     * Create a response object
     */
    public int XDR_Resp() {
        ArrayList name_list = new ArrayList();

        result = xdr_int(xf, 0);        // Get request status
        if (m_error) return -1;
        else if (result != 0) return 0;

        // Reads at most 256 names and stops at the first null or empty string, which acts as the
        // terminator. For example, names d0 and d1 followed by an empty string give a disksName of
        // length 2.
        for (int i = 0; i < 256; i++) {

            String tmp = xdr_string(xf, null);
            if (m_error) return -1;

            if (tmp == null || tmp.length() == 0) break;

            name_list.add(tmp);
        }

        if (m_error) return -1;

        disksName = new String[name_list.size()];
        disksName = (String[]) name_list.toArray(disksName);

        return 0;
    }
}
