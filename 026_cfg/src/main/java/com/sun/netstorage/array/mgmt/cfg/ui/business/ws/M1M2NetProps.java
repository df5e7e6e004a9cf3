/*
 * Holds the network settings of an array that has a name and a RARP flag, added on top of the
 * fields inherited from NetProps. toString(Locale) prints a localized block: a heading, then IP
 * address, RARP, gateway and netmask, one per line.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.util.Locale;
import java.util.ResourceBundle;

public class M1M2NetProps extends NetProps
{
    private String arrayName;
    private boolean rarp;
    
    //localization
    public String toString(Locale locale)
    {
        // Each label comes from the CLIResource bundle for the locale, followed by a space and the
        // value; a null field is printed as "null".
        ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", 
            locale);
            
        StringBuffer sb = new StringBuffer();
        sb.append(resource.getString("admin.net.NetworkConfiguration"));
        sb.append("\n").append(resource.getString("admin.net.IPAddress"));
        sb.append(" ").append(this.ipaddress);
        sb.append("\n").append(resource.getString("admin.net.RARP"));
        // The flag is printed as literal On or Off, which is not localized; NetProps' nameserver,
        // domain and DHCP are not printed.
        sb.append(" ").append(this.rarp?"On":"Off");
        sb.append("\n").append(resource.getString("admin.net.Gateway"));
        sb.append(" ").append(this.gateway);
        sb.append("\n").append(resource.getString("admin.net.Netmask"));
        sb.append(" ").append(this.netmask);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Returns the arrayName.
     * @return String
     */
    public String getArrayName() {
        return arrayName;
    }

    /**
     * Sets the arrayName.
     * @param arrayName The arrayName to set
     */
    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
    }

    /**
     * Returns the rarp.
     * @return boolean
     */
    public boolean isRarp() {
        return rarp;
    }

    /**
     * Sets the rarp.
     * @param rarp The rarp to set
     */
    public void setRarp(boolean rarp) {
        this.rarp = rarp;
    }

}
