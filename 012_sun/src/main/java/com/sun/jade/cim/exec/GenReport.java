/*
 * Connects to a CIMOM and prints an XML report of each unitary computer system with its devices
 * and the instances associated with those devices. The constructor opens the client, trying the
 * RMI transport before the XML one. toXML enumerates the systems and builds a Node tree for each:
 * the system is the root, devices found through CIM_SystemDevice are its children, and instances
 * reached through five device associations are the grandchildren. Node.toXML then writes that tree
 * as nested elements. Any exception while building the report replaces the whole output with a
 * FAILURE report.
 */
package com.sun.jade.cim.exec;

import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_UnitaryComputerSystem;
import com.sun.jade.util.log.Report;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * GenReport generates CIM System report for CIM System view.
 */
public class GenReport {

    /**
     * Shared by toXML, addDevices and the inner Node.addAssoc; it is set only by the constructor,
     * so those methods need a successfully constructed object.
     */
    private CIMClient client;
    private CIMNameSpace nameSpace;
    /**
     * Overwritten for every system that toXML enumerates, so afterwards it holds the last one; it
     * stays null before toXML runs or when no system is returned.
     */
    private CIM_UnitaryComputerSystem computerSystem;
    private String name;


    /**
     * Constructor 
     * @param host CIMOM host name
     * @param user CIMOM user name
     * @param password CIMOM password
     * @throws CIMException if a connection error occurs.
     */
    public GenReport(String host, String user, String password) throws CIMException {
        nameSpace = new CIMNameSpace(host);
        UserPrincipal up = new UserPrincipal(user);
        PasswordCredential pc = new PasswordCredential(password);
        try {
            // Any exception from the RMI attempt, not only a CIMException, falls through to the
            // XML transport.
            client = new CIMClient(nameSpace, up, pc, "cim-rmi");
        } catch (Exception e) {
            try {
                client = new CIMClient(nameSpace, up, pc, "cim-xml");
            } catch (CIMException ee) {
                // When both transports fail, the first (RMI) error is logged and the second
                // thrown, as declared: there is no client to report from.
                Report.error.log(e, "Error connecting to CIMOM");
                throw ee;
            }
        }
    }

    /**
     * Close connection to the CIMOM
     * @throws CIMException if a connection error occurs.
     */
    public void close() throws CIMException {
        client.close();
    }

    /**
     * Returns UnitaryComputerSystem object
     */
    public CIM_UnitaryComputerSystem getUCSystem() {
        // Returns the bean read during the most recent toXML call, not a fresh query.
        return computerSystem;
    }

