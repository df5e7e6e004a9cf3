/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Told of everything that happens on the connection.
 */
package ipworks;

import java.util.EventListener;

public interface TelnetEventListener extends EventListener {
    void command(TelnetCommandEvent event);
    void connected(TelnetConnectedEvent event);
    void dataIn(TelnetDataInEvent event);
    void disconnected(TelnetDisconnectedEvent event);
    void doDo(TelnetDoDoEvent event);
    void dont(TelnetDontEvent event);
    void error(TelnetErrorEvent event);
    void readyToSend(TelnetReadyToSendEvent event);
    void subOption(TelnetSubOptionEvent event);
    void will(TelnetWillEvent event);
    void wont(TelnetWontEvent event);
}
