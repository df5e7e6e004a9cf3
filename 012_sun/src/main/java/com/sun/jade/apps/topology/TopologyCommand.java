/*
 * Command runner under the /TOP root that answers INFO and LIST. execute dispatches on the command
 * name and maps outcomes to return codes: 0 on success, 1 when the needed service cannot be found,
 * 2 when any exception is thrown (its stack trace is written to the output), and 3 for an unknown
 * command. INFO walks the topology service's graph, and LIST reports what the installer service
 * holds.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.command.CommandRunner;
import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.topology.graph.model.BasicCompositeNode;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Iterator;

public class TopologyCommand	implements CommandRunner {
    
    private String [] cmdList = {"INFO", "LIST"};

    private static final String sccs_id =
	"@(#)TopologyCommand.java\t1.6 05/02/02 SMI";
    
    public TopologyCommand() {
    }

    public String getRoot() {

	return "/TOP";

    }

    public String [] getCommands() {

	return cmdList;

    }

    public int execute (String cmd, String options, Writer out) {

	int ret = 0;

	// A null cmd throws inside this try, so it is reported as code 2 rather than propagating.
	try {

	    if (cmd.equals("INFO")) {

		ret = info(out);

	    } else if (cmd.equals("LIST")) {

		ret = list(out);

	    } else {
		ret = 3;
	    }

	} catch (Exception ex) {

		ex.printStackTrace(new PrintWriter(out));
		ret = 2;
        }
        

	return ret;

    }

    private int list(Writer out)
	throws Exception {

	InstallerService is = BaseServiceFinder.getInstallerService();
	if (is == null) {
	    out.write("Installer Service not found.");
	    return 1;
	}

	out.write("Domain = " + is.getDomain() + "\n");

	MF [] infs = is.getInstalledSystems();
	Object [] services = is.getInstalledServices();

    	// Services are written before devices, one per tab-indented line, although devices are
    	// fetched first.
    	out.write("Services:\n");
	for (int i = 0 ; i < services.length ; i++) {
		out.write("\t" + services[i] + "\n");
	}

    	out.write("Devices:\n");
	for (int i = 0 ; i < infs.length ; i++) {
		out.write("\t" + infs[i] + "\n");
	}
	return 0;
    }

    private int info(Writer out)
	throws Exception {
	
	TopologyService topology = BaseServiceFinder.getTopologyService();
	if (topology == null) {

	    out.write("Topology Service not found.");
	    return 1;

	} 

	out.write("Found Topology Service.\n");

	out.write("Name=" + topology.getServiceName() + "\n");

	Graph g = topology.getGraph();
	Iterator i = g.nodes();
	while (i.hasNext()) {
		BasicNode node = (BasicNode) i.next();

		Object o = node.getUserObject();

		// MF user objects print their class name and name. For composite nodes, each child's user
		// object must be a ReferenceForMSE, or the cast fails and execute returns 2.
		if (o instanceof MF) {
		    MF mf = (MF) o;
		    out.write(mf.getClassName() + "\n");
		    out.write(mf.getName() + "\n");
		    if (node instanceof BasicCompositeNode) {
			Iterator j = ((BasicCompositeNode) node).nodes();
			while (j.hasNext()) {
			    BasicNode c = (BasicNode) j.next();
			    ReferenceForMSE mse = (ReferenceForMSE) c.getUserObject();
			    out.write("\t" + mse + "\n");
			}
		    }
		} else {
		    // A node with a null user object throws here, which also ends as code 2.
		    out.write("Node=" + o.toString() + "\n");
		}
		out.write("\n");
	}

	return 0;
    }
}
