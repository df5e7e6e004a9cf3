package com.sun.netstorage.fm.storade.service.event;

import com.sun.netstorage.fm.storade.service.StoradeException;

import java.net.URL;

/**
 * Keeps a published list of subscriber URLs that can
 * register for events.
 *
 */
public interface EventSubscriptionService 
{

    /** {@value #_SOURCE_REVISION} 
     */
    public final static String _SOURCE_REVISION = "$Revision: 1.2 $";
    /** {@value} */
    public final static String NAME =
        "com.sun.netstorage.fm.storade.service.event.EventSubscriptionService";

    /**
     * Add a URL to the published list of Subscribers
     * 
     * @param u A valid subscription URL
     * @throws StoradeException
     */
    void register(URL u) throws StoradeException;
 
    /**
     * Remove a URL from the published list of Subscribers
     * 
     * @param u A subscriber URL to remove
     * @throws StoradeException
     */
    void unregister(URL u) throws StoradeException;

    /**
     * Determine if a given URL is in the published list of Subscribers
     * 
     * @param u A URL to check for
     * @return true if the given URL exists in the list of subscribers
     * @throws StoradeException
     */
    boolean exists(URL u) throws StoradeException;

    /**
     * Returns an array of URLs, which represents the entire list of URLs once registered using the
     * register() method.
     * 
     * @return an array of URLs
     * @throws StoradeException
     */
    URL[] list() throws StoradeException;
}
