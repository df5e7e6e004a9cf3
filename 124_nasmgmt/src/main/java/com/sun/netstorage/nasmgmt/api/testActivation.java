package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class is used to test the activation of a package
 *
 */

class testActivation extends XDR
{
    private int pkgno;
    public int result;

    /**
     * This is the public interface to use this class
     * @param pkgno    - package number
     */
    public testActivation (int pkgno)
    {
        this.pkgno = pkgno;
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
        return 0;
    }

    /**
     * This is the client side unmarshalling code
     * @return 0 on success
     */
    public int XDR_Resp()
    {
        // Unmarshall the error code
        result = xdr_int (xf, 0);
        if (m_error)
        {
            return -1;
        }

        return 0;
    }
}
