/*
 * Lets the user pick a storage array for a host chosen earlier. beginUIDisplay finds the host id,
 * keeps it in the page session and shows it in an info alert, or shows an error alert when none is
 * found. handleRequest then handles the table's select action: it takes the chosen storage id and
 * publishes it, together with the host id, to the request and session contexts. The SelectedHost
 * field carries the host id from display processing into request handling.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.ReportType;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.HashMap;
import java.util.Map;

public final class SelectStorageViewBean extends AssetViewBean {

    public static final String PAGE_NAME = "SelectStorage";
    public static final String CHILD_MESSAGE = "Message";
    public static final String DEFAULT_DISPLAY_URL =
	    "/jsp/reports/SelectStorage.jsp";
    public static final String CHILD_ACTION_TABLE = "SelectStorageTable";

    /**
     * Set by beginUIDisplay; handleRequest reads it and, if it is empty, falls back to the
     * page-session "hostId" value that beginUIDisplay stored.
     */
    private String SelectedHost = "";

    private GenericTableInitListener tableListener;

    private static final String INTERNAL_ERROR_TITLE = "InternalError.title";
    private static final String CURRENT_HOST_SELECTION_MSG
	    = "current.host.selection.msg";    

    static final String sccs_id = "@(#)SelectStorageViewBean.java 1.16     04/04/08 ACME";

    public SelectStorageViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Get the asset type
     *
     * @return the asset type
     */
    protected DeviceFlavor getAssetType() {
        // Array flavor returned to the asset base class.
        return DeviceFlavor.ARRAY;
    }

    /**
     *
     * @return map of name value pairs.
     */
    protected final Map getListeners () {
        Map listeners = new HashMap();
        
        // Initialize the message text
        listeners.put(CHILD_MESSAGE,
                      new StaticTextInitListener("SelectStorage.message"));

        //populate the table
        this.tableListener =
                new GenericTableInitListener(
                    RequestManager.getRequestContext().getServletContext(),
                    "/xml/table/SelectStorageTable.xml",
                    getDataHelper(ReportType.SUMMARY));
        listeners.put(CHILD_ACTION_TABLE, this.tableListener);
        return listeners;
    }

    public final void beginDisplay ( DisplayEvent event )  {
     	super.beginDisplay(event);
	    setPageTitle("page.title.selectStorage");
    }

    protected final
    void beginUIDisplay (String action){
	if(UIViewBeanBase.isDebuggingOn()){
	    snoopParameters();
	}
	
	// Look up the selected host id under either key spelling,
	// in the request, the session and then the page session
	String[] hostIdKeys = {"hostId", "hostID"}; 
	// Looks for "hostId" and then "hostID". For each key it tries the request, then the session,
	// then the page session. A hit in any of them stops the loop.
	for ( int i = 0; i < hostIdKeys.length; i++ ) {
	    String hostIdKey = hostIdKeys[i];
	    SelectedHost = getUIRequestContextValue(hostIdKey);
	    if ( SelectedHost != null && !SelectedHost.equals("") ) {
		break;
	    }
	    SelectedHost = getUISessionContextValue(hostIdKey);
	    if ( SelectedHost  != null && !SelectedHost.equals("") ) {
		break;
	    }

	    SelectedHost = (String) getPageSessionAttribute(hostIdKey);
	    if ( SelectedHost  != null && !SelectedHost.equals("") ) {
		break;
	    }
	}
	// For example, if only "hostID=h1" arrives in the request, the second loop pass finds it, and
	// it is stored here under the single spelling "hostId".
	if (SelectedHost  != null && !SelectedHost.equals("")){
	    setPageSessionAttribute( "hostId", SelectedHost);
	    // The host's asset name is the one argument of the selection message.
	    String[] assetID = { UIViewBeanBase.getAssetName(SelectedHost) };
	    setInlineAlert("info",
		    CURRENT_HOST_SELECTION_MSG, assetID,
		    null, null);
	} else {
	    setInlineAlert("error",
		    INTERNAL_ERROR_TITLE,
		    null,
		    "null.hostID",
		    null);
	}

	// The base display processing runs only after the alert has been set.
	super.beginUIDisplay(action);
    }

    protected final
    void handleRequest(String invokedView) {
	// A null or empty view name is rejected before the try block, so this exception reaches the
	// caller instead of becoming an alert.
	if ( invokedView==null || invokedView.equals("") ) {
	    throw new IllegalArgumentException(
		LocalizeUtil.getLocalizedString(
		    "invokedView supplied to prepareModelInSourceView is null",
		    UIViewBeanBase.getHttpRequest().getLocale() ) );
	}

	try {

	    String [] storageIdSelection = getUIContextSelectedRows();

	    // Matches only the full qualified action name
	    // "SelectStorage.SelectStorageTable.select.storage.selected". Other views fall through
	    // with nothing done.
	    if ( invokedView.equals(PAGE_NAME + "." + CHILD_ACTION_TABLE +
			    ".select.storage.selected") ) {
		if ( storageIdSelection.length > 0 ) {
		    // Only the first selected row is used; if two rows are selected, the second is
		    // ignored.
		    String storageID = storageIdSelection[0];
		    setUIRequestContextValue("storageId", storageID);
		// Provide a fallback value on the selected host id
		    if ( SelectedHost == null || SelectedHost.equals("") ) {
			SelectedHost = (String)getPageSessionAttribute("hostId");
		    }
		    setUIContextValue("hostId", SelectedHost);
		    setUISessionContextValue("hostId", SelectedHost);
		    setUIContextValue("storageId", storageID);
		    setUISessionContextValue("storageId", storageID);

		} else {
		    // An empty selection records an error alert instead of throwing.
		    saveErrorAlertInfo(INTERNAL_ERROR_TITLE,
		    new ApplicationErrorException("null.storageID"));
		}
	    }
	} catch(ThreadDeath td) {
	    // ThreadDeath is rethrown so the thread can stop. Any other failure becomes an
	    // internal-error alert on the page.
	    throw td;
	} catch(Throwable t) {
	    setErrorAlert(INTERNAL_ERROR_TITLE, t);
	}
    }

}
