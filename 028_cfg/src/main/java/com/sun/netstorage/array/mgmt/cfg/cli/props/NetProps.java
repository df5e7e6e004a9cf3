package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.util.Locale;

/**
 * Lists the network settings as label-value lines, one per line.
 */
public class NetProps extends BaseProps {

    private String ipaddress;
    private boolean dhcp;
    private String gateway;
    private String nameserver;
    private String netmask;
    private String domain;


    /**
     * Without an argument, the labels use the JVM default locale.
     */
    public String toString() {
        return toString(Locale.getDefault());
    }


    /**
     * setDhcp sets dhcp property
     *
     * @param	dhcp	boolean
     */
    
    public void setDhcp(boolean dhcp) {
	this.dhcp = dhcp;
    }
    
    /**
     * setGateway sets gateway property
     *
     * @param	gateway	String
     */
    
    public void setGateway(String gateway) {
	this.gateway = gateway;
    }
    
    /**
     * setIpaddress sets ipaddres property
     *
     * @param	ipaddress	String
     */
    
    public void setIpaddress(String ipaddress) {
	this.ipaddress = ipaddress;
    }
    
    /**
     * setNameserver sets nameserver property
     *
     * @param	nameserver	String
     */
    
    public void setNameserver(String nameserver) {
	this.nameserver = nameserver;
    }

    /**
     * setNetmask sets netmask property
     *
     * @param	netmask	String
     */
    
    public void setNetmask(String netmask) {
	this.netmask = netmask;
    }

    /**
     * setDomain sets domain property
     *
     * @param	domain	String
     */
    
    public void setDomain(String domain) {
	this.domain = domain;
    }

    /**
     * Creates String representation of the network props value
     *
     * @return	String
     */
    
    public String toString(final Locale locale) {
	// The locale must be set before the labels are looked up.
	setLocale(locale);
	StringBuffer result = new StringBuffer();
	result.append(getString("admin.net.NetworkConfiguration"));
	// Each label is followed by one blank and then its value. A field that was never set prints as
	// "null".
	result.append("\n").append(getString("admin.net.IPAddress")).append(" ").append(ipaddress);
	// The DHCP value is the literal "On" or "Off" and is not localized.
	result.append("\n").append(getString("admin.net.DHCP")).append(" ").append(dhcp ? "On" : "Off");
	result.append("\n").append(getString("admin.net.Gateway")).append(" ").append(gateway);
	result.append("\n").append(getString("admin.net.Nameserver")).append(" ").append(nameserver);
	result.append("\n").append(getString("admin.net.Netmask")).append(" ").append(netmask);
	// Only this last line ends with a newline, so the output ends in one.
	result.append("\n").append(getString("admin.net.Domain")).append(" ").append(domain).append("\n");
	return result.toString();
    }
}
