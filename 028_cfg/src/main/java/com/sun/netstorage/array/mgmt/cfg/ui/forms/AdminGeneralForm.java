/*
 * Struts form bean holding four text fields and a flag for whether all arrays are unhealthy, each
 * set and read through plain accessors. It performs no field validation of its own.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AdminGeneralForm extends ActionForm {
    private String maseratiId, description, vendor, model;
    private boolean allArraysUnhealthy;


    /**
     * Returning null tells Struts there are no validation errors, so every submission goes
     * straight to the action.
     */
    public ActionErrors validate(
	ActionMapping mapping,
	HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return null;
    }

    public String getDescription() {
        return description;
    }

    public String getMaseratiId() {
        return maseratiId;
    }

    public String getModel() {
        return model;
    }

    public String getVendor() {
        return vendor;
    }

    public boolean getAllArraysUnhealthy(){
	return allArraysUnhealthy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaseratiId(String maseratiId) {
        this.maseratiId = maseratiId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * The flag is set by callers; nothing in this form derives it from the text fields.
     */
    public void setAllArraysUnhealthy(boolean health){
	this.allArraysUnhealthy = health;
    }

} // end public class AdminGeneralForm
