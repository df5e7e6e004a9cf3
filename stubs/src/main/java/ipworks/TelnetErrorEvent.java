/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Told when reading from the connection fails.
 */
package ipworks;

import java.util.EventObject;

public class TelnetErrorEvent extends EventObject {
    public String description;

    public TelnetErrorEvent(Object source, String description) {
        super(source);
        this.description = description;
    }
}
