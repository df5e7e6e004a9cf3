/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * Thrown when a telnet operation fails; the message of a failure from the network is the
 * failure's own toString(), e.g. "java.net.UnknownHostException: name".
 */
package ipworks;

public class IPWorksException extends Exception {
    public IPWorksException(String message) {
        super(message);
    }
}
