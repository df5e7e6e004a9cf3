/*
 * Timeout failure that wraps the given text in a TimedOut result.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

class TelnetTimeoutException extends STCommunicationException {
    public TelnetTimeoutException(String arg) {
        super(new RSResultWithArgs.TimedOut(arg));
    }
}
