package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceException;
import com.sun.netstorage.mgmt.esm.ui.common.Javascript;
import com.sun.netstorage.mgmt.esm.ui.common.ListSnapshotsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.view.html.CCButton;

import java.util.HashMap;
import java.util.Map;

/**
 * A view in the topology applications that presents
 * a list of saved snapshots.
 */
public class ListSnapshotsViewBean extends UIMastHeadViewBeanBase {

    /**
     * The name of the snapshots table child
     */
    static final String CHILD_SNAPSHOTS_TABLE = "SnapshotsTable";

    /**
     * SCCS ID
     */
    private static final String sccs_id = "@(#)ListSnapshotsViewBean.java 1.4  03/08/15 SMI";

    /**
     * Class constructor
     */
    public ListSnapshotsViewBean() {
        super("ListSnapshots",
              "/jsp/topology/ListSnapshots.jsp");

        // Set the page title
        setPageTitle("topology.title.snapshotList");
    }

    /**
     * Creates the init listener for the snapshots table
     *
     * @return the listeners {@link Map}
     */
    protected Map getListeners() {
        Map listeners = new HashMap();

        ListSnapshotsTableDataHelper tableData = null;

        // The table helper is created with the request locale so timestamps display in the user's
        // locale.
        tableData = new ListSnapshotsTableDataHelper(getHttpRequest().getLocale());

        listeners.put(CHILD_SNAPSHOTS_TABLE,
                      new ListSnapshotsTableInitListener(getRequestContext().getServletContext(),
                                              tableData));

        return listeners;
    }

    /**
     * Associate a confirmation dialog message with the remove button
     * This method is called before rendering of the table begins.
     *
     * @param event the <code>DisplayEvent</code>
     */
    public void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);

        // Add the javascript confirmation message
        String buttonName = CHILD_SNAPSHOTS_TABLE + ".remove.snapshot.selected";

        try {
            CCButton button = (CCButton) getChild(buttonName);

            if (button != null) {
                // Get the confirmation message
                String message = getLocalizedMessage("topology.snapshot.remove.confirmation");

                // The localized message is inserted into a single-quoted JavaScript
                // string, so backslashes and apostrophes in the text are escaped.
                message = Javascript.escapeForSingleQuotes(message);
                button.setExtraHtml("onClick=\"javascript:return confirm('" +  message + "')\"");
            }
        } catch (Exception ex) {
            // unable to set up the confirmation dialog
            // Do nothing
        }
    }

    /**
     * Perform the appropriate action based on the action name.
     *
     * @param actionName Name of button that was clicked.
     */
    protected final void performAction(String actionName) {

        // Remove the selected snapshots
        if ("remove.snapshot.selected".equals(actionName)) {
            String[] selectedRows = getUIContextSelectedRows();

            // If something is selected, remove the snapshots
            if (selectedRows.length > 0) {
                // The info alert is set before deletion and may be replaced by an error alert
                // below.
                setInfoAlert("topology.snapshot.delete.multiple");
                for (int s = 0; s < selectedRows.length; s++) {
                    String id = selectedRows[s];

                    try {
                        TopologySnapshot.deleteSnapshot(id);
                    } catch (PreferenceException exception) {
                        // error removing topology
                        setErrorAlert("topology.snapshot.delete.failed", exception);
                        // Deletion stops at the first failure; snapshots already deleted stay
                        // deleted and the rest are kept.
                        break;
                    }
                }
            } else {
                // error removing topology...no rows selected
                setInlineAlert("warning", "topology.snapshot.delete.failed", null, "topology.snapshot.delete.none.selected", null);
            }
        }

        // Pass down to super
        super.performAction(actionName);
    }
}
