package com.sun.netstorage.mgmt.service.notification.snmp;

import com.sun.netstorage.mgmt.service.notification.NotifierSpecification;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Properties;

/**
 * This class is the object representation of an SNMP notification target.
 *
 */
public final class SnmpNotifierSpecification implements NotifierSpecification,
    Serializable {


    ////////////////////////////////////////////
    ///// Properties
    ////////////////////////////////////////////

    /** SNMP Notification Properties*/
    public static final String PROP_SNMP_NOTIF_DEST_ADDR = "DestinationAddress";
    /** SNMP Notification Properties */
    public static final String PROP_SNMP_NOTIF_DEST_PORT = "DestinationPort";
    /** SNMP Notification Properties */
    public static final String PROP_SNMP_NOTIF_LOCALE = "Locale";
    /** SNMP Notification Properties */
    public static final String PROP_SNMP_NOTIF_DESCRIPTION = "SnmpNotifierDescription";
    /** SNMP Notification Properties */
    public static final String PROP_SNMP_NOTIF_TYPE = "NotifierType";
    /** SNMP Notification Properties */
    public static final String PROP_SNMP_NOTIF_SPEC_TYPE = "NotifierSpecificationType";

    /**
     * The default SNMP port to which traps are sent. The default SNMP
     * port is "162".
     */
    public static final int DEFAULT_SNMP_TRAP_PORT = 162;

    /** Enterprise OID. */
    public static final String SNMP_SUN_OID = "1.3.6.1.4.1.9999";
    /** OID for notification indicator. */
    public static final String SNMP_NOTIFICATION_OID_VALUE = "1.1.1";
    /** Trap type enterprise */
    public static final String GENERIC_TRAP_TYPE__ENTERPRISE = "6";
    /** Startup time stamp */
    public static final long startTime = System.currentTimeMillis();
    /*
     * Variables AND their default values
     */

    private InetAddress destinationAddr = InetAddress.getLocalHost();
    /**
     * Defaults to the standard SNMP trap port, 162.
     */
    private int snmpTrapPort = DEFAULT_SNMP_TRAP_PORT;
    private Locale locale = Locale.getDefault();
    /**
     * With the constants above this is ".1.3.6.1.4.1.9999.1.1.6". The leading dot is part of the
     * value.
     */
    private String baseOidString = "." + SNMP_SUN_OID + "." +
            SNMP_NOTIFICATION_OID_VALUE + "." + GENERIC_TRAP_TYPE__ENTERPRISE;

    /**
     * Null means getSnmpDescription() works out its text from the address and port each time it is
     * called.
     */
    private String shortDescription;  // null means toString() is used as the description

    /** Serial version UID. */
    static final long serialVersionUID = -7148090967520279830L;

    /**
     * Creates an instance of this class with default values. The default
     * values are the local host's IP address, port <kbd>"162"</kbd> (the
     * default SNMP port) and the current locale.
     *
     * @exception UnknownHostException If no IP address for the local host
     * could be found.
     *
     */
    public SnmpNotifierSpecification() throws UnknownHostException {


    }

    /////////////////////////////////////////////////////////
    ////// destinationAddr
    //////////////////////////////////////////////////////////
    /**
     * Gets the network address to which SNMP notifications will be sent.
     *
     * @return A processed address as an <kbd>InetAddress</kbd> object.
     */
    public InetAddress getDestinationAddress() {
        // Never null. It starts as the local host, and setDestinationAddress() rejects null.
        return destinationAddr;
    }

    /**
     * Sets the network address to which SNMP notifications will be sent.
     *
     * @param destinationAddr A processed address as an <kbd>InetAddress</kbd>
     * object.
     *
     * @throws IllegalArgumentException if <code>destinationAddr</code> is null.
     */
    public void setDestinationAddress(InetAddress destinationAddr) {
        if (destinationAddr == null) {
            throw new IllegalArgumentException("address == null");
        }

        this.destinationAddr = destinationAddr;
    }




    /////////////////////////////////////////////////////////
    ////// snmpTrapPort
    //////////////////////////////////////////////////////////

    /**
     * Gets the network port to which SNMP notifications will be sent.
     *
     * @return The port number.
     */
    public int getDestinationPort() {
        return snmpTrapPort;
    }

    /**
     * Sets the network port to which SNMP notifications will be sent.
     *
     * @param portNumber The port number. Must be greater than 0.
     *
     * @throws IllegalArgumentException if <code>portNumber</code> is less
     * than or equal to zero.
     */
    public void setDestinationPort(int portNumber) {
        // Only values of zero or below are rejected. No upper limit is checked here.
        if (portNumber <= 0) {
            throw new IllegalArgumentException("port <= 0");
        }

        this.snmpTrapPort = portNumber;
    }


    ////////////////////////////////////////////////////////////////
    ////  baseOidStr
    ////////////////////////////////////////////////////////////////
    /**
     * Gets the base or enterprise OID that will be used for the Varbind list of all
     * traps sent as part of this notification.
     * @return The base OID, as a dot-separated string, in the form:
     * a.b.c.d.f.g, e.g. , <br><br>
     * <kbd>.1.3.6.1.4.1.3 </kbd>  <br><br>
     * which is a legal OID string.
     */
    public String getBaseOidString() {
        return baseOidString;
    }

    /**
     * Sets the base or enterprise OID that will be used for the Varbind list of all
     * traps sent as part of this notification.
     * @param baseOidString The base OID, as a dot-separated string, in the form:
     * a.b.c.d.f.g, e.g. , <br><br>
     * <kbd>.1.3.6.1.4.1.3 </kbd> <br><br>
     * which is a legal OID string.
     */
    public void setBaseOidString(String baseOidString) {
        // Null or empty is rejected, so getBaseOidString() always returns a non-empty value.
        if (baseOidString == null || baseOidString.equals("")) {
            throw new IllegalArgumentException("baseOidStr == null or is empty.");
        }
        this.baseOidString = baseOidString;
    }

    /////////////////////////////////////////////////////
    ////  locale.                                  //////
    //////////////////////////////////////////////////////



    /**
     * Sets the locale to be used for any message text in any SNMP traps sent
     * to the target.
     * @param locale The locale.
     */
    public void setLocale(Locale locale) {
        // Null falls back to the JVM default, so equals() and getProperties() can call toString()
        // on the locale.
        if (locale == null) {
            this.locale = Locale.getDefault();
        } else {
            this.locale = locale;
        }
    }

    /**
     * Gets the locale to be used for any message text in any SNMP traps sent
     * to the target.
     * @return The locale.
     */
    public Locale getLocale() {
        return locale;
    }

    ////////////////////////////////////////////////////////////////
    //// shortDescription                                     //////
    ///////////////////////////////////////////////////////////////

    /**
     * Gets the short description of this notifier specification.
     *
     * @return The description for this notifier specification
     */
    public String getSnmpDescription() {
        // With no stored description, the text follows the current address and port, so it changes
        // when they change.
        if ( shortDescription == null ) {
           return toString();
        } else {
           return shortDescription;
        }
    }

    /**
     * Set the short description of this notifier specification.
     *
     * @param shortDescription The short description.
     */
   public void setSnmpDescription(String shortDescription) {
        // Null or empty stores the toString() text as it is at this moment. Unlike a null field,
        // it does not follow later changes to the address or port.
        if ( shortDescription == null || shortDescription.equals("") ) {
            this.shortDescription = toString();
        } else if ( shortDescription.length() >= 40) {
            this.shortDescription = new StringBuffer(
                shortDescription.substring(0, 36)).append("...").toString();
        } else {
            this.shortDescription = shortDescription;
        }
    }

    /////////////////////////////////////////////////////
    ////  NotifierSpecification interface.            //////
    ////at this point Notifier type is hardcoded.
    //////////////////////////////////////////////////
   /**
    * Gets the name of the class that implements the notifer for this
    * notifier specification.
    *
    * @return The class's name, as in: <br>
    * <kbd>com.sun.netstorage.mgmt.service.nsm.notification.domestic.snmp.SnmpNotifier</kbd>
    */
    public String getNotifierType() {
        return "com.sun.netstorage.mgmt.service.nsm.notification.domestic.snmp.SnmpNotifier";
    }

    /**
     * Gets the type of this notifier specification.
     * @return The type, <kbd>"snmp"</kbd>.
     */
    public String getNotifierSpecificationType() {
        return "snmp";
    }

    /**
     * Gets a string representation of this notifier spec.
     * @return The string representation.
     */
    public String toString() {
        return new StringBuffer().append("Dest.= ").append(getDestinationAddress()).append(":").append(getDestinationPort()).toString();
    }

   /**
    * Compares the specified object with this notifier specification for
    * equality. Returns <kbd>true</kbd> if the other object is the same as this object.
    * Two objects are the same if they are of the same class and have the same
    * destination address, port and locale.
    *
    * @param o The other object.
    * @return <kbd>true</kbd> if the other object is the same as this object.
    */
    public boolean equals(Object o) {
        // Classes are compared by name, so a subclass or another type never counts as equal.
        if (o == null || !(o.getClass().getName().equals(getClass().getName()))) {
            return false;
        }
        try {
            SnmpNotifierSpecification test = (SnmpNotifierSpecification) o;
            // Only the address, port and locale are compared. The description and the base OID do
            // not affect equality.
            if (!(getDestinationAddress().equals(test.getDestinationAddress())))return false;
            if (getDestinationPort() != test.getDestinationPort())return false;
            // Locales are compared by their string form, ignoring case. This lets "en_US" match
            // "en_us".
            if (!(getLocale().toString().equalsIgnoreCase(test.getLocale().toString())))return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

   /**
    * Returns a hash code consistent with equals(), based on the destination
    * address and port.
    *
    * @return The hash code.
    */
    public int hashCode() {
        return 31 * getDestinationAddress().hashCode() + getDestinationPort();
    }

   /**
    * Gets the Properties-customized representation of this notifier
    * specification. <br><br>
    *
    * <ul>
    *   <li>DestinationAddress (String)</li>
    *   <li>DestinationPort (String)</li>
    *   <li>Locale (String)</li>
    *   <li>SnmpNotifierDescription (String)</li>
    *   <li>NotifierType (String)</li>
    *   <li>NotifierSpecificationType (String)</li>
     * </ul>
    *
    * @return The properties.
    */
    public Properties getProperties() {
        Properties props = new Properties();
        props.setProperty(
            PROP_SNMP_NOTIF_DEST_ADDR, getDestinationAddress().getHostAddress());
        props.setProperty(PROP_SNMP_NOTIF_DEST_PORT, Integer.toString(getDestinationPort()));

        props.setProperty(PROP_SNMP_NOTIF_LOCALE, getLocale().toString());
        // This writes the derived "Dest.= ..." text when no description is set. Reading it back
        // stores that text as a fixed description.
        props.setProperty(PROP_SNMP_NOTIF_DESCRIPTION,getSnmpDescription());
        props.setProperty(PROP_SNMP_NOTIF_TYPE, getNotifierType());
        props.setProperty(PROP_SNMP_NOTIF_SPEC_TYPE, getNotifierSpecificationType());
        return props;
    }

    /**
    * Sets the properties as a collection of key-value pairs representing this notifier
    * specification.
    *
    * @param props The properties.
    *
    * @throws IllegalArgumentException If <code>props</code> is <kbd>null</kbd>,
    * if the <kbd>PROP_SNMP_NOTIF_DEST_ADDR</kbd> property cannot be resolved,
    * or if the <kbd>PROP_SNMP_NOTIF_DEST_PORT</kbd> property is not null and
    * is not a positive number.
    */
    public void setProperties(Properties props) {
        String host;
        // Only a null props is rejected outright. Every missing key below leaves its current value
        // as it is.
        if (props == null) {
            throw new IllegalArgumentException("props == null");
        }
        host = props.getProperty(PROP_SNMP_NOTIF_DEST_ADDR);
        try {
            if (host != null) {
                // getByName() may do a DNS lookup for a host name, and a name that cannot be
                // resolved is reported as an IllegalArgumentException.
                setDestinationAddress(
                    InetAddress.getByName(host));
            }
        } catch (UnknownHostException e) {
              // The address is already set at this point, so a failure on a later key leaves this
              // object partly updated.
              throw new IllegalArgumentException("Destination address is throwing an UnknownHostException from InetAddress.getByName().");
         }

        String port = props.getProperty(PROP_SNMP_NOTIF_DEST_PORT);
        if (port != null) {
           try {
              // A numeric value of zero or below passes parsing but is rejected by
              // setDestinationPort().
              setDestinationPort(
                  Integer.parseInt(port));
           } catch (NumberFormatException e) {
             throw new IllegalArgumentException("Destination port is not numeric.");
           }
        }

        String locale = props.getProperty(PROP_SNMP_NOTIF_LOCALE);
        if (locale != null) {
            // The stored string is split into language, country and variant, so "en_US"
            // comes back as the language "en" and the country "US".
            String[] parts = locale.split("_", 3);
            setLocale(new Locale(parts[0], parts.length > 1 ? parts[1] : "",
                parts.length > 2 ? parts[2] : ""));
        }
        String notifDescription = props.getProperty(PROP_SNMP_NOTIF_DESCRIPTION);
        // An empty value is passed on, and setSnmpDescription() replaces it with the current
        // toString() text.
        if (notifDescription != null) {
          setSnmpDescription(notifDescription);
        }
   }
}
