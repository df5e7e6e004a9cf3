package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * To start a restore job from a tape identified by its label.
 */

class strtRst2 extends XDR
{
    private String tapeLabel;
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
     * @param tapeLabel         - tape label
     * @param nSelections       - number of selections
     * @param selections        - contains a list of directory names
     * @param restoreSysData    - flag to indicate restoration of SYSDAT
     * @param comment           - comments the backup job
     * @param overwrite         - flag to indicate overwriting
     * @param dirCleanup        - flag to indicate directory cleanup
     * @param newLocation       - new location of the restoration
     */
    public strtRst2 (
        String tapeLabel,
        int nSelections,
        String[] selections,
        int restoreSysData,
        String comment,
        int overwrite,
        int dirCleanup,
        String newLocation)
    {
        this.tapeLabel       = tapeLabel;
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

        //marshall the label of the tape
        if (xdr_string (xf, tapeLabel) == null)
        {
            return -1;
        }
        if (xdr_int (xf, nSelections) < 0)
        {
            return -1;
        }
        // An empty string stands where the list pointer would sit, before the entries.
        if (xdr_string(xf, "") == null)
        {
            return -1;
        }
        // The count comes from nSelections rather than the array, so a short or null array throws.
        for (k = 0; k < nSelections; k++)
        {
            if (xdr_int (xf, 1) < 0)
            {
                return -1;
            }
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
        // The remaining fields follow in order: sysdat, comment, overwrite, cleanup, location.
        if (xdr_int(xf, restoreSysData) < 0)
        {
            return -1;
        }
        if (xdr_string(xf, comment) == null)
        {
            return -1;
        }
        if (xdr_int(xf, overwrite) < 0)
        {
            return -1;
        }
        if (xdr_int(xf, dirCleanup) < 0)
        {
            return -1;
        }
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
