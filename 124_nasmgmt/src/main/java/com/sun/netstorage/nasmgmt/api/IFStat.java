/*
 * Sends a NIC name and reads a status integer, followed by five counters: input packets, input
 * errors, output packets, output errors and collisions.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class IFStat extends XDR {

    public int if_ipackets;
    public int if_ierrors;
    public int if_opacket;
    public int if_oerrors;
    public int if_collisions;
    public int status;
    private String NicName;

    public IFStat(String nicName) {
         NicName = nicName;
    }

    public int XDR_Args() {

        if (xdr_string(xf, NicName) == null) {
            return -1;
        }

        return 0;
    }

    public int XDR_Resp() {

        status = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        // A negative status returns 0 without reading the counters, which keep their earlier
        // values; status 0 or above reads all five.
        if (status < 0) {
            return 0;
        }

        if_ipackets = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        if_ierrors = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        if_opacket = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }


        if_oerrors = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }


        if_collisions = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        return 0;
    }

}
