package com.sun.netstorage.array.mgmt.cfg.bui.common;

import com.iplanet.jato.NavigationException;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CoreModel;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CoreViewBean;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCTextField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base for details pages built from a property sheet file. Subclasses supply the data, the
 * manager, the property file and the summary page; this class builds the sheet, its tables and the
 * additional info table, and handles back, reset, cancel, save and create requests.
 */
public abstract class SEPropsDetailsViewBean extends SEPropsViewBean {

    // Children
    public static final String CHILD_BREADCRUMB = "BreadCrumb";
    public static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";
    /**
     * This field is not final, so it can be reassigned; it is read once, when the additional info
     * table model is built in createPropertySheetModel, and only the first model built per
     * instance uses it.
     */
    public static String AI_TABLE = "/jsp/reports/AdditionalInfoTable.xml";
    public static final String CHILD_AI_HREF = "AIHref";
    public static final String CHILD_AI_TABLE = "AdditionalInfoTable";
    public static final String CHILD_COLUMN = "AITableCol";
    /**
     * Passing this as the count to addAIItem shows a "number not available" message in place of a
     * quantity.
     */
    public static final int SUBREPORT_COUNT_NOTAVAILABLE = -1;

    /**
     * Built lazily by createPropertySheetModel and kept for the life of the page; it stays null
     * when getPropFileName returns null.
     */
    private CCPropertySheetModel propertySheetModel = null;
    private static final String ATTRIBUTE_NAME = "name";

    // Additions for support of Create and Modification requests
    protected static final String CHILD_NAME_FIELD = "name";
    protected static final String CANCEL_BUTTON = "CancelButton";

    // Prefix for Wizard Model Constant
    protected static final String WIZARDMODEL_PREFIX = "WizardModel";
    // Prefix for Wizard Implementation object Constant
    protected static final String WIZARDIMPL_PREFIX = "WizardImpl";

    /**
     * Created together with the property sheet model; clearAITable and addAIItem do nothing while
     * it is null.
     */
    CCActionTableModel aiModel = null;

    /**
     * Holds only the model for the most recent table found in the property sheet; each earlier one
     * is still reachable through the sheet.
     */
    private CoreModel coreModel = null;
    /**
     * Names of the action tables found in the property sheet, in document order; created on the
     * first table found and never cleared, so it stays null when the sheet has no tables.
     */
    private java.util.List tableNames = null;
    public static final String DEFAULT_DETAILS_TABLE_DIR =
        "/jsp/details/tables/";

    /**
     * Default constructor
     */
    public SEPropsDetailsViewBean(
        String pageName,
        String defaultUrl,
        int tab
    ) {
        super(pageName, defaultUrl, tab);
    }

    /**
     * Indicates the view is about to be displayed by the model-view-control
     * architecture.
     *
     * @param event contains MVC information
     *
     * @exception ModelControlException if a model control exception occurs
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        // Order matters: super.beginDisplay runs first, then handleData and then
        // handleAdditionalInfoData, and the name field and cancel button are adjusted last, after
        // the data is in place.
        Trace.methodBegin(
            this,
            "beginDisplay"
        );

        super.beginDisplay(event);

        Trace.verbose(
            this,
            "beginDisplay",
            "handle data"
        );

        // this will be different for LogicalDetailsViewBean and
        // PhysicalDetailsViewBean.  It is assumed that the subclasses
        // will know what to do
        handleData();

        Trace.verbose(
            this,
            "beginDisplay",
            "handle additional info"
        );

        // allow the AI to be processed differently.
        // in most cases, they are processed the same way.
        handleAdditionalInfoData();

        Trace.verbose(
            this,
            "beginDisplay",
            "Done"
        );

        // Make sure that the name field is limited to 30 characters.
        if (isChildSupported(CHILD_NAME_FIELD) ||
            PropertySheetUtil.isChildSupported(
                createPropertySheetModel(),
                CHILD_NAME_FIELD
            )
        ) {
            View v = getChild(CHILD_NAME_FIELD);
            CCTextField name = null;

            // The child may be of a different view type under the same name; in that case the
            // length limit is skipped.
            if (v != null &&
                v instanceof CCTextField
            ) {
                name = (CCTextField)v;

                if (name != null) {
                    // Both the input limit and the display width are set to 30 characters.
                    name.setMaxLength(30);
                    name.setSize(30);
                }
            }
        }

        // Enable Cancel button
        if (isChildSupported(CANCEL_BUTTON) ||
            PropertySheetUtil.isChildSupported(
                createPropertySheetModel(),
                CANCEL_BUTTON

            )
        ) {
            View v = getChild(CANCEL_BUTTON);
            CCButton cancel = null;

            if (v != null &&
                v instanceof CCButton
            ) {
                cancel = (CCButton)v;

                if (cancel != null) {
                    cancel.setDisabled(false);
                }
            }
        }
    }


    public CCPropertySheetModel getPropertySheetModel() {
        return propertySheetModel;
    }

    /**
     * Populates the details data shown by this page; implemented in the
     * various subclasses.
     */
    protected abstract void handleData();

