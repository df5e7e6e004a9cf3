/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Told when the remote host sends DO for an option.
 */
package ipworks;

import java.util.EventObject;

public class TelnetDoDoEvent extends EventObject {
    /** The option that the remote host asks this side to use. */
    public int optionCode;

    public TelnetDoDoEvent(Object source, int optionCode) {
        super(source);
        this.optionCode = optionCode;
    }
}
