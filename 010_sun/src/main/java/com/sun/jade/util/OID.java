package com.sun.jade.util;

import com.sun.jade.util.unittest.ClassTest;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * An unique identifier, typically used as a primary key in a
 * hashtable.  The</code> equals</code> and </code>hashCode</code>
 * methods are overloaded to perform a value comparisson for these objects.
 */

public class OID implements Serializable {

    /**
     * Generates a fresh key combining host address, counter and time.
     */
    public OID() {
        key = getKey();
    }

    public OID(String key) {
        this.key = key;
    }

    /**
     * Use the String rep of the object as the OID
     */
    public OID(Object object) {
        // A null object throws here.
        key = object.toString();
    }

    /**
     * Equality and hashing use only the key string, so OIDs built from equal strings are
     * interchangeable.
     */
    public boolean equals(Object c) {
        if (!(c instanceof OID)) {
            return false;
        }

        OID key = (OID)c;

        return this.key.equals(key.key);
    }

    /**
     * Get a uniqe OID index local to this class
     */
    private static int index = 0;

    /**
     * Synchronized so concurrent callers never get the same counter value. The counter is per
     * class loader and restarts with the JVM.
     */
    private static synchronized String getIndex() {
        index++;
        return Integer.toString(index);
    }

    /**
     * Return a string representation of the OID
     */
    public String toString() {
        return key;
    }

    public int hashCode() {
        return key.hashCode();
    }

    /**
     * Get a newly allocated unique key
     */
    public static String getKey() {
        String key = getIndex();

        try {
            // Include the host address as a component of the key
            key = new StringBuffer()
                .append(InetAddress.getLocalHost().getHostAddress())
                .append("_")
                .append(key)
                .append("_")
                .toString();
        } catch (UnknownHostException e) {
            // Ignored; the key is built without the host address.
        }

        return new StringBuffer()
            .append(key)
            .append(Long.toString(System.currentTimeMillis()))
            .toString();
    }

    private String key = "";

    /**
     * The test class for this object.
     */

    public static class Test extends ClassTest {
        public Test() {}

        public void test() throws Exception {
            OID oid = new OID();

            assertCondition(verifySerialization(oid));

            // Wraps via toString, so the copy equals the source.
            OID oid2 = new OID(oid);

            assertEquals(oid2, oid);
            assertEquals(new OID(oid2.toString()), oid2);
        }
    }
}
