package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class sends no arguments and unmarshalls a result code
 * followed by an int value on success.
 */

class voidIntRes extends XDR
{
    public int result;
    public int val;

    /**
     * This is the public interface to use this class
     */
    public voidIntRes ()
    {
    }

    /**
     * This is the client side marshalling code
     * @return 0 on success
     *         -1 on failure
     */
    public int XDR_Args()
    {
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

        // unmarshall the val if the result is 0
        if (result == 0)
        {
            val = xdr_int(xf, 0);
        }
        if (m_error)
        {
            return -1;
        }

        return 0;
    }
}
