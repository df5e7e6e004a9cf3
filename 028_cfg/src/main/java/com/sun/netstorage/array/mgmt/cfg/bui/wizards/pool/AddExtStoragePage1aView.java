package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.ExternalStorageSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.util.LinkedList;

/**
 * Add external storage wizard page showing the external storage summary
 *
 *
 */
public class AddExtStoragePage1aView extends RequestHandlingViewBase implements CCWizardPage {

    /**
     * Page name
     */
    public static final String PAGE_NAME = "AddExtStoragePage1aView";

    /*
     * Child Page Summary view
     */
    private static final String CHILD_CONTAINER_VIEW = "ExternalStorageSummaryView";
    /**
     * Name of the table inside the summary view, passed to its constructor together with the XML
     * file.
     */
    private static final String CHILD_ACTION_TABLE = "ExternalStorageSummaryTable";

    /**
     * Creates a new <code>PageView</code> instance.
     *
     * @param parent a <code>View</code> that is the parent of this page.
     * @param model a <code>Model</code> working with this page.
     */
    public AddExtStoragePage1aView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Creates a new <code>PageView</code> instance with a given name.
     *
     * @param parent a <code>View</code> that is the parent of this page.
     * @param model a <code>Model</code> working with this page.
     * @param name a <code>String</code> with this page name.
     */
    public AddExtStoragePage1aView(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    //--Wizard_Page_Interface_Start-------------------------------------------
    /**
     * Register child views.
     */
    protected void registerChildren() {
        registerChild(CHILD_CONTAINER_VIEW, ExternalStorageSummaryView.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            String xmlFileName =
                        "/jsp/wizards/pool/ExternalStorageSummaryTable.xml";
            SEWizardModel wm = (SEWizardModel)getDefaultModel();
            // The selected list is handed to the summary view as read from the model; it is cast
            // to LinkedList, so storing another List type under "SelectedVdiskList" fails with
            // ClassCastException.
            LinkedList selections = (LinkedList)wm.getValue("SelectedVdiskList");
            ExternalStorageSummaryView childView = new ExternalStorageSummaryView(
                                   this, name, CHILD_ACTION_TABLE, xmlFileName, selections);
            return childView;
        } else {
            // Any child name other than the summary view is rejected with an exception.
            throw new IllegalArgumentException("AddExtStoragePage1View : Invalid child name ["
                                               + name + "]");
        }
    }

    /**
     * Wizard Page Pagelet URL
     */
    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddExtStoragePage1a.jsp";
    }

    /**
     * Begin display event handler. Populates all the Values.
     * @param event JATO Display Event
     * @throws ModelControlException if model is uninitializied
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        // Call superclass beginDisplay first.
        super.beginDisplay(event);
	// The filter stays null here, so populateData always gets a null filter on this page.
	ContextFilter cf = null;

        ExternalStorageSummaryView view = 
                        (ExternalStorageSummaryView)getChild(CHILD_CONTAINER_VIEW);

        if (view != null) {
            try {
                // Failures while populating are only traced; the page still renders, with whatever
                // data the view holds.
                view.populateData(cf);
	    } catch (ConfigMgmtException cex) {
		Trace.error(this, "beginDisplay", cex);
	    } catch (ItemNotFoundException iex) {
		Trace.error(this, "beginDisplay", iex);
	    }
        } else {
            // When getChild yields no view, nothing is populated and the case is only traced.
            Trace.verbose(this, "beginDisplay", "View is null");
        }

    }
}
