package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * One firewall rule: a service, its port, a direction and whether traffic is allowed.
 */
public interface FirewallRuleInterface {
    /**
     * Gets the direction of the Firewall rule.
     */
    public String getDirection();

    /**
     * Gets the status of the Firewall rule.
     * @return true/false
     *
     */
    public boolean isOpen();

    /**
     * Get the port number of the Firewall rule.
     * @return port number
     */
    public int getPort();

    /**
     * Sets the status of the Firewall rule
     *
     */
    public void setOpen(boolean status);

    /**
     * Get the service name of the Firewall rule.
     * @return Service name
     */
    public String getServiceName();

    /**
     * Whether the rule is read-only
     */
    public boolean isReadOnly();

    /**
     * Saves the details
     */
    public void save() throws ConfigMgmtException;
}
