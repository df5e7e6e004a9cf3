package com.sun.netstorage.mgmt.esm.logic.discovery.api;

import com.sun.jade.util.unittest.ClassTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.IPSearch;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Properties;

/**
 * IP search config
 *
 *
 */
public class IPSearchConfig implements SearchConfig {
    /**
     * IP address start range
     */
    private String ipStart;
    /**
     * IP address end range
     */
    private String ipEnd;
    /**
     * IP search timeout value
     */
    private int timeout;
    /**
     * Interval between subsequent searches
     */
    private int interval;

    /**
     * The name and property keys are the contract with IPSearch. Renaming a key breaks any reader
     * of getSearchProperties.
     */
    public static final String NAME = "IP";
    public static final String PROPERTY_IPSTART = "ipstart";
    public static final String PROPERTY_IPEND = "ipend";
    public static final String PROPERTY_TIMEOUT = "timeout";


    /**
     * sccs version string
     */
    public static final String sccs_id =
        "@(#)IPSearchConfig.java\t1.6 08/15/03 SMI";


    /**
     * Get the first address from the range.
     *
     * @return ipStart.
     */
    public String getIpStart() {
        return ipStart;
    }


    /**
     * Get the first address from the range, resolved to its textual IP form.
     */
    public String getIpStartAddress() throws UnknownHostException {
        // The value may be a host name or an address literal. Resolving it may do a DNS lookup,
        // and an unknown name throws UnknownHostException.
        InetAddress remoteAddr = InetAddress.getByName(ipStart);
        String remoteAddress = remoteAddr.getHostAddress();
        return remoteAddress;
    }

    /**
     * Set the first address from the range.
     *
     * @param v
     */
    public void setIpStart(String v) {
        ipStart = v;
    }


    /**
     * Get the last address from the range.
     *
     * @return ipEnd
     */
    public String getIpEnd() {
        return ipEnd;
    }


    /**
     * Get the last address from the range, resolved to its textual IP form.
     */
    public String getIpEndAddress() throws UnknownHostException {
        // Resolved the same way as the start address, with the same lookup cost and failure.
        InetAddress remoteAddr = InetAddress.getByName(ipEnd);
        String remoteAddress = remoteAddr.getHostAddress();
        return remoteAddress;
    }

    /**
     * Set the last address from the range.
     *
     * @param v
     */
    public void setIpEnd(String v) {
        ipEnd = v;
    }


    /**
     * Get the search timeout.
     *
     * @return timeout
     */
    public int getTimeout() {
        return timeout;
    }


    /**
     * Set the search timeout.
     *
     * @param v
     */
    public void setTimeout(int v) {
        timeout = v;
    }


    /**
     * Return the search properties required by the search instance.
     *
     * @return java.util.Properties    search configuration properties.
     */
    public Properties getSearchProperties() {
        Properties p = new Properties();
        // Properties rejects null values, so both range ends must be set before this is called.
        p.setProperty(PROPERTY_IPSTART, getIpStart());
        p.setProperty(PROPERTY_IPEND, getIpEnd());
        // The timeout is stored as decimal text, e.g. 30 becomes "30"; it defaults to "0" when
        // never set.
        p.setProperty(PROPERTY_TIMEOUT, getTimeout()+"");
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
     * @return com.sun.netstorage.mgmt.esm.logic.discovery.api.Search  search
     *             instance.
     */
    public Search newSearch() {
        return new IPSearch(this);
    }


    /**
     * Get the search interval.
     *
     * @return searchInterval
     */
    public int getSearchInterval() {
        return interval;
    }


    /**
     * Set the search interval.
     *
     * @param v
     */
    public void setSearchInterval(int v) {
        interval = v;
    }


    /**
     * Get the last search time.
     *
     * @return null
     */
    public Date getLastSearchTime() {
        return null;
    }

    public static class Test extends ClassTest {
        public void test() throws Exception {
            IPSearchConfig c = new IPSearchConfig();

            verifySerialization(c);

            // The test uses plain strings that need not resolve, since getSearchProperties never
            // resolves them.
            c.setIpStart("a");
            c.setIpEnd("b");

            Properties p = c.getSearchProperties();

            assertEquals("a", p.getProperty(PROPERTY_IPSTART));
            assertEquals("b", p.getProperty(PROPERTY_IPEND));

            assertEquals(NAME, c.getName());
            assertNotNull(c.newSearch());
        }
    }
}
