/*
 * Struts form bean that holds a source T4, its index, the chosen and the possible destination
 * lists, and an error flag, through plain getters and setters with no checks.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class CloneT4Form extends ActionForm {

    private T4Interface sourceT4;
    /**
     * An int, so it reads 0 until it is set.
     */
    private int sourceIndex;
    private List destinations;
    private List possibleDestinations;
	/**
	 * Exposed as the boolean property errors through getErrors rather than isErrors; the form
	 * itself never sets it.
	 */
	private boolean errors;	

    public void setErrors(boolean errors) {
        this.errors = errors;
    }

    public boolean getErrors() {
        return errors;
    }
	
    public void setSourceT4(T4Interface src) {
        this.sourceT4 = src;
    }

    public T4Interface getSourceT4() {
        return sourceT4;
    }

    public void setSourceIndex(int source) {
        this.sourceIndex = source;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setDestinations(List dest) {
        this.destinations = dest;
    }

    public List getDestinations() {
        return destinations;
    }

    public void setPossibleDestinations(List possDest) {
        this.possibleDestinations = possDest;
    }

    public List getPossibleDestinations() {
        return this.possibleDestinations;
    }
}
