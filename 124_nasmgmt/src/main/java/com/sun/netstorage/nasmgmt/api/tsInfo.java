package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class unmarshalls temperature sensor information.
 */

class tsInfo
{
    int status;
    int otwarn;
    int temperature;

    /**
     * This is the client side unmarshalling code
     * @return 0 on success
     *        -1 on failure
     */
    public int tsInfo_xdr(XDR xdr)
    {
        // The two status bytes are read as chars and widened to int. The temperature follows as a
        // full int, so the order matters.
        status = xdr.xdr_char(xdr.xf, (char)0);
        if (xdr.m_error)
        {
            return -1;
        }

        otwarn = xdr.xdr_char(xdr.xf, (char)0);
        if (xdr.m_error)
        {
            return -1;
        }

        temperature = xdr.xdr_int(xdr.xf, 0);
        if (xdr.m_error)
        {
           return -1;
        }

        return 0;
    }

}
