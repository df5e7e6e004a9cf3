package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * To implement this class to test the expiration date.
 */

class testExpiration extends XDR
{
    private int pkgno;
    private String key;
    public int result;

    /**
     * This is the public interface to use this class
     * @param pkgno  - the package number
     * @param key    - the authentication key
     */
    public testExpiration (int pkgno,
                           String key
                           )
    {
        this.pkgno = pkgno;
        this.key   = key;

    }

    /**
     * This is the client side marshalling code
     * @return 0 on success
     *         -1 on failure
     */
    public int XDR_Args()
    {
        //marshall the package number
        if (xdr_int(xf, pkgno) < 0)
        {
            return -1;
        }
        //marshall the authentication key
        if (xdr_string(xf, key) == null)
        {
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
        result = xdr_int(xf, 0);
        if (m_error)
        {
            return -1;
        }

        return 0;
    }

}
