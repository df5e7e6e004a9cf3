package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;
import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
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
import javax.wbem.provider.CIMIndicationProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.CIMMethodProvider;

/**
 * The DSP CIM provider; checks authorization and hands requests on to the RouteAgent.
 */
public class SunStorEdge_DSPProvider extends	java.lang.Object
		implements
		Authorizable,
		CIMAssociatorProvider,
		CIMInstanceProvider,
		CIMMethodProvider,
		CIMIndicationProvider,
		Constants {

	//
	// Class data
	//

	static ProviderCIMOMHandle		cimom = null;		// static so it's easy to reference (from anywhere)
	static String					ipAddress = null;	// Local host IP Address

	//
	// Class constants
	//

	protected static final String	AUTHBASE = "sunw.nws.provider";
	protected static final String	CLASSNAME = "SunStorEdge_DSPProvider";

	private static final String		PROPS = "/opt/se6x20/resources/dsp.properties";

	//
	//  Open debug tracing when a debug level is set
	//
	static {
		String	wbemdebug = System.getProperty("wbem.debug.level");
		if (wbemdebug != null && wbemdebug.length() > 0) {
			if (-1 == wbemdebug.indexOf('t'))	{
				wbemdebug += "t";
			}
			WBEMDebug.traceOpen(wbemdebug, System.getProperty("wbem.debug.device"));
		}
	}

	/**
	 * Checks if the user is authorized for the requested operation or not.
	 *
	 * @param	methodName		String of the operation requested to be performed.
	 *
	 * @exception	CIMException	CIM_ERR_ACCESS_DENIED.
	 */
	protected void checkAuth(final String methodName) throws CIMException	{
		final String	METHOD = "checkAuth";


		if (false == AuthorizationUtility.getInstance().checkAuthName(cimom.getCurrentUser(), methodName)) {
			Trace.info(
				this,
				METHOD,
				"  SunStorEdge_DspProvider.access denied for: " + methodName);
			throw new CIMException("CIM_ERR_ACCESS_DENIED");
		}
	}

	/**
	 * The initialize method is needed for all providers.  We use it to
	 * populate our "cimom" reference to the ProviderCIMOMHandle.
	 *
	 * @param		mom			Reference to CIMOMHandle.
	 * @exception	CIMException
	 */
	public void initialize(final CIMOMHandle mom) throws CIMException {


		cimom = (ProviderCIMOMHandle) mom;

		try {
			ipAddress = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException uhe) {
			Trace.error(this, "initialize", "Unable to find host IP address");
		}

		//
		// Start up logging facility - One-time thing during Initialize()
		//
		System.setProperty("log4j.configuration", "file://" + PROPS);

		RouteAgent.getInstance().initialize(mom);
		ArrayInventory.getInstance().init();

		//
		// Write restart message in OST event logging facility
		//
		try {
			LogAPI.staticLog("CIMOM_RESTARTED", new String[1], null);
		} catch (Exception logx) { // Just catch all exceptions to prevent errors propagating
			// We still continue
		}
	}

	/**
	 * Provides access to the cimom reference from other classes inside the provider.
	 *
	 * @return	CIMOMHandle	Reference to the cimom handle.
	 */
	public static CIMOMHandle getCIMOMHandle() {
		return cimom;
	}

	/**
	 * Releases the cimom reference.
	 *
	 * @exception	CIMException
	 */
	public void cleanup() throws CIMException {
		cimom = null;
	}

	/**
	 * enumerateInstanceNames
	 *
	 * @param		CIMObjectPath op		Not Applicable
	 * @param		CIMClass cc			Not Applicable
	 * @return		CIMObjectPath[]
	 * @exception	CIMException
	 */
	public CIMObjectPath[] enumerateInstanceNames(final CIMObjectPath	op, final CIMClass	cc) throws CIMException {
		final String	METHOD = "enumerateInstanceNames";

		checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
		return RouteAgent.getInstance().enumerateInstanceNames(op, cc);
	}

	/**
	 * EnumerateInstances.
	 *
	 * @param		op					CIMObjectPath
	 * @param		localOnly			boolean
	 * @param		includeQualifier	boolean
	 * @param		includeClassOrigin	boolean
	 * @param		propertyList		String[]
	 * @param		cc					CIMClass
	 * @return		CIMInstance[]
	 * @exception	CIMException
	 */
	public CIMInstance[] enumerateInstances(final CIMObjectPath	op,
			final boolean	localOnly,
			final boolean	includeQualifier,
			final boolean	includeClassOrigin,
			final String[]	propertyList,
			final CIMClass	cc) throws CIMException {
		final String	METHOD = "enumerateInstances";

		checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
		return RouteAgent.getInstance().enumerateInstances(op,
						localOnly,
						includeQualifier,
						includeClassOrigin,
						propertyList,
						cc);
	}

	/**
	 * Get an instance of the class specified by the op.  Returns
	 * the instance described by the op.
	 *
	 * @param		op					Description of instance to find.
	 * @param		localOnly			Local only?
	 * @param		includeQualifiers	Include qualifiers in the instance.
	 * @param		includeClassOrigin	Include class origin.
	 * @param		propertyList		List of the properties to include.
	 * @return	 	CIMInstance			The found instance.
	 * @exception	CIMException
	 */
	public CIMInstance getInstance(final CIMObjectPath op, final boolean localOnly,
			final boolean includeQualifiers, final boolean includeClassOrigin,
			final String[] propertyList) throws CIMException {
		return getInstance(op, localOnly, includeQualifiers, includeClassOrigin, propertyList, null);
	}

	/**
	 * GetInstance - return the instance that is
	 * described by the "op" object path.
	 *
	 * @param		op				Description of the instance to find
	 * @param		cc				Not applicable
	 * @return		CIMInstance		The found instance
	 * @exception	CIMException
	 */
	public CIMInstance getInstance(final CIMObjectPath	op,
			final boolean					localOnly,
			final boolean					includeQualifier,
			final boolean					includeClassOrigin,
			final String[]					propertyList,
			final CIMClass					cc) throws CIMException {
		final String	METHOD = "getInstance";

		checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
		return RouteAgent.getInstance().getInstance(op,
						localOnly,
						includeQualifier,
						includeClassOrigin,
						propertyList,
						cc);
	}

	/**
	 * Create a new instance of an op (of the op's type).
	 *
	 * @param		op					Description of the instance to create.
	 * @param		instance			Instance object to create.
	 * @return	 	CIMObjectPath		Where the new instance was created
	 * @exception	CIMException
	 */
	public CIMObjectPath createInstance(final CIMObjectPath op, final CIMInstance instance) throws CIMException {
		final String	METHOD = "createInstance";

		checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
		return RouteAgent.getInstance().createInstance(op, instance);
	}

	/**
	 * setInstance
	 *
	 * @param		op					CIMObjectPath
 	 * @param		instance			CIMInstance
	 * @param		includeQualifier	boolean
	 * @param		propertyList		String[]
	 * @exception	CIMException
	 */
	public void setInstance(final CIMObjectPath	op,
							final CIMInstance	instance,
							final boolean		includeQualifier,
							final String[]		propertyList) throws CIMException {
		final String	METHOD = "setInstance";

		checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
		RouteAgent.getInstance().setInstance(op, instance, includeQualifier, propertyList);
	}

	/**
	 * Delete instance of a specified instance object identification
	 * (op)
	 *
	 * @param		op				Description of the instance(s) to find
	 * @exception	CIMException
	 */
	public void deleteInstance(final CIMObjectPath op) throws CIMException {
		final String	METHOD = "deleteInstance";

		checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
		RouteAgent.getInstance().deleteInstance(op);
	}

	/**
	 * ExecQuery.
	 *
	 * @param		op					CIMObjectPath
	 * @param		query				String
	 * @param		language			String
	 * @param		cc					CIMClass
	 * @return		CIMInstance[]
	 * @exception	CIMException
	 */
	public CIMInstance[] execQuery(CIMObjectPath op,
							String query,
							String language,
							CIMClass cc) throws CIMException {
		final String	METHOD = "execQuery";

		checkAuth(AUTHBASE + "." + op.getObjectName() + "." + METHOD);
		return RouteAgent.getInstance().execQuery(op, query, language, cc);
    }

	/**
	 * Find all associated instances for an (arbitrary) object path of an
	 * association instance.
	 *
	 * @param		assoc				CIMObjectPath
	 * @param		op					CIMObjectPath
	 * @param		resultClass			String
	 * @param		role				String
	 * @param		resultRole			String
	 * @param		includeQualifiers	boolean
	 * @param		includeClassOrigin	boolean
	 * @param		propertyList		String[]
	 * @return		CIMInstance[]
	 * @exception	CIMException
	 */
	public CIMInstance[] associators(final CIMObjectPath	assoc,
										final CIMObjectPath	op,
										final String		resultClass,
										final String		role,
										final String		resultRole,
										final boolean		includeQualifiers,
										final boolean		includeClassOrigin,
										final String[]		propertyList) throws CIMException {
		final String	METHOD = "associators";

		checkAuth(AUTHBASE + "." + assoc.getObjectName() + "." + METHOD);
		return RouteAgent.getInstance().associators(assoc,
					op,
					resultClass,
					role,
					resultRole,
					includeQualifiers,
					includeClassOrigin,
					propertyList);
    }

	/**
	 * AssociatorNames.
	 *
	 * @param		assoc				CIMObjectPath
	 * @param		op					CIMObjectPath
	 * @param		resultClass			String
	 * @param		role				String
	 * @param		resultRole			String
	 * @return		CIMObjectPath[]
	 * @exception	CIMException
	 */
	public CIMObjectPath[] associatorNames(final CIMObjectPath	assoc,
				final CIMObjectPath	op,
				final String		resultClass,
				final String		role,
				final String		resultRole) throws CIMException {
		final String	METHOD = "associatorNames";

		checkAuth(AUTHBASE + "." + assoc.getObjectName() + "." + METHOD);
		return RouteAgent.getInstance().associatorNames(assoc, op, resultClass, role, resultRole);
    }

	/**
	 * References.
	 *
	 * @param		assoc				CIMObjectPath
	 * @param		op					CIMObjectPath
	 * @param		role				String
	 * @param		includeQualifiers	boolean
	 * @param		includeClassOrigin	boolean
	 * @param		propertyList		String[]
	 * @return		CIMInstance[]
	 * @exception	CIMException
	 */
	public CIMInstance[] references(final CIMObjectPath	assoc,
										final CIMObjectPath	op,
										final String		role,
										final boolean		includeQualifiers,
										final boolean		includeClassOrigin,
										final String[]		propertyList) throws CIMException {
		final String	METHOD = "references";

		checkAuth(AUTHBASE + "." + assoc.getObjectName() + "." + METHOD);
		return RouteAgent.getInstance().references(assoc, op, role, includeQualifiers, includeClassOrigin, propertyList);
    }

	/**
	 * ReferenceNames.
	 *
	 * @param		assoc				CIMObjectPath
	 * @param		op					CIMObjectPath
	 * @param		role				String
	 * @return		CIMObjectPath[]
	 * @exception	CIMException
	 */
	public CIMObjectPath[] referenceNames(final CIMObjectPath	assoc,
					final CIMObjectPath	op,
					final String		role) throws CIMException {
		final String	METHOD = "referenceNames";

		checkAuth(AUTHBASE + "." + assoc.getObjectName() + "." + "referenceNames");
		return RouteAgent.getInstance().referenceNames(assoc, op, role);
    }

	public CIMValue invokeMethod(final CIMObjectPath	op,
										final String		methodName,
										final CIMArgument[]	inParams,
										final CIMArgument[]	outParams) throws CIMException {
		try {
			final String	METHOD = "invokeMethod";

			Trace.info(	this,
						"invokeMethod",
						"  SunStorEdge_DspProvider.invokeMethod");
			checkAuth(AUTHBASE + "." + op.getObjectName() + "." + "invokeMethod");
			return RouteAgent.getInstance().invokeMethod(op, methodName, inParams, outParams);
		} catch (CIMException ce) {
			Trace.error(this, "  SunStorEdge_DspProvider.invokeMethod exception", ce);
			throw ce;
		} catch (Exception e) {
			Trace.error(this, "  SunStorEdge_DspProvider.invokeMethod exception", e);
			throw new CIMException("CIM_ERR_FAILED");
		}
	}


	//
	// Indication Filter stuff
	//


	/**
	 * This method gets invoked by the CIMOM when it receives
	 * a request to subscribe to a new event.
	 *
	 * @param	filter			CIMInstance Filter of the incoming subscription
	 * @param	handler			CIMInstance Indication handler
	 * @param	subscription	CIMInstance Filter/handler Subscription instance
	 * @param	subFilters		not applicable
	 * @exception	throws CIMException
	 */
	public void activateFilter(final CIMInstance	filter,
							final CIMInstance	handler,
							final CIMInstance	subscription,
							final String		subFilters[],
							final CIMObjectPath	classPath[],
							final String		eventType[]) throws CIMException {

		//  Just give call to helper
		IndicationHelper.getInstance().activateFilter(filter, handler, subscription, subFilters, classPath, eventType);
	}

	/**
	 * Authorize the filter.
	 *
	 * @param		filter
	 * @param		handler
	 * @param		subscription
	 * @param		subFilters
	 * @exception	throws CIMException
	 */
	public void authorizeFilter(final CIMInstance	filter,
								final CIMInstance	handler,
								final CIMInstance	subscription,
								final String[]		subFilters,
								final CIMObjectPath	classPath[],
								final String		eventType[]) throws CIMException {

		IndicationHelper.getInstance().authorizeFilter(filter, handler, subscription, subFilters, classPath, eventType);
	}

	/**
	 * De-activate the filter.
	 *
	 * @param		filter
	 * @param		handler
	 * @param		subscription
	 * @param		subFilters
	 * @exception	throws CIMException
	 */
	public void deActivateFilter(final CIMInstance	filter,
								final CIMInstance	handler,
								final CIMInstance	subscription,
								final String[]		subFilters,
								final CIMObjectPath	classPath[],
								final String		eventType[]) throws CIMException {


		IndicationHelper.getInstance().deActivateFilter(filter, handler, subscription, subFilters, classPath, eventType);

	}

	/**
	 * Tells for each filter whether it must be polled.
	 *
	 * @param		filter
	 * @param		handler
	 * @param		subscription
	 * @param		subFilters
	 * @exception	throws CIMException
	 */
	public boolean[] mustPoll(final CIMInstance		filter,
						final CIMInstance		handler,
						final CIMInstance		subscription,
						final String			subFilters[],
						final CIMObjectPath		classPath[],
						final String			eventType[]) throws CIMException {

		return IndicationHelper.getInstance().mustPoll(filter, handler, subscription, subFilters, classPath, eventType);

	}

	/**
	 * Return local host IP addresss
	 *
	 * @return	String
	 */
	public static String getIPAddress()
	{
		if(ipAddress != null)
		{
			return ipAddress;
		}
		else
		{
			return "";
		}
	}

	/**
	 *	Debugging entry point: sends a request to an array and prints the parsed instances.
	 */
	public static void main(final String args[]) {

		BufferedReader	in = null;
		File			file = null;

		String			host = null;
		int				port = 80;
		String			username = "root";
		String			password = "";
		String			request = null;
		String			filename = null;
		boolean			useCRAM = false;

		if (args.length >= 4) {
			host = args[0];
			try {
				port = Integer.parseInt(args[1]);
			} catch (NumberFormatException nfe) {	// Just use default
			}
			request = args[2];
			username = args[3];
		}
		if (args.length >= 5) {
			try {
				password = args[4];
				file = new File(args[4].trim());
				if (file.exists() && file.isFile()) {
					in = new BufferedReader(new FileReader(file));
					password = in.readLine();
				}
			} catch (Exception ignore) {
			} finally  {
				if (in != null) {try {in.close();} catch (Exception ign) {}}
				if (file != null) {file.delete();}
			}

			if (args.length == 6 && "y".equalsIgnoreCase(args[5])) {
				useCRAM = true;
			}
		} else {
			if (args.length != 4) {	// Bad parameters
				System.out.println("Usage: DspHttpReader host port request username [passwordFile] [y|n]");
				System.exit(1);
			}
		}

		String				document = args[0];

		try
		{
			ArrayInventory.getInstance().addInventoryMember(ArrayObject.getInstance(host, port, username, password));

			WBEMDebug.traceOpen("3", "stdout");

		InstanceFormer	former = new InstanceFormer();

		System.out.println("File: " + document);

		List	instList = InstanceFormer.parseXml(DevComm.getInstance().get(ArrayInventory.getInstance().getArrayObject(host), request));

		System.out.println("Found " + instList.size() + " Instances");
		for (int i = 0; i < instList.size(); i++) {
			System.out.println(((CIMInstance) instList.get(i)).toString());
		}

		}
		catch (ArrayException ae)
		{
			System.out.println(ae);
			ArrayException.printExceptionChain(ae);
		}
		catch (Exception x)
		{
			System.out.println(x);
		}

	}
}
