/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Told when the remote host sends a telnet command other than an option negotiation.
 */
package ipworks;

import java.util.EventObject;

public class TelnetCommandEvent extends EventObject {
    /** The telnet command received (a byte after IAC). */
    public int commandCode;

    public TelnetCommandEvent(Object source, int commandCode) {
        super(source);
        this.commandCode = commandCode;
    }
}
