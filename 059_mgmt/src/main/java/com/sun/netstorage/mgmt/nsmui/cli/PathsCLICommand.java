/*
 * Finds and prints the data paths between two named objects. execute requires exactly two operands
 * and fetches the SAN topology. It asks TopologyCommand for paths in each fabric's physical
 * topology and then in the direct-attached topology, collects every non-null result into one list,
 * and passes that list to printPaths. printPaths renders one table row per path: a host name taken
 * from the parent of the first node, then the name of each remaining node.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.topology.TopologyCommand;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists data paths between two objects.
 *
 */
public class PathsCLICommand extends AbstractCommand {
    /*-----------------+
    | DEFINES          |
    +-----------------*/
    private static final String BUNDLE =
                "com.sun.netstorage.mgmt.nsmui.cli.PathsCLI";
    /**
     * Topology bundle holding the "no paths" message and the device column header.
     */
    private static final String TOPO_BUNDLE =
                "com.sun.netstorage.mgmt.nsmui.topology.Localization";

    /*-----------------+
    | CONSTANTS        |
    +-----------------*/
    private static final CommandOption[] OPTIONS = new CommandOption[] {  };

    /*-----------------+
    | CTORS            |
    +-----------------*/
    public PathsCLICommand() {
        super(BUNDLE, "Paths", OPTIONS);
    }

    /*-----------------+
    | OVERLOADED       |
    +-----------------*/
    public void execute(PrintWriter printWriter, Statement statement)
        throws CommandException, StatementException {
        String[] operands = statement.getOperands();

        // Both operands go unchanged to getPathsBetween; one or three operands fail here.
        if (operands.length != 2) {
            throw new StatementException(Localization.getString(
                BUNDLE, "incorrectOperandCount"));
        }

        List paths = new ArrayList();

        TopologyCommand topologyCmd = new TopologyCommand();
        FabricTopology fabrics[] = null;

        SanTopology topology = null;
        try {
            // A missing topology element is reported as an unreachable topology service with exit
            // code 99.
            topology = TopologyCLICommand.getSanTopology();
        } catch (TopologyElementNotFoundException tenfe) {
            throw new CommandException(
                tenfe,
                Localization.getString(BUNDLE, "topologyServiceUnreachable"),
                99);
        }

        fabrics = topology.getFabrics();

        // Paths are appended fabric by fabric in getFabrics order, so in the table the fabric rows
        // come first and the direct-attached rows last.
        for (int i = 0; i < fabrics.length; ++i) {
            TSTopologyNode[][] fPaths =
                topologyCmd.getPathsBetween(
                    fabrics[i].getPhysicalTopology(), operands);

            // A null result for a fabric adds nothing rather than failing.
            if (fPaths != null) {
                paths.addAll(Arrays.asList(fPaths));
            }
        }

        TSTopologyNode[][] dasPaths =
            topologyCmd.getPathsBetween(
                topology.getDasTopology(), operands);

        if (dasPaths != null) {
            paths.addAll(Arrays.asList(dasPaths));
        }

        // The array argument only fixes the element type; toArray returns one entry per collected
        // path, e.g. three paths give a three-row array.
        printPaths(
            printWriter,
            (TSTopologyNode[][])
                paths.toArray(new TSTopologyNode[0][paths.size()]));
    }

    /*-----------------+
    | PUBLIC METHODS   |
    +-----------------*/

    /**
     * Prints the contents of the result of a call to
     * <code>TopologyCommand.getPathsBetween()</code>.
     *
     * @param   <code>printWriter</code> the writer to write to.
     * @param   paths the paths.  This is assumed to be the value of
     *  <code>TopologyCommand.getPathsBetween()</code>.
     */
    public void printPaths(PrintWriter printWriter,
                           TSTopologyNode[][] paths) {
        if (paths.length == 0) {
            printWriter.println(Localization.getString(TOPO_BUNDLE,
                "noPathsFound"));

            return;
        }

        String hostName = null;

        // The host name comes only from the first node of the first path and is reused for every
        // row.
        TSTopologyNode host = paths[0][0].getImmediateParent();

        if (host != null) {
            hostName = (String) host.getProperty("Name");
        }

        if (hostName == null) {
            hostName = "";
        }

        // The column count starts at two, so the table has a host column and at least one device
        // column. For example, paths of length 3 and 5 give five columns.
        int maxPathLength = 2;

        for (int i = 0; i < paths.length; ++i) {
            maxPathLength = Math.max(maxPathLength, paths[i].length);
        }

        TableColumn baseColumn =
            new TableColumn(
                Localization.getString(TOPO_BUNDLE, "deviceColumn"),
                true, "\"left\"");
        TableColumn[] columns = new TableColumn[maxPathLength];

        // Every slot shares one device column object; only slot 0 is replaced by the host header.
        Arrays.fill(columns, baseColumn);
        columns[0] =
            new TableColumn(
                Localization.getString(BUNDLE, "hostColumn"),
                true,
                "\"left\"");

        String[][] values = new String[paths.length][0];

        for (int i = 0; i < paths.length; ++i) {
            // Each row is sized to its own path, so a shorter path simply has fewer cells. Node 0
            // is not printed by name; its cell holds the host name instead.
            values[i] = new String[paths[i].length];
            values[i][0] = hostName;

            for (int n = 1; n < paths[i].length; ++n) {
                values[i][n] = (String) paths[i][n].getProperty("Name");
            }
        }

        CLIUtils.printTable(printWriter, columns, values);
    }
}
