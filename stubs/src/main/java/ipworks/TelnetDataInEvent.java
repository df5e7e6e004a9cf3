/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Told when data arrives from the remote host.
 */
package ipworks;

import java.util.EventObject;

public class TelnetDataInEvent extends EventObject {
    /** The bytes received, with the telnet commands taken out. */
    public byte[] text;

    public TelnetDataInEvent(Object source, byte[] text) {
        super(source);
        this.text = text;
    }
}
