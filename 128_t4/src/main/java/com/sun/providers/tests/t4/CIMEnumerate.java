/*
 * Prints every instance of the class named by the single extra argument, one toString per line.
 * The path is built from the class name alone, so all instances of that class are listed; a
 * CIMException from the server reaches main, which prints it and exits with status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class CIMEnumerate extends CIMTesterBase {
    
    public String extraArgs() {
        return "<classname>";
    }
    
    public static void main(String[] args) {
        try {
            new CIMEnumerate(args);
        } catch (CIMException e) {
            System.err.println("FAILED "+e.getMessage() );
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMEnumerate(String[] args) throws CIMException {
        super(args);
        if (args.length != baseArgs() + 1) {
            usage();
            System.exit(1);
        }
        
        CIMObjectPath cop = new CIMObjectPath(args[baseArgs()]);

        // Now get the data we're looking for.
        Enumeration results = client.enumerateInstances(cop, true, false, true, true, null);
        CIMInstance ci;
        while (results.hasMoreElements()) {
            ci = (CIMInstance) results.nextElement();
            // A null element yields the error line, while an enumeration with no elements prints
            // nothing at all.
            if (ci != null) {
                System.out.println(ci);
            } else {
               System.err.println("ERROR: No instances found.");
            }
        }
    }
}
