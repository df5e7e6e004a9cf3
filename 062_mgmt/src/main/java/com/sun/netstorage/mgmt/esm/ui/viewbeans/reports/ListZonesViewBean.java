/*
 * Serves the zone-listing report page and the links that leave it. getListeners builds a
 * ZonesDataHelper, stores it in dataHelper and hands it, with the servlet context, to the init
 * listener of the ListZonesTable child. performAction reads the fabric name, stub and scope from
 * the UI context and asks that helper to fill zone summaries, turning any failure into an error
 * alert. prepareModelInSourceView splits the dot-separated context action into tokens and copies
 * chosen tokens into context values before moving to an alarms, zone-detail or volume view. Since
 * dataHelper is only assigned in getListeners, that call must come before the other two use it.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.ListZonesTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public final class ListZonesViewBean extends UIMastHeadViewBeanBase {
    //--------------------------------------------------------------------------
    // Page/Pane Instance Constants
    //--------------------------------------------------------------------------
    /**
     * The name of this page.
     * This value is used for navigational purposes.
     */
    public static final String PAGE_NAME = "ListZones";

    /**
     * The URL of the display JSP for this page.
     * This value is used for navigational purposes.
     */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/ListZones.jsp";


    //--------------------------------------------------------------------------
    // Page/Pane Child Constants
    //--------------------------------------------------------------------------

    /**
     *    Child: Action Table.
     */
    public static final String CHILD_ACTION_TABLE = "ListZonesTable";

    /**
     * Replaced on every getListeners call and null before the first one; a null here is caught as
     * an error alert in performAction but propagates out of the ListVolumes branch.
     */
    public ZonesDataHelper dataHelper;

    /**
     * The debugFlag for debugging purposes
     */
    public static boolean debugFlag = false;

    //--------------------------------------------------------------------------
    // Exceptions
    //--------------------------------------------------------------------------
    static final String QUALIFIED_CHILD_NAME_NULL =
        "ListZonesViewBean.PrepareModelInSourceView.Error";
    static final String INTERNAL_ERROR_TITLE = "InternalError.title";
    /**
     * Message key for the case where neither a fabric name nor a context scope is present;
     * performAction localizes it with the request locale.
     */
    static final String FABRICNAME_ARGUMENT_ISNULL =
        "listzones.fabricname.argument.isnull";

    //--------------------------------------------------------------------------
    // Static Members
    //--------------------------------------------------------------------------

    static final String sccs_id =
        "@(#)ListZonesViewBean.java 1.9     03/07/29 SMI";


    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    /**
     * Constructor.
     */
    public ListZonesViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        //--------------------------------------------------------------------------
        // Handle debugging
        //--------------------------------------------------------------------------
        if (isDebuggingOn()) {
            // The flag is static, so once any instance sees debugging on it stays true for every
            // later instance; nothing here sets it back to false.
            debugFlag = true;
        }
    }

    /**
     * Overriding the getListeners method so that custom Listeners can be registered
     * with WebActionTable's
     */
    protected final Map getListeners() {
        Map listeners = new HashMap();

        // instantiate the zones data helper and pass it to the listener along with the servlet
        // context
        dataHelper = new ZonesDataHelper(UIViewBeanBase.isDebuggingOn(),
                getHttpRequest().getLocale());
        // The listener gets the same helper object stored in dataHelper, so the listener and this
        // page share one helper instance.
        listeners.put(CHILD_ACTION_TABLE,
                new ListZonesTableInitListener(RequestManager.getRequestContext().getServletContext(),
                        dataHelper));
        return listeners;
    }

    /**
     * Begin display.
     * @param event Display event
     */
    public final void beginDisplay(DisplayEvent event) {
        if (debugFlag) {
            System.out.println("Inside ListZonesViewBean beginDisplay");
        }

        super.beginDisplay(event);

        setPageTitle("ListZones.title");
    }

    protected final void prepareModelInSourceView(String qualifiedChildName) {
        // The exception message is the error key itself, not localized text.
        if (qualifiedChildName == null || qualifiedChildName.equals("")) {
            throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
        }

        String severity = "";
        String deviceID = "";

        if (debugFlag) {
            System.out.println("getUIContextAction():" + getUIContextAction());
        }

        // Branches match by substring and are tried in the order Alarms, DetailZone, ListVolumes,
        // so a name containing several takes the first; a name containing none leaves the context
        // unchanged.
        if (qualifiedChildName.indexOf("Alarms") != -1) {

            // Tokens count from zero: for "a.b.c.Major. dev7 " index 3 gives severity "Major" and
            // index 4 gives deviceID "dev7" after trim; later tokens are ignored, and with fewer
            // than five tokens deviceID stays empty.
            StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");
            int counter = 0;

            while (st.hasMoreTokens()) {
                String temp = st.nextToken();
                if (debugFlag) {
                    System.out.println(temp);
                }
                if (counter == 3) {
                    severity = temp.trim();
                } else if (counter == 4) {
                    deviceID = temp.trim();
                }
                counter++;
            }

            // set the context variables apporpriately based on the severity and deviceID information
            setUIContextValue("esm.scopeID", "123");
            setUIContextValue("esm.mode", "device");
            setUIContextValue("esm.deviceID", deviceID);
            return;
        } else if (qualifiedChildName.indexOf("DetailZone") != -1) {

            // the zone name and fabric name are the fourth and fifth tokens of the action
            StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");
            int counter = 0;

            while (st.hasMoreTokens()) {
                String temp = st.nextToken();
                if (debugFlag) {
                    System.out.println(temp);
                }
                // Unlike the alarm branch these tokens are stored untrimmed, and an action with
                // fewer than five tokens sets no fabric name here.
                if (counter == 3) {
                    setUIContextValue("esm.zoneName",
                                      temp);
                }
                if (counter == 4) {
                    setUIContextValue("esm.fabricName",
                                      temp);
                }
                counter++;
            }
            return;
        } else if (qualifiedChildName.indexOf("ListVolumes") != -1) {
            if (debugFlag) {
                System.out.println("List Volume Page link is clicked");
            }
            int counter = 0;
            StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");
            String key = "";
            // Only the token at index 3 is kept, trimmed, as the lookup key: "a.b.c.vol3" gives
            // "vol3", and fewer than four tokens leave the key empty.
            while (st.hasMoreTokens()) {
                String temp = st.nextToken();
                if (debugFlag) {
                    System.out.println(temp);
                }
                if (counter == 3) {
                    key = temp.trim();
                }
                counter++;
            }
            // The asset ID is the value dataHelper.listVolumes holds under that key, and the
            // sub-component type comes from its fixed "canonicalName0" entry.
            setUIContextValue("esm.assetID",
                              (String)dataHelper.listVolumes.get(key));
            setUIContextValue("esm.assetType",
                              "array");
            setUIContextValue("esm.subComponentType",
                              (String)dataHelper.listVolumes.get("canonicalName0"));
            return;
        }

    }

    /**
     * When a fabric name is present the scope passed on stays empty; otherwise the fabric name
     * passed is null or empty and the scope is the UI context scope.
     */
    protected final void performAction(String action) {
        // get the fabric name from the context and fetch the zone summaries for it
        String fabricName = getUIContextValue("esm.fabricName");
        String theStub = getUIContextValue("esm.stub");
        String contextScope = "";
        try {
            // With both missing, the ApplicationErrorException thrown below is caught by the
            // Throwable handler, so it ends as an error alert instead of leaving the method.
            if ( fabricName == null || fabricName.equals("")) {
                if (getUIContextScope() != null && !(getUIContextScope().equals(""))) {
                    contextScope = getUIContextScope();
                    System.out.println("context scope in ListZonesViewBean=" + contextScope);
                } else {
                    throw new ApplicationErrorException(
                            com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil.
                            getLocalizedString(INTERNAL_ERROR_TITLE, getHttpRequest().getLocale()),
                            new IllegalArgumentException(
                                    com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil.
                                    getLocalizedString(FABRICNAME_ARGUMENT_ISNULL, getHttpRequest().getLocale())));
                }
            }

            Identity Id = new Identity("", IdentityType.SAN);
            long timeBegin = System.currentTimeMillis();
            dataHelper.populateSpecificZonesSummaries(fabricName, contextScope, theStub, Id);
            long timeEnd = System.currentTimeMillis();
            if (debugFlag) {
                System.out.println("Time taken to execute populateSpecificZonesSummaries:" + (timeEnd - timeBegin) + " milliseconds");
            }
            return;
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            setErrorAlert(INTERNAL_ERROR_TITLE, t);
        }

    } // performAction()
}
