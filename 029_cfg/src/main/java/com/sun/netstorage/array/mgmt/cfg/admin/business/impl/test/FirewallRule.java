package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallRuleInterface;

/**
 * Test stub: read-only, incoming, closed by default, with no service name.
 */
public class FirewallRule implements FirewallRuleInterface {

    private int port = 0;
    private String direction = null;
    private boolean open = false;
    private String serviceName = null;


    /**
     * Constructor
     *
     * @param     port int
     */
    public FirewallRule(int port) {
        // Assigns the field to itself, so open stays false.
        this.open = open;
        this.port = port;
        this.direction = "incoming";

    }

    /**
     * Returns the port
     *
     * @return  int
     */
    public int getPort() {
        return port;
    }

    /**
     * Returns the direction
     *
     * @return  String
     */
    public String getDirection() {
        return direction;
    }

    /**
     * Returns true if open false if not.
     *
     * @return  boolean
     */
    public boolean isOpen() {
        return open;
    }

    /**
     * Set the open flag
     *
     * @param open boolean flag  true if open false if not.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Returns the service name
     *
     * @return  String
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Returns true if Read Only
     *
     * @return  boolean
     */
    public boolean isReadOnly() {
        // Always true here, even though setOpen changes the flag.
        return true;
    }

    /**
     * Save or commit or apply any changes.
     */
    public void save() {
    }
}
