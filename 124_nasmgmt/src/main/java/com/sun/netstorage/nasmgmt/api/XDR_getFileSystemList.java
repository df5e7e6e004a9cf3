/*
 * Fetches a list of file systems. XDR_Args sends dasd_id and pno. On status 0, XDR_Resp reads both
 * back and then up to 64 NFFsys records. Each record is followed by an int flag, and a flag of 0
 * ends the list early.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;

class XDR_getFileSystemList extends XDR {
    public XDR_getFileSystemList () {
    }

    public int XDR_Args() {
    if (xdr_int(xf, dasd_id) < 0) {
        return -1;
    }
    if (xdr_int(xf, pno) < 0) {
        return -1;
    }
    
        return 0;
    }

    public int XDR_Resp() {
        byte[] string_buf = new byte[20];
        
        int ret = xdr_int(xf, 0);
        if (ret == 0) {
            // The server's values replace the ones sent, so calling again on the same object sends
            // back the returned pair.
            dasd_id = xdr_int(xf, 0);
            pno = xdr_int(xf, 0);
            
            ArrayList temp = new ArrayList();
            for (int i = 0; i < 64; i++) {
                NFFsys entry = new NFFsys();
                    entry.name = xdr_string(xf, null);
                    entry.typeName = xdr_string(xf, null);
                    entry.origin = xdr_string(xf, null);

                int len;
                // Each size arrives as a 20-byte opaque field of decimal text ended by a zero
                // byte. For example, the bytes "1024" followed by 0 give len 4 and freeMB 1024.
                xdr_opaque(xf, string_buf, 20);
                    for (len = 0; string_buf[len] != 0 && len < 20; len++) ;
                    entry.freeMB = Integer.valueOf(new String(string_buf, 0, len));
                    xdr_opaque(xf, string_buf, 20);
                    for (len = 0; string_buf[len] != 0 && len < 20; len++) ;
                    entry.capacityMB = Integer.valueOf(new String(string_buf, 0, len));
                    entry.usage = xdr_int(xf, 0);
                    entry.quotaState = xdr_bool(xf, false);
                    entry.generalAccess = xdr_int(xf, 0);
                    entry.xacTotal = xdr_int(xf, 0);
                    entry.xacCount = xdr_int(xf, 0);
                    entry.flags = xdr_int(xf, 0);
                
                temp.add(entry);
                
                if (xdr_int(xf, 0) == 0) {
                    break;
                }
            }
            
            // Records are appended rather than replaced, so repeated calls on one object
            // accumulate them.
            m_nfFileSystems.addAll(temp);
        }

        return (m_error) ? -1 : ret;
    }

    int dasd_id = 0;
    int pno = 1;
    ArrayList m_nfFileSystems = new ArrayList();
}
