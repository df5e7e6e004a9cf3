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
 * This class is the View Bean for the List Fabrics screen, which shows a
 * table of fabrics. The user can click on a link that will provide the
 * details for the selected fabric.
 */
public final class ListFabricsViewBean
    extends UIMastHeadViewBeanBase {

    /**
     * This final String provides the name of the page.
     */
    public static final String PAGE_NAME =
        "ListFabrics";

    /**
     * This final String provides the name of the JSP file.
     */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/ListFabrics.jsp";

    /**
     * The key for the fabrics table.
     */
    public static final String CHILD_ACTION_TABLE = "ListFabricsTable";

    /**
     * Table Model data source
     */
    public FabricsDataHelper dataHelper;

    /**
     * Debug flag
     */
    public static boolean debugFlag = false;

    /**
     * Error message resource key for a null qualifiedChildName in handleRequest
     */
    static final String QUALIFIED_CHILD_NAME_NULL =
        "ListFabricsViewBean.handleRequest.Error";

    /**
     * SCCS ID
     */
    static final String sccs_id =
        "@(#)ListFabricsViewBean.java 1.16     04/03/18 SMI";

    /**
     * This constructor calls the constructor of viewBeanBase that calls the
     * super constructor.
     */
    public ListFabricsViewBean() {

        // call the super implementation
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        if (UIViewBeanBase.isDebuggingOn()) {
            debugFlag = true;
        }

    } // constructor

    /**
     * This method is over-ridden to return an instance of the view bean
     * listener given a child event name. This is the implementation that
     * sets up the particular listeners.
     *
     * @return An instance of the event listener
     */
    protected final Map getListeners() {

        Map listeners = new HashMap();

        // This helper is created here and used later by beginUIDisplay and by the ListVolumes
        // branch of handleRequest, so getListeners must run before both.
        dataHelper = new FabricsDataHelper(UIViewBeanBase.
            getHttpRequest().getLocale());

        listeners.put(CHILD_ACTION_TABLE,
                      new ListFabricsTableInitListener(
                          RequestManager.getRequestContext().getServletContext(),
                          dataHelper)
        );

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

        // call the super class implementation of beginDisplay()
        super.beginDisplay(event);

        //set the page title
        setPageTitle("ListFabrics.title");

    } // bd


    /**
     * Utility method used to set cookie parameters. Called by the controlling
     * UIMastHeadViewBeanBase class after all pertinent page setup has
     * executed.
     *
     * @param invokedView the name of the invoked view
     */

    protected final void handleRequest(String invokedView) {

        if ((invokedView == null) ||
            (invokedView.equals(""))) {
            throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
        } //if


        String severity = "";
        String deviceID = "";

        // The scan stops at token 3, the severity. The scope ID is everything after the fixed
        // prefix, so it may itself contain dots: "useRuntime.listAlarms.alarms.MINOR.x.y" gives
        // "x.y". An action that does not start with that prefix gives a wrong substring, or throws
        // if it is shorter than the prefix.
        if (invokedView.indexOf("Alarms") != -1) {
            /*
             * This chunk of code determines the scopeID that was
             * selected.
             */
            String action = getUIContextAction();
            StringTokenizer st = new StringTokenizer(action, ".");
            String temp = "";
            int counter = 0;

            while (st.hasMoreTokens()) {
                temp = st.nextToken();

                if (debugFlag)
                    System.out.println(temp);

                if (counter == 3) {
                    severity = temp.trim();
                    break;
                }

                counter++;
            }

            String prefix = "useRuntime.listAlarms.alarms." + severity +
                ".";
            String scopeID = action.substring(prefix.length());

            setUIContextValue("esm.scopeID", scopeID);
        } else if ((invokedView.indexOf("ListHosts") != -1) ||
                   (invokedView.indexOf("ListArrays") != -1) ||
                   (invokedView.indexOf("ListSwitches") != -1)) {
            StringTokenizer st = new StringTokenizer(getUIContextAction(),
                ".");

            String temp = "";
            int counter = 0;

            while (st.hasMoreTokens()) {
                temp = st.nextToken();
                if (debugFlag)
                    System.out.println(temp);

                // Token 3 of the action is taken without trimming, unlike the severity and key
                // tokens elsewhere.
                if (counter == 3) {
                    //grab the fabricID that was part of the table link
                    setUIRequestContextValue("fabricID", temp);
                }

                counter++;
            } //while
        } else if (invokedView.indexOf("DetailFabric") != -1) {
            StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");

            String temp = "";
            int counter = 0;

            while (st.hasMoreTokens()) {
                temp = st.nextToken();
                if (debugFlag)
                    System.out.println(temp);

                if (counter == 3) {
                    //grab the fabricName that was part of the table link
                    setUIRequestContextValue("fabricName", temp);
                }

                counter++;
            } //while
        } else if (invokedView.indexOf("ListVolumes") != -1) {
            int counter = 0;
            String key = "";
            StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");
            String temp = "";

            while (st.hasMoreTokens()) {
                temp = st.nextToken();
                if (debugFlag)
                    System.out.println(temp);

                if (counter == 3) {
                    key = temp.trim();
                }

                counter++;
            } //while

            // Token 3 is used as a key into the helper's volume map, and the sub-component type
            // always comes from the "canonicalName0" entry; if a key is absent, null is stored.
            setUIContextValue("esm.assetID",
                              (String) dataHelper.listVolumes.get(key));
            setUIContextValue("esm.assetType", "array");
            setUIContextValue("esm.subComponentType",
                              (String) dataHelper.listVolumes.get(
                "canonicalName0"));
        } //else
    } //hr

    /**
     * Utility method used to set cookie parameters. Called by the controlling
     * UIBase class before any EJBs are accessed.
     *
     * @param action the user's latest action
     */
    protected final void beginUIDisplay(String action) {

        String theStub = getUIContextValue("esm.stub");

        try {
            String contextScope = getUIContextScope();
            // An empty-named SAN identity is passed, so the fabric query is not narrowed to one
            // named identity.
            Identity Id = new Identity("", IdentityType.SAN);
            // Do Populate Data
            dataHelper.populateSpecificFabricsSummaries(
                contextScope,
                theStub,
                Id);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            // The exception message is used as the alert title and may be null.
            setErrorAlert(t.getMessage(), t);
        } //try/catch

    } //bui


}
