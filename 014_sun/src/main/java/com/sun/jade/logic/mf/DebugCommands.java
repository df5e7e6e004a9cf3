/*
 * Serves an HTML debugging page for installed devices. `execute` reads the "cmd" and "name"
 * request properties and dispatches to one of these: polling, topology update, the internal
 * report, load info, showing or merging a device's XML store file, a property listing, or a
 * per-device page of views, diagnostic tests and topology. Most branches fetch the installed MF
 * array from the installer service and pick entries whose `getName` equals the requested name.
 * `init` caches the domain and installer service in fields, and `printUsage` and `printLoadInfo`
 * read that cached domain. All output and any stack traces go to the caller's PrintWriter.
 */
package com.sun.jade.logic.mf;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.apps.topology.lib.Connection;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.apps.topology.lib.Zone;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.DeviceHandler;
import com.sun.jade.device.util.DeviceStore;
import com.sun.jade.logic.view.ViewHelper;
import com.sun.jade.logic.view.ViewItem;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;

public class DebugCommands implements DebugCommand {
    /**
     * Base path of every link written by `printUsage`; the "cmd" and "name" query parameters are
     * appended to it.
     */
    static public final String CMD_ROOT="/jade/debug/device";
    /**
     * Filled lazily by `init`; stays null until the first `init` call.
     */
    private InstallerService is;
    /**
     * Current domain, cached by `init`; `printUsage` and `printLoadInfo` pass it to
     * `getInstallerService`, so they rely on `init` having run first.
     */
    private String domain;

    //////////////////////////////////////////////////////////////////////
    // begin Command interface
    //////////////////////////////////////////////////////////////////////
    /**
     * Return help information for this family of commands.
     *
     */
    public String getHelp() {
            
	return "Device Services Debugging.";
    }
    
    /**
     * Writes the command menu, then one list item per installed device with links that re-enter
     * `execute` carrying that device's name.
     */
    private void printUsage(PrintWriter out) throws IOException {
        
        out.println("<H1>Device Services</H1>");
        out.println("Commands:<UL>");
        out.println("<LI>Internal debug <A HREF=\"" 
           + CMD_ROOT + "?cmd=report\">report</A>");
        out.println("<LI>Force topology <A HREF=\"" 
           + CMD_ROOT + "?cmd=update\">update</A>");
        out.println("<LI>Instrument all devices <A HREF=\"" 
           + CMD_ROOT + "?cmd=poll\">now</A>");
        out.println("<LI>Print Device <A HREF=\"" 
           + CMD_ROOT + "?cmd=load\">load information</A>");
        
        // Uses the cached domain field rather than asking `InstallerServiceFinder` for the current
        // domain again.
        MF [] mfs = InstallerServiceFinder.getInstallerService
            (domain).getInstalledSystems();
	out.println("Number of Installed devices = "
		+ mfs.length);
        out.println("<UL>");
        for(int i=0; i < mfs.length;i++) {
            String name = mfs[i].getName();
	    String classname = mfs[i].getClassName();

            out.print("<LI>");

            out.print("[<A HREF=\"" + CMD_ROOT + "?name=");
            out.print(name);
            out.print("\">");
            out.print("views</A>]" );

            out.print("[<A HREF=\"" + CMD_ROOT + "?cmd=xml&name=");
            out.print(name);
            out.print("\">");
            out.print("xml</A>]" );
	    
            out.print("[<A HREF=\"" + CMD_ROOT + "?cmd=prop&name=");
            out.print(name);
            out.print("\">");
            out.print("props</A>]" );

            out.print("[<A HREF=\"" + CMD_ROOT + "?cmd=poll&name=");
            out.print(name);
            out.print("\">");
            out.print("poll</A>] ");
            out.print(classname+"."+name);
            
            // The address is appended only when the device's properties contain an "ip" key.
            String ip=mfs[i].getProperties().getProperty("ip");
            if(ip != null) {
                out.print(" (" + ip + ")");
            }
        }
        out.println("</UL>");
        out.println("</UL>");
    }


