/*
 * Groups flat dotted properties into sections under a root prefix: a key "root.section.name"
 * becomes property "name" in the Properties object for "section". Input comes either from a
 * Properties object or from tab-separated lines read from a reader. iterator returns the section
 * objects ordered by section name, and getProperty reads one key from one section.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * A class to encapsulate hierarchical properties
 */
public class AgentProperties {
    public AgentProperties(String prefix, Properties p) {
        setRootName(prefix);
        parse(p);
    }
    
    /**
     * Comment lines starting with "#" are skipped. Each other line is split at its first tab, so a
     * value may contain further tabs. An IOException is logged, and the lines read before it are
     * still parsed.
     */
    public AgentProperties(String name, BufferedReader reader) {
        setRootName(name);
        Properties tmp = new Properties();
        String line = null;
        try {
            line = reader.readLine();
            while (line != null) {
                if (line.startsWith("#")) {
                    line = reader.readLine();
                    continue;
                }
                
                // Keeps a line only when its first tab lies after the first character and before
                // the last, so tab-less lines and lines like "key\t" or "\tvalue" are dropped.
                int position = line.indexOf("\t");
                if (position > 0 && position < line.length() - 1) {
                    tmp.setProperty(line.substring(0, position),
                            line.substring(position+1));
                }
                line = reader.readLine();
            }
        } catch (IOException ex) {
            Report.error.log(ex, "Error reading properties");
        }
        parse(tmp);
    }
    
    /**
     * Section names sort as strings, so section "10" comes before "2".
     */
    public Iterator iterator() {
        return list.values().iterator();
    }
    
    /**
     * Returns null when either the section or the key within it is missing.
     */
    public String getProperty(String section, String key) {
        Properties p = (Properties)list.get(section);
        if (p == null) {
            return null;
        }
        return p.getProperty(key);
    }
    
    /**
     * "opt" and "opt." both yield the root "opt.", so callers may pass the prefix with or without
     * the dot.
     */
    private void setRootName(String prefix) {
        if (prefix.endsWith(".")) {
            rootName = prefix;
        } else {
            rootName = prefix + ".";
        }
    }
    
    private void parse(Properties p) {
        // The sorted copy makes parsing follow key order. Each key is unique, so no value
        // overwrites another.
        Iterator it = new TreeMap(p).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            
            if (key.startsWith(rootName)) {
                String tail = key.substring(rootName.length());
                // Example with root "opt.": "opt.1.name" has tail "1.name" and goes into section
                // "1" as key "name". "opt.1.a.b" gives key "a.b". "opt.x" has no dot in its tail
                // and "opt..x" has an empty section, so both are ignored.
                int position = tail.indexOf('.');
                if (position > 0) {
                    String part1 = tail.substring(0, position);
                    String part2 = tail.substring(position + 1);
                    Properties subproperties = (Properties)list.get(part1);
                    if (subproperties == null) {
                        subproperties = new Properties();
                        list.put(part1, subproperties);
                    }
                    subproperties.setProperty(part2, value);
                }
            }
        }
    }
    private String rootName;
    /**
     * Section name to Properties, sorted by section name.
     */
    private TreeMap list = new TreeMap();
    
     public static final String sccs_id = "@(#)AgentProperties.java\t1.2 09/05/02 SMI";
     
     /**
      * The tab-less lines "opt." and "opt.1.nothing" and both comment lines are dropped, which
      * leaves sections "1" and "2" in that order.
      */
     public static class Test extends UnitTest {
        public void test() {
            StringBuffer props = new StringBuffer();
            props.append("#comment\tstring\n");
            props.append("opt.2.name\topt2name\n");
            props.append("opt.2.desc\topt2desc\n");
            props.append("\n");
            props.append("opt.\n");
            props.append("opt.1.nothing\n");
            props.append("opt.1.name\topt1name\n");
            props.append("opt.1.desc\topt1desc\n");
            props.append("#Done\n");
            BufferedReader reader = new BufferedReader(
                new StringReader(props.toString()));
            AgentProperties config = new AgentProperties(
                    "opt", reader);
            Iterator list = config.iterator();
            assertEquals(((Properties)list.next()).getProperty("name"), "opt1name");
            assertEquals(((Properties)list.next()).getProperty("desc"), "opt2desc");
            assertEquals(config.getProperty("2", "name"), "opt2name");
        }
    }
}
