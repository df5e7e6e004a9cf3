package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.SystemConfiguration;

/**
 * Bean for StorEdge_RM_AgentConnection, the connection parameter of an agent infrastructure
 * (ESMOM, ARPS, indication server), tied to it by CIM_ConfigurationForSystem and handed to the
 * scanners that need it; keys come from CIM_SystemConfiguration.
 */
public class RM_AgentConnection extends SystemConfiguration {

    public RM_AgentConnection(Delphi delphi) {
        this("StorEdge_RM_AgentConnection", delphi);
    }

    public RM_AgentConnection() {
        this("StorEdge_RM_AgentConnection", null);
    }

    protected RM_AgentConnection(String className, Delphi delphi) {
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * The URL the agent is reached at, as the scanners read it ("FullURL").
     */
    public String getFullURL() {
        return (String) getProperty("FullURL");
    }

    public void setFullURL(String value) throws DelphiException {
        setProperty("FullURL", value);
    }

    public String getUsername() {
        return (String) getProperty("Username");
    }

    public void setUsername(String value) throws DelphiException {
        setProperty("Username", value);
    }

    public String getPassword() {
        return (String) getProperty("Password");
    }

    public void setPassword(String value) throws DelphiException {
        setProperty("Password", value);
    }
}
