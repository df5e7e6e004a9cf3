/*
 * Container view for the external storage summary table and for the Add External Storage wizard
 * launched from it. The constructor builds one ExternalStorageSummaryModel and shares it with the
 * action table and its tiled view, which are created on demand in createChild. The page's view
 * bean calls populateData to fill the model, and beginDisplay copies the wizard model and
 * implementation keys into the parent page session. Opening the wizard collects the HiddenKey
 * values of the selected rows and stores them in the wizard model's context. When the wizard
 * finishes, it posts to the forward command field, whose handler processes the wizard transaction
 * and redisplays the parent page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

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
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.AddExtStorageImpl;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.LinkedList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * Top Level Summary View Class
 */
public class ExternalStorageSummaryView extends SEWizardContainerView {

    /**
     * Created once per view in the constructor and passed to the table and the tiled view, so all
     * three work with the same rows and row index.
     */
    private ExternalStorageSummaryModel actionTableModel = null;

    private static final String CHILD_TILED_VIEW =
        "ExternalStorageSummaryTiledView";

    // wizard model for Add External Storage
    private static SEWizardModel wizardModel = null;

    /**
     * Child name of the wizard window; it is not registered in registerChildren, but createChild
     * still builds it on request.
     */
    private static final String CHILD_ADDEXTSTORAGE_WIZARD =
        "AddExtStorageWizard";
    /**
     * Command field that the wizard targets when it finishes; JATO sends its requests to
     * handleAddExtStorageForwardToViewbeanRequest.
     */
    private static final String CHILD_ADDEXTSTORAGE_FORWARD_CHILD =
        "AddExtStorageForwardToViewbean";

    /**
     * Filled lazily by whichever of getAddExtStorageWizardWindowModel,
     * setWizardPageSessionAttributes or the wizard handler runs first, then reused for the rest of
     * this view's life.
     */
    private String addExtStorageWizardImplKey = null;
    private String addExtStorageWizardModelKey = null;
    private SEWizardModel addExtStorageWizardModel = null;

    // Table name
    private static final String DEFAULT_TABLE_NAME =
        "ExternalStorageSummaryTable";

    /**
     * Constructor using the default XML model file
     * @param name String
     */
    public ExternalStorageSummaryView(View parent, String name) {
        // Delegates to the three-argument constructor with the default table XML.
        this(parent, name, ExternalStorageSummaryModel.DEFAULT_XML);
    }

