package com.sun.netstorage.mgmt.esm.logic.notification.api.snmp;

import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A class representing an SNMP Notifier Specification. This class is used in
 * the Notifiee for registering SNMP destinations that should receive
 * notification of msgs.
 *
 * i15n compliant class.
 */
public final class SnmpNotifierSpecification
    implements NotifierSpecification, Serializable {
    /**
     * Properties.
     */
    public static final String PROP_SNMP_NOTIF_DEST_ADDR =
        "DestinationAddress";
    public static final String PROP_SNMP_NOTIF_DEST_PORT = "DestinationPort";
    public static final String PROP_SNMP_NOTIF_LOCALE = "Locale";
    public static final String PROP_SNMP_NOTIF_DESCRIPTION =
        "SnmpNotifierDescription";
    public static final String PROP_SNMP_NOTIF_TYPE = "NotifierType";
    public static final String PROP_SNMP_NOTIF_SPEC_TYPE =
        "NotifierSpecificationType";

    // default SNMP trap port number
    public static final int DEFAULT_SNMP_TRAP_PORT = 162;

    // Enterprise definitions for traps
    public static final String SNMP_SUN_OID = "1.3.6.1.4.1.9999";
    public static final String SNMP_NOTIFICATION_OID_VALUE = "1.1.1";
    public static final String GENERIC_TRAP_TYPE__ENTERPRISE = "6";

    public static final long startTime = System.currentTimeMillis();

    /**
     * SNMP Destination Host address
     */
    private InetAddress destinationAddr;

    /**
     * SNMP destination port
     */
    private int snmpTrapPort;

    /**
     * Locale to be used
     */
    private Locale locale;

    /**
     * base oid string
     */
    private String baseOidString;

    /**
     * Notification Short Description.
     */
    private String shortDescription;

    /**
     * define a serialVersionUID
     */
    static final long serialVersionUID = -7148090967520279830L;

    /**
     * Default Constructor. Creates a default SNMP Notifier Specification
     * targeting the local host on the default trap port.
     *
     * @throws UnknownHostException On  error from local host.
     */
    public SnmpNotifierSpecification()
        throws UnknownHostException {
        // Defaults to the local host, so the constructor throws UnknownHostException when that
        // name cannot be resolved.
        this.destinationAddr = InetAddress.getLocalHost();
        this.snmpTrapPort = DEFAULT_SNMP_TRAP_PORT;
        this.locale = Locale.getDefault();
        // The base OID puts a leading "." before the enterprise OID and appends the notification
        // value and trap type, giving ".1.3.6.1.4.1.9999.1.1.1.6".
        baseOidString = ".1.3.6.1.4.1.9999." + SNMP_NOTIFICATION_OID_VALUE +
            "." +
            GENERIC_TRAP_TYPE__ENTERPRISE;
    }

    /**
     * Get the destination address of SNMP traps to be sent out.
     *
     * @return Address of the SNMP Host where traps must be sent.
     */
    public InetAddress getDestinationAddress() {
        return destinationAddr;
    }

    /**
     * Set the destination address for the SNMP traps sent out.
     *
     * @param address the destination addr of the SNMP traps
     * @exception IllegalArgumentException if the address is null.
     *
     * @see #getDestinationAddress
     */
    public void setDestinationAddress(InetAddress address) {
        if (address == null) {
            throw new IllegalArgumentException(
                "address == null");
        }
        destinationAddr = address;
    }

    /**
     * Get the destination port of the SNMP traps sent out.
     *
     * @return port the destination port of the SNMP traps
     * @see #setDestinationPort
     */
    public int getDestinationPort() {
        return snmpTrapPort;
    }

    /**
     * Set the destination port for the SNMP traps to be sent out.
     *
     * @param port  the destination port of the SNMP traps
     * @exception IllegalArgumentException if the port is invalid.
     *
     * @see #getDestinationPort
     */
    public void setDestinationPort(int port) {
        // Only 1 to 65535 is accepted; the default is the standard trap port 162.
        if (port <= 0) {
            throw new IllegalArgumentException(
                "port <= 0");
        } else if (port > 65535) {
            throw new IllegalArgumentException(
                "port > 65535");
        }
        snmpTrapPort = port;
    }

    /**
     * Get the baseOid string.
     *
     * @return The baseOid string
     */
    public String getBaseOidString() {
        return baseOidString;
    }

    /**
     * Sets the baseOidString for the SnmpNotifierSpecification
     *
     * @param baseOidStr baseOid string of type String.
     * @exception IllegalArgumentException if the baseOidStr is null or empty.
     * @see #getBaseOidString
     */
    public void setBaseOidString(String baseOidStr) {
        if (baseOidStr == null || baseOidStr.equals("")) {
            throw new IllegalArgumentException(
                "baseOidStr == null" + " or is empty.");
        }
        this.baseOidString = baseOidStr;
    }

    /**
     * Set the locale used by a notifier.
     *
     * @param currLocale The Locale to use.
     */
    public void setLocale(Locale currLocale) {
        if (currLocale == null) {
            locale = Locale.getDefault();
        } else {
            locale = currLocale;
        }
    }

    /**
     * Get the locale used by a notifier.
     *
     * @return The Locale used by the notifier.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Get the long description.
     *
     * @return The user provided description.
     */
    public String getSnmpDescription() {
        if (shortDescription == null) {
            return toString();
        }

        return shortDescription;
    }

    /**
     * Sets the description of the Notification.
     *
     * @param description Description of the Notification.
     */
    public void setSnmpDescription(String description) {
        if ((description == null) || description.equals("")) {
            // With no description the text is built from the current address and port, so it does
            // not follow later changes to them.
            shortDescription = toString();
        } else {
            if (description.length() > 40) {
                // Same limit as the email specification: text over 40 characters is cut to 37
                // characters plus "...".
                shortDescription = description.substring(0, 37) + "...";
            } else {
                shortDescription = description;
            }
        }
    }

    /**
     * Return the Notifier Class name for this specification.
     *
     * @return String representing the Notifier Class for this specification.
     */
    public String getNotifierType() {
        return "com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.snmp.SnmpNotifier";
    }

    /**
     * Return the Type of this this Notifier Specification.
     *
     * @return String representing the Notifier Specification type.
     */
    public String getNotifierSpecificationType() {
        return "snmp";
    }

    /**
     * String representation of this specification.
     *
     * @return The Destination Host and Port of the SnmpNotifierSpec in string
     *         format.
     */
    public String toString() {
        return "Dest.= " + getDestinationAddress() + ":" +
            getDestinationPort();
    }

    /**
     * Return true if this specification is equal to the other specification.
     *
     * @param spec the specification to compare to
     * @return true iff the specification is equivalent
     */
    public boolean equals(Object spec) {
        // A null argument is never equal to this specification.
        if (spec == null) {
            return false;
        }
        String objectName = spec.getClass().getName();

        if (!objectName.equals(getClass().getName())) {
            return false;
        }
        try {
            SnmpNotifierSpecification specTmp = (SnmpNotifierSpecification)spec;
            // Only address, port and locale are compared; description and base OID play no part in
            // equality.
            if (!getDestinationAddress().equals(specTmp.getDestinationAddress())) {
                return false;
            }
            if (getDestinationPort() != specTmp.getDestinationPort()) {
                return false;
            }
            if (!getLocale().toString().equalsIgnoreCase((specTmp.getLocale()).
                    toString())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Return a hash code consistent with equals.
     *
     * @return hash code built from address, port and locale
     */
    public int hashCode() {
        int result = getDestinationAddress().hashCode();
        result = 31 * result + getDestinationPort();
        result = 31 * result +
            getLocale().toString().toLowerCase(Locale.ENGLISH).hashCode();
        return result;
    }

    /**
     * Get a Properties representation of the SNMP Specification.
     *
     * @return The properties representation.
     */
    public Properties getProperties() {
        Properties props = new Properties();

        // The address is written in numeric form, so setProperties reads it back without a name
        // lookup.
        props.setProperty(PROP_SNMP_NOTIF_DEST_ADDR,
            getDestinationAddress().getHostAddress());
        props.setProperty(PROP_SNMP_NOTIF_DEST_PORT,
            Integer.toString(getDestinationPort()));
        props.setProperty(PROP_SNMP_NOTIF_LOCALE,
            getLocale().toString());
        props.setProperty(PROP_SNMP_NOTIF_DESCRIPTION,
            getSnmpDescription());
        props.setProperty(PROP_SNMP_NOTIF_TYPE,
            getNotifierType());
        props.setProperty(PROP_SNMP_NOTIF_SPEC_TYPE,
            getNotifierSpecificationType());

        return props;
    }

    /**
     * Set the data for this Specification from a Properties Object.
     *
     * @param props The Properties Object to set this Specification from.
     */
    public void setProperties(Properties props) {
        if (props == null) {
            throw new IllegalArgumentException("props == null");
        }

        InetAddress propsAddr = null;
        String propsAddrStr = props.getProperty(PROP_SNMP_NOTIF_DEST_ADDR);
        try {
            // A missing address or port keeps the current value instead of resetting to the
            // default.
            if (propsAddrStr != null) {
                // A host name may be resolved here, which can block; a name that fails to resolve
                // becomes IllegalArgumentException.
                propsAddr = InetAddress.getByName(propsAddrStr);
                setDestinationAddress(propsAddr);
            }
        } catch (UnknownHostException ue) {
            throw new IllegalArgumentException(
                "Destination address is throwing" +
                " an UnknownHostException from InetAddress.getByName().");
        }

        int destPort = DEFAULT_SNMP_TRAP_PORT;
        String propsDestPortStr = props.getProperty(PROP_SNMP_NOTIF_DEST_PORT);
        if (propsDestPortStr != null) {
            try {
                destPort = Integer.parseInt(propsDestPortStr);
                // A value outside 1 to 65535 throws from setDestinationPort, not from the
                // NumberFormatException handler.
                setDestinationPort(destPort);
            } catch (NumberFormatException pe) {
                throw new IllegalArgumentException(
                    "Destination port is not numeric.");
            }
        }

        String localeStr = props.getProperty(PROP_SNMP_NOTIF_LOCALE);
        // Same locale parsing as the email specification: language and country split on "_", with
        // any variant dropped.
        StringTokenizer st = new StringTokenizer(
            localeStr == null ? "" : localeStr, "_");
        String lang = null, cntry = null;
        Locale localeToUse = null;

        if (st.countTokens() == 0) {
            localeToUse = Locale.getDefault();
        } else {
            String localeInfo[] = new String[st.countTokens()];
            lang = (String)st.nextElement();

            if (st.hasMoreElements()) {
                cntry = (String)st.nextElement();
            } else {
                cntry = "";
            }

            localeToUse = new Locale(lang, cntry);
        }

        // Unlike the email specification, a missing locale property leaves the current locale
        // unchanged.
        if (localeStr != null) {
            setLocale(localeToUse);
        }

        String desc = props.getProperty(PROP_SNMP_NOTIF_DESCRIPTION);
        // A missing description keeps the current one; an empty one is replaced by the address and
        // port text.
        if (desc != null) {
            setSnmpDescription(desc);
        }
    }
}
