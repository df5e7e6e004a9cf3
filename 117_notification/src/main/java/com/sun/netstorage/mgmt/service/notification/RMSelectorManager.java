package com.sun.netstorage.mgmt.service.notification;

import com.sun.jade.services.event.EventService;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so every instance shares one event service and the same maps.
 */
public class RMSelectorManager implements SelectorManager {

    private static EventService eventService;
    private static Map reactors = new HashMap();
    private static Map filters = new HashMap();

    public void create(SelectorSpecification selector,
        long contactID, Notifier notifier) {
        // If the lookup still returns null, the reactor is created and tracked but subscribed to
        // nothing.
        if (eventService == null) {
            createEventService();
        }

        // 0. Look inside our <code>Map</code> if we have a filter
        // matching the given criteria. Create one otherwise.
        RMFilter f = getFilter(selector);

        // 1. create our reactor
        RMContractReactor r = new RMContractReactor(f, contactID, notifier);

        // 2. register the reactor into the event service
        // get the topics necessary for this contract
        String [] topics = selector.getTopics();
        if (eventService != null) {
            // The selector must supply a non-null topics array.
            for (int i = 0; i < topics.length; i++) {
                eventService.subscribePublic(r, topics[i]);
            }
        }
        // keep track of reactors and filters
        r.setTopics(topics);
        // A second create with the same id first destroys the earlier reactor, then replaces the
        // entry.
        if (reactors.containsKey(new Long(contactID))) {
            destroy(contactID);
        }
        reactors.put(new Long(contactID), r);
    }

    public void destroy(long selectorID) {
        // TODO: make up your mind; selector or contract?
        RMContractReactor r = (RMContractReactor) reactors.remove(
            new Long(selectorID));
        // The id must come from an earlier create and not already be destroyed; otherwise r is
        // null here.
        String [] topics = r.getTopics();
        if (eventService != null) {
            for (int i = 0; i < topics.length; i++) {
                eventService.unsubscribe(r, topics[i]);
            }
        }
    }

    private static void createEventService() {
        eventService = BaseServiceFinder.getEventService2();
    }

    private static RMFilter getFilter(SelectorSpecification selector) {
        String criteria = selector.getCriteria();
        // containsKey is needed because a null filter is cached for null or empty criteria. Cached
        // filters are never removed.
        if (filters.containsKey(criteria)) {
            return (RMFilter) filters.get(criteria);
        }

        RMFilter filter = null;
        if (criteria == null || criteria.equals("")) {
            filter = null;
        } else {
            filter = new RMFilter();
            filter.setCriteria(selector);
        }
        filters.put(criteria, filter);
        return filter;
    }
}
