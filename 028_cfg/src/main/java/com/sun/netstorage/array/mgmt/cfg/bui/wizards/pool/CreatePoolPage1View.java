/*
 * Builds the storage domain page of the Create Pool wizard as a JATO container view. The
 * constructor sets the wizard model and declares two children by name and type: a summary
 * container view and a hidden field. createChild builds each child when it is first requested, and
 * throws for any other name. On each display, beginDisplay refills the summary table unless the
 * session attribute RELOAD_DATA holds an explicit false.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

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

import javax.servlet.http.HttpSession;

/**
 * CreatePoolPage1View is the view class for the storage domain page of the
 * Create Pool wizard.
 */
public class CreatePoolPage1View extends RequestHandlingViewBase
    implements CCWizardPage {

    //--------------------------------------------------------------------------
    // Constants

    public static final String PAGE_NAME = "CreatePoolPage1View";
    /**
     * Registered, looked up in beginDisplay and matched in createChild under this same name, so
     * all three uses must agree.
     */
    public static final String CHILD_CONTAINER_VIEW = "SVSDSummaryView";
    /**
     * Passed to the summary view as the name of its action table, separate from the container's
     * own child name.
     */
    public static final String CHILD_ACTION_TABLE = "SVSDSummaryTable";
    public static final String DOMAIN_CHECK_PROMPT    = "DomainCheckPrompt";


    //--------------------------------------------------------------------------
    // Constructors

    public CreatePoolPage1View(View parent, Model model) {
        // Delegates with PAGE_NAME, so the view takes its standard name unless a caller supplies
        // another.
        this (parent, model, PAGE_NAME);
    }

    public CreatePoolPage1View(View parent, Model model, String name) {
        super(parent, name);
        // Makes the wizard model the default model for this view before the children are declared.
        setDefaultModel(model);
        registerChildren();
    }

    //--------------------------------------------------------------------------
    // Child Views


    protected void registerChildren() {
        // Registration only records each name and its class; instances come from createChild when
        // first needed.
        registerChild(CHILD_CONTAINER_VIEW, SVSDSummaryView.class);
        registerChild(DOMAIN_CHECK_PROMPT, CCHiddenField.class);

    }

    protected View createChild(String name) {

        // Names are compared exactly, and any name other than the two registered ones falls
        // through to the exception.
        if (name.equals(CHILD_CONTAINER_VIEW)) {

            String    xmlFile = "/jsp/wizards/pool/StorageDomainsSummaryTable.xml";
            SVSDSummaryView child = new SVSDSummaryView (this, name,
                        CHILD_ACTION_TABLE,
                        xmlFile);

            return child;
        } else if (name.equals(DOMAIN_CHECK_PROMPT)) {
	    // The hidden field's value is the localized string looked up once, when this child is
	    // created.
	    return new CCHiddenField(this,
			name,
			UIUtil.getBUIString("se6x20ui.wizards.pool.CreatePoolPage1.DomainCheckPrompt"));
        }
        else {
            // Reached only when a requested name has no branch here, which means it is out of step
            // with registerChildren.
            throw new IllegalArgumentException(
                "CreatePoolPage1View : Invalid child name [" + name + "]" );
        }
    }


    //--------------------------------------------------------------------------
    // Page lifecycle methods

    public String getPageletUrl() {
        return "/jsp/wizards/pool/CreatePoolPage1.jsp";
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
	Trace.methodBegin(this, "beginDisplay");

        // Call the super
        super.beginDisplay(event);

        // Check to see if we should be reloading data for
	// the existing Summary View
	HttpSession session = getSession();
	// An unset attribute gives null, which leads to a reload; a stored value of another type would
	// fail this cast with ClassCastException.
	Boolean reload = (Boolean)session.getAttribute("RELOAD_DATA");
	// Only an explicit Boolean false skips the reload; for example, null or true both go on to
	// populateData.
	if (reload != null && reload == false) {
		Trace.verbose(this, "beginDisplay", "Do not load data");
		return;
	}

	// Get a reference to the View object
	Trace.verbose(this, "beginDisplay", "Before calling getchild for containerview");
	// In JATO, getChild builds the child through createChild on first use and returns that same
	// instance afterwards.
	SVSDSummaryView view = (SVSDSummaryView)getChild (CHILD_CONTAINER_VIEW);
	Trace.verbose(this, "beginDisplay", "After calling getchild for containerview");

	// Populate the summary table data
	if (view == null) {
	    Trace.error(this, "beginDisplay", "View is null");
	} else {
	    try {
		// A ConfigMgmtException is logged and swallowed, so the page still renders, with whatever
		// the table held before.
		view.populateData();
	    } catch (ConfigMgmtException cex) {
		Trace.error(this, "beginDisplay", cex);
	    }
	}
    }


}