    /**
	* Executes the debug command named by the "cmd" property and
	* writes the HTML result to out.
	*
	* @return 0 on success, 1 if an error occurred.
	*/
    public int execute(Properties args, PrintWriter out) throws IOException {

        String dev;

        try {
            // Must run before any branch so that the domain field is set before `printUsage` or
            // `printLoadInfo` read it.
            init();
            String cmd = args.getProperty("cmd");

            // Without a name, every device is polled; with a name, only that device is polled.
            // Both cases then re-print the menu.
            if("poll".equals(cmd)) {
                dev = args.getProperty("name");
		if( dev == null) {
		    DeviceHandler.getDeviceHandler().poll();
		    out.println("Finished Polling all");
		    printUsage(out);
		} else {
		    DeviceHandler.getDeviceHandler().poll(dev);
		    // The name comes from the request, so it is entity-escaped before being echoed into
		    // the page.
		    out.println("Finished Polling "+encodetoXML(dev));
		    printUsage(out);
		}
		return 0;
            }

            if("xml".equals(cmd)) {
                dev = args.getProperty("name");
                getXMLReport(dev,out);
		return 0;
            }

            if("prop".equals(cmd)) {
                dev = args.getProperty("name");
                getDevProps(dev,out);
		return 0;
            }

            if("report".equals(cmd)) {
                DeviceHandler.getDeviceHandler().debugReport(out);
		return 0;
            }

            if("update".equals(cmd)) {
                update(args,out);
		return 0;
            }

            if("load".equals(cmd)) {
		printLoadInfo(out);
		return 0;
            }
            if("updatexml".equals(cmd)) {
                updateXMLReport(args,out);
		return 0;
            }

            // device commands
            MF[] mfs = InstallerServiceFinder.
	    getInstallerService(InstallerServiceFinder.getCurrentDomain()).
	    getInstalledSystems();

            // No recognised cmd: with a name, `info` is printed for every installed device whose
            // name matches, so duplicates each get a section. A name that matches nothing prints
            // nothing and still returns 0.
            String name = args.getProperty("name");
            if(name != null) {
		for(int i = 0; i < mfs.length;i++) {

		if(name.equals(mfs[i].getName())) {
                        info(mfs[i],out);
		}
            }
		return 0;
            } else {
                printUsage(out);
		return 0;
		}

        } catch (Throwable t) {
           // Any Throwable, including Errors, ends up as a stack trace in the page, and the caller
           // gets 1.
           t.printStackTrace(out);
		return 1;
	}
    }
	  

