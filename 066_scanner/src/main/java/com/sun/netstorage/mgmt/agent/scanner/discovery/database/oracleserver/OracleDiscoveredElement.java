/*
 * Holds one tnsnames.ora entry as strings that start empty, so a getter never returns null;
 * setters ignore a null argument and keep the old value. The entry becomes valid once both host
 * name and SID are non-empty, whichever of the two setters runs second.
 */
package com.sun.netstorage.mgmt.agent.scanner.discovery.database.oracleserver;

public class OracleDiscoveredElement {
    private String hostName = "";
    private String fullyQualifiedHostName = "";
    private String alias = "";
    private String port = "";
    private String sid = "";

    /**
     * Only ever set to true, never reset, so clearing the host or SID later leaves a valid entry
     * valid.
     */
    private boolean bIsValid = false;

    public void setHostName(String hostname) {
        if (null == hostname) return;

        hostName = hostname;
        if (hostName.length() != 0 && getSID().length() != 0)
            bIsValid = true;
    }

    public void setAlias(String alias) {
        if (null == alias) return;

        this.alias = alias;
    }

    public void setSID(String sid) {
        if (null == sid) return;

        this.sid = sid;
        if (this.sid.length() != 0 && getHostName().length() != 0)
            bIsValid = true;
    }

    public void setPort(String port) {
        if (null == port) return;

        this.port = port;
    }

    public void setFullyQualifiedHostName(String hostname) {
        if (null == hostname) return;

        this.fullyQualifiedHostName = hostname;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAlias() {
        return alias;
    }

    public String getSID() {
        return sid;
    }

    public String getPort() {
        return port;
    }

    public String getFullyQualifiedHostName() {
        return fullyQualifiedHostName;
    }

    public boolean isValid() {
        return bIsValid;
    }
};
