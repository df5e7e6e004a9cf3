/*
 * Reads a test section's properties in two ways. "opt.<n>.<key>" entries become option sections
 * through AgentProperties, and "info.<key>" entries are copied into a flat config without their
 * prefix.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.unittest.UnitTest;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class AgentTestConfig extends AgentProperties {
    /**
     * The superclass parses the options first. Field initializers run after super returns, so
     * config already exists when init runs.
     */
    public AgentTestConfig(Properties p) {
        super("opt.", p);
        init(p);
    }

    // Copies every "info.*" property into the config without its prefix
    private void init(Properties p) {
        Iterator it = new TreeMap(p).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();

            if (key.startsWith("info.")) {
                config.setProperty(key.substring(5), value);
            }
        }
    }

    public Properties getConfig() {
        return config;
    }

    /**
     * Returns the option sections ordered by section name, the same as iterator.
     */
    public Iterator getOptions() {
        return iterator();
    }

    private Properties config = new Properties();

    public static final String sccs_id = "@(#)AgentTestConfig.java\t1.2 09/05/02 SMI";

    /**
     * Options were set in the order 2 and then 1, yet are returned as "opt1name" and then
     * "opt2name" because of the sorting by section.
     */
    public static class Test extends UnitTest {
        public void test() {
            Properties config = new Properties();
            config.setProperty("info.name", "test");
            config.setProperty("opt.2.name", "opt2name");
            config.setProperty("opt.2.desc", "opt2desc");
            config.setProperty("opt.1.name", "opt1name");
            config.setProperty("opt.1.desc", "opt1desc");


            AgentTestConfig cp = new AgentTestConfig(config);
            Properties p = cp.getConfig();
            Iterator list = cp.getOptions();
            assertEquals(p.getProperty("name"), "test");
            assertEquals(((Properties)list.next()).getProperty("name"), "opt1name");
            assertEquals(((Properties)list.next()).getProperty("name"), "opt2name");
        }
    }
}
