package com.sun.netstorage.fm.storade.device.storage.treefrog.common;

import zaltevo.versioned.symbol.AccessibleController;
import zaltevo.versioned.symbol.ControllerDescriptor;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.DiscoveryResponse;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.net.InetAddress;

/**
 * The ManagementPath class pairs an IP address with a SYMbol ControllerDescriptor, so that SYMbolClient
 * and other classes can address a controller without dealing with the details of array discovery.
 */
public class ManagementPath
{
	//////////////////////////////////////////////////////////////////////
	///// Constructors ///////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////	
	/**
   	 * Constructor. 
   	 * @param ipAddr IP address
   	 * @param arrayID array identifier
   	 * @param contRef controller reference
   	 */
	public ManagementPath(InetAddress ipAddr, SAIdentifier arrayID, ControllerRef contRef)
	{
		// The descriptor is built here from the array id and controller ref, which is the form
		// bindToController expects.
		m_IPAddress = ipAddr;
		m_ControllerDescriptor = new ControllerDescriptor();
		m_ControllerDescriptor.setSaId(arrayID);
		m_ControllerDescriptor.setControllerRef(contRef);
	}


	//////////////////////////////////////////////////////////////////////
	///// Public//////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////
	/**
   	 * Returns the IP address
	 * @return 	Returns the IP address
   	 */	
	public InetAddress getIPAddress()
	{
		return m_IPAddress;
	}

	
	/**
	 * @return 	Returns the ControllerDescriptor
   	 */
	public ControllerDescriptor getControllerDescriptor()
	{
		return m_ControllerDescriptor;
	}


	//////////////////////////////////////////////////////////////////////
	///// Static Members /////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////	
	/**
	 * Accepts an array of InetAddresses and returns an array containing a ManagementPath 
	 * object for each controller found by the routine.
	 * @param addresses
     * @return array containing a ManagementPath 
   	 */
	public static ManagementPath[] discover(InetAddress [] addresses)
	{
		// Queries each address for the controllers it can reach and collects one path per
		// controller. An address that fails is logged and skipped, so the result may be empty.
		SYMbolAPIClientV1 sssc = null;
		java.util.Vector paths = new java.util.Vector();

		for (int n = 0; n < addresses.length; n++)
		{
			try
			{
				InetAddress ipAddr = addresses[n];
				// Reset on every pass so the finally block never closes a client left over from an
				// earlier address.
				sssc = null;
				// Port 2463 is also used by SYMbolClient when it connects.
				sssc = new SYMbolAPIClientV1(ipAddr, 2463, true);

				DiscoveryResponse dresp = sssc.discoverControllers();
				AccessibleController [] contArray = dresp.getControllers();

				for (int z = 0; z < contArray.length; z++)
				{
					ControllerRef contRef = contArray[z].getThisController();
					SAIdentifier arrayId = contArray[z].getSaId();
					paths.addElement(new ManagementPath(ipAddr, arrayId, contRef));
				}
			}
			catch (Exception crap)
			{
				// Any failure here, including one part way through, only logs the host; paths
				// already added for this address are kept.
				System.out.println("Could not open address " + addresses[n].getHostName());
			}
			finally
			{
				if (sssc != null)
				{
					try
					{
						// Close errors are ignored so one bad connection does not stop discovery
						// of the remaining addresses.
						sssc.close();
					}
					catch (Exception yadda)
					{
					}
				}
			}
		}
					
		ManagementPath [] retVal = new ManagementPath[paths.size()];
		paths.copyInto(retVal);
		return retVal;
	}

	
	/**
	 * Accepts an input array, and returns a new array containing only addresses that refer
	 * to the first array found. 
	 * @param list input ManagementPath array
     * @return array containing a ManagementPath 
   	 */
	public static ManagementPath[] filterPaths(ManagementPath[] list)
	{
		// The first entry's world wide name is the reference, and order decides which array is
		// kept. An empty list returns an empty array.
		byte[] worldWideNameToKeep = null;
		java.util.Vector ManagementPaths = new java.util.Vector();

		for (int n = 0; n < list.length; n++)
		{
			ControllerDescriptor cDesc = list[n].getControllerDescriptor();
			if (n == 0) worldWideNameToKeep = cDesc.getSaId().getWorldWideName();

			if (Utility.rawCompare(worldWideNameToKeep, cDesc.getSaId().getWorldWideName()) == true)
				ManagementPaths.addElement(list[n]);
		}
		ManagementPath[] retVal = new ManagementPath[ManagementPaths.size()];
		ManagementPaths.copyInto(retVal);
		return retVal;
	}


	/**
	 * Accepts an array of host names or ip addresses and discovers the controllers behind them.
	 * @param addressList a list of ip addresses to be resolved
	 * @param filter keep only the paths to the first array found, to avoid getting multiple arrays
     * @return array containing a ManagementPath 
   	 */
	public static ManagementPath[] parseAddresses(String addressList[], boolean filter)
	{
		java.util.Vector addresses = new java.util.Vector();
		for (int n = 0; n < addressList.length; n++)
		{
			try
			{
				// Names that fail to resolve are reported and dropped, and discovery goes on with
				// the rest.
				InetAddress add = InetAddress.getByName(addressList[n]);
				addresses.addElement(add);
			}
			catch (Exception add)
			{
				System.out.println("Can't process " + addressList[n] + ": " + add.toString());
			}
		}

		InetAddress [] addList = new InetAddress[addresses.size()];
		addresses.copyInto(addList);

		ManagementPath [] paths = discover(addList);

		// Filtering runs after discovery, so it keeps paths to whichever array the first
		// discovered controller belongs to.
		if (filter)
			paths = filterPaths(paths);
		return paths;
	}


	//////////////////////////////////////////////////////////////////////
	///// Member Data ////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////	
	/** InetAddress of the path */
	private InetAddress m_IPAddress;
	/** SYMbol ControllerDescriptor for the path */
	private ControllerDescriptor m_ControllerDescriptor;
}
