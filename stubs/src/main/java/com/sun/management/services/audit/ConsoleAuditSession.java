/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. An audit session of one signed-in user.
 */
package com.sun.management.services.audit;

public abstract class ConsoleAuditSession {

    private final String type;

    protected ConsoleAuditSession(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
