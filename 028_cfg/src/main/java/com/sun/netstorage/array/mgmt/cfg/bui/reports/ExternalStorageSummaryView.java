package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.AddExtStorageImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This is the container view for the External Storage Summary page.
 */

public class ExternalStorageSummaryView extends SEWizardContainerView {

    /**
     * Private variables below
     */
    private ExternalStorageSummaryModel actionTableModel = null;
    private static final String CHILD_TILED_VIEW = "ExternalStorageSummaryTiledView";
    /**
     * Rescan button
     */
    private static final String CHILD_RESCAN_BUTTON    = "RescanButton";

    /** Set up the wizard implementation object and the model */
    // single static wizard model object
    // for implementation details see
    // com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.AddExtStorageImpl
    private static SEWizardModel wizardModel = null;
    private static final String CHILD_ADDEXTSTORAGE_WIZARD =
        "AddExtStorageWizard";
    private static final String CHILD_ADDEXTSTORAGE_FORWARD_CHILD =
	"AddExtStorageForwardToViewbean";
    private String addExtStorageWizardImplKey = null;
    private String addExtStorageWizardModelKey = null;
    private SEWizardModel addExtStorageWizardModel = null;


    private static final String DEFAULT_TABLE_NAME =
        "ExternalStorageSummaryTable";
    private static final String DEFAULT_XML =
        "/jsp/reports/ExternalStorageSummaryTable.xml";


    /**
     * Constructor
     *
     * @param parent         The ViewBean of which this view is a child.
     * @param name           The name of this view.
     */
    public ExternalStorageSummaryView(View parent, String name) {
        this(parent, name, DEFAULT_XML);
    }

