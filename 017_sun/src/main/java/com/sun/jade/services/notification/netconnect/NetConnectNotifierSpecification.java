package com.sun.jade.services.notification.netconnect;

import com.sun.jade.services.notification.NWSNotifierSpecification;

import java.util.Properties;

/**
 * Notifier specification for the NetConnect notifier, holding its
 * scheduling settings.
 */
public class NetConnectNotifierSpecification extends NWSNotifierSpecification {
    
    /**
     * The Notifier specification type for NetConnect contracts
     */
    public static final String NOTIFIER_SPECIFICATION_TYPE = "netconnect";

    /**
     * Fully qualified Javabean (Class.forName() acceptable) name for
     * NetConnectNotifier
     */
    private static final String NOTIFIER_TYPE =
	"com.sun.jade.services.notification.netconnect.NetConnectNotifier";
    
    /**
     * Whether notifications are sent immediately.
     *
     * note also: when comparing, immediate takes precedence over interval
     */
    private Boolean immediate;
    
    /**
     * Interval at which notifications are sent.
     */
    private Integer interval;
    
    /**
     * Hour of day for recurring notifications.
     */
    private Integer recurringHourOfDay;
    
    /**
     * Minute of hour for recurring notifications.
     */
    private Integer recurringMinuteOfHour;
    
    /**
     * NetConnect Notifier type
     *
     * @return the notifier type
     */
    public String getNotifierType() {
        return NOTIFIER_TYPE;
    }
    
    /**
     * NetConnect Notifier specification type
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
        
        // The base properties come first so the type keys and schedule values are added to the
        // same Properties object.
        Properties p = super.getProperties();
        p.setProperty("NotifierType",
            getNotifierType());
        p.setProperty("NotifierSpecificationType",
            getNotifierSpecificationType());
        // Null fields are left out rather than written as "null", so a round trip through
        // setProperties keeps them null.
        if (getImmediate() != null) {
            p.setProperty("immediate",
                getImmediate().toString());
        }
        if (getInterval() != null) {
            p.setProperty("interval",
                getInterval().toString());
        }
        if (getRecurringHourOfDay() != null) {
            p.setProperty("recurringHourOfDay",
                getRecurringHourOfDay().toString());
        }
        if (getRecurringMinuteOfHour() != null) {
            p.setProperty("recurringMinuteOfHour",
                getRecurringMinuteOfHour().toString());
        }
        return p;
    }
    
    /**
     * Set this object's state using the specified Properties
     *
     * @param p the Properties passed
     */
    public void setProperties(Properties p) {
        super.setProperties(p);
        
        String s = p.getProperty("immediate");
        if (s != null) {
            // Any text other than "true", ignoring case, gives Boolean.FALSE rather than an error.
            setImmediate(new Boolean(s));
        }
        s = p.getProperty("interval");
        if (s != null) {
            // A non-numeric value throws NumberFormatException here, and fields read before it
            // stay set.
            setInterval(new Integer(s));
        }
        s = p.getProperty("recurringHourOfDay");
        if (s != null) {
            setRecurringHourOfDay(new Integer(s));
        }
        s = p.getProperty("recurringMinuteOfHour");
        if (s != null) {
            setRecurringMinuteOfHour(new Integer(s));
        }
    }
    
    /**
     * Determine if notifier specifications are the same
     *
     * @param o the object to compare to
     *
     * @return boolean value (true == same, false != same)
     */ 
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        
        //
        // ensure both are of same type
        //
        if (!(o instanceof NetConnectNotifierSpecification)) {
            return false;
        }
	
        NetConnectNotifierSpecification nns =
            (NetConnectNotifierSpecification)o;
        
        //
        // do comparison based on scheduling choice
        //
        boolean rc = false;
        // Only the first schedule field set on this object is compared, in the order immediate,
        // interval, hour and minute. Two specs with different intervals still compare equal when
        // both have the same immediate value.
        if (getImmediate() != null) {  // if immediate is set
            rc = getImmediate().equals(nns.getImmediate());
        } else if (getInterval() != null) {
            // if interval is set
            rc = getInterval().equals(nns.getInterval());
        } else if (getRecurringHourOfDay() != null &&
            getRecurringMinuteOfHour() != null) {
		// specified recurring by both hour and minute
            rc = getRecurringHourOfDay().equals(nns.getRecurringHourOfDay()) &&
                getRecurringMinuteOfHour().equals(nns.getRecurringMinuteOfHour());
        } // note: rc will be false if none of the above conditions are met
            
        // When no schedule is set, only a comparison with itself gives true. hashCode is the
        // same for every instance, since the fields compared depend on which one is set first.
        return rc;
    }

    /**
     * Hash code consistent with equals
     *
     * @return the hash code
     */
    public int hashCode() {
        return NOTIFIER_SPECIFICATION_TYPE.hashCode();
    }
    
    /**
     * Set the immediate notification value
     *
     * @param value the immediate notification value
     */
    public void setImmediate(Boolean value) {
        this.immediate = value;
    }

    /**
     * Get the immediate notification value
     *
     * @return the immediate notification value
     */
    public Boolean getImmediate() {
        return immediate;
    }
    
    /**
     * Set the recurring interval value
     *
     * @param value the recurring interval value
     */
    public void setInterval(Integer value) {
        this.interval = value;
    }

    /**
     * Get the recurring interval value
     *
     * @return the recurring interval value
     */
    public Integer getInterval() {
        return interval;
    }
    
    /**
     * Set the recurring hour of day value
     *
     * @param value the recurring hour of day value
     */
    public void setRecurringHourOfDay(Integer value) {
        this.recurringHourOfDay = value;
    }

    /**
     * Get the recurring hour of day value
     *
     * @return the recurring hour of day value
     */
    public Integer getRecurringHourOfDay() {
        return recurringHourOfDay;
    }
    
    /**
     * Set the recurring minute of hour value
     *
     * @param value the recurring minute of hour value
     */
    public void setRecurringMinuteOfHour(Integer value) {
        this.recurringMinuteOfHour = value;
    }

    /**
     * Get the recurring minute of hour value
     *
     * @return the recurring minute of hour value
     */
    public Integer getRecurringMinuteOfHour() {
        return recurringMinuteOfHour;
    }
}
