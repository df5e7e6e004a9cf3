/*
 * Implements the list assets subcommand. execute reads the type, scope and query options, maps the
 * type to a device flavor, and hands control to one of two listing methods. Both methods look up
 * the alarm and asset services and build a scope identity. They fetch element summaries and turn
 * each one into a row of localized property values plus a down/critical/major/minor alarm string,
 * then print a titled table through CliPrintHelper. Listing without a type prints one mixed table
 * and then a second HBA table built from AssetTableDataHelper. Listing with a type goes through an
 * asset query, can add a search string, and picks its columns by flavor. Failures leave as
 * CLIExecutionException with exit code 2 when nothing is found or the device is unknown, and 9 for
 * service or internal errors.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.AssetTableDataHelper;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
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
 * The <b>list assets</b> subcommand handler.
 *
 */
public class ListAssetsHandler extends SimpleHandler implements SubcommandHandler {
    //--------------------------------------------------------------------
    // Public Implementation of the Subcommand Interface
    //--------------------------------------------------------------------

    /**
     * Executes <b>list assets</b>. The result of executing the
     * <b>list assets</b> will be printed into theOutputStream.
     *
     * @param theSubcommandData   specified command and arguments
     * @param theOutputStream     output stream to use for printing
     * @return    result code, 0 on success
     * @throws CLIException
     * @throws CLIExecutionException
     */
    public int execute(
            SubcommandData theSubcommandData, PrintWriter theOutputStream)
            throws CLIException, CLIExecutionException {
        // The base handler runs first, before this method reads any of its own options from the
        // subcommand data.
        super.execute(theSubcommandData, theOutputStream);
        // Both options are single-valued. Either can be absent, which gives null, and each null
        // case is handled below.
        String assetType = theSubcommandData.getSingleValueOption(
                "type");

        String scope = theSubcommandData.getSingleValueOption(
                "scope");
        // A query only filters a listing by type, so a query given without a type is reported as a
        // synopsis syntax error.
        if (assetType == null && super.getQuery(theSubcommandData) != null) {
            // 'query' is not applicable without 'type'
            reportInvalidArgException("cli.command.syntax.error",
                    "roadking.cli.listassets.synopsis");
        }
        // With no scope option, the listing covers the SAN. Any other value is used as a GUID when
        // the scope identity is built.
        if (scope == null) {
            scope = "SAN";
        }

        // listing asset by type is only supported for the types below (case-insensitive).
        if (null != assetType) {
            // "Storage" is renamed because the flavor lookup below knows storage devices as
            // "Array". For example, "storage" or "STORAGE" both become "Array" here.
            if (assetType.equalsIgnoreCase("Storage")) {
                // Host, HBA and Switch keep the user's spelling and case. Only Storage is
                // rewritten.
                assetType = "Array";
            } else if (assetType.equalsIgnoreCase(
                    "Host")
                    || assetType.equalsIgnoreCase(
                    "HBA")
                    || assetType.equalsIgnoreCase(
                    "Switch")) {
                // pass thru
            } else {
                // unknown asset type.
                reportInvalidArgException("cli.command.asset.type.error",
                        "roadking.cli.listassets.synopsis");
            }

            // The lookup takes the name after the Storage mapping. A null result means no flavor
            // matched, and that is reported as an unknown device with exit code 2.
            DeviceFlavor typeId = DeviceFlavor.getInstance(assetType);
            // This check is separate from the name check above, so a name that passes the
            // case-insensitive test can still stop here if getInstance finds no flavor for it.
            if (null == typeId) {
                throw new CLIExecutionException(
                        Localize.getString(HandlerMessages.class,
                                "cli.error.unknown.device", getLocale()),
                        2);
            }

            //Call method to list details by asset type.
            String queryString = getQuery(theSubcommandData);
            // The query string is passed as it is. A null query makes listAssetsByType list every
            // asset of the flavor instead of running a search.
            listAssetsByType(scope, typeId, queryString, theOutputStream);
        } else {
            // call method to list details of all assets.
            listAllAssets(scope, theOutputStream);
        }
        // This line is reached only when the chosen listing printed without throwing. Every
        // failure leaves as an exception carrying its own exit code.
        return 0;
    }

