package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class CIMUtils 
{ 
    /**
     * Detailed property tracing happens only when the level is above 3; the default of 1
     * suppresses it.
     */
    private static int traceLevel = 1;
        
    /**
     * This method iterates over keys and property values and prints out
     * the property name and property value for each property on the
     * instance.
     *
     * @param inst CIMInstance to print out properties for.
     * @param keysOnly boolean indicating wether to print out the value of
     *        just the keys (true) or on all of the properties (false).
     *
     */
    public static void printProperties(CIMInstance inst, boolean keysOnly)
    {    	
    	// Throws NullPointerException on a null instance.
    	Enumeration enumeration = null;
    	if (keysOnly)
    	    enumeration = inst.getKeyValuePairs().elements(); 
    	else
    	    enumeration = inst.getProperties().elements();
    	    
        while(enumeration.hasMoreElements())
        {
            CIMProperty p = (CIMProperty)enumeration.nextElement();
            if (traceLevel > 3) {
                trace("CIMUtils: property name = " +  p.getName());
                trace("CIMUtils: property val  = " +  p.getValue());
            }
        }
    }
    
    /**
     * This method iterates over properties and looks for a property
     * with the given name.  If found it returns that property.
     *
     * @param inst CIMInstance to find a property on.
     * @param propertyName String the name of the property
     *
     * @return CIMProperty the CIMProperty found or null if not found
     */
    public static CIMProperty getProperty(CIMInstance inst, String propertyName)
    {    	
    	Enumeration enumeration = inst.getProperties().elements();    	    

    	CIMProperty retVal = null;
        while(enumeration.hasMoreElements())
        {
            CIMProperty p = (CIMProperty)enumeration.nextElement();
            if (traceLevel > 3) {
                trace("CIMUtils: property name = " +  p.getName());
                trace("CIMUtils: property val  = " +  p.getValue());
            }
            // Matching is case-sensitive and the first property with the name wins.
            if (p.getName().equals(propertyName))
            {
                trace("CIMUtils: Found Property: "+p.getValue(), 3);
                retVal = p;
                break;
            }                        
        }
        return retVal;
    }
	    
    /**
     * This method iterates over properties and looks for a property
     * with the given name.  If found it returns the value of that 
     * property if not null.
     *
     * @param inst CIMInstance to find a property on.
     * @param propertyName String the name of the property.
     *
     * @return Object value of that property.
     */
     public static Object getPropertyValue(CIMInstance inst, String propertyName)
    {    	
    	// Returns null both for a missing property and for one without a value.
    	Object retVal = null;
        CIMProperty prop = getProperty(inst, propertyName);
        if (null != prop)
        {
            CIMValue cv = prop.getValue();
            if (null != cv)
            {                
                retVal = cv.getValue();                
            }
        }
        return retVal;
    }

    /**
     * set the trace level
     */
    public static void setTraceLevel(int level) 
    {
        traceLevel = level;       
        
    }

    /**
     * get the trace level
     */
    public static int getTraceLevel() 
    {
        return traceLevel;        
    }
    
   
    public static void trace(String msg)
    {
        WBEMDebug.trace2(msg);
        
    }  

    /**
     * trace with specific trace level
     */
    public static void trace(String msg, int level)
    {
        // Messages print only when the configured level is strictly above the given level, e.g. a
        // level 3 message needs traceLevel 4 or more.
        if(traceLevel > level)
            WBEMDebug.trace2(msg);
        
    }  
    /**
     * adds class name to trace msg
     */
    public static void trace(Object obj, String msg)
    {
        // Throws NullPointerException on a null obj.
        WBEMDebug.trace2(obj.getClass().toString() + ": " + msg);
        
    }  

    /**
     * trace with specific trace level and add class name
     */
    public static void trace(Object obj, String msg, int level)
    {
        if(traceLevel > level)
	{
		WBEMDebug.trace2(obj.getClass().toString() + ": " + msg);
	}
        
    }  
}
