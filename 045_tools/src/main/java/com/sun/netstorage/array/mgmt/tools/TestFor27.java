/*
 * Checks that a class can be fetched from a CIM object manager. It connects over cim-rmi to the
 * namespace in the first argument and requests the class named by the second argument, or
 * CIM_FCPort when there is none. It prints PASS and exits with 0 when a class comes back. It
 * prints FAIL and exits with 1 on a null result or any exception, closing the client first in each
 * case.
 */
package com.sun.netstorage.array.mgmt.tools;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.LocalUserPrincipal;
import javax.wbem.client.PasswordCredential;

public class TestFor27 {

    /*
     * For a given namespace and class this program will return success if the
     * class can be retrieved from the CIMOM.
     */
    public static void main(String[] args) throws CIMException {
        CIMClient cc = null;
        /*
         * Make sure they gave us a namespace and class
         */
        if (args.length < 1) {
            System.err.println("Usage: TestFor27 <namespace> [classname]");
            System.err.println("  without classname, CIM_FCPort is assumed.");
            System.exit(1);
        }

        String theClass = "CIM_FCPort";

        // Only exactly two arguments select a class; with three or more, the default CIM_FCPort is
        // still used.
        if (args.length == 2) {
            theClass = args[1];
        }

        try {
            // Set up the cim client
            CIMNameSpace cns = new CIMNameSpace();
            cns.setNameSpace(args[0]);

            cc = new CIMClient(cns, new LocalUserPrincipal(), new PasswordCredential(),
                                    "cim-rmi");




            CIMObjectPath cop = new CIMObjectPath(theClass);
            CIMClass c = cc.getClass(cop, false, true, false);

            if(c == null) {
                System.out.println("FAIL: null");
                if(cc != null) {
                    cc.close();
                }
                System.exit(1);
            } else {
                System.out.println("PASS.");
                if(cc != null) {
                    cc.close();
                }
                System.exit(0);
            }
	    } catch (Exception exp) {
            System.out.println("FAIL: exception " + exp.getMessage());
            if(cc != null) {
                cc.close();
            }
            System.exit(1);
        }
    }
}
