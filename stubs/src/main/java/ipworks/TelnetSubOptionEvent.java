/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Part of the listener interface; the commons-net client handles sub-negotiation itself (it takes part only for options it has a handler for, and it has none here), so this is never told.
 */
package ipworks;

import java.util.EventObject;

public class TelnetSubOptionEvent extends EventObject {

    public TelnetSubOptionEvent(Object source) {
        super(source);
    }
}
