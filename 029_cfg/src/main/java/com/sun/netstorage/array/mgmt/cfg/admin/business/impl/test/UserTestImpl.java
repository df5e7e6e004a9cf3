package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.admin.business.Role;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserInterface;

/**
 * A user of the test user administration (UserRoleAdminTestImpl): a name and a role, in memory.
 */
public class UserTestImpl implements UserInterface {

    private final String name;
    private Role role;

    public UserTestImpl(String name, Role role) {
        this.name = name;
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
