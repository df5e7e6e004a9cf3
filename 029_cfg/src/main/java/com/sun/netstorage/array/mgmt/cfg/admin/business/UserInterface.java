package com.sun.netstorage.array.mgmt.cfg.admin.business;

/**
 * An interface to set the system users attributes
 */
public interface UserInterface {
    /**
     * A system user whose role can be changed. The name is read-only.
     */
    public String getName();

    public Role getRole();

    public void setRole(Role role);
} // end interface
