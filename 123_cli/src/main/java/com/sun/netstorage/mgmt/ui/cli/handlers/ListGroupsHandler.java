/*
 * Prints the groups found under a root group path, and can walk the whole subtree below it.
 * execute builds a fixed three-column layout by hand rather than asking a DataHelper for one. It
 * collects one row map per group through addSubgroups and passes both the layout and the rows to
 * printSummaryReport. addSubgroups queries the RM_AbstractGroup instances whose parent path is the
 * given root, opening its own Delphi connection on each call, and recurses into each child's full
 * path when recursive is set.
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
 *  Implements the handler to support the listgroups subcommand
 *
 */
public class ListGroupsHandler extends BaseHandler
    implements SubcommandHandler, UIActionConstants {

    /**
     * Class method called by the framework to execute the command.
     *
     * @param   data    The arguments passed in.
     * @param   output  Use this stream for displaying data when
     *                  implementing a different one.
     *
     * @return  0, success.
     * @throws CLIException If there is a problem with the execution
     * of the command.
     * @throws CLIExecutionException
     */
    public int execute(SubcommandData data, PrintWriter output)
        throws CLIException, CLIExecutionException {
        final String METHOD = "execute()";
        trace("entering CreateAttributeHandler." + METHOD);
        Locale locale = data.getLocale();

        boolean recursive = false;
        // The flag counts as set whenever the option is present at all; its Boolean value is not
        // checked.
        if (null != data.getBooleanOption("recursive")) {
            recursive = true;
        }

        String parent = data.getSingleValueOption("parent");
        String root;
        if (null == parent) {
            root = "ENTERPRISE::ALL GROUPS";
        } else {
            parent = parent.trim();
            // The parent option is read relative to the enterprise root, so parent " Sales "
            // becomes the root ENTERPRISE::ALL GROUPS::Sales.
            root = "ENTERPRISE::ALL GROUPS" + "::"  + parent;
        }

        // Each column's NAME must match a key put into the row maps in addSubgroups (groupname,
        // displaypath, groupdesc), and the array order sets the column order.
        HashMap[] configData = new HashMap[3];

        configData[0] = new HashMap();
        configData[1] = new HashMap();
        configData[2] = new HashMap();

        configData[0].put("ISVISIBLE", new Boolean(true));
        configData[0].put("NAME", "groupname");
        configData[0].put("DISPLAYNAME", "ESM.Table.ReportType.Group.Name");

        configData[1].put("ISVISIBLE", new Boolean(true));
        configData[1].put("NAME", "displaypath");
        configData[1].put("DISPLAYNAME", "ESM.Table.ReportType.Group.GroupPath");

        configData[2].put("ISVISIBLE", new Boolean(true));
        configData[2].put("NAME", "groupdesc");
        configData[2].put("DISPLAYNAME", "ESM.Table.ReportType.Group.Description");

        Vector allData = new Vector();
        addSubgroups(root, allData, recursive);

        HashMap[] dataArray = new HashMap[allData.size()];
        allData.toArray(dataArray);

        printSummaryReport(output, locale, configData, dataArray, null,
            "esm.cli.hangler.listgroups.result",
            "esm.cli.handler.listgroups.noGroups");

        trace("leaving CreateAttributeHandler." + METHOD);
        return 0;
    }

    /**
     * Appends rows depth first: a group's row is added before the rows of its descendants, so with
     * recursion each subtree follows its parent. A DelphiException at any level ends that level
     * quietly and keeps the rows already added. The connection opened by this call is closed in
     * the finally, even on the early return when there are no children.
     */
    private void addSubgroups(String root, Vector data, boolean recursive) {

        DataBean[] subgroups = null;
        RM_AbstractGroup subgroup = null;

        Delphi dVal = null;
        try {
            dVal = new Delphi();

            subgroup = new RM_AbstractGroup(dVal);
            subgroup.setParent_path(root);

            subgroups = subgroup.getMultipleInstances();
            if (null == subgroups || subgroups.length <= 0) {
                return;
            }

            for (int i = 0; i < subgroups.length; i++) {
                HashMap row = new HashMap();

                subgroup = (RM_AbstractGroup) subgroups[i];
                String grouppath = subgroup.getGroup_path();
                // Strips the first two path segments. For ENTERPRISE::ALL GROUPS::Sales::East the
                // second :: is at index 22, so the displayed path is Sales::East.
                grouppath = grouppath.substring(grouppath.indexOf("::",
                                grouppath.indexOf("::") + 2) + 2);

                // Rows are tagged Data under _RowType, the same marker HandlerHelper checks before
                // it treats a map as a data row.
                row.put("_RowType", "Data");
                row.put("displaypath", grouppath);
                row.put("groupname", subgroup.getGroup_name());
                row.put("groupdesc", subgroup.getGroup_desc());

                data.add(row);

                if (recursive) {
                    // The recursion passes the full group path as the next parent, not the
                    // shortened display path.
                    addSubgroups(subgroup.getGroup_path(), data, recursive);
                }
            }
        } catch (DelphiException de) {
            return;
        } finally {
            try {
                if (null != dVal) {
                    dVal.disconnectFromDatabase();
                }
            } catch (DelphiException de) {
            }
        }
    }
}
