package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.Javascript;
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
 * This class is the View Bean for the List All Assets page. It contains two
 * tables: one listing the assets and one listing the HBAs.
 */
public final class ListAllAssetsViewBean
    extends AssetViewBean {

    //--------------------------------------------------------------------------
    // member variables
    //--------------------------------------------------------------------------
    public static final String PAGE_NAME = "ListAllAssets";

    /*
     * The JSP file name associated with this view.
     */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/ListAllAssets.jsp";

    /*
     * The key for the two tables listed on the page.
     */
    public static final String CHILD_ACTION_MAIN_TABLE =
        "ListAllAssetsTable";
    public static final String CHILD_ACTION_TABLE =
        "AssetTable";
    public static final String CHILD_JUMP_TO =
        "JumpTo";

    /*
     * Remove Asset resource key values
     */
    static final String ASSET_REMOVE_CONFIRM_MSG = "asset.remove.confirm.msg";
    static final String ASSET_REMOVE_WARN_UNSELECTED_MSG =
        "asset.remove.warn.unselected.msg";
    static final String ASSET_REMOVE_ERROR_TITLE = "asset.remove.error.title";
    static final String ASSET_REMOVE_INFO_MSG = "asset.remove.info.msg";

    /*
     * Error message resource key for a null child name in
     * subCreateChild
     */
    static final String SUBCREATE_NAME_NULL_MSG =
        "ListAllAssetsViewBean.SubCreateChild.Error";

    /*
     * Error message resource key for a null child name in
     * handleRequest
     */
    static final String QUALIFIED_CHILD_NAME_NULL =
        "ListAllAssetsViewBean.handleRequest.Error";


    static final String INTERNAL_ERROR_TITLE = "InternalError.title";

    /*
     * Table Model data source
     */
    public AllAssetsDataHelper allAssetDataHelper;

    /*
     * Table listeners
     */
    private ListAllAssetsTableInitListener mainTableListener;

    private GenericTableInitListener hbaTableListener;

    /**
     * Debug flag
     */
    public static boolean debugFlag = false;

    /**
     * The jump to model object
     */
    private RKJumpToModel jumpToModel = new RKJumpToModel();

    /*
     * Failed to remove asset message
     */
    private final static String FAILED_TO_REMOVE_ASSET =
        "failure.asset.remove";

    /*
     * SCCS ID
     */
    static final String sccs_id =
        "@(#)ListAllAssetsViewBean.java 1.18     03/09/22 SMI";

    /*
     * Get device type
     */
    protected DeviceFlavor getAssetType() {
        // The page's asset type is HBA, so the remove-button lookup in beginUIDisplay tolerates a
        // missing button instead of rethrowing.
        return DeviceFlavor.HBA;
    }

    /*
     * Get table information
     */
    protected TableInfo[] getTableInfo() {
        // Tables are described in order: the asset table first, with the filter index 1 that
        // beginUIDisplay passes to getFilterPattern and getFilterIsRequested.
        TableInfo mainTableInfo = new TableInfo(
            mainTableListener.getCCActionTableModel(),
            1,
            "ListAllAssets.tableTitle");

        // The HBA table uses index 0; both listeners must already exist, so getListeners has to
        // run before this method.
        TableInfo hbaTableInfo = new TableInfo(
            hbaTableListener.getCCActionTableModel(),
            0,
            "ListHbas.tableTitle");

        return new TableInfo[]{
            mainTableInfo,
            hbaTableInfo,
        };
    }


    /**
     * Register child method
     */
     protected final void subRegisterChildren() {
        // The jump-to child is registered here because subCreateChild builds it itself rather than
        // passing it to the superclass.
        registerChild(CHILD_JUMP_TO, RKJumpTo.class);
        super.subRegisterChildren();
    }

    /**
     * Creates the child.
     *
     * @param name the JATO child name of the desired component
     * @return The JATO child view corresponding to the JATO child name.
     * @throws IllegalArgumentException if the child name argument is null
     */
    protected final View subCreateChild(String name) {

        // Check the name
        if (name == null || name.equals("")) {
            // An empty name is rejected the same way as null.
            throw new IllegalArgumentException(SUBCREATE_NAME_NULL_MSG);
        }
        try {
            if (name.equals(CHILD_JUMP_TO)) {
                return new RKJumpTo(this, jumpToModel, name);
            } else {
                return super.subCreateChild(name);
            }
        } catch (
            java.lang.NullPointerException npe) {
            // Any NullPointerException from building a child is printed and swallowed, so callers
            // may receive null for a registered child name.
            if (name == null)
                System.out.println("name argument is null");
            else {
                System.out.println(
                    "Null pointer exception:" +
                    name +
                    " : " +
                    npe);
            }
            return null;
        } // try/catch

    }

    /**
     * Set the request context on viewbean instantiation.
     *
     * @param ctx  Servlet Request Context
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);
        // Both table models come from listeners created in getListeners, so this relies on
        // getListeners having run first; each model gets its filter view options and product name
        // options.
        setTableModelOptions(mainTableListener.getCCActionTableModel(),
                "AllAssetsFilterView");
        setProductNameOptions(mainTableListener.getCCActionTableModel());
        setTableModelOptions(hbaTableListener.getCCActionTableModel(),
                "SingleAssetFilterView");
        setProductNameOptions(hbaTableListener.getCCActionTableModel());
    }

    /**
     * Default constructor
     */
    public ListAllAssetsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        if (UIViewBeanBase.isDebuggingOn()) {
            debugFlag = true;
        }
    }

    /**
     * Returns an instance of the view bean listener given a child event name.
     *
     * @return an instance of the event listener
     */
    protected final Map getListeners() {
        Map listeners = new HashMap();
        // A new data helper is built on each call, and beginUIDisplay reads assets and deletes
        // rows through this same instance, so it must be set before that method runs.
        allAssetDataHelper =  new AllAssetsDataHelper(
            UIViewBeanBase.isDebuggingOn(),
            UIViewBeanBase.getHttpRequest().getLocale());
        // Main table handler
        mainTableListener =
            new ListAllAssetsTableInitListener(
                RequestManager.getRequestContext().getServletContext(),
                allAssetDataHelper);
        listeners.put(CHILD_ACTION_MAIN_TABLE, mainTableListener);

        // secondary table handler
        hbaTableListener =
            new GenericTableInitListener(
                RequestManager.getRequestContext().getServletContext(),
                "/xml/table/ListHbasTable.xml",
                getDataHelper(ReportType.SUMMARY));
        // The HBA table draws its rows from the summary report helper, not from
        // allAssetDataHelper.
        listeners.put(CHILD_ACTION_TABLE, hbaTableListener);

        return listeners;
    }

    /**
     * Extends the UIMastHeadViewBeanBase beginDisplay() so that it can invoke
     * beginUIDisplay() method, which is to be extended instead of
     * beginDisplay(). By extending beginUIDisplay(), child view beans will be
     * sure that their execution precedes that of their parent.
     *
     * @param event the page DisplayEvent object
     */
    public final void beginDisplay(final DisplayEvent event)  {

        if (debugFlag) {
            System.out.println("Inside ListAllAssetsViewBean beginDisplay");
        }

        // call the super class implementation of beginDisplay()
        super.beginDisplay(event);

        // Add JumpTo links
        jumpToModel.addJump("ListAllAssetsViewBean.jumpto.assetsummary",
                "assetSection");
        // Each jump key is paired with the anchor name of its section on the page, so renaming an
        // anchor breaks the link.
        jumpToModel.addJump("ListAllAssetsViewBean.jumpto.hbasummary",
                "hbaSection");

        setPageTitle("page.title.listAllAssets");
    } // bd


    /**
     * Utility method used to set cookie parameters. Called by the controlling
     * UIMastHeadViewBeanBase class after all pertinent page setup has
     * executed.
     *
     * @param invokedView the name of the invoked view
     */

    protected final void handleRequest(String invokedView) {

        if (invokedView == null || invokedView.equals("")) {
            throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
        } //if

        System.out.println("get invokedView " + invokedView);
        System.out.println("get action value " + getUIContextAction());

        String scopeID = "";
        String severity = "";

        // For alarm views the action is split on dots: token 3 is read as severity and token 4 as
        // the device ID. For "a.b.c.MAJOR.dev7" this gives severity "MAJOR" and device "dev7".
        // With fewer tokens, the device ID stays empty.
        if (invokedView.indexOf("listAlarms") != -1) {
            StringTokenizer st = new StringTokenizer(
                getUIContextAction(),
                ".");
            String temp = "";
            int counter = 0;
            while (st.hasMoreTokens()) {
                temp = st.nextToken();
                if (counter == 3) {
                    severity = temp.trim();
                } else if (counter == 4) {
                    scopeID = temp.trim();
                }
                counter++;
            }
            setUIRequestContextValue("deviceID", scopeID);
        }

        if (debugFlag) {
            System.out.println("getUIContextAction():" +
                    getUIContextAction());
        }
    } // hr

    /**
     * Utility method used to set cookie parameters. Called by the controlling
     * UIBase class before any EJBs are accessed.
     *
     * @param action the user's latest action
     */
    protected final void beginUIDisplay(String action) {

        if (UIViewBeanBase.isDebuggingOn()) {
            snoopParameters();
        }

        // Request object
        HttpServletRequest req = UIViewBeanBase.getHttpRequest();

        // Determine call context
        String fromBC = req.getParameter("esm.fromBC");

        // Coding takes two phases:
        // 1. If a command has been dispatched for processing,
        // process it, and proceed accordingly.
        // 2. Otherwise, proceed to ordinary page display.
        //

        try {
            // Init command
            String command = ActionDescriptor.getCommand(getUIContextAction());

            // List of selected assets
            String[] assetIDs = getUIContextSelectedRows();

            // Grab device category
            Locale locale = UIViewBeanBase.getHttpRequest().getLocale();
            String dev = Localize.getString(
                    com.sun.netstorage.mgmt.esm.ui.ApplicationResources.class,
                "device.category.assets",
                locale);

            // Processing phase

            // If a command is embedded in the request..
            if ("remove".equals(command)
                && !"true".equals(fromBC)) {
                // Get name of selected component
                if (assetIDs.length > 0) {

                    // Confirmation name array
                    String[] assetNames = new String[assetIDs.length];

                    try {
                        // Go through the selected assets
                        int count = 0;
                        // Names are looked up before deleting, because after deleteRows the IDs
                        // may no longer resolve to names.
                        for (int i = 0; i < assetIDs.length; i++) {

                            assetNames[i] =
                                allAssetDataHelper.getAssetName(assetIDs[i]);
                            if (UIViewBeanBase.isDebuggingOn()) {
                                System.out.println("assetID got from " +
                                    "row selection=" + assetIDs[i]);
                            }
                            if (UIViewBeanBase.isDebuggingOn()) {
                                System.out.println("assetName got from " +
                                    "row selection=" + assetNames[i]);
                            }
                            if (UIViewBeanBase.isDebuggingOn()) {
                                System.out.println("-----------------------");
                            }
                        } //for on selected rows

                        // Delete selected
                        allAssetDataHelper.deleteRows(assetIDs);
                        setInlineAlert("info",
                            ASSET_REMOVE_INFO_MSG,
                            new String[] {
                                dev,
                                StringUtil.toCsv(assetNames)
                            },
                            null,
                            null);

                    } catch (RemoteServiceException ase) {
                        // A remote failure is reported as a failed removal.
                        setErrorAlert(
                            UIViewBeanBase.getLocalizedMessage(
                                FAILED_TO_REMOVE_ASSET),
                            ase);

                        // Can't delete
                    } catch (ApplicationErrorException aee) {
                        setErrorAlert(
                            UIViewBeanBase.getLocalizedMessage(
                                FAILED_TO_REMOVE_ASSET),
                            aee);
                    } catch (ThreadDeath td) {
                        // ThreadDeath is rethrown so that the catch-all below does not stop the
                        // thread from ending.
                        throw td;
                    } catch (Throwable t) {
                        setErrorAlert(
                            UIViewBeanBase.getLocalizedMessage(
                                FAILED_TO_REMOVE_ASSET),
                            t);
                    } //try/catch

                    // No selection criteria
                } else {
                    setInlineAlert("warning",
                        "asset.warn.unselected.title",
                        new String[] {
                            dev
                        },
                        ASSET_REMOVE_WARN_UNSELECTED_MSG,
                        new String[] {
                            dev
                        });
                } //asset size > 0
            } //if on command is remove

            // Need to retrieve exact name for remove confirmation
            try {
                // The button name is the table key plus the action suffix, for example
                // "ListAllAssetsTable.remove.asset.selected".
                String removeButtonName =
                    CHILD_ACTION_MAIN_TABLE +
                    ".remove.asset.selected";
                CCButton child =
                    (CCButton) getChild(removeButtonName);
                // this child has been registered
                String cmsg = Localize.getString(
                    com.sun.netstorage.mgmt.esm.ui.ApplicationResources.class,
                    ASSET_REMOVE_CONFIRM_MSG,
                    new String[] {
                        dev
                    },
                    locale);
                // The localized message goes inside a single-quoted JavaScript string, so
                // backslashes and apostrophes in the text are escaped.
                cmsg = Javascript.escapeForSingleQuotes(cmsg);
                child.setExtraHtml(
                    "onClick=\"javascript:return confirm('" + cmsg +
                    "')\"");
            } catch (IllegalArgumentException iae) {
                // A missing button child is only tolerated when the asset type is HBA; for any
                // other type the lookup failure is rethrown.
                if (!DeviceFlavor.HBA.equals(getAssetType())) {
                    throw iae;
                }
            }

            String filterPattern =
                    getFilterPattern(1);
            DeviceFlavor deviceFlavor =
                    getFilterAssetType();
            // The filter state must be computed before super.beginUIDisplay runs, because this
            // writes a field the superclass may read.
            ALL_ASSETS_FILTER_IS_ACTIVE =
                    getFilterIsRequested(1,
                    filterPattern, deviceFlavor);
            // call the super class implementation of beginUIDisplay()
            super.beginUIDisplay(action);
            String contextScope = getUIContextScope();
            long timeBegin = System.currentTimeMillis();
            if (ALL_ASSETS_FILTER_IS_ACTIVE) {
                // Advanced Filter is active
                setDisplayFieldValue("FilterAllMenu",
                        "option.advancedFilter");
                allAssetDataHelper.populateSpecificAssetsSummaries(contextScope,
                        deviceFlavor, filterPattern);
            } else {
                // All Items selected by user
                setDisplayFieldValue("FilterAllMenu",
                        "allItemsOption");
                allAssetDataHelper.populateSpecificAssetsSummaries(contextScope,
                        null, null);
            }
            // Disable menu if user did not specify an adv filter
            CCDropDownMenu fMenu =
                    (CCDropDownMenu) (Object) getDisplayField("FilterAllMenu");
            // The menu is disabled only when neither a type nor a name filter was given; an empty
            // pattern counts as no pattern.
            if (deviceFlavor == null &&
                    (filterPattern == null || filterPattern.length() <= 0)) {
                // Disable menu since no Type or Name searches
                fMenu.setDisabled(true);
            } else {
                // Enable menu
                fMenu.setDisabled(false);
            }
            long timeEnd = System.currentTimeMillis();
            if (debugFlag) {
                System.out.println(
                    "Time taken to execute populateSpecificAssetsSummaries:" +
                    (timeEnd - timeBegin)  +
                    " milliseconds");
            }

        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            // Any other failure, including one while populating the data, is shown as an internal
            // error alert instead of being propagated.
            setErrorAlert(INTERNAL_ERROR_TITLE, t);
        } //try/catch

    } // bui

}
// ListAllAssetsViewBean
