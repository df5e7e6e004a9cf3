/*
 * Connects as the local user over RMI to a fixed CIM namespace, builds a new logging-info instance
 * carrying the requested level, and submits it with createInstance. main requires exactly one
 * argument, passes it to modify, and exits with status 1 on a CIMException.
 */
package com.sun.netstorage.array.mgmt.tools;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;

import org.wbemservices.wbem.client.security.LocalPasswordCredential;
import org.wbemservices.wbem.client.security.LocalUserPrincipal;

public class ChangeLogLevel {
    /**
     * Every call to modify connects to this namespace, whatever the caller.
     */
    private static String ourNamespace = "//root//se6x20";

    public static void main(String[] args) {
        if (args.length != 1) {
            System.err.println("Usage: ChangeLogLevel <debug|info|warning|error|fatal>");
            System.exit(1);
        }
        try {
            modify(args[0]);
        } catch (CIMException e) {
            System.err.println("Encountered error changing log level.");
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * The level string goes into LogLevel unchanged, so "info" is sent as "info"; nothing here
     * checks it against the usage list.
     */
    public static void modify(String level) throws CIMException {
        CIMNameSpace cns = new CIMNameSpace();
        cns.setNameSpace(ourNamespace);
        CIMClient client = new CIMClient(cns, new LocalUserPrincipal(),
                                         new LocalPasswordCredential(),
                                         "cim-rmi");
        CIMObjectPath cop = new CIMObjectPath(
            "SunStorEdge_DSPLoggingInfo");
        // The class definition serves only as a prototype from which newInstance builds the
        // instance that is sent.
        CIMClass proto = client.getClass(cop, false, true, false, null);

        if (proto == null)
            throw new CIMException("Logging class doesn't exist.");

        // create a new instance of log info
        CIMInstance lci = proto.newInstance();

        if (lci == null)
            throw new CIMException("Unable to create instance.");

        // The property must be set before createInstance so the submitted instance carries the new
        // level.
        lci.setProperty("LogLevel", new CIMValue(level));

        // set it
        CIMObjectPath results = client.createInstance(cop, lci);

        // A null path is treated as failure and exits with status 1, while a CIMException
        // prints its trace and also exits with status 1.
        if (results == null) {
            System.err.println("FAILED: Unable to modify logging level in CIMOM");
            System.exit(1);
        }
    }
}
