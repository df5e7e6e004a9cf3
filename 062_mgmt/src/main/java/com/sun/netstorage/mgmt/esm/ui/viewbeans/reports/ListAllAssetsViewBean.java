/*
 * Drives a page that shows an all-assets table and an HBA summary table, along with a jump-to
 * menu, and lets the user remove selected assets. getListeners builds both table listeners and the
 * asset data helper. getTableInfo and setRequestContext dereference those listeners, so
 * getListeners must have run before either is called. prepareModelInSourceView copies a scope id
 * out of an alarm link's dotted action string into the request context. performAction handles a
 * remove command, attaches a confirm prompt to the remove button, applies the filter state, lets
 * the superclass set up tables and then fills the all-assets summaries.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.ListAllAssetsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.ReportType;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKJumpTo;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * This <code>ListAllAssetsViewBean</code> class manages data for the
 * List All Assets page.
 */
public final class ListAllAssetsViewBean extends AssetViewBean {
    //--------------------------------------------------------------------
    // Data members
    //--------------------------------------------------------------------
    public static final String PAGE_NAME = "ListAllAssets";
    /**
     * The JSP that renders this page; passed with PAGE_NAME to the superclass constructor.
     */
    public static final String DEFAULT_DISPLAY_URL =
    "/jsp/reports/ListAllAssets.jsp";


    /**
     * Key for mainTableListener in the listener map, and the prefix of the remove button's child
     * name built in performAction.
     */
    public static final String CHILD_ACTION_MAIN_TABLE = "ListAllAssetsTable";

    /**
     * Key for hbaTableListener in the listener map.
     */
    public static final String CHILD_ACTION_TABLE = "AssetTable";

    /**
     * Child name that subRegisterChildren registers and that subCreateChild answers with an
     * RKJumpTo bound to jumpToModel.
     */
    public static final String CHILD_JUMP_TO = "JumpTo";

    /**
     * Resource key for the remove-confirmation text, formatted with the localized asset category
     * as its one argument.
     */
    static final String ASSET_REMOVE_CONFIRM_MSG =
        "asset.remove.confirm.msg";
    static final String ASSET_REMOVE_WARN_UNSELECTED_MSG =
        "asset.remove.warn.unselected.msg";
    static final String ASSET_REMOVE_ERROR_TITLE = "asset.remove.error.title";
    /**
     * Resource key for the success alert, formatted with the category and the comma-separated
     * names of the removed assets.
     */
    static final String ASSET_REMOVE_INFO_MSG =
        "asset.remove.info.msg";

    /**
     * Message of the IllegalArgumentException that subCreateChild throws for a null or empty child
     * name.
     */
    static final String SUBCREATE_NAME_NULL_MSG =
        "ListAllAssetsViewBean.SubCreateChild.Error";

    /**
     * Message of the IllegalArgumentException that prepareModelInSourceView throws for a null or
     * empty child name.
     */
    static final String QUALIFIED_CHILD_NAME_NULL =
        "ListAllAssetsViewBean.PrepareModelInSourceView.Error";
    /**
     * Title passed to setErrorAlert when anything in performAction outside the removal block
     * throws.
     */
    static final String INTERNAL_ERROR_TITLE =
        "InternalError.title";

    /**
     * Resource key localized into the error alert when looking up names or deleting rows fails.
     */
    private static final String FAILED_TO_REMOVE_ASSET
	= "failure.asset.remove";

    //-------------------------------------------------------------
    // Data members
    //-------------------------------------------------------------
    // Data Helper
    public AllAssetsDataHelper allAssetDataHelper;

    /**
     * Set in getListeners around allAssetDataHelper; its table model gets the all-assets filter
     * view and product names in setRequestContext.
     */
    private ListAllAssetsTableInitListener mainTableListener;
    /**
     * Set in getListeners from the ListHbasTable.xml layout and the superclass summary data
     * helper.
     */
    private GenericTableInitListener hbaTableListener;

    /**
     * Static, so one value serves every instance; this class only ever sets it to true, in the
     * constructor when debugging is on.
     */
    public static boolean debugFlag = false;

    // RK variable to keep track of the JumpToModel
    private RKJumpToModel jumpToModel = new RKJumpToModel();

    /**
     * Return the asset type
     * @return assetType
     */

     protected DeviceFlavor getAssetType() {
        // Fixed at HBA; performAction checks it to decide whether a missing remove button is
        // tolerated.
        return DeviceFlavor.HBA;
     }

