package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class marshalls a backup ID and unmarshalls the int result.
 */

class uSkipBkp extends XDR
{
    public int result;
    private int ID;

    /**
     * This is the public interface to use this class
     * @param tapSerNum   - ID to marshall
     */
    public uSkipBkp (int tapSerNum)
    {
        this.ID = tapSerNum;
    }

    /**
     * This is the client side marshalling code
     * @return 0 on success
     *         -1 on failure
     */
    public int XDR_Args()
    {
        //marshall the ID
        if (xdr_int(xf, ID) < 0)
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
        // result
        result = xdr_int (xf, 0);
        if (m_error)
        {
            return -1;
        }

        return 0;
    }
}
