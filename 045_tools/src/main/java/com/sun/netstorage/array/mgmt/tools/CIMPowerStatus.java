/*
 * Prints one power status word for a namespace. It enumerates StorEdge_6x20PowerSupply instances
 * and reports from the first one found. Only when there are none does it fall back to the first
 * StorEdge_6x20ApplicationServer instance. Each report reads element 0 of the OperationalStatus
 * array, prints one word to standard output and exits with status 0. Any exception raised while
 * connecting or reading prints an error line and exits with status 1. If neither class has
 * instances, main returns without printing a status.
 */
package com.sun.netstorage.array.mgmt.tools;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMClient;
import javax.wbem.client.LocalUserPrincipal;
import javax.wbem.client.PasswordCredential;

/*
 * For a given namespace this program prints the power status of the
 * power supply, or failing that of the application server.
 */
public class CIMPowerStatus {

    public static void main(String[] args) throws CIMException {
        CIMClient client = null;

        /*
         * Make sure they gave us a namespace
         */
        if (args.length < 1) {
            System.err.println("Usage: CIMPowerStatus <namespace> [-v]");
            System.exit(1);
        }

        boolean verbose = false;
        // Any second argument turns on verbose output, whatever its text; three or more arguments
        // leave it off.
        if (args.length == 2)
            verbose = true;

        try {
            // Set up the cim client
            CIMNameSpace cns = new CIMNameSpace();
            cns.setNameSpace(args[0]);

            client = new CIMClient(cns, new LocalUserPrincipal(),
                new PasswordCredential(), "cim-rmi");

            Enumeration sequencer = client.enumerateInstances(
                new CIMObjectPath("StorEdge_6x20PowerSupply"), true,
                false, true, false, null);

            while (sequencer.hasMoreElements()) {
                CIMInstance tmp = (CIMInstance) sequencer.nextElement();
                Vector opStatus = (Vector)
                    tmp.getProperty("OperationalStatus").getValue().getValue();
                UnsignedInt16 status = (UnsignedInt16) opStatus.elementAt(0);

                if (verbose) {
                    System.err.println("StorEdge_6x20PowerSupply.OperationalStatus = "
                                + status);
                }

                if (status.equals(new UnsignedInt16(2))) {
                    System.out.println("ON");
                } else if (status.equals(new UnsignedInt16(15))) {
                    System.out.println("DOWN");
                } else if (status.equals(new UnsignedInt16(13))) {
                    System.out.println("REMOTE_SEQUENCER_ERROR");
                } else {
                    System.out.println("UNKNOWN");
                }
                // Exiting inside the loop means only the first power supply returned is reported,
                // and the application server query never runs.
                System.exit(0);
            }

            Enumeration sp = client.enumerateInstances(
                new CIMObjectPath("StorEdge_6x20ApplicationServer"), true,
                false, true, false, null);

            while (sp.hasMoreElements()) {
                CIMInstance tmp = (CIMInstance) sp.nextElement();
                Vector opStatus = (Vector)
                    tmp.getProperty("OperationalStatus").getValue().getValue();
                UnsignedInt16 status = (UnsignedInt16) opStatus.elementAt(0);

                if (verbose) {
                    System.err.println("StorEdge_6x20ServiceProcessor.OperationalStatus = "
                                + status);
                }

                // For the application server only status 2 is recognized; every other value,
                // including 15 and 13, prints UNKNOWN.
                if (status.equals(new UnsignedInt16(2))) {
                    System.out.println("ON");
                } else {
                    System.out.println("UNKNOWN");
                }
                System.exit(0);
            }
        } catch (Exception exp) {
            System.err.println("ERROR: Unable to determine: " + exp.getMessage());
            // The message line is always printed, but the stack trace goes to standard error only
            // in verbose mode.
            if (verbose) {
                exp.printStackTrace();
            }
            System.exit(1);
        }
    }

 }
