/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. A signed-in user acting in a role.
 */
package com.sun.management.services.authentication;

public class UserRolePrincipal extends UserPrincipal {

    private final String userName;
    private final String roleName;

    public UserRolePrincipal(String userName, String roleName) {
        super(roleName == null ? userName : userName + ":" + roleName);
        this.userName = userName;
        this.roleName = roleName;
    }

    public String getUserName() {
        return userName;
    }

    public String getRoleName() {
        return roleName;
    }
}
