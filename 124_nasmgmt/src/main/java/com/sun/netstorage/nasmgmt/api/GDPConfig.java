/*
 * Decodes a reply into a fixed table of entries and their paths: XDR_Args sends no arguments, and
 * XDR_Resp reads a result code and then, unless it is negative, MAX_LUNS entries. Each read is
 * followed by an m_error check, so decoding stops at the first failure and returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class GDPConfig extends XDR
{
    static public final int MAX_PATHS = 8;
    static public final int MAX_LUNS = 64;

    static public final int DRPATH_UP = 1;
    static public final int DRPATH_SELECTED = 2;
    static public final int DRPATH_PRIMARY = 4;

    public class DrPath
    {
        public int hba;
        public int sid;
        public int status;
    }

    public class pathInfo
    {
        public int dasdId;
        public String lunName;
        public String volInfo;

        public DrPath[] drPath;

        public pathInfo(int numPaths)
        {
            drPath = new DrPath[numPaths];
        }
    }

    public int result;
    /**
     * Slots stay null until XDR_Resp fills them; a negative result leaves every slot null.
     */
    public pathInfo[] PI = new pathInfo[MAX_LUNS];


    /**       
     * Default Constructor
     *
     */
    public GDPConfig() {}


    public int XDR_Args()
    {
        return(0);
    }

    public int XDR_Resp()
    {
        int numpaths=0;

        result = this.xdr_int(xf,0);

        if (m_error)
            return (-1);
        
        // A negative result means no entries follow, so this returns 0, not -1.
        if (result < 0)
        {
            // No luns
            return(0);
        }

        // Always reads MAX_LUNS entries whatever result holds: 64 × (one int, two strings, 8 × 3
        // ints).
        for(int i=0;i<MAX_LUNS;i++)
        {
            PI[i]=new pathInfo(MAX_PATHS);

            PI[i].dasdId=this.xdr_int(xf,0);
            if (m_error)
            {
                return (-1);
            }

            PI[i].lunName=this.xdr_string(xf,null);
            if (m_error)
            {
                return (-1);
            }

            PI[i].volInfo=this.xdr_string(xf,null);
            if (m_error)
            {
                return (-1);
            }

            // The hba, sid, status order must match the sender's layout.
            for (int j=0;j<MAX_PATHS;j++)
            {
                PI[i].drPath[j]=new DrPath();

                PI[i].drPath[j].hba=this.xdr_int(xf,0);
                if (m_error)
                {
                    return (-1);
                }
                PI[i].drPath[j].sid=this.xdr_int(xf,0);
                if (m_error)
                {
                    return (-1);
                }
                PI[i].drPath[j].status=this.xdr_int(xf,0);
                if (m_error)
                {
                    return (-1);
                }
            }
        }

        return 0;
    }

}
