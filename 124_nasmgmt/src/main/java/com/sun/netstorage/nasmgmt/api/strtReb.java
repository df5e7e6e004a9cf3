package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class is for starting a rebuild of a RAID disk.
 *
 */

class strtReb extends XDR
{
    private int ctlr_no;
    private int channel;
    private int target;
    public int result;

    /**
     * This is the public interface to use this class
     * @param ctlr_no   - RAID controller number
     * @param channel   - RAID Controller channel number
     * @param target    - Target ID
     */
    public strtReb (
        int ctlr_no,
        int channel,
        int target)
    {
        this.ctlr_no = ctlr_no;
        this.channel = channel;
        this.target  = target;
    }

    /**
     * This is the client side marshalling code
     * @return 0 on success
     *         -1 on failure
     */
    public int XDR_Args()
    {
        // The controller, channel and target are wrapped in a raidDev, which marshals them in its
        // own layout.
        raidDev dev = new raidDev(ctlr_no,
                                      channel,
                                      target);
        // A newly created object is never null, so this branch never runs.
        if (dev == null)
        {
            return -1;
        }

        // marshall the raid device
        if (dev.xdr_raidDev(this) < 0)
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
