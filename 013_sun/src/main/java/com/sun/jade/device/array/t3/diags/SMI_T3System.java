/*
 * Represents a T3 array as an NWS_StorageSystem named by the address given to the constructor; the
 * nested Test only checks that construction with a null address does not throw.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.cim.nws.NWS_StorageSystem;
import com.sun.jade.util.unittest.UnitTest;

/**
 *
 *
 *  @version     1.4 09/13/01
 *
 */
public class SMI_T3System extends NWS_StorageSystem {

    private static final String sccs_id = "@(#)SMI_T3System.java\t1.4 09/13/01 SMI";

    /* Constructor. */
    public SMI_T3System(String ipAddr) {
      setName(ipAddr);
    }


    ///////////////
    //
    // Regression test.
    //
    public static class Test extends UnitTest {
        public void testCreator() {
	      new SMI_T3System(null);
          
        }
    }

}
