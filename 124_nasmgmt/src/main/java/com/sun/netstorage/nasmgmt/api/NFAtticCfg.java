package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * A class to access the checkpoint attic configuration of the NAS appliance.
 * Enable and disable checkpoint attic on a per volume basis.
 *
 */
public class NFAtticCfg
{
    /**
     * Volume name length limit. No method in this class checks names against it.
     */
    public static final int VOL_MAX_NAME_LEN = 48;

    // Constructor -------------------------------------------------------------

    /**
     * Construct the client-side view of this attic by creating an N_clnt.
     */
    public
    NFAtticCfg (String host) {
        m_client = new N_clnt (host);
        m_client.init();
    }

    // Public methods ----------------------------------------------------------

    /**
     * Get the Attic configuration for the specified volume
     *
     * @return true if attic is enabled, false if not.
     *
     * @throws NFApiException 
     */
    public boolean
    getAtticCfg(String volName)
               throws NFApiException
    {
        XDRgetAtticCfg  xdr = new XDRgetAtticCfg (volName);
        int             retval;
        
        retval = m_client.rpc_getAtticConfig_1 (xdr);

        if (retval < 0)
        {
            throw new NFApiException(retval);
        }

        return ((retval == 1) ? true : false);
    }

    /**
     * Enable or disable the attic for the specified volume
     *
     * @throws NFApiException 
     */
    public void
    setAtticCfg(String volName, boolean bVal)
               throws NFApiException
    {
        XDRsetAtticCfg  xdr = new XDRsetAtticCfg (volName, bVal);
        int             retval;
        
        retval = m_client.rpc_setAtticConfig_1 (xdr);
        if (0 != retval)
        {
            throw new NFApiException(retval);
        }
    }
    
// Private variables -------------------------------------------------------

    // This is our handle to the remote procedures.
    private N_clnt m_client;

// Private Inner Classes ---------------------------------------------------

    /**
     * Get the attic state for a particular volume
     */
    private class XDRgetAtticCfg extends XDR
    {
        // _args
        private String  m_volName;
        
        // _resp
        private int     m_result;

        // constructor -------------------------------------------------------
        
        public XDRgetAtticCfg (String name)
        {
            m_volName = name;
        }

        // Methods -----------------------------------------------------------
        
        public int XDR_Args ()
        {
            // volName
            xdr_string (xf, m_volName);
            
            // Only the shared error flag is checked, so a failure while encoding the string shows
            // up here.
            return (m_error ? -1 : 0);
        }

        public int XDR_Resp ()
        {
            m_result = xdr_int (xf, 0);
            
        	return (m_error ? -1 : m_result);
        }
    }
    

    /**
     * Enable or disable the "attic" for a particular volume.
     */
    private class XDRsetAtticCfg extends XDR
    {
        // _args
        private String  m_volName;
        private boolean m_enable;
        
        // _resp
        private int     m_result;

        // constructor -------------------------------------------------------
        
        public XDRsetAtticCfg (String name, boolean enabled)
        {
            m_volName = name;
            m_enable  = enabled;
        }

        // Methods -----------------------------------------------------------
        
        public int XDR_Args ()
        {
            // volName
            xdr_string (xf, m_volName);

            // value
            xdr_int (xf, (m_enable ? 0x1 : 0x0));
            
            return (m_error ? -1 : 0);
        }

        public int XDR_Resp ()
        {
            m_result = xdr_int (xf, 0);
            
        	return (m_error ? -1 : m_result);
        }
    }

}
