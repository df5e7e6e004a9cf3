/*
 * Holds one firewall rule's name, port, direction, open state and read-only flag, filled by
 * setters, and renders them as labelled text. All labels come from the CLI resource bundle for the
 * given locale, or for the default locale when none is given. The rule's description is looked up
 * under a key built from its name, so each rule name needs its own entry in that bundle.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * FirewallProps. This JavaBean carries firewall data.
 */
public class FirewallProps
    implements LocaleAware {

    private String          m_name;
    private String          m_direction;
    private int             m_port;
    private boolean         m_enabled;
    private boolean         m_readonly;

    /**
     * This class contains Firewall data
     */
    public FirewallProps() {
        m_name = null;
        m_direction = null;
        // -1 stands for a port that setPort has not set yet, and it is printed as such.
        m_port = -1;
        m_enabled = false;
        m_readonly = false;
    }

    public void setName (String name) {
        m_name = name;
    }

    public void setDirection (String direction) {
        m_direction = direction;
    }

    public void setPort (int port) {
        m_port = port;
    }

    public void setEnabled (boolean enabled) {
        m_enabled = enabled;
    }

    public void setReadOnly (boolean readonly) {
        m_readonly = readonly;
    }

    /**
     * Returns a String formatted for this item in the default locale
     *
     * @return formatted FirewallProps
     */
    public String toString (){
        Locale locale = Locale.getDefault();
        return toString (locale);
    }

    /**
     * Returns a String formatted for this item in the specified locale
     *
     * @return formatted FirewallProps
     */
    public String toString(Locale locale) {
        // ResourceBundle.getString throws MissingResourceException when a key is absent, so every
        // label below must exist in this bundle for the locale.
        ResourceBundle resource = ResourceBundle.getBundle(
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
            locale);

        StringBuffer result = new StringBuffer();
        result.append( resource.getString("admin.firewall.service")+
          " "+m_name +"\n");
        // The description key is the name appended to "admin.firewall.service.", so a rule named X
        // needs the key "admin.firewall.service.X".
        result.append( resource.getString("admin.firewall.description")+
          " "+
          resource.getString("admin.firewall.service."+m_name)+"\n");
        result.append( resource.getString("admin.firewall.port") +
          " "+ m_port+", "+ m_direction +"\n");
        // Each flag picks one of two localized words; each of the five lines ends in a newline.
        result.append( resource.getString("admin.firewall.state")+ " "+
          (m_enabled?
            resource.getString("admin.firewall.enabled"):
            resource.getString("admin.firewall.disabled"))+"\n");
        result.append( resource.getString("admin.firewall.permission") + " "+
          (m_readonly?
            resource.getString("admin.firewall.readonly"):
            resource.getString("admin.firewall.readwrite"))+"\n");
        return result.toString();
    }
}
