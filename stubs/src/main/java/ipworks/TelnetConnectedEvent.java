/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Told when the connection to the remote host is made.
 */
package ipworks;

import java.util.EventObject;

public class TelnetConnectedEvent extends EventObject {
    /** 0 when the connection was made. */
    public int statusCode;
    public String description;

    public TelnetConnectedEvent(Object source, int statusCode, String description) {
        super(source);
        this.statusCode = statusCode;
        this.description = description;
    }
}
