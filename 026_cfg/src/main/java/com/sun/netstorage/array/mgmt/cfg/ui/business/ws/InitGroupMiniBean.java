package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

/**
 * An initiator group bound to a volume group, with the access of the binding.
 */
public class InitGroupMiniBean {

    private String name;
    private String permissions;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }
}