    /**
     * Generate XML formated report for the System view
     * @return the generated report.
     */
    public String toXML() {
        StringBuffer sb = new StringBuffer();
                    
        sb.append("<report ReturnCode='OK'>");
        sb.append("<model package='com.sun.jade.cim.bean' view='system'>");
        try {
            CIMObjectPath computerOp = new CIMObjectPath("CIM_UnitaryComputerSystem");
            Enumeration iop = client.enumerateInstances(computerOp, true, false, true, true, null);
            while(iop.hasMoreElements()) {
                CIMInstance instance = (CIMInstance)iop.nextElement();
                computerSystem = new CIM_UnitaryComputerSystem();
                computerSystem.readCIMInstance(instance);
                name = computerSystem.getName();
                // The creation class name is forced to ccname and written back into the instance,
                // so the emitted attribute reads CIM_UnitaryComputerSystem even when the CIMOM
                // returned a subclass.
                computerSystem.setCreationClassName(ccname);
                computerSystem.writeCIMInstance(instance);
                Node root = new Node("UnitaryComputerSystem", instance);
                addDevices(root);
                
                // Each system gets its own SystemView wrapper; with zero systems the model element
                // is written empty but the report still says OK.
                sb.append("<SystemView>\n");
                root.toXML(sb);
                sb.append("</SystemView>");
            }
            sb.append("</model>");
            sb.append("</report>");
            
        } catch (Exception e) {
            // This catches failures from addDevices and Node.addAssoc as well, since both
            // propagate CIMException up to here.
            e.printStackTrace();
            
            // The partial report already in the buffer is discarded so the failure block stands
            // alone.
            sb.setLength(0);
            sb.append("<report ReturnCode='FAILURE'>");
            sb.append("<exception>");
            // Ampersands are replaced first, so the entities added by the later two replacements
            // are not escaped a second time.
            sb.append(e.toString().replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
            sb.append("</exception>");
            sb.append("</report>");
        }
        return sb.toString();
    }

    /**
     * Rebuilds an object path for the root from its key properties, asks for the names of devices
     * associated through CIM_SystemDevice, and fetches each device in full before attaching it.
     * Each device then gets up to five kinds of associated children. Any CIMException aborts the
     * whole report through toXML's catch.
     */
    void addDevices(Node root) throws CIMException {
        Vector kp = root.ci.getKeyValuePairs();
        CIMObjectPath op = new CIMObjectPath(root.ci.getClassName());
        
        for(int i=0; i<kp.size(); i++) {
            CIMProperty p = (CIMProperty)kp.get(i);
            CIMValue v = p.getValue();
            op.addKey(p.getName(), v);
        }
        // The null arguments leave the result class and both roles unfiltered, so every
        // CIM_SystemDevice associate is returned.
        Enumeration em = client.associatorNames(op, "CIM_SystemDevice", null, null, null);
        while(em.hasMoreElements()) {
            CIMObjectPath oop = (CIMObjectPath)em.nextElement();
            // Devices of these two classes are dropped by name before their instances are fetched,
            // so they never appear in the report.
            if ("Solaris_SoundDevice".equals(oop.getObjectName()) || "Solaris_Printer".equals(oop.getObjectName())) {
                continue;
            }
            CIMInstance ci = client.getInstance(oop, false, true, true, null);
            CIM_LogicalDevice dev = new CIM_LogicalDevice();
            dev.readCIMInstance(ci);
            // Both class names are overwritten and written back, so every device element reports
            // CIM_LogicalDevice and the generic system class regardless of its actual CIMOM class.
            dev.setSystemCreationClassName(ccname);
            dev.setCreationClassName("CIM_LogicalDevice");
            dev.writeCIMInstance(ci);

            Node n = new Node("LogicalDevice", ci);
            root.addChild(n);

            // Children are appended in call order, so the XML lists all Realizes results first,
            // then error counters, statistics, access points and sensors.
            n.addAssoc("CIM_Realizes", "PhysicalElement");
            n.addAssoc("CIM_ErrorCountersForDevice", "DeviceErrorCounts");
            n.addAssoc("CIM_DeviceStatistics", "DeviceStatisticalInformation");
            n.addAssoc("CIM_DeviceSAPImplementation", "ServiceAccessPoint");
            n.addAssoc("CIM_AssociatedSensor", "Sensor");
        }
    }

    /**
     * Structure to store data
     */
    class Node {
        /**
         * Used as the XML element name for this node.
         */
        String name;
        CIMInstance ci;
        /**
         * Stays null until the first addChild call; toXML checks for null rather than for an empty
         * list.
         */
        LinkedList children;        // List of Nodes

        Node(String name, CIMInstance ci) {
            this.name = name;
            this.ci = ci;
        }

        /**
         * Builds the same key-based path as addDevices, but fetches full associated instances.
         * Each instance becomes a child element named cname under this node.
         */
        void addAssoc(String aname, String cname) throws CIMException {
            Vector kp = ci.getKeyValuePairs();
            CIMObjectPath op = new CIMObjectPath(ci.getClassName());
        
            for(int i=0; i<kp.size(); i++) {
                CIMProperty p = (CIMProperty)kp.get(i);
                CIMValue v = p.getValue();
                op.addKey(p.getName(), v);
            }
            Enumeration em = client.associators(op, aname, null, null, null, false, true, null);
            while(em.hasMoreElements()) {
                CIMInstance si = (CIMInstance)em.nextElement();
                Node n = new Node(cname, si);
                addChild(n);
            }
        }
                
        void addChild(Node n) {
            if (children == null) {
                children = new LinkedList();
            }
            children.add(n);
        }

	/**
	 * Turns every ISO control character into ^ and escapes the apostrophe, the ampersand and both
	 * angle brackets. For example, "a'b<c" followed by a tab becomes "a&apos;b&lt;c^", and null
	 * gives "". Double quotes pass through unchanged, which suits attributes wrapped in single
	 * quotes.
	 */
	private String toXMLValue(Object value) {
		if (value == null) {
			return "";
		}

		String s = value.toString();

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
                        if (Character.isISOControl(c)) {
                            sb.append("^");
                        } else {

                            // Single quotes are escaped, so a value containing ' stays inside the
                            // attribute in the output.
                            switch (c) {
                                case '\'':
                                    sb.append("&apos;");
                                    break;
                                case '&':
                                    sb.append("&amp;");
                                    break;
                                case '<':
                                    sb.append("&lt;");
                                    break;
                                case '>':
                                    sb.append("&gt;");
                                    break;
                                default:
                                    sb.append( c);
                                    break;
                            }
                        }
		}
		return sb.toString();
	}


        /**
         * Generates XML representation of this node and all its children
         * @param sb the buffer where to append this node data.
         */
        void toXML(StringBuffer sb) {
            sb.append("<");
            sb.append(name);
            Vector ps = ci.getProperties();
            for(int j=0; j<ps.size(); j++) {
                CIMProperty p = (CIMProperty)ps.get(j);
                CIMValue v = p.getValue();
                // A property whose CIMValue is null is left out entirely. A non-null CIMValue that
                // wraps null still produces an empty attribute through toXMLValue.
                if (v != null) {
                    Object value =  v.getValue();
                    sb.append(" ");
                    sb.append(p.getName());
                    sb.append("='");
                    sb.append(toXMLValue(value));
                    sb.append("'");
                }
            }
            sb.append(">\n");

            // Recursion follows the tree built by toXML, so the nesting is at most system, device,
            // associated instance.
            if (children != null) {
                for(Iterator i = children.iterator(); i.hasNext(); ) {
                    Node n = (Node)i.next();
                    n.toXML(sb);
                }
            }
            sb.append("</");
            sb.append(name);
            sb.append(">\n");
        }
    }

