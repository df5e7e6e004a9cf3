/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Told when data can be sent, once the connection is made.
 */
package ipworks;

import java.util.EventObject;

public class TelnetReadyToSendEvent extends EventObject {

    public TelnetReadyToSendEvent(Object source) {
        super(source);
    }
}
