/*
 * CIM provider entry point for the 6120 classes. Each request method first checks that the CIMOM's
 * current user holds an authorization named from a fixed base, the target class and the operation,
 * and only then hands the call unchanged to the RouteAgent singleton. The CIMOM handle lives in a
 * static field that initialize sets and checkAuth reads, so initialize must run before any
 * request; it also initializes RouteAgent and ArrayInventory. A static block opens WBEM debug
 * tracing when the wbem.debug.level system property is set.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;
import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;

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

public class SunStorEdge_6120ArrayProvider
        implements Authorizable, CIMAssociatorProvider, CIMInstanceProvider, CIMMethodProvider, Constants
{
	/**
	 * Static, so it is shared by every instance of this provider; initialize sets it, cleanup
	 * clears it, and checkAuth reads the current user from it.
	 */
	static ProviderCIMOMHandle cimom = null;
	/**
	 * First segment of every authorization name that checkAuth checks.
	 */
	protected static final String AUTHBASE = "sunw.nws.provider";
       	protected static final String CLASSNAME = "SunStorEdge_6120ArrayProvider";


	static
       {
          // Initialize WBEM Debug
          String tstr = System.getProperty("wbem.debug.level");
          // An unset or empty level leaves tracing closed. Otherwise the t target is appended when
          // absent, so a level of 2 becomes 2t, and the output device is taken from
          // wbem.debug.device.
          if (tstr != null && tstr.length() > 0)
          {
             // If the 't' trace target is missing, add it
             if (-1 == tstr.indexOf((int)'t'))
             {
                tstr = tstr + "t";
             }
             WBEMDebug.traceOpen(tstr, System.getProperty("wbem.debug.device"));
          }
       }

	/**
	 * Asks AuthorizationUtility whether the current CIMOM user holds authString; a refusal becomes
	 * CIM_ERR_ACCESS_DENIED, and the routed call is never made.
	 */
	protected void checkAuth(String authString)
            throws CIMException
    {
        if (!AuthorizationUtility.getInstance()
                .checkAuthName(cimom.getCurrentUser(), authString))
        {
            throw new CIMException(CIMException.CIM_ERR_ACCESS_DENIED);
        }
    }

	/*** Provider Interactive Methods ***/


	// This method is used to assign the cimom object local to the
	// provider.

	public void initialize(CIMOMHandle cimom)
			throws CIMException
	{


		// The cast means a handle that is not a ProviderCIMOMHandle makes initialize fail with a
		// ClassCastException before RouteAgent or ArrayInventory are set up.
		this.cimom = (ProviderCIMOMHandle) cimom; // NOTE: ONLY support ProviderCIMOMHandle currently

                // RouteAgent in turn initializes RequestBroker with the same handle.
                RouteAgent.getInstance().initialize(cimom);

              // Initialized after routing is set up; execQuery later looks arrays up here to scope
              // queries.
              ArrayInventory.getInstance().init();

              // Sets the JVM-wide log4j.configuration system property to the provider's properties
              // file, after the inventory has already been initialized.
              System.setProperty("log4j.configuration", "file:///opt/se6x20/resources/StorEdge_6120.properties");

	}

	/**
	 * Gives other classes the handle stored by initialize; it is null before initialize and after
	 * cleanup.
	 */
	public static CIMOMHandle getCIMOMHandle()
	{
		return (cimom);
	}

	// This method is used to cleanup (help GC) after the CIMOM has
	// decided to use another provider, or is down.

	public void cleanup() throws CIMException
	{

		// Only the shared handle is cleared; RouteAgent's own cleanup is not called.
		cimom = null;
	}


	/*** CIMInstance Provider Methods ***/

	public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath co,
												  CIMClass cimClass)
			throws CIMException
	{
		final String METHOD = "enumerateInstanceNames";
		// Authorization names join the base, the path's class name and the operation, for example
		// sunw.nws.provider.SunStorEdge_6120StoragePool.enumerateInstanceNames.
		checkAuth(AUTHBASE + "." +
			  co.getObjectName() + "." + METHOD);

		return (RouteAgent.getInstance().
				enumerateInstanceNames(co, cimClass));
	}

	public CIMInstance[] enumerateInstances(CIMObjectPath co, boolean localOnly, boolean includeQualifier,
											boolean includeClassOrigin, String[] propertyList, CIMClass cimClass)
			throws CIMException
	{
		final String METHOD = "enumerateInstances";
		checkAuth(AUTHBASE + "." +
			  co.getObjectName() + "." + METHOD);

		return (RouteAgent.getInstance().
				enumerateInstances(co, localOnly, includeQualifier, includeClassOrigin, propertyList, cimClass));
	}

	public CIMInstance getInstance(CIMObjectPath objectPath,
								   boolean localOnly,
								   boolean includeQualifiers,
								   boolean includeClassOrigin,
								   String[] propertyList)
			throws CIMException
	{
		// Fills in a null class and defers to the six-argument overload, which performs the
		// authorization check.
		return getInstance(objectPath,
						   localOnly,
						   includeQualifiers,
						   includeClassOrigin,
						   propertyList,
						   null);
	}

	/*** CIMInstance Provider Methods ***/

	public CIMInstance getInstance(CIMObjectPath co, boolean localOnly, boolean includeQualifier,
								   boolean includeClassOrigin, String[] propertyList, CIMClass cimClass)
			throws CIMException
	{
     		final String METHOD = "getInstance";
		checkAuth(AUTHBASE + "." +
			  co.getObjectName() + "." + METHOD);

              	return RouteAgent.getInstance().
			getInstance(co, localOnly, includeQualifier, includeClassOrigin, propertyList, cimClass);
	}

	public CIMObjectPath createInstance(CIMObjectPath co, CIMInstance ci)
			throws CIMException
	{
       		final String METHOD="createInstance";
		checkAuth(AUTHBASE + "." +
			  co.getObjectName() + "." + METHOD);

		return RouteAgent.getInstance().createInstance(co, ci);
	}

	public void setInstance(CIMObjectPath co, CIMInstance ci, boolean includeQualifier, String[] propertyList)
			throws CIMException
	{
		final String METHOD="setInstance";
		checkAuth(AUTHBASE + "." +
			  co.getObjectName() + "." + METHOD);

		RouteAgent.getInstance().
				setInstance(co, ci, includeQualifier, propertyList);
	}

	public void deleteInstance(CIMObjectPath objectPath)
			throws CIMException
	{
        	final String METHOD = "deleteInstance";
                checkAuth(AUTHBASE + "." +
                          objectPath.getObjectName() + "." + METHOD);

		RouteAgent.getInstance().deleteInstance(objectPath);
	}

	public CIMInstance[] execQuery(CIMObjectPath objectPath,
				       String query,
				       String ql,
				       CIMClass cimClass)
			throws CIMException
	{
       		final String METHOD = "execQuery";
		// Only the object path's class enters the authorization name; the query text is not
		// examined here.
		checkAuth(AUTHBASE + "." +
			  objectPath.getObjectName() + "." + METHOD);

		return RouteAgent.getInstance().execQuery(objectPath,
							  query,
							  ql,
							  cimClass);
	}

	public CIMInstance[] associators(CIMObjectPath assocName,
									 CIMObjectPath objectName,
									 String resultClass,
									 String role,
									 String resultRole,
									 boolean includeQualifiers,
									 boolean includeClassOrigin,
									 String[] propertyList)
			throws CIMException
	{
       		final String METHOD = "associators";
		// Association calls are authorized against the class in assocName, not against the class
		// of objectName.
		checkAuth(AUTHBASE + "." +
			  assocName.getObjectName() + "." + METHOD);

		return RouteAgent.getInstance().
			associators(assocName, objectName,
					resultClass, role, resultRole,
					includeQualifiers, includeClassOrigin,
					propertyList);
	}

	public CIMObjectPath[] associatorNames(CIMObjectPath assocName,
										   CIMObjectPath objectName,
										   String resultClass,
										   String role,
										   String resultRole)
			throws CIMException
	{
       		final String METHOD = "associatorNames";
		checkAuth(AUTHBASE + "." +
			  assocName.getObjectName() + "." + METHOD);

		return RouteAgent.getInstance().
				associatorNames(assocName, objectName,
								resultClass, role, resultRole);

	}

	public CIMInstance[] references(CIMObjectPath assocName,
									CIMObjectPath objectName,
									String role,
									boolean includeQualifiers,
									boolean includeClassOrigin,
									String[] propertyList)
			throws CIMException
	{
       		final String METHOD = "references";
		checkAuth(AUTHBASE + "." +
			  assocName.getObjectName() + "." + METHOD);

		return (RouteAgent.getInstance().references(assocName, objectName,
													role, includeQualifiers, includeClassOrigin, propertyList));
	}

	public CIMObjectPath[] referenceNames(CIMObjectPath assocName,
										  CIMObjectPath objectName,
										  String role)
			throws CIMException
	{
		final String METHOD = "referenceNames";
		checkAuth(AUTHBASE + "." +
			  assocName.getObjectName() + "." + METHOD);

		return RouteAgent.getInstance().
				referenceNames(assocName, objectName, role);
	}


	public CIMValue invokeMethod(	CIMObjectPath objectPath,
					String methodName,
					CIMArgument[] inParams,
					CIMArgument[] outParams) throws CIMException
	{
		final String METHOD = "invokeMethod";
		// All methods on one class share a single authorization name, because METHOD is the fixed
		// word invokeMethod rather than methodName.
		checkAuth(AUTHBASE + "." +
			  objectPath.getObjectName() + "." + METHOD);

		return RouteAgent.getInstance().
				invokeMethod(objectPath, methodName, inParams, outParams);
	}

        /**
        * Returns the path of the provider property file.
        */
       protected static String getPropertyFilePath()
       {
          // Returns the se6120.properties system property as read when the class was initialized,
          // or a fixed default path when it was unset.
          return (PROPS);
       }

       /**
        * Read once during class initialization, so later changes to the system property are not
        * seen.
        */
       private static final String PROPS = System.getProperty("se6120.properties",
           "/opt/se6x20/resources/StorEdge_6120.properties");
}