    /**
     * This method does all the work of listing all known assets in the given
     * scope.
     *
     * @param scope        scope to list asset for
     * @param outputStream output stream to use for printing
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException
     */
    private void listAllAssets(
            String scope, PrintWriter outputStream)
            throws CLIExecutionException, CLIException {

        // Both services start out null, so the null checks below can tell a lookup that returned
        // nothing from one that threw.
        AlarmService alarmService = null;
        AssetService assetService = null;

        // A lookup that throws is rethrown with exit code 9. The new exception keeps the message
        // and cause of the caught exception, not the exception itself.
        try {
            // get handle to the alarm service.
            alarmService =
                    (AlarmService) ServiceLocator.getService(
                            AlarmService.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
        }

        // The asset service is looked up the same way as the alarm service, with the same exit
        // code 9 on failure.
        try {
            // get handle to the asset service.
            assetService =
                    (AssetService) ServiceLocator.getService(AssetService.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
        }

        // The alarm service is checked before the asset service, so when both are missing only the
        // alarm message is shown.
        if (null == alarmService) {
            // alarm service is not available.
            throw new CLIExecutionException(
                    Localize.getString(HandlerMessages.class,
                            "cli.no.alarm.found", getLocale()),
                    9);
        }
        // A missing asset service uses the same "no asset found" message key as an empty result,
        // but with exit code 9 instead of 2.
        if (null == assetService) {
            // asset service is unavailable.
            throw new CLIExecutionException(
                    Localize.getString(HandlerMessages.class,
                            "cli.no.asset.found", getLocale()),
                    9);
        }
        // List the assets in tabular format.
        try {
            // The scope identity decides which assets getAssets returns for this listing.
            Identity scopeId = null;

            // The comparison is case-sensitive. "SAN" builds a SAN-typed identity, while "san"
            // would be taken as a GUID.
            if (scope.equals("SAN")) {
                scopeId = new Identity("", IdentityType.SAN);
            } else {
                scopeId = new Identity(scope, IdentityType.GUID);
            }

            // A null result goes to the else branch at the end and is reported with exit code 2.
            // An empty array reaches the data-length check below instead.
            ElementSummary[] allAssets =
                    assetService.getAssets(scopeId);

            if (allAssets != null) {
                // These working variables are declared once outside the loop. Each asset's pass
                // resets or overwrites them, so no value carries over from one asset to the next.
                ArrayList assetRows = new ArrayList();
                long assetDownAlarms = 0L;
                long assetCriticalAlarms = 0L;
                long assetMajorAlarms = 0L;
                long assetMinorAlarms = 0L;

                // Only assets whose flavor matches one of the four branches are counted. The sum
                // becomes the number shown in the table title.
                int arrayCount = 0;
                int switchCount = 0;
                int hostCount = 0;
                int hbaCount = 0;
                String alarm = "";
                String monitorStatus = "";
                String[] rowData = null;

                // Each summary adds exactly one entry to assetRows, so the row count always equals
                // allAssets.length.
                for (int n = 0; n < allAssets.length; n++) {
                    Identity assetId = allAssets[n].getIdentity();

                    // The reset keeps a null row from reusing the previous asset's values when the
                    // property array is null.
                    monitorStatus = "";
                    rowData = null;

                    // The monitor state is stored as a message key and not as text. The key is
                    // localized when the table is printed.
                    if (assetService.isAssetMonitor(assetId)) {
                        monitorStatus = "cli.monitor.on";
                    } else {
                        monitorStatus = "cli.monitor.off";
                    }

                    // The four severities are joined in a fixed order: down/critical/major/minor.
                    // For example, counts 0, 1, 2 and 5 give "0/1/2/5".
                    AlarmCountSummary acs = allAssets[n].getAlarmCounts();

                    assetDownAlarms = acs.getDown();
                    assetCriticalAlarms = acs.getCritical();
                    assetMajorAlarms = acs.getMajor();
                    assetMinorAlarms = acs.getMinor();

                    alarm = new StringBuffer().append(assetDownAlarms).append("/").append(assetCriticalAlarms).
                            append("/").append(assetMajorAlarms).append("/").
                            append(assetMinorAlarms).toString();

                    //Get asset properties
                    Property[] pList = allAssets[n].getProperties().toArray();

                    // The defaults are empty strings, so a property the asset lacks prints as an
                    // empty cell, not as null.
                    String name = "";
                    String status = "";
                    String ip = "";
                    String vendor = "";
                    String model = "";

                    // When the property array is null, rowData stays null and that null is still
                    // added to assetRows.
                    if (pList != null) {

                        //Get Storage Array
                        if (
                                DeviceFlavor.ARRAY.toString().
                                equals(allAssets[n].getElementType().getFlavor().toString())) {
                            // Flavors are compared by their toString values. Array, Switch and
                            // Host read the same five properties; only the HBA branch reads fewer.
                            arrayCount++;
                            //Get properties common for all
                            for (int j = 0; j < pList.length; j++) {
                                // Each property is matched against the canonical names in turn. If
                                // a name appears twice, the later value replaces the earlier one.
                                if ("header.logicalName".equals(pList[j].getCanonicalName())) {
                                    name = pList[j].getLocalizedValue();
                                } else if ("header.status".equals(pList[j].getCanonicalName())) {
                                    status = pList[j].getLocalizedValue();

                                } else if ("header.vendor".equals(pList[j].getCanonicalName())) {
                                    vendor = pList[j].getLocalizedValue();
                                } else if ("header.ip".equals(pList[j].getCanonicalName())) {
                                    // The IP address is read into ip, but the seven-column row
                                    // built below has no IP column.
                                    ip = pList[j].getLocalizedValue();
                                } else if ("header.model".equals(pList[j].getCanonicalName())) {
                                    model = pList[j].getLocalizedValue();
                                }
                            }
                            //Get Switch

                        } else if (
                                DeviceFlavor.SWITCH.toString().
                                equals(allAssets[n].getElementType().getFlavor().toString())) {
                            // The Switch branch reads exactly the same properties as the Array
                            // branch. Only its counter is different.
                            switchCount++;
                            //Get properties common for all
                            for (int j = 0; j < pList.length; j++) {
                                if ("header.logicalName".equals(pList[j].getCanonicalName())) {
                                    name = pList[j].getLocalizedValue();
                                } else if ("header.status".equals(pList[j].getCanonicalName())) {
                                    status = pList[j].getLocalizedValue();

                                } else if ("header.vendor".equals(pList[j].getCanonicalName())) {
                                    vendor = pList[j].getLocalizedValue();
                                } else if ("header.ip".equals(pList[j].getCanonicalName())) {
                                    ip = pList[j].getLocalizedValue();
                                } else if ("header.model".equals(pList[j].getCanonicalName())) {
                                    model = pList[j].getLocalizedValue();
                                }

                            }
                        } else if (
                                DeviceFlavor.HOST.toString()
                                .equals(allAssets[n].getElementType().getFlavor().toString())) {
                            //Get Host
                            hostCount++;
                            //Get properties common for all
                            for (int j = 0; j < pList.length; j++) {
                                // The Host branch also reads name, status, vendor, IP and model.
                                if ("header.logicalName".equals(pList[j].getCanonicalName())) {
                                    name = pList[j].getLocalizedValue();
                                } else if ("header.status".equals(pList[j].getCanonicalName())) {
                                    status = pList[j].getLocalizedValue();
                                } else if ("header.vendor".equals(pList[j].getCanonicalName())) {
                                    vendor = pList[j].getLocalizedValue();
                                } else if ("header.ip".equals(pList[j].getCanonicalName())) {
                                    ip = pList[j].getLocalizedValue();
                                } else if ("header.model".equals(pList[j].getCanonicalName())) {
                                    model = pList[j].getLocalizedValue();
                                }
                            }
                        } else if (
                                DeviceFlavor.HBA.toString().
                                equals(allAssets[n].getElementType().getFlavor().toString())) {
                            //Get HBA
                            hbaCount++;
                            //Get properties common for all
                            for (int j = 0; j < pList.length; j++) {
                                // An HBA only supplies name and status here, so its vendor and
                                // model cells in this mixed table stay empty.
                                if ("header.logicalName".equals(pList[j].getCanonicalName())) {
                                    name = pList[j].getLocalizedValue();

                                } else if ("header.status".equals(pList[j].getCanonicalName())) {
                                    status = pList[j].getLocalizedValue();
                                }
                            }
                        }
                        // Assemble the value
                        rowData = new String[]{
                            name,
                            allAssets[n].getElementType().getFlavor().toString(),
                            alarm,
                            monitorStatus,
                            status,
                            vendor,
                            model
                        };
                    }
                    // Every asset adds a row at this point. An asset of an unmatched flavor still
                    // gets a seven-column row with empty property cells, and an asset with no
                    // property array adds null.
                    assetRows.add(rowData);
                }
                // format output
                String title = "cli.title.asset.summary";
                // For example, 2 arrays, 1 switch and 3 hosts give a title count of 6, rendered as
                // the string "6".
                int count = arrayCount + switchCount + hostCount + hbaCount;
                String[] titleArgs = new String[]{new StringBuffer().append("").append(count).toString()};
                // The seven heading keys match rowData position by position: name, flavor, alarm
                // string, monitor key, status, vendor and model.
                String[] heading =
                        new String[]{
                            "cli.title.name",
                            "cli.title.type",
                            "cli.title.alarm",
                            "cli.title.health.monitor",
                            "cli.title.status",
                            "cli.title.vendor",
                            "cli.title.model"
                        };

                // Converting to String[][] lets rows of any length, and null rows, go to the
                // printer unchanged.
                String[][] data =
                        (String[][]) assetRows.toArray(new String[assetRows.size()][]);


                // The HBA table comes from this helper's own fetch for the scope, not from
                // allAssets. HBAs therefore show up in the mixed table above and again here.
                AssetTableDataHelper dataHelper = new AssetTableDataHelper();

                // fetch the HBA summary rows for the scope.
                dataHelper.fetchSummaryRows(DeviceFlavor.HBA, scope, "");

                // The iterator returns row IDs as strings. Each column value is then looked up by
                // row ID and property key.
                Iterator assetList = dataHelper.iterator();
                String hbaTitle = "cli.title.hba.summary";
                String[] hbaHeading =
                        new String[]{
                            "cli.title.hba.wwn",
                            "cli.title.status",
                            "cli.title.alarm",
                            "cli.title.hostname"
                        };
                ArrayList hbaRows = new ArrayList();

                //Output each row
                while (assetList.hasNext()) {

                    // Each ID gets four alarm-count lookups and three column lookups, and together
                    // they make one four-column HBA row.
                    String rowID = (String) assetList.next();
                    String alarmDown =
                            dataHelper.getDataValue(rowID, "alarms.count.down");
                    String alarmCritical =
                            dataHelper.getDataValue(rowID, "alarms.count.critical");
                    String alarmMajor =
                            dataHelper.getDataValue(rowID, "alarms.count.major");
                    String alarmMinor =
                            dataHelper.getDataValue(rowID, "alarms.count.minor");

                    // The alarm variable is reused for the HBA rows, built in the same
                    // down/critical/major/minor order. The helper's values are appended as
                    // strings, so a null value appears as the text "null".
                    alarm = new StringBuffer().append(alarmDown).append("/").
                            append(alarmCritical).append("/").
                            append(alarmMajor).append("/").
                            append(alarmMinor).toString();

                    // The row order matches hbaHeading: WWN from the logical name, then status,
                    // alarm string and host name.
                    String[] hbaRow = new String[]{
                        dataHelper.getDataValue(rowID, "header.logicalName"),
                        dataHelper.getDataValue(rowID, "header.status"),
                        alarm,
                        dataHelper.getDataValue(rowID, "header.hba.hostName")
                    };
                    hbaRows.add(hbaRow);
                }
                String[][] hbaData =
                        (String[][]) hbaRows.toArray(new String[hbaRows.size()][]);
                // The HBA count in the second title is this table's own row count, not hbaCount
                // from the loop above.
                int hbaCt = hbaRows.size();
                String[] hbaArgs = new String[]{new StringBuffer().append("").append(hbaCt).toString()};

                // This check runs only after the HBA rows have been fetched. An empty asset array
                // still fails here with exit code 2, and nothing gets printed.
                if (null == data || data.length < 1) {
                    // no assets found.
                    throw new CLIExecutionException(
                            Localize.getString(HandlerMessages.class,
                                    "cli.no.asset.found", getLocale()),
                            2);
                }

                // The summary table prints first and goes through the handler's verbose and
                // no-heading settings and its locale. The title and heading are message keys
                // filled in with titleArgs.
                CliPrintHelper.print(
                        title,
                        titleArgs,
                        heading,
                        data,
                        isVerbose(),
                        isNoHeading(),
                        outputStream,
                        HandlerMessages.class,
                        getLocale());

                // got hbadata?  print it
                if (null != hbaData && hbaData.length > 0) {
                    // The second table prints only when the helper returned at least one HBA row,
                    // so a scope with no HBAs prints the summary table alone.
                    CliPrintHelper.print(
                            hbaTitle,
                            hbaArgs,
                            hbaHeading,
                            hbaData,
                            isVerbose(),
                            isNoHeading(),
                            outputStream,
                            HandlerMessages.class,
                            getLocale());
                }
            } else {
                // no assets available.
                throw new CLIExecutionException(
                        Localize.getString(HandlerMessages.class,
                                "cli.no.asset.found", getLocale()),
                        2);
            }
        } catch (CLIExecutionException e) {
            // A CLIExecutionException raised inside the block goes out unchanged. This keeps its
            // exit code, such as 2 for no assets, and stops the generic handler below from turning
            // it into a 9.
            throw e;
        } catch (Exception e) {
            // Every other exception from this block leaves through this handler. It is rethrown
            // with exit code 9, keeping the caught exception as the cause.
            e.printStackTrace();
            throw new CLIExecutionException(e.toString(), e,
                    9);
        } // end asset list block
    }


    /**
     * This method does all the work of listing assets by type in the given
     * scope.
     *
     * @param scope        scope to list asset for
     * @param assetType    asset type list assets for
     * @param queryString  query string used to search for assets
     * @param outputStream output stream to use for printing
     * @throws CLIException
     * @throws CLIExecutionException
     */
    private void listAssetsByType(
            String scope, DeviceFlavor assetType, String queryString, PrintWriter outputStream)
            throws CLIExecutionException, CLIException {

        // The service lookups and null checks repeat those in listAllAssets, with the same
        // messages and the same exit code 9.
        AlarmService alarmService = null;
        AssetService assetService = null;

        // A lookup exception is wrapped with its message and cause under exit code 9.
        try {
            // get handle to the alarm service.
            alarmService =
                    (AlarmService) ServiceLocator.getService(
                            AlarmService.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
        }

        // The asset service drives both the query and the per-asset monitor check further down.
        try {
            // get handle to the asset service.
            assetService =
                    (AssetService) ServiceLocator.getService(AssetService.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
        }

        // As in listAllAssets, the alarm-service check runs first.
        if (null == alarmService) {
            // alarm service is not available.
            throw new CLIExecutionException(
                    Localize.getString(HandlerMessages.class,
                            "cli.no.alarm.found", getLocale()),
                    9);
        }
        // A missing asset service fails with exit code 9 before any scope or query is built.
        if (null == assetService) {
            // asset service is unavailable.
            throw new CLIExecutionException(
                    Localize.getString(HandlerMessages.class,
                            "cli.no.asset.found", getLocale()),
                    9);
        }
        // List the assets in tabular format.
        try {
            // The scope identity is built by the same SAN-or-GUID rule as in listAllAssets.
            Identity scopeId = null;

            // This test is also case-sensitive, so only the exact "SAN" selects the SAN identity.
            if (scope.equals("SAN")) {
                scopeId = new Identity("", IdentityType.SAN);
            } else {
                scopeId = new Identity(scope, IdentityType.GUID);
            }

            // The array starts empty and is replaced by the result of whichever service call runs.
            ElementSummary[] allAssets = new ElementSummary[0];
            try {
                // The query carries both the scope and the flavor, so the service filters by type
                // and the listing below does not have to.
                AssetQuery assetQuery = new AssetQuery();
                assetQuery.setScopeId(scopeId);
                // The flavor is added only when one is given. Without it, the query is limited by
                // scope alone.
                if (assetType != null) {
                    assetQuery.setAssetFlavor(assetType);
                }

                // A null query string lists every asset of the flavor. Any other string, including
                // an empty one, goes to searchAssets together with the same query.
                if (queryString == null) {
                    allAssets = assetService.getAssets(assetQuery);
                } else {
                    allAssets = assetService.searchAssets(assetQuery, queryString);
                }
            } catch (AssetException ae) {
                // Asset and other failures get the same fixed message and exit code 9. The outer
                // catch then rethrows this exception unchanged.
                throw new CLIExecutionException("Internal error, failed to retrieve asset summaries",
                        ae, 9);
            } catch (Exception ae) {
                throw new CLIExecutionException("Internal error, failed to retrieve asset summaries",
                        ae, 9);
            }

            // A null result is reported with exit code 2 in the else branch. An empty array
            // reaches the data-length check below.
            if (allAssets != null) {
                // heading is set from the type of the listed assets
                String[] heading = null;

                // As in listAllAssets, each asset adds one entry, and the four counters feed only
                // the title count.
                ArrayList assetRows = new ArrayList();
                long assetDownAlarms = 0L;
                long assetCriticalAlarms = 0L;
                long assetMajorAlarms = 0L;
                long assetMinorAlarms = 0L;

                int arrayCount = 0;
                int switchCount = 0;
                int hostCount = 0;
                int hbaCount = 0;
                String alarm = "";
                String monitorStatus = "";
                String[] rowData = null;

                // Each pass picks its own row layout and heading from the asset's flavor.
                for (int n = 0; n < allAssets.length; n++) {
                    Identity assetId = allAssets[n].getIdentity();

                    // Clearing rowData means an asset with no properties, or of an unmatched
                    // flavor, adds null and not the previous asset's row.
                    monitorStatus = "";
                    rowData = null;

                    if (assetService.isAssetMonitor(assetId)) {
                        monitorStatus = "cli.monitor.on";
                    } else {
                        monitorStatus = "cli.monitor.off";
                    }

                    // The alarm string uses the same down/critical/major/minor order as the mixed
                    // listing. For example, counts 1, 0, 0 and 3 give "1/0/0/3".
                    AlarmCountSummary acs = allAssets[n].getAlarmCounts();

                    assetDownAlarms = acs.getDown();
                    assetCriticalAlarms = acs.getCritical();
                    assetMajorAlarms = acs.getMajor();
                    assetMinorAlarms = acs.getMinor();

                    alarm = new StringBuffer().append(assetDownAlarms).append("/").append(assetCriticalAlarms).
                            append("/").append(assetMajorAlarms).append("/").
                            append(assetMinorAlarms).toString();

                    //Get asset properties
                    Property[] pList = allAssets[n].getProperties().toArray();

                    String name = "";
                    String status = "";
                    String ip = "";
                    String vendor = "";
                    String model = "";
                    // This listing also collects the device ID, which the mixed table leaves out.
                    String id = "";

                    // With no property array, none of the branches run and rowData stays null.
                    if (pList != null) {

                        //Get Storage Array
                        if (
                                DeviceFlavor.ARRAY.toString().
                                equals(allAssets[n].getElementType().getFlavor().toString())) {
                            arrayCount++;
                            //Get properties common for all
                            for (int j = 0; j < pList.length; j++) {
                                // Properties are matched by canonical name, and a later duplicate
                                // overwrites an earlier value.
                                if ("header.logicalName".equals(pList[j].getCanonicalName())) {
                                    name = pList[j].getLocalizedValue();
                                } else if ("header.status".equals(pList[j].getCanonicalName())) {
                                    status = pList[j].getLocalizedValue();

                                } else if ("header.vendor".equals(pList[j].getCanonicalName())) {
                                    vendor = pList[j].getLocalizedValue();
                                } else if ("header.ip".equals(pList[j].getCanonicalName())) {
                                    ip = pList[j].getLocalizedValue();
                                } else if ("header.deviceID".equals(pList[j].getCanonicalName())) {
                                    id = pList[j].getLocalizedValue();
                                } else if ("header.model".equals(pList[j].getCanonicalName())) {
                                    model = pList[j].getLocalizedValue();
                                }
                            }
                            // The Array, Switch and Host rows use eight columns: name, alarm,
                            // monitor key, status, IP, ID, vendor and model.
                            rowData = new String[]{
                                        name,
                                        alarm,
                                        monitorStatus,
                                        status,
                                        ip,
                                        id,
                                        vendor,
                                        model
                                    };
                            // The heading is set for each matched asset, so the one that reaches
                            // the printer belongs to the last matched asset.
                            heading = new String[]{
                                "cli.title.name",
                                "cli.title.alarm",
                                "cli.title.health.monitor",
                                "cli.title.status",
                                "cli.title.ip",
                                "cli.title.id",
                                "cli.title.vendor",
                                "cli.title.model"
                            };

                            //Get Switch

                        } else if (
                                DeviceFlavor.SWITCH.toString().
                                equals(allAssets[n].getElementType().getFlavor().toString())) {
                            // The Switch branch collects the same six properties as the Array
                            // branch.
                            switchCount++;
                            //Get properties common for all
                            for (int j = 0; j < pList.length; j++) {
                                if ("header.logicalName".equals(pList[j].getCanonicalName())) {
                                    name = pList[j].getLocalizedValue();
                                } else if ("header.status".equals(pList[j].getCanonicalName())) {
                                    status = pList[j].getLocalizedValue();

                                } else if ("header.vendor".equals(pList[j].getCanonicalName())) {
                                    vendor = pList[j].getLocalizedValue();
                                } else if ("header.ip".equals(pList[j].getCanonicalName())) {
                                    ip = pList[j].getLocalizedValue();
                                } else if ("header.deviceID".equals(pList[j].getCanonicalName())) {
                                    id = pList[j].getLocalizedValue();
                                } else if ("header.model".equals(pList[j].getCanonicalName())) {
                                    model = pList[j].getLocalizedValue();
                                }

                            }
                            // The row matches the eight-column heading set just below.
                            rowData = new String[]{
                                        name,
                                        alarm,
                                        monitorStatus,
                                        status,
                                        ip,
                                        id,
                                        vendor,
                                        model
                                    };
                            heading = new String[]{
                                "cli.title.name",
                                "cli.title.alarm",
                                "cli.title.health.monitor",
                                "cli.title.status",
                                "cli.title.ip",
                                "cli.title.id",
                                "cli.title.vendor",
                                "cli.title.model"
                            };
                        } else if (
                                DeviceFlavor.HOST.toString()
                                .equals(allAssets[n].getElementType().getFlavor().toString())) {
                            //Get Host
                            hostCount++;
                            //Get properties common for all
                            for (int j = 0; j < pList.length; j++) {
                                // The Host branch reads the same canonical names and fills the
                                // same eight-column layout.
                                if ("header.logicalName".equals(pList[j].getCanonicalName())) {
                                    name = pList[j].getLocalizedValue();
                                } else if ("header.status".equals(pList[j].getCanonicalName())) {
                                    status = pList[j].getLocalizedValue();
                                } else if ("header.vendor".equals(pList[j].getCanonicalName())) {
                                    vendor = pList[j].getLocalizedValue();
                                } else if ("header.ip".equals(pList[j].getCanonicalName())) {
                                    ip = pList[j].getLocalizedValue();
                                } else if ("header.deviceID".equals(pList[j].getCanonicalName())) {
                                    id = pList[j].getLocalizedValue();
                                } else if ("header.model".equals(pList[j].getCanonicalName())) {
                                    model = pList[j].getLocalizedValue();
                                }
                            }
                            rowData = new String[]{
                                        name,
                                        alarm,
                                        monitorStatus,
                                        status,
                                        ip,
                                        id,
                                        vendor,
                                        model
                                    };
                            heading = new String[]{
                                "cli.title.name",
                                "cli.title.alarm",
                                "cli.title.health.monitor",
                                "cli.title.status",
                                "cli.title.ip",
                                "cli.title.id",
                                "cli.title.vendor",
                                "cli.title.model"
                            };

                        } else if (
                                DeviceFlavor.HBA.toString().
                                equals(allAssets[n].getElementType().getFlavor().toString())) {
                            //Get HBA
                            hbaCount++;
                            // The host name is read only for HBAs and starts empty, so an HBA
                            // without that property prints an empty host cell.
                            String hba_host = "";
                            //Get properties common for all
                            for (int j = 0; j < pList.length; j++) {
                                if ("header.logicalName".equals(pList[j].getCanonicalName())) {
                                    name = pList[j].getLocalizedValue();

                                } else if ("header.status".equals(pList[j].getCanonicalName())) {
                                    status = pList[j].getLocalizedValue();
                                } else if (
                                        "header.hba.hostName".equals(pList[j].getCanonicalName())) {
                                    hba_host = pList[j].getLocalizedValue();
                                }
                            }
                            // HBA rows have four columns in the same order as the HBA table of the
                            // mixed listing: WWN, status, alarm and host name.
                            rowData = new String[]{
                                        name,
                                        status,
                                        alarm,
                                        hba_host
                                    };
                            // This four-column heading replaces any eight-column heading set
                            // earlier in the loop.
                            heading = new String[]{
                                "cli.title.hba.wwn",
                                "cli.title.status",
                                "cli.title.alarm",
                                "cli.title.hostname"
                            };
                        }
                    }
                    // The row is added even when it is null, so the data length always equals the
                    // number of summaries returned.
                    assetRows.add(rowData);
                }
                // format output
                String title = "cli.title.asset.summary";
                // For example, 4 switches give count 4 and title argument "4". Assets of an
                // unmatched flavor add rows but are not counted.
                int count = arrayCount + switchCount + hostCount + hbaCount;
                String[] titleArgs = new String[]{new StringBuffer().append("").append(count).toString()};
                String[][] data =
                        (String[][]) assetRows.toArray(new String[assetRows.size()][]);

                // An empty query or search result gives an empty data array, which is reported
                // here with exit code 2.
                if (null == data || data.length < 1) {
                    // no assets found.
                    throw new CLIExecutionException(
                            Localize.getString(HandlerMessages.class,
                                    "cli.no.asset.found", getLocale()),
                            2);
                }

                // heading is whatever the last matched asset set. If no asset matched a branch, it
                // is still null here.
                CliPrintHelper.print(
                        title,
                        titleArgs,
                        heading,
                        data,
                        isVerbose(),
                        isNoHeading(),
                        outputStream,
                        HandlerMessages.class,
                        getLocale());
            } else {
                // no assets available.
                throw new CLIExecutionException(
                        Localize.getString(HandlerMessages.class,
                                "cli.no.asset.found", getLocale()),
                        2);
            }
        } catch (CLIExecutionException e) {
            // CLIExecutionExceptions from the block, including the code-2 "no assets" cases, keep
            // their exit code.
            throw e;
        } catch (Exception e) {
            // Every other exception from the block is rethrown here with exit code
            // 9.
            e.printStackTrace();
            // The wrapped exception gets the caught exception's message and cause under exit code
            // 9, not the caught exception itself.
            throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
        } // end asset list block
    }
}
