/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Told when the remote host sends WONT for an option.
 */
package ipworks;

import java.util.EventObject;

public class TelnetWontEvent extends EventObject {
    /** The option that the remote host refuses to use. */
    public int optionCode;

    public TelnetWontEvent(Object source, int optionCode) {
        super(source);
        this.optionCode = optionCode;
    }
}
