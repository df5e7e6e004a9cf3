package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;

import javax.wbem.cim.CIMInstance;

/**
 * This implementation of the network administration interface
 * provides means for getting and setting network information on the
 * current array whose instance has been provided.
 */
public class NetworkAdmin implements NetworkAdminInterface {

    /**
     * Holds the instance of the runtime array that this object is setup to
     * manage settings for.
     */
    private CIMInstance t4Instance;

    private ConfigContext context = null;

    /**
     * This field is null until init runs, or until init runs with a config level of 3 or more when
     * no scope is set; every accessor dereferences it.
     */
    private RemoteServiceAccessPoint accessPoint;


    public void setConfigContext(ConfigContext context) {
          this.context = context;
          // Calling this before init throws a NullPointerException, because accessPoint has not
          // been created yet.
          accessPoint.setConfigContext(context);
    }
    /**
     * Return to the initialized state.
     * @param context The ConfigContext of the current Array being used.
     * @throws ConfigMgmtException When there are problems reading the remote system
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        // keep the context we are initted with
        this.context = context;
        // When a scope has been injected, its path always selects the remote system, whatever the
        // configuration level.
        if( null == this.t4Instance ) {
            // With no scope and a config level below 3, no access point is created, and any getter
            // or setter then fails on null.
            if ( Repository.getRepository().getConfigInteger() >= 3 ) {
                this.accessPoint = new RemoteServiceAccessPoint(context);
            }
        } else {
            // if the instance is assigned, let's assume remote T4 of some
            // generation is the classification
            this.accessPoint = new RemoteServiceAccessPoint(context,
                this.t4Instance.getObjectPath());
        }
    }

    /**
     * Reload all properties by initializing again with the current context.
     *
     * @throws ConfigMgmtException On an error in initializing with the
     *                             ConfigContext.
     */
    public void reload() throws ConfigMgmtException {
        // This creates a new access point, so setter changes that were not saved are dropped.
        this.init(this.context);
    }


    /**
     * Commits the changes to the Remote System.
     * @throws ConfigMgmtException When the remote system cannot be updated.
     */
    public void save() throws ConfigMgmtException {
        // The setters only stage values on the access point; nothing reaches the remote system
        // until this call.
        this.accessPoint.save();
    }

    /**
     * Is the system configured for DHCP
     * @return true - If system is configured to be set by DHCP
     */
    public boolean isDhcp() {
        return this.accessPoint.isDhcp();
    }

    /**
     * Is the system configured for using RARP
     * @return true - If system is configured to get an IP address from RARP
     */
    public boolean isRarp() {
        return this.accessPoint.isRarp();
    }

    /**
     * @return String - The IP Address of the gateway that the Remote System
     *                  is currently configured to use.
     */
    public String getGatewayIp() {
        return this.accessPoint.getGateway();
    }

    /**
     * @return String - The IP Address of the Remote Server
     */
    public String getIpAddress() {
        return this.accessPoint.getAddress();
    }

    /**
     * @return String - the Netmask of the Remote System this Object is
     *                  set the context for.
     */
    public String getNetmask() {
        return this.accessPoint.getNetmask();
    }

    /**
     * @return String - the Domain name of the Remote System this Object is
     *                  set the context for.
     */
    public String getDomainName() {
        return this.accessPoint.getDomainName();
    }

    /**
     * Set whether or not the remote system will configure itself for DHCP.
     * @param dhcp boolean
     */
    public void setDhcp(boolean dhcp) {
        this.accessPoint.setDhcp(dhcp);
    }

    /**
     * Sets the network gateway that the current system will use.  This is the
     * IP Address of the gateway.
     * @param gatewayIp String
     */
    public void setGatewayIp(String gatewayIp) {
        this.accessPoint.setGateway(gatewayIp);
    }

    /**
     * Sets the IP Address that this system will be assuming once the remote
     * system processes a save operation.
     * @param ipAddress String
     */
    public void setIpAddress(String ipAddress) {
        this.accessPoint.setAddress(ipAddress);
    }

    /**
     * Sets the netmask that the remote system should configure on it's network
     * interface.
     * @param netmask String
     */
    public void setNetmask(String netmask) {
        this.accessPoint.setNetmask(netmask);
    }

    /**
     * Sets the domain name that the remote system should be saved as.
     * @param domainName String
     */
    public void setDomainName(String domainName) {
        this.accessPoint.setDomainName(domainName);
    }

    /**
     * @return String The address that remote host will use for name services.
     */
    public String getDnsAddress() {
        return this.accessPoint.getDnsAddress();
    }

    /**
     * Sets the Dns address that the current instance of the remote system
     * should be woked with.
     * @param address String
     */
    public void setDnsAddress(String address) {
        this.accessPoint.setDnsAddress(address);
    }

    /**
     * Set whether RARP will be used to configure the network interface of this
     * system.
     * @param rarp boolean
     */
    public void setRarp(boolean rarp) {
        this.accessPoint.setRarp(rarp);
    }

    /**
     * injects a candidate scope that can be used with remote array overviews to
     * produce the proper role for the runtime array.
     * @param scope InstanceWrapper
     */
    public void setScope(InstanceWrapper scope) {
        // FIXME: Incorrect Exception Type should be Unsupported or somesuch
        if (Repository.getRepository().getConfigInteger() >= 3) {
            throw new RuntimeException("Attempted to call Set Scope in  " +
                "Midrange 3 (or greater).  This is FOr MR1 and 2 Only");
        }
        // A null scope throws a NullPointerException here, and the instance is stored without
        // checking what it holds.
        t4Instance = scope.getInstance();
    }
}
