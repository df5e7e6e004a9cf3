/*
 * Lists the groups under a parent group as a three-column summary report. execute builds the
 * column definitions and collects rows through addSubgroups. addSubgroups queries the groups whose
 * parent path equals a given path and can recurse into each one. Every addSubgroups call opens and
 * closes its own Delphi connection. Database errors there are swallowed, so a failed lookup yields
 * fewer rows or none rather than an error.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * List groups in a tree.
 */
public class ListGroupsHandler extends BaseHandler
        implements SubcommandHandler, UIActionConstants {


    /**
     * Constructor
     */
    public ListGroupsHandler() {}


    /**
     * Load the report.
     *
     * @param data the SubcommandData
     * @param err Error PrintWriter
     * @return int the exit code
     * @exception CLIExecutionException If business logic failed to proceed
     */
    public int execute(SubcommandData data, PrintWriter err)
            throws CLIException, CLIExecutionException {

        trace("entering CreateAttributeHandler.execute()");

        Locale loc = data.getLocale();

        // Handle options
        boolean recursive = false;
        // Recursion is turned on by any non-null value for the recursive option.
        if (null != data.getBooleanOption("recursive")) {
            recursive = true;
        }
        // The parent option is a path relative to the ALL GROUPS root. For example, a value of "
        // Sales " becomes "ENTERPRISE::ALL GROUPS::Sales". Without the option, only the top-level
        // groups are listed.
        String parent = data.getSingleValueOption("parent");
        if (null == parent) {
            parent = "ENTERPRISE::ALL GROUPS";
        } else {
            parent = "ENTERPRISE::ALL GROUPS::" + parent.trim();
        }

        // Build definitions
        HashMap[] reportDef = new HashMap[3];
        // Each column map holds a visibility flag, a NAME that must match a key put into every row
        // by addSubgroups, and a resource key for the header.
        reportDef[0] = new HashMap();
        reportDef[1] = new HashMap();
        reportDef[2] = new HashMap();

        reportDef[0].put("ISVISIBLE", new Boolean(true));
        reportDef[0].put("NAME", "groupname");
        reportDef[0].put("DISPLAYNAME", "ESM.Table.ReportType.Group.Name");

        reportDef[1].put("ISVISIBLE", new Boolean(true));
        reportDef[1].put("NAME", "displaypath");
        reportDef[1].put("DISPLAYNAME", "ESM.Table.ReportType.Group.GroupPath");

        reportDef[2].put("ISVISIBLE", new Boolean(true));
        reportDef[2].put("NAME", "groupdesc");
        reportDef[2].put("DISPLAYNAME", "ESM.Table.ReportType.Group.Description");

        // Get data
        Vector dataInput = new Vector();
        // Rows are appended depth first: when recursive, each group is followed directly by all of
        // its descendants.
        addSubgroups(parent, dataInput, recursive);

        // The array is sized to the number of rows collected, so it is empty when no groups were
        // found.
        HashMap[] dataRows = new HashMap[dataInput.size()];
        dataInput.toArray(dataRows);

        printSummaryReport(err, loc, reportDef, dataRows, null,
                "esm.cli.hangler.listgroups.result",
                "esm.cli.handler.listgroups.noGroups");
        trace("leaving CreateAttributeHandler.execute()");
        return 0;
    }


    /**
     * Adds the subgroups of a group as report rows.
     *
     * @param group String the top level group
     * @param data Vector the report rows
     * @param recursive boolean true - show all levels; false - don't show
     * subgroups under subgroups;
     */
    private void addSubgroups(String group, Vector data, boolean recursive) {
        Delphi laurel = null;
        try {
            laurel = new Delphi();

            // Create obj
            RM_AbstractGroup obj = new RM_AbstractGroup(laurel);
            // Filtering on the parent path returns only the direct children of group. Deeper
            // levels come only from the recursive call below.
            obj.setParent_path(group);
            DataBean[] groups = obj.getMultipleInstances();
            String gPath, groupPath;

            if (null != groups && groups.length > 0) {
                for (int i=0; i < groups.length; i++) {
                    HashMap row = new HashMap();
                    RM_AbstractGroup group_bean = (RM_AbstractGroup)groups[i];
                    // This drops everything up to and including the second "::". For example,
                    // "ENTERPRISE::ALL GROUPS::Sales::East" has separators at 10 and 22, so the
                    // substring starts at 24 and gives "Sales::East".
                    gPath = group_bean.getGroup_path();
                    // Strip the first two path segments
                    groupPath = gPath.substring(
                            gPath.indexOf("::", gPath.indexOf("::")+2)+2);
                            // The row keys must match the NAME values in execute's column
                            // definitions. _RowType marks the row as data for the report printer.
                            row.put("_RowType", "Data");
                            row.put("displaypath", groupPath);
                            row.put("groupname",
                                    group_bean.getGroup_name());
                            row.put("groupdesc",
                                    group_bean.getGroup_desc());
                            data.add(row);
                    // The recursive call is given the full, unstripped path as the next parent. It
                    // runs while this call's connection is still open, so each level of nesting
                    // holds one more open connection.
                    if (recursive) {
                        addSubgroups(gPath, data, recursive);
                    }
                }
            }
        } catch (DelphiException e) {

        } finally {
            try {
                if (null != laurel) {
                    laurel.disconnectFromDatabase();
                }
            } catch (DelphiException e) {

            }
        }
    }
}
