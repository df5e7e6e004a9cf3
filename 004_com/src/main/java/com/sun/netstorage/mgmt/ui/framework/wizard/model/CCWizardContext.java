/*
 * Carries the wizard model and the current request context to the beans a wizard calls. Both can
 * be given to the constructor or set later; the no-argument constructor leaves both null until a
 * setter fills them.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

import com.iplanet.jato.RequestContext;

/**
 * What a wizard hands to its model and navigation beans: the wizard model and the request being
 * handled.
 */
public class CCWizardContext implements java.io.Serializable {

    /**
     * Transient, so serializing the context drops the model and the request context; after
     * deserializing both are null until set again.
     */
    private transient CCWizardModelInterface wizardModel;

    private transient RequestContext requestContext;

    public CCWizardContext() {
    }

    public CCWizardContext(CCWizardModelInterface wizardModel, RequestContext requestContext) {
        this.wizardModel = wizardModel;
        this.requestContext = requestContext;
    }

    public CCWizardModelInterface getWizardModel() {
        return wizardModel;
    }

    public void setWizardModel(CCWizardModelInterface wizardModel) {
        this.wizardModel = wizardModel;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(RequestContext requestContext) {
        this.requestContext = requestContext;
    }
}
