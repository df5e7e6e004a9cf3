package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;
import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.CIMMethodProvider;

/**
 * The SunStorEdge_DSPProvider class implements an external provider
 * for the DSP WBEM Server.
 *
 */
public class SunStorEdge_DSPProvider implements
	Authorizable, CIMAssociatorProvider, CIMInstanceProvider,
	CIMMethodProvider, Constants {

    static ProviderCIMOMHandle cimom = null;

    protected static final String AUTHBASE	= "sunw.nws.provider";
    protected static final String CLASSNAME	= "SunStorEdge_DSPProvider";

    private static final String PROPS =
	"/opt/se6x20/resources/StorEdge_6120.properties";

    static {
	String on = System.getProperty("wbem.debug.level");

	if (on != null && on.length() > 0) {
	    // if 't' is not in the debug trace level,
	    // add it so timestamps are added to the trace output.
	    if (-1 == on.indexOf('t'))
		on += "t";

	    WBEMDebug.traceOpen(on, System.getProperty("wbem.debug.device"));
	}
    }



    /**
     * Retrieves the Authorization Utility and checks
     * if the current user is authorized to invoke this request.
     *
     * checkAuth is performed here in the provider interface rather
     * than the route.


     */
    protected void checkAuth(String authString)
	throws CIMException {
	if (!AuthorizationUtility.getInstance().checkAuthName(
		    cimom.getCurrentUser(), authString)) {
	    throw (new CIMException(CIMException.CIM_ERR_ACCESS_DENIED));
	}
    }

	/**
	 * Initialize the DSP Provider
	 * Answers:  Does all pre-work necessary to make provider operational
	 *
     * @param	cimom	handle to cimom, comes in and is cached.
 	 * @throws CIMException if initialization fails.
 	 */
    public void initialize(CIMOMHandle cimom) throws CIMException {
	this.cimom = (ProviderCIMOMHandle)cimom;

	RouteAgent.getInstance().initialize(cimom);
	System.setProperty("log4j.configuration", "file://" + PROPS);
	ArrayInventory.getInstance().init();

	try {
	    LogAPI.staticLog("CIMOM_RESTARTED", null, null);
	} catch (Exception e) {
	}
	return;
    }

    /*
     * Return the Cimom Handle
     */
    static public CIMOMHandle getCIMOMHandle() {
	return cimom;
    }

    /**
     * Clean up the DSP Provider.
     *
     * @throws CIMException if, for any reason, system state cannot
     *	be cleaned
     */
    public void cleanup() throws CIMException {
	this.cimom = null;
    }


    //////////////////////////////////////////////////////////////////////
    //  CIMInstanceProvider methods
    //////////////////////////////////////////////////////////////////////

	    /**
    * Return an enumeration of the names of the instances of the class defined by
    * <I>op</I>.  The implementation of this method shall check the required
    * permission(s) for the current user before the enumeration is performed.
    *
    * @param op The CIMObjectPath value for which to provide the list of instances names.
    * @param cc The CIMClass object representing op.
    * @return CIMObjectPath[] containing the instance names of the instances of the
    * class defined by <I>op</I>.
    * @throws CIMException
    */
    public CIMObjectPath[] enumerateInstanceNames(
	CIMObjectPath op, CIMClass cc)
	throws CIMException {
	String METHOD = "enumerateInstanceNames";
	checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
	return RouteAgent.getInstance().enumerateInstanceNames(op, cc);
    }

/**
	 * Convenience method for enumerating the instances of a class. The implementation
	 * of this method shall check the required permission(s) for the current user before
	 * performing the enumeration. Properties will be processed as to case according to
	 * the value of <I>includeQualifier</I> and as to visibility according to the value of
	 * <I>localOnly</I>.
	 *
	 * @param op The CIMObjectPath value for which to provide the instances.
	 * @param localOnly 	When true, instructs the implementation to exclude any properties
	 * of the instances that were propagated from a superclass.  If true, superclass
	 * properties, and in particular the implementation of superclass properties,
	 * shall not be shown.
	 * @param includeQualifier	Property and attribute qualifiers are included in the request
	 * that were propagated from a superclass into this class. When false,
	 * returned objects can be filtered based on CIMProperty::isPropagated.
	 * @param includeClassOrigin	When true, .CLASS.ClassOrigin. values will be
	 * emitted on the XML representation. Otherwise, the attribute will be suppressed.
	 * @param propertyList	If non-null and non-empty, then this list of strings defines
	 * a set of properties for the enumerated instances.
	 * @return The array of CIMInstance objects defining the instances of the class of
	 * <I>op</I>.
	 * @throws CIMException
	 */
    public CIMInstance[] enumerateInstances(
	CIMObjectPath op, boolean localOnly, boolean includeQualifier,
	boolean includeClassOrigin, String propertyList[], CIMClass cc)
	throws CIMException {
	String METHOD = "enumerateInstances";
	checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
	return RouteAgent.getInstance().enumerateInstances(op, localOnly,
	    includeQualifier, includeClassOrigin, propertyList, cc);
    }




    /**
     * Return the instance corresponding to <I>op</I>.  The implementation of this
     * method shall check the required permission(s) for the current user before
     * returning the instance. Delegates to the following method with
     * the CIMClass passed as null.
     */
    public CIMInstance getInstance(
	CIMObjectPath op, boolean localOnly, boolean includeQualifiers,
	boolean includeClassOrigin, String propertyList[])
    throws CIMException {
	return getInstance(op, localOnly, includeQualifiers,
	    includeClassOrigin, propertyList, null); }


    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,  boolean includeQualifier, boolean includeClassOrigin, String propertyList[], CIMClass cc)
    throws CIMException {
	String METHOD = "getInstance";
	checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
	return RouteAgent.getInstance().getInstance(op, localOnly,
	    includeQualifier, includeClassOrigin, propertyList, cc);

    }




    /**
     * Create the instance corresponding to <I>op</I> and <I>ci</I>.  The
     * required permission(s) for the current user are checked before attempting
     * to create the instance.
     */
    public CIMObjectPath createInstance(
	CIMObjectPath op, CIMInstance ci) throws CIMException {
	String METHOD = "createInstance";
	checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
	return RouteAgent.getInstance().createInstance(op, ci);

    }



    public void setInstance(
	CIMObjectPath op,
	CIMInstance ci,
	boolean includeQualifier,
	String propertyList[]) throws CIMException {
	String METHOD = "setInstance";
	checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
	RouteAgent.getInstance().setInstance(op, ci,
	    includeQualifier, propertyList);
    }


    public void deleteInstance(CIMObjectPath op) throws CIMException {
	String METHOD = "deleteInstance";
	checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
	RouteAgent.getInstance().deleteInstance(op);
    }


    //////////////////////////////////////////////////////////////////////
    //  Query methods
    //////////////////////////////////////////////////////////////////////

    /**
     * Return the instances that satisfy <I>query</I>. The query is expressed in
     * <I>ql</I>. The implementation of this method shall check the
     * required permission(s) for the current user before executing the query and
     * obtaining the results.
     *
     * @param op The CIMObjectPath of the class on which the query is to be
     * applied.
     * @param query The query string.
     * @param ql The query language.
     * @param cc	The desired form of the class definition.
     *
     * @return The array of instances that satisfy the query.
     */
    public CIMInstance[] execQuery(
	CIMObjectPath op,
	String query,
	String ql,
	CIMClass cc) throws CIMException {
	String METHOD = "execQuery";
	checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
	return RouteAgent.getInstance().execQuery(op, query, ql, cc);
    }


    //////////////////////////////////////////////////////////////////////
    //  CIMAssociatorProvider methods
    //////////////////////////////////////////////////////////////////////

    /**
     * Return the instances associated with <I>objectName</I> across <I>assocName</I>.  The
     * implementation of this method shall check the required permission(s) for the
     * current user before executing the enumeration and obtaining the results.
     *
     * @param assocName The CIMObjectPath to the association.
     * @param objectName The source instance (or class) of the association.
     * @param resultClass The class of the returned objects.
     * @param role The source role (endpoint of the association).
     * @param resultRole The target role (returned end of the association).
     * @param includeQualifiers Property and attribute qualifiers are included in the request that were
     *               propagated from a superclass into this class. When false, returned objects
     *               can be filtered based on CIMProperty::isPropagated.
     * @param includeClassOrigin when true, .CLASS.CLASSORIGIN. values will be emitted on the XML
     *                           representation. Otherwise, the attribute will be suppressed
     * @param propertyList If non-null and non-empty, then this list of strings defines a set of
     *                         properties for the enumerated instances.
     *
     *
     * @return The array of associated instances.
     */
    public CIMInstance[] associators(
	CIMObjectPath assocName,
	CIMObjectPath objectName,
	String resultClass,
	String role,
	String resultRole,
	boolean includeQualifiers,
	boolean includeClassOrigin,
	String[] propertyList) throws CIMException {
	String METHOD = "associators";
	checkAuth(AUTHBASE + "." + assocName.getObjectName() + "." + METHOD);

	return RouteAgent.getInstance().associators(
	assocName, objectName, resultClass, role, resultRole,
	includeQualifiers, includeClassOrigin, propertyList);
    }


    /**
     * Return only <I>object paths</i> associated with <I>objectName</I> across <I>assocName</I>.
     * The implementation of this method shall check the required permission(s) for the
     * current user before executing the enumeration and obtaining the results.
     *
     * @param assocName The CIMObjectPath to the association.
     * @param objectName The source instance (or class) of the association.
     * @param resultClass The class of the returned objects.
     * @param role The source role (endpoint of the association).
     * @param resultRole The target role (returned end of the association).
     *
     * @return The array of associated object paths.
     */
    public CIMObjectPath[] associatorNames(
	CIMObjectPath assocName,
	CIMObjectPath objectName,
	String resultClass,
	String role,
	String resultRole) throws CIMException {
	String METHOD = "associatorNames";
	checkAuth(AUTHBASE + "." + assocName.getObjectName() + "." + METHOD);
	return RouteAgent.getInstance().associatorNames(assocName,
	    objectName, resultClass, role, resultRole);
    }


    /**
     * Return the association instances that refer to <I>objectName</I> across
     * <I>assocName</I>.  The implementation of this method shall check the required
     * permission(s) for the current user before executing the enumeration and
     * obtaining the results.
     *
     * @param assocName  The CIMObjectPath to the association.
     * @param objectName The source instance (or class) of the association.
     * @param role The role of the source object in the association.
     * @param includeQualifiers Property and attribute qualifiers are included in the request that were
     *               propagated from a superclass into this class. When false, returned objects
     *               can be filtered based on CIMProperty::isPropagated.
     * @param includeClassOrigin when true, .CLASS.CLASSORIGIN. values will be emitted on the XML
     *                           representation. Otherwise, the attribute will be suppressed
     * @param propertyList If non-null and non-empty, then this list of strings defines a set of
     *                         properties for the enumerated instances.
     *
     *
     * @return The array of association instances.
     */
    public CIMInstance[] references(
	CIMObjectPath assocName,
	CIMObjectPath objectName,
	String role,
	boolean includeQualifiers,
	boolean includeClassOrigin,
	String[] propertyList) throws CIMException {
	String METHOD = "references";
	checkAuth(AUTHBASE + "." + assocName.getObjectName() + "." + METHOD);
	return RouteAgent.getInstance().references(assocName,
	    objectName, role, includeQualifiers,
	    includeClassOrigin, propertyList);
    }
    /**
     * Return only <I>object paths</i> of the association instances that refer to
     * <I>objectName</I> across <I>assocName</I>.  The implementation of this method
     * shall check the required permission(s) for the current user before executing
     * the enumeration and obtaining the results.
     *
     * @param assocName The CIMObjectPath to the association.
     * @param objectName The source instance (or class) of the association.
     * @param role The role of the source object in the association.
     *
     * @return The array of associated object paths.
     */
    public CIMObjectPath[] referenceNames(
	CIMObjectPath assocName,
	CIMObjectPath objectName,
	String role) throws CIMException {
	String METHOD = "referenceNames";
	checkAuth(AUTHBASE + "." + assocName.getObjectName() + "." + "referenceNames");
	return RouteAgent.getInstance().referenceNames(assocName,
	    objectName, role);
    }

    //////////////////////////////////////////////////////////////////////
    //  CIMMethodProvider methods
    //////////////////////////////////////////////////////////////////////

    /**
     * Perform <I>methodName</I> on the instance <I>op</I> using <I>in</I>, which
     * contains the input parameters for the method and <I>out</I> that is filled
     * in with the output parameters of the method.  Implementers of this function
     * should ensure that in &lt;IN&gt; and out &lt;OUT&gt; are not null buffers
     * i.e. "Client should pass to the method a CIMArgument[0] instead of null."
     *
     * @param op The CIMObjectPath of the instance to be executed.
     * @param methodName The method name.
     * @param in The parameter list as specified in the methods parameter list.
     * @param out The parameter list as specified in the methods parameter list.
     *
     * @return The return data type for the method.
     */
    public CIMValue invokeMethod(CIMObjectPath op, String methodName,
	CIMArgument[] in, CIMArgument[] out) throws CIMException {
	try {
	    WBEMDebug.trace3("  SunStorEdge_DspProvider.invokeMethod");
	    String METHOD = "invokeMethod";
	    checkAuth(AUTHBASE + "." + op.getObjectName() + "." + "invokeMethod");
	    return RouteAgent.getInstance().invokeMethod(op, methodName, in, out);
	} catch (CIMException ce) {
	    WBEMDebug.trace1("  SunStorEdge_DspProvider.invokeMethod exception", ce);
	    throw ce;
	} catch (Exception e) {
	    WBEMDebug.trace1("  SunStorEdge_DspProvider.invokeMethod exception", e);
	    throw new CIMException(CIMException.CIM_ERR_FAILED);
	}
    }


    /**
     * Convenient method for testing to read from the command line.
     */
    public static void main(String arg[]) {

	String host = null;
	int port = 80;	// default
	String username = "root";
	String password = "";
	String request = null;
	String filename = null;
	boolean useCRAM = false;


	// host port request user [passwordFile] [y|n]
	if (arg.length >= 4) {
	    host = arg[0];
	    try {
		port = Integer.parseInt(arg[1]);
	    } catch (NumberFormatException nfe) {	// ignore
	    }
	    request = arg[2];
	    username = arg[3];
	}

	if (arg.length >= 4) {
	    BufferedReader in = null;
	    File file = null;
	    try {
		// the argument is either the password itself or a file
		// holding it; such a file is deleted once read
		password = arg[4];
		file = new File(arg[4].trim());
		if (file.exists() && file.isFile()) {
		    in = new BufferedReader(new FileReader(file));
		    password = in.readLine();
		}
	    } catch (Exception ignore) {
	    } finally {
		if (in != null) {
		    try {
			in.close();
		    } catch (Exception e) {
		    }
		}
		if (file != null)
		    file.delete();
	    }
	    if (arg.length >= 6 && "y".equalsIgnoreCase(arg[5]))
		useCRAM = true;
	} else if (arg.length != 4) {
	    System.out.println("Usage: DspHttpReader host port request username [passwordFile] [y|n]");
	    System.exit(1);
	}

	String fileName = arg[0];

	try {
	    ArrayObject ao =
		ArrayObject.getInstance(host, port, username, password);

	    ArrayInventory.getInstance().addInventoryMember(ao);

	    WBEMDebug.traceOpen("3", "stdout");
	    InstanceFormer im = new InstanceFormer();

	    System.out.println("File: " + fileName);

	    // Convert XML to CIM
	    List instList = im.parseXml(
		DevComm.getInstance().get(
		    ArrayInventory.getInstance().getArrayObject(host),
		    request));
	    System.out.println("Found " + instList.size() + " Instances");
	    // Print the return val
	    for (int i = 0; i < instList.size(); ++i) {
		System.out.println(((CIMInstance) instList.get(i)).toString());
	    }
	} catch (ArrayException ae) {
	    System.out.println(ae);
	    ArrayException.printExceptionChain(ae);
	} catch (Exception e) {
	    System.out.println(e);
	}
    }
}
