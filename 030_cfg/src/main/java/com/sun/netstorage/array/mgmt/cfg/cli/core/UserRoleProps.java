package com.sun.netstorage.array.mgmt.cfg.cli.core;

/**
 * The <B>UserRoleProps</B> is an abstract implementation
 * of the methods that all the User Role properties should have but without
 * success checks
 *
 */
public abstract class UserRoleProps
    extends BaseProps {
    //-------------------------------------------------------------------
    // Data Members
    //-------------------------------------------------------------------
    protected String _role = null;

    public void setRole(String role) {
        _role = role;
    }
}
