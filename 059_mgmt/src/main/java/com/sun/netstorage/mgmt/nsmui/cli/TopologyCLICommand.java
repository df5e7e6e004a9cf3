/*
 * Prints the fabrics of the storage network topology as console tables, optionally narrowed to one
 * fabric and one zone. The execute method checks the operands and hands them to printSANTopology.
 * printSANTopology loads the topology through getSanTopology and picks the matching fabrics and
 * zones. For each one it runs a TopologyDetailCommand and prints that command's table. Messages
 * for missing fabrics or zones are printed at the end, once every fabric has been scanned.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.topology.TopologyDetailCommand;
import com.sun.netstorage.mgmt.nsmui.topology.ZoneUtil;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class TopologyCLICommand extends AbstractCommand {
    private static final String BUNDLE =
	"com.sun.netstorage.mgmt.nsmui.cli.TopologyCLI";
    private static final CommandOption[] OPTIONS = new CommandOption[] {};

    public TopologyCLICommand() {
        super(BUNDLE, "Topology", OPTIONS);
    }

    /**
     *
     * Methods from AbstractCommand
     *
     */
    public void execute(PrintWriter out, Statement s)
	throws CommandException, StatementException {
	// One operand names the fabric and an optional second one names the zone. Any other count is
	// rejected as a statement error before any topology is loaded.
	String[] operands = s.getOperands();
	if (operands.length < 1 || operands.length > 2) {
	    throw new StatementException(
		Localization.getString(BUNDLE, "incorrectOperandCount"));
	}
	printSANTopology(out, operands[0], (operands.length == 2) ? operands[1] : null);
    }

    /**
     *
     * Helper Methods
     *
     */

    /**
     * Get SanTopology object, possibly from simulated DB
     * @return SanTopology
     * @exception TopologyElementNotFoundException
     */
    public static SanTopology getSanTopology() throws TopologyElementNotFoundException {
        // The stubDB system property switches to a simulated topology read from the named file.
        // Otherwise the debugDB property decides whether an auto-flushing writer on standard
        // output is passed along with the live request.
        String stubdbFile = System.getProperty("stubDB");
        if (stubdbFile != null) { // simulations
            return
                TopologyServiceImpl.getInstance().getSanTopologySim(stubdbFile);
        } else {
            boolean isExceptionPrintOutOn = System.getProperty("debugDB") != null;
            if (isExceptionPrintOutOn) {
                return
                    TopologyServiceImpl.getInstance().getSanTopology(
                        "",
                        new PrintWriter(System.out, true));
            } else {
                return
                    TopologyServiceImpl.getInstance().getSanTopology(
                        "");
            }
        }
    }

    public void printSANTopology(PrintWriter out,
                     String fabricName,
                     String zoneName)
        throws CommandException {

        FabricTopology fabricTopologies[];
	try {
	    // ThreadDeath is rethrown unchanged so thread termination is not swallowed. Every other
	    // Throwable from loading is wrapped as a CommandException with code 99.
	    fabricTopologies = getSanTopology().getFabrics();
	} catch (ThreadDeath d) {
	    throw d;
	} catch (Throwable t) {
	    throw new CommandException(t, Localization.getString(BUNDLE, "exception"), 99);
	}
        // A null or empty fabric array ends the command with a single message, so the not-found
        // checks below never run.
        if (fabricTopologies == null || fabricTopologies.length == 0) {
	    out.println(Localization.getString(BUNDLE, "noFabricsFound"));
            return;
        }

        boolean requestedFabricFound = false;
        boolean requestedZoneFound = false;

        for (int i = 0; i < fabricTopologies.length; i++) {
            String foundFabricName = fabricTopologies[i].getFabricId().getFabricName();
            String foundLogicalFabricName = fabricTopologies[i].getFabricId().getLogicalName();
            // A null fabric name matches every fabric. Otherwise the name may equal either the
            // physical fabric name or the logical one.
            if (fabricName == null || fabricName.equals(foundFabricName) || 
                fabricName.equals(foundLogicalFabricName)) {

                int	zone = 0;
                try {
                    Zone[] 		zoneTopologies;
                    List 		foundZoneTopologies = new ArrayList();

                    requestedFabricFound = true;

                    if (zoneName != null) {
                        // A zone matches on its exact name or on the name followed by a
                        // parenthesised suffix. For example, zone "z1" matches both "z1" and "z1
                        // (x)", but not "z10".
                        String zName = zoneName + " (";
                        Zone[] allFabricZones = fabricTopologies[i].getZones();
                        for (int j = 0; j < allFabricZones.length; j ++) {
                            String fabricZoneName = allFabricZones[j].getName();
                            if (fabricZoneName.equals(zoneName) || 
                                ((fabricZoneName.startsWith(zName)) && 
                                (fabricZoneName.endsWith(")")))) {
                                foundZoneTopologies.add(allFabricZones[j]);
                            }
                        }
                        if (foundZoneTopologies.size() == 0) {
                            // A fabric with no matching zone is skipped entirely, including the
                            // blank line and flush below. If no fabric has one, requestedZoneFound
                            // stays false.
                            continue;
                        }
                        requestedZoneFound = true;
                        zoneTopologies = (Zone[])foundZoneTopologies.toArray(new Zone[foundZoneTopologies.size()]);
                    } else {
                        StringBuffer zoneNames = new StringBuffer();
                        Zone[] allFabricZones = fabricTopologies[i].getZones();
                        for (int j = 0; j < allFabricZones.length; j ++) {
                            // add comma for 2nd and latter zone name
                            if (j > 0) {
                                zoneNames.append(", "); // Comma separated
                            }
                            zoneNames.append(
                                ZoneUtil.localizeZoneName(
                                    allFabricZones[j].getName()));
                        }

			    // Without a zone filter, a header is printed first. It shows the logical fabric
			    // name when there is one and the comma-separated localized names of all the
			    // fabric's zones.
			    CLIUtils.printDetail(out,
				new String[] {
				    Localization.getString(BUNDLE, "fabric"),
				    Localization.getString(BUNDLE, "zones")},
				new String[] {(foundLogicalFabricName != null) ? foundLogicalFabricName : foundFabricName, zoneNames.toString()},
				"\"left\"");
                        // no zone requested: print the whole fabric once
                        zoneTopologies = new Zone[0];
                    }

                    // The loop always runs at least once. With an empty array, one pass uses a
                    // null zone and prints the whole fabric. With two matched zones, the passes
                    // are zone 0 and zone 1.
                    for (zone = 0; zone == 0 || zone<zoneTopologies.length; zone++) {
                        Zone zoneTopology =  zone < zoneTopologies.length ? zoneTopologies[zone] : null;
                        TopologyDetailCommand command =
                            new TopologyDetailCommand(
                                fabricTopologies[i].getPhysicalTopology(),
                                zoneTopology,
                                false);
                        command.run();
                        // The per-zone header uses the physical fabric name, even when the header
                        // above used the logical one.
                        if (zoneTopology != null) {
			    	CLIUtils.printDetail(out,
					new String[] {
					    Localization.getString(BUNDLE, "fabric"),
					    Localization.getString(BUNDLE, "zone")},
					new String[] {foundFabricName, ZoneUtil.localizeZoneName(zoneTopology.getName())},
					"\"right\"");
                        }
	                    CLIUtils.printTable(out,
                            TopologyDetailCommand.getColumns(),
                            command.getTableData(null));
                    }
                } catch (DataRetrievalException e) {
                    // The exception's own cause is passed on when present, with the exception's
                    // message kept as the command message.
                    throw new CommandException((e.getCause() == null) ? e : e.getCause(), e.getMessage(), 99);
                }
		out.println();
        	out.flush();
            }
        }
        // A missing fabric is reported instead of a missing zone, because when no fabric matched,
        // no zone could have been searched.
        if (fabricName != null && !requestedFabricFound) {
	    out.println(
		Localization.getString(BUNDLE, "fabricNotFound", fabricName));
        } else if (zoneName != null && !requestedZoneFound) {
	    out.println(
		Localization.getString(BUNDLE, "zoneNotFound", zoneName));
        }

    }
}
