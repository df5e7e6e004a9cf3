package com.sun.jade.services.notification.srs;

import com.sun.jade.services.notification.NWSNotifierSpecification;

import java.util.Properties;

/**
 * Notifier specification for the SRS notifier.
 */
public class SRSNotifierSpecification extends NWSNotifierSpecification  {

    /**
     * The Notifier specification type for SRS contracts
     */
    public static final String NOTIFIER_SPECIFICATION_TYPE =
    "srs";

    /**
     * Fully qualified Javabean (Class.forName() acceptable) name for
     * SRSNotifier
     */
    private static final String NOTIFIER_TYPE =
	"com.sun.jade.services.notification.srs.SRSNotifier";

    private static final String sccs_id =
	"@(#)SRSNotifierSpecification.java\t1.2 01/11/02 SMI";

    /**
     * SRS Notifier type
     *
     * @return the notifier type
     */
    public String getNotifierType() {
        return NOTIFIER_TYPE;
    }
    
    /**
     * SRS Notifier specification type
     *
     * @return the notifier specification type
     */
    public String getNotifierSpecificationType() {
        return NOTIFIER_SPECIFICATION_TYPE;
    }
    
    /**
     * Query this object's state and return it as Properties
     *
     * @return a Properties
     */
    public Properties getProperties() {
        
        // SRS adds only the two type keys to the modifier types; it has no settings of its own.
        Properties p = super.getProperties();
        p.setProperty("NotifierType",
            getNotifierType());
        p.setProperty("NotifierSpecificationType",
            getNotifierSpecificationType());
        return p;
    }
    
    /**
     * Set this object's state using the specified Properties
     *
     * @param p the Properties passed
     */
    public void setProperties(Properties p) {
        // There is nothing to read beyond the modifier types kept by the base class.
        super.setProperties(p);
    }
    
    /**
     * Determine if notifier specifications are the same
     *
     * @param o the object to compare to
     *
     * @return boolean value (true == same, false != same)
     */ 
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        
        //
        // ensure both are of same type
        //
        if (!(o instanceof SRSNotifierSpecification)) {
            return false;
        }
	
        SRSNotifierSpecification srsns =
            (SRSNotifierSpecification)o;
        
	// Two SRS specs are equal when their modifier types are the same.
	return getProperties().equals(srsns.getProperties());
    }

}
