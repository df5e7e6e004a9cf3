package com.sun.netstorage.mgmt.esm.logic.discovery.api;

import java.io.Serializable;
import java.util.Date;
import java.util.Properties;

/**
 * A search configuration
 *
 *
 */

public interface SearchConfig extends Serializable {

    /**
     * Get the search properties.
     *
     * @return java.util.Properties    search properties.
     */
    public Properties getSearchProperties();

    /**
     * Get the search name.
     *
     * @return java.lang.String    descriptive name of the search.
     */
    public String getName();


    /**
     * Get the search instance.
     *
     * @return com.sun.netstorage.mgmt.esm.logic.discovery.api.Search    search instance.
     */
    public Search newSearch();


    /**
     * Get the search interval.
     *
     * @return searchInterval
     */
    public int getSearchInterval();


    /**
     * Get the last search time.
     *
     * @return last search time.
     */
    public Date getLastSearchTime();
}
