/*
 * Provides the storage domain selection page of the create-initiator wizard as a JATO view. The
 * constructor registers two children, a storage domain summary container and a hidden prompt
 * field, and createChild builds them on demand by name. beginDisplay fills the container's table
 * each time the page is shown. When the page is left, CreateInitiatorImpl reads the chosen row
 * from the container's table.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * <code>CreateInitiatorPage1View</code> - storage domain selection page
 * of the create initiator wizard.
 */
public class CreateInitiatorPage1View extends RequestHandlingViewBase
                implements CCWizardPage {

    //--------------------------------------------------------------------------
    // Page name
    //--------------------------------------------------------------------------
    public static final String PAGE_NAME = "CreateInitiatorPage1View";

    //--------------------------------------------------------------------------
    // Child View names
    //--------------------------------------------------------------------------
    public static final String CHILD_CONTAINER_VIEW = "SVSDSummaryView";
    /**
     * Name given to the container's action table; processDomainsPage looks the table up by the
     * same name.
     */
    public static final String CHILD_ACTION_TABLE = "SVSDSummaryTable";
    public static final String DOMAIN_CHECK_PROMPT = "DomainCheckPrompt";

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------
    public CreateInitiatorPage1View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    public CreateInitiatorPage1View(
            View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        // Children must be registered here before createChild can be asked for them.
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_CONTAINER_VIEW, SVSDSummaryView.class);
        registerChild(DOMAIN_CHECK_PROMPT, CCHiddenField.class);
    }

    protected View createChild(String name) {
        View child = null;
        // The container is built from the page's own table XML, so it is separate from other
        // domain summary tables.
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            String xmlFile =
                "/jsp/wizards/initiator/StorageDomainsSummaryTable.xml";
            child = new SVSDSummaryView(this, name, CHILD_ACTION_TABLE, xmlFile);
        } else if (name.equals(DOMAIN_CHECK_PROMPT)) {
            // The hidden field holds localized prompt text, which the page's JSP can use when no
            // domain is chosen.
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
               "se6x20ui.wizards.initiator.CreateInitiator.Page1.DomainCheckPrompt"));
        } else {
            // Any name other than the two registered children is rejected.
            throw new IllegalArgumentException(
                "CreateInitiatorPage1View : Invalid child name [" + name + "]");
        }
        return child;
    }

    //--------------------------------------------------------------------------
    // Page Specific methods
    //--------------------------------------------------------------------------
    public String getPageletUrl() {
        return "/jsp/wizards/initiator/CreateInitiatorPage1.jsp";
    }

    public void beginDisplay(DisplayEvent event)
                    throws ModelControlException {
        Trace.methodBegin(this, "beginDisplay");
        // The parent display runs first, and then the child is created or fetched.
        super.beginDisplay(event);

        Trace.verbose(this, "beginDisplay",
            "Before calling getchild for containerview");
        SVSDSummaryView view = (SVSDSummaryView)getChild(CHILD_CONTAINER_VIEW);
        Trace.verbose(this, "beginDisplay",
            "After calling getchild for containerview");
        if (view!=null) {
            try {
                // Data is reloaded on every display. A ConfigMgmtException is only logged, so the
                // page still renders with whatever the table holds.
                view.populateData();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }


}
