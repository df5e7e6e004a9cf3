/*
 * Asks a host whether mirroring is enabled. The constructor creates and inits a dedicated N_clnt.
 * Each isMirrEnabled call builds a fresh private XDR request with no arguments and runs
 * rpc_isMirroringEnabled_1. A nonzero return becomes an NFApiException; otherwise the decoded flag
 * is returned.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class IsMirrEnabled {
    
    private class XDRisMirrEnabled extends XDR {
        
        public boolean m_enabled;
        
        public XDRisMirrEnabled() {            
        }
        
        public int XDR_Args() {
            // Nothing is encoded, so this fails only if m_error is already set.
            return m_error ? -1 : 0;
        }
        
        public int XDR_Resp() {
            // Only an exact 1 counts as enabled; 0, 2 or -1 all yield false.
            m_enabled = 1 == xdr_int(xf, 0);            
            return m_error ? -1 : 0;
        }
    }
    
    private N_clnt m_client;
    
    public IsMirrEnabled(String host) {
        m_client = new N_clnt(host);
        m_client.init(); 
    }
    
    public boolean isMirrEnabled() throws NFApiException {
        XDRisMirrEnabled isMirrEnabled = new XDRisMirrEnabled();
        int retstat = 0;
        if ((retstat = m_client.rpc_isMirroringEnabled_1(isMirrEnabled)) != 0) {
            throw new NFApiException(retstat);
        }
        return isMirrEnabled.m_enabled;
    }
}
