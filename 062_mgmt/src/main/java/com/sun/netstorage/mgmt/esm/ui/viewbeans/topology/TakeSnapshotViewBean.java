package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCTextField;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * View Bean JSP Class for TakeSnapshot.jsp
 */
public final class TakeSnapshotViewBean
    extends UIMastHeadViewBeanBase {
    // Name for this page.
    public static final String PAGE_NAME = "TakeSnapshot";

    // URL of the JSP displayed by this page.
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/topology/TakeSnapshot.jsp";

    // Variable names
    public static final String CHILD_PAGE_TITLE =
            "PageTitle";
    /**
     * Child names must match the names used in the JSP and the keys in getListeners().
     */
    public static final String CHILD_SNAPSHOT_NAME_LABEL = "SnapshotNameLabel"; // The Snapshot Name label
    public static final String CHILD_SNAPSHOT_NAME_FIELD = "SnapshotNameField"; // The Snapshot Name field, where the user modifies the name of the snapshot.

    /**
     * Convenience constructor that passes the <b>name </b> and <b>url </b>
     * parameters to it's parent
     */
    public TakeSnapshotViewBean() {
        // Title key is set here; the page title component itself is built by
        // createPageTitleModel() through its listener.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        // set page title
        setPageTitle("page.title.takeSnapshot");
    }

    /**
     * Maps each child name to the listener that initializes it; children not in this map get no
     * initializer from it.
     */
    protected final Map getListeners() {
        // Create a map to store the listeners
        Map map = new LinkedHashMap();

        // Add listeners to the map
        map.put(CHILD_PAGE_TITLE,
                new PageTitleInitListener(createPageTitleModel()));
	map.put(CHILD_SNAPSHOT_NAME_LABEL,
		new LabelInitListener("takeSnapshot.name.label"));
	// The snapshot name field defaults to the current user's name.
	map.put(CHILD_SNAPSHOT_NAME_FIELD,
		new TextInitListener(UserPreferences.getUserName(getRequestContext().getRequest())));

        return map;
    }

    private CCPageTitleModel createPageTitleModel() {
	// Create the page title model
	CCPageTitleModel pageTitleModel = new CCPageTitleModel(RequestManager.getRequestContext().getServletContext(),
		"/xml/pagetitle/takeSnapshot.xml");
	// Set the buttons text
	pageTitleModel.setValue("SaveButton","button.snapshot");
	// Button names must match the buttons defined in takeSnapshot.xml; "SaveButton" routes to
	// handleSaveButtonRequest.
	pageTitleModel.setValue("CancelButton","button.cancel");

	return pageTitleModel;
    }

    /**
     * Forwards to the next page.
     *
     * @param event the request invocation event
     *
     * @throws ServletException if forwarding fails
     * @throws IOException if redirecting or forwarding fails
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
	// Get the name of the snapshot
	CCTextField snapshotName = (CCTextField) getChild(CHILD_SNAPSHOT_NAME_FIELD);
	// toString() throws if the field value is null.
	String name = snapshotName.getValue().toString();

	// The name is checked before it goes into the session, so the follow-up page only ever sees
	// names that pass validation.
	if(TopologySnapshot.isValidSnapshotName(name)) {
		// Remember the name
	    	getRequestContext().getRequest().getSession().
	          setAttribute("takeSnapshot",
		  name);

		// Finish saving the snapshot.
		event.getRequestContext().getResponse().sendRedirect(
			"/esm/jsp/topology/PostTakeSnapshot.jsp"
		);
	} else {
		// Set alert
		setInlineAlert("warning",
			"snapshot.invalidName.summary",
			new String [] { name },
			"snapshot.invalidName.message",
			null);
		// Go back to the Take Snapshot page
		forwardTo(event.getRequestContext());
	}
    }
}