    /**
     * Returns the all-assets table first and the HBA table second. The listener fields must
     * already be set by getListeners, or this throws NullPointerException.
     */
    protected TableInfo[] getTableInfo() {
        // Set up the table descriptor arrays.
        TableInfo mainTableInfo = new TableInfo(
            mainTableListener.getCCActionTableModel(),
            1,
            "ListAllAssets.tableTitle");
        TableInfo hbaTableInfo = new TableInfo(
            hbaTableListener.getCCActionTableModel(), 0,
            "ListHbas.tableTitle");
        TableInfo[] out =
            new TableInfo[] {mainTableInfo, hbaTableInfo};

        return (out);
    }

    /**
     * Subregisters a component's children with the content model.
     */
    protected final void subRegisterChildren() {
        // Register RKJumpTo for handling the action commands
        registerChild(
            CHILD_JUMP_TO,
            (rkJumpToClass == null) ?
                (rkJumpToClass = loadClass(
                    "com.sun.netstorage.mgmt.esm.ui.view.RKJumpTo")) :
                    rkJumpToClass);
        // The jump-to class is loaded once and cached in rkJumpToClass before the superclass
        // registers its own children.
        super.subRegisterChildren();
    }

    /**
     * Create child display fields and event handler for events with null in
     * the model.
     * @param name of the child to be created
     * @return child determined by name of the child
     */

    protected final View subCreateChild(String name) {
        // Rejects null and empty names before any lookup, so a bad name fails fast with a
        // descriptive message.
        if ((name == null) || name.equals("")) {
            throw new IllegalArgumentException(SUBCREATE_NAME_NULL_MSG);
        }
        try {
            View child = null;
            // The jump-to child shares jumpToModel, whose entries beginDisplay adds.
            if (name.equals(CHILD_JUMP_TO)) {
                child = new RKJumpTo(
                    this,
                    jumpToModel,
                    name);
                return child;
            } else {
                // Every other child name is created by the superclass.
                return super.subCreateChild(name);
            }
        } catch (NullPointerException npe) {
            if (name == null) {
                System.out.println("name argument is null");
            } else {
                System.out.println("Null pointer exception:" +
                    name + " : " + npe);
            }
            // A NullPointerException during creation is printed and turned into a null child
            // instead of propagating.
            return null;
        }
    }


    public void setRequestContext (RequestContext ctx) {
        // The superclass context is set first; both table models then get filter and product name
        // options, which requires getListeners to have created the listeners.
        super.setRequestContext(ctx);

        // The main table uses the all-assets filter view, while the HBA table below uses the
        // single-asset filter view.
        setTableModelOptions(
            mainTableListener.getCCActionTableModel(),
            "AllAssetsFilterView");
        setProductNameOptions(mainTableListener.getCCActionTableModel());

        setTableModelOptions(
            hbaTableListener.getCCActionTableModel(),
            "SingleAssetFilterView");
        setProductNameOptions(hbaTableListener.getCCActionTableModel());
    }


