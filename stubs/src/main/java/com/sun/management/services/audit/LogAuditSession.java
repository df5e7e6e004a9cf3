/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. The default audit session of the console:
 * it keeps its audit type; the records go to the console log.
 */
package com.sun.management.services.audit;

public class LogAuditSession extends ConsoleAuditSession {

    public LogAuditSession(String type) {
        super(type);
    }
}
