/*
 * Wraps a CIM client connection and turns each enumerated class instance into a string-valued
 * Properties map, and can also list the server's namespace names. Callers build the object with a
 * host, namespace and credentials, then call connect, then enumInstances or getNameSpaces, then
 * close. connect decides between a local connection and a remote login with the given user and
 * password. close and enumInstances do not throw; they keep their last failure in one shared error
 * field, which getError reports and clearError resets. The useXML flag chooses between the cim-xml
 * and cim-rmi protocols and is read only when the connection is made.
 */
package com.sun.netstorage.fm.wbem.client;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class WBEMClient {
    private Exception error;
    private CIMClient cc;

    private String namespace;
    private String host;
    private String user;
    private String pass;

    /**
     * Leaves user and pass null, so connect takes the local path for this default localhost
     * target.
     */
    public WBEMClient () {
	namespace = "\\root\\cimv2";
	host = "localhost";
    }
    public WBEMClient (String namespace) {
	this.namespace = namespace;
	host = "localhost";
    }
    public WBEMClient(String host, String namespace, String user, String pass) {
	this.host = host;
	this.namespace = namespace;
	this.user = user;
	this.pass = pass;
    }

    public void connect() throws Exception {
	// The local path needs both credentials null and a host of exactly "localhost"; any other case
	// builds remote credentials from the fields, even if they are null.
	if ( (user == null) && (pass == null) && "localhost".equals(host) ) {
	    localConnect();
	    return;
	}

        UserPrincipal user = new UserPrincipal(this.user);
        Object password = new PasswordCredential(this.pass);
        CIMNameSpace cns = new CIMNameSpace(host, namespace);
        // Calling setUseXML after connect does not change an open connection.
        String protocol = useXML ? "cim-xml" : "cim-rmi";
        cc = new CIMClient(cns, user, password, protocol);
    }

    public void close () {
	try {
	    if (cc != null)
		cc.close();
	} catch (Exception e) {
	    error = e;
	}
    }


    /**
     * Must follow connect: if cc is null, the resulting NullPointerException is caught, recorded
     * and null is returned. Instances whose property vector is null are skipped, and so are
     * properties with a null name or value.
     */
    public Properties[] enumInstances ( String className ) {
	try {
	    CIMObjectPath cop = new CIMObjectPath(className);
	    Enumeration e = cc.enumerateInstances(cop, true, false, false, false,
						  null);
	    List list = new LinkedList();
	    while ( e.hasMoreElements() ) {
		CIMInstance ci = (CIMInstance) e.nextElement();
		Vector props = ci.getProperties();
		if (props != null) {
		    Properties p = new Properties();


		    Iterator iter = props.iterator();
		    while (iter.hasNext()) {
			CIMProperty cp = (CIMProperty) iter.next();
			String name = cp.getName();
			String value = getStringValue(cp);
			if (name != null && value != null)
			    p.setProperty(name, value);
		    }

		    list.add(p);
		}
	    }
	    Properties inst[] = new Properties[list.size()];
	    list.toArray(inst);
	    return inst;
	} catch (Exception e) {
	    e.printStackTrace();
	    error = e;
	    return null;
	}
    }

    /**
     * Reading the error does not clear it. The map holds the exception text under "error" and the
     * printed stack trace under "trace".
     */
    public Properties getError () {
	if ( error == null )
	    return null;

	Properties p = new Properties();
	p.setProperty("error", error.toString());

	StringWriter sw = new StringWriter();
	PrintWriter out = new PrintWriter(sw);
	error.printStackTrace(out);
	p.setProperty("trace", sw.toString());

	return p;
    }

    public void clearError () {
	error = null;
    }

    public void setUseXML ( boolean use ) {
	useXML = use;
    }

    public String[] getNameSpaces() {
	return getNameSpaces("/root");
    }

    /**
     * Tries CIM_Namespace "Name" values first and falls back to enumNameSpace only when that gives
     * none. If the fallback finds nothing or throws, rootNS alone is returned, so the fallback
     * never yields an empty array. For example, if both queries fail, the result is {"/root"}.
     * Failures here are not stored in error. An instance without a Name adds a null entry.
     */
    public String[] getNameSpaces(String rootNS) {
	LinkedList list = new LinkedList();
	try {
	    CIMObjectPath cop = new CIMObjectPath("CIM_Namespace");
	    Enumeration e = cc.enumerateInstances(cop, true, false, false, false,
						  null);
	    while (e.hasMoreElements()) {
		CIMInstance ci = (CIMInstance) e.nextElement();
		list.add(getStringValue(ci, "Name"));
	    }
	} catch (Exception e) {
	    if (debug)
		e.printStackTrace();
	}
	
	if (list.size() == 0) {
	    if (debug)
		System.out.println("No CIM_Namespace instances found, using enumNameSpace.");

	    CIMObjectPath cop = new CIMObjectPath(rootNS);
	    try {
		Enumeration ns = cc.enumNameSpace(cop, true);
		if (ns.hasMoreElements()) {
		    while (ns.hasMoreElements()) {
			cop = (CIMObjectPath) ns.nextElement();
			list.add(cop.getNameSpace());
			if (debug)
			    System.out.println("Add namespace " + cop.getNameSpace());
		    }
		} else {
		    list.add (rootNS);
		}
	    } catch (Exception e) {
		list.add(rootNS);
		if (debug)
		    e.printStackTrace();
	    }
	}

	String names[] = new String[list.size()];
	list.toArray(names);
	return names;
    }

    /*------------------------------------------------------------------
     * Private Local data and methods
     *------------------------------------------------------------------*/
    private boolean useXML = true;

    private String getStringValue(CIMInstance ci, String var) {
	return getStringValue(ci.getProperty(var));
    }

    /**
     * Returns null for a missing property, value or inner value. Array values and most types use
     * the CIMValue string form. Type codes 8 and 9 use the wrapped object's own string form
     * instead.
     */
    private String getStringValue(CIMProperty cp) {
	if (cp != null) {
	    CIMValue cv = cp.getValue();
	    if (cv != null) {
		Object value = cv.getValue();
	    
		if (value != null) {
		    if (cv.isArrayValue()) {
			return cv.toString();
		    } else {
			CIMDataType type = cv.getType();
			switch (type.getType()) {
			case 8:
			case 9:
			    return "" + value;
			default:
			    return cv.toString();
			}
		    }
		}
	    }
	}
	return null;
    }

    /**
     * Any Throwable, such as an absent class or a failed constructor, yields null, and the caller
     * treats null as "not available".
     */
    private static Object load(String name) {
	try {
	    Class cls = Class.forName(name);
	    return cls.newInstance();
	} catch (Throwable t) {
	    return null;
	}
    }

    /**
     * The namespace is set without a host. When both local security classes load, they are used
     * with cim-rmi regardless of the useXML field. Only when either one is missing does it fall
     * back to the field credentials and the configured protocol.
     */
    private void localConnect() throws Exception {
	Object up = load("org.wbemservices.wbem.client.security.LocalUserPrincipal");
	Object pc = load("org.wbemservices.wbem.client.security.LocalPasswordCredential");
	CIMNameSpace cns = new CIMNameSpace();
	cns.setNameSpace(namespace);
	

	// Without the local security classes, use the given credentials instead.
	boolean useXML = false;
	if ( (up == null) || (pc == null) ) {
	    up = new UserPrincipal(this.user);
	    pc = new PasswordCredential(this.pass);
	    useXML = this.useXML;
	}

        String protocol = useXML ? "cim-xml" : "cim-rmi";
        String altproto = useXML ? "cim-rmi" : "cim-xml";
	
        cc = new CIMClient(cns, (java.security.Principal)up, pc, protocol);
    }

    /**
     * When true, getNameSpaces prints its stack traces and fallback messages.
     */
    private boolean debug = true;

    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";

    /**
     * Expects the arguments class, host, namespace, user and password, in that order. If the
     * enumeration fails, the process exits with status 1 without calling close. Too few arguments
     * throw an index exception, which is caught and printed.
     */
    public static void main(String[] args) {
	try {
	    WBEMClient wc = new WBEMClient(args[1], args[2], args[3], args[4]);
	    wc.connect();
	    Properties insts[] = wc.enumInstances(args[0]);
	    if (insts == null) {
		if (wc.error != null)
		    wc.error.printStackTrace();
		System.exit(1);
	    }
	    System.out.println("Found " + insts.length + " " + args[0]);
	    for (int i = 0; i < insts.length; i++) {
		if (insts[i] != null) {
		    insts[i].list(System.out);
		}
	    }
	    wc.close();

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
