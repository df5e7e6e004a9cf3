/*
 * Prints the port summary of one asset named on the command line. execute gets the asset service,
 * builds an Identity from the subcommand data through the base class, and checks that the asset
 * exists by asking the service for its details. It then fetches the PORTS_SUMMARY sub-components
 * through AssetTableDataHelper and prints one row per port. A missing service or identity ends
 * with code 9; a device that cannot be found, or whose ports cannot be fetched, ends with code 2.
 * The service interface and message class are loaded on first use into static caches.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.ReportType;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.AssetTableDataHelper;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class ListPortsHandler
    extends SimpleHandler
    implements SubcommandHandler {


    /**
     * Lists the port summary of the given asset.
     *
     * @return The CLI return code.
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
        throws CLIException, CLIExecutionException {
        // Runs the base handler's processing before the identity helpers below are used.
        super.execute(theSubcommandData, out);

        // Get the param String array for getIdentity
        String idStr = super.getIdentityStr(theSubcommandData);

        // Get the AssetService
        AssetService assetService = null;

        // Lookup failures are rethrown with a localized message, the cause of the original
        // exception and code 9.
        try {
            assetService = (AssetService)
                ServiceLocator.getService((assetServiceClass == null ?
                                           (assetServiceClass = loadClass(
                "com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService")) :
                assetServiceClass));
        } catch (Exception e) {
            throw new CLIExecutionException(Localize.getString(
                    (handlerMessagesClass == null ?
                     (handlerMessagesClass =
                     loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                     handlerMessagesClass),
                    "cli.no.asset.service.found", getLocale()), e.getCause(),
                                            9);
        }

        // The locator can also return null without throwing; that case gets the same message and
        // code.
        if (null == assetService) {
            throw new CLIExecutionException(Localize.getString(
                    (handlerMessagesClass == null ?
                     (handlerMessagesClass =
                     loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                     handlerMessagesClass),
                    "cli.no.asset.service.found", getLocale()),
                                            9);
        }

        // The identity is taken from the same subcommand data used for idStr above.
        Identity theIdentity = super.getIdentity(theSubcommandData);

        // No identity means no asset matched, reported with code 9.
        if (null == theIdentity) {
            throw new CLIExecutionException(Localize.getString(
                    (handlerMessagesClass == null ?
                     (handlerMessagesClass =
                     loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                     handlerMessagesClass),
                    "cli.no.asset.found", getLocale()),
                                            9);
        }

        // We have the Identity now. But does it really exist?
        try {
            // The returned details are not used; the call only confirms the asset exists, and any
            // exception from it is reported as device-not-found with code 2 and the query string.
            assetService.getAssetDetails(theIdentity);
        } catch (IdentityException ie) {
            ie.printStackTrace();
            throw new CLIExecutionException(
                Localize.getString(
                    (handlerMessagesClass == null ?
                     (handlerMessagesClass =
                     loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                     handlerMessagesClass),
                    "cli.error.device.not.found",
                    new String[] {super.getQuery(theSubcommandData)},
                    getLocale()),
                2);
        } catch (AssetException ae) {
            ae.printStackTrace();
            throw new CLIExecutionException(
                Localize.getString(
                    (handlerMessagesClass == null ?
                     (handlerMessagesClass =
                     loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                     handlerMessagesClass),
                    "cli.error.device.not.found",
                    new String[] {super.getQuery(theSubcommandData)},
                    getLocale()),
                2);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CLIExecutionException(
                Localize.getString(
                    (handlerMessagesClass == null ?
                     (handlerMessagesClass =
                     loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                     handlerMessagesClass),
                    "cli.error.device.not.found",
                    new String[] {super.getQuery(theSubcommandData)},
                    getLocale()),
                2);
        }

        // Now we have the Identity. Fetch reports

        // Port summary table (data for table)
        ArrayList portSummaryAl = new ArrayList();

        // Port sub-components
        ReportType portSummary = ReportType.PORTS_SUMMARY;

        AssetTableDataHelper portSummaryHelper =
            new AssetTableDataHelper();

        try {
            // Fills the helper with port rows for the asset given by idStr; the helper is then
            // iterated for row ids.
            portSummaryHelper.fetchSubComponents(null, idStr, portSummary);
            Iterator portSummaryIt = portSummaryHelper.iterator();
            String[] portValue = null;

            while (portSummaryIt.hasNext()) {
                // The iterator yields row ids, which are used as keys to read each column value.
                String rowId = (String) portSummaryIt.next();

                // The alarm column joins four counts in the order down/critical/major/minor, for
                // example "0/1/0/2".
                portValue = new String[] {
                    portSummaryHelper.getDataValue(rowId, "lunitName"),
                    portSummaryHelper.getDataValue(rowId, "lunitLocalizedName"),
                    portSummaryHelper.getDataValue(rowId,
                                                     "lunitAlarms.count.down") +
                    "/" +
                    portSummaryHelper.getDataValue(rowId,
                                                     "lunitAlarms.count" +
                                                     ".critical") +
                    "/" +
                    portSummaryHelper.getDataValue(rowId,
                                                     "lunitAlarms.count.major") +
                    "/" +
                    portSummaryHelper.getDataValue(rowId,
                                                     "lunitAlarms.count.minor"),
                    portSummaryHelper.getDataValue(rowId, "simpleName")
                };
                portSummaryAl.add(portValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while fetching or reading the ports is reported as device-not-found with
            // code 2.
            throw new CLIExecutionException(
                Localize.getString(
                    (handlerMessagesClass == null ?
                     (handlerMessagesClass =
                     loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                     handlerMessagesClass),
                    "cli.error.device.not.found",
                    new String[] {super.getQuery(theSubcommandData)},
                    getLocale()),
                    2);
        }

        // A typed String[][] with one entry per port row, in iteration order.
        String[][] portSummaryData = (String[][])
            portSummaryAl.toArray(new String[portSummaryAl.size()][]);


        // Page Titles
        String portSummaryTitle =
            "cli.title.port.summary";

        // Heading
        String[] portSummaryHeading = {"cli.head.name",
                                       "cli.head.type",
                                       "cli.title.alarm",
                                       "cli.head.sub.id"};


        // No port rows means nothing to print, so the no-port-report message is returned instead.
        if ((null == portSummaryData) || (portSummaryData.length < 1)) {
            return reportNoData(out, "cli.no.port.report");
        }
        // Print the summary report
        CliPrintHelper.
            print(portSummaryTitle,
                  portSummaryHeading,
                  portSummaryData, super.isVerbose(), super.isNoHeading(), out,
                  (handlerMessagesClass == null ?
                   (handlerMessagesClass =
                     loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) :
                     handlerMessagesClass),
                  super.getLocale());

        // Reached only after the table has been printed.
        return 0;
    }

    /**
     * Static caches for the two Class objects, filled on first use by the ternaries in execute.
     */
    static Class assetServiceClass;
    static Class handlerMessagesClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, which escapes the catch (Exception)
     * clauses in execute.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
