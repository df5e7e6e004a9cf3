/*
 * A managed object that pairs a user name with a role; the constructor rejects a missing name or
 * role, but setRole checks nothing.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.m1m2;

import com.sun.netstorage.array.mgmt.cfg.admin.business.Role;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

/**
 * One user name of the users file with its role; a user needs a name and a role.
 */
public class User extends CoreManagedObject implements UserInterface {

    private Role role;

    public User(String name, Role role) throws ConfigMgmtException {
        // A name made only of blanks is rejected, yet the name is stored untrimmed, so " admin "
        // keeps its spaces.
        if (name == null || name.trim().length() == 0) {
            throw new ConfigMgmtException("username.required", "Username is a required parameter");
        }
        if (role == null) {
            throw new ConfigMgmtException("user.role.required", "User role is a required parameter");
        }
        setName(name);
        this.role = role;
    }

    public Role getRole() {
        return role;
    }

    /**
     * Unlike the constructor, this accepts null and stores it.
     */
    public void setRole(Role role) {
        this.role = role;
    }
}
