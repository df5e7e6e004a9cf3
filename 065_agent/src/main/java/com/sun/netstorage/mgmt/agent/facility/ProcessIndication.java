package com.sun.netstorage.mgmt.agent.facility;

import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.CIMIndicationProvider;

/**
 * Indication provider that only traces its callbacks; it never watches for events or delivers
 * indications, and it accepts every filter it is asked about.
 */
public class ProcessIndication implements CIMIndicationProvider {
    
    /**
     * Tracer
     *
     */
    private static ESMTracer Tracer = 
		new ESMTracer("com.sun.netstorage.mgmt.agent.facility.ProcessIndication");

    //storing pointer to cimomhandle received in initialize
    private ProviderCIMOMHandle m_ch = null;
    
    /*
     * This method is called by the cimom on clean
     */
    public void cleanup()
        throws CIMException{
    }
    
    /*
     * This method allows the provider to authorize or unauthorize
     * subscriptions for indication being delivered by this provider.
     */
    public void authorizeFilter(CIMInstance ci, CIMInstance ci1,
                                CIMInstance ci2,String[] s, CIMObjectPath[] acimobjectpath,
                                String[] s1)
        throws CIMException{ 
        // authorizeFilter returns normally without throwing, so every subscription request passes.
        if(Tracer.isInfo()){
            Tracer.infoESM(this, "## AuthorizeFilter Called ##");
        }
       //do nothing!
    }
    
    /*
     * Called on startup of the cimom.This method gives the provider the 
     * cimomhandle which can be used to call back to the cimom.
     */
    
    public void initialize(CIMOMHandle val)
        throws CIMException{
	if(Tracer.isInfo()){
	    Tracer.infoESM(this, "## initialize Called ##");
	}
        // The cast requires the handle passed in to be a ProviderCIMOMHandle; any other
        // CIMOMHandle fails here with a ClassCastException. The stored handle is never read
        // anywhere in this class.
        m_ch = (ProviderCIMOMHandle)val;
    } //end method
    
    /*
     * typically ignored since this provider is never called to deliver an 
     * indication.
     */
    public boolean[] mustPoll(CIMInstance ci,CIMInstance ci1,
                              CIMInstance ci2, String[] s,
                              CIMObjectPath[] acimobjectpath,
                              String[] s1)
        throws CIMException{
	if(Tracer.isInfo()){
	    Tracer.infoESM(this, "## mustPoll Called ##");
	}
		
        // The result holds one flag per object path, all false, so polling is never requested. A
        // null path array fails here with a NullPointerException.
        boolean abool[] = new boolean[acimobjectpath.length];
        for(int i=0;i<abool.length;i++)
	    abool[i]=false;
        return abool;
    } //end method
    
    public void deActivateFilter(CIMInstance ci, CIMInstance ci1,
                                 CIMInstance ci2, String[] s, CIMObjectPath[] acimobjectpath, 
                                 String[] s1)
        throws CIMException{
	if(Tracer.isInfo()){
	    Tracer.infoESM(this, "## deActivateFilter Called ##");
	}
        //do nothing!	
    } //end method 
    
    /*
     * Here a well written provider would start listening to the events that
     * the filter is interested in and deliver them to Indication Handler 
     * object.
     */
    public void activateFilter(CIMInstance ci, CIMInstance ci1,
                               CIMInstance ci2, String[] s, CIMObjectPath[] acimobjectpath, 
                               String[] s1)
        throws CIMException{
	// activateFilter starts no listener, so an active filter never receives any indications from
	// this provider.
	if(Tracer.isInfo()){
	    Tracer.infoESM(this, "## activateFilter Called ##");
	}
	//do nothing!
    } //end method 
    
} //end of class
