package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class validates a user name and password.
 */

class valUser extends XDR
{
    int Result;
    private String uname;
    private String pass;

    /**
     * This is the public interface to use this class
     * @param uname   - backup user  name
     * @param pass    - user password
     */
    public valUser (
        String uname,
        String pass)
    {
        this.uname = uname;
        this.pass = pass;
    }

    /**
     * This is the client side marshalling code
     * @return 0 on success
     *         -1 on failure
     */
    public int XDR_Args()
    {
        // marshall the backup manager user name
        if (xdr_string(xf, uname) == null) {
            return -1;
        }

        // marshall the backup manager password
        if (xdr_string(xf, pass) == null) {
            return -1;
        }

        return 0;
    }


    /**
     * This is the client side unmarshalling code
     * @return 0 on success
     */
    public int XDR_Resp()
        {
            // unmarshall the result
            Result = xdr_int(xf, 0);
            if (m_error)
            {
                return -1;
            }

            return 0;
        }
}
