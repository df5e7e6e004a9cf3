/*
 * A Properties table that carries a section name and can print itself as a bracketed section.
 */
package com.sun.jade.util;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

public class ConfigProperties extends Properties {
    private String name;
    final static private    String    sccs_id = "@(#)ConfigProperties.java\t1.3 01/14/02 SMI";
    
    public ConfigProperties(String name) {
        super();
        this.name = name;
    }

    public ConfigProperties(String name, Properties defaultp) {
        super(defaultp);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Prints "[name]", then each entry as key=value sorted by key, then a blank line.
     */
    public void list(PrintWriter out) {
        out.print("[");
        out.print(name);
        out.println("]");

        // list the properties sorted by key
        Map treeMap = new TreeMap(this);
        Set entries = treeMap.entrySet();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            out.print(key);
            out.print("=");
            out.println(value);
        }
        out.print("\n");
    }
}
