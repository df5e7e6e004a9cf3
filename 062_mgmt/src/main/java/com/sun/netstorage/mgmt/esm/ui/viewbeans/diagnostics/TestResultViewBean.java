/*
 * Backs the page that shows the status and results of one diagnostic test run, identified by an
 * element key. beginDisplay collects elementKey, pageSrc and testContext, either from fields
 * already set by performAction or from request parameters. It fills both table models through
 * DiagnosticsDataHelper and writes the three values back into hidden fields, so the next post
 * carries them again. The helper's completed flag decides whether the abort button is enabled. The
 * Refresh and Abort handlers both end by redisplaying this page, which repeats the whole lookup.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HiddenField;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.netstorage.mgmt.esm.ui.common.DiagnosticTestServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * This Java Bean serves as the Backing store for the Test Results page for diagnostic tests
 *
 */
public class TestResultViewBean extends UIMastHeadViewBeanBase {
    /**
     * Also used as the prefix of qualified request parameter names, such as
     * "TestResult.elementKey", which beginDisplay and the abort handler read.
     */
    public static final String PAGE_NAME = "TestResult";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/diagnostics/" +
            PAGE_NAME +
            ".jsp";

    // Model and child name definition.
    public static final String CHILD_TESTSTATUS_TABLE   = "TestStatusTable";
    public static final String CHILD_TESTRESULT_TABLE   = "TestResultTable";
    public static final String CHILD_ABORTBUTTON        = "AbortButton";
    public static final String CHILD_REFRESHBUTTON        = "RefreshButton";
    /**
     * The values of these hidden fields come back either under the bare name or prefixed with
     * PAGE_NAME and a dot, and beginDisplay tries both.
     */
    public static final String CHILD_TESTCONTEXT        = "testContext";
    public static final String CHILD_ELEMENTKEY        = "elementKey";
    public static final String CHILD_PAGESRC        = "pageSrc";

    /**
     * Built in a field initializer from the current RequestManager context, so the bean can only
     * be constructed while a request is being handled.
     */
    private CCActionTableModel statusModel = new CCActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/jsp/diagnostics/TestStatusTable.xml");

    private CCActionTableModel resultModel = new CCActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/jsp/diagnostics/TestResultTable.xml");

    private DiagnosticsDataHelper dataHelper = new DiagnosticsDataHelper();

    /**
     * Read when the abort button child is created, so the button's state follows whatever
     * beginDisplay last stored here.
     */
    private boolean enableAbortButton = false; // default to disable

    /**
     * These three persist on the bean, and beginDisplay fills each one from the request only while
     * it is still null.
     */
    private String elementKey;
    private String pageSrc;
    private String testContext;

    /** SCCS ID */
    public static final String sccs_id = "@(#)TestResultViewBean.java\t1.8 08/26/03 SMI";

    /**
     * Constructor
     */
    public TestResultViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * setRequest Context
     *
     * @param reqCxt <code>RequestContext</code>
     */
    public void setRequestContext(RequestContext reqCxt) {
        super.setRequestContext(reqCxt);
        // Runs on every context change, so the column header keys are set before any table child
        // is built.
        initModel();
    }