    //=============================================================================== 
    //Capture characters that need to be converted to XML when putting to the screen
    //=============================================================================== 
    private String encodetoXML(String xml)
    {
        // Held as an int for the switch and cast back to char when copied unchanged.
        int charAt;
        int xmlLength=xml.length();
        // The capacity is only a starting size; the buffer grows as entities replace single
        // characters.
        StringBuffer sb = new StringBuffer(xmlLength);

        for (int i=0; i < xmlLength ; i++) 
        {
            charAt = xml.charAt(i);
            // Replaces the five XML special characters with entities; for example a<b&"c" becomes
            // a&lt;b&amp;&quot;c&quot;. A null argument fails at `length()`, which is why callers
            // wrap names that may be absent in `String.valueOf`.
            switch (charAt) {
                case '&' : sb.append("&amp;");
                    break;
                case '<' : sb.append("&lt;");
                    break;
                case '>' : sb.append("&gt;");
                    break;
                case '\'': sb.append("&apos;");
                    break;
                case '\"': sb.append("&quot;");
                    break;
                default  : 
                    sb.append((char)charAt);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Prints the named device's store file line by line, escaped inside a pre block. If the file
     * is missing, the same path with ".tmp" appended is tried instead.
     */
    private void getXMLReport(String name,PrintWriter out) {

        try {
            MF[] mfs = InstallerServiceFinder.
	    getInstallerService(InstallerServiceFinder.getCurrentDomain()).
	    getInstalledSystems();
            
            // `String.valueOf` prints "null" when no name was given; the `name.equals` call below
            // then throws, and the catch writes the error.
            out.println("xml instrumentation file for " + encodetoXML(String.valueOf(name)));
	    
            for(int i = 0; i < mfs.length; i++) {
                if(name.equals(mfs[i].getName())) {
                    File f = DeviceStore.getDeviceStoreFile(mfs[i]);
		    if(!f.exists()) {
		      out.println("<P>No complete file available!");
		      // If the .tmp file is also absent, opening it throws FileNotFoundException, which
		      // lands in the catch below.
		      f=new File(f.getPath()+".tmp");
		      if(f.exists()) {
		         out.println("<P>Found tmp file.");
		      }
		    }
		    out.println("<P>Printing file " + f.getPath());
		    String line;
		    out.println("<HR><pre>");
                    BufferedReader br =
                        new BufferedReader(new FileReader(f));
                    try {
                    while(null != (line = br.readLine())) {
			out.println(encodetoXML(line));
		    }
                    } finally {
                        // Closed in finally so the reader is released even when reading or writing
                        // fails.
                        br.close();
                    }
		    out.println("</pre>");
		    // Stops at the first matching device, so later devices with the same name are ignored.
		    return;
		}
	    }
	    out.println("No device found:");
	    out.println(encodetoXML(String.valueOf(name)));
        } catch (Exception e) {
                out.println("<H1>Error running command.</H1>");
                e.printStackTrace(out);
        }
    }

    /**
     * Reads an update file for the named device, shows it, and passes its contents to the device's
     * InstrumentationHelper. The helper's `updateReport` yields a combined report that is then
     * parsed and printed. Unlike `getXMLReport`, failures are rethrown, so `execute` also prints
     * the stack trace and returns 1.
     */
    private void updateXMLReport(Properties args,PrintWriter out) 
    throws Exception {

	String name=args.getProperty("name");
	String inst_file=args.getProperty("file");

        try {
            MF[] mfs = InstallerServiceFinder.
	    getInstallerService(InstallerServiceFinder.getCurrentDomain()).
	    getInstalledSystems();
            
            out.println("xml instrumentation file for " + encodetoXML(String.valueOf(name)));
	    
            // No return inside the loop, so every device with a matching name is processed.
            for(int i = 0; i < mfs.length; i++) {
                if(name.equals(mfs[i].getName())) {
                            InstrumentationHelper 
		    helper =(InstrumentationHelper)mfs[i].getServiceHelper
	    ("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper");

                    // Only the last name component of the "file" argument is kept. The update file
                    // is therefore always resolved in the same directory as the device's store
                    // file, whatever directories the argument names.
                    File f = new File(DeviceStore.getDeviceStoreFile(mfs[i]).getParentFile(),
                        new File(inst_file).getName());
		    if(!f.exists()) {
		      out.println("<P>No update file available!");
		      return;
		    }
		    out.println("<P>Update File:" 
			+ f.getPath());
		    String line;
		    out.println("<HR><pre>");
                    BufferedReader br =
                        new BufferedReader(new FileReader(f));
		    StringBuffer sb=new StringBuffer();
                    try {
                    while(null != (line = br.readLine())) {
			// `readLine` strips line terminators and none are added back, so the text handed to
			// `updateReport` is the lines joined with no separators.
			sb.append(line);
			out.println(encodetoXML(line));
		    }
                    } finally {
                        br.close();
                    }
		    out.println("</pre>");

		    // The merged report from the helper, not the raw file, is what `parseReport` receives
		    // and what is printed as the combined report.
		    String s=helper.updateReport(sb.toString());
		    helper.parseReport(s);

		    out.println("<HR>");
		    out.println("<P>Combined Report:");
		    out.println("<HR><pre>");
		    out.println(encodetoXML(s));
		    out.println("</pre>");
		}
	    }

        } catch (Exception e) {
                out.println("<H1>Error running command.</H1>");
                // Rethrown after the heading so the caller's handler prints the trace below it.
                throw e;
        }
    }

    /**
     * Lists the named device's properties as "key=value" items and stops at the first match. If
     * nothing matches, the page says no device was found.
     */
    private void getDevProps(String name,PrintWriter out) {

        try {
            MF[] mfs = InstallerServiceFinder.
	    getInstallerService(InstallerServiceFinder.getCurrentDomain()).
	    getInstalledSystems();
            
	    
            for(int i = 0; i < mfs.length; i++) {
                if(name.equals(mfs[i].getName())) {
                    out.print("Properties for "+mfs[i].getClassName()
                              +":"+mfs[i].getName()+"<UL>");
                    Properties props = mfs[i].getProperties();
                    // Copying into a TreeMap makes the keys print in sorted order; for example
                    // "name" and "ip" come out as ip first, then name.
                    SortedMap copy = new TreeMap(props);
                    Iterator it = (copy.entrySet()).iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        // The casts assume String keys and values; anything else throws
                        // ClassCastException, which the catch below reports.
                        String name_key = (String) entry.getKey();	    // key
                        String prop_value = (String) entry.getValue();	// value
                        out.print("<LI>");
                        out.print(name_key);
                        out.print("=");
                        out.println(prop_value);
                    } 
                    out.print("</UL>");
                    return;
                }
            }
                out.println("No device found:");
                out.println(encodetoXML(String.valueOf(name)));	    
        } catch (Exception e) {
                out.println("<H1>Error running command.</H1>");
                e.printStackTrace(out);
        }
    }

    /**
     * Re-reads topology through the installer service's `updateDevice`. With a name, only matching
     * devices are updated; without one, all are. Exceptions propagate to `execute`.
     */
    private void update(Properties args,PrintWriter out) 
    throws Exception {
	String name=args.getProperty("name");
        // This local shadows the cached field and comes from the no-argument finder call, not from
        // the cached domain.
        InstallerService is=InstallerServiceFinder.getInstallerService();

        MF mfs[] = is.getInstalledSystems();

        for(int i = 0; i < mfs.length; i++) {
            if(name != null) {
                if(name.equals(mfs[i].getName())) {
                    is.updateDevice(mfs[i]);
                }
            } else {
                is.updateDevice(mfs[i]);
            }
        }
        out.println("<h2>Topology Updated</h2>");
        out.println("<HR>");
        printUsage(out);
    }

    /**
     * For each device, prints its class and name, its ip when present, the runtime class of the MF
     * object, and the runtime class of each of its service helpers.
     */
    private void printLoadInfo(PrintWriter out) {
        try {
            MF[] mfs = InstallerServiceFinder.
		getInstallerService(domain).
		getInstalledSystems();
            out.println("<UL> MF load info");
            for(int i=0; i < mfs.length;i++) {
		out.print("<LI>"+mfs[i].getClassName()+":"+mfs[i].getName());
		String ip=mfs[i].getProperties().getProperty("ip");
		if(ip != null) {
                    out.print(" (" + ip + ")");
                }
		out.print("<LI>"+mfs[i].getClass().getName());
		ServiceHelper [] sh=mfs[i].getServiceHelpers();

		out.println("<UL> Helper load info");
		for(int j=0;j < sh.length;j++) {

		out.println("<LI>"+sh[j].getClass().getName());
		}
		out.println("</UL>");
	    }
        } catch (Exception e) {
                out.println("<H1>Error running command.</H1>");
                e.printStackTrace(out);
        }
    }
    /**
     * Builds one device's section: caption and description, then (only when a topology helper
     * exists) asset and health views, diagnostic tests, connections, zones and the internal
     * topology tree.
     */
    private void info(MF mf,PrintWriter out) 
    throws Exception {
        // Helpers are looked up by fully qualified interface name, and each may come back null
        // when the device lacks it.
        TopologyHelper t_helper=(TopologyHelper)mf.getServiceHelper
		("com.sun.jade.apps.topology.lib.TopologyHelper");
        ViewHelper v_helper=(ViewHelper)mf.getServiceHelper
		("com.sun.jade.logic.view.ViewHelper");


        DiagnosableHelper d_helper=(DiagnosableHelper)mf.getServiceHelper
		("com.sun.jade.apps.diags.lib.DiagnosableHelper");

	DiagnosticTestInfo [] d_info=null;
	if(d_helper != null) {
	    // Tests are fetched once in the default locale and reused both for the device and for
	    // every tree node via `printTreeNode`.
	    d_info=d_helper.getDiagnosticTests(Locale.getDefault());
        }

	out.println("Device "+mf.getClassName()+"."+mf.getName()+"<UL>");

	// device description
	LocalizedMessage caption=mf.getCaption();
	if(caption != null) {
	    out.println("<LI>Caption=" 
		+ caption.getLocalizedMessage() + "\n");
	}
	LocalizedMessage desc=mf.getDescription();
	if(desc != null) {
	    out.println("<LI>Description=" 
		+ desc.getLocalizedMessage() + "\n");
	}

	// Identifies the device itself by class name and device name; this is the key for its views
	// and for matching its tests.
	ReferenceForMSE mse=new ReferenceForMSE(mf.getClassName(),
				mf.getName());
	// Without topology, the section stops after caption and description and is closed here.
	if(t_helper == null) {
	    out.println("<LI>No topology found.");
	    out.println("</UL>");
	    return;
	}

	//asset view
	assetView(v_helper,mse,out);

	// health view
	healthView(v_helper,mse,out);

	// diagnostic tests
	if(d_helper != null) {
	    out.println("<LI>Diagnostic ("
			+d_info.length+" Tests)\n");
            printTestInfo(d_info,mse,out);
	}

	//external topology
	Collection connections=t_helper.getConnections();
	// A null collection and an empty one produce the same message.
	if( (connections == null) || (connections.size() == 0)) {
	    out.println("<LI>No External Topology");
	} else {
	    Iterator citer=connections.iterator();
            if (citer != null) {
                out.println("<LI>External Topology <UL>");
                while (citer.hasNext()) {
                    Connection c = (Connection)citer.next();
		    out.print("<LI>");
		    out.print(c.getMSE().toString());
		    out.print(" ");
		    out.print(c.getType());
		    out.print(" ");
		    out.print(c.getInId());
		    out.print(" -> ");
		    out.println(c.getOutId());
		}
		out.println("</UL>");
	    }
	}

	Collection zones=t_helper.getZones();
	if(zones != null) {
	    // Each zone prints as name:element:type, followed by its member ports when it has any.
	    out.print("<LI>Zones:<UL>");
	    Iterator it= zones.iterator();
	    while(it.hasNext()) {
		Zone z=(Zone)it.next();
		out.print("<LI>"+z.getName());
		out.print(":"+z.getElementName());
		out.print(":"+z.getZoneType());
		ArrayList ports=z.getPortsAsMSE();
		if(ports != null) {
		     out.print("<UL>members");
		     for(int i=0;i<ports.size();i++) {
			out.print("<LI>"+ports.get(i).toString());
		     }
		     out.print("</UL>");
		}
	    }
	     out.print("</UL>");
	}

	Tree t=t_helper.getTree();
	if(t == null) {
	    out.println("<LI>No Internal Topology");
	} else {
	    Iterator iter=t.getRoots();
	    if (iter == null) {
		out.println("<LI>No Internal Topology");
	    } else {
	    out.println("<LI>Internal Topology<UL>");
	    printTreeNode(iter,v_helper,d_info,out);
	    out.println("</UL>");
	    }
	}
	out.println("</UL>");
	
    }
    
    
    /**
     * Depth-first walk over sibling nodes. Each node's user object is cast to ReferenceForMSE and
     * used to print that node's asset view, health view and matching tests, before recursing into
     * its children inside nested lists.
     */
    private void printTreeNode(Iterator iter,ViewHelper v_helper,
		 DiagnosticTestInfo [] d_info,
		 PrintWriter out)
    throws Exception {

	if (iter == null) {
	    return;
	}

	while (iter.hasNext()) {
	    TreeNode tn = (TreeNode)iter.next();
	    ReferenceForMSE ref=(ReferenceForMSE)tn.getUserObject();
	    out.println("<LI>"+ref.toString()+"<UL>");
	    //node items
	    assetView(v_helper,ref,out);
	    healthView(v_helper,ref,out);
	    printTestInfo(d_info,ref,out);

	    // This iterator only checks whether children exist; the recursion gets a new iterator from
	    // `getChildren`.
	    Iterator iter1 = tn.getChildren();
	    if ((iter1 != null) && iter1.hasNext()) {
		// show children
		out.println("<LI>Sub elements<UL>");
		printTreeNode(tn.getChildren(),v_helper,d_info,out);
		out.println("</UL>");
	    }
	    out.println("</UL>");
	}
    }

    /**
     * Prints only the tests whose MSE is the given element. Class names are compared ignoring
     * case, and key values exactly, so classes "Port" and "PORT" with the same key match.
     */
    private void printTestInfo(DiagnosticTestInfo [] d_info,
	ReferenceForMSE ref,PrintWriter out) {


	// A device with no diagnostic support passes null here, and nothing is printed.
	if( d_info == null) { // none supported
		return;
	}
	 
	for(int i=0;i<d_info.length;i++) {
	    ReferenceForMSE dmse=new ReferenceForMSE(d_info[i].getMSE());

            String mseClass = dmse.getCreationClassName();
            String mseName = dmse.getKeyValue();

	    if(ref.getCreationClassName().equalsIgnoreCase(mseClass) &&
		ref.getKeyValue().equals(mseName)) {

		out.println("<LI>Diagnostic Test = "
			+d_info[i].getTestName()
			+"<UL>");
		out.println("<LI>System = "
			+dmse.getSystemName());
		out.println("<LI>MSE = "
			+dmse.getKeyValue());
		out.println("</UL>");
	    }

	}

    }

    /**
     * Builds a plain-text listing from the diagnostic test service. For each installed device, it
     * lists the device-level tests, then the tests for each root node of the device's topology
     * tree; child nodes are not visited.
     */
    private void testService(StringBuffer sb) throws Exception {

	init();
        MF [] mfs = InstallerServiceFinder.
	    getInstallerService
	    (InstallerServiceFinder.getCurrentDomain()).getInstalledSystems();

	DiagnosticTestService s=BaseServiceFinder.getDiagnosticTestService();

	// Without a test service, only this message is written and no device is listed.
	if(s == null) {
	    sb.append("No test service installed.");
	    return;
	}

	sb.append("getServiceName="+s.getServiceName()+"\n");

        for(int i=0;i<mfs.length;i++) {
            MF mf=mfs[i];
	    sb.append("Class="+mf.getClassName()+"\n");
	    sb.append("Name="+mf.getName()+"\n");

            TopologyHelper t_helper=(TopologyHelper)mf.getServiceHelper
		("com.sun.jade.apps.topology.lib.TopologyHelper");

	    ReferenceForMSE ref=new ReferenceForMSE(mf.getClassName(),
			mf.getName());
	    DiagnosticTestInfo[] d_info=s.getTestsForDevice(ref);
	    if((d_info != null) && d_info.length > 0) {
		for(int j=0;j<d_info.length;j++) {
		    sb.append("\tDiagnostic Test = "
			+d_info[j].getTestName());
		    ReferenceForMSE mse=new ReferenceForMSE(d_info[j].getMSE());
		    sb.append("\n\t           System="+mse.getSystemName()
				+" MSE="+mse.getKeyValue()+"\n");
		}
	    } else {
		// No newline here; the line break appended after the device's entry ends this message.
		sb.append("No device tests");
	    }
	

	    if(t_helper != null) {

	    Tree t=t_helper.getTree();
	    if(t == null) {
		// Skipping to the next device here also skips the blank line normally appended after each
		// device.
		continue;
	    }
	    Iterator iter=t.getRoots();
	    if (iter == null) {
		continue;
	    }

	while (iter.hasNext()) {
	    TreeNode tn = (TreeNode)iter.next();
	    // Null root nodes are skipped rather than dereferenced.
	    if(tn == null) {
		continue;
	    }
	    ReferenceForMSE tref=(ReferenceForMSE)tn.getUserObject();
	ref=new ReferenceForMSE(mf.getClassName(),
			mf.getName());
	    // Asks for tests of one element within the device, passing the device reference and the
	    // node's own reference.
	    d_info=s.getTestsForMSE(ref,tref);
	    if((d_info != null) && d_info.length > 0) {
		sb.append(tref.toString()+"\n");
		for(int j=0;j<d_info.length;j++) {
		    sb.append("\tDiagnostic Test = "
			+d_info[j].getTestName());
		    ReferenceForMSE mse=new ReferenceForMSE(d_info[j].getMSE());
		    sb.append("\n\t           System="+mse.getSystemName()
				+" MSE="+mse.getKeyValue()+"\n");
		}
	    }

	}
	    }
	    sb.append("\n");
	}
    }
 
    /**
     * Prints the element's asset items in the default locale as "name = value"; a null or empty
     * result gives a single message instead.
     */
    private void assetView(ViewHelper v_helper, 
			   ReferenceForMSE mse,
		PrintWriter out) 
    throws Exception {

	   ViewItem [] assets = v_helper.getAssetView(Locale.getDefault(),mse);
	if(assets == null || assets.length <= 0) {
	    out.println("<LI>No Asset information available.");
	} else {
	    out.println("<LI>Asset View <UL>");
	    for(int i=0;i<assets.length;i++) {
		out.println("<LI>"+assets[i].getName()
			+" = "+assets[i].getValue());
	    }
	    out.println("</UL>");
	}
    }

    
    /**
     * Same as `assetView`, but for the health items of the element.
     */
    private void healthView(ViewHelper v_helper, 
			   ReferenceForMSE mse,
		PrintWriter out) 
    throws Exception {

	   ViewItem [] health = v_helper.getHealthView(Locale.getDefault(),mse);

	if(health == null || health.length <= 0) {
	    out.println("<LI>No Health information available.");
	} else {
	    out.println("<LI>Health View <UL>");
	    for(int i=0;i<health.length;i++) {
		out.println("<LI>"+health[i].getName()
			+" = "+health[i].getValue());
	    }
	    out.println("</UL>");
	}
	

    }

    /**
     * Each field is fetched only while it is null, so once set, the domain and installer service
     * are kept for the life of this object.
     */
    private void init() {
	if(domain == null) {
	    domain=InstallerServiceFinder.
		getCurrentDomain();
	}
	if(is == null) {
	    is=InstallerServiceFinder.
		getInstallerService(domain);
	}


    }
}
