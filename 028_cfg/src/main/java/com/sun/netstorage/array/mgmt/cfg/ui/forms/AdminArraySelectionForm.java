package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import org.apache.struts.action.ActionForm;

/**
 * Form bean that holds data for array selection.
 */
public class AdminArraySelectionForm extends ActionForm {
    /**
     * Null until an index is set; hasT4 depends on that.
     */
    Integer index;
    private boolean allUnhealthy;


    /**
     * return the selected index.
     */
    public int getIndex() {
	return this.index.intValue();
    }

    /**
     * set the selected index
     */
    public void setIndex(int index) {
	Trace.verbose(this, "setIndex", "Index="+index);
	this.index = new Integer(index);
    }

    /**
     * return true if the form has a T4 value.
     */
    public boolean hasT4() {
	return index != null;
    }

    /**
     * Return the allUnhealthy flag
     */
    public boolean getAllUnhealthy() {
        return this.allUnhealthy;
    }

    /**
     * Set the allUnhealthy flag
     */
    public void setAllUnhealthy(boolean allUnhealthy) {
        this.allUnhealthy = allUnhealthy;
    }

}