    /**
     * subRegisterChildren
     * register component children to this view bean
     */
    protected void subRegisterChildren() {
        // The component class is loaded once and cached in a static field that all three table and
        // button registrations share by type.
        registerChild(CHILD_TESTSTATUS_TABLE,
            classCCActionTable == null ?
                (classCCActionTable = loadClass("com.sun.web.ui.view.table.CCActionTable"))
                : classCCActionTable);
        registerChild(CHILD_TESTRESULT_TABLE,
            classCCActionTable == null ?
                (classCCActionTable = loadClass("com.sun.web.ui.view.table.CCActionTable"))
                : classCCActionTable);
        registerChild(CHILD_TESTCONTEXT,
            classHiddenField == null ?
                (classHiddenField = loadClass("com.iplanet.jato.view.html.HiddenField"))
                : classHiddenField);
        registerChild(CHILD_ELEMENTKEY,
            classHiddenField == null ?
                (classHiddenField = loadClass("com.iplanet.jato.view.html.HiddenField"))
                : classHiddenField);
        registerChild(CHILD_PAGESRC,
            classHiddenField == null ?
                (classHiddenField = loadClass("com.iplanet.jato.view.html.HiddenField"))
                : classHiddenField);

        registerChild(CHILD_ABORTBUTTON,
            classCCButton == null ?
                (classCCButton = loadClass("com.sun.web.ui.view.html.CCButton"))
                : classCCButton);
        registerChild(CHILD_REFRESHBUTTON,
            classCCButton == null ?
                (classCCButton = loadClass("com.sun.web.ui.view.html.CCButton"))
                : classCCButton);

        // These insure that action table models register their sub-children
        statusModel.registerChildren(this);
        // Registering the models' own sub-children lets the fall-through branches in
        // subCreateChild find them by name.
        resultModel.registerChildren(this);
    }

    /**
     * create view bean children by name
     * @param name String
     * @return View <code>View</code>
     */
    protected View subCreateChild(String name) {

        // Explicit child names are tested before the models, so a model child with one of these
        // names would never be created by its model.
        if (name.equals(CHILD_TESTSTATUS_TABLE)) {
            CCActionTable child = new CCActionTable(this, statusModel, name);
            return child;
        } else if (name.equals(CHILD_TESTRESULT_TABLE)) {
            CCActionTable child = new CCActionTable(this, resultModel, name);
            return child;
        } else if (name.equals(CHILD_ABORTBUTTON)) {
            CCButton child = new CCButton(this, name, null);
            // The button stays disabled unless beginDisplay found a test that has not completed.
            if (!enableAbortButton)
                child.setDisabled(true);
            return child;
        } else if (name.equals(CHILD_REFRESHBUTTON)) {
            CCButton child = new CCButton(this, name, null);
            return child;
        } else if (name.equals(CHILD_TESTCONTEXT) ||
            name.equals(CHILD_ELEMENTKEY) ||
            name.equals(CHILD_PAGESRC)) {
            HiddenField child = new HiddenField(this, name, null);
            return child;
        } else if (statusModel.isChildSupported(name)) {
            return statusModel.createChild(this, name);
        } else if (resultModel.isChildSupported(name)) {
            return resultModel.createChild(this, name);
        } else {
            // Names unknown to both this bean and both models yield null.
            return null;
        }
    }

    /**
     * <code>beginDisplay</code> event
     *
     * @param event The beginDisplay event
     */
    public void beginDisplay(DisplayEvent event) {
        HttpServletRequest request = RequestManager
                .getRequestContext().getRequest();
        Locale locale = request.getLocale();

        // pageSrc is read only under its qualified name, while elementKey and testContext first
        // try the bare name that the setup page's redirect uses.
        if (pageSrc == null)
            pageSrc = request.getParameter(PAGE_NAME+"."+CHILD_PAGESRC);

        super.beginDisplay(event);
        if (elementKey == null)
            elementKey = request.getParameter(CHILD_ELEMENTKEY);

        if (elementKey == null)
            elementKey = request.getParameter(PAGE_NAME+"."+CHILD_ELEMENTKEY);

        if (testContext == null)
            testContext = request.getParameter(CHILD_TESTCONTEXT);
        if (testContext == null)
            testContext = request.getParameter(PAGE_NAME+"."+CHILD_TESTCONTEXT);

        System.out.println("get key"+elementKey+" "+pageSrc);
        if (elementKey != null) {
            System.out.println("get element key " + elementKey);
            // Starts true, so if the helper throws, the abort button ends up disabled.
            boolean completed = true;
            try {
                completed = dataHelper.populateTestResultTableModel(statusModel,
                        resultModel, elementKey, locale );
            } catch (IllegalArgumentException iae) {
                setErrorAlert("summary.InternalError", iae);
            } catch (DiagnosticTestServiceException.TestResultUnavailable truae) {
                setInlineAlert("info", "summary.testResultUnavailable", null,
                        "info.testResultUnavailable", null);
            } catch (DiagnosticTestServiceException dtse) {
                setErrorAlert("summary.InternalError", dtse);
            } catch (Exception ex) {
                setErrorAlert("summary.InternalError", ex);
            }

            // For example, a helper return of false, meaning still running, sets the flag to true
            // and enables Abort.
            if (!completed)
                enableAbortButton = true;
            else
                enableAbortButton = false;
        }

        // Echoing the values into the hidden fields keeps them in the form for Refresh and Abort.
        if (testContext != null)
            setDisplayFieldValue(CHILD_TESTCONTEXT, testContext);

        if (elementKey!= null)
            setDisplayFieldValue(CHILD_ELEMENTKEY, elementKey);

        if (pageSrc!= null)
            setDisplayFieldValue(CHILD_PAGESRC, pageSrc);
    }

