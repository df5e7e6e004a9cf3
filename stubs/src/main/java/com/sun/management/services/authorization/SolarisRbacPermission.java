/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. A named authorization.
 */
package com.sun.management.services.authorization;

import java.security.BasicPermission;

public class SolarisRbacPermission extends BasicPermission {

    public SolarisRbacPermission(String name) {
        super(name);
    }
}
