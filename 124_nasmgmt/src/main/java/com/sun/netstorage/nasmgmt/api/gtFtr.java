package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Reads a 64-bit feature mask sent as two 32-bit ints, the high word first.
 */
class gtFtr  extends  XDR	{
    public long features;
    public int result;

    public gtFtr()
    {
    }

    public int XDR_Args()
    {
            return 0;
    }

    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;

            // A negative result sends no mask, and features stays 0.
            if (result < 0)
                return 0;

            features = xdr_int(xf, 0); // get the high order portion
            if (m_error)
                    return -1;

            features = (features << 32); // Left shift by 32 bits

            // The mask keeps the low word unsigned. For example, high 1 and low -1 give
            // 0x1FFFFFFFF.
            features |= ((xdr_int(xf, 0)) & 0xffffffffL); // get the low order 32 bits, with MSB of them being 0's
            if (m_error)
                   return -1;

            return 0;
    }
}
