package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class unmarshalls UPS status information.
 */

class upsInfo
{
    int status;
    int low_batt;
    int dc_power;
    int ac_power;

    /**
     * This is the client side unmarshalling code
     * @return 0 on success
     *        -1 on failure
     */
    public int upsInfo_xdr(XDR xdr)
    {
        // All four fields are read as chars and widened to int, in this fixed order.
        status = xdr.xdr_char(xdr.xf, (char)0);
        if (xdr.m_error)
        {
            return -1;
        }
        low_batt = xdr.xdr_char(xdr.xf, (char)0);
        if (xdr.m_error) {
            return -1;
        }
        dc_power = xdr.xdr_char(xdr.xf, (char)0);
        if (xdr.m_error) {
            return -1;
        }
        ac_power = xdr.xdr_char(xdr.xf, (char)0);
        if (xdr.m_error) {
            return -1;
        }

        return 0;
    }

}
