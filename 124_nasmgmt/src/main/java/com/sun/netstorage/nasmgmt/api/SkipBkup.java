package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *  Class to support translation to and from XDR for skipping a backup job
 *  when setting the interval.
 */

class SkipBkup extends XDR {
    /**
     *  The result.
     */
    public int result;

    /**
     *  The id for the interval to skip.
     */
    private int ID;

    /**
     *  Creates a new instance of SkipBkup
     *
     *  @param id The ID for the backup job to skip.
     */
    public SkipBkup(int id) {
        ID = id;
    }


    /**
     * Turns the arguments into XDR form.
     *
     * @return 0 if successful, -1 if not.
     */
    public int XDR_Args() {
        // The ID is the only argument sent, so the server reads exactly one int from this request.
        if (xdr_int(xf, ID) < 0) {
            return -1;
        }


        return 0;
    }

    /**
     * Parses the response into the fields.
     *
     * @return 0 if successful, -1 if not.
     */
    public int XDR_Resp() {
        // The server's status is kept in result, while the return value only reports whether
        // decoding failed.
        result = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        return 0;
    }
}
