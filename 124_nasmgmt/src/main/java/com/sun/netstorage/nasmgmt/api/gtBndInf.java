/*
 * Sends a name string when one is given. It then reads a status and, when that status is 0, up to
 * ten text lines into value.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtBndInf extends XDR	{
        String[] value;
        int result;
        String chName;

    public gtBndInf()
    {
        chName = null;
    }

    public gtBndInf(String chName)
    {
        this.chName = chName;
    }
    public int XDR_Args()
    {
            // With the no-argument constructor chName is null, so nothing is sent and the request
            // carries no arguments.
            if (chName != null)
            {
                if (xdr_string(xf, chName)==null)
                            return -1;
            }

    return 0;
    }


    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;
            // The method still returns 0 here, with value left null.
            if (result != 0) // Failure.
                return 0;
            // At most 10 lines are read; a missing or empty line ends the list.

            value = new String[10];
            int i=0;
            for (i=0; i < 10; i++)
            {
                value[i]=xdr_string(xf, null);
                // For three lines followed by an empty one, value[0] to value[2] hold text,
                // value[3] is "" and value[4] to value[9] stay null.
                if ((value[i] == null) || (value[i].length() == 0))
                {
                    value[i] = new String("");
                    break;
                }
            }

            return 0;
    }

}
