package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * Add external storage wizard page for choosing a storage pool
 *
 *
 */
public class AddExtStoragePage2View extends RequestHandlingViewBase implements CCWizardPage {

    /**
     * Page name
     */
    public static final String PAGE_NAME = "AddExtStoragePage2View";

    /*
     * Child Page Summary view
     */
    private static final String CHILD_CONTAINER_VIEW = "StoragePoolsSummaryView";
    private static final String CHILD_ACTION_TABLE = "StoragePoolsSummaryTable";
    private static final String POOL_CHECK_PROMPT = "PoolCheckPrompt";

    /**
     * Creates a new <code>PageView</code> instance.
     *
     * @param parent a <code>View</code> that is the parent of this page.
     * @param model a <code>Model</code> working with this page.
     */
    public AddExtStoragePage2View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Creates a new <code>PageView</code> instance with a given name.
     *
     * @param parent a <code>View</code> that is the parent of this page.
     * @param model a <code>Model</code> working with this page.
     * @param name a <code>String</code> with this page name.
     */
    public AddExtStoragePage2View(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    //--Wizard_Page_Interface_Start-------------------------------------------
    /**
     * Register child views.
     */
    protected void registerChildren() {
        registerChild(CHILD_CONTAINER_VIEW, StoragePoolsSummaryView.class);
        registerChild(POOL_CHECK_PROMPT, CCHiddenField.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            String xmlFileName =
                        "/jsp/wizards/volume/StoragePoolsSummaryTable.xml";
            SEWizardModel wizardModel = (SEWizardModel)getDefaultModel();
            // "PreservationField" must be set before this child is created; a null value throws
            // NullPointerException on equals.
            String  intendedUse = (String) wizardModel.getValue("PreservationField");
	    // For this intended use the legacy pool table layout replaces the default summary table.
	    if (intendedUse.equals("se6x20ui.wizards.pool.AddExternalStoragePage1.createlv")) {
		xmlFileName = "/jsp/wizards/volume/LegacyStoragePoolsTable.xml";
	    }
            StoragePoolsSummaryView childView = new StoragePoolsSummaryView(
                                   this, name, CHILD_ACTION_TABLE, xmlFileName);
            return childView;
        } else if (name.equals(POOL_CHECK_PROMPT)) {
            // The hidden field carries the localized prompt text, which the page can read on the
            // client.
            return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6x20ui.wizards.pool.AddExternalStoragePage2.PoolCheckPrompt"));
        } else {
            // Any other child name is rejected with an exception.
            throw new IllegalArgumentException("AddExtStoragePage2View : Invalid child name ["
                                               + name + "]");
        }
    }

    /**
     * Wizard Page Pagelet URL
     */
    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddExtStoragePage2.jsp";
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
	ContextFilter cf = null;
        SEWizardModel wm = (SEWizardModel)getDefaultModel();
        String configTypeStr = (String)wm.getValue("AddExtStorage_ConfigType");
        // "AddExtStorage_ConfigType" must hold an integer string; null or non-numeric text throws
        // NumberFormatException.
        int configType = Integer.parseInt(configTypeStr);

	// pick the pool filter matching the chosen configuration type
	if (configType == 1)
	    cf = new ContextFilter(17);
	// Config type 1 selects filter 17 and type 2 selects filter 18; any other value leaves the
	// filter null.
	if (configType == 2)
	    cf = new ContextFilter(18);

        StoragePoolsSummaryView view =
                        (StoragePoolsSummaryView)getChild(CHILD_CONTAINER_VIEW);

        if (view != null) {
            try {
                // Populate errors are traced and swallowed, so the page still shows.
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
