package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.notification.regex.CriteriaEvaluator;
import com.sun.netstorage.mgmt.service.notification.util.Level0Service;

/**
 * Holds one criteria string. RMSelectorManager shares a single instance among all contracts with
 * equal criteria.
 */
public class RMFilter {

    /**
     * This method evaluates the given event against the stored criteria
     * to see if it should or should not be reacted on.
     * <p>
     * @param e AbstractEvent, event to evaluate
     * <p>
     * @return true or false depending upon if this event is to result
     *         in further action or not
     */
    public boolean filter(AbstractEvent e) {
        // Any exception from evaluation is logged and the event is rejected, so criteria that
        // fail to evaluate block every event.
        boolean filterResult = false;
        try {
            filterResult = CriteriaEvaluator.evaluate(criteria, e);
        } catch (Exception e1) {
            Level0Service.logException(Trace.err,
                "RMFilter:filter() - Failed to evaluate criteria \"" + criteria + "\" for event " + e, e1);
        }
        return filterResult;
    }

    /**
     * A description of this filter.
     * <p>
     * @return a short description of this filter
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set a description of this filter.
     * <p>
     * @param description a short description of this filter
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set the criteria for this filter.
     * <p>
     * @param criteria a SelectorSpecification that contains the filter
     *                 in which events are compared for further action.
     */
    public void setCriteria(SelectorSpecification criteria) {
        // XXX: TODO: compile this with our regex library and save
        // a ref to that. Save the string for debugging.
        this.criteria = criteria.getCriteria();
    }

    // data fields
    private String criteria;
    private String description;

}