    /**
     * Prints out usage information
     */
    public static void usage() {
        PrintStream ps = System.out;
        ps.println("Usage: GenReport [options] host");
        ps.println("\t-u <user>      CIMOM user name");
        ps.println("\t-p <passowd>   CIMOM password");        
    }
    
    /**
     * Main executtion entry point
     * @param arg command line arguments
     */
    public static void main(String [] arg) {
        int i;
        // These defaults apply when -u or -p is not given.
        String user = "guest";
        String password = "";
        
        if (arg.length < 1) {
            usage();
            System.exit(-1);
        }
        for(i=0; i<arg.length; i++) {
            String s = arg[i];
            
            // Option parsing stops at the first argument that does not start with "-", or at a
            // lone "-". Unknown dash options are skipped without consuming a value.
            if (! s.startsWith("-") || s.equals("-")) {
                break;
            }
            // An option with no following value prints usage.
            if ((s.equals("-u") || s.equals("-p")) && i + 1 >= arg.length) {
                usage();
                System.exit(-1);
            }
            if (s.equals("-u")) {
                user = arg[++i];
            } else if (s.equals("-p")) {
                password = arg[++i];
            }
        }
        
        // If every argument was an option, i equals arg.length and usage is printed.
        if (i >= arg.length) {
            usage();
            System.exit(-1);
        }
        // Arguments after the host are ignored. For example, "-u root myhost" leaves i at 2, so
        // the host is myhost.
        String host = arg[i];
        
        try {
            GenReport genReport = new GenReport(host, user, password);
            System.out.println(genReport.toXML());
        } catch (Exception e) {
            // A connection failure prints only the stack trace, with no report.
            e.printStackTrace();
        }
    }

    /**
     * Although declared last, this field initializer runs before the constructor body, so ccname
     * is set before toXML or addDevices can read it.
     */
    private String ccname = "CIM_UnitaryComputerSystem";
    
    public static final String sccs_id = "@(#)GenReport.java\t1.6 05/08/03 SMI";
}
