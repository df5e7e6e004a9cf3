package com.sun.netstorage.mgmt.ui.framework.wizard.view;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import com.sun.web.ui.view.tabs.CCTabs;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * <p>Wizard specific tabs class</p>
 */
public class CCWizardTabs extends CCTabs {

    /**
     * Create a WizardTabs with the given model and name.  Associated
     * with the tabs is the container view, which can be used for
     * passing data between the model and the implementation class.
     *
     * @param container Container view.
     * @param model The tabs model.
     * @param name The tabs name.
     */
    public CCWizardTabs(View container, 
			CCTabsModel model, 
			String name) {
        super(container, model, name);
    }

    /**
     * Handles a request for a hrefd tab.
     *
     * @param event The href request.
     */
    public void handleTabHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // If there's no model, there's nothing meaningful to do.
        if (getCCTabsModel() == null) {
            CCDebug.trace1("Tabs model is null.");
            return;
        }

        // Get the container view of the Tabs.
        View parentView = getParent();

        // Get the node's unique ID from the hidden field.
        String id = (String)getDisplayFieldValue("TabHref");

        // The index of the hrefed tab.
        int iIndex = -1;

        // Parse the field value to retrieve the node ID index.
        try {
            iIndex = Integer.parseInt(id);
        } catch (NumberFormatException nfe) {
            CCDebug.trace1("Could not get tab ID: " + nfe.getMessage());
        }

        // Call the nodeClicked() method, which should be implemented 
        // in the parent view (tab view).
        ((CCNodeEventHandlerInterface)parentView).nodeClicked(event, iIndex);
    }
}
