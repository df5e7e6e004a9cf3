/*
 * Wraps a Properties object of agent-reported values. Values are read by full key, or by section
 * and key joined with a dot, and the int getters parse the string value.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.device.util.DeviceProperties;

import java.util.Properties;

public class AgentReport implements DeviceProperties  {
    
    public AgentReport (Properties p) { 
	this.properties = p;
    }
    
    public Properties getProperties() { return properties; }
    
    public String getProperty(String key){ 
        return properties.getProperty(key);
    }
    
    public String getStringValue(String key){
	return this.properties.getProperty(key);	
    }
	
    /**
     * Section "info" with key "hostid" reads "info.hostid", the same key as Info.hostid.
     */
    public String getStringValue(String section, String key){
        return this.properties.getProperty(section + "." + key);	
    }
	
    /**
     * A missing key passes null to Integer.parseInt, which throws NumberFormatException, as does a
     * non-numeric value.
     */
    public int getIntValue(String key){
        return( Integer.parseInt(getStringValue(key)) );
    }

    public int getIntValue(String section, String key){
        return( Integer.parseInt(getStringValue(section, key)) );
    }

    /*
     * Device properties 
     */	
    
    public interface Info {
        /**
         * These full keys sit in the "info" section, and the dispatcher routes reports by hostid.
         */
        public static final String ipno        = "info.ipno";
        public static final String hostid      = "info.hostid";
        public static final String name        = "info.name";
        public static final String model       = "info.model";
        public static final String type        = "info.type";
    } // Info
    
    private Properties properties;
	
    public static final String sccs_id = "@(#)AgentReport.java\t1.3 10/07/02 SMI";
    
}
