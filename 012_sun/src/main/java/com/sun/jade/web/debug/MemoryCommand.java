/*
 * Reports heap usage on a debug page and can grow or release the heap on request. A leak argument
 * allocates that many megabytes into a static list that keeps them reachable, while a free
 * argument drops the list.
 */
package com.sun.jade.web.debug;

import com.sun.jade.apps.command.DebugCommand;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

public class MemoryCommand
 implements DebugCommand
    {
    /**
     * Static, so allocations stay reachable across requests and instances until free is passed.
     */
    private static Vector leakv = null;
    public static final String sccs_id="@(#)MemoryCommand.java\t1.3 11/18/02 SMI";

    /** This is used by the default handler which provides a page
     * with a list of linked commands.  This should provide a 
     * short (one line) description of the command.
     */
    public String getHelp()
	{
	return "Print memory usage of the webserver.";
	}

    public int execute(Properties args,PrintWriter os)
	throws IOException
	{
	String leak = args.getProperty("leak");
	// leak takes precedence: free is honoured only when leak is absent.
	if(leak != null)
	    {
	    leakMemory(leak);
	    }
	else if(args.getProperty("free")!=null)
	    {
	    leakv = null;
	    }
	Runtime r = Runtime.getRuntime();
	long free = r.freeMemory();
	long total = r.totalMemory();
	long used = total-free;
	os.println("Used  Memory = "+toMegString(used));
	os.println("Free  Memory = "+toMegString(free));
	os.println("Total Memory = "+toMegString(total));
	os.println("Max   Memory = "+toMegString(r.maxMemory()));
	return 0;
	}

    private static String toMegString(long bytes)
    {
	// Uses units of 1000. For example 2,500,000 bytes gives k=2500, m=2, k=500, so the result is
	// "2.500 Meg".
	long k = bytes / 1000;
	long m = k / 1000;
	k = k % 1000;
	String kstr = k+"";
	if(k<100) {
	    kstr = "0"+kstr;
	}
        if(k<10) {
	    kstr = "0"+kstr;
	}
	return m+"."+kstr+" Meg";
    }

    private static void leakMemory(String s)
    {
	try {
	if(s==null) return;
    	// A non-numeric size throws NumberFormatException, which is swallowed, so nothing is
    	// allocated.
    	int size = Integer.parseInt(s);
	if(leakv==null) 
	    {
	    leakv = new Vector();
	    }
	byte[] bf = new byte[size*1024*1024];
	leakv.add(bf);
	}
    catch(Exception e) { }
	
    }

}
