package com.sun.netstorage.mgmt.esm.logic.discovery.api;

import com.sun.netstorage.mgmt.esm.logic.discovery.impl.FabricSearch;

import java.util.Date;
import java.util.Properties;

/**
 * Fabric search config
 *
 *
 */
public class FabricSearchConfig implements SearchConfig {
    /**
     * Interval between subsequent searches
     */
    private int searchInterval;

    /**
     * Name of search
     */
    public static final String NAME = "Fabric";

    /**
     * sccs version string
     */
    public static final String sccs_id =
        "@(#)FabricSearchConfig.java\t1.2 06/11/03 SMI";


    /**
     * Return the search properties required by the search instance.
     *
     * @return java.util.Properties    search configuration properties.
     */
    public Properties getSearchProperties() {
        // An empty set, since a fabric search takes no settings; callers must not expect any keys.
        Properties p = new Properties();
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
        // Each call returns a fresh FabricSearch tied to this config.
        return new FabricSearch(this);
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
        // Always null, just like the other configs; there is no record of a last search time.
        return null;
    }
}
