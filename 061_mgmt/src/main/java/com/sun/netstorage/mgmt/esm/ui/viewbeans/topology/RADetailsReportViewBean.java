package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * The report for the details of all elements affected by a specific RA
 *
 */

public class RADetailsReportViewBean extends UIMastHeadViewBeanBase
    implements RAConstants {

    /**
     * The page name is also the name of the page title child, and it is the first part of
     * FULL_TABLE_NAME.
     */
    public static final String PAGE_NAME =
                                    "RADetailsReport";

    private static final String PREFIX_DEBUG =
        "DEBUG: RADetailsReportViewBean: ";

    public static final String DEFAULT_DISPLAY_URL =
                                    "/jsp/topology/RADetailsReport.jsp";

    public static final String CHILD_PAGE_TITLE =
                                            PAGE_NAME;

    public static final String CHILD_ACTION_TABLE =
                                        "RADetailsTable";

    public static final String CHILD_TIMESTAMP_LABEL =
                                            "RATimeStampLabel";
    public static final String CHILD_TIMESTAMP =
                                            "RATimeStamp";

    public static final String CHILD_PAGE_TITLE_LABEL =
                                            // localized string
                                            "ra.report.page.title.ename";

    /**
     * Qualified name of the table child, for example "RADetailsReport.RADetailsTable".
     */
    public static final String FULL_TABLE_NAME = PAGE_NAME +
                                                 "." +
                                                 CHILD_ACTION_TABLE;

    public static final String  CHILD_COLUMN = "Col";

    // child constants for page buttons
    public static final String CHILD_PAGE_BUTTON_RUNRAS =
                                            "RunRASButton";
    public static final String CHILD_PAGE_BUTTON_RUNRAS_NAME =
                                            // localized string
                                            "ra.details.buttonlabel";

    public static final String XML_TABLE_FILENAME =
                                            "/xml/table/RADetails.xml";



    // The table's model containing data and metadata
    private RKActionTableModel model = new RKActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        XML_TABLE_FILENAME);


    // page title specifications
    CCPageTitleModel pageTitleModel = null;
    /**
     * The page title model belongs to each bean instance, so concurrent requests do not share it.
     */
    static String PAGE_TITLE_SPEC = "/xml/pagetitle/BasePageTitle.xml";

    // RADataHelper object to answer RA related requests
    private RADataHelper datahelper = null;

    // child name of the table's tiled view
    public static final String CHILD_POPUP_TILEDVIEW = "PopupView";

    // Turn debugging on for testing
    private boolean debug = false;

    // Added for localize exception and alert messages
    private Locale locale = null;
    /**
     * This is filled in beginDisplay; a CHILD_TIMESTAMP child created before that gets null.
     */
    private String timestamp = null;


    // for Internal use only
    static final String sccs_id =
            "@(#)RADetailsReportViewBean.java 1.19     03/12/23 SMI";


    /**
     *
     * The default constructor. It creates the page title model and
     * the data helper.
     *
     */
    public RADetailsReportViewBean() {

        // Creates the view with the default name and URL
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        if (UIViewBeanBase.isDebuggingOn()) {
            debug = true;
        }

        // The page title model must exist before subRegisterChildren runs, because that method
        // registers its children.
        createModel();
        // The locale is set before the data helper is built, since the helper is given it.
        setLocale();
        // initialize utility objects
        // if debug setting is on, then enables
        // all the debug output for the framework classes
        datahelper =  new RADataHelper(debug, locale);

    }

    // Added for localize exception and alert messages
    // this method is used to obtain the locale info
    //   from the current HttpServletRequest.
    private void setLocale() {
        HttpServletRequest request = UIViewBeanBase.getHttpRequest();
        locale = request.getLocale();
    }

    /**
     * Let the CCPageTitleModel have its model file loaded here,
     * before it is registered.
     */
    private void createModel() {

        pageTitleModel = new CCPageTitleModel(
            RequestManager.getRequestContext().getServletContext(),
            PAGE_TITLE_SPEC);

    } // createModel()

    /**
     * Override abstract method in UIMastHeadViewBeanBase which in turn
     * sets up the main children and calls this method. Registers the children
     * of this viewBean.
     */

    protected void subRegisterChildren() {

        // The Class objects are looked up by name once and cached in static fields; a missing
        // class ends in NoClassDefFoundError.
        registerChild(CHILD_ACTION_TABLE, ccActionTableClass == null ?
			(ccActionTableClass =
				 classForName("com.sun.web.ui.view.table.CCActionTable")):
			ccActionTableClass);

        registerChild(CHILD_TIMESTAMP_LABEL, ccLabelClass == null ?
			(ccLabelClass = 
				 classForName("com.sun.web.ui.view.html.CCLabel")):
			ccLabelClass);

        registerChild(CHILD_TIMESTAMP, ccStaticTextFieldClass == null ?
			(ccStaticTextFieldClass =
				 classForName("com.sun.web.ui.view.html.CCStaticTextField")):
			ccStaticTextFieldClass);

        registerChild(CHILD_PAGE_TITLE, ccPageTitleClass == null ?
			(ccPageTitleClass =
				 classForName("com.sun.web.ui.view.pagetitle.CCPageTitle")):
			ccPageTitleClass);

        // Register the tiled view
        // passing in the table's child view
        //
        registerChild(CHILD_POPUP_TILEDVIEW,
		      raDetailTableTiledViewClass == null ?
		      (raDetailTableTiledViewClass =
			   classForName("com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.RADetailTableTiledView")):
		      raDetailTableTiledViewClass);

        // register children of the model and pageTitleModel
        //
        pageTitleModel.registerChildren(this);
        // Children are registered from both models, so subCreateChild has to check both.
        model.registerChildren(this);

    } // subRegisterChildren

    /**
     * Override abstract method in UIMastHeadViewBeanBase which in turn
     * sets up the main children and calls this method. This method creates
     * children of the viewBean.
     * @param name the child name
     * @return view a valid view object
     */
    protected View subCreateChild(String name) {

        // The tiled view is fetched through getChild, so it exists before the table uses it for
        // its rows.
        if (name.equals(CHILD_ACTION_TABLE)) {
            RKActionTable child = new RKActionTable(this, model, name);
            //set the popup ViewBean
            child.setTiledView((ContainerView)getChild(CHILD_POPUP_TILEDVIEW));
            return child;
        } else if (name.equals(CHILD_POPUP_TILEDVIEW)) {
            RADetailTableTiledView child = new RADetailTableTiledView(this,
                model, name, debug);
            return child;
        } else if (name.equals(CHILD_TIMESTAMP_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            child.setValue("ra.details.timestamp");
            return child;
        } else if (name.equals(CHILD_TIMESTAMP)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            child.setValue(timestamp);
            return child;
        } else if (name.equals(CHILD_PAGE_TITLE)) {
            CCPageTitle child = new CCPageTitle(this, pageTitleModel,
                name);
            return child;
        } else if (pageTitleModel.isChildSupported(name)) {
            return pageTitleModel.createChild(this, name);
        } else if (model.isChildSupported(name)) {
            return model.createChild(this, name);
        } else {
            // An unknown child name raises a localized IllegalArgumentException.
            String localized = LocalizeUtil.getLocalizedMessage(
                RA_INVALID_CHILD, new String[] {name}, locale);
            throw new IllegalArgumentException(localized);
        }
    } // subCreateChild

    /**
     * Called at the beginning of the display event.
     *
     * @param event a DisplayEvent object that is meant to filter
     * request parameter name
     *
     */
    public void beginDisplay(DisplayEvent event) {

        super.beginDisplay(event);

        HttpServletRequest request = UIViewBeanBase.getHttpRequest();

        String eName = null;

        // row keys filled in by the datahelper
        ArrayList keys = new ArrayList();

        // check for ESM Action, first check the RequestContext
        //   to see if there is a value stored away
        eName = getUIRequestContextValue("assetID");
        // The value this returns is not used.
        getUIContextScope();

        // The element name is looked up in order: request context, then request parameter, then
        // page session. The first non-empty one found is used.
        if ((eName != null)&&(!eName.equals(""))) {

            // store the eName in the request context so it can be
            //   retrieved again
            setUIRequestContextValue("assetID", eName);

        } else {

            // otherwise check the HttpRequest object which is where
            //   JATO put the parameter for this pages request.
            eName = request.getParameter(RA_ELEMENT_KEY);

        }


        // Any name found is stored in the page session, so that a later sort or refresh without
        // the parameter still shows the same element.
        if ((eName != null)&&(!eName.equals(""))) {
            // Store the eName so can persist across pages
            setPageSessionAttribute(RA_ELEMENT_KEY, eName);
        } else {

            // check in the pageSession
            eName = (String) getPageSessionAttribute(RA_ELEMENT_KEY);

            // If no name is found at all, eName stays null or empty and is still passed on to the
            // title and the data helper.
            if ((eName == null)||(eName.equals(""))) {
                // the message is looked up but not thrown,
                //   the page is still displayed
                LocalizeUtil.getLocalizedMessage(
                    RA_INVALID_PARAMETER,
                    new String[] {RA_ELEMENT_KEY}, locale);
            }

        }

        // The name shown in the title may differ from the key that is used to fetch the data.
        String displayName = getCurrentDisplayName(eName);


        // set the page title for this page
        // using the displayName
        String pagetitle = LocalizeUtil.getLocalizedMessage(
            CHILD_PAGE_TITLE_LABEL,
            new String[] {displayName},
            locale);
        pageTitleModel.setPageTitleText(pagetitle);

        try {

            UIViewBeanBase.startTimingSection(
                "Start populateDetailsTableModel");

            // The helper fills the model and also adds row keys to the list, which are applied
            // after the timestamp has been set.
            datahelper.populateDetailsTableModel(model, keys, eName);


            // get the timestamp from the session,
            //   if it's null fetch it and store it there
            timestamp = (String) getPageSessionAttribute(
                RA_DETAIL_TIMESTAMP);

            // The timestamp is fetched only once per page session; later displays reuse it, so
            // sorting or refreshing keeps the first value.
            if (timestamp == null) {
                timestamp = datahelper.getTimeStamp(eName);
			    setPageSessionAttribute(RA_DETAIL_TIMESTAMP, timestamp);
            }

            StaticTextField tschild =
                (StaticTextField) getChild(CHILD_TIMESTAMP);
			tschild.setValue(timestamp);

            // If the helper throws, setKeys is never reached and the table keeps its earlier keys.
            String[] keysArr = new String[keys.size()];
            keys.toArray(keysArr);
            model.setKeys(keysArr);

        } catch (RemoteServiceException rse) {

            if (debug) {
                rse.printStackTrace();
            }

            String localized = LocalizeUtil.getLocalizedMessage(
                    RA_DATAHELPER_EXCEPTION,
                new String[] {"RemoteServiceException"}, locale);
            setErrorAlert(localized, rse);

        } catch (ApplicationErrorException aee) {

            if (debug) {
                aee.printStackTrace();
            }
            String localized = LocalizeUtil.getLocalizedMessage(
                                RA_DATAHELPER_EXCEPTION,
                                new String[] {"ApplicationErrorException"},
                                locale);
            setErrorAlert(localized, aee);

        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {

            if (debug) {
                t.printStackTrace();
            }
            // A resource key is passed here, not localized text as in the branches above.
            setErrorAlert("summary.InternalError", t);

        }

        // This runs on every path except when ThreadDeath is thrown again or an unchecked error
        // comes from outside the try block.
        UIViewBeanBase.endTimingSection();

    } // beginDisplay(DisplayEvent)


    /**
     *
     * @param ctx the RequestContext to set
     *
     */
    public void setRequestContext(RequestContext ctx) {

        super.setRequestContext(ctx);
        // The headers and masthead are set whenever a request context is attached, before display
        // begins.
        initHeaders();
        initProductName();

    }

        /**
         * Sets the names at the top of the columns.
         */
    private void initHeaders() {

        // Each heading value is the same as its resource key; the table shows the localized text
        // for that key.
        model.setActionValue(
            "ra.detail.heading.name",
            "ra.detail.heading.name");

        model.setActionValue(
            "ra.detail.heading.type",
            "ra.detail.heading.type");

        model.setActionValue(
            "ra.detail.heading.status",
            "ra.detail.heading.status");

        model.setActionValue(
            "ra.detail.heading.iver",
            "ra.detail.heading.iver");

        model.setActionValue(
            "ra.detail.heading.tver",
            "ra.detail.heading.tver");

        model.setActionValue(
            "ra.detail.heading.uids",
            "ra.detail.heading.uids");

        model.setActionValue(
            "ra.detail.heading.comments",
            "ra.detail.heading.comments");

    }

    /**
     * Sets the product name image of the Masthead.
     */
    private void initProductName() {

        model.setProductNameAlt("secondaryMasthead.productNameAlt");
        model.setProductNameSrc("secondaryMasthead.productNameSrc");
        // Size of the product name image, in pixels.
        model.setProductNameHeight("20");
        model.setProductNameWidth("188");

    }

    static Class ccActionTableClass;
    static Class ccLabelClass;
    static Class ccStaticTextFieldClass;
    static Class ccPageTitleClass;
    static Class raDetailTableTiledViewClass;

    /**
     * A ClassNotFoundException is turned into NoClassDefFoundError, so no checked exception
     * reaches the registration code.
     */
    static  Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
