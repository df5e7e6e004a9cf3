/*
 * Prints the SAN connectivity table for one device. execute resolves the device identity to its
 * GUID through the event utility's resolver and builds topology data from that GUID and the scope
 * identity string. Rows come from ViewTopologyHandler.getTableData, and column headers come from
 * the table helper. Any Exception along the way is rethrown as a code 9 CLIExecutionException with
 * the original as its cause.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyData;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyTableDataHelper;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;

/**
 * A class that takes care of listing the connected devices
 */
public class ListConnsHandler extends SimpleHandler
{
	/**
	 * Method exectue
	 * <BR><I>View SAN Connectivity</i><BR>
	 * <B>Identifier:</B>  &lt;&lt;Identity&gt;&gt;<BR>
	 * @param theSubcommandData a subcommand data
	 * @param out a printwriter
	 * @return int - 0 if sucessful
	 * @throws CLIExecutionException when anything goes wrong
	 */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
		throws CLIException, CLIExecutionException
    {

		try {
			super.execute(theSubcommandData, out);

			// type is ignored
			theSubcommandData.getSingleValueOption("type");

			String scopeFabricName = null;
			String scopeZoneName   = null;
			String scopeIDStr      = null;

			Identity id = super.getIdentity(theSubcommandData);
			IdentityResolver idResolver = EventUtil.getIdentityResolver ();
			// The topology query is keyed by the device's GUID in condensed string form, not by
			// the identity as given.
			Identity guid = idResolver.getAlternateIdentifier(id, IdentityType.GUID);
			String idStr = guid.toCondensedString();

			scopeIDStr = super.getScopeIdentityStr(theSubcommandData);

			// Only the scope, the device id and a false flag are passed; every other filter
			// argument is null.
			TopologyData data = TopologyData.getSANConnectivityData
				(scopeIDStr, null, null, idStr, false, null, null, null);

			final TopologyTableDataHelper helper =
				new TopologyTableDataHelper(data);

			String[][] tableData = ViewTopologyHandler.getTableData(helper);
			// A null or empty table prints the no-data message and returns its result instead of
			// printing a table.
			if (null == tableData || tableData.length == 0)
				return reportNoData(out, "topology.table.empty");

			String title = "topology.table.sanConnectivity";
			CliPrintHelper.print(
				title, helper.getColumnHeaders(), tableData, isVerbose(),
				isNoHeading(), out,
				handlerMessagesClass == null
					? (handlerMessagesClass = classForName(
						"com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages"))
					: handlerMessagesClass,
				getLocale());
		} catch (Exception e) {
			// The whole exception is kept as the cause, along with its message.
			throw new CLIExecutionException (e.getMessage (),
											 e,
											 9);
		}

        return 0;
    }
	//static
	static Class handlerMessagesClass;

	/**
	 * The same lazy class loading as in ListCompsHandler: a missing class becomes
	 * NoClassDefFoundError.
	 */
	static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
