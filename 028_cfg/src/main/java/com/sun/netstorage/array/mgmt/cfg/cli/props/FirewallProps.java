/*
 * Holds one firewall service entry (name, direction, port, and enabled and read-only flags) and
 * renders it as five newline-terminated label-value lines in the given locale. Fields never set
 * keep their initial values. An entry whose port was not set prints -1, and its flags print as
 * disabled and read-write.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.util.Locale;

public class FirewallProps extends BaseProps {

    private String name = null;
    private String direction = null;
    /**
     * -1 marks a port that was never set; it is printed as is.
     */
    private int port = -1;
    private boolean enabled = false;
    private boolean readonly = false;

    public void setName(String newName) {
        this.name = newName;
    }

    public void setDirection(String newDirection) {
        this.direction = newDirection;
    }

    public void setPort(int newPort) {
        this.port = newPort;
    }

    public void setEnabled(boolean newEnabled) {
        this.enabled = newEnabled;
    }

    public void setReadOnly(boolean newReadonly) {
        this.readonly = newReadonly;
    }

    public String toString(Locale locale) {
        // Sets the locale before the lookups below, which all depend on it.
        setLocale(locale);
        
        StringBuffer result = new StringBuffer();
        
        result.append(
            new StringBuffer().append(getString("admin.firewall.service")).append(
                " ").append(name).append("\n").toString());
        // The description line reuses the service key with the name as argument, so its text is
        // looked up per service name.
        result.append(
            new StringBuffer().append(
                getString("admin.firewall.description")).append(" ").append(
                    getString("admin.firewall.service", name)).append(
                   "\n").toString());
        // Port and direction share one line, formatted as "port, direction".
        result.append(
            new StringBuffer().append(getString("admin.firewall.port")).append(" ").append(
                port).append(", ").append(direction).append(
                   "\n").toString());
        result.append(
             new StringBuffer().append(getString("admin.firewall.state")).append(" ").append(
                enabled ?
                  getString("admin.firewall.enabled") :
                  getString("admin.firewall.disabled")).append(
                   "\n").toString());
        result.append(
             new StringBuffer().append(getString("admin.firewall.permission")).append(" ").append(
                readonly ?
                  getString("admin.firewall.readonly") :
                  getString("admin.firewall.readwrite")).append(
                   "\n").toString());
        
        return result.toString();
    }

}
