/*
 * Builds the quick search results page. It registers four named children and creates each one on
 * demand. To build the results table model and the heading text, it reads the search type and the
 * term the user entered from the HTTP session. The table child wraps a ResultsTableModel in a
 * ResultsTableView, which then creates the action table and its tiled view. The back button
 * handler forwards to the view bean whose class name is stored in the session, and falls back to
 * the volumes summary page. Class objects used for registration are looked up once and kept in
 * static fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.quicksearch;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import javax.servlet.http.HttpSession;

/**
 * ViewBean of the quick search results
 *
 *
 */
public class ResultsViewBean extends SEViewBeanBase {

    //--------------------------------------------------------------------------
    // View beans
    //--------------------------------------------------------------------------

    /**
     * View bean name
     */
    public static final String PAGE_NAME = "Results";

    /**
     * Default URL of JSP
     */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/quicksearch/" + PAGE_NAME + ".jsp";

    /**
     * Child name for TableView
     */
    public static final String CHILD_TABLE_VIEW = "TableView";

    /**
     * Child name for CCPageTitle
     */
    public static final String CHILD_PAGE_TITLE = "PageTitle";

    /**
     * Child name for BackToVolumesSummary Button
     */
    public static final String CHILD_BACK_BUTTON = "BackButton";

    /**
     * Child name for Restults table Summary Heading
     */
    public static final String CHILD_HEADING = "SummaryHeading";


    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    /**
     * Constructor
     */
    public ResultsViewBean() {
        // Children are registered here, once per instance, so that createChild can later be asked
        // for any of the four names below.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, -6);
     
        // register children
        registerChildren();
    }

    /**
     * Register children
     */
    protected void registerChildren() {
        // Registers the base class children before this page's own four, so both sets are known
        // when children are created.
        super.registerChildren();

        // Each registration resolves its class on first use and reuses the static copy afterwards.
        // A class that cannot be found surfaces as NoClassDefFoundError from loadClass.
        registerChild(CHILD_TABLE_VIEW, (resultsTableViewClass == null 
                ? (resultsTableViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.quicksearch.ResultsTableView")) 
                : resultsTableViewClass));
        registerChild(CHILD_PAGE_TITLE, (ccPageTitleClass == null 
                ? (ccPageTitleClass = loadClass("com.sun.web.ui.view.pagetitle.CCPageTitle")) 
                : ccPageTitleClass));
        registerChild(CHILD_BACK_BUTTON, (ccButtonClass == null 
                ? (ccButtonClass = loadClass("com.sun.web.ui.view.html.CCButton")) 
                : ccButtonClass));
        registerChild(CHILD_HEADING, (ccLabelClass == null 
                ? (ccLabelClass = loadClass("com.sun.web.ui.view.html.CCLabel")) 
                : ccLabelClass));
    }

    /**
     * Create child views
     *
     * @param name String
     * @return View
     */
    protected View createChild(String name) {
        View child = null;

        // Any name that isChildSupported accepts is created by the superclass before the names
        // below are tested, so such a name never reaches these branches.
        if (isChildSupported(name)) {
            child = super.createChild(name);
        } else if (name.equals("Masthead")) {
            // The masthead is created with a null model.
            child = new CCPrimaryMasthead(this, null, name);
        } else if (name.equals(CHILD_TABLE_VIEW)) {

            // get search params
            HttpSession httpSection = RequestManager.getSession();
            // Both values are read as Strings from the session under keys defined by
            // QueryViewBean. A new model is built from them each time this child is created.
            String type = (String)httpSection.getAttribute(QueryViewBean.SEARCH_TYPE);
            String userEnteredSearchTerm =  (String)httpSection.getAttribute(QueryViewBean.SEARCH_USER_ENTERED_TERM);
            CCActionTableModel tm = new ResultsTableModel(type,userEnteredSearchTerm);
            // ResultsTableView registers the table, the tiled view and the model-supplied children
            // itself, so this bean only has to supply the model.
            child = new ResultsTableView(tm, this, name);

        } else if (name.equals(CHILD_PAGE_TITLE)) {
            child = new CCPageTitle(this,
                                    new CCPageTitleModel(),
                                    name);
        } else if (name.equals(CHILD_BACK_BUTTON)) {
            // The button has a null initial value. Pressing it reaches handleBackButtonRequest,
            // named after this child.
            child = new CCButton(this,
                                 name,
                                 null);

        } else if (name.equals(CHILD_HEADING)) {
            // get search params
            HttpSession httpSection = RequestManager.getSession();
            String type = (String)httpSection.getAttribute(QueryViewBean.SEARCH_TYPE);
            String userEnteredSearchTerm =  (String)httpSection.getAttribute(QueryViewBean.SEARCH_USER_ENTERED_TERM);
            // The heading is a localized message with two substitutions: the localized label for
            // the search type key and the search term exactly as the user typed it.
            child = new CCLabel(this,name,UIUtil.getBUIString2Subst("se6930ui.quicksearch.yourquerywas",
                                                                    UIUtil.getBUIString(type),
                                                                    userEnteredSearchTerm));


        } else {
            // Any name not handled above raises an exception instead of returning a null child.
            throw new IllegalArgumentException("Invalid child name [" +
                    name + "]");
        }

        return child;

    }

    /** Handle back button pressed
     */
    public void handleBackButtonRequest(RequestInvocationEvent event) {


        // This session attribute is expected to hold a fully qualified view bean class name.
        HttpSession httpSection = getRequestContext().getRequest().getSession();
        String clName = (String)httpSection.getAttribute("viewbean-to-go-back-to");

        // Only a missing or unknown class name falls back to the volumes summary page; other
        // failures from the forward propagate.
        try {

            if (clName == null) {
                // A missing name is turned into ClassNotFoundException so that it takes the same
                // fallback path as a name that cannot be loaded.
                throw new ClassNotFoundException("viewbean-to-go-back-to");
            }
            Class clazz = Class.forName(clName);
            // Looks up a view bean instance for the class and forwards the current request to it.
            getViewBean(clazz).forwardTo(getRequestContext());


        } catch (ClassNotFoundException e) {
            // go to the volumes summary page if the viewbean-to-go-back-to wasn't set properly
            getViewBean(volumesSummaryViewBeanClass == null 
                    ? (volumesSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) 
                    : volumesSummaryViewBeanClass).
            forwardTo(getRequestContext());
        }
    }

    //--------------------------------------------------------------------------
    // Cached class lookups
    //--------------------------------------------------------------------------

    /**
     * <p>Private loadClass.</p>
     *
     * @param className a {@link java.lang.String} object.
     * @return a {@link java.lang.Class} object.
     */
    static private Class loadClass (String className) {
        try {
            // Converts the checked ClassNotFoundException into an Error, so the cached-lookup
            // expressions in registerChildren and the back handler need no try block.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Lazily filled caches shared by all instances. A null value means the class has not been
     * looked up yet.
     */
    static private Class resultsTableViewClass;
    static private Class ccPageTitleClass;
    static private Class ccButtonClass;
    static private Class ccLabelClass;
    static private Class volumesSummaryViewBeanClass;
}
