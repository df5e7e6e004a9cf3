/*
 * Sends an offset and decodes a status, an entry count, a new offset, a checksum and that many
 * NFApprv entries. The offset field is overwritten by the value in the reply.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getFSAcc extends XDR {
    //RPC parameters
    public int offset;
    public int num;
    public int checksum;
    public int Result;
    public NFApprv[] list;
    //==================


    public getFSAcc(int offset) {
        this.offset = offset;
    }


    public int XDR_Args() {
        // offset the list
        if (xdr_int(xf, offset) < 0) {
            return -1;
        }

        return 0;
    }


    public int XDR_Resp() {
        Result = xdr_int(xf, 0);        // Get request status
        if (Result == 0) {

            num = xdr_int(xf, 0);        // Number of entries returned
            offset = xdr_int(xf, 0);        // New offset number
            checksum = xdr_int(xf, 0);        // Checksum
            // m_error is tested only once, after all three reads.
            if (m_error) return -1;

            // A count of 0 returns before list is allocated, so list keeps its previous value,
            // which is null on a new object.
            if (num == 0) return 0;

            list = new NFApprv[num];

            for (int i = 0; i < num; i++) {
                list[i] = new NFApprv();
                if (list[i].xdr_apprv(this) != 0) return -1;
            }
        }

        if (m_error) return -1;

        return 0;
    }
}
