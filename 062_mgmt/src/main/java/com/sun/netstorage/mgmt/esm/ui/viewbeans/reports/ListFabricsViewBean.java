package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.common.ListFabricsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This <code>ListFabricsViewBean</code> class manages data for the
 * List Fabrics page.
 */
public final class ListFabricsViewBean extends UIMastHeadViewBeanBase {
    //--------------------------------------------------------------------
    // Data members
    //--------------------------------------------------------------------
    public static final String PAGE_NAME = "ListFabrics";
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/ListFabrics.jsp";

    public static final String CHILD_ACTION_TABLE = "ListFabricsTable";


    //-------------------------------------------------------------
    // Data members
    //-------------------------------------------------------------
    // Data Helper
    public FabricsDataHelper dataHelper;

    public static boolean debugFlag = false;

    static final String QUALIFIED_CHILD_NAME_NULL =
        "ListFabricsViewBean.PrepareModelInSourceView.Error";
    static final String INTERNAL_ERROR_TITLE =
        "InternalError.title";

    static final String sccs_id ="@(#)ListFabricsViewBean.java 1.11     03/07/29 SMI";

    /**
     * Constructs a ListFabricsViewBean.
     */
    public ListFabricsViewBean() {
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
        dataHelper = new FabricsDataHelper(
            UIViewBeanBase.isDebuggingOn(),
            getHttpRequest().getLocale());
        // Register Fabrics Table Data Initialize Listener
        listeners.put(CHILD_ACTION_TABLE,
                        new ListFabricsTableInitListener(
                        RequestManager.getRequestContext().getServletContext(),
                        dataHelper));
        return listeners;
    }

    /**
     * Called by the JATO framework when the page starts to be displayed.
     * @param event display event
     */
    public final void beginDisplay(DisplayEvent event) {
        if (debugFlag) {
            System.out.println("Inside ListFabricsViewBean beginDisplay");
        }

        super.beginDisplay(event);
        setPageTitle("ListFabrics.title");

    }

    /**
     * This is the Source View of this Class , method prepareModelInSourceView
     * is called before Action Handlers are called, so that Source View can
     * be prepared or set up before relying on actions
     * preformed in the target View. Here the preparation consists in getting
     * the fabric namespace in the request context from getUIContextAction.
     * and storing it in the request context as UIRequestContextValue.
     * @param qualifiedChildName the child requesting its display model to set up.
     */

    protected final void prepareModelInSourceView(String qualifiedChildName) {
        if ((qualifiedChildName == null) || qualifiedChildName.equals("")) {
            throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
        }

        String severity = "";

        if (debugFlag) {
            System.out.println("getUIContextAction():" +
                getUIContextAction());
        }

        //the user clicks the Alarms links
        if (qualifiedChildName.indexOf("Alarms") != -1) {

            // "useRuntime.listAlarms.alarms.critical.FibreChannelArray.m1886"
            String action = getUIContextAction();
            StringTokenizer st =
                new StringTokenizer(action, ".");
            int counter = 0;
            String temp = "";
            String prefix = "";

            while (st.hasMoreTokens()) {
                temp = st.nextToken();
                if (debugFlag) {
                    System.out.println(temp);
                }
                if (counter == 3) {
                    severity = temp.trim();
                    // Parsing stops at the fourth token (the severity), and the scope ID is
                    // everything after the fixed prefix, so dots inside the ID are kept. In the
                    // example, the scope ID is "FibreChannelArray.m1886".
                    break;
                }
                counter++;
                }
            prefix =
                "useRuntime.listAlarms.alarms." + severity + ".";
            // This assumes the action begins with the exact prefix; an action with fewer than four
            // tokens leaves severity empty, and a different or shorter start gives a wrong
            // substring or throws.
            String scopeID = action.substring(prefix.length());
            setUIContextValue("esm.scopeID", scopeID);
            return;
        } // end of check for Alarms


        if ((qualifiedChildName.indexOf("ListHosts") != -1) ||
             (qualifiedChildName.indexOf("ListArrays") != -1) ||
            (qualifiedChildName.indexOf("ListSwitches") != -1)) {

            StringTokenizer st =
                new StringTokenizer(getUIContextAction(), ".");
            int counter = 0;

            while (st.hasMoreTokens()) {
                String temp = st.nextToken();
                if (debugFlag) {
                    System.out.println(temp);
                }
                // Only the fourth token, counted from zero, is stored as fabricID; any later
                // tokens are ignored.
                if (counter == 3) {
                setUIRequestContextValue("fabricID", temp);
            }
            counter++;
            }
        }
        else if (qualifiedChildName.indexOf("DetailFabric") != -1) {
            StringTokenizer st =
                new StringTokenizer(getUIContextAction(), ".");
            int counter = 0;

            while (st.hasMoreTokens()) {
                String temp = st.nextToken();
                if (debugFlag) {
                    System.out.println(temp);
                }
                if (counter == 3) {
                    setUIRequestContextValue("fabricName", temp);
                }
                counter++;
            }
        } // end of when fabric name link is clicked
        else if (qualifiedChildName.indexOf("ListVolumes") != -1) {
            if (debugFlag){
                System.out.println("List Volume Page link is clicked");
            }

            int counter = 0;
            String key = "";

            StringTokenizer st =
                new StringTokenizer(getUIContextAction(), ".");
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

            // The key read from the fourth token must have been put into dataHelper.listVolumes by
            // an earlier populate; if it is missing, esm.assetID is set to null.
            setUIContextValue("esm.assetID",
                (String)dataHelper.listVolumes.get(key));


            setUIContextValue("esm.assetType",
                "array");

            // The sub-component type always comes from the entry "canonicalName0", whichever
            // volume link was clicked.
            setUIContextValue("esm.subComponentType",
                (String)dataHelper.listVolumes.get("canonicalName0"));


        }
    }


    /**
     * Perform activity generated by the component events or other requests.
     * Action values are maintained internally by the component.
     * @param action the cause of the action event.
     */
    protected final void performAction(String action) {
        String theStub = getUIContextValue("esm.stub");
        try {
            // Get the Mast Applet's context scope from the request context.
            String contextScope = getUIContextScope();
            // An Identity with an empty name and type SAN is passed in; how the helper uses it is
            // decided inside populateSpecificFabricsSummaries.
            Identity Id =  new Identity ("", IdentityType.SAN);
            long timeBegin = System.currentTimeMillis();

            dataHelper.populateSpecificFabricsSummaries(contextScope,
                theStub, Id);

            long timeEnd = System.currentTimeMillis();
            if (debugFlag) {
                System.out.println(
                    "Time taken to execute populateSpecificFabricsSummaries:" +
                    (timeEnd - timeBegin) + " milliseconds");
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            setErrorAlert(INTERNAL_ERROR_TITLE, t);
        }
    }
}
