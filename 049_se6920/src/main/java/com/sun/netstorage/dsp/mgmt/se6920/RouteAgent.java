/*
 * Routes each CIM provider call it receives to another singleton. Reads go to RequestBroker:
 * enumerations, gets, associators, references and queries. Writes go to ModifyBroker: create,
 * delete, set and invokeMethod. Before most reads, refreshObjects may reload the Ethernet or FC
 * port cache page, at most once every 5 seconds for each page. The two reload timestamps are
 * shared by every caller of the singleton. Read paths trace any exception and rethrow it as a
 * CIMException. Write paths pass the broker's exceptions through unchanged, and the four
 * indication calls always fail.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMIndicationProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.CIMMethodProvider;

public class RouteAgent implements Authorizable, CIMAssociatorProvider,CIMIndicationProvider,CIMInstanceProvider,
				CIMMethodProvider
{
	/**
	 * Created when the class loads. With the constructor private, getInstance always hands out
	 * this one object, so the reload timestamps below are shared by every call.
	 */
	private static RouteAgent instance	= new RouteAgent();
	private ArrayList		arrayList;
	private CIMOMHandle		cimom;
	/**
	 * Time in milliseconds of the last eports.xml reload. Zero means it has never been reloaded,
	 * so the first Ethernet port request always reloads.
	 */
	private long			lastEPReload	= 0;
	/**
	 * Same timer for fcports.xml, kept apart so Ethernet and FC reloads do not hold each other
	 * back.
	 */
	private long			lastFCReload	= 0;

	private	RouteAgent()
	{
	}

	public static RouteAgent getInstance()
	{
		return instance;
	}


	/**
	*
	* Initialize the routing agent and the request broker.
	*
	* @param cimom	The CIMOMHandle 
	*
	*/
	public void initialize(CIMOMHandle cimom) 
		throws CIMException
	{
		final String	METHOD	= "initialize";

		Trace.methodBegin(this, METHOD);

		// Kept here and also handed to the RequestBroker singleton, which serves every read routed
		// below.
		this.cimom  = cimom;

		RequestBroker.getInstance().initialize(cimom);

	}


	public CIMObjectPath[] associatorNames(CIMObjectPath assocName,CIMObjectPath ref,
		String resultClass,String role,String resultRole) 
		throws CIMException
	{
		try
		{
			//
			// Reload the data cache object, if necessary
			//
			refreshObjects(resultClass, ref);

			// The refresh is keyed on resultClass, not on the class in ref, so an associator query
			// whose result is a port class reloads that port page.
			return RequestBroker.getInstance().associatorNames(
				assocName, ref, resultClass, role, resultRole); 
		}
		catch (Exception e)
		{
			Trace.error(this,"RouteAgent.associatorNames exception",e);
			// Every exception is wrapped in a new CIMException carrying only the original's
			// toString text, including a CIMException from the broker.
			throw new CIMException(e.toString());
		}
	}


	public CIMInstance[] associators(CIMObjectPath assocName,CIMObjectPath ref,String resultClass,String role,String resultRole,boolean includeQualifiers,boolean includeClassOrigin,String[] propertyList) 
		throws CIMException
	{
		try
		{
			//
			// Reload the data cache object, if necessary
			//
			refreshObjects(resultClass, ref);

			return RequestBroker.getInstance().associators(
				assocName,ref,resultClass,role,resultRole,includeQualifiers,includeClassOrigin,propertyList);
		}
		catch (Exception e)
		{
			Trace.error(this,"RouteAgent.associators exception",e);
			throw new CIMException(e.toString());
		}

	}


	public void cleanup()
		throws CIMException
	{
	}


	public CIMObjectPath[] referenceNames(CIMObjectPath assocName,CIMObjectPath ref,String role)
		throws CIMException
	{
		try
		{
			// Reference calls go straight to the broker with no cache refresh.
			return RequestBroker.getInstance().referenceNames(assocName,ref, role);
		}
		catch (Exception e)
		{
			Trace.error(this,"RouteAgent.cleanup exception",e);
			throw new CIMException(e.toString());
		}
	}

	public CIMInstance[] references(CIMObjectPath assocName,CIMObjectPath ref,String role,
		boolean includeQualifiers,boolean includeClassOrigin,String[] propertyList)
		throws CIMException
	{
		try
		{
			return RequestBroker.getInstance().references(
				assocName, ref, role, includeQualifiers, includeClassOrigin, propertyList);
		}
		catch (Exception e)
		{
			Trace.error(this,"RouteAgent.references exception",e);
			throw new CIMException(e.toString());
		}
	}

	public void activateFilter(CIMInstance filter, CIMInstance handler,CIMInstance subscription, 
		String[] nameSpaces,CIMObjectPath[] classPaths, String[] queryLanguages) 
		throws CIMException
	{
		// None of the four indication filter calls are supported; each one always throws.
		throw new CIMException("CIM_ERR_NOT_SUPPORTED");
	}

	public void authorizeFilter(CIMInstance filter, CIMInstance handler,CIMInstance subscription,
		String[] nameSpaces, CIMObjectPath[] classPaths,String[] queryLanguages) 
		throws CIMException
	{
		throw new CIMException("CIM_ERR_NOT_SUPPORTED");
	}

	public void deActivateFilter(CIMInstance filter,CIMInstance handler,CIMInstance subscription,
		String[] nameSpaces, CIMObjectPath[] classPaths, String[] queryLanguages) 
		throws CIMException
	{
		throw new CIMException("CIM_ERR_NOT_SUPPORTED");
	}

	public boolean[] mustPoll(CIMInstance filter, CIMInstance handler, CIMInstance subscription,
		String[] nameSpaces,CIMObjectPath[] classPaths, String[] queryLanguages) 
		throws CIMException
	{
		throw new CIMException("CIM_ERR_NOT_SUPPORTED");
	}

	public CIMObjectPath createInstance(CIMObjectPath ref, CIMInstance cimInstance) 
		throws CIMException 
	{
		// Writes skip the refresh and the try/catch, so ModifyBroker's CIMExceptions reach the
		// caller as thrown.
		return ModifyBroker.getInstance().createInstance(ref, cimInstance);
	}

	public void deleteInstance(CIMObjectPath ref) 
		throws CIMException
	{
		ModifyBroker.getInstance().deleteInstance(ref);
		return;
	}

	public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath ref, CIMClass cimClass) 
		throws CIMException 
	{
		try
		{
			//
			// Reload the data cache object, if necessary
			//
			refreshObjects( ref.getObjectName(), ref);

			// The class named in the request path decides whether a port page was reloaded first.
			return RequestBroker.getInstance().enumerateInstanceNames(ref, cimClass);
		}
		catch (Exception e)
		{
			Trace.error(this,"RouteAgent.enumerateInstanceNames exception",e);
			throw new CIMException(e.toString());
		}
	}

	public CIMInstance[] enumerateInstances(CIMObjectPath ref, boolean localOnly, boolean includeQualifiers, 
		boolean includeClassOrigin, String[] propertyList, CIMClass cimClass) 
			throws CIMException
	{
		try
		{
			//
			// Reload the data cache object, if necessary
			//
			refreshObjects( ref.getObjectName(), ref);
			return RequestBroker.getInstance().enumerateInstances(
				ref, localOnly, includeQualifiers, includeClassOrigin, propertyList, cimClass);
		}
		catch (Exception e)
		{
			Trace.error(this,"RouteAgent.enumerateInstances exception",e);
			throw new CIMException(e.toString());
		}
	}

	public CIMInstance[] execQuery(CIMObjectPath ref, String queryString, String queryLanguage, CIMClass cimClass) 
		throws CIMException
	{
		//
		// Reload the data cache object, if necessary
		//
		refreshObjects( ref.getObjectName(), ref);

		// a volume query by ElementName can use the optimized search
		if ( cimClass.getName().equals( "SunStorEdge_DSPStorageVolume" ) &&
		     queryString != null && queryString.length() >= 63 && 
			queryString.substring( 43, 62 ).equals("where ElementName =") )
		{
			// Taken only when three things hold: the class is SunStorEdge_DSPStorageVolume, the
			// query has at least 63 characters, and characters 43 through 61 read exactly "where
			// ElementName =".
			return fastVolumeFind( ref, queryString, queryLanguage, cimClass );
		}

		//
		// Otherwise just enumerate the instances
		//
		CIMInstance[] possibles = enumerateInstances(ref,false,true,true,null,cimClass);
	
		// 
		// put a null inst on the front of the array 
		//
		CIMInstance[] forReturn = null;
		// A null or empty enumeration returns null rather than an array with just the leading null
		// slot.
		if ((possibles == null) || (possibles.length <= 0))
			;
		else
		{
			int len = possibles.length;
			// Example: 3 instances give an array of 4, with index 0 null and the instances at 1 to
			// 3. The enumerateInstances call above runs refreshObjects again, but within 5 seconds
			// of the first call it does not reload a second time.
			forReturn = new CIMInstance[len+1];
			System.arraycopy(possibles,0,forReturn,1,len);
			forReturn[0] = null;
		}
		return forReturn;
	}

	public CIMInstance getInstance(CIMObjectPath ref, boolean localOnly, boolean includeQualifiers, 
		boolean includeClassOrigin, String[] propertyList, CIMClass cimClass) 
			throws CIMException 
	{
		try
		{
			//
			// Reload the data cache object, if necessary
			//
			refreshObjects( ref.getObjectName(), ref);

			// Unlike execQuery, this gets its answer only from the broker, after the refresh.
			return RequestBroker.getInstance().getInstance(
				ref, localOnly, includeQualifiers, includeClassOrigin, propertyList, cimClass);
		}
		catch (Exception e)
		{
			Trace.error(this,"RouteAgent.getInstace exception",e);
			throw new CIMException(e.toString());
		}
	}

	public void setInstance(CIMObjectPath ref, CIMInstance cimInstance, boolean includeQualifiers, String[] propertyList) 
		throws CIMException
	{
		ModifyBroker.getInstance().setInstance(ref, cimInstance, includeQualifiers, propertyList);

		return;
	}

	public CIMValue invokeMethod(CIMObjectPath ref, String methodName, CIMArgument[] inParams, CIMArgument[] outParams) 
		throws CIMException
	{

		return ModifyBroker.getInstance().invokeMethod(ref, methodName, inParams, outParams);
	}


	/**
	 *
	 * Refresh the port objects, which are more likely to change, by
	 * reloading their cache page from the agent. This is done at most
	 * once every 5 seconds per page.
	 *
	 */
	public void refreshObjects( String resultClass, CIMObjectPath ref)
	{
		final String	METHOD	= "refreshObjects";

		// Taken from the request path. When it is null, reloadPage reloads the page on every array
		// in the inventory instead of on one.
		String		hostname	= RequestBroker.getInstance().getHostName( ref );

		//
		// If the result class is an Ethernet or FC port or its statistics,
		// check to see if we should reload the agent and update the cache.
		//
		if ( resultClass != null )
		{
			// Names are matched ignoring case. A null class, or any class other than these four,
			// never triggers a reload.
			if ( resultClass.equalsIgnoreCase( "SunStorEdge_DSPEthernetPortStatistics" ) ||
				resultClass.equalsIgnoreCase( "SunStorEdge_DSPEthernetPort" ) )
			{
				//
				// Wait 5 seconds between reloads
				//
				long currentTime = System.currentTimeMillis();
				// Example: last reload at 10000 ms. At 14000 the gap is 4000, so nothing happens.
				// At 15001 the gap is 5001, which is over 5000, so the page reloads.
				if ( ( lastEPReload == 0 ) ||
					( ( currentTime - lastEPReload ) > 5000 ) )
				{
					Trace.verbose(this, METHOD, "Reloading eports.xml.");
					//
					// Force reload from agent.
					//
					reloadPage( hostname, "eports.xml" );

					// Stores the time read before the reload, so the next 5-second window counts
					// from the start of this reload.
					lastEPReload = currentTime;
				}
			}
			else if ( resultClass.equalsIgnoreCase( "SunStorEdge_DSPFCPortStatistics" ) ||
				resultClass.equalsIgnoreCase( "SunStorEdge_DSPFCPort" ) )
			{
				//
				// Wait 5 seconds between reloads
				//
				long currentTime = System.currentTimeMillis();
				// Same throttle as the Ethernet branch, using its own timestamp.
				if ( ( lastFCReload == 0 ) ||
					( ( currentTime - lastFCReload ) > 5000 ) )
				{
					Trace.verbose(this, METHOD, "Reloading fcports.xml.");

					//
					// Force reload from agent.
					//
					reloadPage( hostname, "fcports.xml" );

					lastFCReload = currentTime;
				}
			}
		}		
	}

	/**
	 *
	 * Reloads the page from the array holding the instance, or from every
	 * array when the path names only a class, as an enumeration's does
	 *
	 */
	private void reloadPage( String hostname, String page )
	{
		if ( hostname != null )
		{
			// One array, looked up in the inventory by the host name from the path.
			RequestBroker.getInstance().reloadCachePage(
				ArrayInventory.getInstance().getArrayObject( hostname ), page );
			return;
		}
		// The inventory is copied to an array first, and each element is cast to ArrayObject
		// before its page is reloaded.
		Object[] arrays = ArrayInventory.getInstance().getArrayInventory().toArray();
		for ( int i = 0; i < arrays.length; i++ )
		{
			RequestBroker.getInstance().reloadCachePage( (ArrayObject) arrays[i], page );
		}
	}

	/**
	 *
	 * Finds a volume by ElementName through the request broker
	 *
	 */
	public CIMInstance[] fastVolumeFind( CIMObjectPath ref, String queryString, 
		String queryLanguage, CIMClass cimClass) 
		throws CIMException
	{
		final String	METHOD	= "fastVolumeFind";

		// Reached only from the ElementName shortcut in execQuery, after that method's refresh.
		Trace.methodBegin(this, METHOD);		
		try
		{
			// Broker failures are traced and rewrapped the same way as the other read paths.
			return RequestBroker.getInstance().fastVolumeFind( ref, queryString, queryLanguage, cimClass);
		}
		catch (Exception e)
		{
			Trace.error(this,"RouteAgent.fastVolumeFind exception",e);
			throw new CIMException(e.toString());
		}
	}
}
