package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.array.mgmt.inventory.SunStorEdge_6120Account;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.net.URLEncoder;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 * This is the module that handles api requests to modify the cluster 
 * settings CIM class for network settings.
 */
public class ModifyNetworkSettings extends ModifyModule 
{
	/**
	 * Class name used for traces.
	 */
	public static final String CLASSNAME = "ModifyNetworkSettings";

	/**
	 * Creates the module for the given array.
	 *
	 * @param system The ArrayObject for the system to handle.
	 */
	public ModifyNetworkSettings(ArrayObject system) 
	{
		super(system);
	}

	/**
	 * Main handling for of a request message.
	 *
	 * @param request The request to handle.
	 *
	 * @returns true if handled, false if not.
	 *
	 * @exception ArrayException for anything processed in the array layers.
	 * @exception CIMException anything in the CIM layers or objects.
	 * @exception StorEdgeIOException For communication errors.
	 */
	public boolean handleRequest(ModifyRequest request)
		throws CIMException, ArrayException, StorEdgeIOException
	{
		String METHOD = "handleRequest";
		WBEMDebug.trace3(CLASSNAME + ".handleRequest entered");
		// A null request is rejected with a failure instead of being passed to other modules.
		if ( request == null ) {
			    WBEMDebug.trace2(CLASSNAME + ".handleRequest " +
					     "Null argument.");
			    throw new CIMException(CIMException.CIM_ERR_FAILED);
		}
		String classname = request.getCIMClassName();
		// This module is just for the network settings
		if (!classname.equalsIgnoreCase("SunStorEdge_6120RemoteServiceAccessPoint"))
		{
			    WBEMDebug.trace2(CLASSNAME + ".handleRequest " +
					     "Class not supported.");
				return false;
		}
		if ( !(request instanceof SetRequest) ) {
			WBEMDebug.trace2(CLASSNAME + ".handleRequest " +
					 "Not supported.");
			// only support set
			throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
		}
		// we can now cast it and look at the properties
		Properties props = ((SetRequest)request).getProperties();
		String systemName = props.getProperty("SystemName");
		String accessInfo = props.getProperty("AccessInfo");
	        Vector postv = new Vector();

		String val = null;
		if (accessInfo != null)
		{
			// This is how DevComm wants it.
			postv.add("sysIpAddr=" + URLEncoder.encode(accessInfo));
		}

		if ( (val =props.getProperty("NetMask") ) != null) 
		{
			// This is how DevComm wants it.
			postv.add("sysSubNet=" + URLEncoder.encode(val));
		}

		if ( (val =props.getProperty("GatewayAddress") ) != null) 
		{
			// This is how DevComm wants it.
			postv.add("sysGateway=" + URLEncoder.encode(val));
		}
		
		if ( (val =props.getProperty("RARPAccess") ) != null) 
		{
			// This is how DevComm wants it.
			postv.add((val.equals("false"))?
			    "sysRarpEnabled=no" :
			    "sysRarpEnabled=yes");
		}
		DevComm.getInstance().post(getSystem(), postv,
				    "sysApplySettings");


		// Now reset the cluster.
		try 
		{
	            // A change to the gateway alone, with one post entry, skips the reset. If a
	            // gateway and some other field were sent, the reset still happens.
	            if ((postv.size() == 1) &&
			    ((val =props.getProperty("GatewayAddress")) != null) )
		    {
			    // Don't reboot for a gateway change.
			    WBEMDebug.trace3(CLASSNAME + ".handleRequest " +
					     "Not resetting as only gateway " +
					     "is changed.");

			     // No status is set here, because the cluster is not rebooting.
			     RequestBroker.getInstance().
				invalidateCache(getSystem());
			     return true;
		     } // else
		     {
			     WBEMDebug.trace3(CLASSNAME + ".handleRequest " +
					     "Performing the reset of " +
					     "the cluster.");
			     // Settings other than the gateway take effect only after a reset, so
			     // sysApplySettings is followed by sysReset.
			     DevComm.getInstance().post(getSystem(),
					    new Vector(0), // empty argv.
					    "sysReset");

		     }
		} catch (ArrayException ae)
		{
                     	WBEMDebug.trace3(CLASSNAME + ".handleRequest " +
			      "Caught and swallowed ArrayException: "
			      + ae.getMessage());
		}
	
		// If the user also changed the IP Address, change the account.
		// Otherwise set the overall status to Rebooting.
		if ((systemName != null) && (accessInfo != null) &&
			    !(systemName.equals(accessInfo)))
		{
                     	WBEMDebug.trace3(CLASSNAME + ".handleRequest " +
				"Changing IP address...");
			replaceAccount(systemName, accessInfo);
		}
		else
		{
			RequestBroker.getInstance().
				setClusterOperationalStatus(
				getSystem(), 1,
				"Rebooting");
		}
		return true;
	}

	/**
	 * Does nothing.
	 */
	public void shutdown()
	{
		// nothing to clean up
	}

	/**
	 * Replaces the account for the old IP address with one for the new
	 * address, keeping its password settings.
	 */
	public void replaceAccount(String oldIPAddress, String newIPAddress) 
		throws CIMException
	{
		// The old account is deleted before the new one is made; if creating the new one fails,
		// neither account exists.
		String METHOD = "replaceAccount";
		CIMOMHandle handle =
			SunStorEdge_6120ArrayProvider.getCIMOMHandle();
		if (handle == null) {
			// raise error here
			WBEMDebug.trace1(CLASSNAME + "." + METHOD +
					 " CIMOM handle is null.  Unable to "
					 + "proceed. ");
			throw new CIMException ("Internal error: null " +
						"CIMOM handle.");
		}
	  	// Use the account provider to find and delete the old account.
    		SunStorEdge_6120Account account =
			new SunStorEdge_6120Account();
		// delete old account first.
		CIMInstance oldInstance =
			account.getAccountInstance(oldIPAddress, handle,
					"\\root\\se6x20" );
		CIMObjectPath oldInstancePath = oldInstance.getObjectPath();
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Old Account " +
					"instance path: " + oldInstancePath);
		account.deleteInstance(oldInstancePath);
		// The password values are read from the instance fetched before the delete, so they stay
		// usable after it.
		CIMValue password = oldInstance.getProperty(
						"UserPassword").getValue();
		CIMValue persist = oldInstance.getProperty(
						"PersistPassword").getValue();

		// Create the new account through the CIMOM.
		CIMObjectPath cop =
			new CIMObjectPath("SunStorEdge_6120Account");
		cop.setNameSpace("\\root\\se6x20");
		CIMClass cimClass =
			handle.getClass(cop, false, false, false, null);
		CIMInstance cimInstance = cimClass.newInstance();
		cimInstance.setProperty("Name", new CIMValue(newIPAddress));
		cimInstance.setProperty("UserPassword", password);
		cimInstance.setProperty("PersistPassword", persist);
		cimInstance.setProperty("Status", 
				new CIMValue("Starting"));
		handle.createInstance(cop, cimInstance);
		WBEMDebug.trace3(CLASSNAME + ".replaceAccount" +
					"New Account created.");
	}
}
