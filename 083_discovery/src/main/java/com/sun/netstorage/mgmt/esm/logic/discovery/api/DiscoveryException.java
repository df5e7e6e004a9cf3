/*
 * Checked exception for discovery failures that carries only a text message; the nested test
 * builds one, passes it to verifySerialization, and checks that getMessage returns the same text.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.api;

import com.sun.jade.util.unittest.ClassTest;

public class DiscoveryException extends Exception {
    /**
     * sccs version string
     */
    public static final String sccs_id =
            "@(#)DiscoveryException.java\t1.3 04/21/03 SMI";


    /**
     * The message passed to Exception is the only state this class holds.
     */
    public DiscoveryException(String msg) {
        super(msg);
    }

    public static class Test extends ClassTest {
        public void test() throws Exception {
            String err = "error";
            DiscoveryException e1 = new DiscoveryException(err);
            verifySerialization(e1);
            assertEquals(err, e1.getMessage());
        }
    }
}
