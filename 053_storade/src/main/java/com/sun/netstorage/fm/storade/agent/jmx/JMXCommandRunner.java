/*
 * Exposes an MBeanServer to SOAP requests: exec finds a method declared in this class whose name
 * equals the request name and whose single parameter is a SOAPMessage, calls it reflectively, and
 * returns its reply. Each handler reads string properties and lists from the request, calls the
 * matching MBeanServer operation, and answers either with flat key/value strings or with a
 * SOAPEncoder (ObjEncoder or AttributeListEncoder) stored under a fixed key. Any exception from
 * the lookup or from a handler becomes an error SOAPMessage that also carries the request text.
 * The only state is the server given at construction and a lazily cached Class object for
 * SOAPMessage.
 */
package com.sun.netstorage.fm.storade.agent.jmx;

import com.sun.netstorage.fm.storade.agent.command.xml.SOAPCommandRunner;
import com.sun.netstorage.fm.storade.agent.command.xml.SOAPEncoder;
import com.sun.netstorage.fm.storade.agent.command.xml.SOAPMessage;
import com.sun.netstorage.fm.storade.agent.command.xml.XMLUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

/**
 * This class provides JMX access to the SOAPCommandRunner interface.
 * The request name selects the handler method of the same name.
 */
public class JMXCommandRunner implements SOAPCommandRunner {
    
    public final static String _SOURCE_REVISION =
        "$Revision: 1.3 $";

    private MBeanServer server;

    public JMXCommandRunner(MBeanServer server) {
	this.server = server;
    }

    // CommandRunner interface

    /**
     * get name of this command runner
     * @return name
     */
    public String getName() {
	return "/jmx";
    }
    
    /**
     * execute a command encapsulated in SOAPMessage
     * @param request command to execute
     * @return SOAPMessage response
     */
    public SOAPMessage exec(SOAPMessage request) {
	try {
	    String cmd = request.getName();
	    Class thisClass = getClass();
	    // getDeclaredMethod sees private methods of this class, not inherited ones, and invoking
	    // them works because the caller is this same class. A request name with no matching method
	    // throws NoSuchMethodException, which the catch below turns into an error reply.
	    Method m = thisClass.getDeclaredMethod(cmd, 
		new Class[] {
		    (soapMessageClass==null?(soapMessageClass=loadClass("com.sun.netstorage.fm.storade.agent.command.xml.SOAPMessage")):soapMessageClass)
		}
	    );
	    return (SOAPMessage) m.invoke(this, new Object[] {request});
	} catch (Exception e) {
	    Throwable error = e;
	    // Handler exceptions arrive wrapped by reflection; unwrapping makes the reply report the
	    // handler's own exception, such as one thrown by the MBeanServer, instead of the wrapper.
	    if (e instanceof InvocationTargetException) {
		error = ((InvocationTargetException)e).getCause();
	    }

	    SOAPMessage emsg = new SOAPMessage(error);
	    // The failing request's text is attached so the caller can see which command produced the
	    // error.
	    emsg.set("request", request.toString());
	    return emsg;
	}
    }

    // JMX Command Handling Routines

    /**
     * createMBean
     */
    private SOAPMessage createMBean(SOAPMessage request)
	throws Exception {

	String className = request.getProperty("className");
	String name = request.getProperty("name");
	String loaderName = request.getProperty("loaderName");
	List params = request.getList("params");
	List signature = request.getList("signature");

	// The signature strings serve twice, to decode params and as the JMX signature, so the
	// signature list must have at least as many entries as params.
	String[] sigs = parseStringArray(signature);

	// A missing loaderName passes null to the server instead of building an ObjectName from it.
	ObjectInstance inst = server.createMBean(className, 
	    new ObjectName(name), (loaderName == null ? null : new ObjectName(loaderName)), decodeArgs(params, sigs), sigs);
	// The String array is read as alternating key and value, here giving the keys object and
	// className.
	return new SOAPMessage("createMBeanReply", new String[] 
	    {
		"object", inst.getObjectName().toString(),
		"className", inst.getClassName()
	    }
	);
    }

