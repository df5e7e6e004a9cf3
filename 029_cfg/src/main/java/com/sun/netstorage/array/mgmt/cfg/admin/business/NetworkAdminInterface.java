/*
 * Declares the network settings of one interface: DHCP and RARP flags, IP address, netmask,
 * gateway, domain name and DNS address. The context comes either from init, which may throw, or
 * from setConfigContext. setScope binds an InstanceWrapper. The values are get and set pairs that
 * sit beside reload and save.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;

/**
 * An interface to set the administrative attributes of a Network interface
 */
public interface NetworkAdminInterface {
    public void init(ConfigContext configCtx) throws ConfigMgmtException;

    public void setConfigContext(ConfigContext configCtx);

    public void reload() throws ConfigMgmtException;

    public void save() throws ConfigMgmtException;

    public boolean isDhcp();

    public boolean isRarp();

    public String getGatewayIp();

    public String getIpAddress();

    public String getNetmask();

    public String getDomainName();

    public void setDhcp(boolean val);

    public void setRarp(boolean val);

    public void setGatewayIp(String val);

    public void setIpAddress(String val);

    public void setNetmask(String val);

    public void setDomainName(String val);

    public String getDnsAddress();

    public void setDnsAddress(String val);

    public void setScope(InstanceWrapper scope);

} // end interface
