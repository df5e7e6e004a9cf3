/*
 * Builds the detail page for a single fabric: getListeners creates one FabricsDataHelper and hands
 * it to both table listeners, alongside the jump-to, href and drop-down listeners. performAction
 * reads the fabric name and stub from the UI context, clears and fills that helper, and
 * beginDisplay titles the page from it. In the code shown, dataHelper is only assigned in
 * getListeners, so it must run before the other methods that dereference it.
 * prepareModelInSourceView copies alarm or zone parameters into the UI context for outgoing links,
 * and handlePageActionHrefRequest forwards the view-capacity choice to a handler URL.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.DetailFabricAlarmDetailsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DetailFabricTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DropDownMenuListener;
import com.sun.netstorage.mgmt.esm.ui.common.HrefInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextManager;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public final class DetailFabricViewBean extends UIMastHeadViewBeanBase {

    // page name and default URL
    public static final String PAGE_NAME = "DetailFabric";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/DetailFabric.jsp";

    // Children components
    public static final String CHILD_JUMPTO  = "JumpTo";
    public static final String CHILD_ALARM_DETAILS = "alarmDetails";
    public static final String CHILD_DETAILS = "details";
    public static final String CHILD_PAGE_ACTION_HREF = "PageActionHref";
    public static final String CHILD_PAGE_ACTION = "PageAction";
    public static final String CHILD_DETAILS_TABLE = "DetailsTable";
    public static final String CHILD_HEALTH_TABLE = "HealthSummaryTable";
    public static final String CHILD_ALARMDETAILS_TABLE = "AlarmDetailsTable";
    public static boolean debugFlag = true;

    static final String PAGE_TITLE = "page.title.DetailFabric.full";

    //
    // JumpTo model resources
    //
    static final String JUMPTO_ALARM_DETAILS = "DetailFabric.jumpto.alarmDetails";
    static final String JUMPTO_DETAILS = "DetailFabric.jumpto.details";
    /**
     * Insertion order is kept, so the jump-to entries come out alarm details first, then details.
     * Each key is a resource key and each value is the child name to jump to.
     */
    static final Map JUMPTO_MAP;
    static {
        JUMPTO_MAP = new LinkedHashMap();
        JUMPTO_MAP.put(JUMPTO_ALARM_DETAILS, CHILD_ALARM_DETAILS);
        JUMPTO_MAP.put(JUMPTO_DETAILS, CHILD_DETAILS);
    }

    static final String PAGE_ACTION_TITLE = "DetailFabric.actionsMenu";
    static final String SELECT_OPT_VIEW_CAPACITY_LABEL = "DetailFabric.select.viewcap.label";
    static final String SELECT_OPT_VIEW_CAPACITY = "viewCapacity.fabric.id";
    static final String FABRICNAME_ARGUMENT_ISNULL = "detailfabric.fabricname.argument.isnull";
    /**
     * Maps the option's label resource key to its submitted value; handlePageActionHrefRequest
     * compares the selected value against SELECT_OPT_VIEW_CAPACITY.
     */
    static final LinkedHashMap
            SELECT_OPTS = new LinkedHashMap();
    static {
    	SELECT_OPTS.put(SELECT_OPT_VIEW_CAPACITY_LABEL, SELECT_OPT_VIEW_CAPACITY);
    }

    //
    // Various view resources
    //
    static final String REQ_SCOPE = "esm.";
    public String[] submissionValues;
    /**
     * Reassigned on each getListeners call; the same instance is shared with both table listeners,
     * so the rows they render are whatever performAction loaded into it.
     */
    public FabricsDataHelper dataHelper;
    //
    // ViewBean fields
    //
    private RKJumpToModel jumpToModel = new RKJumpToModel();

    static final String QUALIFIED_CHILD_NAME_NULL = "DetailFabricViewBean.PrepareModelInSourceView.Error";
    static final String INTERNAL_ERROR_TITLE = "InternalError.title";
    static final String sccs_id = "@(#)DetailFabricViewBean.java 1.11     03/09/17 SMI";

    public DetailFabricViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    protected final Map getListeners() {
        // Build the listeners for this page's children
        Map listenerMap = new HashMap();
        // Created with the request's locale and the base class debugging setting.
        dataHelper = new FabricsDataHelper(UIViewBeanBase.isDebuggingOn(), getHttpRequest().getLocale());
        JumpToListener  jumpToListener  = new JumpToListener( JUMPTO_MAP );
        listenerMap.put( CHILD_JUMPTO, jumpToListener );

        // Create listener for HrefInit children
        HrefInitListener hrefListener = new HrefInitListener();
        listenerMap.put( CHILD_PAGE_ACTION_HREF, hrefListener );
        DropDownMenuListener pageAction = new DropDownMenuListener(SELECT_OPTS, null, PAGE_ACTION_TITLE);
        listenerMap.put( CHILD_PAGE_ACTION, pageAction );

		// The servlet context of the current request is passed to both table listeners together
		// with the shared helper.
		ServletContext ctx = RequestManager.getRequestContext().getServletContext();
        DetailFabricAlarmDetailsTableInitListener tableInitListener = new DetailFabricAlarmDetailsTableInitListener(ctx, dataHelper);
        listenerMap.put( CHILD_ALARMDETAILS_TABLE, tableInitListener );
        DetailFabricTableInitListener detailTableInitListener = new DetailFabricTableInitListener(ctx, dataHelper);
        listenerMap.put( CHILD_DETAILS_TABLE, detailTableInitListener );
        return listenerMap;
    }

    //
    // beginDisplay
    //
    public final void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);
        
        //Set page title given context info
        setPageTitle(   PAGE_TITLE,
            new String[] { dataHelper.fabricNameForPageTitle });
    }

    //
    // prepareModelInSourceView
    //
    protected final void prepareModelInSourceView(String qualifiedChildName) {
        debug("Inside DetailFabricViewBean prepareModelInSourceView");
        // A null or empty child name is rejected; the exception message is the resource key, not
        // localized text.
        if (qualifiedChildName == null || qualifiedChildName.equals("")) {
            throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
        } else if (qualifiedChildName.indexOf("Alarms") != -1) {
             // We are here because of an anchor href to the Alarms column.
             // The severity and scope ID are taken from the 4th and 5th
             // dot-separated tokens of the UI context action and passed on
             // as esm.severity and esm.scopeID.
            debug("getUIContextAction():" + getUIContextAction());
            // Example: the action "a.b.c.CRITICAL.42" gives tokens 0 to 4, so severity is
            // "CRITICAL" and scopeID is "42". With fewer than five tokens, the missing values stay
            // empty strings, and tokens past the fifth are ignored. StringTokenizer skips empty
            // tokens between consecutive dots, which shifts the positions.
            StringTokenizer st = new StringTokenizer(getUIContextAction(), ".");
            String tempString;
            int counter = 0;
            String scopeID = "";
            String severity = "";
            while (st.hasMoreTokens()) {
                tempString = st.nextToken();
                if (counter == 3) {
                    severity = tempString.trim();
                } else if (counter == 4) {
                    scopeID = tempString.trim();
                }
                counter++;
            }

            setUIContextValue( "esm.scopeID",  scopeID);
            setUIContextValue( "esm.severity", severity);
        }

        // This is not part of the else chain, so a name containing both "Alarms" and "ListZones"
        // sets all three context values.
        if (qualifiedChildName.indexOf("ListZones") != -1) {
            this.setUIContextValue("esm.fabricName", dataHelper.fabricName);
        }
    }

    protected final void performAction(String action) {
        try {
            final String theStub = this.getUIContextValue("esm.stub");
            final String fabricName = this.getUIContextValue("esm.fabricName");

            // Saved in the page session so that handlePageActionHrefRequest can read it back on a
            // later request. It is saved before the null check, so a null or empty name is stored
            // as well.
            this.setPageSessionAttribute("esm.fabricName", fabricName);
            debug("fabricName:"+fabricName);

            // Both collections are emptied before the name is checked, so the error path also
            // leaves the tables without rows from an earlier fill of this helper.
            dataHelper.fabricAlarmDetails.clear();
            dataHelper.zonesSummary.clear();
            if (fabricName == null || fabricName.equals("")) {
                throw new ApplicationErrorException(
                    LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, this.getHttpRequest().getLocale()),
                    new IllegalArgumentException(
                    LocalizeUtil.getLocalizedString(FABRICNAME_ARGUMENT_ISNULL, this.getHttpRequest().getLocale()))
                    );
            } else {
                // Only populateSpecificFabricDetails and the identity lookup fall inside the
                // measured interval.
                long timeBegin = System.currentTimeMillis();
                // Get the info for populating the details table
                dataHelper.populateSpecificFabricDetails(fabricName,theStub);
                Identity fabricId = dataHelper.getFabricIdentity(fabricName);
                // The identity lookup runs only to log it (the default fabric has none); if it
                // fails, the error alert is shown even though the details were already populated.
                debug("FABRIC IDENTITY="+fabricId);
                // log the time taken before and after
                long timeEnd = System.currentTimeMillis();
                debug("Time taken to execute populateSpecificFabricDetails:"
                        +(timeEnd-timeBegin)+" milliseconds");
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            //Set the error context
            setErrorAlert(INTERNAL_ERROR_TITLE, t);
        }
    }

    //
    // handlePageActionHrefRequest
    //
    public void handlePageActionHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Any selection other than the view-capacity option does nothing, and no forward happens.
        String item = (String)( getDisplayFieldValue(CHILD_PAGE_ACTION) );
        if (SELECT_OPT_VIEW_CAPACITY.equals(item)) {
            String fabricID = (String)
                getPageSessionAttribute(DetailFabricViewBean.REQ_SCOPE+"fabricName");
            try {
                // Get the fabric Identity
                Identity fi = dataHelper.getFabricIdentity(fabricID);
                fabricID = fi.toCondensedString();
            } catch (Exception me) {
                // fall back to the fabric name
            }
            // The action and asset ID are set on the request's UI context, and its query string is
            // appended to the forward URL.
            UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());
            uic.setValue("esm.action", SELECT_OPT_VIEW_CAPACITY);
            uic.setValue("esm.assetID", fabricID);
            forwardToUrl("/esm/admin/LnLHandler", uic.getHttpQueryString());
        }
    }
}
