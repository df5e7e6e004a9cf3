package com.sun.netstorage.mgmt.service.notification.snmp;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * Contains needed information from the event to execute
 * SNMP or snmpNotify functionality.
 */

public class SnmpEventPayload implements Serializable {

    /**
     * All fields are strings so the payload can be filled from configuration text; the notifier
     * parses port and trap number itself.
     */
    private String snmpHost;
    private String snmpPort;
    private String community;
    private String trapNumber;
    /**
     * The notifier expects Integer keys and String values in this map, used as OID suffixes below
     * the base OID.
     */
    private TreeMap context;


    // Getter/Setter methods

    /**
     * Gets the snmpHost
     * @return the snmpHost.
     */
    public String getSnmpHost() {
        return snmpHost;
    }

    /**
     * Gets the snmpPort
     * @return the snmpPort.
     */
    public String getSnmpPort() {
        return snmpPort;
    }

    /**
     * Gets the community
     * @return the community.
     */
    public String getCommunity() {
        return community;
    }

    /**
     * Gets the trapNumber
     * @return the trapNumber.
     */
    public String getTrapNumber() {
        return trapNumber;
    }

    /**
     * Gets the context
     * @return the context.
     */
    public TreeMap getContext() {
        return context;
    }

    /**
     * Sets the snmpHost
     * @param snmpHost the snmpHost.
     */
    public void setSnmpHost(String snmpHost) {
        this.snmpHost = snmpHost;
    }

    /**
     * Sets the snmpPort
     * @param snmpPort the snmpPort.
     */
    public void setSnmpPort(String snmpPort) {
        this.snmpPort = snmpPort;
    }

    /**
     * Sets the community
     * @param community the community.
     */
    public void setCommunity(String community) {
        this.community = community;
    }

    /**
     * Sets the trapNumber
     * @param trapNumber the trapNumber.
     */
    public void setTrapNumber(String trapNumber) {
        this.trapNumber = trapNumber;
    }

    /**
     * Sets the context
     * @param context the context.
     */
    public void setContext(TreeMap context) {
        this.context = context;
    }
}
