package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.web.ui.model.CCMastheadModel;

/**
 * Interface to be implemented by custom beans that wish to add global links.
 */
public interface MastheadProperties {

    /**
     * Optionally returns an ActionSet object.    Returning null denotes that no 
     * global links are to be displayed.
     * 
     * @param model the masthead model
     * 
     * @return any global links
     */
    public ActionSet getMastheadProperties(CCMastheadModel model);
}
