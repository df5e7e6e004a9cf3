package com.sun.jade.services.notification;

import com.sun.jade.services.event.EventService;
import com.sun.jade.util.jini.BaseServiceFinder;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.SelectorManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Selector manager for Jade Event Service.  What this class does is
 * creates objects for the specified contracts so that
 * they are attached to the Event Service.  Specifically, this class creates
 * {@link JadeESContractReactor} objects and attaches them to Event Service
 * topic(s), and when they want to destroy the objects this class undoes 
 * those references.
 *
 * @see JadeESContractReactor
 */
public class JadeESSelectorManager implements SelectorManager {

    /**
     * The Event Service the reactors subscribe to, looked up lazily
     * through <code>BaseServiceFinder</code>.
     */
    private static EventService eventService;

    /**
     * Map of Contracts and their reactors.
     * This map is structures such that the key is a Long object containing
     * the getReference for a contract, while the value is the
     * {@link JadeESContractReactor} subscribed for this contract.
     */
    private static Map reactors;

    /** Map form fiter criteria to Filter objects.
     */
    private static Map filters;

    static {
	reactors = new HashMap();
	filters = new HashMap();
    }

    /**
     * Sets up internal bookkeeping for a new contract, then subscribes
     * the Contract to the necessary event service topics.
     * @param spec the SelectorSpecification for the new contract.
     * @param contractNumber the getReference to the contract.
     * @param notifier the Notifier associated with the Contract
     */
    public void create(SelectorSpecification spec,
		       long contractNumber,
		       Notifier notifier) 
    {
	// Looked up on first use only. The check is not synchronized, so concurrent first calls may
	// each do the lookup.
	if (eventService == null) {
	    createEventService();
	}

	JadeFilter filter = getFilter(spec);

	JadeESContractReactor jescr = 
	    new JadeESContractReactor(filter, contractNumber, notifier);

	String[] topics = spec.getTopics();
	for (int i = 0; i < topics.length; i++) {
	    // Subscribes once for each topic; an empty topic array leaves the reactor subscribed to
	    // nothing.
	    eventService.subscribePublic(jescr, topics[i]);
	}
	jescr.setTopics(topics);
	// The key is the contract number, so creating the same number twice first destroys the
	// earlier reactor, then replaces the map entry.
	if (reactors.containsKey(new Long(contractNumber))) {
	    destroy(contractNumber);
	}
	reactors.put(new Long(contractNumber), jescr);
    }
	
    /**
     * <p/>Side Effects: The {@link JadeESContractReactor} associated with
     * the specified Contract is unsubscribed from its topics.</p>
     * @param id the getReference to the contract to destroy
     */
    public void destroy(long id) {
	// An unknown id returns null, and the getTopics call on it throws NullPointerException.
	JadeESContractReactor jescr = 
	    (JadeESContractReactor)reactors.remove(new Long(id));
	
	String[] topics = jescr.getTopics();
	for (int i = 0; i < topics.length; i++) {
	    eventService.unsubscribe(jescr, topics[i]);
	}
    }

    private static void createEventService() {
	eventService = BaseServiceFinder.getEventService2();
    }

    /**
     * Filters are cached by criteria string and shared between contracts with the same criteria.
     * Null or empty criteria cache a null filter, which means no filtering.
     */
    private static JadeFilter getFilter(SelectorSpecification spec) {
	JadeFilter filter = null;

        String criteria = spec.getCriteria();

        if (filters.containsKey(criteria)) {
            filter = (JadeFilter)filters.get(criteria);
        } else {
            if (criteria != null && !criteria.equals("")) {
                filter = new JadeFilter();
                filter.setCriteria(spec);
            }
            filters.put(criteria, filter);
        }

	return filter;
    }

}
