package com.sun.jade.services.notification;

import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.ContractReactor;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

/**
 * One of these objects is attached to an indivdual contract.
 * As we may have many contracts, the default read-only values of the template
 * that we put in the Factory must be overriden.  Therefore we need
 * one contract object for each ContractReactor.
 */
public class JadeESContractReactor extends ContractReactor 
    implements AbstractEventSubscriber 
{

    /**
     * Topics this reactor is subscribed to; destroy uses them to unsubscribe it.
     */
    private String[] topics;

    /**
     * Filter applied to events sent to this Contract.
     */
    private JadeFilter filter;

    /**
     * With no filter every event is forwarded; otherwise only events the filter accepts reach
     * react.
     */
    public void notify(AbstractEvent e) {
	boolean result = true;
	if (filter != null) {
	    result = filter.filter(e);
	}
	if (result) {
	    react(e);
	} 
    }

    /**
     * A null filter means no criteria were given, so every event is accepted.
     */
    protected JadeESContractReactor(JadeFilter filter,
		      long contractNumber,
		      Notifier notifier) {
	super(contractNumber, notifier);
	this.filter = filter;
    }


    protected void setTopics(String[] topics) {
	this.topics = topics;
    }

    protected String[] getTopics() {
	return topics;
    }
}
