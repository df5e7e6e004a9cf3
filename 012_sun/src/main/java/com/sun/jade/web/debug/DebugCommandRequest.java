/*
 * Serves the HTML debug pages. Each request first passes an enable check read from
 * Debug.properties, and on first use the command table is loaded from the DebugServlet resource
 * bundle into runList. Paths outside /jade/debug/ show the index or, with cmd=disable, turn the
 * pages off. Paths beneath it name a command whose class is loaded by reflection and run with the
 * decoded query arguments. handleRequest buffers doRequest's output into a string, and doRequest
 * closes the writer it is given.
 */
package com.sun.jade.web.debug;

import com.sun.jade.apps.command.ClientRequest;
import com.sun.jade.apps.command.ClientRequestHandler;
import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.log.Report;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

public final class DebugCommandRequest
 implements ClientRequestHandler
    {

    /**
     * Path prefix for command pages: doRequest strips it to get the command name, and printLinks
     * and showCommands build every link from it.
     */
    private static final String root = "/jade/debug/";

    // maps command name (sub-page) to command class name

    private HashMap runList;

    public void doRequest(String path,String queryString,PrintWriter os)
    {
	// When disabled, checkEnable has already written a complete page of its own, so nothing more
	// is printed.
	if(!checkEnable(os))
	    return;

	// Must run before printLinks and showCommands, which read runList; after the first call it
	// returns at once.
	initCmds();

	os.println("<HTML><HEAD><TITLE>Debug Response</TITLE></HEAD><BODY><PRE>");
	// A path not under the root, such as /jade/debug without the trailing slash, takes this
	// branch; the disable link in showCommands leads here.
	if(!path.startsWith(root)) 
	    {
	    String cmd =  getArgs(queryString).getProperty("cmd");
	    if("disable".equals(cmd))
		doDisable(os);
	    else
		{	
		printLinks(os);
		showCommands(os);
		}
	    }
	else {
	    printLinks(os);
	    String name =  path.substring(root.length());
	    // A bare root path such as /jade/debug/ gives an empty name; this branch shows the index,
	    // closes the page itself and returns early.
	    if("".equals(name))
		{
		showCommands(os);
		os.println("</PRE></BODY></HTML>");
		os.close();
		return;
		}
	    Properties args = getArgs(queryString);
	    String className = (String) runList.get(name);
	    if(className == null)
		{
		// The name comes straight from the request path, so it is escaped before being written
		// into the page.
		os.println("<H1>No command "+escapeHtml(name)+"</H1>");
		showCommands(os);
		}
	    else
		{
		execCmd(className,args,os);
		}
	    }
	os.println("</PRE></BODY></HTML>");
	os.close();
    }

    /** Turn a query string into a Properties object containing all of
     * the URL-decoded name=value args.
     */
    private Properties getArgs(String query)
    {
	Properties p = new Properties();

	if(query == null) return p;
	
	try 
	    {
	    // Only values are URL-decoded, not names. A later duplicate name overwrites an earlier
	    // one, and a token without '=' is dropped. For example a=1&b=x%3Dy yields a=1 and b=x=y.
	    StringTokenizer stok= new StringTokenizer(query,"&");
	    while(stok.hasMoreElements())
		{
		String pval = stok.nextToken();
		// split at the first '='; the value may contain further '=' signs
		int i = pval.indexOf('=');
		if(i>0) // skip args with empty names
		    p.setProperty(pval.substring(0,i),
				  URLDecoder.decode(pval.substring(i+1),
						    "UTF-8"));
		}
	    } 
	catch(UnsupportedEncodingException uee) {} // URLDecoder
	return p;
    }

    /**
     * Marks the response as HTML, renders the whole page into an in-memory buffer through
     * doRequest and returns the buffered text.
     */
    public String handleRequest(ClientRequest req)
    {
	req.setType("text/html");
	StringWriter sw = new StringWriter();
	doRequest(req.getRequestURI(),
		  req.getQueryString(),
		  new PrintWriter(sw));
	return sw.toString();
    }

    private void showCommands(PrintWriter os)
    {
	
	// Names are sorted so the listing has a fixed order whatever the HashMap's iteration order is.
	Set keys = runList.keySet();
	List list = new LinkedList(keys);
	Collections.sort(list);
	Iterator theRunList = list.iterator();

	os.println("<H1>Internal Debug Interface</H1>");
	os.println("Running of these internal debugging commands is not supported in any way.  Use at your own risk. ");
	os.print("Debug pages are not secure and should be ");
	os.print("<A HREF=\"/jade/debug?cmd=disable\">disabled</A>");
	os.println(" if not needed.");
	os.println("Debug Commands:<UL>");
	while(theRunList.hasNext()) 
	    {
	    String name = (String) theRunList.next();
	    os.print("<LI>");
	    os.print("<A HREF=\""+root+name);
	    os.print("\">");
	    os.print(name);
	    os.print("</A> ");
	    String cmdClass = (String) runList.get(name);
	    if(cmdClass != null)
		{
		try {
		    // Each command class is instantiated only to fetch its help line; any failure,
		    // including a missing class or a failed cast, prints an error in place of the help
		    // text without aborting the page.
		    Class cls = Class.forName(cmdClass);
		    DebugCommand cmd = (DebugCommand) cls.newInstance();
		    os.println(cmd.getHelp());
		} catch (Throwable t) {
		    os.println(" ERROR LOADING THIS COMMAND!");
		}
	    }
	    }
	os.println("</UL>");
	// Used memory is derived as total minus free heap; max is the ceiling the heap may grow to.
	Runtime r = Runtime.getRuntime();
	long free = r.freeMemory();
	long total = r.totalMemory();
	long used = total-free;
	os.println("Used  Memory = "+toMegString(used));
	os.println("Free  Memory = "+toMegString(free));
	os.println("Total Memory = "+toMegString(total));
	os.println("Max   Memory = "+toMegString(r.maxMemory()));
    }


    private void printLinks(PrintWriter os)
    {
	Set keys = runList.keySet();
	List list = new LinkedList(keys);
	Collections.sort(list);
	Iterator theRunList = list.iterator();

	os.print("[<A HREF=\""+root+"\">main</A>] ");
	while(theRunList.hasNext()) 
	    {
	    String name = (String) theRunList.next();
	    os.print("[<A HREF=\""+root+name);
	    os.print("\">");
	    os.print(name);
	    os.print("</A>] ");
	    }
	os.println("<HR>");
    }

    private void execCmd(String className,Properties args,PrintWriter os)
    {
	Class cls = null;
	try {
	    // A new command instance is created for every request. Any Throwable, including one thrown
	    // by execute, is shown in the page with its stack trace.
	    cls = Class.forName(className);
	    DebugCommand cmd = (DebugCommand) cls.newInstance();
	    cmd.execute(args,os);
	} catch (Throwable t) {
	    os.println("<H1>Error running command.</H1>");
	    t.printStackTrace(os);
	}
    }

    // load the list of commands from the DebugServlet resource bundle.

    private void initCmds()
    {
	// runList becomes non-null on the first call even when the bundle is missing, so a failed load
	// is not retried and the command list stays empty.
	if(runList != null) return;
	runList = new HashMap();
	ResourceBundle rb = null;
	try {
	    rb = ResourceBundle.getBundle(
	   "com.sun.jade.web.debug.DebugServlet");
	} catch (MissingResourceException mre) {
	    Report.error.log(mre,"DebugServlet not loaded.");
	}
	if(rb == null) return;

		
	// Each bundle key becomes a command name and its value the class name to load.
	Enumeration keys = rb.getKeys();

	while(keys.hasMoreElements()) 
	    {
	    String key = (String) keys.nextElement();
	    String cmd = rb.getString(key);
	    runList.put(key,cmd);
	    }
    }

    /**
     * Replaces the five HTML-special characters with entities and passes all other characters
     * through unchanged.
     */
    private static String escapeHtml(String s)
    {
	StringBuffer sb = new StringBuffer();
	for(int i=0;i<s.length();i++)
	    {
	    char c = s.charAt(i);
	    switch(c)
		{
		case '<': sb.append("&lt;"); break;
		case '>': sb.append("&gt;"); break;
		case '&': sb.append("&amp;"); break;
		case '"': sb.append("&quot;"); break;
		case '\'': sb.append("&#39;"); break;
		default: sb.append(c);
		}
	    }
	return sb.toString();
    }

    private static String toMegString(long bytes)
    {
	// Yields whole megabytes, a dot, then the leftover kilobytes padded to three digits. For
	// example 1,536,000 bytes gives k=1500, m=1, k=476, so the result is "1.476 Meg"; a leftover
	// of 5 prints as "005".
	long k = bytes / 1024;
	long m = k / 1024;
	k = k % 1024;
	String kstr = k+"";
	if(k<100) {
	    kstr = "0"+kstr;
	}
        if(k<10) {
	    kstr = "0"+kstr;
	}
	return m+"."+kstr+" Meg";
    }

    /**
     * Static and cached once true, so later requests skip reading Debug.properties; only doDisable
     * sets it back to false.
     */
    private static boolean enabled = false;

    public static final String sccs_id = "@(#)DebugCommandRequest.java\t1.10 07/18/03 SMI";

    private static boolean checkEnable(PrintWriter os)
    {
	if(enabled) return true;
	try {
	    // Pages are enabled only when the stored enable property is exactly "true". A read failure
	    // or any other value prints the disabled page and returns false.
	    Properties p = PropertiesPersister.restoreProperties("Debug.properties");
	    if("true".equals(p.getProperty("enable"))) 
		{
		enabled = true;
		return true;
		}
	} catch (Exception e) {
	    // we will disable
	    os.println("<HTML><HEAD><TITLE>Debug Response</TITLE></HEAD><BODY><PRE>");
   	    os.println("Debug page disabled.");
	    os.println("</BODY></HTML>");
	    return false;
	}
	os.println("<HTML><HEAD><TITLE>Debug Response</TITLE></HEAD><BODY><PRE>");
	os.println("Debug page disabled.");
	os.println("</BODY></HTML>");
	return false;
    }

    private void doDisable(PrintWriter os)
    {
	// Clears the cached flag and stores enable=false, so checkEnable rejects later requests until
	// the file holds true again. If saving fails, the flag still stays cleared for this process
	// and the stack trace is printed.
	enabled = false;
	try {
	    Properties p = new Properties();
	    p.setProperty("enable","false");
	    PropertiesPersister.saveProperties(p,"Debug.properties");
	    os.println("<HTML><HEAD><TITLE>Debug Response</TITLE></HEAD><BODY><PRE>");
	    os.println("Debug pages disabled.");
	    os.println("</BODY></HTML>");
	} catch (Exception e) {
	    os.println("<HTML><HEAD><TITLE>Debug Response</TITLE></HEAD><BODY><PRE>");
	    os.println("Debug page disabled.");
	    e.printStackTrace(os);
	    os.println("</BODY></HTML>");
	}

    }

}
