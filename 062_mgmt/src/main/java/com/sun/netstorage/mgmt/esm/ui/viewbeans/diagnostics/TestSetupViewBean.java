/*
 * Backs the setup page for running one diagnostic test on a device or its FRUs. beginDisplay works
 * out the test name and the device and FRU IDs, either from a packed testContext parameter or from
 * plain testName and deviceID parameters. It has DiagnosticsDataHelper fill the property sheet and
 * stores the packed context in a hidden field. On submit, submitTest unpacks that same context and
 * fetches the test from DiagnosticTestService. It applies each posted "p_"-prefixed value to the
 * matching test parameter through Converter and submits only when no value failed to convert. A
 * returned element key leads to a redirect to the result page; any failure sets an alert and
 * redisplays this page.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HiddenField;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.DiagnosticTestServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKSimplePropertySheetModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKSimplePropertySheet;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.io.IOException;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * This Java Bean serves as the Backing store for the Test Setup page for diagnostic tests
 *
 *
 */
public class TestSetupViewBean extends UIMastHeadViewBeanBase {

    /**
     * Prefixes the qualified hidden field name "TestSetup.testContext", which the submit path
     * reads.
     */
    public static final String PAGE_NAME = "TestSetup";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/diagnostics/" +
            PAGE_NAME +
            ".jsp";

    // Model and child name definition.
    public static final String CHILD_SUBMIT_BUTTON      = "SubmitButton";
    public static final String CHILD_CANCEL_BUTTON      = "CancelButton";
    public static final String CHILD_PROPERTY_SHEET     = "PropertySheet";
    public static final String CHILD_PAGE_TITLE         = "PageTitle";
    public static final String CHILD_TESTCONTEXT = "testContext";

    /**
     * Filled by beginDisplay and shown through the PropertySheet child.
     */
    private RKSimplePropertySheetModel model = new RKSimplePropertySheetModel();
    /**
     * Built from the current RequestManager context, so construction must happen during a request.
     */
    private CCPageTitleModel pageTitleModel = new CCPageTitleModel(
            RequestManager.getRequestContext().getServletContext(),
            "/jsp/diagnostics/TestSetupPageTitle.xml");

    private DiagnosticsDataHelper dataHelper = new DiagnosticsDataHelper();

    /** SCCS ID */
    public static final String sccs_id = "@(#)TestSetupViewBean.java\t1.7 08/06/03 SMI";

