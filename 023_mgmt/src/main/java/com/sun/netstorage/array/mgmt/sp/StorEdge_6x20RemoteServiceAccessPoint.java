/*
 * Provides one remote service access point as a CIM instance, built from a colon-separated
 * firewall repository file and from /etc/resolv.conf. getInstance and enumerate call
 * getFirewallInstance, which first reloads the repository into this object's fields through
 * readConfigValues and then copies those fields, plus the resolver entries, into a new instance.
 * setInstance copies the supplied properties into the same fields and rewrites resolv.conf. It
 * then hands the queued name/value pairs to setFirewallConfig, which turns them into option
 * arguments for an external script that setConfigValue runs. Because the fields persist between
 * calls, a later request sees whatever the last read or update left in them. Reading the
 * repository can also rewrite /etc/defaultrouter and the default route when the LAN address
 * changes.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * The StorEdge_6x20RemoteServiceAccessPoint class.
 *
 */

public class StorEdge_6x20RemoteServiceAccessPoint
    extends StorEdge_InstanceProvider {

    // the firewall config file (repository)
    private static final String DEFAULT_FW_CONFIG_FILE =
    "/opt/SUNWsespfw/repository";

    // the firewall config script
    public static final String FIREWALL_CONFIG_SCRIPT
        = "/usr/local/bin/FW_config";

    // properties
    private static final String      PROP_SYSTEM_NAME =
        "SystemName";
    private static final String      PROP_SYSTEM_CREATION_CLASS_NAME =
        "SystemCreationClassName";
    private static final String      PROP_CREATION_CLASS_NAME =
        "CreationClassName";
    private static final String      PROP_NAME =
        "Name";
    private static final String      PROP_ACCESS_INFO =
        "AccessInfo";
    private static final String      PROP_INFO_FORMAT =
        "InfoFormat";
    private static final String      PROP_DHCP_ACCESS =
        "DHCPAccess";
    private static final String      PROP_GATEWAY_ADDRESS =
        "GatewayAddress";
    private static final String      PROP_DNS_ADDRESS =
        "DNSAddress";
    private static final String      PROP_DHCP_SERVER_ENABLED =
        "DHCPServerEnabled";
    private static final String      PROP_NETMASK =
        "NetMask";
    private static final String      PROP_DOMAIN_NAME =
        "DomainName";

    // firewall config file attributes
    private static final String      LAN_IP_ADDRESS = "LanIPAddr";
    /**
     * Keys of the firewall repository file, matched as line prefixes by readConfigValues and
     * written back by saveProperties; LAN_DNS_SERVER is only written, never looked for when
     * reading.
     */
    private static final String      WAN_ADDRESS_TYPE = "WanAddrType";
    private static final String      LAN_DHCP_SERVER = "LanDHCPSrv";
    private static final String      WAN_SUBNET_MASK = "WanSubnetMask";
    private static final String      WAN_GATEWAY = "WanGateway";
    private static final String      LAN_DNS_SERVER = "LanDNSSrv";
    private static final String      WAN_IP_ADDRESS = "WanIPAddr";

    private static final String      DELIMITER = ":";
    private static final String      ENABLED = "enabled";
    private static final String      STATIC = "static";

    /**
     * First tokens of resolv.conf lines, also used as the keys of the maps returned by
     * readResolvFile and updateResolvFile.
     */
    private static final String      DOMAIN = "domain";
    private static final String      NAMESERVER = "nameserver";

    /**
     * Cached firewall values shared by every method of this provider object; readConfigValues and
     * setInstance assign them and getFirewallInstance reports them, so they keep their last values
     * from one request to the next (null or false before any assignment).
     */
    private String                   wanIPAddress;
    private String                   lanIPAddress;
    private String                   gatewayAddress;
    /**
     * True only when the repository's LanDHCPSrv value equals "enabled", ignoring case.
     */
    private boolean                  dhcpServerEnabled;
    /**
     * False only when the repository's WanAddrType value equals "static", ignoring case; any other
     * value, such as "dynamic", leaves it true.
     */
    private boolean                  dhcpAccess;
    private String                   netMask;

    /**
     * Written into the temporary file by saveProperties under the DomainName and LanDNSSrv keys.
     */
    private String                   tempDNS;
    private String                   tempDomain;

    /**
     * The class name
     */

    public static final String CLASSNAME =
        "StorEdge_6x20RemoteServiceAccessPoint";

    /**
     * The returned name is used for the object-path check, for the permission strings passed to
     * checkAuth, and as the CreationClassName value.
     */
    public String getClassName() { return CLASSNAME; }

    // inner class to hold property info
    class PropertyInfo {

        /**
         * Pairs a CIM property name with its value; setInstance queues these in a Vector and
         * setFirewallConfig maps each name to a script option.
         */
        private String name;
        private CIMValue value;

        public PropertyInfo(String n, CIMValue v) {
            name = n;
            value = v;
        }

        public String getName() {
            return name;
        }

        public CIMValue getValue() {
            return value;
        }
    }


    /**
     * Builds a CIM firewall instance object from the the firewall repository
     * using the input namespace.
     *
     * @param cimomhandle represents the CIM object manager
     * @param namespace the name space to obtain the instance from
     *
     * @return the firewall instance object
     *
     * @exception CIMException if instance cannot be built
     */
    protected CIMInstance getFirewallInstance(CIMOMHandle cimomhandle,
        String namespace)
        throws CIMException {

        final String				METHOD = "getFirewallInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // need to update the firewall class with current values
        try {
            // Refreshes the cached fields before building. A missing repository is only traced, so
            // the instance is then built from whatever the fields last held. FileNotFoundException
            // is an IOException, so readConfigValues has already logged FIREWALL_IO_ERROR before
            // it reaches here. Any other failure aborts with a CIMException carrying only the
            // message.
            readConfigValues(DEFAULT_FW_CONFIG_FILE);
        } catch (FileNotFoundException ex) {
            WBEMDebug.trace2(getClassName() + "." + METHOD
                 + " Firewall repository file doesn't exist: "
                 + DEFAULT_FW_CONFIG_FILE);
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD
                 + " Error processing firewall repository file: "
                 + DEFAULT_FW_CONFIG_FILE);
            throw new CIMException(ex.getMessage());
        }

        CIMInstance ci = null;

	// build the firewall object
        try {

            // get a new instance of the access point
            CIMObjectPath cop = new CIMObjectPath(getClassName());
            cop.setNameSpace(namespace);
            // The class is fetched with localOnly false, qualifiers and class origin included, and
            // no property filter; newInstance then yields an empty instance with that class's
            // properties, which the following calls fill in.
            ci =
                cimomhandle.getClass(cop, false, true, true, null).newInstance();

            ci.setProperty(PROP_CREATION_CLASS_NAME,
                           new CIMValue(getClassName()));

            // create an AppServer and get the class name
            ci.setProperty(PROP_SYSTEM_CREATION_CLASS_NAME,
                new CIMValue(new StorEdge_6x20ApplicationServer().getClassName()));

            // the system name is the host id
            ci.setProperty(PROP_SYSTEM_NAME,
               new CIMValue(
                StorEdge_6x20ApplicationServer.getHostID().toString()));

            // Name carries the LAN address and AccessInfo the WAN address; either is null when the
            // repository has no matching line and no earlier value was cached.
            ci.setProperty(PROP_NAME,
                           new CIMValue(getLANFirewallIPAddress()));

            ci.setProperty(PROP_ACCESS_INFO,
                           new CIMValue(getWANFirewallIPAddress()));

            // InfoFormat is always set to the fixed value 3, whatever the repository holds.
            ci.setProperty(PROP_INFO_FORMAT,
                           new CIMValue(new UnsignedInt16(3)));

            ci.setProperty(PROP_NETMASK,
                           new CIMValue(getNetMask()));

            ci.setProperty(PROP_DHCP_ACCESS,
                           new CIMValue(new Boolean(getDHCPAccess())));

            ci.setProperty(PROP_GATEWAY_ADDRESS,
                           new CIMValue(getGatewayAddress()));

            // read resolv contents
            HashMap resolvContent = null;
            // DNS and domain come from resolv.conf rather than the repository; readResolvFile
            // returns an empty map when the file is absent, and then neither property is set on
            // the instance.
            resolvContent = readResolvFile();

            if (resolvContent.containsKey(NAMESERVER)) {
                ci.setProperty(PROP_DNS_ADDRESS,
                               new CIMValue((String) resolvContent.get(NAMESERVER)));
            }

            if (resolvContent.containsKey(DOMAIN)) {
                ci.setProperty(PROP_DOMAIN_NAME,
                               new CIMValue((String) resolvContent.get(DOMAIN)));
            }

            ci.setProperty(PROP_DHCP_SERVER_ENABLED,
                           new CIMValue(new Boolean(getDHCPServerEnabled())));

        } catch (CIMException e) {
            // Failures from the CIM object manager while fetching the class or setting properties
            // are traced and passed on unchanged.
            WBEMDebug.trace1(getClassName() + "." + METHOD + " failed to build instance", e);
            throw e;
        }

        return ci;
    }


    /**
     * getInstance() -
     *
     * Retrieves an instance of an ethernet access point
     *
     * @param op The CIMObjectPath sent in from client
     * @param localOnly a boolean to indicate if local elements only
     * @param includeQualifiers a boolean to indicated if qualifiers used
     * @param includeClassOrigin a boolean to indicate if class origin info
     * @param propertyList a list of properties to be retrieved
     *
     * @return CIMInstance
     *
     * @throws CIMException The error code and description
     */
    public CIMInstance getInstance(CIMObjectPath op,
                                   boolean localOnly,
                                   boolean includeQualifiers,
                                   boolean includeClassOrigin,
                                   String propertyList[],
                                   CIMClass cc) 
        throws CIMException {

        final String				METHOD = "getInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        // The permission checked has the form sunw.nws.provider.<class name>.<method>, for example
        // sunw.nws.provider.StorEdge_6x20RemoteServiceAccessPoint.getInstance.
        checkAuth("sunw.nws.provider." + getClassName() + "."
                + METHOD);

        // check the that the op is a creation class instance
        try {
            // The object name is compared case-insensitively, so a lower-case class name in the
            // path is still accepted.
            if (!op.getObjectName().equalsIgnoreCase (getClassName())) {

                WBEMDebug.trace1(getClassName() + "." + METHOD
                    + " Wrong class requested: " + op.getObjectName());

                throw new CIMException("CIM_ERR_INVALID_PARAMETER");
            }

            // parse up the key property values
            Vector keys = op.getKeys();
            String parentClass = null;

            // Only the SystemCreationClassName key is examined; SystemName, Name and
            // CreationClassName keys are not compared, so any path with the right parent class
            // returns the same single instance.
            for (int i=0; i < keys.size(); i++) {
                CIMProperty prop = (CIMProperty) keys.elementAt(i);

                if ( prop.getName().equalsIgnoreCase(PROP_SYSTEM_CREATION_CLASS_NAME) ) {
                    parentClass = (String) prop.getValue().getValue();
		    break;
                }
	    }

            // verify the parentClass type
            if ( parentClass != null && parentClass.equalsIgnoreCase( (new StorEdge_6x20ApplicationServer()).getClassName()) ) {

		// get the access point instance
                CIMInstance ci = getFirewallInstance (getCimomHandle(),
                    op.getNameSpace());
                // filterProperties narrows the instance to propertyList and the qualifier and
                // origin flags; localOnly then drops inherited elements as a separate step.
                ci = ci.filterProperties(propertyList, includeQualifiers, includeClassOrigin);

                if ( localOnly ) {
                    ci = ci.localElements();
                }

                return ci;

            } else {
            	// A path with no SystemCreationClassName key also lands here, with parentClass
            	// traced as null.
            	WBEMDebug.trace1(getClassName() + "." + METHOD
                + "(Internal Error) Client attempted to retrieve"
                + "access point with bad SystemCreationClassName: "
		+ parentClass);
                throw new CIMException("CIM_ERR_INVALID_PARAMETER");
            }

        } catch (CIMException ex) {
            // CIMExceptions, including the invalid-parameter ones thrown above, are traced and
            // rethrown as they are; any other exception is wrapped keeping only its message.
            WBEMDebug.trace1(getClassName() + "." + METHOD
                    + " unknown failure.", ex);
            throw (ex);
        } catch (Exception ex) {
            throw new CIMException(ex.getMessage());
        }

    }

    /**
     * Modifes the specified instance based on the instance passed in
     *
     * @param op the object path of the instance
     * @param ci instance object that represents the firewall
     * @param includeQualifiers a boolean
     * @param propertyList a list of properties updated
     *
     * @exception CIMException if modify operation cannot be performed
     */
    public void setInstance(CIMObjectPath op, 
        CIMInstance ci,
        boolean includeQualifiers,
        String[] propertyList)
        throws CIMException {

        final String				METHOD = "setInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "."
                + METHOD);

        boolean newAddrType = false;
        boolean newDHCPServerState = false;

        // vector to keep track of prop updated
        Vector propVector = new Vector();

        // check the that the op is a creation class instance
        try {
            if (!op.getObjectName().equalsIgnoreCase (getClassName())) {
                WBEMDebug.trace1(getClassName() + "." + METHOD
                    + " Wrong class requested: " + op.getObjectName());

                throw new CIMException("CIM_ERR_INVALID_PARAMETER");
            }

            // the property list is walked but does not limit the update
            if (propertyList != null) {
                for (int i=0; i < propertyList.length; i++) {
                    String property = propertyList[i];
                }
            }

            Boolean val=null;

            // modify the dhcpAccess
            if ( (ci.getProperty(PROP_DHCP_ACCESS) != null) &&
                 (ci.getProperty(PROP_DHCP_ACCESS).getValue() != null) ) {
                // The cast expects a Boolean-valued CIMValue; any other type raises
                // ClassCastException, which the outer catch turns into a CIMException.
                val = (Boolean) ci.getProperty(PROP_DHCP_ACCESS).getValue().getValue();
                // The field is assigned here, ahead of the completeness check at the end of the
                // method; a later getInstance reloads the fields from the repository.
                dhcpAccess = val.booleanValue();
                PropertyInfo prop = new PropertyInfo(PROP_DHCP_ACCESS,
                    ci.getProperty(PROP_DHCP_ACCESS).getValue());
                propVector.addElement(prop);
                WBEMDebug.trace2("Setting dhcpAccess = " + dhcpAccess);
            }

            if ( (ci.getProperty(PROP_GATEWAY_ADDRESS) != null) &&
                 (ci.getProperty(PROP_GATEWAY_ADDRESS).getValue() != null) ) {
                gatewayAddress = (String) ci.getProperty(PROP_GATEWAY_ADDRESS).getValue().getValue();
                PropertyInfo prop = new PropertyInfo(PROP_GATEWAY_ADDRESS,
                    ci.getProperty(PROP_GATEWAY_ADDRESS).getValue());
                propVector.addElement(prop);
                WBEMDebug.trace2("Setting gatewayAddress = " + gatewayAddress);
            }

            // these should be set to null in case they aren't there
            String newDNSAddress = null;
            String newDomainName = null;
            if ( (ci.getProperty(PROP_DNS_ADDRESS) != null) &&
                 (ci.getProperty(PROP_DNS_ADDRESS).getValue() != null) ) {
                newDNSAddress = (String) ci.getProperty(PROP_DNS_ADDRESS).getValue().getValue();
                WBEMDebug.trace2(getClassName() + "." + METHOD
                    + " dnsAddress = " + newDNSAddress);
            }

            if ( (ci.getProperty(PROP_DOMAIN_NAME) != null) &&
                 (ci.getProperty(PROP_DOMAIN_NAME).getValue() != null) ) {
                newDomainName = (String) ci.getProperty(PROP_DOMAIN_NAME).getValue().getValue();
                WBEMDebug.trace2(getClassName() + "." + METHOD
                    + " domainName  = " + newDomainName);
            }

            // update resolv with new values for DNS and domain name
            if ((newDNSAddress != null) || (newDomainName != null)) {
                // updateResolvFile returns an empty map when neither value differs from
                // resolv.conf. For example, a DNS address equal to the current nameserver with no
                // domain queues nothing, yet the three service commands below still run.
                HashMap currentValues = updateResolvFile(newDNSAddress, newDomainName);

                // restart the sendmail and nscd services
                invokeCommandString("/etc/init.d/sendmail restart");
                invokeCommandString("/etc/init.d/nscd stop");
                invokeCommandString("/etc/init.d/nscd start");

                // store the changes
                if (currentValues.containsKey(DOMAIN)) {
                    // setFirewallConfig skips DomainName, so this entry produces no script
                    // argument.
                    PropertyInfo prop = new PropertyInfo(PROP_DOMAIN_NAME,
                        new CIMValue(currentValues.get(DOMAIN)));
                    propVector.addElement(prop);
                }

                // setFirewallConfig turns this entry into --dhcp_dns_server together with a
                // --dhcp_server flag, or into the flag alone, depending on the server's
                // identifying info.
                if (currentValues.containsKey(NAMESERVER)) {
                    PropertyInfo prop = new PropertyInfo(PROP_DNS_ADDRESS,
                        new CIMValue(currentValues.get(NAMESERVER)));
                    propVector.addElement(prop);
                }
            }

            if ( (ci.getProperty(PROP_NETMASK) != null) &&
                 (ci.getProperty(PROP_NETMASK).getValue() != null) ) {
                netMask = (String) ci.getProperty(PROP_NETMASK).getValue().getValue();

                PropertyInfo prop = new PropertyInfo(PROP_NETMASK,
                    ci.getProperty(PROP_NETMASK).getValue());
                propVector.addElement(prop);
                WBEMDebug.trace2("Setting netMask = " + netMask);
            }

            if ( (ci.getProperty(PROP_ACCESS_INFO) != null) &&
                 (ci.getProperty(PROP_ACCESS_INFO).getValue() != null) ) {
                wanIPAddress = (String) ci.getProperty(PROP_ACCESS_INFO).getValue().getValue();
                PropertyInfo prop = new PropertyInfo(PROP_ACCESS_INFO,
                    ci.getProperty(PROP_ACCESS_INFO).getValue());
                propVector.addElement(prop);
                WBEMDebug.trace2("Setting accessInfo = " + wanIPAddress);
            }

            // Static WAN addressing needs the WAN address, netmask and gateway to be non-null.
            // They may come from this request or remain cached from the last repository read. For
            // example, if the repository said static and gave all three, a request that changes
            // only GatewayAddress passes this check.
            if (dhcpAccess == false) {
                if ((wanIPAddress == null) || (netMask == null)
                    || (gatewayAddress == null)) {
                    throw new CIMException("CIM_ERR_FAILED: Must provide all params");
                }
            }

            // Good to go, set the properties
            setFirewallConfig(propVector);

        } catch (Exception ex) {
               // Every failure, including the CIMExceptions thrown above, is rethrown as a new
               // CIMException carrying only the message text.
               WBEMDebug.trace2(getClassName() + "." + METHOD
                + " setInstance failed");

            ex.printStackTrace();
            throw new CIMException(ex.getMessage());
        }
    }

    /**
     * Access to the WANFirewallIPAddress
     *
     * @return WAN IP Address
     */
    protected String
    getWANFirewallIPAddress() {
        // Returns the cached value as last set by readConfigValues from a WanIPAddr line or by
        // setInstance from AccessInfo; null until one of those has happened.
        return wanIPAddress;
    }

    /**
     * Access to the LANFirewallIPAddress
     *
     * @return LAN IP Address
     */
    protected String
    getLANFirewallIPAddress() {
        // The LAN address changes only through setLanIPAddress, which is reached from
        // readConfigValues.
        return lanIPAddress;
    }

    /**
     * Access to the DHCPAccess attribute
     *
     * @return DHCPAccess
     */
    protected boolean
    getDHCPAccess() {
        return dhcpAccess;
    }

    /**
     * Access to the GatewayAddress
     *
     * @return GatewayAddress
     */
    protected String
    getGatewayAddress() {
        return gatewayAddress;
    }

    /**
     * Access to the NetMask
     *
     * @return NetMask
     */
    protected String
    getNetMask() {
        return netMask;
    }

    /**
     * Access to the DHCPServerEnabled
     *
     * @return DHCPServerEnabled
     */
    protected boolean
    getDHCPServerEnabled() {
        return dhcpServerEnabled;
    }

    /**
     * readConfigValues() -
     *
     * Read the values for the required parameters and set them appropriately
     *
     * @param configFileName The location of the config file
     *
     */

    protected void readConfigValues(String configFileName)
        throws FileNotFoundException, Exception {

        final String				METHOD = "readConfigValues";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        String tmpLanIPAddress, tmpAccess;

        BufferedReader reader = null;
        try {
            // A missing file raises FileNotFoundException here; being an IOException, it is caught
            // below, logged and rethrown to getFirewallInstance.
            reader = new BufferedReader(
                new FileReader(configFileName));

            String currLine = reader.readLine();
            while (currLine != null) {
                WBEMDebug.trace3(
                    getClassName() + "." + METHOD + " curr line is " + currLine);
                // Keys are tested as prefixes in this order, and unmatched lines, such as the //
                // header and DomainName lines written by saveProperties, are ignored. A later
                // duplicate key overwrites an earlier one. A line with no colon gives indexOf -1,
                // so substring(0) keeps the whole line as the value.
                if (currLine.startsWith(LAN_IP_ADDRESS)) {
                    tmpLanIPAddress = currLine.substring(
                        currLine.indexOf(DELIMITER) + 1);
                    // Goes through setLanIPAddress instead of a plain assignment, so reading a
                    // changed LAN address also rewrites /etc/defaultrouter and runs route
                    // commands.
                    setLanIPAddress(tmpLanIPAddress);
                } else if (currLine.startsWith(LAN_DHCP_SERVER)) {
                    tmpAccess = currLine.substring(currLine.indexOf(DELIMITER) + 1);
                    // Reset to false on each matching line so that only an "enabled" value leaves
                    // it true.
                    dhcpServerEnabled = false;
                    if (tmpAccess.equalsIgnoreCase(ENABLED)) {
                        dhcpServerEnabled = true;
                    }
                } else if (currLine.startsWith(WAN_ADDRESS_TYPE)) {
                    tmpAccess =
                        currLine.substring(currLine.indexOf(DELIMITER) + 1);
                    dhcpAccess = true;
                    if (tmpAccess.equalsIgnoreCase(STATIC)) {
                        dhcpAccess = false;
                    }
                } else if (currLine.startsWith(WAN_GATEWAY)) {
                    gatewayAddress =
                        currLine.substring(currLine.indexOf(DELIMITER) + 1);
                } else if (currLine.startsWith(WAN_SUBNET_MASK)) {
                    netMask = currLine.substring(
                        currLine.indexOf(DELIMITER) + 1);
                } else if (currLine.startsWith(WAN_IP_ADDRESS)) {
                    wanIPAddress = currLine.substring(
                        currLine.indexOf(DELIMITER) + 1);
                }

                currLine = reader.readLine();
            }

            reader.close();
        } catch (IOException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD
                + " Firewall repository file not found " + configFileName);

            String arg[] = new String[]{configFileName};
            // Logs the FIREWALL_IO_ERROR message key with the file name as its only argument
            // before rethrowing.
            LogAPI.staticLog("FIREWALL_IO_ERROR", arg, new String[]{});
            throw (ex);
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD
                + " ex is " + ex.getMessage());
            throw (ex);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioe) {
                }
            }
        }

        WBEMDebug.trace3(getClassName() + "." + METHOD + " exited.");

    }

    /**
     * setFirewallConfig()
     *
     * Sets the new firewall attributes based on the given execution string.
     *
     * @param properties list of properties
     */

    private void setFirewallConfig(Vector properties)
        throws CIMException {

        final String				METHOD = "setFirewallConfig";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        int i = 0;

        // setup the command arguments
        Vector cmdArgs = new Vector();
        // The command starts with the script path; option/value pairs follow in the order
        // setInstance queued the properties.
        cmdArgs.addElement(FIREWALL_CONFIG_SCRIPT);
        // Maps CIM property names to script options. DomainName is absent and skipped below; the
        // DHCPServerEnabled option is also used for the flag that accompanies a DNS address.
        HashMap map = new HashMap();
        map.put(PROP_ACCESS_INFO, "--wan_ip_addr");
        map.put(PROP_DHCP_ACCESS, "--wan_addr_type");
        map.put(PROP_NETMASK, "--wan_subnet_mask");
        map.put(PROP_GATEWAY_ADDRESS, "--wan_gateway");
        map.put(PROP_DNS_ADDRESS, "--dhcp_dns_server");
        map.put(PROP_DHCP_SERVER_ENABLED, "--dhcp_server");

        try {
            for (i = 0; i < properties.size(); i++) {
                PropertyInfo prop = (PropertyInfo) properties.elementAt(i);
                String name = prop.getName();
                CIMValue cv = prop.getValue();
                String cmd = (String) map.get(name);
                if (cmd == null) {
                    if (name.equalsIgnoreCase(PROP_DOMAIN_NAME)) {
                        // the domain name is kept in resolv.conf only
                        continue;
                    }
                    // Any queued name other than DomainName that has no option aborts the whole
                    // update before the script runs.
                    throw new CIMException("CIM_NO_SUCH_PROPERTY");
                }

                // By default the argument is the string form of the underlying value, such as an
                // address unchanged.
                String val = new String(cv.getValue().toString());
                WBEMDebug.trace2(getClassName() + "." + METHOD + " initially  " +
                    name + "=" + val);

                // Static access falls through and is appended like any other pair. Dynamic access
                // discards all arguments gathered so far and stops the loop, so the script
                // receives only FW_config --wan_addr_type dynamic; for example, queued
                // DHCPAccess=true and GatewayAddress produce just that.
                if (name.equalsIgnoreCase(PROP_DHCP_ACCESS)) {
                    val = STATIC;
                    if (cv.toString().equals("true")) {
                        val = "dynamic";
                        cmdArgs.removeAllElements();
                        cmdArgs.addElement(FIREWALL_CONFIG_SCRIPT);
                        cmdArgs.addElement(cmd);
                        cmdArgs.addElement(val);
                        break;
                    }
                } else if (name.equalsIgnoreCase(PROP_DHCP_SERVER_ENABLED)) {
                    // The script expects "en" or "dis" here rather than a boolean.
                    val = "dis";
                    if (cv.toString().equals("true"))
                        val = "en";
                } else if (name.equalsIgnoreCase(PROP_DNS_ADDRESS)) {
                    // The identifier defaults to -1 when the text is not a number; a null text
                    // also throws NumberFormatException here, so it gives -1 as well. Text "0"
                    // appends --dhcp_server en and then the DNS pair below. Any other result
                    // appends only --dhcp_server dis and skips the DNS option itself.
                    int identifier = -1;
                    try {
                        String identifierText =
                          StorEdge_6x20ApplicationServer.getOtherIdentifyingInfo();
                        identifier = (new Integer(identifierText)).intValue();
                    } catch (NumberFormatException nfe) {
                    }
                    if (identifier != 0) {
                        cmdArgs.addElement((String) map.get(PROP_DHCP_SERVER_ENABLED));
                        cmdArgs.addElement("dis");
                        continue;
                    } else {
                        cmdArgs.addElement((String) map.get(PROP_DHCP_SERVER_ENABLED));
                        cmdArgs.addElement("en");
                    }
                }
                WBEMDebug.trace2(getClassName() + "." + METHOD + " " +
                                 name + "=" + val);
                cmdArgs.addElement(cmd);
                cmdArgs.addElement(val);
            }
            // The argument vector is copied into an array so the script is run without a shell.
            String[] cmdArray = new String[cmdArgs.size()];
            cmdArgs.copyInto(cmdArray);
            // Failures from running the script, including an error exit status, become a
            // CIMException with the same message.
            setConfigValue(cmdArray);
        } catch (Exception ex) {
            throw new CIMException(ex.getMessage());
        }
    }

    static void setConfigValue(String cmdStr)
        throws InterruptedException, Exception {
        StringTokenizer tokenizer = new StringTokenizer(cmdStr);
        String[] cmdArray = new String[tokenizer.countTokens()];
        for (int i = 0; i < cmdArray.length; i++) {
            cmdArray[i] = tokenizer.nextToken();
        }
        setConfigValue(cmdArray);
    }

    private static void setConfigValue(String[] cmdArray)
        throws InterruptedException, Exception {
        final String				METHOD = "setConfigValue";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        Process p = null;

        // The joined string is built only for tracing; exec receives the array itself.
        StringBuffer cmdBuf = new StringBuffer();
        for (int i = 0; i < cmdArray.length; i++) {
            if (i > 0) {
                cmdBuf.append(' ');
            }
            cmdBuf.append(cmdArray[i]);
        }
        String cmdStr = cmdBuf.toString();

        WBEMDebug.trace2("Calling FW config script: " + cmdStr);

        try {
            p = Runtime.getRuntime().exec(cmdArray);
            // The script's input is closed at once, and both output streams are handed to
            // drainStream before waitFor.
            p.getOutputStream().close();
            StorEdge_6x20EntriesInFilterList.drainStream(p.getErrorStream());
            StorEdge_6x20EntriesInFilterList.drainStream(p.getInputStream());
            p.waitFor();

            // exit codes below 0 or from 1 to 99 are errors;
            // 100 and above are only logged
            if (p.exitValue() < 0 || (p.exitValue() > 0 && p.exitValue() < 100)) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD
                        + " Error running FW_config script: " + cmdStr);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD
                        + " The value of error code is " + p.exitValue());
                // The thrown exception does not carry the exit code; only the trace does. For
                // example, exit 5 throws here, while exit 100 is traced at level 2 and the method
                // returns normally.
                throw new Exception("Error running FW command");
            } else if (p.exitValue() >= 100) {
                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                        " Error code from FW_config script: " + p.exitValue());
            }

        } catch (InterruptedException ex) {
            // p is set whenever this is reached, because only waitFor, which follows a successful
            // exec, throws InterruptedException.
            p.destroy();
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Destroying process after InterruptedException");
            throw (ex);
        }
    }

    static void invokeCommandString(String cmdStr)
        throws InterruptedException, Exception {
        final String				METHOD = "invokeCommandString";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        Process p = null;

        WBEMDebug.trace2("Invoking Command : " + cmdStr);

        try {
            // exec(String) splits the string on whitespace into arguments itself; unlike
            // setConfigValue, any nonzero exit status is treated as an error.
            p = Runtime.getRuntime().exec(cmdStr);
            p.getOutputStream().close();
            StorEdge_6x20EntriesInFilterList.drainStream(p.getErrorStream());
            StorEdge_6x20EntriesInFilterList.drainStream(p.getInputStream());
            p.waitFor();

            if (p.exitValue() != 0) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD
                        + " Error running command: " + cmdStr);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD
                        + " The value of error code is " + p.exitValue());
                throw new Exception("Error Running Command");
            }
        } catch (InterruptedException ex) {
            p.destroy();
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Destroying process after InterruptedException");
            throw (ex);
        }
    }

    /**
     * This method returns the firewall access point instance
     * that a client can retrieve.
     *
     * @return A vector holding the single access point <code>CIMInstance</code>.
     *
     * @exception CIMException
     */

     protected Vector enumerate(String namespace)
        throws CIMException {

         final String				METHOD = "enumerate";
         WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // there will be a single access point
        Vector v = new Vector(1);
        // The vector always holds exactly one instance, built the same way getInstance builds it,
        // including the repository reload.
        v.addElement(
            getFirewallInstance(getCimomHandle(),
                namespace));

        return v;
    }

    protected void saveProperties(String filename) throws IOException {
        final String				METHOD = "saveProperties";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // The writer is opened outside the try, so a failure to open the file propagates without
        // the console message below.
        BufferedWriter writer = new BufferedWriter(new FileWriter(filename));
        try {
            String output =
             "// This is a temporary file.  This will hold the \n" +
             "// firewall data until the firewall configuration\n" +
             "// script is complete. Once complete the firewall\n" +
             "// data will be stored in /opt/SUNWsespfw/repository.\n";

            // Maps the flag back to the same words readConfigValues understands, "dynamic" or
            // "static".
            String wanAddressTypeString = (dhcpAccess) ? "dynamic" : STATIC;

            // Fields are written in repository key:value form; a null field is written as the text
            // null.
            output = output + LAN_IP_ADDRESS + DELIMITER + lanIPAddress + "\n";
            output = output + WAN_IP_ADDRESS + DELIMITER + wanIPAddress + "\n";
            output = output + WAN_ADDRESS_TYPE + DELIMITER + wanAddressTypeString + "\n";
            output = output + WAN_GATEWAY + DELIMITER + gatewayAddress + "\n";
            output = output + LAN_DHCP_SERVER + DELIMITER + dhcpServerEnabled + "\n";
            output = output + WAN_SUBNET_MASK + DELIMITER + netMask + "\n";
            // These two lines are not among the keys readConfigValues looks for.
            output = output + PROP_DOMAIN_NAME + DELIMITER + tempDomain + "\n";
            output = output + LAN_DNS_SERVER + DELIMITER + tempDNS + "\n";

            WBEMDebug.trace2(getClassName() + "." + METHOD + " writing to the file:\n" + output);
            writer.write(output, 0, output.length());

            writer.flush();
            writer.close();
        } catch (IOException ex) {
            System.out.println("Error opening file: " + ex.toString());
            throw (ex);
        } finally {
            try {
                writer.close();
            } catch (IOException ex) {
                WBEMDebug.trace2(getClassName() + "." + METHOD + " error closing file: "
                                 + filename);
            }
        }
    }

    private synchronized HashMap updateResolvFile(String newDNSAddress, String newDomainName)
        throws IOException {

        final String				METHOD = "updateResolvFile";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        HashMap result = new HashMap();
        WBEMDebug.trace3(getClassName() + "." + METHOD + " newDNS is " +
                         newDNSAddress + " newDomain is " + newDomainName);
        FileWriter out = null;
        File tmpFile = null;
        try {


            HashMap currentValues = readResolvFile();
            String currDNSAddress = (String) currentValues.get(NAMESERVER);
            String currDomainName = (String) currentValues.get(DOMAIN);

            WBEMDebug.trace3(getClassName() + "." + METHOD + " currDNS is " +
                             currDNSAddress + " currDomain is " + currDomainName);

            // if nothing has changed just return.
            if ( (newDNSAddress == null || newDNSAddress.equals(currDNSAddress)) &&
                 (newDomainName == null || newDomainName.equals(currDomainName)) ) {

                // An empty map tells setInstance that nothing changed, so no DNS or domain
                // property is queued.
                return result;
            }

            File resolvFile = new File("/etc/resolv.conf");
            StringBuffer content = new StringBuffer("");
            // A value given in the request replaces the current one; otherwise the current value
            // is kept, and a key present in neither is left out of both the file and the map.
            if (newDNSAddress != null || currDNSAddress != null) {
                String whichDNS =
                    (newDNSAddress != null) ? newDNSAddress : currDNSAddress;
                content.append(NAMESERVER + " " + whichDNS + "\n");
                result.put(NAMESERVER, whichDNS);
            }

            if (newDomainName != null || currDomainName != null) {
                String whichDomain =
                    (newDomainName != null) ? newDomainName : currDomainName;
                content.append(DOMAIN + " " + whichDomain + "\n");
                result.put(DOMAIN, whichDomain);
            }

            // Content goes to a hidden file in /etc first and is then renamed over
            // /etc/resolv.conf. The finally block deletes that file only if it still exists, that
            // is, if the rename did not move it.
            tmpFile = new File("/etc/.resolv.conf");
            out = new FileWriter(tmpFile);
            out.write(content.toString());
            out.flush();
            out.close();

            // move the new file over /etc/resolv.conf
            tmpFile.renameTo(resolvFile);
        } finally{
          if( (tmpFile != null) && (tmpFile.exists()) ) {
              tmpFile.delete();
          }
          if ( out != null ) {
               out.close();
          }
        }
        return result;
    }

    /**
     * Returns the first line of /etc/defaultrouter, or null when the file is absent or empty.
     */
    private String readDefaultRouter() throws IOException {
        final String				METHOD = "readDefaultRouter";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        BufferedReader reader = null;
        File file = null;
        String result = null;

        try {
            file = new File("/etc/defaultrouter");
            if (file.exists()) {
                reader = new BufferedReader(new FileReader(file));
                result = reader.readLine();
            }
        } finally {
            if (reader != null)
                reader.close();
        }
        return result;
    }

    private synchronized HashMap readResolvFile() {

        final String				METHOD = "readResolvFile";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        BufferedReader reader = null;
        HashMap result = new HashMap();

        try {
            File file = new File("/etc/resolv.conf");
            if (file.exists()) {
                reader = new BufferedReader(new FileReader(file));

                String line = null;
                int found = 0;
                while ((line = reader.readLine()) != null && found < 2) {
                    if (line.startsWith(DOMAIN) ||
                        line.startsWith(NAMESERVER)) {
                        // check to see if we have 2 tokens
                        // skip if we don't
                        StringTokenizer tokenizer = new StringTokenizer(line, " \t");
                        // A line with fewer than two tokens, such as a bare "domain", is skipped
                        // and does not count toward the two entries.
                        if (tokenizer.countTokens() >= 2) {
                            // found domain or nameserver entries
                            String firstToken = tokenizer.nextToken();
                            String secondToken = tokenizer.nextToken();
                            // Only the first occurrence of each key is kept and counted, so
                            // repeated nameserver lines are ignored.
                            if (!result.containsKey(firstToken)) {
                                found++;
                                result.put(firstToken, secondToken);
                                WBEMDebug.trace3(getClassName() + "." + METHOD +
                                                 " \n putting " + firstToken + "=" + secondToken);
                            }
                        }
                    }
                }
            }
        } catch (IOException ie) {
        // return whatever was read so far
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException ioe) {

            }
        }
        return result;
    }

    /**
     * Replaces /etc/defaultrouter with the current LAN address as its only line, through a hidden
     * temporary file that is renamed into place; callers must update lanIPAddress first.
     */
    private synchronized void updateDefaultRouter()
        throws IOException {

        final String				METHOD = "updateDefaultRouter";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        FileWriter fr = null;
        File tmpFile = null;
        try{
          File dRFile = new File("/etc/defaultrouter");
          tmpFile = new File("/etc/.defaultrouter");

          String content = lanIPAddress + "\n";
          fr = new FileWriter(tmpFile);
          fr.write(content);
          fr.flush();
          fr.close();
          tmpFile.renameTo(dRFile);
        } finally {
          if ( fr != null )
             fr.close();

          if ((tmpFile != null) && (tmpFile.exists())) {
             tmpFile.delete();
          }
        }
    }

    private synchronized void setLanIPAddress(String newValue)
        throws IOException {

        final String				METHOD = "setLanIPAddress";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        if ((newValue != null) && !newValue.equals(lanIPAddress)) {
          WBEMDebug.trace2(getClassName() + "." + METHOD +
                           " Changing from " + lanIPAddress + " to " + newValue);

          // read the old value from the defaultrouter file
          String defaultRouterValue = readDefaultRouter();
          String oldValue = null;
          // The cached address is taken as the old gateway only when the file agrees with it;
          // otherwise the file's content, possibly null, is used.
          if ((lanIPAddress != null) && (lanIPAddress.equals(defaultRouterValue))) {
            oldValue = lanIPAddress; // use the existing lanIPAddress
            } else {
            // otherwise use the value from the defaultrouter file
            oldValue = defaultRouterValue;
            }

            // set the lanIPAddress
            lanIPAddress = newValue;

            // update the defaultouter file with this value
            WBEMDebug.trace2(getClassName() + "." + METHOD +
                             " Updating /etc/defaultrouter file ");

          // An IOException here propagates to readConfigValues after lanIPAddress has already been
          // changed.
          updateDefaultRouter();

          // route add default gatway new
          // route delete default gateway old
          Process p = null;
          // Exceptions from running the route commands are caught here and only destroy the
          // process, so they do not reach readConfigValues; the commands' exit statuses are not
          // examined.
          try {
            WBEMDebug.trace2(getClassName() + "." + METHOD +
                             " \n running  " + "/usr/sbin/route -n add default -gateway " + newValue);

            p = Runtime.getRuntime().exec(new String[] {
                "/usr/sbin/route", "-n", "add", "default", "-gateway", newValue});
            p.waitFor();

            // The old route is deleted only when it exists and differs from the new gateway,
            // ignoring case, so that the route just added is not removed.
            if ((oldValue != null) && (!oldValue.equalsIgnoreCase(newValue))) {
              // don't delete if it is the same gateway
              WBEMDebug.trace2(getClassName() + "." + METHOD +
                               " \n running  " + "/usr/sbin/route -n delete default -gateway " + oldValue);

              p = Runtime.getRuntime().exec(new String[] {
                  "/usr/sbin/route", "-n", "delete", "default", "-gateway", oldValue});
              p.waitFor();
            }
          } catch (Exception e) {
            if (p != null) {
              p.destroy();
            }
          }
        }
    }

}
