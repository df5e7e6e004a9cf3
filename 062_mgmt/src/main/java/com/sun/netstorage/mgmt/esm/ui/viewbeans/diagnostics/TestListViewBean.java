/*
 * Lists the diagnostic tests available for one device or FRU in a selectable table and sends the
 * chosen test to TestSetup. beginDisplay takes the device and FRU identifiers from the esm request
 * parameters or, when esm.deviceID is missing, from the test context saved in the page session. It
 * then fills the table through DiagnosticsDataHelper and writes a test context into a hidden field
 * and back into the page session. That saved context lets a later request to this page without
 * those parameters rebuild the same list. The run button handler URL-encodes the one selected row
 * key and redirects with it as testContext.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HiddenField;
import com.sun.netstorage.mgmt.esm.ui.common.DiagnosticTestServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTableInterface;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class TestListViewBean
    extends UIMastHeadViewBeanBase {

    public static final String PAGE_NAME = "TestList";
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/diagnostics/TestList.jsp";

    // child names
    public static final String CHILD_TESTLIST_TABLE = "TestListTable";
    public static final String CHILD_RUNTEST_BUTTON = "RunTestButton";
    /**
     * One name serves both as the hidden field child and as the query parameter that
     * handleRunTestButtonRequest appends to the TestSetup URL.
     */
    public static final String CHILD_TESTCONTEXT = "testContext";


    // table model
    private com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel testListModel;

    /**
     * Fills the test list from the device and FRU identifiers that beginDisplay resolves.
     */
    private DiagnosticsDataHelper dataHelper;

    // deviceID
    private String deviceIDStr = null;
    // FRU ID
    private String fru1IDStr = null;
    // 2nd FRU ID
    private String fru2IDStr = null;


    // The SCCS identifier
    static final String   sccs_id =
        "@(#)TestListViewBean.java 1.12     03/09/22 SMI";

    // constructor
    public TestListViewBean() {
        // The page name and JSP URL go to the masthead base class; the table model below is built
        // from the servlet context of the current request.
        super( PAGE_NAME, DEFAULT_DISPLAY_URL ) ;

        // initialize default model for the table
        testListModel =
            new com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel(
                RequestManager.getRequestContext().
                getServletContext(),
                "/jsp/diagnostics/TestListTable.xml");

        dataHelper = new DiagnosticsDataHelper();


    }

    /**
     * The column and button labels are applied again each time the framework sets a request
     * context on this bean.
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);
        // initialize the table model
        initModel();
    }

    /**
     * The hidden field and the table classes are loaded by name once and cached in static fields;
     * the table model then registers its own children.
     */
    protected void subRegisterChildren() {
        // register the HiddenField to track context for current selection
        registerChild(CHILD_TESTCONTEXT,
                      hiddenFieldClass != null ? hiddenFieldClass :
                          (hiddenFieldClass =
                           loadClass("com.iplanet.jato.view.html.HiddenField")));
        // register the RKActionTable to the current view
        registerChild(CHILD_TESTLIST_TABLE,
                      rkActionTableClass != null ? rkActionTableClass :
                          (rkActionTableClass =
                           loadClass("com.sun.netstorage.mgmt.esm.ui.view." +
                                     "RKActionTable")));
        // register children for the model
        testListModel.registerChildren(this);
    }

    /**
     * The table and the hidden field names are matched before the model is asked; names nobody
     * supports yield null.
     */
    protected View subCreateChild(String name) {
        if (name.equals(CHILD_TESTLIST_TABLE)) {
            RKActionTable child = new RKActionTable(this, testListModel, name);
            return child;
        } else if (name.equals(CHILD_TESTCONTEXT)) {
            // Starts with a null value; beginDisplay writes the current test context into it.
            HiddenField child = new HiddenField(this, name, null);
            return child;
        } else if (testListModel.isChildSupported(name)) {
            return testListModel.createChild(this, name);
        } else {
            return null;
        }
    }

    // this method initializes the model and sets static values into the model.
    private void initModel() {
        //Localize button and column header labels.
        testListModel.setActionValue("testName", "table.header.testName");
        testListModel.setActionValue("description", "table.header.description");
        testListModel.setActionValue(
            CHILD_RUNTEST_BUTTON,
            "button.runTest");
    }

    /**
     * Runs on every render, resolving the target device first, then loading its tests and finally
     * saving the context for later requests.
     */
    public void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);

        setInPageHelp("note.testList", null);

        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();

        Locale locale = request.getLocale();

        // get tests and populate the models
        // get tests for this device
        ArrayList keys = new ArrayList();

        // Request parameters take precedence. The two FRU parameters are read even when absent, so
        // they can be null.
        deviceIDStr = request.getParameter("esm.deviceID");
        fru1IDStr = request.getParameter("esm.subComponentID");
        fru2IDStr = request.getParameter("esm.subComponent2ID");

        // context from link
        String testContext = null;

        // Only a missing device ID triggers the page-session fallback; then all three identifiers
        // are overwritten from the stored context, even if FRU parameters were sent.
        if (deviceIDStr == null) {
            // try 'TestList.testContext' from page session
            testContext = (String)getPageSessionAttribute("TestList.testContext");


            // extract deviceID, FRUID and testname from test context
            if (testContext != null) {
                // Positions 1 to 3 of the unwrapped context hold the device ID and the two FRU
                // IDs, so the stored context must unwrap to at least four values.
                String[] values = TestUtil.unwrapLinkStr(testContext);
                String testName = values[0];
                deviceIDStr = values[1];
                fru1IDStr = values[2];
                fru2IDStr = values[3];
            }
        }
        // Any helper failure becomes the same internal-error alert; the keys gathered so far,
        // possibly none, are still installed below.
        try {
            dataHelper.populateTestListTableModel(testListModel,
                    deviceIDStr, fru1IDStr, fru2IDStr,
                    locale, keys);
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

        // Every key the helper adds must be a String, or toArray throws ArrayStoreException.
        String[] keysArr = new String[keys.size()];
        keys.toArray(keysArr);
        testListModel.setKeys(keysArr);

        // set 'testContext'
        if (testContext == null) { // context from URL
            // test context is composed of
            //   test name, deviceID, FRU1ID and FRU2ID
            testContext = TestUtil.wrapLinkStr("all", deviceIDStr,
                                                fru1IDStr, fru2IDStr);
        }
        // The hidden field and the page session get the same context: either the one read back
        // from the session, or a new one built from the URL identifiers with test name "all".
        setDisplayFieldValue(CHILD_TESTCONTEXT, testContext);
        // save 'testContext' into page session
        setPageSessionAttribute("TestList.testContext", testContext);

    }

    /**
     * Reads the rows checked on the current table page and acts only when exactly one is selected.
     */
    public void handleRunTestButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();

        RKActionTableInterface tableInterface =
            (RKActionTableInterface)getChild(CHILD_TESTLIST_TABLE);
        ArrayList keys = tableInterface.getSelectedKeysForCurrentPage();
        // Selecting zero rows or several rows just redisplays the page, with no message.
        if (keys.size() != 1) { // one and only one test can be selected
            forwardTo(getRequestContext());
        } else {
            // test context is composed of
            //   test name, deviceID, FRU1ID and FRU2ID
            String url = getTarget("TestSetup") + "?" +
                         CHILD_TESTCONTEXT + "=" +
                         URLEncoder.encode((String)(keys.get(0)));
            // The key was encoded with the one-argument URLEncoder.encode, which uses the platform
            // default charset; the redirect makes the browser send a fresh request to TestSetup.
            requestContext.getResponse().sendRedirect(url);
        }
    }

      /**
       * Turns a missing class into NoClassDefFoundError, so registration fails with an Error and
       * needs no checked exception.
       */
      static Class loadClass (String className) {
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
      static Class hiddenFieldClass;
}
