package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.regex.CriteriaEvaluator;
import com.sun.netstorage.mgmt.esm.logic.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

/**
 * SimpleFilter evaluates events against a single criteria
 * expression.  A SimpleFilter is not a thread.
 *
 */
public final class SimpleFilter {

    //
    // PRIVATE
    //

    /** String specifying selection criteria. */
    private String criteria;

    /** The Filter description. */
    private String description;

    //
    // PUBLIC
    //

    /**
     * Evaluates the filter criteria against the event.
     *
     * @param event The AbstractEvent.
     * @return True if the AbstractEvent passes through the filter,
     * otherwise return false.
     */
    public boolean filter(AbstractEvent event) {
        boolean passes = false;
        try {
            // An evaluation error counts as not passing, so one bad expression or event never
            // escapes to the caller.
            passes = CriteriaEvaluator.evaluate(criteria,event);
        } catch (Exception ex) {
            Level0Service.logException(
                Trace.err,
                "SimpleFilter:filter() - Got exception", ex);
        }
        return passes;
    }

    /**
     * @return The description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param s The description.
     */
    public void setDescription(String s) {
        description = s;
    }

    /**
     * Sets the filter criteria (expression), based on a SelectorSpecification.
     *
     * @param spec The SelectorSpecification.
     */
    public void setCriteria(SelectorSpecification spec) {
        // The spec is not checked here; a null spec throws NullPointerException, not the
        // IllegalArgumentException FilterFactory catches.
        criteria = spec.getCriteria();
    }

}
