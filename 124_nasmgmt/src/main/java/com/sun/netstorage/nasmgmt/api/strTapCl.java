package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class sends no arguments and unmarshalls an int result.
 */

class strTapCl extends XDR
{
    public int result;

    /**
     * This is the public interface to use this class
     */
    public strTapCl()
    {
    }

    /**
     * This is the client side marshalling code
     * @return 0 on success
     *         -1 on failure
     */
    public int XDR_Args()
    {
        // Nothing to do here
        return 0;
    }

    /**
     * This is the client side unmarshalling code
     * @return 0 on success
     */
    public int XDR_Resp()
    {
        // unmarshall the result
        result = xdr_int (xf, 0);
        if (m_error)
        {
            return -1;
        }

        return 0;
    }
}
