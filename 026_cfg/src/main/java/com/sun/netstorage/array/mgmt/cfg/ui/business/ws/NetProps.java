package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Network settings read and written through plain accessors, printed as localized, labelled lines.
 */
public class NetProps
    implements LocaleAware
{
    /**
     * Package-private so that subclasses in this package, such as M1M2NetProps, can print them
     * directly.
     */
    String ipaddress;
    boolean dhcp;
    String gateway;
    String nameserver;
    String netmask;
    String domain;
    
    //localization
    public String toString(Locale locale)
    {
        ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", 
            locale);
            
        String result = resource.getString("admin.net.NetworkConfiguration");
        result += "\n" + resource.getString("admin.net.IPAddress");
        result += " " + this.ipaddress;
        result += "\n" + resource.getString("admin.net.DHCP");
        // Only the labels come from the bundle; "On" and "Off" are always English.
        result += " " + (this.dhcp?"On":"Off");
        result += "\n" + resource.getString("admin.net.Gateway");
        result += " " + this.gateway;
        result += "\n" + resource.getString("admin.net.Nameserver");
        result += " " + this.nameserver;
        result += "\n" + resource.getString("admin.net.Netmask");
        result += " " + this.netmask;
	result += "\n" + resource.getString("admin.net.Domain");
        result += " " + this.domain;    	
        result += "\n";
        
        return result;
    }
    
    /**
     * Uses the JVM default locale, so the output depends on the server's settings and not on the
     * client's.
     */
    public String toString()
    {
        return toString(Locale.getDefault());
    }

    /**
     * Returns the dhcp.
     * @return boolean
     */
    public boolean isDhcp() {
        return dhcp;
    }

    /**
     * Returns the gateway.
     * @return String
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * Returns the ipaddress.
     * @return String
     */
    public String getIpaddress() {
        return ipaddress;
    }

    /**
     * Returns the nameserver.
     * @return String
     */
    public String getNameserver() {
        return nameserver;
    }

    /**
     * Returns the netmask.
     * @return String
     */
    public String getNetmask() {
        return netmask;
    }

    /**
     * Returns the domain.
     * @return String
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Sets the dhcp.
     * @param dhcp The dhcp to set
     */
    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    /**
     * Sets the gateway.
     * @param gateway The gateway to set
     */
    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    /**
     * Sets the ipaddress.
     * @param ipaddress The ipaddress to set
     */
    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    /**
     * Sets the nameserver.
     * @param nameserver The nameserver to set
     */
    public void setNameserver(String nameserver) {
        this.nameserver = nameserver;
    }

    /**
     * Sets the netmask.
     * @param netmask The netmask to set
     */
    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    /**
     * Sets the domain.
     * @param domain The domain to set
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

}
