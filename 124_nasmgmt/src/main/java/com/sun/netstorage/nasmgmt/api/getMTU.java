package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Sends an interface name and reads back its current MTU as one int.
 */
class getMTU extends XDR {
        // RPC parameters
        public int NicMTU;
        //            =================

        private String NicName;

        /** create a call **/
        public getMTU(String NicName) {
            this.NicName = NicName;
        }

        /** this xdr a call **/
        public int XDR_Args() {
            // A null return from the encoder is treated as an encode failure.
            if (xdr_string(xf, NicName) == null) {
                return -1;
            }
            return 0;
        }

        /** this xdr is for response **/
        public int XDR_Resp() {
            NicMTU = xdr_int(xf, 0);
            if (m_error) {
                return -1;
            }
            return 0;
        }
    }
