/*
 * Lists the ports either of one asset, chosen by its identity string, or of one fabric, chosen by
 * its WWN, and prints them as a table; naming both is reported as a syntax error. The AssetService
 * is looked up through ServiceLocator first, and every failure after that is turned into a
 * localized CLIExecutionException. For an asset, the identity is checked, getPorts is called, and
 * the rows come from the PORTS_SUMMARY report of AssetTableDataHelper. For a fabric, the WWN
 * becomes a fabric identity and each element's port summaries are flattened into rows. If neither
 * option is given, nothing is printed and 0 is returned.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementConnectivity;
import com.sun.netstorage.mgmt.esm.logic.service.api.PortSummary;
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

/**
 * This handler is used to list the ports in a SAN
 *
 * It takes a SubcommandData and loops through it to
 * retrieve the correct set of data we are looking to
 * generate; you can also choose to list the ports based
 * on a specific asset.
 *
 */

public class ListPortsHandler extends SimpleHandler
    implements SubcommandHandler {

    /**
     * Executes the list ports subcommand for the input SubcommandData.
     * returns 0 to indicate successful execution, or throws an
     * appropriate subclass of CLIException
     *
     * @param theSubcommandData
     *     SubcommandData
     *
     * @return int
     * @throws CLIExecutionException
     * @throws CLIException
     */
    public int execute(SubcommandData theSubcommandData,
                       PrintWriter out)
        throws CLIException, CLIExecutionException {
        // Runs the base handler's processing of the subcommand before any option is read here.
        super.execute(theSubcommandData, out);

        // Either value may be null; which of the two is non-null decides which branch runs below.
        String idStr = getIdentityStr(theSubcommandData);
        String fabric = (String)
            theSubcommandData.getSingleValueOption("fabric");

        // only one of the identity and the fabric may be given
        if (null != idStr && null != fabric) {
            // If this call returns instead of throwing, the identity branch still wins, because it
            // is tested first.
            reportInvalidArgException(
                "cli.command.syntax.error", "roadking.cli.listports.synopsis");
        }

        AssetService assetService = null;
        try {
            // The ternary loads the Class object only on first use and caches it in the static
            // field for later calls. A NoClassDefFoundError from loadClass is an Error, so the
            // catch below does not handle it.
            assetService =
                (AssetService)
                ServiceLocator.getService(assetServiceClass == null ?
                    (assetServiceClass = loadClass("com.sun.netstorage.mgmt."
                        + "esm.logic.asset.api.AssetService")) :
                    assetServiceClass);
        } catch (Exception e) {
            // Only the cause of the lookup exception is kept, not the exception itself, and lookup
            // failures use exit code 9.
            throw new CLIExecutionException(Localize.getString((handlerMessagesClass == null ?
                (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                    + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                "cli.no.asset.service.found", getLocale()), e.getCause(),
                9);
        }
        // A lookup that returns null gets the same message and code as one that throws.
        if (null == assetService) {
            throw new CLIExecutionException(Localize.getString((handlerMessagesClass == null ?
                (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                    + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                "cli.no.asset.service.found", getLocale()),
                9);
        }

        Identity theIdentity = null;
        ElementConnectivity[] ec = null;

        // list the ports for this device
        if (null != idStr) {

            // let's check if the identity string is a proper identity
            theIdentity = super.getIdentity(theSubcommandData);

            // An identity string that does not resolve to an Identity is reported as a missing
            // asset rather than as a port lookup error.
            if (null == theIdentity) {
                throw new CLIExecutionException(Localize.getString(
                    (handlerMessagesClass == null ?
                        (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                            + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                        "cli.no.asset.found", getLocale()),
                    9);
            }

            // All three catches print the stack trace whatever the verbose setting is, and they
            // report the same "device not found" message with the query text and code 2.
            try {
                ec = assetService.getPorts(theIdentity);
            } catch (IdentityException ie) {
                ie.printStackTrace();
                throw new CLIExecutionException(Localize.getString(
                    (handlerMessagesClass == null ?
                        (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                            + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                        "cli.error.device.not.found", new String[] {super.getQuery(theSubcommandData)}, getLocale()),
                    2);
            } catch (AssetException ae) {
                ae.printStackTrace();
                throw new CLIExecutionException(Localize.getString(
                    (handlerMessagesClass == null ?
                        (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                            + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                        "cli.error.device.not.found", new String[] {super.getQuery(theSubcommandData)}, getLocale()),
                    2);
            } catch (Exception e) {
                e.printStackTrace();
                throw new CLIExecutionException(Localize.getString(
                    (handlerMessagesClass == null ?
                        (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                            + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                        "cli.error.device.not.found", new String[] {super.getQuery(theSubcommandData)}, getLocale()),
                    2);
            }

            // Each row is a four-element String array: name, localized name (shown under the type
            // heading), alarm counts, and simple name (shown as the sub id).
            ArrayList portSummaryAl = new ArrayList();
            ReportType portSummary = ReportType.PORTS_SUMMARY;
            AssetTableDataHelper portSummaryHelper =
                new AssetTableDataHelper();
            try {
                // The first argument is passed as null; the helper is then iterated for row id
                // strings, and each cell is read by row id and column key.
                portSummaryHelper.fetchSubComponents(
                    null, idStr, portSummary);
                Iterator portSummaryIt = portSummaryHelper.iterator();
                String[] portValue = null;
                while (portSummaryIt.hasNext()) {
                    String rowId = (String) portSummaryIt.next();
                    // The alarm column joins four counts in the order down/critical/major/minor.
                    // For example, counts 0, 1, 2 and 3 give "0/1/2/3".
                    portValue = new String[] {
                        portSummaryHelper.getDataValue(rowId,
                            "lunitName"),
                        portSummaryHelper.getDataValue(rowId,
                            "lunitLocalizedName"),
                        portSummaryHelper.getDataValue(rowId,
                            "lunitAlarms.count.down")
                        + "/"
                        + portSummaryHelper.getDataValue(rowId,
                            "lunitAlarms.count.critical")
                        + "/"
                        + portSummaryHelper.getDataValue(rowId,
                            "lunitAlarms.count.major")
                        + "/"
                        + portSummaryHelper.getDataValue(rowId,
                            "lunitAlarms.count.minor"),
                        portSummaryHelper.getDataValue(rowId,
                            "simpleName")};
                    portSummaryAl.add(portValue);
                }
            } catch (Exception e) {
                // Any failure while reading the report gets the same message and code as a failed
                // getPorts call.
                e.printStackTrace();
                throw new CLIExecutionException(Localize.getString(
                    (handlerMessagesClass == null ?
                        (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                            + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                        "cli.error.device.not.found", new String[] {super.getQuery(theSubcommandData)}, getLocale()),
                    2);
            }
            // toArray with a correctly sized array returns a String[][] holding exactly the
            // collected rows.
            String[][] portSummaryData = (String[][])
                portSummaryAl.toArray(
                    new String[portSummaryAl.size()][]);
            String portSummaryTitle = "cli.title.port.summary";
            // The title and headings are message keys, which are passed to the printer together
            // with the HandlerMessages class and the locale.
            String[] portSummaryHeading = {
                "cli.head.name",
                "cli.head.type",
                "cli.title.alarm",
                "cli.head.sub.id"};
            // An asset whose report has no rows returns the result of reportNoData instead of
            // printing an empty table.
            if (null == portSummaryData ||
                portSummaryData.length < 1) {
                return reportNoData(out,
                    "cli.no.port.report");
            }
            CliPrintHelper.print(portSummaryTitle,
                portSummaryHeading,
                portSummaryData,
                isVerbose(),
                isNoHeading(),
                out, (handlerMessagesClass == null ?
                    (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                        + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                getLocale());

        } else if (null != fabric) { // list the ports for this fabric

            // build the fabric identity from the WWN
            Identity fabricId = fabricGUIDFromWWN(fabric);

            // get the port connectivity in this fabric
            try {
                // Here, unlike the identity branch, stack traces are printed only in verbose mode.
                ec = assetService.getPorts(fabricId); // fabric guid
            } catch (AssetException ae) {
                if (isVerbose()) {
                    ae.printStackTrace();
                }
                throw new CLIExecutionException(Localize.getString((handlerMessagesClass == null ?
                    (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                        + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                    "fabric.not.found", new String[] {fabric}, getLocale()),
                    2);
            } catch (IdentityException ie) {
                if (isVerbose()) {
                    ie.printStackTrace();
                }
                throw new CLIExecutionException(Localize.getString((handlerMessagesClass == null ?
                    (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                        + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                    "fabric.not.found", new String[] {fabric}, getLocale()),
                    2);
            } catch (Exception e) {
                if (isVerbose()) {
                    e.printStackTrace();
                }
                // Exceptions that are neither asset nor identity errors pass on their own message
                // instead of "fabric not found".
                throw new CLIExecutionException(e.getMessage(),
                    2);
            }
            // A null or empty connectivity array prints nothing at all, not even the no-data
            // message, and execution falls through to return 0.
            if (null != ec && ec.length > 0) {
                ArrayList al = new ArrayList();

                for (int i = 0; i < ec.length; ++i) {
                    PortSummary[] ps = ec[i].getPortSummary();

                    // Elements that have no port summaries add no rows.
                    if (null != ps && ps.length > 0) {
                        for (int j = 0; j < ps.length; ++j) {
                            String portID = null;
                            // With a domain ID the identifier is "domain,port"; for example,
                            // domain "3" and port "12" give "3,12". Without one, only the port
                            // number is used.
                            if (null != ec[i].getDomainID()) {
                                portID = ec[i].getDomainID() + "," +
                                    ps[j].getPortNumber();
                            }
                            if (null == portID) {
                                portID = ps[j].getPortNumber();
                            }

                            // If both the domain ID and the port number are null, the identifier
                            // column is the empty string.
                            String[] port = {ec[i].getName(),
                                             ec[i].getModel(),
                                             (null != portID ?
                                              portID : ""),
                                             ps[j].getNodeWWN()};

                            al.add(port);
                        }
                    }
                }
                String [][] data = (String[][])
                    al.toArray(new String[al.size()][]);
                // This title key takes the fabric WWN as its argument, while the header uses
                // literal English labels rather than message keys.
                String title = "port.summary";
                String[] titleArg = new String[] {fabric};
                String[] header = new String[] {"Name", "Model",
                                                "Port Identifier",
                                                "WWN"};

                // Rows can be empty here only when every element had no port summaries.
                if ((null == data) || (data.length < 1)) {
                    return reportNoData(out,
                        "cli.no.port.report");
                }

                CliPrintHelper.print(title, titleArg,
                                     header, data,
                                     isVerbose(), isNoHeading(),
                                     out, (handlerMessagesClass == null ?
                                         (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                                             + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                                     getLocale());
            }
        }
        // Reached after either branch prints, and also when neither identity nor fabric was given.
        return 0;
    } // end of execute

    /**
     * loads a class, throws a NoClassDefFoundError upon ClassNotFoundException
     *
     */
    static Class loadClass(String className)
    {
        // Turns ClassNotFoundException into NoClassDefFoundError, so callers never have to declare
        // or catch a checked exception.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // class dependencies
    static Class assetServiceClass;
    /**
     * Along with assetServiceClass, this caches Class objects in static fields shared by every
     * instance; each is filled the first time one of the ternaries above finds it null.
     */
    static Class handlerMessagesClass;

}