    /**
     * Constructor allowing parents to pass the XML model file
     * @param name String
     */
    public ExternalStorageSummaryView(View parent,
        String name, String xmlFile) {
            // Delegates to the full constructor with the default table name.
            this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    /**
     * Constructor taking the table name and the XML model file.
     * @param parent parent of this view
     * @param name name of the view
     * @param tableName the name of the table
     * @param xmlFile for the underlying model of the table
     */
    public ExternalStorageSummaryView(
        View parent,
        String name, String tableName, String xmlFile) {

            super(parent, name);
            // The table name must be set before registerChildren runs, since the table is
            // registered and later created under this name.
            this.CHILD_ACTION_TABLE = tableName;
            // The model has to exist before registerChildren, which hands it to the superclass.
            actionTableModel = new ExternalStorageSummaryModel(xmlFile);

            registerChildren();
    }


    public void registerChildren() {
            // Class objects are looked up by name on first use and kept in static fields, so later
            // views skip the lookup.
            registerChild(CHILD_TILED_VIEW,
                          externalStorageSummaryTiledViewClass == null
                               ?
                          (externalStorageSummaryTiledViewClass =
                              loadClass("com.sun.netstorage."
                                        + "array.mgmt.cfg."
                                        + "bui.reports."
                                        + "ExternalStorageSummaryTiledView"))
                          :
                               externalStorageSummaryTiledViewClass);
            registerChild(
                              CHILD_ADDEXTSTORAGE_FORWARD_CHILD,
                              basicCommandFieldClass == null
                                        ?
                              (basicCommandFieldClass =
                                   loadClass("com.iplanet.jato.view.BasicCommandField"))
                                        :
                                   basicCommandFieldClass);
        // The superclass registers its own children, including the action table, against the
        // shared model.
        super.registerChildren(actionTableModel);
    }

    public View createChild(String name) {
        // A plain command field with no extra setup; its value only matters as the wizard's
        // forward target.
        if (name.equals(CHILD_ADDEXTSTORAGE_FORWARD_CHILD)) {
            BasicCommandField child = new BasicCommandField(this, name);
            return child;
        } else if (name.equals(CHILD_ADDEXTSTORAGE_WIZARD)) {
            // Building the window model also fills the wizard model and implementation keys if
            // they are still null.
            CCWizardWindowModel wizardModel = getAddExtStorageWizardWindowModel();
            CCWizardWindow child =
                new CCWizardWindow(this, wizardModel, name,
                    "se6x20ui.wizards.pool.AddExternalStorage.buttonLabel");
            // Restricting wizard to only 'storage' user.
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo)
                session.getAttribute("UserInfo");
            // The wizard button is disabled for any logged-in user whose name is not "storage";
            // when the session has no UserInfo attribute it stays enabled.
            if ((aui != null) && (!aui.username.equals("storage"))) {
                child.setDisabled(true);
            }
            return child;
        } else if (name.equals(CHILD_TILED_VIEW)) {
            // The tiled view handles the row links and moves the shared model to the clicked row.
            ExternalStorageSummaryTiledView child =
                new ExternalStorageSummaryTiledView(this, actionTableModel, name);
            return child;
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            // The superclass builds the table; it is then bound to the tiled view, which getChild
            // creates through the tiled-view branch above.
            CCActionTable table =
                (CCActionTable)super.createChild(actionTableModel, name);
            table.setTiledView(
                (ContainerView)getChild(getChildTiledViewName()));
            return table;
        }
        // Any other name is passed to the superclass together with the table model.
        return super.createChild(actionTableModel, name);
    }

    /**
     * Load some default settings when we start displaying
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException
    {
        // The superclass display work runs first, then the wizard keys are stored for the wizard
        // windows.
        super.beginDisplay(event);
        setWizardPageSessionAttributes();
    }

    public void populateData() throws ConfigMgmtException, ItemNotFoundException {
        // A new filter with no values added; initModelRows may still replace it with the domain
        // quick filter.
        ContextFilter filter = new ContextFilter(0);
        populateData(filter);
    }

    public void populateData(ContextFilter filter) throws ConfigMgmtException, ItemNotFoundException {
        // Populate the model with data fron the back end.
        actionTableModel.initModelRows(filter);
    }


    public void handleAddExtStorageWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
            // The selection is read first so the wizard receives the keys of the rows the user
            // checked before the page is redisplayed.
            LinkedList extLunKeys = getSelectedExternalStorageKeys();
            if (addExtStorageWizardModel == null) {
                addExtStorageWizardModel =
                    getWizardModelInstance(
                        "AddExtStorageWizard_ModelName");
            }
            // The wizard reads the list of HiddenKey strings from its context under this name; an
            // empty list means no rows were selected or the table state could not be restored.
            addExtStorageWizardModel.setDefaultContextValue(
                "WIZARD_MULTIPLE_EXTLUN_KEYS", extLunKeys);
            // redisplay the parent page
            this.getParentViewBean().forwardTo(this.getRequestContext());

    }

    /**
     *
     * @param event RequestInvocationEvent
     * @throws ServletException
     * @throws IOException
     */
    public void handleAddExtStorageForwardToViewbeanRequest(
        RequestInvocationEvent event)
        throws ServletException, IOException
    {
            // A fresh lookup of the wizard model instance is used here instead of the cached
            // field.
            SEWizardModel model =
                getWizardModelInstance(
                    "AddExtStorageWizard_ModelName");

            processWizardTransaction(model);
            // redisplay the parent page
            this.getParentViewBean().forwardTo(this.getRequestContext());

    }