    /**
     * Constructs a ListAllAssetsViewBean.
     */
    public ListAllAssetsViewBean() {
        // Registers this bean under PAGE_NAME with DEFAULT_DISPLAY_URL as its display page.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        if (UIViewBeanBase.isDebuggingOn()) {
            debugFlag = true;
        }
    }
    /**
     * Gets list of listeners to be registered to the table.
     * @return map list of listeners to be registered.
     */
    protected final Map getListeners() {
        Map listeners = new HashMap();
        // Built per call with the request locale; performAction later uses this helper to look up
        // names, delete rows and populate summaries.
        allAssetDataHelper = new AllAssetsDataHelper(
            UIViewBeanBase.isDebuggingOn(),
            getHttpRequest().getLocale());
        // The main listener shares allAssetDataHelper, so rows deleted or populated through the
        // helper are what this table shows.
        mainTableListener = new ListAllAssetsTableInitListener(
            RequestManager.getRequestContext().getServletContext(),
            allAssetDataHelper);

        listeners.put(CHILD_ACTION_MAIN_TABLE, mainTableListener);
        // The HBA listener draws on getDataHelper(ReportType.SUMMARY), not on allAssetDataHelper.
        hbaTableListener = new GenericTableInitListener(
            RequestManager.getRequestContext().getServletContext(),
            "/xml/table/ListHbasTable.xml",
            getDataHelper(ReportType.SUMMARY));
        listeners.put(CHILD_ACTION_TABLE, hbaTableListener);
        return listeners;
    }

    /**
     * Called by the JATO framework when the page starts to be displayed.
     * @param event display event
     */
    public final void beginDisplay(DisplayEvent event) {
        if (debugFlag) {
            System.out.println ("Inside ListAllAssetsViewBean beginDisplay");
        }
        // The superclass display setup runs before the two jump entries are added.
        super.beginDisplay(event);
        // Each jump pairs a resource key for the label with an anchor name on the page.
        jumpToModel.addJump("ListAllAssetsViewBean.jumpto.assetsummary",
            "assetSection");
      

        jumpToModel.addJump("ListAllAssetsViewBean.jumpto.hbasummary",
            "hbaSection");

        // The title is set after the superclass beginDisplay has run.
        setPageTitle("page.title.listAllAssets");
    }

    /**
     * This is the Source View of this Class , method prepareModelInSourceView
     * is called before Action Handlers are called, so that Source View can
     * be prepared or set up before relying on actions preformed
     * in the target View. Here the preparation consists in getting
     * the Device namespace in the request context from getUIContextAction.
     * and storing it in the request context with UIRequestContextValue.
     * @param qualifiedChildName the child requesting its display model to set up.
     */
    protected final void prepareModelInSourceView(String qualifiedChildName) {
        // Null or empty names are rejected with QUALIFIED_CHILD_NAME_NULL before any parsing.
        if ((qualifiedChildName == null) || qualifiedChildName.equals("")) {
            throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
        }
        System.out.println("get qualifiedChildName "
           + qualifiedChildName);
        System.out.println("get action value "
           + getUIContextAction());

        //the user clicks the Alarms links
        if (qualifiedChildName.indexOf("listAlarms") != -1) {
            String scopeID = "";
            String severity = "";

            // Splits the action on dots and counts tokens from zero; for example
            // "a.listAlarms.alarms.critical.dev7" gives token 3 "critical" and token 4 "dev7".
            StringTokenizer st =
                new StringTokenizer(getUIContextAction(), ".");
            int counter = 0;

            while (st.hasMoreTokens()) {
                String temp = st.nextToken();
                if (counter == 3) {

                    severity = temp.trim();
                }
                else if (counter == 4) {
                    scopeID = temp.trim();
                }
                counter++;
            }
            // With fewer than five tokens, scopeID stays "" and that empty value is what gets
            // stored as deviceID.
            setUIRequestContextValue("deviceID", scopeID);
        }
        if (debugFlag) {
            System.out.println("getUIContextAction():" +
                getUIContextAction());
        }
    }


    /**
     * Perform activity generated by the component events or other requests.
     * Action values are maintained internally by the component.
     * @param action the cause of the action event.
     */
    protected final void performAction(String action) {
        if (UIViewBeanBase.isDebuggingOn()) {
            snoopParameters();
        }

        HttpServletRequest req = getHttpRequest();
        // When this parameter is "true", the remove command below is skipped while table setup
        // still runs.
        String fromBC = req.getParameter("esm.fromBC");
        try {
            String command = ActionDescriptor.getCommand(getUIContextAction());
            // The selected rows are taken as asset ids and are passed directly to getAssetName and
            // deleteRows.
            String[]
                assetIDs = getUIContextSelectedRows();
            String	assetNames[];

            Locale locale = getHttpRequest().getLocale();
            // Localized asset category label, reused in the info, warning and confirm messages;
            // the resource class is loaded once and cached in a static field.
            String dev = Localize.getString(
		applicationResourcesClass == null ? (applicationResourcesClass =
		loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")):
		    applicationResourcesClass,
		"device.category.assets", locale);


            // Removal runs only for the "remove" command and only when the request did not come
            // with esm.fromBC set to "true".
            if ("remove".equals(command) && (!("true".equals(fromBC)))) {
                // An empty selection skips deletion and shows an unselected warning instead.
                if (assetIDs.length > 0) {

                    /* get the names */
                    assetNames = new String [assetIDs.length];
                    try {
                        int count = 0;
                        // Names are looked up before deleteRows so they can still be listed in the
                        // success alert after the rows are gone.
                        for (int i = 0; i < assetIDs.length; i++) {
                            assetNames[i] =
                                allAssetDataHelper.getAssetName(assetIDs[i]);
                            if (UIViewBeanBase.isDebuggingOn()) {
                                System.out.println(
                                    "assetID got from row selection=" +
                                    assetIDs[i]);
                            }
                            if (UIViewBeanBase.isDebuggingOn()) {
                                System.out.println(
                                    "assetName got from row selection=" +
                                    assetNames[i]);
                            }
                            if (UIViewBeanBase.isDebuggingOn()) {
                                System.out.println("-----------------------");
                            }
                        }
                        allAssetDataHelper.deleteRows(assetIDs);

                        // On success, an info alert names the category and the removed assets,
                        // e.g. names "a" and "b" joined by StringUtil.toCsv.
                        setInlineAlert("info", ASSET_REMOVE_INFO_MSG,
                                    new String[] {dev,
                                    StringUtil.toCsv(assetNames)},
                                       null, null);
                    } catch (RemoteServiceException ase) {
                        setErrorAlert(getLocalizedMessage(
                            FAILED_TO_REMOVE_ASSET), ase);
                    } catch (ApplicationErrorException aee) {
                        setErrorAlert(getLocalizedMessage(
                            FAILED_TO_REMOVE_ASSET), aee);
                    } catch (ThreadDeath td) {
                        // ThreadDeath is rethrown so the catch-all Throwable clause below does not
                        // swallow a thread stop.
                        throw td;
                    } catch (Throwable t) {
                        setErrorAlert(getLocalizedMessage(
                            FAILED_TO_REMOVE_ASSET), t);
                    }
                } else {
                    /* no Assets selected */
                    setInlineAlert("warning",
                        "asset.warn.unselected.title",
                        new String [] {dev},
                        "asset.remove.warn.unselected.msg",
                        new String[] {dev});
                }
            }

            try {
                String removeButtonName =
                    CHILD_ACTION_MAIN_TABLE + ".remove.asset.selected";
                // Looks up the child "ListAllAssetsTable.remove.asset.selected"; a name that
                // cannot be found surfaces as IllegalArgumentException.
                CCButton child = (CCButton) getChild(removeButtonName);
                String cmsg;
                cmsg = Localize.getString(
		applicationResourcesClass == null ? (applicationResourcesClass =
		loadClass("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")):
		    applicationResourcesClass,
		    ASSET_REMOVE_CONFIRM_MSG, new String [] {dev}, locale);
                // Insert the javascript; backslashes and apostrophes in the message are escaped
                cmsg = cmsg.replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'");
                // The click handler returns the confirm result, so choosing cancel stops the
                // button's submit.
                child.setExtraHtml("onClick=\"javascript:return confirm('" +
                              cmsg + "')\"");
            } catch (IllegalArgumentException iae) {
		// If this is not an HBA page, then something is really wrong if
		// this child can't be found.
		if (!DeviceFlavor.HBA.equals(getAssetType())) {
		    throw iae;
		} }

            // Track whether the Filter windows for this table is active, and
            // which type of asset they should affect right now.
            String filterPattern = getFilterPattern(1);
            // ALL_ASSETS_FILTER_IS_ACTIVE is a shared field outside this class, set from table 1's
            // filter pattern and the filter asset type.
            DeviceFlavor deviceFlavor = getFilterAssetType();
            ALL_ASSETS_FILTER_IS_ACTIVE = getFilterIsRequested(
                1,
                filterPattern, deviceFlavor);

            // Set up the table data
            super.performAction(action);

            String contextScope = getUIContextScope();
            long timeBegin = System.currentTimeMillis();
            // An active filter populates only the matching flavor and pattern; otherwise null
            // arguments request all asset summaries.
            if (ALL_ASSETS_FILTER_IS_ACTIVE) {
                setDisplayFieldValue("FilterAllMenu", "option.advancedFilter");
                allAssetDataHelper.populateSpecificAssetsSummaries(
                    contextScope, deviceFlavor, filterPattern);
            } else {
                setDisplayFieldValue("FilterAllMenu", "allItemsOption");
                allAssetDataHelper.populateSpecificAssetsSummaries(contextScope,
                    null, null);
            }

            CCDropDownMenu filterMenu = (CCDropDownMenu)
                getDisplayField("FilterAllMenu");
            // The filter menu is enabled whenever a flavor is chosen or the pattern is non-empty,
            // independent of the active flag above.
            if ((deviceFlavor != null) ||
                (filterPattern != null &&
                 filterPattern.length() > 0)) {

                filterMenu.setDisabled(false);
            } else {
                filterMenu.setDisabled(true);
            }

            // The elapsed time covers only the population step and is printed only in debug mode.
            long timeEnd = System.currentTimeMillis();
            if (debugFlag) {
                System.out.println(
                    "Time taken to execute populateSpecificAssetsSummaries:" +
                    (timeEnd - timeBegin) + " milliseconds");
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            // Any other failure becomes an error alert instead of an exception thrown out of the
            // page.
            setErrorAlert(INTERNAL_ERROR_TITLE, t);
        }
    }

    /**
     * Lazily loaded by loadClass on the first call to performAction and then reused.
     */
    static Class applicationResourcesClass;

    /**
     * Lazily loaded in subRegisterChildren and then reused.
     */
    static Class rkJumpToClass;

    static final String sccs_id = "@(#)ListAllAssetsViewBean.java 1.18     03/09/22 SMI";
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so callers get an unchecked error
     * without needing a throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
