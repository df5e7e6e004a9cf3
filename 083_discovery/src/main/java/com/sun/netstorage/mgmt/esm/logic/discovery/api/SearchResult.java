package com.sun.netstorage.mgmt.esm.logic.discovery.api;

import com.sun.jade.util.locale.LocalizedMessage;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

/**
 * Result from a search.
 *
 *
 */

public interface SearchResult extends Serializable {

    /**
     * state - constructed but never successfully started
     */
    public static final int STATUS_UNKNOWN = 0;

    /**
     * state - started and not yet complete
     */
    public static final int STATUS_RUNNING = 1;

    /**
     * state - complete
     */
    public static final int STATUS_COMPLETE = 2;

    /**
     * state - failed to complete due to an error of some kind
     */
    public static final int STATUS_FAILED = 3;


    /**
     * Get the current status.
     *
     * @return int search status.
     */
    public int getStatus();


    /**
     * Get the search percent complete.
     *
     * @return int    % complete.
     */
    public int getPercentComplete();


    /**
     * Get the search start time.
     *
     * @return Date time search started.
     */
    public Date getStartTime();



    /**
     * Get the search end time.
     *
     * @return Date    time search ended.
     */
    public Date getCompletionTime();


    /**
     * Get the search configuration.
     *
     * @return SearchConfig    configuration of search associated with this
     *                            search result.
     */
    public SearchConfig getSearchConfig();


    /**
     * Get a unique identifier for this result.
     *
     * @return String    unique identifier of this search result.
     */
    public String getId();


    /**
     * Get an iterator over the search results.
     *
     * @return iterator containing search results.
     */
    public Iterator getResults();

    /**
     * Returns the error message, if it exists, for the displaying to the user
     */
     public LocalizedMessage getErrorMessage();

}