    /**
     * getAttribute
     */
    private SOAPMessage getAttribute(SOAPMessage request)
	throws Exception {

	String name = request.getProperty("name");
	String attribute = request.getProperty("attribute");
	
	javax.management.ObjectName objName = new javax.management.ObjectName(name);
	// The attribute value is wrapped so that its toString text is XML-encoded into the reply under
	// the key object.
	Object retObj = server.getAttribute(objName, attribute);
	HashMap args = new HashMap();
	args.put("object", new ObjEncoder(retObj));
	return new SOAPMessage("getAttributeReply",args);
    }

    /**
     * getAttributes
     */
    private SOAPMessage getAttributes(SOAPMessage request)
	throws Exception {

	String name = request.getProperty("name");
	List attributes = request.getList("attributes");

	// xxx decode attributes
	String[] objAttrib = parseStringArray(attributes);
	javax.management.ObjectName objName = 
	    new javax.management.ObjectName(name);
	AttributeList alist = server.getAttributes(objName, objAttrib);
	HashMap args = new HashMap();
	args.put("object", new AttributeListEncoder(alist));
	return new SOAPMessage("getAttributesReply",args);
    }

    /**
     * getDefaultDomain
     */
    private SOAPMessage getDefaultDomain(SOAPMessage request)
	throws Exception {

	return new SOAPMessage("getDefaultDomainReply", new String[] 
	    {
		"domain", server.getDefaultDomain()
	    }
	);
    }

    /**
     * getMBeanCount
     */
    private SOAPMessage getMBeanCount(SOAPMessage request)
	throws Exception {

	// getMBeanCount returns an Integer, turned into its decimal text for the reply.
	return new SOAPMessage("getMBeanCountReply", new String[] 
	    {
		"count", server.getMBeanCount().toString()
	    }
	);
    }

    /**
     * getMBeanInfo
     */
    private SOAPMessage getMBeanInfo(SOAPMessage request)
	throws Exception {

	String name = request.getProperty("name");
	javax.management.MBeanInfo mbinfo = server.getMBeanInfo(new javax.management.ObjectName(name));
	HashMap args = new HashMap();
	args.put("MBeanInfo", new ObjEncoder(mbinfo));
	return new SOAPMessage("getMBeanInfoReply",args);
    }

    /**
     * getObjectInstance
     */
    private SOAPMessage getObjectInstance(SOAPMessage request)
	throws Exception {

	String name = request.getProperty("name");
	javax.management.ObjectName objName = 
	    new javax.management.ObjectName(name);
	ObjectInstance objInst = server.getObjectInstance(objName);
	return new SOAPMessage("getObjectInstanceReply", 
	    new String[] 
	    {
		"object", objInst.getObjectName().toString(),
		"className", objInst.getClassName()
	    }
	);
    }

    /**
     * invoke
     */
    private SOAPMessage invoke(SOAPMessage request)
	throws Exception {

	String name = request.getProperty("name");
	String operationName = request.getProperty("operationName");
	List params = request.getList("params");
	List signature = request.getList("signature");
	
	String[] sigs = parseStringArray(signature);
	Object retval = 
	    server.invoke(new ObjectName(name), operationName, decodeArgs(params,sigs), sigs);

	HashMap args = new HashMap();
	args.put("object", new ObjEncoder(retval));
	return new SOAPMessage("invokeReply",args);
    }

    /*
     * isInstanceOf
     */
    private SOAPMessage isInstanceOf(SOAPMessage request)
	throws Exception {

	String name = request.getProperty("name");
	String className = request.getProperty("className");

	ObjectName objName =  new ObjectName(name);
	// The boolean is sent as the text TRUE or FALSE rather than as a typed value.
	boolean isInst = server.isInstanceOf(objName, className);
	SOAPMessage rmsg = new SOAPMessage("isInstanceOfReply", 
	    new String[] {"isInstance", (isInst? "TRUE":"FALSE")}
	);
	return rmsg;
    }

    /**
     * isRegistered
     */
    private SOAPMessage isRegistered(SOAPMessage request)
	throws Exception {

	String name = request.getProperty("name");

	ObjectName objName =  new ObjectName(name);
	// Same TRUE/FALSE text convention as isInstanceOf.
	boolean isReg = server.isRegistered(objName);
	SOAPMessage rmsg = new SOAPMessage("isRegisteredReply", 
	    new String[] {"isRegistered", (isReg? "TRUE":"FALSE")}
	);
	return rmsg;
    }

