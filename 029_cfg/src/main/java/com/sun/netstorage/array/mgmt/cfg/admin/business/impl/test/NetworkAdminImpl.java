package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;

/**
 * Test stub that holds network settings in memory; save and reload do nothing.
 */
public class NetworkAdminImpl implements NetworkAdminInterface {


    private String maseratiId;
    private String description;
    private String vendor;
    private String model;
    private String hostName;
    private boolean dhcp;
    private boolean rarp;
    private String ipAddress;
    /**
     * Not set by init, so getDhcpAddress returns null unless it is set explicitly.
     */
    private String dhcpAddress;
    private String gatewayIp;
    private String netmask;
    private String contactEmail;
    private String dnsAddress;
    private int status;
    private String domainName;
    
    
      /**
       *
       * @param configContext ConfigContext; ignored by this test implementation.
       */
      public void setConfigContext(ConfigContext configContext) {}




     /**
     * save
     *
     * @throws ConfigMgmtException reports any errors that occur.
     */
    public void save() throws ConfigMgmtException {
    }

    /**
     * reload; does nothing in this test implementation.
     *
     * @throws ConfigMgmtException reports any errors that occur.
     */
    public void reload() throws ConfigMgmtException {
    }

    /*
     * Initialize with sample values
     */
    public void init( ConfigContext configContext) {
	// Sample values only. Nothing here is checked or sent to a device.
	setMaseratiId("5");
	setDescription("My Description");
	setVendor("My Vendor");
	setModel("Sample Model"); 
	setHostName("Sample Hostname");
	setDhcp(false);
	setRarp(true);
	setIpAddress("127.0.0.1");
	setGatewayIp("10.10.10.10");
	// A sample string that is stored as given without validation.
	setNetmask("0.0.0.255");
	setContactEmail("nobody@nowhere.example");
	setDnsAddress("192.168.44.44");
	setStatus(1);
	setDomainName("san.storage.example");
    }
    
    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * getDescription
     *
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * isDhcp
     *
     * @return boolean
     */
    public boolean isDhcp() {
        return dhcp;
    }

    /**
     * isRarp
     *
     * @return boolean
     */
    public boolean isRarp() {
        return rarp;
    }

    /**
     * getDhcpAddress
     *
     * @return String
     */
    public String getDhcpAddress() {
        return dhcpAddress;
    }

    /**
     * getDnsAddress
     *
     * @return String
     */
    public String getDnsAddress() {
        return dnsAddress;
    }

    /**
     * getGatewayIp
     *
     * @return String
     */
    public String getGatewayIp() {
        return gatewayIp;
    }

    /**
     * getHostName
     *
     * @return String
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * getIpAddress
     *
     * @return String
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * getMaseratiId
     *
     * @return String
     */
    public String getMaseratiId() {
        return maseratiId;
    }

    /**
     * getModel
     *
     * @return String
     */
    public String getModel() {
        return model;
    }

    /**
     * getNetmask
     *
     * @return String
     */
    public String getNetmask() {
        return netmask;
    }

    /**
     * getStatus
     *
     * @return int
     */
    public int getStatus() {
        return status;
    }

    /**
     * getVendor
     *
     * @return String
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * Returns the domain name
     *
     * @return String
     */
    public String getDomainName() {
	return domainName;
    }

    /**
     * setContactEmail
     *
     * @param value String
     */
    public void setContactEmail(String value) {
        this.contactEmail = value;
    }

    /**
     * setDescription
     *
     * @param value String
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * setDhcp
     *
     * @param value boolean
     */
    public void setDhcp(boolean value) {
        this.dhcp = value;
    }

    /**
     * setRarp
     *
     * @param value boolean
     */
    public void setRarp(boolean value) {
        this.rarp = value;
    }

    /**
     * setDnsAddress
     *
     * @param value String
     */
    public void setDnsAddress(String value) {
        this.dnsAddress = value;
    }

    /**
     * setGatewayIp
     *
     * @param value String
     */
    public void setGatewayIp(String value) {
        this.gatewayIp = value;
    }

    /**
     * setHostName
     *
     * @param value String
     */
    public void setHostName(String value) {
        this.hostName = value;
    }

    /**
     * setIpAddress
     *
     * @param value String
     */
    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    /**
     * setMaseratiId
     *
     * @param value String
     */
    public void setMaseratiId(String value) {
        this.maseratiId = value;
    }

    /**
     * setModel
     *
     * @param value String
     */
    public void setModel(String value) {
        this.model = value;
    }

    /**
     * setNetmask
     *
     * @param value String
     */
    public void setNetmask(String value) {
        this.netmask = value;
    }

    /**
     * setStatus
     *
     * @param value int
     */
    public void setStatus(int value) {
        this.status = value;
    }

    /**
     * setVendor
     *
     * @param value String
     */
    public void setVendor(String value) {
        this.vendor = value;
    }

       /*
       * Set the domain name
       *
       * @param value String
       */
    public void setDomainName(String value) {
	this.domainName = value;
    }

    /**
     * A null value throws NullPointerException.
     */
    public void setMaseratiId(Integer value) {
        this.setMaseratiId (value.toString());
    }

    /**
     * setScope allows for the scope, or rather,
     * the T4 to be set by an external entity.
     *
     * @param scope InstanceWrapper wrapping the T4
     *	    Instance.
     * @deprecated only for backward compatibility with MR1 and MR2.  setScope is
     * no longer necessary with MR3
     */
    public void setScope(com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper scope) {
	// If the configuration is greater than 2 it isn't necessary to be able to set
	// the scope.
	if (Repository.getRepository().getConfigInteger() >= 3) {
	    // Same guard as the level-3 implementation. Below level 3 the scope is accepted and
	    // ignored.
	    throw new RuntimeException("Attempted to call Set Scope in  Midrange 3 (or greater).  This is FOr MR1 and 2 Only");
	}
    }

}
