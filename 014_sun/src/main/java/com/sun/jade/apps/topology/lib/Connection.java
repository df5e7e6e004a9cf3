package com.sun.jade.apps.topology.lib;

import com.sun.jade.cim.util.ReferenceForMSE;

import java.io.Serializable;

import javax.wbem.cim.UnsignedInt16;

/**
 * Captures the representation of a connection between two devices in an
 * SE physical topology.
 */
public class Connection implements Serializable {

    public static final String UNKNOWN_TYPE = "UNKNOWN";
    // Indicates a connection between two Fibre-Channel attachment points.
    public static final String WWN_TYPE = "WWN";
    public static final String INET_TYPE = "INET";
    
    public static final String FABRIC_TYPE =
	"FABRIC";

    // Indicates a connection between a Fibre-Channel target and
    // a host Fibre-Channel LUN.
    public static final String FCP_TARGET_TYPE = "FCP_TARGET";

    public static final String LUN_TYPE = "LUN";

    private ReferenceForMSE mse;
    private String type;
    private String inId;
    private String outId;
    private String[] outIdList;

    /**
     * Constructs a connection with the specified information.
     */
    public Connection(ReferenceForMSE mse, String type,
		      String inId, String outId) {
	// outId alone may be null, because endpoint connections are created first and get their
	// destination later through setOutId.
	if (mse == null || type == null ||
            inId == null) {
	    throw new IllegalArgumentException();
	}
	// defensive copy
	this.mse = (ReferenceForMSE)mse.clone();
	this.type = type;
	this.inId = inId;
	this.outId = outId;
    }

    /**
     * Returns the device to which this connection belongs.
     */
    public ReferenceForMSE getMSE() {
	// Returns a copy so callers cannot change the reference held by this connection.
	return (ReferenceForMSE)mse.clone();
    }

    /**
     * Returns the type of this connection.  See the class fields
     * for known types.
     */
    public String getType() {
	return type;
    }

    /**
     * Returns id indicating the source of the connection.
     */
    public String getInId() {
	return inId;
    }

    /**
     * Returns id indicating the destination of the connection.
     *
     * This may be null.
     */
    public String getOutId() {
	return outId;
    }

    /**
     * Sets the destination of the connection.
     */
    void setOutId(String outId) {
	this.outId = outId;
    }

    /**
     * A list of target IDs accessible from our (inId).
     */
    void setOutIdList(String[] outIdList) {
	// The array is stored as given, and this class never reads it.
	this.outIdList = outIdList;
    }
    
    /**
     * Maps a protocol type given as text to one of the connection types above. Both the
     * descriptive names and the numeric codes are accepted, so "Fibre Channel" and "18" both give
     * WWN; null or any other value gives UNKNOWN.
     */
    public static String typeFromProtocolType(String type) {

	String value = UNKNOWN_TYPE;

	if ("Fibre Channel".equals(type)) {
	    value = WWN_TYPE;
	} else if ("18".equals(type)) {
	    value = WWN_TYPE;
	} else if ("IPv4".equals(type)) {
	    value = INET_TYPE;
	} else if ("IPv6".equals(type)) {
	    value = INET_TYPE;
	} else if ("2".equals(type)) {
	    value = INET_TYPE;
	} else if ("3".equals(type)) {
	    value = INET_TYPE;
	}

	return value;
    }

    /**
     * Numeric form of the mapping above: 18 gives WWN, 2 and 3 give INET, and null or any other
     * code gives UNKNOWN. Keep the two overloads in step.
     */
    public static String typeFromProtocolType(UnsignedInt16 type) {

	String value = UNKNOWN_TYPE;

	if (type != null) {
	    switch (type.intValue()) {
	    case 18:
		value = WWN_TYPE;
		break;
	    case 2:
	    case 3:
		value = INET_TYPE;
		break;
	    }
	}
       
	return value;
    }

    /**
     * Two connections are equal when device, type, inId and outId all match, with a null outId
     * matching only a null outId.
     */
    public boolean equals(Object o) {

        if (!(o instanceof Connection)) return false;

        Connection other = (Connection)o;

        if (outId == null) {
            if (other.outId != null) return false;
            return (inId.equals(other.inId) &&
                    type.equals(other.type) &&
                    mse.equals(other.mse));
        }
        
        return (inId.equals(other.inId) &&
                outId.equals(other.outId) &&
                type.equals(other.type) &&
                mse.equals(other.mse));
    }

    public int hashCode() {
        return 31 * inId.hashCode() + type.hashCode();
    }
    
    private static final String sccs_id =
	"@(#)Connection.java\t1.10 10/13/03 SMI";
}