    /**
     * Additional information is generally attached to the object's details
     * because of "one to many" relationships.  That is, the object knows
     * how many "n" another way objects it points to.  This is intended to be
     * overridden in subclasses if it is something other than just how many.
     * <p>
     * Example:  You are looking at a physical array.  Additional information
     * could reveal how many logical arrays are associated with it.
     */
    protected abstract void handleAdditionalInfoData();

    /**
     * Always implement this: returns the manager the details of the
     * object are obtained from.
     */
    protected abstract
    ManagerInterface getManager(
        ConfigContext context,
        Scope scope,
        SearchFilter filter
    ) throws
        ConfigMgmtException;

    /**
     * Use this to easily get the name of the "pslet" that is used
     * for this particular details.
     */
    protected abstract String getPropFileName();

    /**
     * Implement this for the breadcrumbs "back to index" button.
     */
    protected abstract ViewBean getSummaryViewBean();

    /**
     * Handles the "back to summary" button which is in the breadcrumb
     *
     * @param event Request invocation event
     * @exception ServletException if a servlet exception occurs
     * @exception IOException if an I/O exception occurs
     */
    public void handleBackToIndexHrefRequest(
        RequestInvocationEvent event)
        throws ServletException, IOException
    {
        Trace.methodBegin(
            this,
            "handleBackToIndexHrefRequest"
        );
        // Navigation failures are traced and the current page is shown again; other throwables are
        // passed on as a servlet exception.
        try {
            ViewBean targetView =
                getSummaryViewBean();
            targetView.forwardTo(getRequestContext());
        } catch (Exception t) {
            Trace.error(
                this,
                "handleBackToIndexHrefRequest",
                t
            );
            forwardTo(getRequestContext());
        } catch (Throwable t) {
            // Errors other than exceptions are printed and rethrown as a servlet exception.
            t.printStackTrace();
            throw new ServletException(t);
        }
    }

    /**
     * Only traces the call; it does no navigation of its own.
     */
    public void handleAIHrefRequest(
        RequestInvocationEvent event)
        throws ServletException, IOException
    {
        Trace.methodBegin(
            this,
            "handleAIHrefRequest"
        );
    }

    public CCActionTableModel getAiModel() {
        return aiModel;
    }

    /**
     * Blanks the editable fields described by the property file and then shows the same page
     * again.
     */
    public void handleResetButtonRequest(
        RequestInvocationEvent event)
    {
        clearTextFields(getPropFileName());
        forwardTo(getRequestContext());
    }
    /**
     * Handles the "Reset" button
     *
     * @param event Request invocation event
     */
    public void handleDetailsResetButtonRequest(RequestInvocationEvent event)
    {
        forwardTo(getRequestContext());
    }

    /**
     * Leaves without saving and returns to the summary page given by the subclass.
     */
    public void handleCancelButtonRequest(RequestInvocationEvent rie) {
        ViewBean targetView = getSummaryViewBean();
        targetView.forwardTo(getRequestContext());
    }

    // delegates to the modify handler
    public void handleSaveButtonRequest(
        RequestInvocationEvent rie)
        throws ServletException, IOException
    {
        handleModifyOKButtonRequest(rie);
    }

