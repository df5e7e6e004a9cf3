/*
 * Replacement for org.apache.naming.JndiPermission of Tomcat 4.1.36's naming package, which no
 * served version of it (tomcat:naming-common 4.1.31) holds: the permission to read a web
 * application's resources by name, that Catalina's WebappClassLoader grants them.
 */
package org.apache.naming;

import java.security.BasicPermission;

public final class JndiPermission extends BasicPermission {

    public JndiPermission(String name) {
        super(name);
    }
}
