package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyData;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyTableDataHelper;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class handles topology commands.
 */
public class ViewTopologyHandler extends SimpleHandler {
    public ViewTopologyHandler() {
    }

    /**
     * Execute view topology command
     * @param theSubcommandData subcommand data ,
     * which is already parsed by command parser.
     * @param out output for print out.
     * @throws CLIException
     * @throws CLIExecutionException
     * @return return code
     * 0 - execute successful
      */
    public int execute(SubcommandData theSubcommandData,
        PrintWriter out) throws CLIException, CLIExecutionException {


        try {
            super.execute(theSubcommandData, out);

            theSubcommandData.getSingleValueOption("type");

            // The SAN data is limited to the scope given on the command line.
            String scopeIDStr = this.getScopeIdentityStr(theSubcommandData);
            TopologyData data = null;
            data = TopologyData.getSANData(scopeIDStr, null, null, null,
                    null, null);

            TopologyTableDataHelper helper =
                new TopologyTableDataHelper(data);

            String[][] tableData = getTableData(helper);
            // An empty topology is reported through the no-data message and its return code, not
            // as an error.
            if ((tableData == null) || (tableData.length == 0)) {
                return reportNoData(out, "topology.table.empty");
            }

            String title = "topology.table.sanTopology";

            CliPrintHelper.print(title, helper.getColumnHeaders(),
                 tableData, isVerbose(), isNoHeading(), out,
                    HandlerMessages.class, getLocale());
            return 0;
        } catch (Exception e) {
            // Any failure is wrapped with code 9, keeping the original message and cause.
            throw new CLIExecutionException(e.getMessage(), e, 9);
        }
    }


    /**
     * This builds rows in the helper's iteration order and columns in its column-key order. The
     * result is an empty array, not null, when the helper has no rows. ViewPathHandler also uses
     * this method.
     */
    static String[][] getTableData(TopologyTableDataHelper helper) {
        // collect the rows in a list, then turn it into a 2D array

        String[] columns = helper.getColumnKeys();
        helper.size();
        List rows = new ArrayList();

        // for each row in the table
        Iterator rowIter = helper.iterator();
        while (rowIter.hasNext()) {
            String rowKey = (String)rowIter.next();

            String[] oneDRow = new String[columns.length];

            // for each column in the table
            for (int c = 0; c < columns.length; c++) {
                    oneDRow[c] =
                        helper.getDataValue(rowKey,
                                columns[c]);
            }
            rows.add(oneDRow);
        }
        // The zero-length prototype only supplies the array type, so the returned array is sized
        // to the number of rows.
        return (String[][]) rows.toArray(new String[0][0]);

    }
}
