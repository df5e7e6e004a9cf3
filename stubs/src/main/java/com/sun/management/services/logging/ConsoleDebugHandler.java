/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. The console log's debug handler: writes records
 * to the standard error stream.
 */
package com.sun.management.services.logging;

import java.util.logging.ConsoleHandler;

public class ConsoleDebugHandler extends ConsoleHandler {
}
