/*
 * Edits the general environment settings through a property sheet. The constructor chooses the
 * sheet's XML by edition, with the System Edition adding patch-database fields and a test button,
 * and sets the page button labels. beginDisplay runs the parent display, then clears the sheet and
 * fills it from Getter's renv result. Save reads the fields back, builds a URL-encoded name=value
 * string for Setter.setRenv, publishes the refresh rate in the servlet context and forwards to
 * this page again. The constructor's initModel must run before the children are registered,
 * because registration and child creation use propertySheetModel.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.RenvResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.util.SystemUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;

import java.net.URLEncoder;

import javax.servlet.ServletContext;

public class GeneralSetupViewBean extends UIMastHeadViewBeanBase
{
    public static final String PAGE_NAME = "GeneralSetup";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/GeneralSetup.jsp";

    // child names
    public static final String CHILD_GENERALSETUP_PROPERTYSHEET = "GeneralSetupPropertySheet";
    public static final String CHILD_PAGETITLE = "PageTitle";

    /**
     * Assigned only in initModel. It is null until the constructor finishes, and
     * subRegisterChildren and subCreateChild dereference it.
     */
    private CCPropertySheetModel	propertySheetModel;
	private CCPageTitleModel		pageTitleModel = new CCPageTitleModel(
			RequestManager.getRequestContext().getServletContext(),
			"/xml/pagetitle/GeneralSetupPageTitle.xml");

    public static final String sccs_id = "%Z%%M% %I%     %E% SMI";

	public GeneralSetupViewBean()
	{
    	super(PAGE_NAME,DEFAULT_DISPLAY_URL);

		initModel();
	}
	
	public void setRequestContext(RequestContext aRequestContext)
	{
		// Only delegates, because all model setup is done once in the constructor.
		super.setRequestContext(aRequestContext);
	}

	protected void subRegisterChildren() 
    {
		registerChild(CHILD_GENERALSETUP_PROPERTYSHEET, CCPropertySheet.class);
        propertySheetModel.registerChildren(this);

        registerChild(CHILD_PAGETITLE, CCPageTitle.class);
        pageTitleModel.registerChildren(this);
	}
    
	protected View subCreateChild(String name) 
    {
        // The explicit names are matched first, then the property sheet model, then the page title
        // model.
        if (name.equals(CHILD_GENERALSETUP_PROPERTYSHEET)) 
        {
			CCPropertySheet child = new CCPropertySheet(this, propertySheetModel, name);
			return child;
        }
        else if (name.equals(CHILD_PAGETITLE))
        {
			CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);
			return child;
        }
        else if (propertySheetModel.isChildSupported(name)) 
        {
			return propertySheetModel.createChild(this, name);
        }
        else if (pageTitleModel.isChildSupported(name))
        {
            return pageTitleModel.createChild(this, name);
        }
        else
        	return null;
    }

    private void initModel()
    {
		// The edition check picks which sheet layout to load. Only the System Edition layout gets
		// the test button label.
		if(com.sun.netstorage.mgmt.fm.storade.ui.util.SystemUtil.isSystemEdition() )
		{
			// For System Edition.
			propertySheetModel = new CCPropertySheetModel(
				RequestManager.getRequestContext().getServletContext(),
				"/xml/propertysheet/GeneralSetupPropertySheet_SE.xml");

			// For System Edition only
			propertySheetModel.setValue("testPatchDatabaseButton", "button.testPatchDatabase");
		}
		else
		{
			// For other editions.
			propertySheetModel = new CCPropertySheetModel(
				RequestManager.getRequestContext().getServletContext(),
				"/xml/propertysheet/GeneralSetupPropertySheet.xml");
		}

    	// These labels are set for both editions, because the page title model does not depend on
    	// the edition.
    	pageTitleModel.setValue("PageButtonSave", "button.save");
    	pageTitleModel.setValue("PageButtonReset", "button.reset");
    }
    
	public void beginDisplay(DisplayEvent event) 
	{
    	try
    	{
    		super.beginDisplay(event);
			// Runs after super.beginDisplay; an exception there skips loading the model, and the
			// error is printed and rethrown so the page is not shown with blank values.
			loadPropertySheetModel(propertySheetModel);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		// Wrapped in a RuntimeException because this override declares no checked exceptions.
    		throw new RuntimeException(e);
    	}
    }

    private void loadPropertySheetModel(CCPropertySheetModel psModel)
    {
    	// Cleared first so that values from an earlier display do not remain when renv no longer
    	// reports them.
    	psModel.clear();


		// set up the default unit
		psModel.setValue("testManagerRefreshRateUnit", "unit.second");
		psModel.setValue("maxLogFileSizeUnit", "unit.MB");

    	// Defaults kept when renv has no matching id: production "Y", hubs "1", log size "2" and
    	// FSA "1".
    	String isProductionSite = "Y";
    	
    	String createHubs = "1";
    	
    	String maxLogFileSize = "2";

		String doFSA = "1";

    	// A null document or result here throws, which beginDisplay prints and rethrows.
    	RenvResultDocument.RenvResult renvResult = Getter.getRenvResultDocument().getRenvResult();
		setAlarmSummary(renvResult.getAlarmSummary());
		Value[] renvValues = renvResult.getENV().getVALUEArray();
		
		// Each value's ID is matched against a fixed set of names, and unknown IDs are ignored. If
		// an ID appears twice, the later value wins. For example, a value with ID "production" and
		// text "N" makes isProductionSiteValue "N".
		for (int i=0; i<renvValues.length; i++) 
		{
			Value v = renvValues[i];

			// As more env variables get written remember to update GeneralSetupViewBean
			// and propertysheet xml file.

			// The variable names in handlePageButtonSaveRequest also need
			// to be updated.

			if ("test.refresh_rate".equals(v.getID()))
				psModel.setValue("testManagerRefreshRateValue", v.getStringValue());
			else if ("max_event_file_size".equals(v.getID()))
				maxLogFileSize = v.getStringValue();			
			else if ("use_hub".equals(v.getID()))
				createHubs = v.getStringValue();
			else if ("production".equals(v.getID()))
				isProductionSite = v.getStringValue();
			else if ("fsa".equals(v.getID()))
				doFSA = v.getStringValue();
			else if ("switch_max_thread".equals(v.getID()))
				psModel.setValue("numSwitchValue", v.getStringValue());
			else if ("array_max_thread".equals(v.getID()))
				psModel.setValue("numArrayValue", v.getStringValue());

		}
		
		// These four fields are always set after the loop, with either a reported value or a
		// default. The refresh rate and thread-count fields are set only when renv reports them,
		// so otherwise they stay empty after the clear.
		psModel.setValue("isProductionSiteValue", isProductionSite);
		psModel.setValue("createHubsValue", createHubs);
		psModel.setValue("maxLogFileSizeValue", maxLogFileSize);
		psModel.setValue("doFSAValue", doFSA);
	}



	public void handlePageButtonSaveRequest(RequestInvocationEvent event) 
	{
    	String testManagerRefreshRateValue = (String)this.getDisplayFieldValue("testManagerRefreshRateValue");
    	String maxLogFileSizeValue = (String)this.getDisplayFieldValue("maxLogFileSizeValue");
    	String createHubsValue = (String)this.getDisplayFieldValue("createHubsValue");
    	String isProductionSiteValue = (String)this.getDisplayFieldValue("isProductionSiteValue");
    	String patchDatabaseLocationValue = "";
    	String patchDatabaseProxyAddressValue = "";
    	String patchDatabaseProxyLoginNameValue = "";
    	String patchDatabaseProxyPasswordValue = "";
    	String doFSAValue = (String)this.getDisplayFieldValue("doFSAValue");
    	// In the System Edition this stays "1" and the patch-database fields are read. In other
    	// editions the patch fields stay empty strings and are still sent.
    	String numSwitchValue = "1";

    	if(com.sun.netstorage.mgmt.fm.storade.ui.util.SystemUtil.isSystemEdition() )
    	{
	    	patchDatabaseLocationValue = (String)this.getDisplayFieldValue("patchDatabaseLocationValue");
	    	patchDatabaseProxyAddressValue = (String)this.getDisplayFieldValue("patchDatabaseProxyAddressValue");
	    	patchDatabaseProxyLoginNameValue = (String)this.getDisplayFieldValue("patchDatabaseProxyLoginNameValue");
	    	patchDatabaseProxyPasswordValue = (String)this.getDisplayFieldValue("patchDatabaseProxyPasswordValue");
    	}
    	else
    	{
	    	numSwitchValue = (String)this.getDisplayFieldValue("numSwitchValue");
    	}

    	// The array thread count is read in both editions.
    	String numArrayValue = (String)this.getDisplayFieldValue("numArrayValue");

    	
    	
		// Need to update this as more env variables are added.
		String setterCommand = "test.refresh_rate" + "=" + encodeValue(testManagerRefreshRateValue) + "&" +
								"max_event_file_size" + "=" + encodeValue(maxLogFileSizeValue) + "&" +
								"use_hub" + "=" + encodeValue(createHubsValue) + "&" +
								"production" + "=" + encodeValue(isProductionSiteValue) + "&" +
								"ppro.patch_server" + "=" + encodeValue(patchDatabaseLocationValue) + "&" +
								"ppro.proxy" + "=" + encodeValue(patchDatabaseProxyAddressValue) + "&" +
								"ppro.proxy_user" + "=" + encodeValue(patchDatabaseProxyLoginNameValue) + "&" +
								"ppro.proxy_password" + "=" + encodeValue(patchDatabaseProxyPasswordValue) + "&" +
								"fsa" + "=" + encodeValue(doFSAValue) + "&" +
								"switch_max_thread" + "=" + encodeValue(numSwitchValue) + "&" +
								"array_max_thread" + "=" + encodeValue(numArrayValue);
				
		// The full settings string is sent at once, in a fixed key order, for example
		// "test.refresh_rate=30&max_event_file_size=2&use_hub=1&...".
		Setter.setRenv(setterCommand);

        // Publish the job refresh interval in the servlet context
		ServletContext context = getRequestContext().getServletContext();
        // The raw, unencoded refresh rate is stored under an application-wide attribute, so it is
        // visible to every request in this web application.
        context.setAttribute("storade.jobRefreshRate",testManagerRefreshRateValue);

		// Forwarding redisplays the page, which runs beginDisplay again and reloads the sheet from
		// renv.
		forwardTo(getRequestContext());
	}

	public void handlePageButtonResetRequest(RequestInvocationEvent event) 
	{
		// Reset saves nothing and just redisplays, so unsaved edits are replaced by the values
		// reloaded from renv.
		forwardTo(getRequestContext());
	}
	
	private String encodeValue(String value)
	{
		// A null value passes through as null. Otherwise the single-argument URLEncoder.encode
		// uses the platform default encoding, so for example "a b&c" becomes "a+b%26c".
		if(value == null) return null;
		else return URLEncoder.encode(value);
	}
}
