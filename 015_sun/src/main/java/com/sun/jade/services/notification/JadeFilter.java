package com.sun.jade.services.notification;

import com.sun.jade.services.notification.regex.CriteriaEvaluator;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

/**
 * Takes care of filtering Jade Events received over an Event Service.
 * The encapsulation of filtering in this class has been done for 
 * object oriented purity.
 */
public class JadeFilter {

    private String criteria;
    private String description;

    /**
     * @param e the event to filter
     * @return <code>true</code> if the specified event should be sent to
     * contract, <code>false</code> otherwise.
     */
    public boolean filter(AbstractEvent e) {
        // Any exception thrown while evaluating rejects the event instead of propagating to the
        // caller.
        boolean result = false;
        try {
            result = CriteriaEvaluator.evaluate(criteria, e);
        } catch (Exception ex) {
            // evaluation errors reject the event
        }
        return result;
    }

    /**
     * Retrieves a human-readable description of this Filter.
     * May be null.
     * @return a <code>String</code> contaning a description of this Filter
     * @see #setDescription
     */
    public String getDescription() {
	return description;
    }

    /**
     * Sets a human-readable description of this Filter.  Optional.
     * @param description the <code>String</code> to use as a description 
     * of this Filter
     */
    public void setDescription(String description) {
	this.description = description;
    }

    /**
     * <p/>Sets the string these criterias we wish to impose on this
     * contract.</p>
     * <p/>Side Effects: None.</p>
     * @param spec the specification holding the criteria to use in filtering 
     */
    public void setCriteria(SelectorSpecification spec) {
        // Criteria are copied once; later changes to the spec are not seen.
        criteria = spec.getCriteria();
    }
}
