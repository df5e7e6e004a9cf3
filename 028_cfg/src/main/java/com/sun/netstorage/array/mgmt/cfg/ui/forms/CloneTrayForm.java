/*
 * Struts form bean that holds a source tray and its index, the chosen and the possible destination
 * lists, an error flag, a notification address and a list of affected volumes. Every member is a
 * plain getter or setter that stores or returns the reference unchanged.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class CloneTrayForm extends ActionForm {

    private TrayInterface sourceTray;
    private int sourceIndex;
    private List destinations;
    private List possibleDestinations;
	private boolean errors;	
    private String notify;         // the email address to notify
    /**
     * Set by the caller; the form never derives it from the destinations.
     */
    private List affectedVolumes;

    public void setAffectedVolumes(List list) {
        affectedVolumes = list;
    }

    public List getAffectedVolumes() {
        return affectedVolumes;
    }

    /**
     * Kept exactly as given, null included, with no format check.
     */
    public void setNotify(String email) {
        notify = email;
    }

    public String getNotify() {
        return notify;
    }

    /**
     * Exposed as the boolean property errors through getErrors; nothing in the form sets it on its
     * own.
     */
    public void setErrors(boolean errors) {
        this.errors = errors;
    }

    public boolean getErrors() {
        return errors;
    }
	
    public void setSourceTray(TrayInterface src) {
        this.sourceTray = src;
    }

    public TrayInterface getSourceTray() {
        return sourceTray;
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
