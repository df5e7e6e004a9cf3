/*
 * Shows the diagnostic tests that are currently running in a selectable action table under a page
 * title that has a refresh button. The constructor builds the table model from an XML descriptor,
 * and setRequestContext fills in its column and button labels. subRegisterChildren and
 * subCreateChild give the framework the table, the page title and the children their models
 * supply. Each display asks DiagnosticsDataHelper to fill the table model and collect row keys,
 * which are then set as the table's keys. The abort button handler takes the one selected key and
 * redirects to the TestSetup page with it as testContext.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.esm.ui.common.DiagnosticTestServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTableInterface;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class RunningTestListViewBean extends UIMastHeadViewBeanBase {

    public static final String PAGE_NAME = "RunningTestList";
    public static final String DEFAULT_DISPLAY_URL =
                "/jsp/diagnostics/RunningTestList.jsp";

    // child names
    public static final String CHILD_RUNNINGTESTLIST_TABLE
                    = "RunningTestListTable";
    public static final String CHILD_ABORTTEST_BUTTON
                    = "AbortTestButton";
    public static final String CHILD_PAGE_TITLE = "PageTitle";
    public static final String CHILD_PAGE_BUTTON_REFRESH = "RefreshButton";

    // the page title model
    private CCPageTitleModel pageTitleModel =
        new CCPageTitleModel(
            RequestManager.getRequestContext().getServletContext(),
            "/jsp/diagnostics/TestListPageTitle.xml");

    /**
     * Created in the constructor from the TestsInSessionTable descriptor. initModel sets its
     * labels, and beginDisplay replaces its row keys on every render.
     */
    private com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel
                        runningTestListModel;

    /**
     * Fills the running-test rows: beginDisplay hands it the table model, the request locale and
     * an empty key list to fill.
     */
    private DiagnosticsDataHelper dataHelper;

    // The SCCS identifier
    public static final String sccs_id =
        "@(#)RunningTestListViewBean.java\t1.3 08/22/03 SMI";

    // constructor
    public RunningTestListViewBean()
    {
        // The page name and JSP URL are handed to the masthead base class; the page title model is
        // already built by the field initializer, which needs a current request context from
        // RequestManager.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        // initialize default model for the table
        runningTestListModel =
            new com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel(
            RequestManager.getRequestContext().getServletContext(),
            "/jsp/diagnostics/TestsInSessionTable.xml");

        dataHelper = new DiagnosticsDataHelper();

    }

    /**
     * The labels are applied again each time the framework sets a request context on this bean.
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);
        // initialize the table model
        initModel();
    }

    /**
     * Registers the table before the table model's children, and the page title before the title
     * model's children. Each view class is loaded by name once and cached in the static fields
     * below.
     */
    protected void subRegisterChildren()
    {
        // register the RKActionTable to the current view
        registerChild(CHILD_RUNNINGTESTLIST_TABLE,
                      rkActionTableClass != null ? rkActionTableClass :
                      (rkActionTableClass =
                       loadClass("com.sun.netstorage.mgmt.esm.ui." +
                                 "view.RKActionTable")));
        // register children for the model
        runningTestListModel.registerChildren(this);
        // register the page title to the current view
        registerChild(CHILD_PAGE_TITLE, ccPageTitleClass != null ?
                      ccPageTitleClass :
                      (ccPageTitleClass =
                       loadClass("com.sun.web.ui.view.pagetitle." +
                                 "CCPageTitle")));
        pageTitleModel.registerChildren(this);

    }

    /**
     * Resolves a child name in a fixed order: the table itself, any child the table model
     * supports, the page title, then any child the title model supports; any other name yields
     * null. A name that both models support is created by the table model, because it is asked
     * first.
     */
    protected View subCreateChild(String name)
    {
        if (name.equals(CHILD_RUNNINGTESTLIST_TABLE)) {
            RKActionTable child = new RKActionTable(this, runningTestListModel,
                                                    name);
            return child;
        } else if (runningTestListModel.isChildSupported(name)) {
            return runningTestListModel.createChild(this, name);
        } else if (name.equals(CHILD_PAGE_TITLE)) {
            CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);
            return child;
        } else if (pageTitleModel.isChildSupported(name)) {
            return pageTitleModel.createChild(this, name);
        } else {
            return null;
        }
    }

    // this method initializes the model and sets static values into the model.
    private void initModel()
    {
        //Localize button and column header labels.
        runningTestListModel.setActionValue("testName", "table.header.testName");
        runningTestListModel.setActionValue("userName", "table.header.userName");
        runningTestListModel.setActionValue("startTime", "table.header.startTime");
        runningTestListModel.setActionValue("progress",
                                            "table.header.percentageComplete");
        // The button is labelled under CHILD_ABORTTEST_BUTTON, the child name that
        // handleAbortTestButtonRequest below is bound to.
        runningTestListModel.setActionValue(
                            CHILD_ABORTTEST_BUTTON,
                            "button.AbortTest");
    }

    /**
     * Runs on every render: sets the refresh label, loads the running tests for the request's
     * locale and installs the keys that were collected.
     */
    public void beginDisplay(DisplayEvent event)
    {
        super.beginDisplay(event);
        pageTitleModel.setValue(CHILD_PAGE_BUTTON_REFRESH,
                                "job.runtest.refresh.label");
        HttpServletRequest request =
                RequestManager.getRequestContext().getRequest();
        Locale locale = request.getLocale();

        // get the tests in session
        ArrayList keys = new ArrayList();
        // Every failure from the helper becomes the same internal-error alert and the page still
        // renders, using whatever keys were added to the list before the failure, possibly none.
        try {

            dataHelper.populateTestsInSessionTableModel(runningTestListModel,
                                                             locale,
                                                             keys);
        }
        catch (IllegalArgumentException iae) {
            setErrorAlert("summary.InternalError", iae);
        }
        catch (DiagnosticTestServiceException dtse) {
            setErrorAlert("summary.InternalError", dtse);
        }
        catch (Exception ex) {
            setErrorAlert("summary.InternalError", ex);
        }
        if (UIViewBeanBase.isDebuggingOn())
            System.out.println("get table keys number "+keys.size());

        // The collected keys are copied into a String array, so each entry the helper adds must be
        // a String, or toArray throws ArrayStoreException.
        String[] keysArr = new String[keys.size()];
        keys.toArray(keysArr);
        runningTestListModel.setKeys(keysArr);

    }

    /**
     * Forwards back to this same page, so beginDisplay queries the running tests again.
     */
    public void handleRefreshButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        forwardTo(getRequestContext());
    }

    /**
     * Reads the rows checked on the current table page and acts only when exactly one is selected.
     */
    public void handleAbortTestButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();

        RKActionTableInterface tableInterface =
            (RKActionTableInterface)getChild(CHILD_RUNNINGTESTLIST_TABLE);
        ArrayList keys = tableInterface.getSelectedKeysForCurrentPage();
        // Selecting zero rows or several rows just redisplays the page, with no message.
        if (keys.size() != 1) { // one and only one test can be selected
            forwardTo(getRequestContext());
        } else {
            // decode the key
            String[] testValues =
                TestUtil.unwrapLinkStr((String)keys.get(0));
            System.out.println("get selection " +(String)(keys.get(0)));

            // test context is composed of
            //   test name, deviceID, FRU1ID and FRU2ID
            String url = getTarget("TestSetup") + "?" +
                     "testContext" + "=" +
                      (String)(keys.get(0));
            // A redirect, rather than forwardTo, makes the browser send a new request to
            // TestSetup, which then reads testContext from its own URL.
            requestContext.getResponse().sendRedirect(url);
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so registration needs no checked
     * exception and fails at once.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    /**
     * These caches are filled on first registration and shared by every instance of this bean.
     */
    static Class rkActionTableClass;
    static Class ccPageTitleClass;

}
