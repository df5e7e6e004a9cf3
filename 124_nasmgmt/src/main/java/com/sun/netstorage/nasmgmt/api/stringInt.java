package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This is a simple marshalling/unmarshalling class to marshall a string
 * and unmarshall the result, which is an int
 */

class stringInt extends XDR
{
    private String str;
    public int result;

    /**
     * This is the public interface to use this class
     * @param  str  - string value
     */
    public stringInt (String str)
    {
        // A null string is replaced with an empty string, so xdr_string always gets a value.
        if (str == null)
        {
            this.str   = "";
        }
        else
        {
            this.str   = str;
        }
    }

    /**
     * This is the client side marshalling code
     * @return 0 on success
     *         -1 on failure
     */
    public int XDR_Args()
    {
        // marshall the string identifier
        if (xdr_string(xf, str) == null)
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
        // unmarshall the int identifier
        result = xdr_int(xf, 0);
        if (m_error)
        {
            return -1;
        }

        return 0;
    }
}
