/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * ExpiringConnection: a client connection that closes after a time without calls.
 */
package javax.wbem.client;

public interface ExpiringConnection {

    void setTimeout(int millis);
}
