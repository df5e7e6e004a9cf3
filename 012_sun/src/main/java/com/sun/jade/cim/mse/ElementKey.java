package com.sun.jade.cim.mse;

import com.sun.jade.util.unittest.ClassTest;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Key whose equality and hash come from its string alone, so keys built from the same string are
 * interchangeable.
 */
public class ElementKey
    implements Serializable {

    /**
     * Shared across all instances in this JVM; only getIndex touches it.
     */
    private static int index = 0;
    private String key = "";

    /**
     * Construct an Element Key
     */

    public ElementKey() {

	key = getIndex();

	/* Add IP address of local host to guarantee uniqueness */

	try {
	    // If the local host lookup fails, the key is just the counter followed by the time.
	    key += "_" + InetAddress.getLocalHost().getHostAddress();
	} catch (UnknownHostException unknownHost) {
			// If we fail to get 'localhost' that's fine... 
			// we'll just end up with something that is
			// still neat and shortish
	
	}

	/* Add the time to garantee uniqueness between JVMs */

	key += Long.toString(System.currentTimeMillis());
    }

    /**
     * Construct an Element Key from an existing key
     */

    public ElementKey(String k) {
		key = k;
    }

    /**
     * Construct an Element Key from an Object
     */

    public ElementKey(Object o) {
		// Takes the other object's toString; passing another ElementKey copies its key string. A
		// null argument throws.
		key = o.toString();
    }

    /**
     * Keys are equal when their key strings are equal
     */

    public boolean equals(Object o) {

		if (!(o instanceof ElementKey)) {
			return false;
		}

		ElementKey key1 = (ElementKey) o;

		return key.equals(key1.key);

    }

    /**
     * Synchronized method to generate an index
     */

    private static synchronized String getIndex() {
		// Pre-increment, so the first key starts at 1; synchronized so concurrent constructors
		// never share an index.
		return Integer.toString(++index);
    }

    /**
     * toString of element key
     */

    public String toString() {
		return key;
    }

    /**
     * hashCode for element key
     */

    public int hashCode() {
		return key.hashCode();
    }

    /**
     * ElementKey Unit Tests
     */
    
    public static class Test
	extends ClassTest {
	
    	public void test()
			throws Exception {
			ElementKey key1 = new ElementKey();
			assertCondition(verifySerialization(key1));
			ElementKey key2 = new ElementKey(key1);
			assertEquals(key2, key1);
			ElementKey key3 = new ElementKey(key2.toString());
			assertEquals(key3, key2);
		}
		
    }

}