    public void handleModifyOKButtonRequest(
        RequestInvocationEvent rie)
        throws ServletException, IOException
    {
        // The name traced is "handleSaveButtonRequest", because the save button is routed through
        // this method.
        String methodName = "handleSaveButtonRequest";
        ManagerInterface mgr = null;

        // Get Current Page instance
        ViewBean targetView = this;

        // Get the key values from our page session
        String key = (String)getPageSessionAttribute(
            getDetailsObjectKey()
        );

        // The page session holds the object key as a string; it is turned into a map for the
        // manager. If no key was stored, the conversion works on null.
        Map keyAsMap = Convert.keyAsStringToMap(key);

        try {
            // lets get the manager
            mgr =
                getManager(
                    getConfigContext(),
                    getScope(),
                    null
                );

            // Now call on the manager to modify
            Trace.verbose(
                this,
                methodName,
                "Calling modify on key: " + key
            );
            // The property values are read from the request fields that the property file
            // describes.
            mgr.modify(
                keyAsMap,
                populateProperties(getPropFileName())
            );

            // We know it worked, so let's set that into the page session
            setPageSessionAttribute(
                getDetailsObjectKey(),
                Convert.keyToString(keyAsMap)
            );
            SEAlertComponent.info(
                (CoreViewBean)targetView,
                "success",
                ""
            );

        } catch (ConfigMgmtException cme) {
            Trace.error(
                this,
                "handleModifyOKButtonRequest",
                cme
            );

            // On failure the error alert is added to this page; the page is shown again in both
            // the success and the failure case.
            handleErrors(
                (CoreViewBean)targetView,
                cme,
                "error.modification.failed"
            );
        }

        targetView.forwardTo(getRequestContext());
    }

    public void handleCreateOKButtonRequest(
        RequestInvocationEvent rie
    )
        throws ServletException, IOException
    {
        ConfigContext ctx = getConfigContext();

        try {

            // This fails with a ConfigMgmtException unless the subclass manager is a
            // LogicalObjectManagerInterface or the subclass overrides getLogicalObjectManager.
            LogicalObjectManagerInterface mgr =
                getLogicalObjectManager(
                    getConfigContext(),
                    getScope(),
                    null
                );
            Properties props =
                populateProperties(getPropFileName());

            mgr.create(props);

            // The new object's name goes into the HTTP session, not the page session, so the
            // summary page can read it after the forward.
            getRequestContext().getRequest().getSession().setAttribute(
                "create.success",
                props.getProperty("name")
            );

            // Go back to the summary page
            ViewBean vb = getSummaryViewBean();
            vb.forwardTo(getRequestContext());
            // On success, the return skips the fallback forward to the parent view bean at the
            // end.
            return;
        } catch (NavigationException ne) {
            // A failed forward to the summary page is only traced; control then falls through to
            // the parent forward.
            Trace.error(
                this,
                "handleCreateOKButtonRequest",
                ne
            );
            // Can't do anything about it
        } catch (ConfigMgmtException cme) {
            Trace.error(
                this,
                "handleCreateOKButtonRequest",
                cme
            );

            // After an error, the parent view bean is displayed again with the alert set here.
            handleErrors(this, cme, "error.creation.failed");
        }
        getParentViewBean().forwardTo(getRequestContext());
    }


    /**
     * This is responsible for registering Children in the MVC
     * world with their parents.
     * <p>
     * This is required.  It is mandatory so that
     * the system can make sure that the jsp pages can refer
     * to these "children" appropriately.  That is, if the jsp
     * page does <i>not</i> register a particular child, it will
     * fail <i>if</i> that page attempts to refer to it.  Although
     * the reverse is not necessarily true in our case, it is a
     * good idea to implement this whenever children are involved.
     *
     */
    protected void registerChildren() {
        // The property sheet children are registered from the same cached model that createChild
        // later uses, so both agree on which children exist.
        super.registerChildren();
        // The class objects are looked up once and cached in static fields; a missing class is
        // raised as NoClassDefFoundError.
        registerChild(
            CHILD_BACKTOINDEX_HREF,
            ccHrefClass == null ?
                ccHrefClass = classForName("com.sun.web.ui.view.html.CCHref") :
                    ccHrefClass
        );
        registerChild(
            CHILD_BREADCRUMB,
            ccBreadCrumbsClass == null ?
                ccBreadCrumbsClass =
                    classForName(
                        "com.sun.web.ui.view.breadcrumb.CCBreadCrumbs"
                    ) :
                ccBreadCrumbsClass
        );

        // register with the Page Title Model
        PageTitleUtil.registerChildren(
            this,
            createPageTitleModel()
        );

        CCPropertySheetModel model = createPropertySheetModel();

        // Pages with no property file register no property sheet children.
        if (model != null) {
            PropertySheetUtil.registerChildren(
                this,
                model
            );
        }

        Trace.verbose(
            this,
            "registerChildren",
            "Children registered"
        );
    }


