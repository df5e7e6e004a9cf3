/*
 * Command-line tool that connects to a CIM object manager and, for each class path given after the
 * options, prints the class and its subclasses as MOF, its instance names, or its instances. main
 * parses the options and builds one EnumClass, whose constructor opens the client. It then calls
 * the enum methods for each class and closes the connection through cleanup in a finally block.
 * printCop and tabLevel build the text for instance names recursively into one shared
 * StringBuffer.
 */
package com.sun.jade.cim.exec;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class EnumClass
{
    CIMNameSpace    cns;
    CIMClient       cc;
    static boolean   toXML = false;

    /**
     * Tries the cim-rmi protocol first and, on any exception, prints the trace and retries with
     * cim-xml; a failure there propagates to the caller as CIMException.
     */
    EnumClass(String ns, String user, String passwd) throws CIMException
    {
	cns = new CIMNameSpace(ns);
	UserPrincipal u = new UserPrincipal(user);
	PasswordCredential p = new PasswordCredential(passwd);
	try {
            cc = new CIMClient(cns, u, p, "cim-rmi");
	} catch (Exception e) {
	    e.printStackTrace();
	    System.out.println("Trying XML connection.");
	    cc = new CIMClient(cns, u, p, "cim-xml");
	}
    }

    public void enumSubClasses(String classOp) throws CIMException
    {
	CIMObjectPath co = new CIMObjectPath(classOp);
	// The class itself is printed as MOF before its subclasses are listed.
	CIMClass cc1 = cc.getClass(co, true, true, true, null);  
        System.out.println(cc1.toMOF());	

 	Enumeration en = cc.enumerateClasses(co, true, false, true, true);  
	System.out.println("\n" + "Subclasses of " + classOp);
	while(en.hasMoreElements())
        {
            	// This local cc is the enumerated class and hides the client field for the rest of
            	// the loop body.
            	CIMClass cc = (CIMClass)en.nextElement();
            	System.out.println(cc.toMOF());	
        }
    }

    public void enumInstances(String classOp) throws CIMException
    {
	CIMObjectPath co = new CIMObjectPath(classOp);

 	Enumeration en = cc.enumerateInstances(co, true, false, true, true, null);  
	System.out.println("Instances of " + classOp);
	while(en.hasMoreElements())
        {
            	CIMInstance CI = (CIMInstance)en.nextElement();
            	System.out.println(CI);	
        }
    }

    public void enumRefInstances(String classOp) throws CIMException
    {
	CIMObjectPath co = new CIMObjectPath(classOp);
 	Enumeration en = cc.enumerateInstanceNames(co);  
	System.out.println("Instances Names of " + classOp);
	while(en.hasMoreElements())
        {
            	CIMObjectPath cri = (CIMObjectPath)en.nextElement();
		StringBuffer msg = new StringBuffer();
		// Starting at level 1 indents the keys of each top-level name by one tab.
		printCop(cri, msg, 1);
            	System.out.println("Found name : " + msg.toString() + "\n");	
        }
    }

    /**
     * Appends the object name and a colon, then one line per key made of tabs, the key name, '='
     * and the value; a key whose value is itself an object path is expanded recursively one tab
     * deeper. For example, a path Disk with key Id=7 and key Ctl referring to Ctrl with key N=2
     * yields, at level 1, "Disk:", a newline, a tab and "Id=7", a newline, a tab and "Ctl=Ctrl:",
     * a newline, then two tabs and "N=2".
     */
    public void printCop(CIMObjectPath cop, StringBuffer msg, int level)
    {
        msg.append(cop.getObjectName());
	msg.append(":\n");
        Vector keys = cop.getKeys();
        for (int i=0; i < keys.size(); i++) {
            CIMProperty key = (CIMProperty)keys.get(i);
            CIMValue value = key.getValue();
            Object objValue;
            // A key with no CIMValue is printed as the text null instead of being dereferenced.
            if (value == null)
                objValue = new String("null");
            else
                objValue = value.getValue();
	    tabLevel(msg, level);
            msg.append(key.getName());	
            msg.append("=");	
            if(objValue instanceof CIMObjectPath) {
                printCop((CIMObjectPath)objValue, msg, level+1);
            } else {
                msg.append(objValue.toString());
            }
            // No newline follows the last key, so the caller decides what comes after the final
            // line.
            if (i != keys.size()-1)
                msg.append("\n");
        }
    }

    public void tabLevel(StringBuffer msg, int level)
    {
	// Zero or negative levels append nothing.
	if (level < 0) return;
	for (int i = 0; i < level; ++i) msg.append("\t");
    }

    public void cleanup() throws CIMException
    {
        if (cc != null)
            cc.close();
    }

    public static void usage()
    {
        System.out.println("Usage: EnumClass [options] <CIM_Class> ...");
        System.out.println("\t-c <host>      CIMOM host name");
        System.out.println("\t-u <user>      CIMOM user name");
        System.out.println("\t-p <passowd>   CIMOM password");
        System.out.println("\t-r             Enum class references.");
        System.out.println("\t-i             Enum class instances.");
    }

    public static void main(String[] args)
    {
        String host     = "localhost";
        String user     = "guest";
        String passwd   = "";
        boolean getRefs = false;
        boolean getIns = false;

        if (args.length < 1) {
            usage();
            System.exit(-1);
        }

        int i;
        // Options are read until the first argument without a leading '-' or a lone '-'. Unknown
        // options are skipped, and i is left at the first class path.
        for (i=0; i < args.length; i++) {
            String arg = args[i];
            if (!arg.startsWith("-"))
                break;
            if (arg.equals("-")) {
                break;
	    }
            if (arg.equals("-c")) {
                host = args[++i];
            } else if (arg.equals("-u")) {
                user = args[++i];
            } else if (arg.equals("-p")) {
                passwd = args[++i];
            } else if (arg.equals("-r")) {
		getRefs = true;
            } else if (arg.equals("-i")) {
		getIns = true;
	    } else if (arg.equals("-x")) {
		toXML = true;
	    }
        }

        EnumClass ec = null;
        try {
            System.out.println("Connecting to CIMOM...");
            ec = new EnumClass(host, user, passwd);
	    for (int j = i; j < args.length; j++) {
		// With neither -r nor -i, the class and its subclasses are printed; -r and -i can both run
		// for the same class.
		if (!getRefs && !getIns) ec.enumSubClasses(args[j]);
		if (getRefs) {
		    System.out.println("+++ class references");
                    ec.enumRefInstances(args[j]);
                }
		if (getIns) {
		    System.out.println("+++ class instances");
                    ec.enumInstances(args[j]);
                }
	    }
        } catch (Exception e) {
	    e.printStackTrace();
        } finally {
            // An exception on any class stops the remaining ones, but the connection is still
            // closed here.
            if (ec != null) {
                try {
                    ec.cleanup();
                } catch (CIMException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
