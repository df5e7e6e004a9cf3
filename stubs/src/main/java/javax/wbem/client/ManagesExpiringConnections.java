/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * ManagesExpiringConnections: a client whose connection may expire.
 */
package javax.wbem.client;

public interface ManagesExpiringConnections {

    ExpiringConnection getExpiringConnection();
}
