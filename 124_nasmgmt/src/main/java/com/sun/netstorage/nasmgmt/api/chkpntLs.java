/*
 * Lists the checkpoints of one volume. The request is just the volume name. When the leading
 * result is not negative, the reply holds sixteen checkpoint entries decoded by chkptEnt, followed
 * by the enable flags, padding, the checkpoint counts and a 30-character used-size field. The
 * entries go into chkpnts, with a null after the last one.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class chkpntLs extends XDR {
        private String volName;

        int result;
        int master_enable;
        char enable;
        char visible;
        char manual;
        char _pad;
        int  _pad_pd[] = new int[2];
        int n_chkpoints;
        int max_n_chkpoints;
        char kbytes_used[] = new char[30];
        chkptEnt chkpnts[];

        public chkpntLs(String volName) {
                this.volName = volName;
        }
        public int XDR_Args() {

                if (xdr_string(xf, volName) == null)    return -1;
                return 0;
        }
        public int XDR_Resp () {
                result = xdr_int (xf, 0);
                if (m_error)     return -1;
                // A negative result is a status from the reply, not a decode failure, so 0 is
                // returned with chkpnts still null and the later fields unset.
                if (result < 0)  return 0;

                // There is one slot more than the number of entries read, so index 16 can hold the
                // null terminator.
                chkpnts = new chkptEnt[16 + 1];
                for (int i = 0; i < 16+1; i++)
                        chkpnts[i] = new chkptEnt();

                /* loop through the 16 output chkpoints  */
                int i;
                for (i = 0; i < 16; i++) {
                        // On failure, the failing slot is nulled and -1 returned; earlier slots
                        // keep their decoded entries and later ones keep blank objects.
                        if (chkpnts[i].xdr_chkpnt(this) == -1) {
                                chkpnts[i] = null;
                                return(-1);
                        }
                }

                chkpnts[i] = null;

                master_enable  = xdr_int(xf, 0);
                if (m_error)   return -1;
                enable         = xdr_char(xf,(char)0);
                if (m_error)   return -1;
                visible        = xdr_char(xf,(char)0);
                if (m_error)   return -1;
                manual         = xdr_char(xf,(char)0);
                if (m_error)   return -1;
                // The pad char and the two padding integers are read into _pad and _pad_pd so the
                // fields after them line up with the reply layout.
                _pad           = xdr_char(xf,(char)0);
                if (m_error)   return -1;
                if (xdr_arrayInt(xf, _pad_pd, 2) < 0)
                        return -1;
                n_chkpoints = xdr_int(xf, 0);
                if (m_error)   return -1;
                max_n_chkpoints = xdr_int(xf, 0);
                if (m_error)   return -1;
                if (xdr_arrayChar(xf, kbytes_used, 30) < 0)
                        return -1;
                return 0;
        }
};
/*
        END OF chkpntLs
 */
