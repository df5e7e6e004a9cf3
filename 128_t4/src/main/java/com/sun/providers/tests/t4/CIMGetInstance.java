/*
 * Fetches and prints one instance, given its full object path as the only extra argument. If the
 * fetch fails, the tool prints the path it tried along with the exception and exits with status 1,
 * so the path string can be checked. The catch in main covers CIMExceptions raised earlier, such
 * as from the base-class constructor.
 */
package com.sun.providers.tests.t4;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class CIMGetInstance extends CIMTesterBase {
    
    public String extraArgs() {
        return "<objectPath>";
    }
    
    public static void main(String[] args) {
        try {
            new CIMGetInstance(args);
        } catch (CIMException e) {
            System.err.println("FAILED " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMGetInstance(String[] args) throws CIMException {
        super(args);
        if (args.length != baseArgs() + 1) {
            usage();
            System.exit(1);
        }
        CIMObjectPath cop = new CIMObjectPath(args[baseArgs()]);
        try {
         CIMInstance results = client.getInstance(cop, false, true, true, null);
            System.out.println(results);
        } catch (CIMException e) {
            System.err.println("FAILED: object path was...");
            System.err.println(cop);
            System.err.println(e);
            e.printStackTrace();
            System.exit(1);
        }
    }
}