    /**
     * Constructor
     */
    public TestSetupViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }
    /**
     * <code>beginDisplay</code> event
     *
     * @param event The beginDisplay event
     */
    public void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);
        // Sets the label keys of the two title-bar buttons, with the cancel button labelled by
        // "button.reset".
        pageTitleModel.setValue(CHILD_SUBMIT_BUTTON, "button.submit");
        pageTitleModel.setValue(CHILD_CANCEL_BUTTON, "button.reset");

        HttpServletRequest request = RequestManager
                .getRequestContext().getRequest();
        Locale locale = request.getLocale();
        String testName = null;
        String deviceIDStr = null;
        String fru1IDStr = null;
        String fru2IDStr = null;
        // Tries the bare parameter name first, then the name qualified by PAGE_NAME.
        String testContext = request.getParameter(CHILD_TESTCONTEXT);
        if (testContext == null)
            testContext = request.getParameter(PAGE_NAME+"."+CHILD_TESTCONTEXT);

        if (testContext != null) {
            // The code indexes positions 0 through 3, so the unwrapped array must hold at least
            // four entries: test name, device ID, first FRU ID and second FRU ID.
            String[] keys = TestUtil.unwrapLinkStr(testContext);
            testName = keys[0];
            deviceIDStr = keys[1];
            fru1IDStr = keys[2];
            fru2IDStr = keys[3];
        } else {
            // Without a context only the test and device are known, and both FRU IDs stay null.
            testName = request.getParameter("testName");
            deviceIDStr = request.getParameter("deviceID");
        }

        // If either value is missing, the property sheet is left unfilled and no alert is raised.
        if(testName != null && deviceIDStr != null) {
            try {
                dataHelper.populateTestSetupPropertySheetModel( model,
                        deviceIDStr, fru1IDStr, fru2IDStr, testName, locale );
            } catch (IllegalArgumentException iae) {
                setErrorAlert("summary.InternalError", iae);
            } catch (DiagnosticTestServiceException dtse) {
                setErrorAlert("summary.InternalError", dtse);
            } catch (Exception ex) {
                setErrorAlert("summary.InternalError", ex);
            }
        }

        // When no context was posted, one is packed from the individual values, possibly nulls, so
        // that submitTest can unpack the same four fields.
        if (testContext == null)
            testContext = TestUtil.wrapLinkStr(testName, deviceIDStr, fru1IDStr, fru2IDStr);

        setDisplayFieldValue(CHILD_TESTCONTEXT, testContext);
    }
    /**
      * subRegisterChildren
      * register component children to this view bean
      */
    protected void subRegisterChildren() {
        // Each component class is loaded once and cached in a static field for later
        // registrations.
        registerChild(CHILD_PROPERTY_SHEET,
                classRKSimplePropertySheet == null ?
                (classRKSimplePropertySheet = loadClass("com.sun.netstorage.mgmt.esm.ui.view.RKSimplePropertySheet"))
                : classRKSimplePropertySheet);
        registerChild(CHILD_PAGE_TITLE,
                classCCPageTitle == null ?
                (classCCPageTitle = loadClass("com.sun.web.ui.view.pagetitle.CCPageTitle"))
                : classCCPageTitle);
        registerChild(CHILD_TESTCONTEXT,
            classHiddenField == null ?
                (classHiddenField = loadClass("com.iplanet.jato.view.html.HiddenField"))
                : classHiddenField);

        // Registering the title model's children lets subCreateChild hand their names to
        // pageTitleModel.
        pageTitleModel.registerChildren(this);
    }

    /**
     * create view bean children by name
     * @param name String
     * @return View <code>View</code>
     */
    protected View subCreateChild(String name) {
        // Explicit names are checked before the title model, and unknown names return null.
        if (name.equals(CHILD_PROPERTY_SHEET)) {
            RKSimplePropertySheet child =
                    new RKSimplePropertySheet(this, model, name);

            return child;
        } else if (name.equals(CHILD_PAGE_TITLE)) {
            CCPageTitle child =
                    new CCPageTitle(this, pageTitleModel, name);

            return child;
        } else if (name.equals(CHILD_TESTCONTEXT)) {
            HiddenField child = new HiddenField(this, name, null);
            return child;
        } else if (pageTitleModel.isChildSupported(name)) {
            return pageTitleModel.createChild(this, name);
        } else {
            return null;
        }
    }

    /**
     * Handle submit button
     * @param event <code>RequestInvocationEvent</code>
     * @exception ServletException
     * @exception IOException
     */
    public void handleSubmitButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // submit the test and redirect to the test result page.
        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();

        try {
            // A null key means no test context was posted, and the page is simply redisplayed.
            ElementKey elementKey = submitTest(request);
            String testContext = request.getParameter(PAGE_NAME+"."+CHILD_TESTCONTEXT);
            if (elementKey == null) {
                forwardTo(getRequestContext());
            } else {
                // Builds the target for the TestResult page plus "?testContext=<encoded
                // context>&elementKey=<encoded key>". These are the bare parameter names that the
                // result page tries first.
                String url = getTarget(TestResultViewBean.PAGE_NAME) +
                    "?" +
                    TestResultViewBean.CHILD_TESTCONTEXT +
                    "=" +
                    URLEncoder.encode(testContext, "UTF-8") +
                    "&" +
                    TestResultViewBean.CHILD_ELEMENTKEY +
                    "=" +
                    URLEncoder.encode(elementKey.toString(), "UTF-8");
                requestContext.getResponse().sendRedirect(url);
            }
        } catch (InvalidDataException ide) {
            // Joins the messages, each preceded by a space. For example, ["a", "b"] becomes " a
            // b", which fills the alert's single argument.
            Vector errors = ide.getData();
            String errorsStr = "";
            String error="";
            for(int i = 0; i<errors.size();i++) {
                    error = (String) errors.get(i);
                    errorsStr = errorsStr + " " + error;
            }

            setInlineAlert("error", "summary.InvalidInput", null,
                "error.invalidDataForTest", new String[] {errorsStr});
            forwardTo(getRequestContext());
            return;
        } catch (DiagnosticTestServiceException dtse) {
            // Like the other catches, this path sets the alert and redisplays this page.
            dtse.printStackTrace();
            setErrorAlert("summary.InternalError", dtse);
            forwardTo(getRequestContext());
        } catch (Exception ex) {
            ex.printStackTrace();
            setErrorAlert("summary.InternalError", ex);
            forwardTo(getRequestContext());
        }
    }

    /**
     * Handler for the Cancel button handled in client side
     * @param event <code>RequestInvocationEvent</code>
     * @exception ServletException
     * @exception IOException
     */
    public void handleCancelButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // nothing to do on the server side for this event, but need to stay on
        // this page.
        forwardTo(getRequestContext());
    }

    private ElementKey
        submitTest(HttpServletRequest request)
        throws InvalidDataException, RemoteException, DiagnosticTestServiceException {
        // Without a posted context there is nothing to submit, and null tells the caller to
        // redisplay.
        String testContext = request.getParameter(PAGE_NAME+"."+CHILD_TESTCONTEXT);
        if (testContext == null)
            return null;

        String userName = TestUtil.getLoginUser(request);

        String[] keys = TestUtil.unwrapLinkStr(testContext);
        String testName = keys[0];
        String deviceIDStr = keys[1];
        String fru1IDStr = keys[2];
        String fru2IDStr = keys[3];
        Locale locale = request.getLocale();
        // The same three IDs used for display identify the target for both the test lookup and the
        // submission.
        Identity id = TestUtil.getID(deviceIDStr, fru1IDStr, fru2IDStr);

        //
        // Validate form data
        //
        Vector errors = new Vector();

        // Get the testService Here so we can get the test structure.
        DiagnosticTestService testService = null;
        // Any failure while reaching the service is wrapped, so callers only see
        // DiagnosticTestServiceException from this step.
        try {
            testService =  TestUtil.getDiagService();
        } catch (Exception ex) {
            throw new DiagnosticTestServiceException(
                "get exception when connected to diagnostic test service", ex);
        }

        if (testService == null) {
            throw new DiagnosticTestServiceException(
                "test service is null");
        }

        // Get list of parameters from service.
        DiagnosticTestInfo test = null;
        try {
            test = testService.getTestByName(id,
                testName, locale);
        } catch (Exception ex) {
            throw new DiagnosticTestServiceException(
                "get exception when working with test service", ex);
        }
        if (test == null) {
            throw new DiagnosticTestServiceException(
                "get null return value from test service");
        }

        // Get the "real" list of possible values.
        DiagnosticSetting setting = test.getSettingsForTest();
        // The parameter Vector is copied into an array so each entry can be converted and updated
        // in place by index.
        TestParameter[] parameters =
            new TestParameter[setting.getTestParameters().size()];
        setting.getTestParameters().copyInto(parameters);

        // Real crude, but will work, I get the value and update the values as I go.
        for (int i =0; i < parameters.length; i++) {
            String value = getValue(parameters[i].getName(), request);

            // if value is null, no need to set the value
            // no need to report errors
            if (value == null) {
                continue;
            }

            try {
                // A conversion failure records an error and moves on. For example, a display name
                // "Count" with bounds 1 and 10 gives "error: Count not in range1 10", since the
                // bounds follow "range" with no space.
                Object obj = Converter.getValue(parameters[i], value);
                parameters[i].setCurrentValue(obj);
            } catch (NotInRangeException ex) {
                errors.add("error: " + parameters[i].getDisplayName() +
                    " not in range" +
                    ex.getMin() + " " + ex.getMax()
                    );
            } catch (NumberFormatException ex) {
                errors.add("error: " + parameters[i].getDisplayName() +
                    " not valid");
            }
        }

        // All parameters are checked before this point, so the user sees every bad field at once,
        // and nothing is submitted while any error remains.
        if (errors.size() > 0) {
            throw new InvalidDataException(errors);
        }

        ElementKey key = null;
        try {
            // A new session is opened for each submission, under the logged-in user name with a
            // null second argument.
            String userSessionID = testService.openSession(userName,
                null, locale);

            key = testService.submitTest(userSessionID, test, id);
            return key;
        } catch (Exception ex) {
            throw new DiagnosticTestServiceException(
                "get exception when working with test service", ex);
        }
    }

    //
    // Returns a null value if the parameter was not set.
    private static String getValue(String parameterName,
        HttpServletRequest request) {

        // Scans every request parameter, strips a leading "p_" and returns the first value whose
        // remaining name equals parameterName. For example, "p_count" matches "count", while names
        // without the prefix are ignored. A posted empty string is returned as is, not as null.
        Enumeration parameterNames = request.getParameterNames();
            while (parameterNames.hasMoreElements()) {
            String name = (String) parameterNames.nextElement();
            String tmpName = name;
            if (tmpName.startsWith("p_")) {
                tmpName = tmpName.substring(2);
                if (tmpName.equals(parameterName)) {
                    return request.getParameter(name);
                }
            }
        }
        return null;
    }

    static Class classRKSimplePropertySheet;
    static Class classCCPageTitle;
    static Class classHiddenField;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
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
