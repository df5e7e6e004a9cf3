/*
 * Represents one topology link: a reference to the managed element, a type constant, the id on the
 * element's side and an optional id at the far end. The constructor requires the reference, type
 * and in-id. The out-id may start null and be set later through the package-private setter. The
 * reference is cloned when stored and again when read. Equality compares all four values, and a
 * null out-id matches only another null out-id.
 */
package com.sun.jade.apps.topology.lib;

import com.sun.jade.cim.util.ReferenceForMSE;

import java.io.Serializable;

/**
 * This class is used to hold the topology connections.
 */
public class Connection implements Serializable {
    
    public static final String UNKNOWN_TYPE = "UNKNOWN";
    public static final String WWN_TYPE = "WWN";
    public static final String INET_TYPE = "INET";
    
    public static final String FABRIC_TYPE = "FABRIC";
    public static final String FCP_TARGET_TYPE = "FCP_TARGET";
    public static final String LUN_TYPE = "LUN";
    
    private ReferenceForMSE mse;
    private String type;
    private String inId;
    private String outId;
    
    private String[] outIdList;
    
    public Connection(ReferenceForMSE mse, 
            String type,
            String inId,
            String outId) {
        if ((mse == null) || (type == null) || (inId == null)) {
            throw new IllegalArgumentException();
        }
        this.mse = (ReferenceForMSE)mse.clone();
        this.type = type;
        this.inId = inId;
        this.outId = outId;
    }

    public ReferenceForMSE getMSE() {
        return (ReferenceForMSE)mse.clone();
    }
    
    public String getType() {
        return type;
    }
    
    public String getInId() {
        return inId;
    }
    
    public String getOutId() {
        return outId;
    }
    
    void setOutId(String outId) {
    	this.outId = outId;
    }
    
    void setOutIdList(String []outid) {
    	this.outIdList = outid;
    }
    
    
    /**
     * Returns WWN_TYPE for "Fibre Channel" or "18", and INET_TYPE for "IPv4", "IPv6", "2" or "3".
     * Any other value returns UNKNOWN_TYPE, and so does null, because the constant's equals is
     * false for null.
     */
    public static String typeFromProtocolType(String protoType) {
        if ("Fibre Channel".equals(protoType)) {
            return WWN_TYPE;
        } else if ("18".equals(protoType)) {
            return WWN_TYPE;
        } else if ("IPv4".equals(protoType)) {
            return INET_TYPE;
        } else if ("IPv6".equals(protoType)) {
            return INET_TYPE;                    
        } else if ("2".equals(protoType)) {
            return INET_TYPE;                    
        } else if ("3".equals(protoType)) {
            return INET_TYPE;                    
        }
        return UNKNOWN_TYPE;
    }
    public boolean equals(Object obj) {
    	  if (!(obj instanceof Connection)) {
      		return false;
      	}
     	Connection connection=(Connection)obj;
    	
    	// A null out-id here requires a null one in the other connection, and the other three
    	// fields then decide. If this out-id is set and the other's is null, outId.equals(null)
    	// below gives false.
    	if(this.outId==null)
    	{
    		if(connection.outId!=null)
    		{
    			return false;
    		}
    		else
    		{
    			return this.inId.equals(connection.inId) &&
    						this.type.equals(connection.type) &&
    						this.mse.equals(connection.mse);
    		}
    	}
    	
    	if(this.inId.equals(connection.inId) &&
    						this.outId.equals(connection.outId) &&
    						this.type.equals(connection.type) &&
    						this.mse.equals(connection.mse)) {
    						
    				    			return true;
    						
    	}
    	return false;
    	
    }
    
    
    public int hashCode() {
        // Only the in-id and type are hashed. This stays consistent with equals, which compares
        // both, but connections that differ only in element or out-id share a hash.
        return 31 * inId.hashCode() + type.hashCode();
    }
    
    private static final String sccs_id = 
        "@(#)Connection.java\t1.7 04/17/03 SMI";
}