    /**
     * queryMBeans
     */
    private SOAPMessage queryMBeans(SOAPMessage request)
	throws Exception {
	
	return new SOAPMessage(new UnsupportedOperationException());
    }

    /*
     * queryNames
     */
    private SOAPMessage queryNames(SOAPMessage request)
	throws Exception {
	
	return new SOAPMessage(new UnsupportedOperationException());
    }

    /*
     * setAttribute
     */
    private SOAPMessage setAttribute(SOAPMessage request)
	throws Exception {
	
	return new SOAPMessage(new UnsupportedOperationException());
    }

    /*
     * setAttributes
     */
    private SOAPMessage setAttributes(SOAPMessage request)
	throws Exception {
	
	return new SOAPMessage(new UnsupportedOperationException());
    }

    /**
     * unregisterMBean
     */
    private SOAPMessage unregisterMBean(SOAPMessage request)
	throws Exception {
	
	return new SOAPMessage(new UnsupportedOperationException());
    }

    // Private Utilities

    private static Object[] decodeArgs(List args, String[] param) {
	// A request without a params list calls the operation with no arguments.
	if (args == null) {
	    return new Object[0];
	}

	Object[] retArgs = new Object[args.size()];
	Iterator iter = args.iterator();
	// The loop runs over the argument count and advances the iterator in step, pairing argument i
	// with signature entry i; each element must be a String or the cast fails.
	for (int i = 0; i < retArgs.length; i++) {
	    retArgs[i] = decode((String)iter.next(), param[i]);
	}
	return retArgs;
    }

    private static Object decode(String obj, String param)
    {
	// xxx need to decode object based on type
	return obj;
    }

    private static String encode(Object obj)
    {
	// Null maps to null; ObjEncoder never passes null here, while AttributeListEncoder wraps the
	// result in String.valueOf, so a null attribute value is written as the text null.
	if (obj == null) return null;
	return obj.toString();
    }
    
    private static String[] parseStringArray(List list) {
	if (list == null) {
	    return new String[0];
	}

	// Every list element is cast to String, so a list holding another type raises
	// ClassCastException, which exec reports as an error.
	String[] sarray = new String[list.size()];
	Iterator iter = list.iterator();
	for (int i = 0; i < sarray.length; i++) {
	    sarray[i] = (String) iter.next();
	}
	return sarray;
    }

    /*
     * SOAPEncoder class to encode Objects
     */
    public static class ObjEncoder implements SOAPEncoder {
	private Object obj;

	public ObjEncoder(Object obj) {
	    this.obj = obj;
	}
	public void encode(StringBuffer sb) {
	    // A null result, such as a void operation's return value, writes nothing into the buffer.
	    if (obj == null) return;
	    XMLUtil.encodeXML(JMXCommandRunner.encode(obj), sb);
	}
    }

    /*
     * SOAPEncoder class to encode AttributeList
     */
    public static class AttributeListEncoder implements SOAPEncoder {
	private javax.management.AttributeList alist;

	public AttributeListEncoder(javax.management.AttributeList alist) {
	    this.alist = alist;
	}

	public void encode(StringBuffer sb) {
	    if (alist == null) return;
	    sb.append("<AttributeList>");
	    // Each non-null Attribute becomes one soap:Item holding its XML-encoded name and value;
	    // null entries are skipped.
	    for (int i = 0; i < alist.size(); i++) {
		javax.management.Attribute att = 
		    (javax.management.Attribute) alist.get(i);
		if (att == null) continue;
		sb.append("<soap:Item><Attribute>");
		sb.append("<name>"+XMLUtil.encodeToXML(att.getName())+"</name>");
		sb.append("<value>" + XMLUtil.encodeToXML(String.valueOf(JMXCommandRunner.encode(att.getValue()))) + "</value>");
		sb.append("</Attribute></soap:Item>");
	    }
	    sb.append("</AttributeList>\n");
	}
    
    }
    /**
     * Filled on the first exec call and reused afterwards. loadClass turns ClassNotFoundException
     * into NoClassDefFoundError, an Error, which the catch of Exception in exec does not
     * intercept.
     */
    static Class soapMessageClass;
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}


/*
 - end of file -
*/
