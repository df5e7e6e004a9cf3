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

/**
 * Page showing the name, description and characteristics of one diagnostic test, identified by a
 * device ID, optional FRU IDs and a test name.
 */
public class TestDetailsViewBean extends UIMastHeadViewBeanBase {

    //sccs keyword
    public static final String sccs_id =
        "@(#)TestDetailsViewBean.java	1.6 06/02/03 SMI";

    public static final String PAGE_NAME = "TestDetails";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/diagnostics/TestDetails.jsp";
    public static final String CHILD_TESTDETAILS_TABLE = "TestDetailsTable";

    private CCActionTableModel testDetailsModel = new CCActionTableModel(
            RequestManager.getRequestContext().getServletContext(),
            "/jsp/diagnostics/TestDetailsTable.xml");

    private DiagnosticsDataHelper dataHelper = new DiagnosticsDataHelper();

    private String testName;
    private String deviceIDStr;
    private String fru1IDStr;
    private String fru2IDStr;

    /**
     * default constructor
     */
    public TestDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * setRequestContext
     * @param ctx the context
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);
        // initialize the table model as soon as the request context is set
        initModel();
    }

	/**
     * subRegisterChildren
     */
    protected void subRegisterChildren() {
        registerChild(CHILD_TESTDETAILS_TABLE, CCActionTable.class);
        testDetailsModel.registerChildren(this);
    }

    /**
     * subCreateChild
     * @param name of the child
     * @return the child
     */
    protected View subCreateChild(String name) {
        // here create the child for the table table
        if (name.equals(CHILD_TESTDETAILS_TABLE)) {
            CCActionTable child = new CCActionTable(this, testDetailsModel, name);
            return child;
        }

        // now handle all the models
        if (testDetailsModel.isChildSupported(name)) {
            return testDetailsModel.createChild(this, name);
        }
        
        // should never reach here
        return null;
    }

    /**
     * initModel
     * note there is only one model, that for the table
     */
    private void initModel() {
        testDetailsModel.setActionValue("propertyName", "table.header.name");
        testDetailsModel.setActionValue("propertyValue", "table.header.value");
    }
    
    /**
     * beginDisplay
     */
	public void beginDisplay(DisplayEvent event) {
		super.beginDisplay(event);
		HttpServletRequest request = RequestManager.getRequestContext().getRequest();
		Locale locale = request.getLocale();
		// Every failure, including a missing device ID, is turned into an internal-error alert, so
		// the page still renders.
		try {
			dataHelper.populateTestDetailsTableModel(testDetailsModel,
													 deviceIDStr, fru1IDStr, fru2IDStr, testName, locale);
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
	 * Sets the test identity before beginDisplay runs, either from the clicked link or from the
	 * request parameters.
	 */
	protected void beginUIDisplay (String action) {
        // get the diag button clicked event to retrieve test name
        if (action != null) {
            // unwrapLinkStr must return at least four parts: test name, device ID, FRU1 ID and
            // FRU2 ID.
            String[] keys = TestUtil.unwrapLinkStr(action);
            this.testName = keys[0];

            // The wrapped link holds the literal text "null" for absent IDs. Those entries are
            // skipped so the field keeps its previous value.
            if (!"null".equals(keys[1])) {
                this.deviceIDStr = keys[1];
            }
            if (!"null".equals(keys[2])) {
                this.fru1IDStr = keys[2];
            }
            if (!"null".equals(keys[3])) {
                this.fru2IDStr = keys[3];
            }
        }
        else {
            // no action given: read the values from the request parameters
            HttpServletRequest request = RequestManager.getRequestContext().getRequest();
			// The device ID is read from the deviceID parameter, or the devcieID spelling when
			// deviceID is absent. The FRU IDs are not read on this path.
			this.deviceIDStr = request.getParameter("deviceID");
			if (this.deviceIDStr == null)
				this.deviceIDStr = request.getParameter("devcieID");
        	this.testName = request.getParameter("testName");
        }
    }
}
