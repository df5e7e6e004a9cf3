/*
 * Parses tab-separated key/value lines into a Properties table once at construction. The getters
 * then read that table, joining section and key with a dot and parsing int values from the stored
 * text.
 */
package com.sun.netstorage.mgmt.fm.storade.util;

import java.net.URLDecoder;
import java.util.Properties;

public class DevicePropertiesImpl implements DeviceProperties
{
    private Properties p = new Properties();
    public static final String sccs_id = "@(#)DevicePropertiesImpl.java 1.4     04/03/11 SMI";

    /**
     * Each line that ends in a newline is split at its first tab. A line with no tab or an empty
     * key is skipped, and a repeated key keeps the later value. Parsing ends when indexOf returns
     * -1 and substring throws, so text after the last newline is dropped: "a\t1\nb" yields only
     * a=1.
     */
    public DevicePropertiesImpl(String data)
    {
        int i = 0;
        int tab = 0;
        try {
            while (true) {
                i = data.indexOf("\n", tab);
                
                String line = data.substring(tab, i);
                tab = line.indexOf("\t");
                if (tab > 0) {
                    p.setProperty(line.substring(0, tab), line.substring(tab+1));
                }
                
                tab = i+1;
            }
        }
        catch (Exception e) {
            // eat this
        }
    }

    /**
     * Same parse, but each value is URL-decoded with the given encoding. A decoding failure ends
     * parsing, and the entries read before it are kept.
     */
    public DevicePropertiesImpl(String data, String encoding)
    {
        int i = 0;
        int tab = 0;
        try {
            while (true) {
                i = data.indexOf("\n", tab);
                
                String line = data.substring(tab, i);
                tab = line.indexOf("\t");
                if (tab > 0) {
                    p.setProperty(line.substring(0, tab),
                        URLDecoder.decode(line.substring(tab+1), encoding));
                }
                
                tab = i+1;
            }
        }
        catch (Exception e) {
            // eat this
        }
    }

    public String getStringValue(String key)
    {
        return(p.getProperty(key));
    }

    public String getStringValue(String section, String key)
    {
        return(p.getProperty(section + "." + key));
    }

    public int getIntValue(String key)
    {
        return(Integer.parseInt(getStringValue(key)));
    }

    public int getIntValue(String section, String key)
    {
        return(Integer.parseInt(getStringValue(section, key)));
    }

    public Properties getProperties()
    {
        return p;
    }
}
