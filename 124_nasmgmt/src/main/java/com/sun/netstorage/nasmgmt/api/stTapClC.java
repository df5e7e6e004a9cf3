package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * To clean a tape using NAS Backup Manager
 */
class stTapClC extends XDR
{
    private int ID;

    /**
     * This is the public interface to use this class
     * @param tapSerNum     - Tape serial number
     */
    public stTapClC (int tapSerNum)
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
       // marshall the tape serial number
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
        return 0;
    }
}
