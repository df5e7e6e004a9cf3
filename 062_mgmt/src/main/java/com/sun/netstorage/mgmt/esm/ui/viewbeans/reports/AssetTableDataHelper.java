/*
 * Builds the table data behind the asset report pages: asset summary rows, per-asset detail and
 * health property rows, per-component rows and per-name aggregated sub-report rows, plus
 * monitoring and delete actions on assets. Each public fetch method calls the asset service
 * through the mid-level "get" methods. It flattens the returned summaries, properties and alarm
 * counts into string-valued row maps and stores them in a new DataModelMap that replaces the
 * previous table. size, iterator, getRow and getDataValue then read from that table, so a fetch
 * must come before any read. Asset details are cached for one identity at a time, and the cache is
 * shared by getAssetDetails and getComponents. Service failures are mostly rethrown as
 * RemoteServiceException and bad arguments as ApplicationErrorException.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementTransferObject;
import com.sun.netstorage.mgmt.esm.ui.common.AbstractTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.AppServletBase;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.ReportType;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.Printer;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.AssetDataHelper;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.BasicName;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.BasicValue;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helper class for SAN Assets table transactions
 */
public class AssetTableDataHelper extends AssetDataHelper
    implements TableDataHelperInterface {


    //////////////////
    // Class Constants
    //////////////////

    public static final List CMD_VALUES_LIST =
        Arrays.asList(UIContextConstants.CMD_VALUES);


    /**
     * Column key under which getAssetsMap stores each asset's monitoring state; rows are not given
     * this key when the listing was requested for the HBA flavor.
     */
    static final String HEADER_MONITORING = "header.monitoring";

    /**
     * The two values stored under HEADER_MONITORING, picked from ElementSummary.isMonitored() for
     * each asset.
     */
    static final String STATUS_MONITORED = "status.monitored";
    static final String STATUS_UNMONITORED = "status.unmonitored";
    /**
     * Null until the first fetch call. Each fetch method replaces it with a fresh DataModelMap, so
     * size, iterator and getDataValue throw NullPointerException before any fetch has run, and
     * afterwards they only reflect the latest fetch.
     */
    protected DataModelMap dataModelMap; // this is the actual table data structure


    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

    //-----------------------------------------------------------------------
    /**
     * Internal class - Provides temporary data organization of
     *   properties before they are put in DataModel
     */
    public class DataModelMap {

        /**
         * Maps row id to row map. LinkedHashMap keeps rows in the order they were first set, which
         * is the order iterator() returns them in.
         */
        private Map dataModelMap = new LinkedHashMap();

        /**
         * Read-only view over the live backing map, so rows added later through setRow on this
         * object still show through the view.
         */
        protected Map getMap() {
            return Collections.unmodifiableMap(this.dataModelMap);
        }

        /**
         * Replaces the backing map without copying it. If it is given an unmodifiable view, as
         * setDataModelMap does, later setRow calls throw UnsupportedOperationException.
         */
        protected void setMap(Map theMap) {
            this.dataModelMap = theMap;
        }

        /**
         * Returns null for an id that has no row; only null and empty ids are rejected.
         */
        public Map getRow(String rowId) {
            if (rowId == null || rowId.length() == 0) {
                throw new IllegalArgumentException(getLocalizedMessage("null.inputArgument"));
            }
            return (Map)dataModelMap.get(rowId);
        }

        /**
         * Setting a row again under an existing id replaces its values but keeps its original
         * position in iteration order, as LinkedHashMap does for re-inserted keys.
         */
        public void setRow(String rowId, Map values) {
            if (rowId == null || rowId.length() == 0 || values == null) {
                throw new IllegalArgumentException(getLocalizedMessage("null.inputArguments"));
            }
            // copy current row values
            // since we use the same map to put in all rows....
            Map newRow = new LinkedHashMap();
            newRow.putAll(values);
            dataModelMap.put(rowId, newRow);
        }

        // rows are always LinkedHashMaps so that column order is kept
        public Map getNewRow() {
            return new LinkedHashMap();
        }

        /**
         * Number of rows; the row-building helpers use it as the next numeric row id.
         */
        protected int size() {
            return dataModelMap.size();
        }

        /**
         * Iterates row ids, not rows; callers look each row up with getRow.
         */
        protected Iterator iterator() {
            return dataModelMap.keySet().iterator();
        }
    }

    //-----------------------------------------------------------------------

    public AssetTableDataHelper() {
        // Fixes the locale to Locale.US; the other constructors take it from the caller.
        super(Locale.US);
    }

    public AssetTableDataHelper(Locale locale) {
        super(locale);
    }

    /**
     * The connect flag is passed to the superclass unchanged.
     */
    public AssetTableDataHelper(Locale locale, boolean connect) {
        super(locale, connect);
    }

    protected DataModelMap getDataModelMap() {
        return this.dataModelMap;
    }

    /**
     * The new DataModelMap wraps the other table's rows through its unmodifiable view. This helper
     * therefore sees later changes to theMap's rows, but it cannot add rows itself, because setRow
     * on the view throws UnsupportedOperationException. Passing null clears the table.
     */
    protected void setDataModelMap(DataModelMap theMap) {

        // share the rows of the given data model map through a read-only view
        if (theMap == null) {
            this.dataModelMap = null;
        } else {
            this.dataModelMap = new DataModelMap();
            Map map = theMap.getMap();
            this.dataModelMap.setMap(map);
        }
    }

    // convenience method to enable communication of data from subreport to report
    public Map getRow(String rowId) {
        // Collections.unmodifiableMap throws NullPointerException when no row exists for rowId,
        // and an empty rowId is rejected by DataModelMap, so callers should pass ids obtained from
        // iterator().
        return Collections.unmodifiableMap(dataModelMap.getRow(rowId));
    }


    /**
     * Dumps every column of every row of the current table to standard output. It reads values
     * through getDataValue, so absent cells print with the same defaults a page would get.
     */
    public void printOutRows() {

        // iterate through rows
        Iterator i = iterator();
        while (i.hasNext()) {
            String rowId = (String)i.next();
            System.out.println("ROW: " + rowId);
            Map row = getRow(rowId);
            Iterator j = row.keySet().iterator();
            while (j.hasNext()) {
                String column = (String)j.next();
                System.out.println("    " + column + "=" + getDataValue(rowId, column));
            }

        }

    }

    /**
     * Flips monitoring for each asset by reading its current state and then writing the opposite,
     * as two separate service calls. Every id is attempted even after a failure. Failed ids are
     * collected and logged, and after the loop one RemoteServiceException carries the count, the
     * id list and the last failure as its cause. An exception from fetchIdentity, which runs
     * outside the try, ends the loop at once.
     */
    public void toggleMonitoring(String[] assetIDs) {
        if (assetIDs == null || assetIDs.length == 0) {
            throw new ApplicationErrorException("failure.asset.monitoring",
                                                new IllegalArgumentException(getLocalizedMessage("null.inputArgument")));
        }

        List failures = new ArrayList();
        Throwable lastError = null;
        Throwable failureError = null;
        for (int id=0; id < assetIDs.length; id++) {
            // lastError is reset for each id; the most recent failure is kept in failureError
            // and raised after the loop.
            lastError = null; // initialize
            String assetID = assetIDs[id];

            // verify row and get identity
            Identity identity = fetchIdentity(assetID);

            // Example: for ids a, b and c where b and c fail, failures ends as [b, c],
            // failureError holds c's error, and the final message reports 2 problems.
            try {
                // get the asset monitoring value
                AssetService assetService = getAssetService();
                boolean enable = assetService.isAssetMonitor(identity);

                // set the monitoring to the opposite
                assetService.setAssetMonitor(identity, !enable);

            } catch (java.rmi.RemoteException re) {
                lastError = re;
            } catch (AssetException ae) {
                lastError = ae;
            } catch (IdentityException ie) {
                lastError = ie;
            } catch (ThreadDeath td) {
                // ThreadDeath is rethrown before the catch-all so that a stopped thread is not
                // recorded as an asset failure.
                throw (td);
            } catch (Throwable t) {
                lastError = t;
            }

            // Each failure is logged through Printer to standard error as it happens, with the
            // debugging flag passed along.
            if (lastError != null) {  // problem with asset monitoring

                // log and save error
                failures.add(assetID);
                failureError = lastError;
                Printer.printErrorInfo(lastError,
                                       getLocalizedMessage("failure.asset.monitoring.for",
                                                           new String[] { assetID }),
                                       lastError.toString(), System.err, UIViewBeanBase.isDebuggingOn());

            }
        }
        // print out misc. errors if any
        lastError = failureError;
        if (lastError != null) {
            // Thrown only after the loop, so assets handled before or after a failed one keep
            // their new state.
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.monitoring.summary",
                                                                 new String[] { ""+failures.size(),
                                                                                failures.toString(),
                    lastError.toString() }), lastError);
        }
    }

    /**
     * Sets every listed asset to the same monitored state. Unlike toggleMonitoring, the outcome
     * does not depend on each asset's prior state, and the messages are literal English rather
     * than localized. Failure collection and the final exception work as in toggleMonitoring.
     */
    public void setAssetMonitoring(String[] assetIDs, boolean monitor) {

        // The word used in both the per-asset log lines and the summary exception.
        String msg = (monitor) ? "monitoring" : "unmonitoring";

        if (assetIDs == null || assetIDs.length == 0) {
            throw new ApplicationErrorException("Failed to set " + msg + " for asset(s)",
                                                new IllegalArgumentException("Asset ID list is null"));
        }

        List failures = new ArrayList();
        Throwable lastError = null;
        Throwable failureError = null;
        for (int id=0; id<assetIDs.length; id++) {

            // As in toggleMonitoring, the most recent failure is kept in failureError and
            // raised after the loop.
            lastError = null; // initialize
            String assetID = assetIDs[id];

            // verify row and get identity
            Identity identity = fetchIdentity(assetID);

            try {
                AssetService assetService = getAssetService();

                // set the monitoring to monitor boolean value
                assetService.setAssetMonitor(identity, monitor);

            } catch (java.rmi.RemoteException re) {
                lastError = re;
            } catch (AssetException ae) {
                lastError = ae;
            } catch (IdentityException ie) {
                lastError = ie;
            } catch (ThreadDeath td) {
                throw (td);
            } catch (Throwable t) {
                lastError = t;
            }

            if (lastError != null) { // problem with asset monitoring

                // log and save error
                failures.add(assetID);
                failureError = lastError;
                Printer.printErrorInfo(lastError,
                                       "Failed to set " + msg + " for asset '" + assetID + "'",
                                       lastError.toString(), System.err, UIViewBeanBase.isDebuggingOn());
            }
        }
        // print out misc. errors if any
        lastError = failureError;
        if (lastError != null) {
            // Carries the failure count, the failed ids in List.toString form such as [x, y], and
            // the text of the last error; that last error is also the cause.
            throw new RemoteServiceException("" + failures.size() +
                                             " problem(s) encountered in asset " + msg + " setting" +
                                             "operations; list of failed settings: " + failures.toString() +
                                             "; most recent error: " + lastError.toString(), lastError);

        }

        return;
    }

    /**
     * Deletes each asset with one service call per id, using the same collect-then-throw failure
     * handling as setAssetMonitoring. Deletions that succeed stay in place when others fail.
     */
    public void deleteRows(String[] assetIDs) {

        if (assetIDs == null || assetIDs.length == 0) {
            throw new ApplicationErrorException("Failed to delete asset(s)",
                                                new IllegalArgumentException("Asset ID list is null"));
        }

        List failures = new ArrayList();
        Throwable lastError = null;
        Throwable failureError = null;
        for (int id=0; id<assetIDs.length; id++) {

            // As above, the most recent failure is kept in failureError and raised after the
            // loop.
            lastError = null; // initialize
            String assetID = assetIDs[id];

            // verify row and get identity
            Identity identity = fetchIdentity(assetID);

            try {
                // getAssetService is called for each asset inside the try, so a failure there is
                // recorded against that id instead of ending the loop.
                AssetService assetService = getAssetService();

                // delete the asset
                assetService.deleteAsset(identity);

            } catch (java.rmi.RemoteException re) {
                lastError = re;
            } catch (AssetException ae) {
                lastError = ae;
            } catch (IdentityException ie) {
                lastError = ie;
            } catch (ThreadDeath td) {
                throw (td);
            } catch (Throwable t) {
                lastError = t;
            }

            if (lastError != null) { // problem with asset deletion

                // log and save error
                failures.add(assetID);
                failureError = lastError;
                Printer.printErrorInfo(lastError,
                                       "Failed to delete asset '" + assetID + "'",
                                       lastError.toString(), System.err, UIViewBeanBase.isDebuggingOn());
            }
        }
        // print out misc. errors if any
        lastError = failureError;
        if (lastError != null) {
            throw new RemoteServiceException("" + failures.size() +
                                             " problem(s) encountered in delete asset " +
                                             "operations; list of failed deletions: " +
                                             failures.toString() +
                                             "; most recent error: " + lastError.toString(), lastError);

        }

        return;
    }


    // <--- TableDataHelperInterface methods

    public void fetchSummaryRows(DeviceFlavor assetType, String scope,
                                 String implicitScope) {
        // Loads all assets of the given flavor in the scope with no search pattern; a null flavor
        // requests every type.
        dataModelMap = getAssetsMap(assetType, scope, null, implicitScope);
    }

    public void fetchProperties(DeviceFlavor assetType, String rowId, ReportType reportType) {
        // Replaces the table with one asset's property rows for a DETAILS or HEALTH report.
        dataModelMap = getAssetPropertiesMap(assetType, rowId, reportType);
    }

    public void fetchSubComponents(DeviceFlavor assetType, String assetID, ReportType reportType) {
        // Replaces the table with one row per component of the asset.
        dataModelMap = getAssetSubComponents(assetType, assetID, reportType);
    }

    public void fetchSubComponentDetails(DeviceFlavor assetType, String assetID, String subComponentID,
                                         ReportType reportType) {
        // Leaves the current table unchanged.
        return;
    }

    public void fetchSubReportRows(DeviceFlavor assetType, String rowId, ReportType reportType) {
        // Replaces the table with one aggregated row per component name.
        dataModelMap = getAssetSubReport(assetType, rowId, reportType);
    }

    // search assets
    public void fetchSummaryRows(DeviceFlavor assetType, String scope, String pattern,
                                 String implicitScope) {
        // Same as the three-argument form, but a non-null pattern goes through the service search;
        // a null pattern falls back to the plain listing.
        dataModelMap = getAssetsMap(assetType, scope, pattern, implicitScope);
    }

    /**
     * Builds a one-row table keyed by rowId that holds the asset's four alarm counts and max
     * severity, taken from cached or freshly fetched details.
     */
    public void fetchAlarmCounts(String rowId) {

        if (rowId == null) {
            throw new ApplicationErrorException(new IllegalArgumentException("null arguments not allowed: \n" +
                                                                             "    rowId: " + rowId));
        }

        Identity identity = fetchIdentity(rowId);

        // If the service returned null details, fillAlarmCounts returns quietly and the row is
        // stored empty.
        AssetDetails assetDetails = getAssetDetails(identity);
        // A new table replaces the previous one, so rows from an earlier fetch are gone after this
        // call.
        dataModelMap = new DataModelMap();
        Map values = dataModelMap.getNewRow();
        fillAlarmCounts(assetDetails, values);
        dataModelMap.setRow(rowId, values);
    }

    // ---> TableDataHelperInterface methods


    public int size() {
        // Row count of the latest fetch.
        return dataModelMap.size();
    }

    public Iterator iterator() {
        return dataModelMap.iterator();
    }

    /**
     * Returns one cell of the current table as a string. rowId must name an existing row, because
     * a missing row leaves row null.
     */
    public String getDataValue(String rowId, String column) {

        // check for errors
        if (column == null || rowId == null) {
            throw new ApplicationErrorException(new IllegalArgumentException("null arguments not allowed: \n" +
                                                                             "    column: " + column +
                                                                             "\n    rowId: " + rowId));
        }

        // get data
        String value = null;
        Map row = dataModelMap.getRow(rowId);
        value = (String)row.get(column);
        if (value == null) { // no such column
            // Absent or null cells read as "" so the page shows a blank cell. Columns with the
            // "unimplemented." prefix read "??" instead. Example: a missing "unimplemented.x"
            // gives "??", and a missing "header.ip" gives "".
            if (column.startsWith("unimplemented.")) {
                value = "??";
            } else {
                value = "";
            }
        }
        return value;
    }



    ///////////////////////////////////////////////////////////////////////////
    //
    // NOTE:   {private|protected} method appetizer
    //           1. "all" methods are lowest level
    //           2. "get" methods are mid-level
    //           3. "fetch" methods are application level - that is to say,
    //              they are bridges to the business logic
    //
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////
    // ALL methods
    ///////////////////////////////////////

    protected ElementSummary[] getAssets(DeviceFlavor assetType, String scope, String pattern,
                                         String implicitScope) {

        ElementSummary[] summaries = new ElementSummary[0]; // default (empty array)

        // search ALL assets
        try {

            // Scope precedence: a non-empty implicitScope wins and is parsed with
            // Identity.reconstitute. Otherwise a non-empty scope is used, and if both are null or
            // empty the query runs with a null scope.
            Identity scopeId = null;
            if (implicitScope != null && !implicitScope.equals("")) {
                scopeId = Identity.reconstitute(implicitScope);
                if (AppServletBase.getDebug()) {
                    System.out.println("IMPLICIT SCOPE DETECTED:" + implicitScope);
                }
            } else {
                if (scope != null && !scope.equals("")) {
                    if (AppServletBase.getDebug()) {
                        System.out.println("SCOPE WINDOW SELECTED SCOPE DETECTED:" + scope);
                    }
                    // Example: scope "SAN" becomes new Identity("SAN", IdentityType.SAN) without
                    // parsing; any other value is parsed from its string form.
                    if (scope.equals("SAN")) {
                        // Explicitly
                        scopeId = new Identity(scope, IdentityType.SAN);
                    } else {
                        // get from string representation
                        scopeId = Identity.reconstitute(scope);
                    }
                }
            }

            // Leaving the flavor unset makes the query cover every asset type.
            AssetQuery assetQuery = new AssetQuery();
            assetQuery.setScopeId(scopeId);
            if (assetType != null) {
                assetQuery.setAssetFlavor(assetType);
            }
            // else return all types

            if (pattern == null) {
                // A null pattern lists assets. Any non-null pattern, even an empty one, goes
                // through searchAssets with the helper's locale. Example: fetchSummaryRows(ARRAY,
                // "SAN", "") has implicitScope "" and pattern null, so it lists arrays in the SAN
                // scope.
                summaries = getAssetService().getAssets(assetQuery);
            } else {
                summaries = getAssetService().searchAssets(assetQuery, pattern, getLocale());
            }

        } catch (java.rmi.RemoteException re) {
            // Every failure gets the same message; only the cause tells them apart.
            throw new RemoteServiceException("Failed to retrieve asset summaries", re);

        } catch (AssetException ae) {
            throw new RemoteServiceException("Failed to retrieve asset summaries", ae);
        } catch (IdentityException ie) {
            throw new RemoteServiceException("Failed to retrieve asset summaries", ie);
        } catch (ThreadDeath td2) {
            throw (td2);
        } catch (Throwable t) {
            throw new RemoteServiceException("Failed to retrieve asset summaries", t);
        }
        return summaries;
    }



    /**
     * Returns the name/value properties of one asset. For DETAILS these are the asset properties
     * plus four alarm-count properties named down, critical, major and minor; for HEALTH they are
     * the health properties. Any other report type throws ApplicationErrorException.
     */
    protected PropertyMap getAssetProperties(Identity identity, ReportType reportType) {

        if (identity == null || reportType == null) {
            throw new ApplicationErrorException(getLocalizedMessage("failure.asset.properties"),
                                                new IllegalArgumentException(getLocalizedMessage("null.inputArgument")));
        }

        PropertyMap properties = new PropertyMap();

        // Called before the try, so service failures come out of getAssetDetails as
        // RemoteServiceException and are not caught here.
        AssetDetails details = getAssetDetails(identity);

        try {

            if (ReportType.DETAILS.equals(reportType)) {

                properties = details.getAssetProperties();

                // add in alarm counts
                AlarmCountSummary acs = details.getAlarmCounts();
                long numAlarms;
                Property prop;
                // The names used here match the names that addAlarmCountsAsRowsInMap and
                // addPropertiesAsRowsInMap compare against localized property names. Each count is
                // stored as a decimal string, so a count of 3 becomes "3".
                numAlarms = acs.getDown();
                prop = new Property(new BasicName ("down"), new BasicValue(Long.toString(numAlarms)));
                properties.put(prop);
                numAlarms = acs.getCritical();
                prop = new Property(new BasicName ("critical"), new BasicValue(Long.toString(numAlarms)));
                properties.put(prop);
                numAlarms = acs.getMajor();
                prop = new Property(new BasicName ("major"), new BasicValue(Long.toString(numAlarms)));
                properties.put(prop);
                numAlarms = acs.getMinor();
                prop = new Property(new BasicName ("minor"), new BasicValue(Long.toString(numAlarms)));
                properties.put(prop);

            } else if (ReportType.HEALTH.equals(reportType)) {
                // HEALTH reports get no alarm-count properties.
                properties = details.getHealthProperties();
            } else { // IllegalArgument
                throw new ApplicationErrorException(getLocalizedMessage("failure.asset.properties"),
                                                    new IllegalArgumentException(getLocalizedMessage("reportType.not.details.or.health",
                                                                                                     new String[] { reportType.toString() })));
            }

        } catch (NullPointerException npe) {
            // null details is okay
            if (details == null) {
                // Null details yield the empty PropertyMap created above. Any other
                // NullPointerException, for example from missing alarm counts, is wrapped as
                // RemoteServiceException.
                return properties;
            }
            else {
                throw new RemoteServiceException(getLocalizedMessage("failure.asset.properties"), npe);
            }
        }

        return properties;
    }




    /**
     * Public lookup by asset id string; it resolves the id to an Identity and then goes through
     * the cache below.
     */
    public AssetDetails getAssetDetails(String assetID) {
        // verify row and get identity
        Identity identity = fetchIdentity(assetID);
        return getAssetDetails(identity);
    }

    // details are fetched once per asset and then reused by this helper
    private AssetDetails ASSET_DETAILS = null;
    /**
     * Identity that the cached details belong to. Both cache fields are shared with getComponents
     * and are always replaced together.
     */
    private Identity ASSET_DETAILS_IDENTITY = null;
    /**
     * Calls the service only when nothing is cached or the identity differs, so repeated calls for
     * one asset reuse a single details object. The helper holds at most one asset's details at a
     * time. A null result from the service is stored as null and fetched again on the next call.
     */
    protected AssetDetails getAssetDetails(Identity identity) {

        try {
            // Cached details are reused only for the same identity; a different identity is
            // fetched from the service again.
            if (ASSET_DETAILS == null || ASSET_DETAILS_IDENTITY == null || !ASSET_DETAILS_IDENTITY.equals(identity)) {
                // Identity.equals decides whether the cached details can be reused.
                ASSET_DETAILS = getAssetService().getAssetDetails(identity);
                ASSET_DETAILS_IDENTITY = identity;
            }
       } catch (java.rmi.RemoteException re) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.details"), re);
        } catch (AssetException ae) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.details"), ae);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.details"), ie);
        } catch (ThreadDeath td) {
            throw (td);
        } catch (Throwable t) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.details"), t);
        }
        return ASSET_DETAILS;
    }

    /**
     * Returns the asset's components for the report type: the physical components, the logical
     * components, or, for PORTS_SUMMARY, only the logical components whose flavor is
     * ComponentFlavor.PORT. Other report types throw ApplicationErrorException.
     */
    protected ElementSummary[] getComponents(Identity identity, ReportType reportType) {

        if (identity == null || reportType == null) {
            throw new ApplicationErrorException(getLocalizedMessage("failure.application"),
                                                new IllegalArgumentException(getLocalizedMessage("null.inputArguments")));
        }

        // Returned as is when the service gives no details for the identity.
        ElementSummary[] summaries = new ElementSummary[0]; // default (empty array)
        try {
            // This uses the same cache as getAssetDetails(Identity), fetched again for a
            // different identity.
            if (ASSET_DETAILS == null || ASSET_DETAILS_IDENTITY == null || !ASSET_DETAILS_IDENTITY.equals(identity)) {
                ASSET_DETAILS = getAssetService().getAssetDetails(identity);
                ASSET_DETAILS_IDENTITY = identity;
                // Checked only right after a fetch; a reused cache entry is never null, because
                // null details force a new fetch.
                if (ASSET_DETAILS == null) {
                    return summaries;
                }
            }
        } catch (RemoteException re) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.components"), re);
        } catch (AssetException ae) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.components"), ae);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.components"), ie);
        } catch (ThreadDeath td2) {
            throw (td2);
        } catch (Throwable t) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.components"), t);
        }

        if (ReportType.PHYSICAL.equals(reportType)) {
            summaries = ASSET_DETAILS.getPhysicalComponents();
        } else if (ReportType.LOGICAL.equals(reportType)) {
            summaries = ASSET_DETAILS.getLogicalComponents();
        } else if (ReportType.PORTS_SUMMARY.equals(reportType)) {

            // get the LOGICAL components and then weed out the PORTS
            ElementSummary[] temp = ASSET_DETAILS.getLogicalComponents();

            // make this into a List so that we can add dynamically
            List summaryList = new ArrayList();
            // Each logical component must have an element type with a flavor; a null one ends in
            // NullPointerException.
            for(int row=0; row<temp.length; row++) {
                ElementSummary thisSummary = temp[row];

                // if flavor is a port add it to summaries
                ElementType elementType = thisSummary.getElementType();
                ElementFlavor elementFlavor = elementType.getFlavor();
                elementFlavor.getName();

                if (ComponentFlavor.PORT.equals(elementFlavor)) {
                    summaryList.add(temp[row]);
                }

            }
            // Example: logical components [port, non-port, port] yield an array with the two ports
            // in their original order.
            return (ElementSummary[])summaryList.toArray(new ElementSummary[0]);

        } else { // IllegalArgument
            throw new ApplicationErrorException(getLocalizedMessage("failure.asset.components"),
                                                new IllegalArgumentException(getLocalizedMessage("reportType.not.physical.logical.or.portsSummary",
                                                                                                 new String[] { reportType.toString() })));
        }
        return summaries;
    }

    // get details for the component of the given summary
    protected ElementDetails getComponentDetails(ElementSummary summary) {

        // Fetches full details of one component by its identity on every call; unlike asset
        // details, these are not cached. Failures are wrapped the same way as in the methods
        // above.
        Identity componentID = summary.getIdentity();
        try {
            return getAssetService().getComponentDetails(componentID);

        } catch (RemoteException re) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.component.details"), re);
        } catch (AssetException ae) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.component.details"), ae);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.component.details"), ie);
        } catch (ThreadDeath td) {
            throw (td);
        } catch (Throwable t) {
            throw new RemoteServiceException(getLocalizedMessage("failure.asset.component.details"), t);
        }
    }


    ///////////////////////////////////////
    // "get*" methods
    ///////////////////////////////////////

    private void addPropertiesToMap(PropertyMap nvps, Map values) {

        // Copies each property into values keyed by its canonical name, with its localized value.
        // Row columns therefore use canonical names while cells show localized text, and a key
        // already in values is overwritten.
        Locale locale = getLocale();
        Iterator i = nvps.keySet().iterator();
        while (i.hasNext()) {
            String column = (String)i.next();
            Property nvp = nvps.get(column);
            String canonicalName = nvp.getCanonicalName();
            nvp.getLocalizedName(locale);
            String value = nvp.getLocalizedValue(locale);
            values.put(canonicalName, value);

        }

    }


    /**
     * Rows are numbered from the table's current size, and the working map is cleared after each
     * property is examined. Example: if a critical count of 3 is the first property in an empty
     * table, row "0" gets prefix+"Property" = "alarms.critical", alarms.count.critical = "3", the
     * other three counts "0", and assetType and assetID.
     */
    private Map addAlarmCountsAsRowsInMap(PropertyMap nvps, DataModelMap dataModel,
                                          String prefix, String assetID, String assetType) {

        Map values = dataModel.getNewRow();
        int rowId = dataModel.size();

        boolean gotAlarms = false;

        Iterator i = nvps.keySet().iterator();
        while (i.hasNext()) {

            String column = (String)i.next();
            Property nvp = nvps.get(column);

            String name = nvp.getLocalizedName(getLocale());
            String value = nvp.getLocalizedValue(getLocale());

            // Only a few key properties are "alarm" properties:
            //   a property's localized name becomes the alarm name
            //   - the value is the alarm count for that property

            values.put("alarms.count.major", "0");
            // All four counts are reset to "0" before each property is checked, so a row holds
            // only the count of the alarm it names.
            values.put("alarms.count.critical", "0");
            values.put("alarms.count.down", "0");
            values.put("alarms.count.minor", "0");

            if ("major".equals(name)) {

                values.put(prefix + "Property", "alarms.major");
                // a zero count is stored as "-2"
                if ("0".equals(value)) {
                    value = "-2";
                }
                values.put("alarms.count.major", value);
                gotAlarms = true;

            } else if ("critical".equals(name)) {

                values.put(prefix + "Property", "alarms.critical");
                if ("0".equals(value)) {
                    value = "-2";
                }
                values.put("alarms.count.critical", value);
                gotAlarms = true;

            } else if ("down".equals(name)) {

                values.put(prefix + "Property", "alarms.down");
                if ("0".equals(value)) {
                    value = "-2";
                }
                values.put("alarms.count.down", value);
                gotAlarms = true;

            } else if ("minor".equals(name)) {

                values.put(prefix + "Property", "alarms.minor");
                if ("0".equals(value)) {
                    value = "-2";
                }
                values.put("alarms.count.minor", value);
                gotAlarms = true;

            }

            if (gotAlarms) {
                values.put("assetType", assetType);
                values.put("assetID", assetID);
                // Row ids are decimal strings of a running counter. setRow copies values, so
                // clearing the map below does not change the stored row.
                dataModel.setRow(""+rowId++, values);
            }
            values.clear(); // make sure we do not leave dup info lying around

        } // end while

        // The map returned is the working map, already cleared.
        return values;
    }

    /**
     * Writes one numbered row per non-alarm property, with "<prefix>Property" and "<prefix>Value"
     * holding the localized name and value and the four alarm counts set to "0". Numbering
     * continues from the table's size, so in a DETAILS report these rows follow the alarm rows.
     * Example: after alarm rows "0" and "1", the first property row is "2".
     */
    private Map addPropertiesAsRowsInMap(PropertyMap nvps,
                                         DataModelMap dataModel, String prefix) {

        Map values = dataModel.getNewRow();
        int rowId = dataModel.size();

        Iterator i = nvps.keySet().iterator();
        while (i.hasNext()) {

            String column = (String)i.next();
            Property nvp = nvps.get(column);

            String name = nvp.getLocalizedName(getLocale());
            String value = nvp.getLocalizedValue(getLocale());

            // alarm count properties are not added as rows
            if ("major".equals(name)) {
                continue;
            } else if ("critical".equals(name)) {
                continue;
            } else if ("down".equals(name)) {
                continue;
            } else if ("minor".equals(name)) {
                continue;
            }

            // Localized names and values go in here, unlike addPropertiesToMap, which keys columns
            // by canonical name.
            values.put(prefix + "Property", name);
            values.put(prefix + "Value", value);

            values.put("alarms.count.major", "0");
            values.put("alarms.count.critical", "0");
            values.put("alarms.count.down", "0");
            values.put("alarms.count.minor", "0");

            // Because setRow stores a copy, values can be cleared and reused for the next
            // property.
            dataModel.setRow(""+rowId++, values);

            values.clear(); // make sure we do not leave dup info lying around

        } // end while

        return values;
    }

    /**
     * Adds one key per command in CMD_VALUES_LIST, formed as
     * "useRuntime.<command>.<actionString>", each with the value "UseRuntimeValue". A null
     * actionString leaves values unchanged after printing a warning.
     */
    private void setLinkValuesInMap(String actionString, Map values) {

        if (actionString == null) {
            System.out.println("WARNING: null actionString for setLinkValuesInMap");
            return;
        }

        // add in the link values
        try {
            Iterator i = CMD_VALUES_LIST.iterator();
            while (i.hasNext()) {
                String command = (String)i.next();
                String key = "useRuntime." + command + "." + actionString;
                values.put(key, "UseRuntimeValue");
            }

        } catch (NullPointerException npe) {
            throw new ApplicationErrorException("Could not set HREF values for this page", npe);
        }

    }


    /**
     * Builds one row per asset, keyed by the asset's identity string. Each row holds the
     * monitoring state (unless the listing is for HBAs), the alarm counts and max severity, every
     * summary property by canonical name, and assetID.
     */
    private DataModelMap getAssetsMap(DeviceFlavor assetType, String scope,
                                      String pattern, String implicitScope) {
        // store properties for each asset
        ElementSummary[] rows;

        rows = getAssets(assetType, scope, pattern, implicitScope);

        DataModelMap dataModel = new DataModelMap();
        // One working map is reused for every asset. setRow copies it, and the clear at the top of
        // each pass keeps one asset's columns out of the next row.
        Map values = dataModel.getNewRow();

        try {
            for (int row=0; row<rows.length; row++) {

                values.clear(); // make sure we do not leave dup info lying around

                ElementSummary thisSummary = rows[row];

                Identity identity = thisSummary.getIdentity();

                // HBAs get no monitoring status
                if (DeviceFlavor.HBA != assetType) {

                    // The HBA test compares the requested flavor, not each asset's own type, so
                    // with a null flavor every row gets a monitoring value.
                    boolean enable = thisSummary.isMonitored();
                    values.put(HEADER_MONITORING, enable?STATUS_MONITORED:STATUS_UNMONITORED);
                }


                // Alarm counts are written before the properties, so a property whose canonical
                // name matches an alarm key replaces that value.
                fillAlarmCounts(thisSummary, values);

                PropertyMap nvps = thisSummary.getProperties();
                addPropertiesToMap(nvps, values);

                // assetID holds the same string as the row key, so row actions can map a row back
                // to its asset.
                String rowId = getIdentityString(identity);

                values.put("assetID", rowId);

                // special case: if row is a HBA, we must make sure logicalName is
                // equal to the string representation of the identity (not null value)
                if ((DeviceFlavor.HBA == assetType) && (values.get("header.logicalName") == null)) {
                    // Without this, getDataValue would read "" for an HBA that has no logicalName
                    // property.
                    values.put("header.logicalName", rowId);
                }

                // Two assets with the same identity string share one row, and the later asset
                // replaces the earlier one.
                dataModel.setRow(rowId, values);
            }

        } catch (NullPointerException npe) {
            // A null rows array from the service yields an empty table. A NullPointerException
            // from inside a summary is wrapped, and the partly built table is dropped.
            if (rows != null) {
                throw new ApplicationErrorException("Failed to get assets", npe);
            }
        }

        return dataModel;
    }

    /**
     * Builds the row table for one asset's DETAILS or HEALTH report, using the report type's name
     * as the column prefix. A null rowId returns an empty table instead of failing.
     */
    private DataModelMap getAssetPropertiesMap(DeviceFlavor assetType, String rowId, ReportType reportType) {

        DataModelMap dataModel = new DataModelMap();

        if (rowId == null) {
            // return an empty dataModel
            System.out.println("WARNING: no rows specified for details - returning an empty set");
            return dataModel;
        }

        // verify row (asset)
        Identity identity = fetchIdentity(rowId);
        // Unsupported report types throw here, before any rows are added.
        PropertyMap nvps = getAssetProperties(identity, reportType);
        // For DETAILS, assetType must be non-null because its toString fills the assetType column;
        // the alarm rows are added first.
        if (ReportType.DETAILS.equals(reportType)) {
            // get NVP and copy into value map
            addAlarmCountsAsRowsInMap(nvps, dataModel, reportType.getName(),
                                      identity.toCondensedString(), assetType.toString());
        }
        // Runs for both report types; for HEALTH these are the only rows.
        addPropertiesAsRowsInMap(nvps, dataModel, reportType.getName());

        return dataModel;
    }

    /**
     * Builds one row per component of the asset, keyed by the component's identity string.
     * PHYSICAL rows use fru* keys, while LOGICAL and PORTS_SUMMARY rows use lunit* keys. Each row
     * holds the principal property's canonical and localized names, the four alarm counts,
     * simpleName, assetID and, when a flavor is given, assetType.
     */
    private DataModelMap getAssetSubComponents(DeviceFlavor assetType, String rowId, ReportType reportType) {

        if (rowId == null || reportType == null) {
            throw new ApplicationErrorException("Failed to retrieve asset subreport",
                                                new IllegalArgumentException("Given arguments (rowId, reportType) should not be null"));
        }

        DataModelMap dataModel = new DataModelMap();

        // verify row (asset)
        Identity identity = fetchIdentity(rowId);

        ElementSummary[] summaries = null;

        // getComponents rejects report types other than PHYSICAL, LOGICAL and PORTS_SUMMARY, and
        // it already filters ports for PORTS_SUMMARY.
        summaries = getComponents(identity, reportType);

        // copy into dataModel
        Map values = dataModel.getNewRow();

        try {
            for(int row=0; row<summaries.length; row++) {

                values.clear(); // make sure we do not leave dup info lying around

                ElementSummary thisSummary = summaries[row];

                // Each component needs a principal property and alarm counts; if either is
                // missing, the resulting NullPointerException is wrapped below.
                Property prop = thisSummary.getPrincipalProperty();
                String canonicalName = prop.getCanonicalName();
                String localizedName = prop.getLocalizedName(getLocale());
                String friendlyName = prop.getLocalizedValue(getLocale());

                // the counts are shown even when they are zero
                AlarmCountSummary acs = thisSummary.getAlarmCounts();

                // physical and logical are treated differently...
                if (ReportType.PHYSICAL.equals(reportType)) {
                    values.put("fruLocalizedName", localizedName);
                    values.put("fruName", canonicalName);

                    values.put("fruAlarms.count.minor", "" + acs.getMinor());
                    values.put("fruAlarms.count.major", "" + acs.getMajor());
                    values.put("fruAlarms.count.down", "" + acs.getDown());
                    values.put("fruAlarms.count.critical", "" + acs.getCritical());

                } else { // LOGICAL; REPORT TYPE IS PORTS SUMMARY also goes thru here...
                    // Any report type other than PHYSICAL must be LOGICAL or PORTS_SUMMARY to
                    // reach the lunit columns.
                    if (!ReportType.LOGICAL.equals(reportType) && !ReportType.PORTS_SUMMARY.equals(reportType)) {
                        throw new ApplicationErrorException("Failed to retrieve asset subreport",
                                                            new IllegalArgumentException("Report Type should be either PHYSICAL, LOGICAL, or PORTS_SUMMARY"));
                    }
                    values.put("lunitLocalizedName", localizedName);
                    values.put("lunitName", canonicalName);

                    values.put("lunitAlarms.count.minor", "" + acs.getMinor());
                    values.put("lunitAlarms.count.major", "" + acs.getMajor());
                    values.put("lunitAlarms.count.down", "" + acs.getDown());
                    values.put("lunitAlarms.count.critical", "" + acs.getCritical());

                }

                // add assetType
                if (assetType != null) {
                    String assetTypeString = assetType.toString();
                    values.put("assetType", assetTypeString);
                }

                // (For GET actions...)
                values.put("assetID", rowId); // this is the parent row to which we add the subcomponent

                // The principal property's localized value becomes simpleName.
                values.put("simpleName", friendlyName);

                // add the row to the data model
                dataModel.setRow(getIdentityString(thisSummary.getIdentity()), values);

            }

        } catch (NullPointerException npe) {
            throw new ApplicationErrorException("Failed to retrieve asset subreport", npe);
        }

        return dataModel;
    }


    /**
     * Groups an asset's components by the canonical name of their principal property and produces
     * one row per name with the component count and the summed minor, major, down and critical
     * alarm counts. Only PHYSICAL and LOGICAL are accepted. A PORTS_SUMMARY request passes
     * getComponents but is rejected when the first row is built, unless no component was counted.
     */
    private DataModelMap getAssetSubReport(DeviceFlavor assetType, String rowId, ReportType reportType) {

        if (rowId == null || reportType == null) {
            throw new ApplicationErrorException("Failed to retrieve asset subreport",
                                                new IllegalArgumentException("Given arguments (rowId, reportType) should not be null"));
        }

        DataModelMap dataModel = new DataModelMap();

        // verify row (asset)
        Identity identity = fetchIdentity(rowId);

        ElementSummary[] summaries = null;

        summaries = getComponents(identity, reportType);

        // Every map here is keyed by canonical name. localizedNames also drives the row output,
        // and since it is a HashMap the rows come out in no fixed order.
        Map localizedNames = new HashMap(17);
        Map countPerFruType = new HashMap(17);

        Map minorAlarmsPerFruType = new HashMap(17);
        Map majorAlarmsPerFruType = new HashMap(17);
        Map downAlarmsPerFruType = new HashMap(17);
        Map criticalAlarmsPerFruType = new HashMap(17);

        // When components with the same name have different flavors, the flavor of the last one
        // seen is kept.
        Map elementFlavors = new HashMap(17);

        try {

            for(int row=0; row<summaries.length; row++) {

                // CHECK IF WE LIKE THIS COMPONENT
                ElementSummary thisSummary = summaries[row];

                PropertyMap pm = thisSummary.getProperties();

                // Filter: a component that has a fru.type property is counted only if that type's
                // canonical value is "diskDrive" and it also has a fru.serialNumber property. A
                // component with no fru.type is counted.
                Property p = pm.get("fru.type"); // may be null
                // only disk drives with a serial number are counted
                try {
                    if (!"diskDrive".equals(p.getCanonicalValue())) {
                        continue; // not a "diskDrive"
                    } else {
                        // continue below if this has a serial number property...
                        if (!pm.containsKey("fru.serialNumber")) { // no serial number
                            continue;
                        }
                    }
                } catch (NullPointerException npe) {
                    // A null p is the expected case and falls through to counting; a
                    // NullPointerException with a non-null property is rethrown to the outer
                    // handler.
                    if (p != null) {
                        throw npe;
                    }
                    // else: no fru type property specified, the component is counted
                }

                // Components are grouped under this name, and the localized name of the last one
                // seen is the one displayed.
                Property prop = thisSummary.getPrincipalProperty();
                String canonicalName = prop.getCanonicalName();
                String localizedName = prop.getLocalizedName(getLocale());
                localizedNames.put(canonicalName, localizedName);

                // store flavors
                ElementType type = thisSummary.getElementType();
                ElementFlavor flavor = type.getFlavor();
                elementFlavors.put(canonicalName, flavor.getName());

                AlarmCountSummary acs = thisSummary.getAlarmCounts();

                // Example: two counted components named X with minor counts 1 and 2 give a count
                // of 2 and a minor total of 3. The first creates entries of 1 and 1, and the
                // second adds to them.
                if (countPerFruType.containsKey(canonicalName)) {

                    // Running totals are turned back into Integer through a decimal string. The
                    // five maps always gain a name together, so these lookups find an entry.
                    long count = ((Integer)countPerFruType.get(canonicalName)).intValue() + 1;
                    countPerFruType.put(canonicalName, Integer.valueOf("" + count));

                    count = ((Integer)minorAlarmsPerFruType.get(canonicalName)).intValue() + acs.getMinor();
                    minorAlarmsPerFruType.put(canonicalName, Integer.valueOf("" + count));

                    count = ((Integer)majorAlarmsPerFruType.get(canonicalName)).intValue() + acs.getMajor();
                    majorAlarmsPerFruType.put(canonicalName, Integer.valueOf("" + count));

                    count = ((Integer)downAlarmsPerFruType.get(canonicalName)).intValue() + acs.getDown();

                    downAlarmsPerFruType.put(canonicalName, Integer.valueOf("" + count));
                    count = ((Integer)criticalAlarmsPerFruType.get(canonicalName)).intValue() + acs.getCritical();
                    criticalAlarmsPerFruType.put(canonicalName, Integer.valueOf("" + count));

                } else {

                    countPerFruType.put(canonicalName, Integer.valueOf("1"));

                    minorAlarmsPerFruType.put(canonicalName, Integer.valueOf("" + acs.getMinor()));
                    majorAlarmsPerFruType.put(canonicalName, Integer.valueOf("" + acs.getMajor()));
                    downAlarmsPerFruType.put(canonicalName, Integer.valueOf("" + acs.getDown()));
                    criticalAlarmsPerFruType.put(canonicalName, Integer.valueOf("" + acs.getCritical()));
                }
            } // end for

            // at this point, summary counts exist for all unique components of this type
            Map values = dataModel.getNewRow();
            // Each counted name is visited once, so each aggregated name becomes exactly one row.
            Iterator i = localizedNames.keySet().iterator();
            while (i.hasNext()) {
                values.clear(); // make sure we do not leave dup info lying around
                String canonicalName = (String)i.next();
                String localizedName = (String)localizedNames.get(canonicalName);

                // physical and logical are treated differently...
                if (ReportType.PHYSICAL.equals(reportType)) {
                    // the rowID is the canonical name
                    values.put("fruLocalizedName", localizedName);
                    values.put("fruName", canonicalName);

                    // add in the count and alarm count
                    Integer cInt = (Integer)countPerFruType.get(canonicalName);

                    // A missing entry would read as 0, but since the five maps are filled together
                    // every name here has all its counts.
                    int count = (cInt == null) ? 0 : cInt.intValue();
                    values.put("fruCount", "" + count);
                    cInt = (Integer)minorAlarmsPerFruType.get(canonicalName);
                    count = (cInt == null) ? 0 : cInt.intValue();
                    values.put("fruAlarms.count.minor", "" + count);
                    cInt = (Integer)majorAlarmsPerFruType.get(canonicalName);
                    count = (cInt == null) ? 0 : cInt.intValue();
                    values.put("fruAlarms.count.major", "" + count);
                    cInt = (Integer)downAlarmsPerFruType.get(canonicalName);
                    count = (cInt == null) ? 0 : cInt.intValue();
                    values.put("fruAlarms.count.down", "" + count);
                    cInt = (Integer)criticalAlarmsPerFruType.get(canonicalName);
                    count = (cInt == null) ? 0 : cInt.intValue();
                    values.put("fruAlarms.count.critical", "" + count);

                } else { // LOGICAL; any other report type is rejected

                    // PORTS_SUMMARY and any other type fail here.
                    if (!ReportType.LOGICAL.equals(reportType)) {
                        throw new ApplicationErrorException("Failed to retrieve asset subreport",
                                                            new IllegalArgumentException("Report Type should be either PHYSICAL or LOGICAL"));
                    }
                    values.put("lunitLocalizedName", localizedName);
                    values.put("lunitName", canonicalName);

                    // add in the count and alarm count
                    Integer cInt = (Integer)countPerFruType.get(canonicalName);
                    int count = (cInt == null) ? 0 : cInt.intValue();
                    values.put("lunitCount", "" + count);

                    cInt = (Integer)minorAlarmsPerFruType.get(canonicalName);
                    count = (cInt == null) ? 0 : cInt.intValue();
                    values.put("lunitAlarms.count.minor", "" + count);

                    cInt = (Integer)majorAlarmsPerFruType.get(canonicalName);
                    count = (cInt == null) ? 0 : cInt.intValue();
                    values.put("lunitAlarms.count.major", "" + count);

                    cInt = (Integer)downAlarmsPerFruType.get(canonicalName);
                    count = (cInt == null) ? 0 : cInt.intValue();
                    values.put("lunitAlarms.count.down", "" + count);

                    cInt = (Integer)criticalAlarmsPerFruType.get(canonicalName);
                    count = (cInt == null) ? 0 : cInt.intValue();
                    values.put("lunitAlarms.count.critical", "" + count);

                }

                // add assetType
                if (assetType != null) {
                    String assetTypeString = assetType.toString();
                    values.put("assetType", assetTypeString);
                }

                // (For GET actions...)
                values.put("assetID", rowId); // this is the parent row to which we add the subcomponent

                // add flavor for href
                values.put("flavor", elementFlavors.get(canonicalName));

                // add the row to the data model
                dataModel.setRow(canonicalName, values);
            }

        } catch (NullPointerException npe) {
            // Any NullPointerException, including one rethrown by the filter, becomes an
            // ApplicationErrorException.
            throw new ApplicationErrorException("Failed to retrieve asset subreport", npe);
        }

        return dataModel;
    }


    ///////////////////////////////////////
    // UTILITY methods
    ///////////////////////////////////////

    private void fillAlarmCounts(ElementTransferObject eto, Map values) {

        // Reads the four alarm counts of a summary or details object and stores them together with
        // their max severity. A null object leaves values unchanged.
        try {

            AlarmCountSummary acs = eto.getAlarmCounts();
            long numMinorAlarms = acs.getMinor();
            long numMajorAlarms = acs.getMajor();
            long numCriticalAlarms = acs.getCritical();
            long numDownAlarms = acs.getDown();

            fillAlarmCounts(numMinorAlarms, numMajorAlarms,
                            numCriticalAlarms, numDownAlarms, values);

        } catch (NullPointerException npe) {
            // Only a null eto is tolerated; a null alarm count summary is raised as an error.
            if (eto == null) {
                return;
            }
            throw new ApplicationErrorException("Failed to retrieve alarm counts", npe);
        }

    }

    /**
     * Stores the four counts as decimal strings under the alarms.count keys and the result of
     * AbstractTableInitListener.getMaxSeverity under alarms.maxseverity. Each value is cast to int
     * first, so values beyond int range wrap around.
     */
    private void fillAlarmCounts(long numMinorAlarms, long numMajorAlarms,
                                 long numCriticalAlarms, long numDownAlarms, Map values) {

        try {

            // finally store the values
            values.put("alarms.count.minor", Integer.toString((int)numMinorAlarms));
            // Example: minor 1, major 0, critical 2 and down 0 are stored as "1", "0", "2" and
            // "0".
            values.put("alarms.count.major", Integer.toString((int)numMajorAlarms));
            values.put("alarms.count.critical", Integer.toString((int)numCriticalAlarms));
            values.put("alarms.count.down", Integer.toString((int)numDownAlarms));

            // and the max severity
            long maxSeverity = AbstractTableInitListener.getMaxSeverity(numMinorAlarms,
                                                                        numMajorAlarms,
                                                                        numCriticalAlarms,
                                                                        numDownAlarms);
            values.put("alarms.maxseverity", Integer.toString((int)maxSeverity));

        } catch (NullPointerException npe) {
            // A null values map makes the method do nothing.
            if (values == null) {
                return;
            }
            throw new ApplicationErrorException("Failed to retrieve alarm counts", npe);
        }
    }



    ///////////////////////////////////////
    // DEBUG methods
    ///////////////////////////////////////

    private void displayAssetSummaries(ElementSummary[] assetSummary) {

        // Debug dump that prints each summary's identity and element type, then every property as
        // localized name, canonical name and localized value.
        if (assetSummary == null) {
            System.out.println("# of summaries: 0");
            return;
        }

        System.out.println("# of summaries: " + assetSummary.length);

        for(int i=0; i<assetSummary.length; i++) {
            ElementSummary as = assetSummary[i];

            Identity id = as.getIdentity();
            System.out.println("-------------------------------------\nIDENTITY: " + id);
            System.out.println("    TYPE: " + as.getElementType());

            Property[] properties = (as.getProperties().toArray());
            if (properties != null) {
                for(int j=0; j<properties.length; j++) {

                    System.out.println( "    " +
                                        (properties[j]).getLocalizedName(getLocale()) + "(" +
                                        (properties[j]).getCanonicalName() + ") = " +
                                        (properties[j]).getLocalizedValue(getLocale()) );
                }
            }
        }

        System.out.println("-------------------------------------");
    }


    /**
     * Runs a fixed series of getAssets searches with and without flavor and pattern, printing each
     * result. implicitScope is empty, so the "SAN" scope set in search is the one used.
     */
    private void searchAssets(DeviceFlavor flavor) {
        String implicitScope = "";

        // only retrieve assets of type flavor
        search(flavor, null, "yes device flavor, no pattern: should return all of given asset type",
               implicitScope);

        // use simple pattern with flavor
        search(flavor, "172.20.104.26", "yes device flavor, yes pattern: should return one asset",
               implicitScope);

        // no flavor, but with a simple pattern
        search(null, "172.20.104.26", "no device flavor, yes pattern: should return one asset",
               implicitScope);

        search(null, "172", "no device flavor, yes pattern: should return all assets with IP starting with 172",
               implicitScope);

        // no conditions - return all
        search(null, null, "no device flavor, no pattern: should return ALL",
               implicitScope);

        // use simple pattern with flavor
        search(flavor, "172.20.104.26", "yes device flavor, yes pattern: should return one asset",
               implicitScope);


        search(flavor, "172", "yes device flavor, yes pattern: should return all assets of given type with IP starting with 172",
               implicitScope);

    }

    /**
     * Prints the search parameters and the expected-outcome text, then the results.
     */
    private void search(DeviceFlavor assetType, String pattern, String msg, String implicitScope) {
        ElementSummary[] searchResults = null;

        System.out.println("SEARCH: assetType=" + (assetType != null ? assetType.toString() : "''") +
                           ", pattern='" + pattern + "'\n" + msg + " --->\n");

        String scope = "SAN";
        searchResults = getAssets(assetType, scope, pattern, implicitScope);
        displayAssetSummaries(searchResults);

    }

    /**
     * Manual driver: fetches port and logical sub-components for several assets, lists the SAN's
     * array assets with selected columns, and runs the search series, printing each table to
     * standard output.
     */
    public static void main(String[] args) {

        AssetTableDataHelper summaryDataHelper = new AssetTableDataHelper(Locale.US);

        new AssetTableDataHelper(Locale.US);

        // subtest 1: get the port subcomponents of given assets
        summaryDataHelper.fetchSubComponents(DeviceFlavor.SWITCH, "wwn:10000060692038e5", ReportType.PORTS_SUMMARY);
        summaryDataHelper.printOutRows();

        summaryDataHelper.fetchSubComponents(DeviceFlavor.ARRAY, "wwn:50020F2300002797", ReportType.PORTS_SUMMARY);
        summaryDataHelper.printOutRows();

        // subtest 2: same as 1, but without device flavor
        summaryDataHelper.fetchSubComponents(null, "ipv4:172.20.195.68", ReportType.PORTS_SUMMARY);
        summaryDataHelper.printOutRows();

        summaryDataHelper.fetchSubComponents(null, "wwn:50020f230000a2ed", ReportType.PORTS_SUMMARY);
        summaryDataHelper.printOutRows();

        // get the array assets of the SAN
        summaryDataHelper.fetchSummaryRows(DeviceFlavor.ARRAY, "SAN", "");


        // test iterator for rows
        System.out.println("# of Assets: " + summaryDataHelper.size());
        // Each row prints its ip, logicalName and status columns, and a column the asset lacks
        // prints as "".
        Iterator i = summaryDataHelper.iterator();
        while (i.hasNext()) {
            String rowID = (String)i.next();
            System.out.println("For row: " + rowID);
            summaryDataHelper.getRow(rowID);

            // printout the IP;NAME;STATUS
            System.out.println("    IP=" + summaryDataHelper.getDataValue(rowID, "header.ip"));
            System.out.println("    NAME=" + summaryDataHelper.getDataValue(rowID, "header.logicalName"));
            System.out.println("    STATUS=" + summaryDataHelper.getDataValue(rowID, "header.status"));
        }

        // test the search stuff

        // search for some switch assets
        summaryDataHelper.searchAssets(DeviceFlavor.SWITCH);


        summaryDataHelper.fetchSubComponents(DeviceFlavor.SWITCH, "wwn:10000060692038e5", ReportType.PORTS_SUMMARY);
        summaryDataHelper.printOutRows();

        summaryDataHelper.fetchSubComponents(DeviceFlavor.SWITCH, "oid:100000c0dd006fb3", ReportType.LOGICAL);
        summaryDataHelper.printOutRows();

    }

}
