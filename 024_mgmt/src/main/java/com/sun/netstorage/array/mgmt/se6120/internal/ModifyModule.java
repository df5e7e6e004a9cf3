package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import javax.wbem.cim.CIMException;

/**
 * The base class for modules that try a modify request in turn; each one returns false to pass the
 * request on.
 */
public abstract class ModifyModule implements Constants 
{
	/**
	 * This method enables individual modules to specify that they must
	 * shutdown.
	 */
	public abstract void shutdown();

   	/**
   	 * Handles the request.
    	 * Returns true if handled, false meaning it can not be handled here
   	 * and other modules may try.  If the module can not do the necessary
   	 * work, it throws one of the declared exceptions.
    	 */
	public abstract boolean handleRequest(ModifyRequest request) 
	      throws CIMException, ArrayException, StorEdgeIOException; 

	// Leaves the system unset.
	protected ModifyModule() 
	{
	}

	// Looks up the array object by host name.  On failure the error
	// is printed and the system stays unset.
   	public ModifyModule(String hostname) 
	{
		try 
		{
        	    // On failure the exception is printed and system stays null, so a later
        	    // getHostname() call would throw.
        	    system = ArrayInventory.getInstance().
				getArrayObject(hostname);
        	} catch (Exception ex)
		{
            	    System.err.println("*** ModifyModule("+hostname+
                        ") got Exception:" + ex);
        	}
	}

    	/**
    	 * Uses the given array object.
    	 */
	public ModifyModule(ArrayObject system) 
	{
		this.system=system;
	}	
	
	protected String getHostname()
	{
		return system.getHost();
	}
 
	protected ArrayObject getSystem()
	{
		return system;
	}

	private ArrayObject system;
}
