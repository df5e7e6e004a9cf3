package com.sun.netstorage.mgmt.event.nsm.discovery.model;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Locale;

/**
 * The event that discovery's cleanser publishes when it removes a device from the model: the
 * change (the localized action, such as a LUN, zone or HBA removal) and the id of what changed.
 */
public final class ModelChangeEvent extends AbstractEvent {

    private String modelChangeType;

    private String modelChangeId;

    private static final String THIS_PACKAGE =
        ModelChangeEvent.class.getPackage().getName();

    public ModelChangeEvent() {
        super();
        setType(THIS_PACKAGE);
    }

    public String getVerbose(Locale locale) {
        return modelChangeType + ": " + modelChangeId;
    }

    public String getTerse(Locale locale) {
        return modelChangeType;
    }

    public String getModelChangeType() {
        return modelChangeType;
    }

    public void setModelChangeType(String modelChangeType) {
        this.modelChangeType = modelChangeType;
    }

    public String getModelChangeId() {
        return modelChangeId;
    }

    public void setModelChangeId(String modelChangeId) {
        this.modelChangeId = modelChangeId;
    }
}
