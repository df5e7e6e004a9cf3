package com.sun.netstorage.dsp.mgmt.se6920;

import javax.wbem.cim.CIMException;

/**
 * Base class for handlers that apply set, create, delete or invoke requests to one array.
 */
public abstract class ModifyModule {

    private ArrayObject system;

    /**
     * Allow modules to specify how they want to be persisted in the
     * xml file.
     * @return The portion of the XML that stores the configuration data
     * for this class (empty by default).
     */
    public String persistToXml() 
            throws CIMException	{
        // The default is an empty string, so a module that stores nothing adds nothing to the XML
        // file.
        return new String("");  
    }
        
    protected ModifyModule() {
    }
    
    /**
     * When the lookup fails, the error is only printed and system stays null, so getHostname()
     * will then throw.
     */
    public ModifyModule(String hostname) {
    	try {
            system = ArrayInventory.
    	        getInstance().getArrayObject(hostname);
        } catch (Exception ex) {
            System.err.println("*** ModifyModule(" +
                hostname + ") got Exception:" + ex);
        }
    }
    
    public ModifyModule(ArrayObject system) {
        this.system = system;
    }
    
    protected String getHostname() {
        return system.getHost();
    }
    
    protected ArrayObject getSystem() {
        return system;
    }
    
    public abstract boolean handleRequest(ModifyRequest request)
    		throws CIMException, ArrayException, StorEdgeIOException;
                
    public abstract void shutdown();
    
}
