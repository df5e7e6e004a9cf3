package com.sun.netstorage.array.mgmt.tools;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMClient;

import org.wbemservices.wbem.client.security.LocalPasswordCredential;
import org.wbemservices.wbem.client.security.LocalUserPrincipal;

/**
 * Returns the status of either the platform (via the power supply) or the server.
 * If multiple objects are found, only the first one enumerated is reported.
 */

public class CIMPowerStatus {

    /**
     * @param args Namespace to examine.
     */
    public static void main(String[] args) throws CIMException {
        // Do the following:
        // Get list of power supplies
        // Get status for the first one enumerated
        // Print out the operational status

        CIMClient client = null;
        boolean verbose = false;
        if (args.length < 1) {
            System.err.println("Usage: CIMPowerStatus <namespace> [-v]");
            System.exit(1);
        }
        // Any second argument turns on verbose output, whatever its text; a third or later
        // argument leaves it off.
        if (args.length == 2)
            verbose = true;

        try {
            CIMNameSpace cns = new CIMNameSpace();
            cns.setNameSpace(args[0]);
            // Connects over the "cim-rmi" protocol with the local user's principal and credential,
            // so no login name or password is read from the arguments.
            client = new CIMClient(cns, new LocalUserPrincipal(),
                                   new LocalPasswordCredential(), "cim-rmi");

            CIMObjectPath powerSupply = new CIMObjectPath(
                "SunStorEdge_6x20PowerSupply");
            // If the namespace holds no power supply instances, this loop never runs and control
            // falls through to the application server check below.
            Enumeration sequencer = client.enumerateInstances(powerSupply, true, false, true, false, null);
            while (sequencer.hasMoreElements()) {
                CIMInstance tmp = (CIMInstance)sequencer.nextElement();
                // OperationalStatus is an array property; only its first entry is read, so a null
                // property or an empty array ends up in the catch block and exits with status 1.
                Vector opStatus = (Vector)tmp.getProperty("OperationalStatus").getValue().getValue();
                UnsignedInt16 status = (UnsignedInt16)opStatus.elementAt(0);
                if (verbose)
                    System.err.println("SunStorEdge_6x20PowerSupply.OperationalStatus = " + status);
                // Status 2 prints ON, 15 prints DOWN and 13 prints LOST_COMM; any other value
                // prints UNKNOWN.
                if (status.equals(new UnsignedInt16(2)))
                    System.out.println("ON");
                else if (status.equals(new UnsignedInt16(15)))
                    System.out.println("DOWN");
                else if (status.equals(new UnsignedInt16(13)))
                    System.out.println("LOST_COMM");
                else
                    System.out.println("UNKNOWN");

                // Only looking at first one
                System.exit(0);
            }

            // Check Service Processor if no power supply was found
            CIMObjectPath serverPack = new CIMObjectPath(
                "SunStorEdge_6x20ApplicationServer");
            Enumeration sp = client.enumerateInstances(serverPack, true, false,
                                                       true, false, null);
            // Reached only when no power supply was enumerated; the server reports only ON for
            // status 2 and UNKNOWN for anything else.
            while (sp.hasMoreElements()) {
                CIMInstance tmp = (CIMInstance)sp.nextElement();
                Vector opStatus = (Vector)tmp.getProperty("OperationalStatus").getValue().getValue();
                UnsignedInt16 status = (UnsignedInt16)opStatus.elementAt(0);
                if (verbose)
                    System.err.println("SunStorEdge_6x20ServiceProcessor.OperationalStatus = " + status);
                if (status.equals(new UnsignedInt16(2)))
                    System.out.println("ON");
                else
                    System.out.println("UNKNOWN");
                // Only looking at first one
                System.exit(0);
            }

        } catch (Exception exp) {
            // Every failure, including a missing property or a cast error, prints one ERROR line
            // and exits with status 1; the stack trace is printed only in verbose mode.
            System.err.println("ERROR: Unable to determine: " + exp.getMessage());
            if (verbose)
                exp.printStackTrace();
            System.exit(1);
        }
    }
}