    /**
     * Constructor
     *
     * @param parent         The ViewBean of which this view is a child.
     * @param name           The name of this view.
     */
    public ExternalStorageSummaryView(View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    /**
     * Constructor
     *
     * @param parent         The ViewBean of which this view is a child.
     * @param name           The name of this view.
     * @param tableName      The tablename to initialize the models in ContainerView
     * @param xmlFile        Filename of model.
     */
    public ExternalStorageSummaryView(View parent, String name,
        String tableName, String xmlFile) {

        super(parent, name, tableName, xmlFile);

        // This model is separate from the one the superclass builds; data is loaded into it by
        // populateData, while the table children are created against getEnt1TableModel.
        actionTableModel = new ExternalStorageSummaryModel(xmlFile);

        registerChildren();
    }

    /**
     * Constructor
     *
     * @param parent         The ViewBean of which this view is a child.
     * @param name           The name of this view.
     * @param tableName      The tablename to initialize the models in ContainerView
     * @param xmlFile        Filename of model.
     * @param selections     External storage selected by the user.
     */
    public ExternalStorageSummaryView(View parent, String name,
        String tableName, String xmlFile, LinkedList selections) {

        super(parent, name, tableName, xmlFile);

        // With a selection list the model shows those disks only and never queries the backend.
        actionTableModel = new ExternalStorageSummaryModel(xmlFile, selections);

        registerChildren();
    }


    /**
     * Register the children used by this class.
     */
    public void registerChildren() {
        registerChild(CHILD_TILED_VIEW, externalStorageSummaryTiledViewClass == null ? (externalStorageSummaryTiledViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ExternalStorageSummaryTiledView")) : externalStorageSummaryTiledViewClass);

        registerChild(CHILD_ADDEXTSTORAGE_FORWARD_CHILD, basicCommandFieldClass == null ? (basicCommandFieldClass = loadClass("com.iplanet.jato.view.BasicCommandField")) : basicCommandFieldClass);

        // Register all child children in models.
        registerChildren(actionTableModel);
    }


    /**
     * Create the children in this view. For Tiled View, we have to
     * route "ExternalStorageSummaryModel.CHILD_HREF" to the
     * ActionTiledView instead of ActionTable.
     *
     */
    public View createChild(String name) {

        if (name.equals(CHILD_ADDEXTSTORAGE_FORWARD_CHILD)) {
            BasicCommandField child = new BasicCommandField(this, name);
            return child;

        } else if (name.equals(CHILD_ADDEXTSTORAGE_WIZARD)) {
            CCWizardWindowModel wizardModel =
                    getAddExtStorageWizardWindowModel();
            CCWizardWindow child = new CCWizardWindow(this, wizardModel,
                        name,
                        "se6x20ui.wizards.pool.AddExternalStorage.buttonLabel");
            return child;

            // Handle creating our own Tiled View...
        } else if (name.equals(CHILD_TILED_VIEW)) {
            ExternalStorageSummaryTiledView child = new ExternalStorageSummaryTiledView(this,
                                            getEnt1TableModel(), name);
            return child;
        } else if (name.equals(childActionTable)) {
            CCActionTable table = (CCActionTable) super.createChild(getEnt1TableModel(),
                                                 name);
            // The action table renders its rows through the custom tiled view so link clicks reach
            // handleHrefRequest; the tiled view child is created on demand here.
            table.setTiledView((ContainerView) getChild(getChildTiledViewName()));
            return table;
        } else
            return super.createChild(getEnt1TableModel(), name);
    }


    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        super.beginDisplay(event);
        // The wizard keys must be in page session before rendering so the wizard window and later
        // requests can find the same wizard model and implementation.
        setWizardPageSessionAttributes();
    }


    /**
     * Retrieves data from ExternalStorageSummaryModel and populates the table
     * @throws ConfigMgmtException
     */
    public void populateData()
        throws ConfigMgmtException, ItemNotFoundException {

        // A filter with no values is passed, so the model lists all summary data unless a domain
        // quick filter replaces it.
        ContextFilter filter = new ContextFilter(0);

        populateData(filter);
    }


    /**
     * Retrieves data from ExternalStorageSummaryModel and populates the table
     * @throws ConfigMgmtException
     */
    public void populateData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {
        actionTableModel.initModelRows(filter);
    }


    /**
     * Handles the user clicking the 'Add External Storage' button.
     */
    public void handleAddExtStorageWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

	// add the external Key to the defaultContext
	LinkedList extLunKeys = getSelectedExternalStorageKeys();

	// The wizard model is fetched lazily because this handler can run on a request where
	// beginDisplay did not set it.
	if (addExtStorageWizardModel == null) {
	    addExtStorageWizardModel = getWizardModelInstance(
		"AddExtStorageWizard_ModelName");
	}
	// The selected disk keys go into the wizard's default context, where the wizard reads them
	// under this name; an empty list is stored when nothing was selected.
	addExtStorageWizardModel.setDefaultContextValue(
		"WIZARD_MULTIPLE_EXTLUN_KEYS", extLunKeys);

	// cause the wizard window decorator to show up
	getParentViewBean().forwardTo(getRequestContext());
    }


    /**
     * Handles returning from the wizard and processing the transaction.
     */
    public void handleAddExtStorageForwardToViewbeanRequest(
	RequestInvocationEvent event)
	throws ServletException, IOException {

	// Runs on return from the wizard, committing the collected wizard data before the page is
	// redisplayed.
	processWizardTransaction(getWizardModelInstance(
	    "AddExtStorageWizard_ModelName"));

	getParentViewBean().forwardTo(getRequestContext());
    }


    /**
     * Handles the user clicking the 'Rescan devices' button.
     */
    public void handleRescanButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException {

	Trace.methodBegin(this, "handleRescanButtonRequest");

        SEViewBeanBase vb = (SEViewBeanBase)getParentViewBean();
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

        // Rescan uses the configuration context stored in the HTTP session; if the session has
        // none, init receives null.
        ManageVDisksEnt1Interface mgr = (ManageVDisksEnt1Interface)ManageVDisksFactory.getManager();

        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.getAttribute("ConfigContext");
        try {
            mgr.init(cfgctx, null);
            mgr.rescanStorage();
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleRescanButtonRequest", cex);
            SEAlertComponent.error(vb,
            	"se6920ui.reports.externalStorageSummary.rescan.failed", cex);

	    // On failure the error alert is shown and the method returns early so the success message
	    // is not added too.
	    vb.forwardTo(getRequestContext());
	    return;
        }

        String msgString = "se6920ui.reports.externalStorageSummary.rescan.success";
        Trace.verbose(this, "handleRescanButtonRequest", msgString);
        SEAlertComponent.info(vb, msgString, "se6920ui.reports.externalStorageSummary.rescan.refresh");

	vb.forwardTo(getRequestContext());
    }


    private CCWizardWindowModel getAddExtStorageWizardWindowModel() {
        if (addExtStorageWizardModelKey == null) {
            addExtStorageWizardModelKey =
                getWizardModelKey("AddExtStorageWizard_ModelName");
        }
        if (addExtStorageWizardImplKey == null) {
            addExtStorageWizardImplKey =
                getWizardImplKey("AddExtStorageWizard_ImplName");
        }
        // The wizard forwards back to the fully qualified name of the forward command child, for
        // example "Parent.View.AddExtStorageForwardToViewbean", which triggers
        // handleAddExtStorageForwardToViewbeanRequest.
        String fwdViewBeanName = new StringBuffer().
            append(getQualifiedName()).
            append(".").
            append(CHILD_ADDEXTSTORAGE_FORWARD_CHILD).toString();

        return AddExtStorageImpl.getWizardWindowModel(fwdViewBeanName,
                                             addExtStorageWizardImplKey,
                                             addExtStorageWizardModelKey);
    }


    /**
     * Each key is computed only once per view instance and reused across requests.
     */
    private void setWizardPageSessionAttributes() {
        if (addExtStorageWizardModelKey == null) {
            addExtStorageWizardModelKey =
                getWizardModelKey("AddExtStorageWizard_ModelName");
        }
        if (addExtStorageWizardImplKey == null) {
            addExtStorageWizardImplKey =
                getWizardImplKey("AddExtStorageWizard_ImplName");
        }
        if (addExtStorageWizardModel == null) {
            addExtStorageWizardModel =
                getWizardModelInstance("AddExtStorageWizard_ModelName");
        }

        ViewBean parent = getParentViewBean();
        parent.setPageSessionAttribute("AddExtStorageWizard_ModelName",
                                       addExtStorageWizardModelKey);
        parent.setPageSessionAttribute("AddExtStorageWizard_ImplName",
                                       addExtStorageWizardImplKey);
    }


    private LinkedList getSelectedExternalStorageKeys() {
	LinkedList externalStorageKeys = new LinkedList();

	CCActionTable child = (CCActionTable)getChild(childActionTable);
	try {
	    // restore the table state so the submitted selections are available
	    child.restoreStateData();
	} catch (ModelControlException mex) {
	    Trace.error(this, "getSelectedExternalStorageKeys" + mex.getMessage(), mex);
	    return externalStorageKeys;
	}
	ExternalStorageSummaryModel model =
		(ExternalStorageSummaryModel) child.getModel();
	Integer[] selectedRows = model.getSelectedRows();

	Trace.verbose(this, "getSelectedExternalStorageKeys",
		      "[" + selectedRows.length + "] rows were selected");

	// Nothing selected returns an empty list, not null, so the wizard always receives a list.
	if (selectedRows.length <= 0)
	    return externalStorageKeys;

	for (int i = 0; i < selectedRows.length; ++i) {
	    int row = selectedRows[i];
	    // The model is positioned on each selected row so the hidden key is read from that row,
	    // and the row is kept ticked when the page is redrawn.
	    model.setRowIndex(row);
	    String externalKey =
		(String)model.getValue(ExternalStorageSummaryModel.CHILD_HIDDENKEY);

	    Trace.verbose(this, "getSelectedExternalStorageKeys",
			"selected ExternalKey is : " + externalKey);
	    externalStorageKeys.add(externalKey);

	    // keep the row marked as selected
	    model.setRowSelected(true);
	}

	return externalStorageKeys;
    }

    public List getSummaryData(Scope scope, SearchFilter filter)
	throws ConfigMgmtException {
	// Always returns null; this view loads its rows through populateData instead.
	return null;
    }




    protected String getChildTiledViewName () { return CHILD_TILED_VIEW; }

    static Class externalStorageSummaryTiledViewClass;

    static Class basicCommandFieldClass;

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
