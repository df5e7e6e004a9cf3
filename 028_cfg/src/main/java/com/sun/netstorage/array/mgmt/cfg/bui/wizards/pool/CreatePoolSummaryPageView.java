/*
 * Drives the summary step of the pool-creation wizard. It registers six static text fields and two
 * labels, builds them on demand in createChild, and tells the wizard which JSP renders the page.
 * Before each display it reads the session's RELOAD_DATA flag and, unless that flag is explicitly
 * false, reads the configuration type from the wizard model to pick the resource key shown by the
 * selection label. For any unrecognised numeric type it also sets the selection field to "0" and
 * the config field to a no-storage message key.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import javax.servlet.http.HttpSession;

public class CreatePoolSummaryPageView extends RequestHandlingViewBase
    implements CCWizardPage {

    /**
     * Default view name used by the two-argument constructor.
     */
    public static final String PAGE_NAME = "CreatePoolSummaryPageView";
    public static final String CHILD_POOLNAME_FIELD = "PoolNameField";
    public static final String CHILD_POOLDESC_FIELD = "PoolDescField";
    public static final String CHILD_PROFILE_FIELD = "ProfileNameField";
    public static final String CHILD_DOMAIN_FIELD =  "DomainField";
    public static final String CHILD_CONFIG_FIELD = "ConfigField";
    public static final String CHILD_SELECTION_FIELD = "SelectionField";
    private static final String CHILD_LABEL = "Label";
    private static final String CHILD_SELECTION_LABEL = "SelectionLabel";

    /** Creates a new instance of CreatePoolSummaryPageView
        @param parent - Pool Wizard
        @param model  - Pool Model
    */
    public CreatePoolSummaryPageView(View parent, Model model) {
	this(parent,model,PAGE_NAME);
    }
    public CreatePoolSummaryPageView(View parent,Model model, String name) {
	super(parent,name);
        setDefaultModel(model);
	// Registration needs only the names and classes, so it does not depend on the model set just
	// above; the framework later calls createChild for each registered name.
	registerChildren();
    }

    protected void registerChildren() {
	registerChild(CHILD_POOLNAME_FIELD, CCStaticTextField.class);
	registerChild(CHILD_POOLDESC_FIELD, CCStaticTextField.class);
	registerChild(CHILD_PROFILE_FIELD, CCStaticTextField.class);
	registerChild(CHILD_DOMAIN_FIELD, CCStaticTextField.class);
	registerChild(CHILD_CONFIG_FIELD, CCStaticTextField.class);
	registerChild(CHILD_SELECTION_FIELD, CCStaticTextField.class);

	registerChild(CHILD_LABEL,CCLabel.class);
	registerChild(CHILD_SELECTION_LABEL,CCLabel.class);
    }

    protected View createChild(String name) {
	View child = null;
	// Every name registered above must also be matched in one of these branches, or asking for
	// that child ends in the exception below.
	if (name.equals(CHILD_LABEL) || name.equals(CHILD_SELECTION_LABEL)) {
	    child = new CCLabel(this,name,null);
	} else if (name.equals(CHILD_POOLNAME_FIELD) ||
	    name.equals(CHILD_POOLDESC_FIELD) ||
	    name.equals(CHILD_PROFILE_FIELD) ||

	    name.equals(CHILD_DOMAIN_FIELD) ||
	    name.equals(CHILD_SELECTION_FIELD) ||
	    name.equals(CHILD_CONFIG_FIELD)) {
	    child = new CCStaticTextField(this,name,null);
	} else {
	    // Unregistered or misspelled names fail loudly, and the message includes the bad name.
	    throw new IllegalArgumentException(
		"CreatePoolSummaryPageView : Invalid child name [" +
		name + "]");
	}
	return child;
    }

    public String getPageletUrl() {
        return "/jsp/wizards/pool/CreatePoolSummaryPage.jsp";
    }

    /** Called before the page is displayed
     * @param event generated event
     * Some code is needed to remember to load data every time when 
     * page is loaded except the after operation button is clicked
    */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);

        // only load data from model if reload data flag is on
        HttpSession session = getSession();
        // The attribute may be missing, and a null flag is treated the same as true.
        Boolean reloadData = (Boolean)session.getAttribute("RELOAD_DATA");

        // Only an explicit FALSE skips the refresh; the child values set on an earlier display are
        // left as they are.
        if ((reloadData != null) && (!reloadData.booleanValue())) {
        	Trace.verbose(this,"beginDisplay","Do not load data");
            return;
		}
		
        // The cast assumes the model passed to the constructor is an SEWizardModel; any other
        // model type throws ClassCastException here.
        SEWizardModel wizardModel = (SEWizardModel)getDefaultModel();

	Trace.verbose(this,"beginDisplay","Setting the selectableLabel name");
	CCLabel child = (CCLabel) getChild(CHILD_SELECTION_LABEL);
	String strValue = getSelectionLabelName(wizardModel);
	child.setValue(strValue);
	Trace.verbose(this,"beginDisplay","after calling child.setValue()");
    }

	/**
	 * Maps the model's config type to a label key. null gives CapacityLabel, "1" gives TraysLabel,
	 * "2" gives VdisksLabel and "3" gives CapacityLabel. A value such as "0" keeps CapacityLabel
	 * but also changes two fields, and a non-numeric value throws NumberFormatException from
	 * parseInt.
	 */
	private String getSelectionLabelName(SEWizardModel wizardModel) {
	String strConfigType = (String) wizardModel.getValue("CreatePool_ConfigType");
	Trace.verbose(this,"getSelectionLabelName","Config Type is : " + strConfigType);
	 String labelStr = "se6x20ui.wizards.pool.CreatePoolSummaryPage.CapacityLabel";

	if (null == strConfigType)
		return labelStr;

	int iType = Integer.parseInt(strConfigType);

	if (iType == 1) {
		labelStr = "se6x20ui.wizards.pool.CreatePoolSummaryPage.TraysLabel";
	} else if (iType == 2) {
		labelStr = "se6x20ui.wizards.pool.CreatePoolSummaryPage.VdisksLabel";
	} else if (iType == 3) {
		labelStr = "se6x20ui.wizards.pool.CreatePoolSummaryPage.CapacityLabel";
	} else {
		// Side effect for unrecognised types: the summary shows a zero selection and the
		// no-storage message instead of real data.
		CCStaticTextField child = (CCStaticTextField) getChild(
			CHILD_SELECTION_FIELD);
		child.setValue("0");
		child = (CCStaticTextField) getChild(
			CHILD_CONFIG_FIELD);
		child.setValue("se6x20ui.wizards.pool.CreatePoolSummaryPage.NoStorageText");
	}

        return labelStr;
    }

}
