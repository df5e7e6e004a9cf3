/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. An authorization service checks a subject's
 * permission.
 */
package com.sun.management.services.authorization;

import java.security.Permission;

import javax.security.auth.Subject;

public interface AuthorizationService {

    boolean checkPermission(Subject subject, Permission permission) throws AuthorizationException;
}
