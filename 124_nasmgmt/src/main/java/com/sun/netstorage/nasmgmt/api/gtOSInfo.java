package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Sends the selector which and reads back model, version, build, serial number, manufacturer and a
 * 64-bit capability mask.
 */
class gtOSInfo extends XDR	{
        public int result;
       public  String modelName;
       public   String modelNo;
       public   int verMajor;
       public   int verMinor;
       public   int buildNo;
       public   int maintLevel;
       public   String serialNo;
       public   String manufacturer;
       public   long capabilities;

        private int which;

    public gtOSInfo(int which)
    {
        this.which = which;
    }

    /**
     *  XDR arguments will be pushed in to the xdr stream from here
     */
    public int XDR_Args()
    {
            if (xdr_int(xf,which) < 0)
                    return -1;

    return 0;
    }

    /**
     *  XDR response will be got from the xdr stream  in to this class
     */
    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;

           // A negative result ends the reply early with success, and every field below keeps its
           // default.
           if (result < 0)
               return 0;

            modelName = xdr_string(xf, null);
            if (m_error)
                    return -1;
            // This repeats the check above; it has no further effect.
            if (m_error)
                    return -1;

            modelNo = xdr_string(xf, null);
            if (m_error)
                return -1;
            // The version fields arrive in order: major, minor, build, then maintenance level.
            // Reordering the reads would misassign them.
            verMajor = xdr_int(xf, 0);
            if (m_error)
                    return -1;
            verMinor = xdr_int(xf, 0);
            if (m_error)
                    return -1;
            buildNo = xdr_int(xf, 0);
            if (m_error)
                    return -1;
            maintLevel = xdr_int(xf, 0);
            if (m_error)
                    return -1;
            serialNo = xdr_string(xf, null);
            if (m_error)
                return -1;
            manufacturer = xdr_string(xf, null);
            if (m_error)
                return -1;

            // The capability mask is sent as two ints with the high word first, just like in
            // gtFtr.
            capabilities = xdr_int(xf, 0); // get the high order portion
            if (m_error)
                    return -1;

            capabilities = (capabilities << 32); // Left shift by 32 bits

            // Masking keeps the low word from sign-extending. For example, high 0 and low -1 give
            // 0xFFFFFFFF rather than -1.
            capabilities |= ((xdr_int(xf, 0)) & 0xffffffffL); // get the low order 32 bits, with MSB of them being 0's
            if (m_error)
                return -1;



            return 0;
    }
}
