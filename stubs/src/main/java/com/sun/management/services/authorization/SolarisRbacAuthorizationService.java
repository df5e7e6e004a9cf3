/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. The "SolarisRbac" authorization service: there are no
 * system authorizations here, so a permission is granted only to a subject that signed in with a
 * role of that name, a role that the servlet container confirmed (see CliAuthenticator).
 */
package com.sun.management.services.authorization;

import com.sun.management.services.authentication.UserRolePrincipal;

import java.security.Permission;
import java.util.Iterator;

import javax.security.auth.Subject;

public class SolarisRbacAuthorizationService implements AuthorizationService {

    public boolean checkPermission(Subject subject, Permission permission)
        throws AuthorizationException {
        if (subject == null || permission == null) {
            return false;
        }
        Iterator principals = subject.getPrincipals(UserRolePrincipal.class).iterator();
        while (principals.hasNext()) {
            UserRolePrincipal principal = (UserRolePrincipal) principals.next();
            if (permission.getName().equals(principal.getRoleName())) {
                return true;
            }
        }
        return false;
    }
}
