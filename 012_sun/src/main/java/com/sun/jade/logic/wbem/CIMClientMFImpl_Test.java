/*
 * Command-line check that connects a CIMClientMFImpl to a CIMOM for one system, given by its class
 * and Name key, and starts its service. It then prints the nodes of the topology helper's graph,
 * and the name and target MSE of each diagnostic test from the diagnosable helper. Options are
 * parsed first, and then two positional arguments are required. A missing helper or graph is
 * printed as a message rather than treated as an error.
 */
package com.sun.jade.logic.wbem;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;

import java.util.Iterator;
import java.util.Locale;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMClientMFImpl_Test extends CIMClientMFImpl 
{

    static final private String sccs_id = "@(#)CIMClientMFImpl_Test.java\t1.9 06/12/03 SMI";

    static public void usage() {
        System.out.println("Usage: CIMClientMFImpl_Test [options] System_Class System_Name");
        System.out.println("\t-c <host>      CIMOM host name");
        System.out.println("\t-u <user>      CIMOM user name");
        System.out.println("\t-p <passowd>   CIMOM password");
    }

    /** test routine */
    static public void main (String[] args) {
        /* Options (-c host, -u user, -p password) come first,
         * followed by system_class and system_name.
         */
        String host = "localhost";
        String user = "guest";
        String password = "";
        String system_class = "CIM_UnitaryComputerSystem";
        String system_name = "localhost";

        // With no arguments at all, usage is printed and the exit status is 0, unlike the status 1
        // used below when too few positional arguments remain.
        if (args.length == 0) {
            usage();
            System.exit(0);
        }

        int argi = 0;
        String arg = "";
        for (argi = 0; argi < args.length; argi++) {
            arg = args[argi];
            
            // Option parsing stops at the first argument that does not start with a dash, or at a
            // lone dash. Dash arguments other than -c, -u and -p are skipped without consuming a
            // value.
            if (!arg.startsWith("-") || arg.equals("-"))
                break;

            if (arg.equals("-c"))
                host = args[++argi];
            else if (arg.equals("-u"))
                user = args[++argi];
            else if (arg.equals("-p"))
                password = args[++argi];
        }
        
        // argi now indexes the first positional argument, and two must remain; for example "-c h
        // Cls N" leaves argi at 2 with length 4, so the check passes.
        if (args.length < argi+2) {
            usage();
            System.exit(1);
        }
        system_class = args[argi];
        system_name = args[argi+1];

        try {
            CIMClientMFImpl.localHelpers = true;

            CIMObjectPath op = new CIMObjectPath (system_class);
            op.addKey ("Name", new CIMValue (system_name));

            CIMClientMFImpl cimmf = new CIMClientMFImpl (op, host, user, password);

            // The service is started before any helper is requested from the instance.
            cimmf.getAdmin().startService();

            TopologyHelper th = (TopologyHelper) cimmf.getServiceHelper(
                "com.sun.jade.apps.topology.lib.TopologyHelper");
            if (th != null) {
                Graph g = th.getGraph();
                if (g != null) {
                    for (Iterator ni = g.nodes() ; ni.hasNext() ; ) {
                        BasicNode n = (BasicNode) ni.next();
                        System.out.println("Node="+n.getUserObject());
                    }
                } else {
                    System.out.println("No graph defined");
                }
            } else {
                System.out.println("No Topology Helper found.");
            }

            DiagnosableHelper dh = (DiagnosableHelper) cimmf.getServiceHelper(
                "com.sun.jade.apps.diags.lib.DiagnosableHelper");
            if (dh != null) {
                DiagnosticTestInfo tests[] = dh.getDiagnosticTests(Locale.getDefault());
                for (int i = 0; i < tests.length; i++) {
                    System.out.println("================================\nTest = "+
                            tests[i].getTestName());
                    System.out.println("  for mse = "+
                            new ReferenceForMSE (tests[i].getMSE()));
                }
            } else {
                System.out.println("No Diagnosable Helper found.");
            }

        } catch (Exception re) {
            // Any exception from building the path, creating the client or querying the helpers
            // ends the run with a stack trace and exit status 1.
            re.printStackTrace();
            System.exit(1);
        }
    }

}
