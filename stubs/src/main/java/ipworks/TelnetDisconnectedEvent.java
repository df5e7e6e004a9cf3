/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Told when the connection is closed, by either side.
 */
package ipworks;

import java.util.EventObject;

public class TelnetDisconnectedEvent extends EventObject {
    /** 0 for a connection closed in order. */
    public int statusCode;
    public String description;

    public TelnetDisconnectedEvent(Object source, int statusCode, String description) {
        super(source);
        this.statusCode = statusCode;
        this.description = description;
    }
}
