package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * Summary wizard page view bean
 *
 *
 */
public class AddExtStorageSummaryPageView extends RequestHandlingViewBase implements CCWizardPage {

    /**
     * Page name
     */
    public static final String PAGE_NAME = "AddExtStorageSummaryPageView";

    /**
     * Field labels
     */
    private static final String CHILD_LABEL = "Label";
    /**
     * These names must match the child names used in the page JSP.
     */
    protected static final String CHILD_PRESERVATION_FIELD = "PreservationField";
    protected static final String CHILD_POOL_FIELD = "PoolNameField";
    protected static final String CHILD_EXTLUNS_FIELD = "ExtLunsField";
    protected static final String SELECTED_VDISK_LIST = "SelectedVdiskList";

    public static final String CHILD_PROGRESS_WARNING_FIELD = "ProgressWarningField";
    public static final String CHILD_ALERT = "Alert";

    /**
     * Creates a new <code>PageView</code> instance.
     *
     * @param parent a <code>View</code> that is the parent of this page.
     * @param model a <code>Model</code> working with this page.
     */
    public AddExtStorageSummaryPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Creates a new <code>PageView</code> instance with a given name.
     *
     * @param parent a <code>View</code> that is the parent of this page.
     * @param model a <code>Model</code> working with this page.
     * @param name a <code>String</code> with this page name.
     */
    public AddExtStorageSummaryPageView(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    //--Wizard_Page_Interface_Start-------------------------------------------
    /**
     * Register child views.
     */
    protected void registerChildren() {
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_PRESERVATION_FIELD, CCStaticTextField.class);
        registerChild(CHILD_POOL_FIELD, CCStaticTextField.class);
        registerChild(CHILD_EXTLUNS_FIELD, CCStaticTextField.class);
        registerChild(CHILD_PROGRESS_WARNING_FIELD, CCStaticTextField.class);
        registerChild(CHILD_ALERT, CCAlertInline.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            return child;
        } else if (name.equals(CHILD_PRESERVATION_FIELD) || name.equals(CHILD_POOL_FIELD)
	            || name.equals(CHILD_PROGRESS_WARNING_FIELD) || name.equals(CHILD_EXTLUNS_FIELD)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            return child;
        } else if (name.equals(CHILD_ALERT)) {
	    return new CCAlertInline(this, name, null);
	} else {
            // Any child name not registered above is rejected with an exception.
            throw new IllegalArgumentException("AddExtStorageSummaryPageView : Invalid child name ["
                                               + name + "]");
        }
    }

    /**
     * Wizard Page Pagelet URL
     */
    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddExtStorageSummaryPage.jsp";
    }

    /**
     * Begin display event handler. Shows a warning for the raw configuration type.
     * @param event JATO Display Event
     * @throws ModelControlException if model is uninitializied
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
	// This begin trace has no matching end call in this method.
	Trace.methodBegin(this, "beginDisplay");
        // Call superclass beginDisplay first.
        super.beginDisplay(event);

	SEWizardModel wm = (SEWizardModel)getDefaultModel();
        String configTypeStr = (String)wm.getValue("AddExtStorage_ConfigType");
        // "AddExtStorage_ConfigType" must hold an integer string, or parsing throws
        // NumberFormatException.
        int configType = Integer.parseInt(configTypeStr);
	// Only config type 2 shows the raw warning; for any other type the alert is left as created.
	if (configType == 2) {
	    CCAlertInline alert = (CCAlertInline)getChild(CHILD_ALERT);
	    if (null != alert)  {
		// The alert value sets the warning style, and the summary is a resource key.
		alert.setValue("warning");
		alert.setSummary("se6x20ui.wizards.pool.AddExternalStorageSummaryPage.rawwarning");
	    }
	}
    }
}
