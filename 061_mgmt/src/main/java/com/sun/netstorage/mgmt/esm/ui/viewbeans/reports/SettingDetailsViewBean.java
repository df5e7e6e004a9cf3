package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingFactory;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.Javascript;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;

import java.util.HashMap;
import java.util.Map;

/**
 * This class shows the details of a single storage setting.
 */
public final 
class SettingDetailsViewBean extends UIMastHeadViewBeanBase {

    public static final String PAGE_NAME = "SettingDetails";
    public static final String DEFAULT_DISPLAY_URL =
	    "/jsp/reports/SettingDetails.jsp";
    public static final String CHILD_ACTION_TABLE = "SettingDetailsTable";
    // XML to pick which fields to show in the detailed report.
    public static final String XML_TABLE_FILENAME =
	    "/xml/table/SettingDetailsTable.xml";

    //String Key used to fetch the browser title of the Setting detail's page
    private static final String SETTING_DETAIL_BROWSER_TITLE =
	    "browser.title.settingDetails";
    //String Key used to fetch the name of the Setting detail's page
    private static final String SETTING_DETAILS_TITLE =
	    "page.title.settingDetails";
    //String to use when the setting name is unknown
    private static final String UNKNOWN_SETTING_ID = "UnknownSetting";
    //String Key describes when the setting is unknown
    private static final String SETTING_IS_NULL = "error.null.setting";
    //String Key describes when the page is unsuccessful 
    private static final String FAILURE_SETTING_DETAILS = 
	    "failed.setting.details";

    // Request field key used a parameter.
    public static final String SETTING_ID = "settingID";

    /**
     * Created in getListeners and read again by populateModels, so getListeners must run first.
     */
    protected ArrayServiceDataHelper DataHelper;

    static final String sccs_id = "@(#)SettingDetailsViewBean.java 1.4     04/03/02 ACME";

    /**
     * Constructor function
     */
    public SettingDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     *
     * @return map of name value pairs.
     */
    protected final Map getListeners () {
        Map listeners = new HashMap();

        //-- Page Title
	listeners.put("PageTitle", new PageTitleInitListener(
		createPageTitleModel("/xml/pagetitle/close.xml",
			new String[] { "CloseButton" }
		)
	    )
	);

        // Initialize the data population class
        DataHelper =   new ArrayServiceDataHelper(getLocale());

        //populate the table
        listeners.put(
            CHILD_ACTION_TABLE,
                new GenericTableInitListener(
                    RequestManager.getRequestContext().getServletContext(),
                    XML_TABLE_FILENAME,
                    DataHelper)
            );
        return listeners;
    }

    /**
     * Set the page title from the requested setting.
     */
    protected void beginUIDisplay(String action) {

        String settingID = UIViewBeanBase.getHttpRequest().getParameter(
		SETTING_ID
        );

        // The parameter is encoded by the page that links here. Both this method and
        // populateModels decode it themselves.
        settingID = Javascript.decode(settingID);
	    StorageSetting setting = StorageSettingFactory.get(settingID);
	// this will be the default value of the setting name
	// unless it can be retrieved from the Factory
        String settingName = UIViewBeanBase.
			     getLocalizedMessage(UNKNOWN_SETTING_ID);

	// If the setting Id wasn't valid, post an error message.
        if (setting == null) {
            // An unknown or missing id gives an error alert, but the title is still built with the
            // "UnknownSetting" name.
            setErrorAlert(SETTING_IS_NULL, new String[] { settingID } ,
			  new IllegalStateException());
        } else {
	    settingName = setting.getName();
	}

	    String localizedMsg= SETTING_DETAILS_TITLE;
        // The setting name goes through getLocalizedMessage again, so the name from the factory is
        // used as a message key.
        String pageTitleText = UIViewBeanBase.getLocalizedMessage(
	    localizedMsg,
	    new String[]{
		UIViewBeanBase.getLocalizedMessage(settingName)
		}
	    );

	// setPageTitleText sets the visible heading, and setPageStaticTitle sets the browser title
	// key.
	setPageTitleText(pageTitleText);
	setPageStaticTitle(SETTING_DETAIL_BROWSER_TITLE);
    }
  
    /**
     * Populate the Models
     */
    protected void populateModels(String action) {
        
        // The id is read again from the request rather than shared with beginUIDisplay, so both
        // see the same decoded value.
        String settingID = UIViewBeanBase.getHttpRequest().getParameter(
	SETTING_ID
	);

        // Decode storage setting ID string that is originaly packged
        // in HttpServletRequest.
        settingID = Javascript.decode(settingID);

        // hand over Storage Setting ID to data model, so data model 
        // can populate table data for specific setting.
        try {
            // hand over storage setting ID to data helper
            DataHelper.fetchStorageSettingDetails(settingID);
        } catch (RemoteServiceException ase) {
            // If a RemoteServiceException with an code was returned from the 
            // backend
            setErrorAlert(FAILURE_SETTING_DETAILS, ase);
        } catch (ApplicationErrorException aee) {
            // Every failure gets the same alert key, and no exception except ThreadDeath leaves
            // this method.
            setErrorAlert(FAILURE_SETTING_DETAILS, aee);
        } catch (IllegalArgumentException iae) {
            setErrorAlert(FAILURE_SETTING_DETAILS, iae);
        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown so that stopping a thread is not swallowed.
            throw td;
        } catch(Throwable t) {
            setErrorAlert(FAILURE_SETTING_DETAILS, t);
        }
	// Runs even after a failed fetch, so the table is still populated from whatever the helper
	// holds.
	super.populateModels(action);
    }
}
