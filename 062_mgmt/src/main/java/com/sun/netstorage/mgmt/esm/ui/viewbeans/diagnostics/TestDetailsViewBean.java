/*
 * Shows the properties of one diagnostic test as a two-column name and value table. performAction
 * sets the test name and the device and FRU identifiers, either by splitting a packed test context
 * or from request parameters. beginDisplay then passes those fields and the request locale to
 * DiagnosticsDataHelper to fill the table model, so performAction has to run before display for
 * the table to describe a test. Helper failures become an internal-error alert instead of
 * propagating.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.ui.common.DiagnosticTestServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class TestDetailsViewBean extends UIMastHeadViewBeanBase {

    public static final String PAGE_NAME = "TestDetails";
    public static final String DEFAULT_DISPLAY_URL =
                "/jsp/diagnostics/TestDetails.jsp";

    // child names
    public static final String CHILD_TESTDETAILS_TABLE
                    = "TestDetailsTable";

    // table model
    private com.sun.web.ui.model.CCActionTableModel testDetailsModel;

    /**
     * Fills the details table from the identifiers that performAction stored in the fields below.
     */
    private DiagnosticsDataHelper dataHelper;

    // arguments
    private String testName;
    /**
     * Set only by performAction. These fields stay null if it has not run, or if the context slot
     * held the literal text "null".
     */
    private String deviceIDStr;
    private String fru1IDStr;
    private String fru2IDStr;

    // The SCCS identifier
    public static final String sccs_id =
        "@(#)TestDetailsViewBean.java\t1.6 06/02/03 SMI";

    // constructor
    public TestDetailsViewBean()
    {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        // initialize default model for the table
        testDetailsModel =
            new com.sun.web.ui.model.CCActionTableModel(
                RequestManager.getRequestContext().
                getServletContext(),
                "/jsp/diagnostics/TestDetailsTable.xml");

        dataHelper = new DiagnosticsDataHelper();
    }

    /**
     * The header labels are applied again each time the framework sets a request context on this
     * bean.
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);
        // initialize the table model
        initModel();
    }

    /**
     * The CCActionTable class is loaded by name once and cached in ccActionTableClass before the
     * model registers its own children.
     */
    protected void subRegisterChildren()
    {
        // register the CCActionTable to the current view
        registerChild(CHILD_TESTDETAILS_TABLE,
                      ccActionTableClass != null ? ccActionTableClass :
                          (ccActionTableClass =
                           loadClass("com.sun.web.ui.view." +
                                     "table.CCActionTable")));
        // register children for the model
        testDetailsModel.registerChildren(this);
    }

    /**
     * The table name is matched before asking the model, so the table view is always created here;
     * names neither knows yield null.
     */
    protected View subCreateChild(String name)
    {
        if (name.equals(CHILD_TESTDETAILS_TABLE)) {
            CCActionTable child = new CCActionTable(this, testDetailsModel,
                                                    name);
            return child;
        } else if (testDetailsModel.isChildSupported(name)) {
            return testDetailsModel.createChild(this, name);
        } else {
            return null;
        }
    }

    // this method initializes the model and sets static values into the model.
    private void initModel()
    {
        //Localize button and column header labels.
        testDetailsModel.setActionValue("propertyName", "table.header.name");
        testDetailsModel.setActionValue("propertyValue", "table.header.value");
    }


    /**
     * Passes the fields as they stand, so an identifier that performAction left unset reaches the
     * helper as null.
     */
    public void beginDisplay(DisplayEvent event)
    {
        super.beginDisplay(event);
        // get test details
        HttpServletRequest request =
                        RequestManager.getRequestContext().getRequest();
        Locale locale = request.getLocale();
        // IllegalArgumentException, DiagnosticTestServiceException and any other Exception all
        // produce the same internal-error alert, and the page renders with whatever rows were
        // filled.
        try {
            dataHelper.populateTestDetailsTableModel(testDetailsModel,
                deviceIDStr, fru1IDStr, fru2IDStr,
                testName, locale);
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

    }

    /**
     * Turns a missing class into NoClassDefFoundError, so child registration fails with an Error
     * and needs no checked exception.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    static Class ccActionTableClass;

    /**
     * A non-null context is unwrapped and read at positions 0 to 3 (test name, device ID, FRU1 ID,
     * FRU2 ID), so it must unwrap to at least four values or an ArrayIndexOutOfBoundsException
     * follows.
     */
    protected void performAction(String testContext) {
        if (testContext != null) {
            // decode the test context
            String[] testValues =
                TestUtil.unwrapLinkStr(testContext);
            testName = testValues[0];
            // A slot holding the text "null" leaves its field unchanged. For example, a context
            // that unwraps to diskTest, dev7, null, null sets testName and deviceIDStr and leaves
            // both FRU fields as they were.
            if (!"null".equals(testValues[1]))
                deviceIDStr = testValues[1];
            if (!"null".equals(testValues[2]))
                fru1IDStr = testValues[2];
            if (!"null".equals(testValues[3]))
                fru2IDStr = testValues[3];

        } else { // stand alone launch, get testName, deviceID
            // Without a context, only the test name and device ID are read from the request; the
            // FRU fields keep their previous values.
            HttpServletRequest request =
                RequestManager.getRequestContext().getRequest();
            // The device ID is read from the deviceID parameter; the devcieID spelling is also
            // accepted when deviceID is absent.
            deviceIDStr = request.getParameter("deviceID");
            if (deviceIDStr == null)
                deviceIDStr = request.getParameter("devcieID");
            testName = request.getParameter("testName");
        }
    }
}