    /**
     * This is responsible for deciding what "children" it can create.
     *
     * @param name of the child to create
     * @return true if the child is supported (createChild will work),
     * false if not
     */
    protected boolean isChildSupported(
            String name
    )
    {
        // Only the superclass and the back-to-index href are accepted here. The breadcrumb and the
        // property sheet children are not, so callers check the property sheet separately.
        if (super.isChildSupported(name)) {
            return super.isChildSupported(name);
        }

        if (name.equals(CHILD_BACKTOINDEX_HREF)) {
            return true;
        }

        return false;
    }

    /**
     * This is responsible for creating the supported children.
     * <p>
     * Either call super.createChild(name) or throw
     * new IllegalArgumentException(name) for a child that isn't
     * expected.  If you forget to provide for one, it doesn't
     * work properly.
     *
     * @param name of a supported child
     * @return new child
     */
    protected View createChild(
        String name
    ) {
        // children supported by the superclass are created there first,
        // then the breadcrumb, the property sheet children and the href
        if (super.isChildSupported(name)) {
            // Superclass children take priority, so a property sheet child with the same name is
            // never created here.
            return super.createChild(name);
        }
        if (name.equals(CHILD_BREADCRUMB)) {

            // The breadcrumb is created with an empty model name.
            CCBreadCrumbsModel model =
                new CCBreadCrumbsModel("");

            CCBreadCrumbs child =
                new CCBreadCrumbs(this, model,  name);

            return child;
        }
        else if (createPropertySheetModel() != null &&
            PropertySheetUtil.isChildSupported(
                createPropertySheetModel(),
                name
            )
        ) {
            Trace.verbose(
                this,
                "createChild",
                "Create child:" + name
            );

            View v =
                PropertySheetUtil.createChild(
                    this,
                    createPropertySheetModel(),
                    name
                );

            Trace.verbose(
                this,
                "createChild",
                "Done"
            );

            return v;
        }
        else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
            return new CCHref(this, name, null);
        }
        else
            throw new IllegalArgumentException("Invalid child name [" +name+"]");
    }

    protected CCPropertySheetModel createPropertySheetModel() {
        final String methodName = "createPropertySheetModel";

        // Runs once per instance. A second call returns the cached model even if the first build
        // stopped early at a table error.
        if (propertySheetModel == null) {
            String file = getPropFileName();
            if (file == null) {
                Trace.verbose(
                    this,
                    methodName,
                    "no property sheet"
                );
                return null;
            }

            Trace.verbose(
                this,
                methodName,
                "trying to create model from file:" + file
            );
            // The models attached below are looked up by the "name" attribute of each "cc" element
            // in the sheet document.
            propertySheetModel = PropertySheetUtil.createModel(file);


            Document doc = propertySheetModel.getDocument();
            Element root = doc.getDocumentElement();
            NodeList ccList = root.getElementsByTagName("cc");
            int size = ccList.getLength();
            for (int i = 0; i < size; i++) {

                Element el = (Element) ccList.item(i);

                String tc      = el.getAttribute("tagclass");
                String nameAttr = el.getAttribute("name");

                // The tag class is matched by substring, so any class name containing these text
                // pieces is matched.
                if (tc.indexOf("CCAddRemoveTag") >= 0) {
                    // Basic Add Remove model
                    Trace.verbose(
                        this,
                        methodName,
                        "AddRemove model detected - register"
                    );

                    CCAddRemoveModel addRemoveModel =
                        new CCAddRemoveModel();

                    String name = el.getAttribute("name");

                    propertySheetModel.setModel(name, addRemoveModel);
                }
                else if (
                    tc.indexOf("CCActionTableTag") >= 0 &&
                        !(CHILD_AI_TABLE.equals(nameAttr))
                    ) {
                    Trace.verbose(
                        this,
                        methodName,
                        "CCActionTableTag detected - get tables"
                    );

                    if (tableNames == null) {
                        tableNames = new ArrayList();
                    }

                    String name = el.getAttribute("name");
                    tableNames.add(name);

                    // The table definition file is built from the element name, for example
                    // "Disks" gives "/jsp/details/tables/Disks.xml".
                    coreModel = new CoreModel(getDetailsTableFile(name));

                    try
                    {
                        // The base getDetailsTableData always throws, so each table in the sheet
                        // needs a subclass override.
                        coreModel.initModelRows(getDetailsTableData(name));
                    }
                    catch(ConfigMgmtException ex)
                    {
                        Trace.error(
                            this,
                            methodName,
                            ex
                        );
                        handleErrors(
                            this,
                            ex,
                            "Failed to initialize core model"
                        );

                        // This returns before any later table is processed and before the
                        // additional info model is created, so aiModel stays null and the
                        // additional info calls do nothing.
                        return propertySheetModel;
                    }

                    coreModel.registerChildren(this);

                    // At this point propertySheetModel is already set, so this call returns the
                    // cached model instead of recursing.
                    createPropertySheetModel().setModel(
                        name,
                        coreModel
                    );
                }
            }
            // Assume we need AI support - out of the loop
            // go create our AI portion
            aiModel = new CCActionTableModel(
                RequestManager.getRequestContext().getServletContext(),
                AI_TABLE
            );
            // lets set some headers, hardcoded for this release
            initAIHeaders();
            propertySheetModel.setModel(
                CHILD_AI_TABLE,
                aiModel
            );
        }

        return propertySheetModel;
    }

    /**
     *  tableName is directly from the xml file
     * <table type="CCActionTable" name="NamedTableModel"
     *
     */
    protected String getDetailsTableFile(String tableName) {
        return DEFAULT_DETAILS_TABLE_DIR + tableName + ".xml";
    }

    /**
     *  tableName is directly from the xml file
     * <table type="CCActionTable" name="NamedTableModel"
     * NOTE Actually, it's from the wrapper so make sure
     * the two match
     */
    protected List getDetailsTableData(String tableName)
    throws ConfigMgmtException {
        // Pages whose property sheet has action tables must override this method.
        throw new
            ConfigMgmtException(
                "error.systemError",
                "Override getDetailsTableData(String tableName) to provide "+
                "data for your table!");
    }

    protected void clearAITable() {
        if (aiModel != null) {
            aiModel.clear();
        }
    }

    protected void addAIItem(String text, int numItems) {
        if (aiModel != null) {
            // Adds one row per call. The text is used both as the link value and as the label, and
            // the count goes in the second column.
            aiModel.appendRow();
            aiModel.setValue("AIHref", text);
            aiModel.setValue("Text0", text);
            if (numItems == SUBREPORT_COUNT_NOTAVAILABLE) {
                aiModel.setValue(
                    "Text1", "subreport.errornumbernotavailable"
                );
            }
            else {
                aiModel.setValue(
                    "Text1",
                    Integer.toString(numItems)
                );
            }
        }
    }



    /**
     * Returns the item that this Details page is currently showing
     * <p>
     * Stored in meta object where the key is equal to
     * getDetailsObjectKey();
     */
    protected CoreManagedObjectInterface getCurrentDetailsObject()
        throws ConfigMgmtException {
        final String methodName = "getCurrentDetailsObject";
        Trace.methodBegin(
            this,
            methodName
        );

        List data = new ArrayList();


        // Get the key values from our page session
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

        // The return value is not used; the call only makes sure a session exists.
        httprq.getSession();
        String hKey =
            (String)getPageSessionAttribute(
                getDetailsObjectKey()
            );

        Trace.verbose(
            this,
            methodName,
            "Getting details for key:" + hKey
        );
        // there is currently no state, just get it by key
        // from the manager
        if (hKey != null) {
            SearchFilter filter =
                new SearchFilter(
                    getSearchFilterKeyName(),
                    hKey
                );
            ManagerInterface mgr =
                getManager(
                    getConfigContext(),
                    getScope(),
                    filter
                );
            // The first matching item is returned; any further matches are ignored.
            data = mgr.getItemList();
            if (data != null &&
                data.size() > 0
            ) {
                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(
                        this,
                        methodName,
                        "Found " + data.size() +
                            " object(s) from key = " + hKey
                    );
                }
                // assume one of them
                return (CoreManagedObjectInterface)
                    data.get(0);
            }
        }
        else {
            Trace.verbose(
                this,
                methodName,
                "No details key stored in page session for key:" +
                getDetailsObjectKey()
            );
        }
        // When no object is found, a warning is set on the summary page, the request is forwarded
        // there and null is returned, so callers have to check for null.
        ViewBean vb = getSummaryViewBean();
        SEAlertComponent.warning(
            (CoreViewBean)vb,
            "general.caution",
            "item.not.found"
        );
        vb.forwardTo(getRequestContext());


        // no matching object was found
        return null;
    }

    protected String getDetailsObjectKey() {
        return "CurrentObjectKey";
    }

    /**
     * This needs to match the key property found in the XML and appropriate
     * for the DetailsView.
     */
    protected String getSearchFilterKeyName() {
        return "keyAsString";
    }

    // Throws if the manager doesn't extend the Logical Object Manager;
    // subclasses with such managers must override this
    protected LogicalObjectManagerInterface getLogicalObjectManager(
            ConfigContext context,
            Scope scope,
            SearchFilter filter
    ) throws ConfigMgmtException {
        ManagerInterface mgr =
                getManager(
                context,
                scope,
                filter
        );
        if (mgr instanceof LogicalObjectManagerInterface) {
            return (LogicalObjectManagerInterface)mgr;
        }
        throw new ConfigMgmtException(
            "NOT_IMPLEMENTED",
            "Subclasses must implement this method to use it " +
                "if Manager is not LogicalObjectManager"
        );
    }

    /**
     * Want to do something other than default error handling choices?
     * Override this.
     */
    protected void handleSaveErrors(CoreViewBean view, ConfigMgmtException cme) {
        handleErrors(view, cme, "error.modification.failed");
    }

    // lets add some additional information headers to this
    // just a few things to get the ball rolling.  obviously, these
    // can be made "getters" and "setters"
    private void initAIHeaders()  {
        if (aiModel != null) {
            aiModel.setActionValue("AITableCol0", "details.ai.type");
            aiModel.setActionValue("AITableCol1", "details.ai.qty");
        }
    }

    /**
     * The same key is returned for the same name for the life of the page session; a new unique
     * key is made only on first use.
     */
    protected String getWizardModelKey(String modelName) {
        // Retrieve the wiardModelName from pageSession.
        String key = (String) getPageSessionAttribute(modelName);

        if (key == null) {
            Trace.verbose(this, "getWizardModelKey",
                "Key is Null.. so generating key");
            // Generate the model name, appended with a unique value
            key = WIZARDMODEL_PREFIX + "_" +  HtmlUtil.getUniqueValue();
            Trace.verbose(this, "getWizardModelKey",
                "Key generated is : " + key);
            setPageSessionAttribute(modelName, key);
        }
        return key;
    }

    protected String getWizardImplKey(String implName) {
        // Retrieve the wiardImplName from pageSession.
        String key = (String) getPageSessionAttribute(implName);
        if (key == null) {
            key = WIZARDIMPL_PREFIX + "_" + HtmlUtil.getUniqueValue();
            setPageSessionAttribute(implName, key);
        }
        return key;
    }


    /**
     * Class objects cached on first use by registerChildren.
     */
    static Class ccHrefClass;
    static Class ccBreadCrumbsClass;
    /**
     * A missing class ends in an Error instead of a checked exception.
     */
    static Class classForName(String className) {
        try { return Class.forName(className); }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
// End of SEPropsDetailsViewBean.java
