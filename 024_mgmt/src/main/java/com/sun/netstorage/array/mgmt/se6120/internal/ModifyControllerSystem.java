package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.UnsignedInt16;

/**
 * This is the module that handles api requests to modify controller systems 
 */
public class ModifyControllerSystem extends ModifyModule 
{
	// The class name we process
	private static String STORAGE_CTRL_SYS_CLASS = 
		"SunStorEdge_6120ControllerSystem";

	// Required for controller enable status
	    	private static int ENABLED_STAT_ENABLED = 2;
	    	/**
	    	 * Each status maps to one telnet command on the unit named by the controller's
	    	 * Caption: 2 sends enable, 3 disable, and 6 unconfig.
	    	 */
	    	private static int ENABLED_STAT_DISABLED = 3;
		// Here we introduced a pseudo code that means
		// not to change the enabled state but to re-read
		// the state so we should re-initialize
	    	private static int 
		ENABLED_STAT_NO_CHANGE_HOWEVER_REFRESH_CACHE_COMMA_AND_PLEASE_DONT_ABUSE_THIS = 
		5;
	    	private static int ENABLED_STAT_OFFLINE = 6;


	/**
	 * There is nothing left to shutdown at this time.
	 */
	public void shutdown()
	{
	}

	/**
	 * Handles a SetRequest on a controller.  If this set is not for the
	 * SunStorEdge_6120ControllerSystem class, then this returns false.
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
		if (!classname.equals(STORAGE_CTRL_SYS_CLASS))
		{
			return false;
		}

		if (!(request instanceof SetRequest)) {
			WBEMDebug.trace2 (STORAGE_CTRL_SYS_CLASS + METHOD +
					  "Class does not support any " +
					  "change other than setInstance" );
			throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
		}

		Object ops = null;
		String cmd = null;
		String unit = null;
		int newStatus = -1;

		// look for RequestedStatus.
		ops = ((SetRequest)request).getPropertyValue("RequestedStatus");
		// A set without RequestedStatus changes nothing but still counts as handled.
		if ( ops != null ) 
		{ // Looking for controller (from the name)

			CIMInstance controller = RequestBroker.getInstance()
				.getInstance (request.getObjectPath(), false,
				              true, false, null, null );

			if ( controller != null ) 
			{
				// The controller's Caption is used as the unit name in the telnet command.
				CIMProperty unitProp = controller.
							 getProperty("Caption");


				// A missing Caption value is rejected as an invalid parameter, since there would
				// be no unit to name in the command.
				if ( unitProp.getValue() != null &&
				     unitProp.getValue().getValue() != null)
				{
		    			unit = (String)(unitProp.getValue().getValue());
				}
				else
				{
			    		WBEMDebug.trace3(STORAGE_CTRL_SYS_CLASS +
					    METHOD + 
					    ":Could not find controller to match");
					throw new CIMException
						(CIMException.CIM_ERR_INVALID_PARAMETER);
				}
			}
			else
			{
				WBEMDebug.trace3(STORAGE_CTRL_SYS_CLASS +
				    METHOD +
				    ":Could not find controller to match");
				throw new CIMException
					(CIMException.CIM_ERR_INVALID_PARAMETER);
			}
                        // If we get a UnsignedInt16 return then we are good
                        newStatus = ((UnsignedInt16)ops).intValue();
                        // If the controller lookup returned null, the request was rejected above.
                        if ( newStatus == ENABLED_STAT_ENABLED ) 
			{  // enable
	                        cmd = "enable " + unit;
                        	try
                        	{
                                	DevComm.getInstance().
					   telnetPost(getSystem(), cmd);
                        	} catch (ArrayException ex)
                        	{
					throw ex;
                        	}
                    	} 
			else if (newStatus ==  ENABLED_STAT_DISABLED ) 
			{ // disable
                        	cmd = "disable " + unit;
                        	try
                        	{
                                	DevComm.getInstance().
					     telnetPost(getSystem(), cmd);
                        	} catch (ArrayException ex)
                        	{
					throw ex;
                        	}
			} 
			else if (newStatus ==  
				ENABLED_STAT_NO_CHANGE_HOWEVER_REFRESH_CACHE_COMMA_AND_PLEASE_DONT_ABUSE_THIS) 
			{ // refresh the cache
				// The cache refresh looks up the array from the controller's own host name, not
				// from getSystem().
				ArrayObject ao = ArrayInventory.getInstance()
			            .getArrayObject(
					RequestBroker.getInstance().
					  getHostName(controller.getObjectPath())
					);
				RequestBroker.getInstance().invalidateCache(ao);
				return true;
			} 
                    	else if (newStatus ==  ENABLED_STAT_OFFLINE ) 
			{ // offline
                        	cmd = "unconfig " + unit; 
                        	try
                        	{
                                	DevComm.getInstance().
					     telnetPost(getSystem(), cmd);
                        	} catch (ArrayException ex)
                        	{
					throw ex;
                        	}
                    	} 
			else 
			{
			    	// Any status other than 2, 3, 5 or 6 is rejected before anything is sent to
			    	// the array.
			    	throw new CIMException
					      (CIMException.CIM_ERR_INVALID_PARAMETER);
                    	}

			// The controller state changed, so drop the cached data.
			RequestBroker.getInstance().invalidateCache(getSystem());
		}

		return true;
	}

	/**
	 * Creates the module for the given array.
	 */
	public ModifyControllerSystem (ArrayObject array)
	{
		super (array);
	}
}
