/*
 * Builds the profile page of the Create Pool wizard, structured like the storage domain page but
 * with a profiles summary view. The constructor declares the summary container and a hidden field
 * holding a localized prompt, and createChild builds them by name. On each display, unless
 * RELOAD_DATA is an explicit false, beginDisplay hands the wizard's default model to the summary
 * view and then asks it to populate its data. This keeps wizard state available to the view before
 * it loads.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfilesSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import javax.servlet.http.HttpSession;

/**
 * CreatePoolPage3View is the view class for the profile page of the
 * Create Pool wizard.
 */
public class CreatePoolPage3View extends RequestHandlingViewBase
    implements CCWizardPage {

    //--------------------------------------------------------------------------
    // Constants

    public static final String PAGE_NAME = "CreatePoolPage3View";
    /**
     * Must match the name used in registerChildren, createChild and the lookup in beginDisplay.
     */
    public static final String CHILD_CONTAINER_VIEW = "ProfilesSummaryView";
    /**
     * Passed to the profiles view as the name of its action table.
     */
    public static final String CHILD_ACTION_TABLE   = "ProfilesSummaryTable";
    /**
     * Hidden field whose value is the localized profile prompt resolved in createChild.
     */
    public static final String PROFILE_CHECK_PROMPT = "ProfileCheckPrompt";


    //--------------------------------------------------------------------------
    // Constructors

    public CreatePoolPage3View(View parent, Model model) {
        // Uses PAGE_NAME as the default view name.
        this (parent, model, PAGE_NAME);
    }

    public CreatePoolPage3View(View parent, Model model, String name) {
        super(parent, name);
        // The model stored here is read back in beginDisplay and cast to SEWizardModel, so callers
        // must pass that type.
        setDefaultModel(model);
        registerChildren();
    }

    //--------------------------------------------------------------------------
    // Child Views


    protected void registerChildren() {
        registerChild(CHILD_CONTAINER_VIEW, ProfilesSummaryView.class);
        registerChild(PROFILE_CHECK_PROMPT, CCHiddenField.class);

    }

    protected View createChild(String name) {

        if (name.equals(CHILD_CONTAINER_VIEW)) {

            // Resource path of the XML that describes this table's layout.
            String    xmlFile = "/jsp/wizards/pool/ProfilesSummaryTable.xml";
            ProfilesSummaryView child = new ProfilesSummaryView (this, name,
                        CHILD_ACTION_TABLE,
                        xmlFile);

            return child;
        } else if (name.equals(PROFILE_CHECK_PROMPT)) {
	    // The prompt text is read from the resource bundle once, when the child is created.
	    return new CCHiddenField(this,
			name,
			UIUtil.getBUIString("se6x20ui.wizards.pool.CreatePoolPage3.ProfileCheckPrompt"));

        }
        else {
            // Thrown for any name not declared in registerChildren.
            throw new IllegalArgumentException(
                "CreatePoolPage3View : Invalid child name [" + name + "]" );
        }
    }


    //--------------------------------------------------------------------------
    // Page lifecycle methods

    public String getPageletUrl() {
        return "/jsp/wizards/pool/CreatePoolPage3.jsp";
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
	Trace.methodBegin(this, "beginDisplay");

        // Call the super
        super.beginDisplay(event);

        // Check to see if we should be reloading data for
	// the existing Summary View
	HttpSession session = getSession();
	// An unset attribute gives null and leads to a reload; a stored value of another type would
	// throw ClassCastException here.
	Boolean reload = (Boolean)session.getAttribute("RELOAD_DATA");
	// Only an explicit false skips repopulating, so an absent attribute or true refreshes the
	// table.
	if (reload != null && reload == false) {
		Trace.verbose(this, "beginDisplay", "Do not load data");
		return;
	}


	// Get a reference to the View object
	Trace.verbose(this, "beginDisplay", "Before calling getchild for containerview");
	ProfilesSummaryView view = (ProfilesSummaryView)getChild (CHILD_CONTAINER_VIEW);
	Trace.verbose(this, "beginDisplay", "After calling getchild for containerview");

	// Throws ClassCastException if the view was constructed with a model that is not an
	// SEWizardModel.
	SEWizardModel wizardModel = (SEWizardModel)getDefaultModel();

	// Populate the summary table data
	if (view == null) {
	    Trace.error(this, "beginDisplay", "View is null");
	} else {
	    try {
		// The wizard model is set before populateData, so the view has it in hand when loading its
		// rows.
		view.setCreatePoolWizardModel(wizardModel);
		view.populateData();
	    } catch (ConfigMgmtException cex) {
		// The error is logged and display continues without rethrowing.
		Trace.error(this, "beginDisplay", cex);
	    }
	}
    }


}
