package com.sun.netstorage.mgmt.esm.logic.discovery.api;

import com.sun.jade.util.unittest.ClassTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.AgentSearch;

import java.util.Date;
import java.util.Properties;

/**
 * Agent search config
 *
 *
 */
public class AgentSearchConfig implements SearchConfig {

    /**
     * IB host to search
     */
    private String host;

    private int searchInterval;

    public static final String NAME = "IB";
    public static final String PROPERTY_HOST = "host";


    /**
     * sccs version string
     */
    public static final String sccs_id = "@(#)AgentSearchConfig.java\t1.4 07/24/03 SMI";


    /**
     * Return the search properties required by the search instance.
     *
     * @return java.util.Properties    search configuration properties.
     */
    public Properties getSearchProperties() {
        Properties p = new Properties();
        // Properties rejects a null value, so this throws if setHost was never called.
        p.setProperty(PROPERTY_HOST, host);
        return p;
    }


    /**
     * Return the name of this search.
     *
     * @return java.lang.String    name.
     */
    public String getName() {
        return NAME;
    }


    /**
     * Get the search instance.
     *
     * @return com.sun.netstorage.mgmt.esm.logic.discovery.api.Search    search instance.
     */
    public Search newSearch() {
        // Each call builds a new AgentSearch bound to this config, so later changes to host are
        // seen by that search.
        return new AgentSearch(this);
    }

    /**
     * Get the Host name.
     *
     * @return host
     */
    public String getHost() {
        return host;
    }


    /**
     * Set Agent to search.
     *
     * @param v
     */
    public void setHost(String v) {
        host = v;
    }


    /**
     * Get the search interval.
     *
     * @return searchInterval
     */
    public int getSearchInterval() {
        return searchInterval;
    }


    /**
     * Set the search interval.
     *
     * @param v
     */
    public void setSearchInterval(int v) {
        searchInterval = v;
    }


    /**
     * Get the last search time.
     *
     * @return null
     */
    public Date getLastSearchTime() {
        // Always null here; callers must handle a missing last search time.
        return null;
    }


    /**
     * check if the AgentSearchConfig equals with another object.
     *
     * @param o object to compare with.
     *
     * @return boolean true if they are equal otherwise false.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof AgentSearchConfig)) return false;
        // Host names match ignoring case; two configs with no host are equal.
        String otherHost = ((AgentSearchConfig)o).host;
        if (host == null) return otherHost == null;
        if (host.equalsIgnoreCase(otherHost))
            return true;
        else
            return false;
    }

    /**
     * Hash code consistent with equals, ignoring the case of the host.
     *
     * @return int hash code.
     */
    public int hashCode() {
        if (host == null) return 0;
        int h = 0;
        for (int i = 0; i < host.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(host.charAt(i)));
        }
        return h;
    }

    public static class Test extends ClassTest {
        public void test() throws Exception {
            AgentSearchConfig c = new AgentSearchConfig();

            // Serialization is checked before any field is set, so nulls must serialize too.
            verifySerialization(c);

            c.setHost("a");
            c.setSearchInterval(0);

            assertEquals("a", c.getHost());
            assertCondition(0 == c.getSearchInterval());

            Properties p = c.getSearchProperties();
            assertEquals("a", p.getProperty(PROPERTY_HOST));

            assertEquals(NAME, c.getName());
            assertNotNull(c.newSearch());
        }
    }
}
