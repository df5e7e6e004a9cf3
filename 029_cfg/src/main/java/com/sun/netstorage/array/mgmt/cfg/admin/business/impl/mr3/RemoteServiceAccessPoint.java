/*
 * Wraps the network access point of the storage system's application server: its IP address,
 * netmask and gateway, plus either the DHCP, DNS and domain settings or the RARP flag, depending
 * on the repository's config level. The instance is found by association rather than by key.
 * getInstance follows a hosted-access-point association from the computer system path, which is
 * either passed in or discovered by enumerating the single application server. The field map tells
 * the superclass which CIM property fills each field.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractKeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class RemoteServiceAccessPoint extends CIMObjectWrapper
implements Constants.MR3ObjectNames {

    /**
     * Package-visible; when it is null, getComputerSystemPath discovers the path on first use.
     */
    CIMObjectPath computerSystemPath;

    /**
     * These are the CIM property names used by getFieldMap; each constant pairs with one field.
     */
    public static final String INTERNET_PROTOCOL_GATEWAY = "GatewayAddress";

    public static final String INTERNET_PROTOCOL_DHCP = "DHCPAccess";

    public static final String INTERNET_PROTOCOL_ADDRESS = "AccessInfo";

    public static final String INTERNET_PROTOCOL_SUBNETMASK = "NetMask";

    public static final String INTERNET_PROTOCOL_DNS = "DNSAddress";


    public static final String RARP_ACCESS = "RARPAccess";


    public static final String DOMAIN_NAME = "DomainName";


    /**
     * Filled from the CIM properties named in getFieldMap: dhcp, dnsAddress and domainName at
     * config level 3 or above, and rarp below it.
     */
    private String address;
    private String netmask;

    private boolean dhcp;
    private boolean rarp;

    private String gateway;
    private String dnsAddress;
    private String domainName;

    private Collection fieldMap;


    public RemoteServiceAccessPoint(ConfigContext configContext)
    throws ConfigMgmtException {
	// Leaves computerSystemPath null, so any instance lookup resolves it through
	// getComputerSystemPath.
	super(configContext);
	init();
    }

    /**
     * constructor with ComputerSystem
     * @param configContext configContext
     * @param computerSystemPath computerSystemPath
     * @throws ConfigMgmtException exception
     */
    public RemoteServiceAccessPoint(
    		ConfigContext configContext,
    		CIMObjectPath computerSystemPath)
    throws ConfigMgmtException {
	super(configContext);

	// Stored before init() so that the supplied path, not a discovered one, is already in place if
	// init looks up the instance.
	this.computerSystemPath = computerSystemPath;

	init();
    }

    /**
     * Returns no key builder; this class reaches its instance by association in getInstance
     * instead of by keys.
     */
    protected AbstractKeyBuilder getBuilder() {
	return null;
    }

    public String getAddress() {
	return address;
    }

    public String getNetmask() {
	return netmask;
    }

    public void setAddress(String address) {
	this.address = address;
    }

    public void setNetmask(String netmask) {
	this.netmask = netmask;
    }


    public boolean isDhcp() {
	return dhcp;
    }


    public String getDnsAddress() {
	return dnsAddress;
    }

    public String getGateway() {
	return gateway;
    }

    public String getDomainName() {
	return domainName;
    }

    public void setDhcp(boolean dhcp) {
	this.dhcp = dhcp;
    }

    public void setDnsAddress(String dnsAddress) {
	this.dnsAddress = dnsAddress;
    }

    public void setGateway(String gateway) {
	this.gateway = gateway;
    }

    public void setDomainName(String domainName) {
	this.domainName = domainName;
    }

    public boolean isRarp() {
	return rarp;
    }


    public void setRarp(boolean rarp) {
	this.rarp = rarp;
    }

    protected Collection getFieldMap() {

	if (null == fieldMap) {
	    fieldMap = new ArrayList();

	    fieldMap.add(new MapElement("address", INTERNET_PROTOCOL_ADDRESS));
	    fieldMap.add(new MapElement("netmask",
					INTERNET_PROTOCOL_SUBNETMASK));
	    fieldMap.add(new MapElement("gateway",
					INTERNET_PROTOCOL_GATEWAY));
        // The config level is checked only when the map is first built, so the cached list keeps
        // that choice even if the level changes later.
        if (Repository.getRepository().getConfigInteger() >= 3) {
		    fieldMap.add(new MapElement("dhcp", INTERNET_PROTOCOL_DHCP));
		    fieldMap.add(new MapElement("dnsAddress",
						INTERNET_PROTOCOL_DNS));
		    fieldMap.add(new MapElement("domainName",
						DOMAIN_NAME,
						false,
						true));
	    } else {
		    // Below level 3 the map has four entries; at level 3 or above it has six. For example,
		    // level 2 maps address, netmask, gateway and rarp.
		    fieldMap.add(new MapElement("rarp", RARP_ACCESS));

	    }
	}

	return fieldMap;

    }

    protected CIMInstance getInstance() throws ConfigMgmtException{
        try {
            // The association lookup runs only once; later calls reuse the cached instance.
            if (null == getInstanceInternal()) {
                setInstance(newInstanceByAssociation( 
                        getConfigContext().getClient(), getComputerSystemPath()));
            }
            // Reads the cached instance back through the superclass, once for the trace and once
            // for the return value.
            Trace.verbose(this, "getInstance", super.getInstance().toString());
            return super.getInstance();
        } catch (Exception e) {
            throw new ConfigMgmtException(e);
        }
    }
    
    /**
     *
     * this method uses the input cimiPath to generate a CIMInstance
     *
     * @param handle cimomHandle Wrapper
     * @param cimiPath CIMObjectPath
     * @throws
     *	    ZeroCIMInstanceReturnedException
     *	    - if no instances of the targetClass are returned using
     *	      the specified operation scope.
     *
     *	    ConfigMgmtException
     *	    - if a CIMInstance was not returned by the CIMOMHandle assoc.
     *
     *      TooManyCIMInstanceException
     *      - if more than one cimInstance was returned
     * @return CIMInstance the RemoteServiceAccessPointinstance
     */
    public CIMInstance newInstanceByAssociation(CIMOMHandleWrapper handle,
                                                CIMObjectPath cimiPath)
    throws ZeroCIMInstanceReturnedException, ConfigMgmtException,
    TooManyCIMInstanceException {
        
        Enumeration enumeration = null;
        // Level 3 or above follows the 6x20 association without qualifiers; lower levels follow
        // the 6120 association and ask for qualifiers through the sixth argument.
        if (Repository.getRepository().getConfigInteger() >= 3) {
            Trace.verbose(this, "newInstanceByAssociation", "In MR3.");
            enumeration = handle.associators(
            cimiPath,
            "SunStorEdge_6x20HostedAccessPoint",
            "SunStorEdge_6x20RemoteServiceAccessPoint",
            null,
            null,
            false,
            false,
            null);
        } else {
            Trace.verbose(this, "newInstanceByAssociation", "In MR12.");
            enumeration = handle.associators(
            cimiPath,
            "SunStorEdge_6120HostedAccessPoint",
            "SunStorEdge_6120RemoteServiceAccessPoint",
            null,
            null,
            true,
            false,
            null);
        }
        // singleInstance reduces the enumeration to one instance; per this method's declared
        // exceptions, none or more than one raises an exception.
        CIMInstance i = 
                CIMObjectWrapper.singleInstance(enumeration, 
                "RemoteServiceAccessPoint");

        Trace.verbose(this, "newInstanceByAssociation", 
            "path: " + i.getObjectPath());
        Trace.verbose(this, "newInstanceByAssociation", 
            "instance is: " + i);
        return i;
    }

    /**
     * getComputerSystemPath
     * @throws ZeroCIMInstanceReturnedException exception
     * @throws TooManyCIMInstanceException exception
     * @return CIMObjectPath
     * @throws ConfigMgmtException conmgmt exception
     */
    public CIMObjectPath getComputerSystemPath()
    throws ZeroCIMInstanceReturnedException, TooManyCIMInstanceException,
            ConfigMgmtException {
        // Resolved only once: it enumerates the names of the 6x20 application servers and keeps
        // the single path, and zero or several raise the declared instance-count exceptions.
        if (null == computerSystemPath) {
            Enumeration csEnum = 
                getConfigContext().getClient().enumerateInstanceNames(
                new CIMObjectPath("SunStorEdge_6x20ApplicationServer"));
            computerSystemPath = 
                CIMObjectWrapper.singleInstanceOfPath(csEnum, 
                    "ComputerSystem");
        }
        
        return computerSystemPath;
    }
    
    /**
     * getCIMInstance
     * @return CIMInstance
     * @throws ConfigMgmtException conmgmt exception
     */
    public CIMInstance getCIMInstance() throws ConfigMgmtException {
        // Public entry to the protected lookup, with the same lazy caching and exception wrapping.
        return getInstance();
    }
}
