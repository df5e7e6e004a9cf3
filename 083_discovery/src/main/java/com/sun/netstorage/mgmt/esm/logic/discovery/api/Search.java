package com.sun.netstorage.mgmt.esm.logic.discovery.api;

/**
 * A search
 *
 *
 */

public interface Search {

    /**
     * Get the configuration for this search
     *
     * @return SearchConfig search configuration.
     */
    public SearchConfig getSearchConfig();


    /**
     * Run the search.
     *
     * @return SearchResult results from search.
     */
    public SearchResult runSearch();


    /**
     * Stop the search.
     */
    public void stopSearch();


    /**
     * Get the current result.
     *
     * @return SearchResult results from search.
     */
    public SearchResult getSearchResult();
}
