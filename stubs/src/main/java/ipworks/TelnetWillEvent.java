/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Told when the remote host sends WILL for an option.
 */
package ipworks;

import java.util.EventObject;

public class TelnetWillEvent extends EventObject {
    /** The option that the remote host offers to use. */
    public int optionCode;

    public TelnetWillEvent(Object source, int optionCode) {
        super(source);
        this.optionCode = optionCode;
    }
}
