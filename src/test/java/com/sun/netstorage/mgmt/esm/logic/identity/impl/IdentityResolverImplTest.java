/*
 * Each test gets a fresh database with two elements in its identity table and a type row, plus the
 * resolver's shipped settings. The resolver is built from a properties object that names that
 * file, then asked to map one identity of an element to its others, to compare identities, to
 * count matches and to give the type.
 */
package com.sun.netstorage.mgmt.esm.logic.identity.impl;

import java.util.Properties;

import junit.framework.TestCase;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.component.trace.StdTrace;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

/**
 * The identity resolver built as the container builds it (population/transient.xml), with the
 * shipped settings of container/esm, on a PostgreSQL database of its own made with the shipped
 * identity.sql.
 */
public class IdentityResolverImplTest extends TestCase {

    private PrivatePostgres db;

    protected void setUp() throws Exception {
        db = new PrivatePostgres(new String[] {"identity.sql"});
        db.execute("INSERT INTO identity VALUES ('7', 'dbid', '7'), ('7', 'hostname', 'testhost.example'),"
                   + " ('7', 'ipv4', '192.0.2.7'), ('9', 'dbid', '9'), ('9', 'hostname', 'other.example');"
                   + " INSERT INTO type VALUES (7, 'array', 'SUN', 'T3')");
        db.ship("IdentityResolver.properties");
        StdTrace.initialize(new Properties());
    }

    protected void tearDown() throws Exception {
        db.stop();
    }

    public void testResolvesIdentitiesOfOneElement() throws Exception {
        Properties p = new Properties();
        p.setProperty("propertiesFilename", "IdentityResolver.properties");
        IdentityResolverImpl resolver = new IdentityResolverImpl(p);

        Identity host = new Identity("testhost.example", IdentityType.HOSTNAME);
        Identity ip = new Identity("192.0.2.7", IdentityType.IPV4);
        assertEquals(new Identity("7", IdentityType.DBID),
                     resolver.getAlternateIdentifier(ip, IdentityType.DBID));
        assertEquals(ip, resolver.getAlternateIdentifiers(host)[0].get(IdentityType.IPV4)[0]);
        assertTrue(resolver.isEqual(host, ip));
        // other.example belongs to element 9, so it is not equal to a host name of element 7.
        assertFalse(resolver.isEqual(host, new Identity("other.example", IdentityType.HOSTNAME)));
        // Only element 7 has this host name, so exactly one entity matches.
        assertEquals(1, resolver.getNumMatchingEntities(host));
        assertEquals(DeviceFlavor.ARRAY,
                     resolver.getType(new Identity("7", IdentityType.DBID)).getFlavor());
        try {
            // 666 appears in no row, so the resolver throws UnknownIdentity rather than returning
            // an empty result.
            resolver.getAlternateIdentifiers(new Identity("666", IdentityType.DBID));
            fail();
        } catch (IdentityException.UnknownIdentity expected) {
        }
    }
}