    /**
     * init Table Model
     */
    private void initModel() {
        // status model value
        statusModel.setActionValue("propertyName", "table.header.name");
        // Maps each table's column action keys to resource keys for the header text.
        statusModel.setActionValue("propertyValue", "table.header.value");

        // result model value
        resultModel.setActionValue("result", "table.header.result");
    }

    /**
     * Handle Refresh button
     * @param event <code>RequestInvocationEvent</code>
     * @exception ServletException
     * @exception IOException
     */
    public void handleRefreshButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // refresh Test Status page
        RequestContext requestContext = event.getRequestContext();
        // Redisplaying runs beginDisplay again, which re-queries the test state.
        forwardTo(getRequestContext());
    }

    /**
     * Handle Abort button
     * @param event <code>RequestInvocationEvent</code>
     * @exception ServletException
     * @exception IOException
     */
    public void handleAbortButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();
        String fromBC = request.getParameter("esm.fromBC");
        // A request flagged with "esm.fromBC" equal to "true" only redisplays the page and aborts
        // nothing.
        if ("true".equals(fromBC)) {
            forwardTo(getRequestContext());
            return;
        }

        try {
            // get elementKey
            String elementKey = request.getParameter(PAGE_NAME+"."+CHILD_ELEMENTKEY);
            ElementKey key = new ElementKey(elementKey);
            DiagnosticTestService testService = TestUtil.getDiagService();

            // When no service is returned, no alert is set and the page is simply redisplayed.
            if (testService != null) {
                String userName = TestUtil.getLoginUser(request);
                boolean suc = testService.abortTest(userName, key);
                // abortTest reports success as a boolean, and false becomes an error alert rather
                // than an exception.
                if (!suc) {
                    setInlineAlert("error", "summary.abortTest", null,
                        "error.testNotAborted", null );
                } else {
                    setInlineAlert("info", "summary.abortTest", null,
                        "info.testAborted", null );
                }
            }

            // refresh Test Status page
            forwardTo(getRequestContext());
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure still ends in a redisplay, with the error alert shown.
            setErrorAlert("summary.InternalError", ex);
            forwardTo(getRequestContext());
        }


    }

    /**
     * Splits the action at its first "*". For example, "K1*archived" gives elementKey "K1" and
     * pageSrc "archived". With no "*", or with "*" at position 0, both fields are left as they
     * were.
     */
    protected void performAction(String action) {
        if (action != null) {
            int pos = action.indexOf("*");
            if (pos > 0) {
                elementKey = action.substring(0, pos);
                pageSrc = action.substring(pos+1);
            }
        }
    }

    /**
     * Chooses the page name from pageSrc. When TestUtil.emptyCheck accepts it, the Report variant
     * is used; the exact value "archived" gives the Archived variant; anything else gives Running.
     */
    protected void setPageInfo() {
        if (TestUtil.emptyCheck(pageSrc))
            setPageName("TestResultForReport");
        else if ("archived".equals(pageSrc))
            setPageName("TestResultForArchived");
        else
            setPageName("TestResultForRunning");
    }

    static Class classCCActionTable;
    static Class classHiddenField;
    static Class classCCButton;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
     * registration code need not declare it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
