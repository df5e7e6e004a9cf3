package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.UnsignedInt16;

/**
 ** This is the module that handles api requests to modify the pools 
 **/
public class ModifyPools extends ModifyModule 
{
	// The class name we process
	private static String STORAGE_POOL_CLASS = 
		"SunStorEdge_6120StoragePool";

	// OperationalStatus values used here.
	    private static int OP_STAT_OK = 2;
	    /**
	     * OperationalStatus values: 2 mounts the pool and 15 unmounts it; a pool at 6 or 8 cannot
	     * be changed.
	     */
	    private static int OP_STAT_ERROR = 6;
	    private static int OP_STAT_STARTING = 8;
	    private static int OP_STAT_DORMANT = 15;


	/**
	 * There is nothing left to shutdown at this time.
	 */
	public void shutdown()
	{
	}

	/**
	 * Handles a SetRequest on a pool.  If this set is not for the
	 * SunStorEdge_6120StoragePool class, then this returns false.
	 *
	 * @param request The request encapsulating the request.
	 *
	 * @returns true if it handles it, false otherwise.
	 *
	 * @throws ArrayException Any array layer detected error.
	 * @throws CIMException Any CIMOM layer error.
	 * @throws StorEdgeIOException any StorEdge JNI related error.
	 *
	 */
	public boolean handleRequest(ModifyRequest request) throws CIMException,
						   ArrayException, StorEdgeIOException
	{
		String METHOD = "handleRequest";
		String classname = request.getCIMClassName();
		// This match is case-sensitive, unlike the one in ModifyCluster.
		if (!classname.equals(STORAGE_POOL_CLASS))
		{
			return false;
		}

		if (!(request instanceof SetRequest)) {
			WBEMDebug.trace2 (STORAGE_POOL_CLASS + METHOD +
					  "Class does not support any " +
					  "change other than setInstance" );
			throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
		}

		((SetRequest)request).getProperties();

		Vector ops = null;
		int value = -1;
		String cmd = null;
		String poolName = null;

		// look for the requested OperationalStatus.
		ops = (Vector)((SetRequest)request).getPropertyValue("OperationalStatus");
		if ( ops != null ) 
		{
			// do we know this pool and is it in a state for us to mess
			// with it.
			CIMInstance aPool = RequestBroker.getInstance().
				getInstance (request.getObjectPath(), false, true,
					false, null, null); 

			if ( aPool != null ) 
			{
				CIMProperty poolNameProp =
				        aPool.getProperty("ElementName");
	

				if ( poolNameProp.getValue() != null &&
				     poolNameProp.getValue().getValue() != null)
				{
					poolName = (String)
					    (poolNameProp.getValue().getValue());
				}
				else
				{
					WBEMDebug.trace3(STORAGE_POOL_CLASS +
						    METHOD + 
						    ":Could not find pool to match");
					throw new CIMException
						(CIMException.CIM_ERR_INVALID_PARAMETER);
				}
				// A pool in error or starting can not be changed.
				CIMProperty poolOpStatus =
				       aPool.getProperty("OperationalStatus");
				// Only the first OperationalStatus value of the current pool is checked.
				Vector statV =
				       (Vector)poolOpStatus.getValue().
					 getValue();
				int stat =
				       ((UnsignedInt16)(statV.get(0))).intValue();
				if ( stat ==  OP_STAT_ERROR ||
				     stat ==  OP_STAT_STARTING ) 
				{
		    			throw new CIMException
						(CIMException.CIM_ERR_FAILED);
				}
			}
                        // If the pool lookup returned null, poolName stays null and the command
                        // would name "null".
                        value = ((UnsignedInt16)ops.
			    get(0)).intValue(); 
			int opCode = -1;
			if (value == OP_STAT_DORMANT ) // dormant
			{
                        	cmd = "vol unmount " + poolName;
				// Remember to clean up the lock file
				opCode = 5;
                    	} 
			else if (value ==  OP_STAT_OK) // online
			{ 
                        	cmd = "vol mount " + poolName;
				opCode = 4;
			} 
			else
			{
			    	throw new CIMException
					      (CIMException.CIM_ERR_INVALID_PARAMETER);
                    	}
			try
			{
				// The lock is created just before the telnet command, and the finally block
				// removes it even when the command fails.
				ModifyConfigService.
					    createStorADELock(getSystem().getHost(),
					    opCode);

                       		DevComm.getInstance().
					telnetPost(getSystem(), cmd);
					
			} catch (ArrayException ex)
			{
				throw ex;
			} finally
			{
				ModifyConfigService.
					removeStorADELock(getSystem().getHost());
			}

			// The pool state changed, so drop the cached data.
			RequestBroker.getInstance().invalidateCache(getSystem());
		}

		return true;
	}

	/**
	 * Creates the module for the given array.
	 */
	public ModifyPools (ArrayObject array)
	{
		super (array);
	}
}
