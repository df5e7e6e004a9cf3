package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * To start a restore job on the server.
 *
 * <p> This class marshalls the arguments on the client side and
 * unmarshalls the return value.
 */

class strtRest extends XDR
{
    private String job;
    private int tapeSerNum;
    private int nSelections;
    private String[] selections;
    private int restoreSysData;
    private String comment;
    private int overwrite;
    private int dirCleanup;
    private String newLocation;
    public int result;


    /**
     * This is the public interface to use this class
     * @param job               - the name of the backup job
     * @param tapeSerNum        - Tape serial number
     * @param nSelections       - number of selections
     * @param selections        - contains a list of directory names
     * @param restoreSysData    - Flag to indicate restoration of SYSDAT
     * @param comment           - comments the backup job
     * @param overwrite         - flag to indicate overwriting
     * @param dirCleanup        - flag to indicate directory cleanup
     * @param newLocation       - new location of the restoration
     */
    public strtRest (
        String job,
        int tapeSerNum,
        int nSelections,
        String[] selections,
        int restoreSysData,
        String comment,
        int overwrite,
        int dirCleanup,
        String newLocation)
    {
        this.job             = job;
        this.tapeSerNum      = tapeSerNum;
        this.nSelections     = nSelections;
        this.selections      = selections;
        this.restoreSysData  = restoreSysData;
        this.comment         = comment;
        this.overwrite       = overwrite;
        this.dirCleanup      = dirCleanup;
        this.newLocation     = newLocation;
    }

    /**
     * This is the client side marshalling code
     * @return 0 on success
     *         -1 on failure
     */
    public int XDR_Args()
    {
        int k;

        //marshall the name of the job
        if (xdr_string (xf, job) == null)
        {
            return -1;
        }
        //marshall tape serial number
        if (xdr_int(xf, tapeSerNum) < 0)
        {
            return -1;
        }
        // marshall the selection string length here
        if (xdr_int (xf, nSelections) < 0)
        {
            return -1;
        }
        // marshall the selection string present or not here
        if (xdr_string(xf, "") == null)
        {
            return -1;
        }
        // marshall the selection strings here
        for (k = 0; k < nSelections; k++)
        {
            // marshall the selection string present or not here
            if (xdr_int (xf, 1) < 0)
            {
                return -1;
            }

            // marshall the selection string here
            if (xdr_string(xf, selections[k]) == null)
            {
                return -1;
            }
        }

        // marshall the end of the selection list
        if (xdr_int (xf, 0) < 0)
        {
            return -1;
        }
        //marshall restoreSysData flag here
        if (xdr_int(xf, restoreSysData) < 0)
        {
            return -1;
        }
        //marshall comment string here
        if (xdr_string(xf, comment) == null)
        {
            return -1;
        }
        // marshall overwrite flag here
        if (xdr_int(xf, overwrite) < 0)
        {
            return -1;
        }
        // marshall dirCleanup flag here
        if (xdr_int(xf, dirCleanup) < 0)
        {
            return -1;
        }
        // marshall newLocation string here
        if (xdr_string(xf, newLocation) == null)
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
        result = xdr_int (xf, 0);
        if (m_error)
        {
            return -1;
        }

        return 0;
    }
}
