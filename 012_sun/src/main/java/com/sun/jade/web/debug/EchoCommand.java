package com.sun.jade.web.debug;

import com.sun.jade.apps.command.DebugCommand;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Properties;

public class EchoCommand
 implements DebugCommand
    {

    public static final String sccs_id = "@(#)EchoCommand.java\t1.2 10/25/02 SMI";

    /** This is used by the default handler which provides a page
     * with a list of linked commands.  This should provide a 
     * short (one line) description of the command.
     */
    public String getHelp()
	{
	return "Print parsed arguments.";
	}

    public int execute(Properties args,PrintWriter os)
	throws IOException
	{
	Iterator i = args.keySet().iterator();
	os.println("Echo command args:<UL>");
	while(i.hasNext()) 
	    {
	    String key = (String) i.next();
	    String val = (String) args.get(key);
	    os.println("<LI>"+escape(key)+"="+escape(val));
	    }
	os.println("</UL>");
	return 0;
	}

    // escape HTML special characters so echoed args are shown as plain text
    private static String escape(String s)
	{
	if(s == null) return null;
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
}