    private CCWizardWindowModel getAddExtStorageWizardWindowModel() {
         if (addExtStorageWizardModelKey == null)
            addExtStorageWizardModelKey =
                getWizardModelKey(
                    "AddExtStorageWizard_ModelName");

        if (addExtStorageWizardImplKey == null)
            addExtStorageWizardImplKey =
                getWizardImplKey(
                    "AddExtStorageWizard_ImplName");

        // The qualified name of the forward command field tells the wizard where to post when it
        // completes.
        String fwdViewBeanName = getQualifiedName()
            + "." + CHILD_ADDEXTSTORAGE_FORWARD_CHILD;
        return AddExtStorageImpl.getWizardWindowModel(fwdViewBeanName,
                                             addExtStorageWizardImplKey,
                                             addExtStorageWizardModelKey);

    }

    /**
     * This method stores the wizard model and implementation keys as page
     * session attributes of the parent view bean so they can be used by
     * the wizard windows
     */
    private void setWizardPageSessionAttributes() {
        // Same lazy key lookup as in getAddExtStorageWizardWindowModel; both methods check for
        // null, so the order in which they run does not matter.
        if (addExtStorageWizardModelKey == null)
            addExtStorageWizardModelKey =
                getWizardModelKey(
                    "AddExtStorageWizard_ModelName");

        if (addExtStorageWizardImplKey == null)
            addExtStorageWizardImplKey =
                getWizardImplKey(
                    "AddExtStorageWizard_ImplName");

        if (addExtStorageWizardModel == null)
            addExtStorageWizardModel =
                getWizardModelInstance(
                    "AddExtStorageWizard_ModelName");

        // Store attributes in parent view bean
        ViewBean parent = this.getParentViewBean();
        // The keys are stored in the parent page session under the same names used to look them
        // up, so later requests can find the wizard state.
        parent.setPageSessionAttribute(
            "AddExtStorageWizard_ModelName",
            addExtStorageWizardModelKey);
        parent.setPageSessionAttribute(
            "AddExtStorageWizard_ImplName",
            addExtStorageWizardImplKey);

    }

    /**
     * retrieves the keys for all the selected external storage rows to be
     * presented to the Add External Storage Wizard window
     * for processing
     * @return LinkedList of external storage keys
     */
    private LinkedList getSelectedExternalStorageKeys() {

        LinkedList externalStorageKeys = new LinkedList();
        // getChild returns the table registered under CHILD_ACTION_TABLE, whose model is the
        // shared actionTableModel.
        CCActionTable child = (CCActionTable)getChild(CHILD_ACTION_TABLE);

        try {
            // Restoring the table state loads the checkbox selections from the submitted request
            // into the model; without it getSelectedRows would not reflect the user's choices.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(
                this,
                "getSelectedExternalStorageKeys" + mex.getMessage(),
                mex);

            // When restoring fails, the error is logged and an empty list is returned instead of
            // throwing.
            return externalStorageKeys;
        }
        ExternalStorageSummaryModel model =
            (ExternalStorageSummaryModel) child.getModel();
        Integer[] selectedRows = model.getSelectedRows();
        Trace.verbose(this, "getSelectedExternalStorageKeys",
            "[" + selectedRows.length + "] rows were selected");
        // With no rows selected the empty list is returned at once.
        if (selectedRows.length <= 0)
            return externalStorageKeys;
        for (int i = 0; i < selectedRows.length; i++) {
            int row = selectedRows[i].intValue();
            // Each selected row is made current before its hidden key is read; for example, if
            // rows 0 and 2 are checked, the list holds their two HiddenKey strings in that order.
            model.setRowIndex(row);
            String externalKey = (String)model.getValue(
                ExternalStorageSummaryModel.CHILD_HIDDENKEY);
            Trace.verbose(
                this,
                "getSelectedExternalStorageKeys",
                "selected ExternalKey is : " + externalKey);
            externalStorageKeys.add(externalKey);
            // Marking the row selected again keeps its checkbox ticked when the page is
            // redisplayed.
            model.setRowSelected(true);
        }
        return externalStorageKeys;
    }


    // returns the chilren tiled view name
    protected String getChildTiledViewName() {
        // Used by createChild to find the tiled view bound to the table.
        return CHILD_TILED_VIEW;
    }

    // Cached class objects of the registered children

    static Class externalStorageSummaryTiledViewClass;
    static Class basicCommandFieldClass;

    /**
     * A missing class becomes NoClassDefFoundError, an Error, so the registration code needs no
     * checked exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
