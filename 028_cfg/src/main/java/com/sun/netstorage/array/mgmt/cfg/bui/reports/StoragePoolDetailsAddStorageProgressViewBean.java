/*
 * Progress page shown while the T4 array list is gathered before the add-storage wizard opens, and
 * the page the wizard returns to when it closes. The constructor reads the session attribute "PP",
 * which the background gathering thread fills. beginDisplay then picks one of three progress
 * messages and a hiddenDone value from "PP" and from "AddStorageWizardRunning". Launching the
 * wizard sets that flag and redisplays this page. The wizard's forward target and the cancel
 * button both clear the shared session attributes, copy "CurPool" into the pool details page and
 * forward there.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.AddStorageImpl;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

public class StoragePoolDetailsAddStorageProgressViewBean
    extends SEWizardViewBeanBase {

    /**
     * Cached wizard model/impl keys, loaded on demand.
     */
    private String addStorageWizardImplKey = null;
    private String addStorageWizardModelKey = null;

    private SEWizardModel addStorageWizardModel = null;


    private static final String CHILD_ADDSTORAGE_WIZARD = "AddStorageWizard";
    /**
     * Command child named in the wizard's forward target; JATO dispatches a request on it to
     * handleAddStorageForwardToViewbeanRequest.
     */
    private static final String CHILD_ADDSTORAGE_FORWARD_CHILD =
        "AddStorageForwardToViewbean";

    /** Page name constants */
    private static final String PAGE_NAME = "StoragePoolDetailsAddStorageProgress";
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/StoragePoolDetailsAddStorageProgress.jsp";

    private static final String CHILD_PROGRESS_TEXT = "ProgressText";
    private static final String CHILD_PROGRESS_STATIC_TEXT = "ProgressStaticText";

    private CCPageTitleModel pageTitleModel = null;

    /** ID for tab name in left masthead (used in constructor) */
    private static final int TAB_NAME = 40;

    // Is the wizard still running: kept in the user's session now; no code here sets this flag
    public static boolean wizardIsRunning = false;

    /**
     * T4 list taken from session attribute "PP" at construction; null means the gathering thread
     * has not stored a list yet, or stored null after a failure.
     */
    private List t4List = null;

    /**
     * Constructor
     */
    public StoragePoolDetailsAddStorageProgressViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // The page title model must exist before registerChildren runs, because registerChildren
        // passes it to ReportsPageTitleUtil.
        createPageTitleModel();
        registerChildren();
        HttpSession session = RequestManager.getSession();
        // Read only once, so a page instance reflects the session as it was when constructed;
        // beginDisplay uses this cached value and does not reread the session.
        t4List = (List)session.getAttribute("PP");
    }

    protected void registerChildren() {
        super.registerChildren();
        registerChild(CHILD_PROGRESS_STATIC_TEXT, CCStaticTextField.class);
        registerChild(CHILD_PROGRESS_TEXT, CCStaticTextField.class);
        registerChild(CHILD_ADDSTORAGE_FORWARD_CHILD, BasicCommandField.class);
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    protected View createChild(String name) {
        // Children of the wizard base class are created first; the remaining names are matched
        // here, and any unmatched name throws IllegalArgumentException.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }

        Trace.verbose(this, "createChild",
                    " Child name is: " + name);
        if (name.equals(CHILD_PROGRESS_STATIC_TEXT)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            child.setValue("se6920ui.reports.storagePoolsSummary.progress.label");
            return child;
        } else if (name.equals("hiddenIP")) {
            return new  CCHiddenField(this, name, null);
        } else if (name.equals("hiddenDone")) {
            return new CCHiddenField(this, name, null);
        } else if (name.equals(CHILD_PROGRESS_TEXT)) {
            return new CCStaticTextField(this, name, null);
        } else if (name.equals(CHILD_ADDSTORAGE_FORWARD_CHILD)) {
            return new BasicCommandField(this, name);
        } else if (name.equals(CHILD_ADDSTORAGE_WIZARD)) {
			// The wizard window model's forward target is this page's AddStorageForwardToViewbean
			// command, so closing the wizard comes back to
			// handleAddStorageForwardToViewbeanRequest.
			CCWizardWindowModel wizardModel =
					getAddStorageWizardWindowModel();
	        CCWizardWindow child =
					new CCWizardWindow(this, wizardModel, name, "");
            return child;
        } else if (ReportsPageTitleUtil.isChildSupported(
                pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        }else {
            throw new IllegalArgumentException(
                "StoragePoolDetailsAddStorageViewBean : Invalid child name [" + name+"]");
        }
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);

        Trace.methodBegin(this, "beginDisplay");

 		UIUtil.getConfigContext();

         // Set page title

        setPageTitle("se6920ui.reports.storagePoolsSummary.progress",
                     "se6920ui.reports.storagePoolsSummary.progress");

        // Set local attributes, needed by child instances
        // of WizardViewBeans
        setWizardPageSessionAttributes();
        //
        // Get the IP address and store it in a hidden field
        //
        String ipAddress = UIUtil.getNetworkIpAddress();
        // The network IP address is rendered with the page in the hiddenIP field.
        CCHiddenField childIP = (CCHiddenField)getChild("hiddenIP");
        childIP.setValue(ipAddress);
        CCHiddenField childDone = (CCHiddenField)getChild("hiddenDone");
        CCStaticTextField child = (CCStaticTextField)getChild("ProgressText");
        // There are three states: with no list yet the text is the gather message; with a list and
        // the wizard launched it is the wait message and hiddenDone is 2; with a list and no
        // launch it is the launch message, hiddenDone is 1 and RELOAD_DATA is set to TRUE.
        if (t4List != null) {
            Trace.verbose(this, "beginDisplay", "Thread finished");
            if (getSession().getAttribute("AddStorageWizardRunning") != null) {
                child.setValue("se6920ui.reports.storagePoolsSummary.progress.wait");
                childDone.setValue("2");
            } else {
                childDone.setValue("1");
                child.setValue("se6920ui.reports.storagePoolsSummary.progress.launch");
                // RELOAD_DATA is removed again by both the forward handler and the cancel handler.
                getSession().setAttribute("RELOAD_DATA", Boolean.TRUE);
            }
        } else {
            Trace.verbose(this, "beginDisplay", " Thread still running");
            child.setValue("se6920ui.reports.storagePoolsSummary.progress.gather");
        }
    }

    /**
     * Reads the wizard's SETransaction from the wizard model. If the transaction ran any
     * operations, it posts an alert on the pool details page before forwarding there: an error
     * alert with the failure list, or an info alert with the summary. When there is no
     * transaction, only a trace is written.
     */
    public void handleAddStorageForwardToViewbeanRequest(RequestInvocationEvent event)
              throws ServletException, IOException {
        Trace.verbose(this, "handleAddStorageForwardToViewbeanRequest", " Attempting to forward back to the summary page");
        HttpSession session = RequestManager.getSession();

        SEViewBeanBase vb = (SEViewBeanBase)this.getViewBean
                    (StoragePoolDetailsViewBean.class);
        SEWizardModel model =
                getWizardModelInstance("AddStorageWizard_ModelName");
        SETransaction trans = (SETransaction)model.getValue(
            "WIZARD_TRANSACTION");
        if (trans == null) {
                Trace.error(this, "handleAddStorageForwardToViewbeanRequest",
                    "Transaction value is Null");
        } else {
            Trace.error(this, "handleAddStorageForwardToViewbeanRequest",
                    " Transaction value is not Null");
            if (trans.isAnyOperations()) {
                if (trans.isAnyFailure()) {
                    SEAlertComponent.error(vb, trans.getSummary(),
                        trans.getDelimitedFailureList());
                } else {
                    SEAlertComponent.info(vb, trans.getSummary(),"");
                }
            }
        }
        // Clears the shared session state so the next add-storage run starts with gathering again;
        // if "PP" were kept, a new progress page would read the old list and go straight to the
        // launch state.
        session.removeAttribute("PP");
        session.removeAttribute("PH");
        Collection key = (Collection)session.getAttribute("CurPool");
        session.removeAttribute("CurPool");
        // CurPool is copied into a new list in the details page's page session before the session
        // entry is removed, so the details page keeps the pool key.
        vb.setPageSessionAttribute("CurPool", new ArrayList(key));
        session.removeAttribute("RELOAD_DATA");
        session.removeAttribute("AddStorageWizardRunning");
        vb.forwardTo(getRequestContext());
	}

    /**
     * Sets this page's progress text to the cancel message and hiddenDone to 2. It then copies
     * CurPool to the details page, clears the session attributes used by the add-storage flow and
     * forwards to the pool details page.
     */
    public void handleCancelButtonRequest(RequestInvocationEvent event)
              throws ServletException, IOException {
        Trace.methodBegin(this, "handleCancelButtonRequest");
        HttpSession session = RequestManager.getSession();

        CCHiddenField childDone = (CCHiddenField)getChild("hiddenDone");
        childDone.setValue("2");
        CCStaticTextField child = (CCStaticTextField)getChild("ProgressText");
        child.setValue("se6920ui.reports.storagePoolsSummary.progress.cancel");

        ViewBean vb = this.getViewBean(StoragePoolDetailsViewBean.class);
        Collection key = (Collection)session.getAttribute("CurPool");
        vb.setPageSessionAttribute("CurPool", new ArrayList(key));
        session.removeAttribute("PP");
        session.removeAttribute("CurPool");
        session.removeAttribute("AddStorageWizardRunning");
        session.removeAttribute("RELOAD_DATA");
        vb.forwardTo(getRequestContext());
	}

    private CCPageTitleModel createPageTitleModel() {
        if (pageTitleModel == null) {
            pageTitleModel =
                PageTitleUtil.createModel(
                    "/jsp/reports/StoragePoolDetailsAddStorageProgressPageTitle.xml");
        }
        return pageTitleModel;
    }

    /**
     * Marks the wizard as running in the session and redisplays this page, so beginDisplay shows
     * the wait text with hiddenDone 2 once the list is present.
     */
    public void handleAddStorageWizardRequest
        (com.iplanet.jato.view.event.RequestInvocationEvent event)
        throws javax.servlet.ServletException, java.io.IOException {
        Trace.verbose(this, "handleAddStorageWizardRequest",
            "Refreshing the progress page while the wizard launches.");
        RequestManager.getSession().setAttribute("AddStorageWizardRunning", Boolean.TRUE);
        forwardTo(getRequestContext());
    }

	private CCWizardWindowModel getAddStorageWizardWindowModel() {

		//Load key for model & impl on demand
		if (addStorageWizardModelKey == null) {
			// Both keys are looked up here or in setWizardPageSessionAttributes, whichever runs
			// first; the null checks keep it to one lookup per page instance.
			addStorageWizardModelKey =
				getWizardModelKey("AddStorageWizard_ModelName");
		}
		if (addStorageWizardImplKey == null) {
			addStorageWizardImplKey =
				getWizardImplKey("AddStorageWizard_ImplName");
		}
		// The result is this page's qualified name followed by ".AddStorageForwardToViewbean",
		// which the wizard uses as its return target.
		String fwdViewBeanName =
			getQualifiedName() + "." +
			CHILD_ADDSTORAGE_FORWARD_CHILD;

		return AddStorageImpl.getWizardWindowModel(
			fwdViewBeanName, addStorageWizardImplKey, addStorageWizardModelKey);
	}

    /**
     * Store the wizard model/impl keys as page session attributes
     * of the parent view bean.
     */
    private void setWizardPageSessionAttributes() {
		// The same lazy lookup as in getAddStorageWizardWindowModel lets beginDisplay store the
		// keys even before the wizard child has been created.
		if (addStorageWizardModelKey == null) {
			addStorageWizardModelKey =
				getWizardModelKey("AddStorageWizard_ModelName");
		}
		if (addStorageWizardImplKey == null) {
			addStorageWizardImplKey =
				getWizardImplKey("AddStorageWizard_ImplName");
		}
		ViewBean parent = getParentViewBean();
		parent.setPageSessionAttribute(
			"AddStorageWizard_ModelName",addStorageWizardModelKey);
		parent.setPageSessionAttribute(
			"AddStorageWizard_ImplName",addStorageWizardImplKey);
    }

}
