/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. The console's debug trace.
 */
package com.sun.management.services.common;

public interface DebugTrace {

    void enableTrace(int level);

    void disableTrace();

    void trace(int level, String message, String className, String methodName, Throwable t);
}
