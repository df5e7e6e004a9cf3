/*
 * Builds the table rows for a storage asset listing and runs bulk monitoring and deletion actions
 * on assets, using services obtained from ServiceLocator. populateSpecificAssetsSummaries clears
 * the shared assetsSummary list and resolves a scope identity. It then queries the asset service
 * with an optional flavor and text filter, and appends one Object[] row for each returned asset
 * that has properties. setAssetMonitoring and deleteRows walk an array of identity strings, keep
 * going past failures on single assets, and at the end throw one RemoteServiceException that sums
 * them up; getAssetName supplies asset names for those error printouts. User-visible texts are
 * property keys, localized with the locale given to the constructor.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.util.Printer;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class is the data helper class for all the assets. It retrieves the
 * asset summaries shown in the all assets table.
 */
public class AllAssetsDataHelper {

    /**
     * Rows built by populateSpecificAssetsSummaries, each an Object[] of twelve values in the
     * order set at its add call; each populate call clears the list first, so it holds only the
     * latest query's rows.
     */
    public ArrayList assetsSummary = new ArrayList();

    /**
     * Gates the System.out traces; the constructor always replaces this initial value. A few
     * null-case messages in getSpecificAssetAlarms and getAssetName print whatever the flag says.
     */
    public boolean debug = true;

    /**
     * Locale for every LocalizeUtil lookup, flavor name, property value and asset search in this
     * class; it is set only by the constructor.
     */
    Locale locale;

    /**
     * Seven column heading keys for the asset table, while each row in assetsSummary carries
     * twelve values.
     */
    public static final String[] headings = {
            "ListAllAssetsTable.column0",
            "ListAllAssetsTable.column1",
            "ListAllAssetsTable.column2",
            "ListAllAssetsTable.column3",
            "ListAllAssetsTable.column4",
            "ListAllAssetsTable.column5",
            "ListAllAssetsTable.column6",
    };

    /**
     * None of these resource keys is shown as is; each is passed with the locale to
     * LocalizeUtil.getLocalizedString to get the text placed in thrown exceptions.
     */
    static final String COULD_NOT_LOCATE_ALARM_SERVICE_TITLE =
        "allassetsdatahelper.failed.tolocale.alarmservice";

    static final String COULD_NOT_LOCATE_ALARM_SERVICE_MSG =
            "allassetsdatahelper.couldnot.locate.alarmservice";

    static final String COULD_NOT_LOCATE_ASSET_SERVICE_TITLE =
        "allassetsdatahelper.failed.tolocate.assetservice";

    static final String COULD_NOT_LOCATE_ASSET_SERVICE_MSG =
            "allassetsdatahelper.couldnot.locate.assetservice";

    /**
     * Title and message used when the scope string is null or empty; the check runs only after
     * both services have been found.
     */
    static final String CONTEXT_SCOPE_MISSING_TITLE =
        "allassetsdatahelper.context.scopemissing.title";

    static final String CONTEXT_SCOPE_MISSING_MSG =
            "allassetsdatahelper.context.scopemissing.message";

    /**
     * setAssetMonitoring uses ERROR1 when the asset service is missing and ERROR2 when no ids are
     * given; ERROR3 serves as the prefix of the failure summary in deleteRows.
     */
    static final String SETASSETMONITORING_ERROR1 =
            "allassetsdatahelper.setassetmonitoring.error1";
    static final String SETASSETMONITORING_ERROR2 =
            "allassetsdatahelper.setassetmonitoring.error2";
    static final String SETASSETMONITORING_ERROR3 =
            "allassetsdatahelper.setassetmonitoring.error3";

    /**
     * DELETEROWS_ERROR1 covers a missing asset service and DELETEROWS_ERROR2 an empty id array in
     * deleteRows.
     */
    static final String DELETEROWS_ERROR1 =
            "allassetsdatahelper.deleterows.error1";
    static final String DELETEROWS_ERROR2 =
            "allassetsdatahelper.deleterows.error2";

    static final String GETASSETNAME_ERROR1 =
            "allassetsdatahelper.getassetname.error1";

    /**
     * These keys are stored unlocalized while an asset is scanned and are turned into text only
     * when its row is added.
     */
    static final String MONITORED =
        "allassetsdatahelper.monitored";
    static final String UNMONITORED =
        "allassetsdatahelper.unmonitored";

    static final String ASSET_FOR_MONITORING_MISSING_TITLE =
            "allassetsdatahelper.assetformonitoring.missing.title";

    static final String ASSET_FOR_DELETION_MISSING_TITLE =
            "allassetsdatahelper.assetfordeletion.missing.title";

    static final String sccs_id = "@(#)AllAssetsDataHelper.java 1.13     03/10/10 SMI";
    /**
     * Pieces of the setAssetMonitoring summary, which reads: failure count, this key's text, the
     * failed id list, MOST_RECENT_ERRORS text, then the last error's string.
     */
    static final String LIST_OF_FAILED_SETTINGS = "allassetsdatahelper.listof.failed.setting";
    static final String MOST_RECENT_ERRORS = "allassetsdatahelper.most.recent.errors";

    /**
     * Constructor for AllAssetsDataHelper
     * @param theDebugFlag for printing messages to console
     * @param theLocale is the Locale for which data is formatted.
     */
    public AllAssetsDataHelper(boolean theDebugFlag, Locale theLocale) {
        // Only the flag and locale are set here; assetsSummary starts empty, and no service is
        // looked up until a method needs one.
        debug = theDebugFlag;
        locale = theLocale;
    }
    
    /**
     * Populates the asset summaries for the given context without flavor or filter.
     * @param theContextScope is the context by which the contents are filtered.
     * @throws Exception
     */
    public void populateSpecificAssetsSummaries(String theContextScope) throws Exception {
    	// Passing a null flavor and a null filter takes the unfiltered getAssets(scopeId) branch
    	// of the full overload.
    	populateSpecificAssetsSummaries(theContextScope, null, null);
    }

    /**
     * This method populates the Specific Assets summaries that are displayed on the 
     * ListAllAssetsTable page. The method uses the context scope to select the assets
     * to display and calls the asset service to get the required data.
     * @param theContextScope is the context by which the contents are filtered.
     * @param df is the device flavor to be used
     * @param filter is the string to query on as the filter
     * @throws Exception
     */
    public void populateSpecificAssetsSummaries(String theContextScope,
									    		DeviceFlavor df,
									    		String filter) throws Exception {
        if (debug) {
            System.out.println("AllAssetsDataHelper:populateSpecificAssetsSummaries:BEGIN");
        }

        // Remove all the entries.
        assetsSummary.clear();
        // Get AlarmService.
        AlarmService alarmService = null;

        // The first call loads the interface class by name and stores it in the static field
        // through the assignment inside the conditional; later calls in any method reuse it. The
        // list was cleared just above, so any exception from here on leaves assetsSummary empty
        // instead of holding old rows.
        alarmService = (AlarmService) ServiceLocator.getService(alarmServiceClass == null ? alarmServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService") : alarmServiceClass);

        // Get AssetService
        AssetService assetService = null;
        assetService = (AssetService) ServiceLocator.getService(assetServiceClass == null ? assetServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService") : assetServiceClass);       

        // Both services are checked only after both lookups, so a missing alarm service is
        // reported even when the asset service is also missing.
        if (alarmService == null) {
            throw new RemoteServiceException(
                   LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ALARM_SERVICE_TITLE,locale)
                    ,new Exception(
                            LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ALARM_SERVICE_MSG,locale)));
        }
        if (assetService == null) {
            throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_TITLE,locale)
                    ,new Exception(
                            LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_MSG,locale)));
        }

        if (debug) {
            System.out.println(
                    "AllAssetsDataHelper:populateSpecificAssetsSummaries:Created required services");
        }
        
        Identity scopeId = null;
        // The scope check runs after the service checks, so service failures are reported first; a
        // scope of only spaces passes this test and goes on to Identity.reconstitute.
        if (theContextScope == null || theContextScope.equals("")) {
            throw new ApplicationErrorException(LocalizeUtil.getLocalizedString(
                    CONTEXT_SCOPE_MISSING_TITLE, locale),
                    new IllegalArgumentException(
                            LocalizeUtil.getLocalizedString(
                                    CONTEXT_SCOPE_MISSING_MSG, locale)));
        }
        
        // The literal "SAN" selects a SAN-typed identity with an empty name; any other value must
        // be a string Identity.reconstitute can parse, and its exceptions reach the caller.
        if (theContextScope.equals("SAN")) {
            scopeId = new Identity("",IdentityType.SAN);
        }
        else {
            scopeId = Identity.reconstitute(theContextScope);
        }
        ElementSummary assetSummary[];
		// A filter counts as absent when it is null or blank after trim. Example: df null with
		// filter "  " calls getAssets(scopeId); df HOST with filter null builds an AssetQuery
		// holding the scope and flavor and calls getAssets(q); filter "disk" with df null builds a
		// query holding only the scope and calls searchAssets(q, "disk", locale).
		if (df == null
				&& (filter == null || filter.trim().length() == 0)) {
			assetSummary = assetService.getAssets(scopeId);            
		}
		else {
			AssetQuery q = new AssetQuery();
			q.setScopeId(scopeId);
			if (df != null) {
				q.setAssetFlavor(df);
			}
            if (filter == null || filter.trim().length() == 0) {
            	assetSummary = assetService.getAssets(q);
            }
            else {
            	assetSummary = assetService.searchAssets(q, filter, locale);
            }
		}
       
        // A null result adds no rows and only logs; an empty array just skips the loop, so in both
        // cases assetsSummary stays empty.
        if (assetSummary != null) {
        	if (debug) {
                System.out.println(
                        "AllAssetsDataHelper:populateSpecificAssetsSummaries:"
                        + "Total Number of assets:" + assetSummary.length);
            }
        	// The counters live outside the loop, but each asset overwrites all four before they
        	// are used, so no count carries over from one row to the next.
        	long assetDownAlarms = 0;
        	long assetCriticalAlarms = 0;
        	long assetMajorAlarms = 0;
        	long assetMinorAlarms = 0;
            
            // For each asset get the summary and fill the array list.
            for (int n = 0; n < assetSummary.length; n++) {
                // Get the asset identity.
                Identity assetId = assetSummary[n].getIdentity();

                if (debug) {
                    System.out.println("assetId=" + assetId);
                }

                // Figure out if the asset is monitored or unmonitored.
                String monitorStatus = "";
                if (assetSummary[n].isMonitored()) {
                    monitorStatus = MONITORED;
                }
                else {
                    monitorStatus = UNMONITORED;
                }
                                
                //return summary alarm counts
                AlarmCountSummary alarms = assetSummary[n].getAlarmCounts();
                assetDownAlarms =alarms.getDown();
                assetCriticalAlarms=alarms.getCritical();
                assetMajorAlarms = alarms.getMajor();
                assetMinorAlarms = alarms.getMinor();

                if (debug) {
                    System.out.println("assetDownAlarms "+n+"="+assetDownAlarms);
                    System.out.println("assetCriticalAlarms "+n+"="+assetCriticalAlarms);
                    System.out.println("assetMajorAlarms "+n+"="+assetMajorAlarms);
                    System.out.println("assetMinorAlarms "+n+"="+assetMinorAlarms);
                }
                
                // When the property array is null the asset gets no row at all, so the table can
                // hold fewer rows than the service returned; its alarm counts were still read
                // above.
                Property[] properties =  assetSummary[n].getProperties().toArray();               
                
                if(properties != null) {
                    String name   = "";
                    String type = "";
                    String status = "";
                    // The type column holds the flavor's name for the locale; the raw toString of
                    // the flavor is stored separately near the end of the row.
                    type = assetSummary[n].getElementType().getFlavor().getLocalizedName(locale);
    
                    String vendor = "";
                    String model = "";
                    
                    if(debug) {
                        System.out.println("---------------------------------");
                    }
                    if(debug) {
                        System.out.println("    TYPE: " + assetSummary[n].getElementType());
                    }
                    if(debug) {
                        System.out.println("    TYPE:" + assetSummary[n].getElementType().getFlavor() + "=");
                    }
                    // Flavors are matched by their toString values. The ARRAY, SWITCH and HOST
                    // branches fill name, status, vendor and model from properties with those
                    // canonical names, and the HBA branch fills only name and status. Any other
                    // flavor falls through with all four left as empty strings, yet still gets a
                    // row. When two properties share a canonical name, the later one wins.
                    if(DeviceFlavor.ARRAY.toString().equals(
                            assetSummary[n].getElementType().getFlavor().toString())) {
                        // handle property strings for Array
                        for (int j = 0 ; j < properties.length; j++) {
                            // Every property is localized before its name is checked, even one
                            // that matches no header.
                            String localizedValue =
                                    properties[j].getLocalizedValue(locale);
                            
                            if(debug) {
                                System.out.println(localizedValue);
                            }
                            // toString on a literal returns the same string; putting the literal
                            // first means a null canonical name just fails to match instead of
                            // throwing.
                            if("header.logicalName".toString().equals(
                                    (properties[j].getCanonicalName()))) {
                                name = localizedValue;
                            }
                            else if("header.status".toString().equals(
                                    (properties[j].getCanonicalName()))) {
                                status = localizedValue;
                            }
                            else if("header.vendor".toString().equals(
                                    (properties[j].getCanonicalName()))) {
                                vendor = localizedValue;
                            }
                            else if("header.model".toString().equals(
                                    (properties[j].getCanonicalName()))) {
                                model = localizedValue;
                            }
                        }
                    }
                    else if(DeviceFlavor.SWITCH.toString().equals(
                            assetSummary[n].getElementType().getFlavor().toString())) {
                        // handle property strings for Switch
                        for (int j = 0 ; j < properties.length; j++) {
                            String localizedValue =
                                    properties[j].getLocalizedValue(locale);
                            
                            if("header.logicalName".toString().equals(
                                    properties[j].getCanonicalName())) {
                                name = localizedValue;
                            }
                            else if("header.status".toString().equals(
                                    properties[j].getCanonicalName())) {
                                status = localizedValue;
                            }
                            else if("header.vendor".toString().equals(
                                    properties[j].getCanonicalName())) {
                                vendor = localizedValue;
                            }
                            else if("header.model".toString().equals(
                                    properties[j].getCanonicalName())) {
                                model = localizedValue;
                            }
                        }
                    }
                    else if(DeviceFlavor.HOST.toString().equals(
                            assetSummary[n].getElementType().getFlavor().toString())) {
                        // handle property strings for Host
                        for (int j = 0 ; j < properties.length; j++) {
                            String localizedValue =
                                    properties[j].getLocalizedValue(locale);
                            
                            if("header.logicalName".toString().equals(
                                    properties[j].getCanonicalName())) {
                                name = localizedValue;
                            }
                            else if("header.status".toString().equals(
                                    properties[j].getCanonicalName())) {
                                status = localizedValue;
                            }
                            else if("header.vendor".toString().equals(
                                    properties[j].getCanonicalName())) {
                                vendor = localizedValue;
                            }
                            else if("header.model".toString().equals(
                                    properties[j].getCanonicalName())) {
                                model = localizedValue;
                            }
                        }
                    }
                    else if(DeviceFlavor.HBA.toString().equals(
							assetSummary[n].getElementType().getFlavor().toString())) {
						// handle property strings for HBA
						for (int j = 0 ; j < properties.length; j++) {
							// HBA assets take no vendor or model, so those row slots stay empty
							// for them.
							String localizedValue =
								   properties[j].getLocalizedValue(locale);
							
							if("header.logicalName".toString().equals(
								   properties[j].getCanonicalName())) {
								name = localizedValue;
							}
							else if("header.status".toString().equals(
									   properties[j].getCanonicalName())) {
								status = localizedValue;
							}
						}
					}
                    // Row layout: name, localized flavor, the down, critical, major and minor
                    // counts as decimal strings, localized monitor status, status, vendor, model,
                    // raw flavor string, condensed identity. Example: an array with counts 0, 2,
                    // 1, 5 puts "0", "2", "1", "5" in slots 2 through 5.
                    assetsSummary.add(new Object[] {
                            name,
                            type,
                            Long.toString(assetDownAlarms),
                            Long.toString(assetCriticalAlarms),
                            Long.toString(assetMajorAlarms),
                            Long.toString(assetMinorAlarms),
                            LocalizeUtil.getLocalizedString(monitorStatus,locale),
                            status,
                            vendor,
                            model,
                            assetSummary[n].getElementType().getFlavor().toString(),
                            assetSummary[n].getIdentity().toCondensedString()
                    });
                } 
            }
        } else {
            // assetSummary == null
            if (debug) {
                System.out.println("AllAssetsDataHelper:populateSpecificAssetsSummaries:"
                        + "No Assets Found");
            }
        }
        if (debug) {
            System.out.println("AllAssetsDataHelper:populateSpecificAssetsSummaries:END**********");
        }
    }

    /**
     * This method returns SpecificAssetAlarm details given the AssetDetails for that asset.
     * @param theSpecificAssetDetails is the AssetDetails for the specific asset.
     * @throws Exception
     * @return long[]
     */
    private long[] getSpecificAssetAlarms(AssetDetails theSpecificAssetDetails) throws Exception {
        if (debug) {
            System.out.println("AssetDataHelper:getSpecificAssetAlarms:BEGIN");
        }

		// Alarm counts in the order down, critical, major, minor.
        long[] alarmList = new long[5];
        // Slots follow the order in the comment above. The fifth slot is never written, so it
        // always reads 0, and these assignments match Java's default zero fill.
        alarmList[0] = 0;
        alarmList[1] = 0;
        alarmList[2] = 0;
        alarmList[3] = 0;

        // Null details print a message even with debug off and return all zeros instead of
        // throwing.
        if (theSpecificAssetDetails == null) {
            System.out.println("AssetDataHelper:getSpecificAssetAlarms: AssetDetail is null");
            return alarmList;
        }

        if (debug) {
            System.out.println("AssetDataHelper:getSpecificAssetAlarms:local storage created");
        }

        AlarmCountSummary acs
			= theSpecificAssetDetails.getAlarmCounts();
        if (debug) {
            System.out.println("AssetDataHelper:getSpecificAssetAlarms:fetched the Alarm CountSummary");
        }

        // A null count summary also leaves the array all zeros, so a caller cannot tell missing
        // data apart from an asset with no alarms.
        if (acs != null) {
            alarmList[0] = acs.getDown();
            alarmList[1] = acs.getCritical();
            alarmList[2] = acs.getMajor();
            alarmList[3] = acs.getMinor();

            if (debug) {
                System.out.println("AssetDataHelper:getSpecificAssetAlarms:DownAlarm:"
                        +acs.getDown());
                System.out.println("AssetDataHelper:getSpecificAssetAlarms:CriticalAlarm:"
                        +acs.getCritical());
                System.out.println("AssetDataHelper:getSpecificAssetAlarms:MajorAlarm:"
                        +acs.getMajor());
                System.out.println("AssetDataHelper:getSpecificAssetAlarms:DownMinor:"
                        +acs.getMinor());
            }
        } else {
            System.out.println("AssetDataHelper:getSpecificAssetAlarms:AlarmCountSummary is null");
        }

        if (debug) {
            System.out.println("AssetDataHelper:getSpecificAssetAlarms:END");
        }

        return alarmList;
    }

    /**
     * Sets or clears monitoring for the given assets.
     * @param assetIDs of type String[]
     * @param monitor of type boolean
     * @throws Exception
     */
    public void setAssetMonitoring(
            String[] assetIDs,boolean monitor) throws Exception {

        // The asset service is looked up on every call through the shared class cache; when it is
        // missing, the cause carries the SETASSETMONITORING_ERROR1 text.
        AssetService assetService = null;
        assetService = (AssetService) ServiceLocator.getService(assetServiceClass == null ? assetServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService") : assetServiceClass);
        
        if (assetService == null)
        {
            throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_TITLE,locale)
                    ,new Exception(
                            LocalizeUtil.getLocalizedString(SETASSETMONITORING_ERROR1,locale)));
        }       
                       
        // Null or empty input is rejected before any service call, so no asset is changed.
        if ((assetIDs == null) || (assetIDs.length == 0)) {
            throw new ApplicationErrorException(LocalizeUtil.getLocalizedString(
                    ASSET_FOR_MONITORING_MISSING_TITLE, locale),
                    new IllegalArgumentException(
                            LocalizeUtil.getLocalizedString(
                                    SETASSETMONITORING_ERROR2, locale)));
        }

        List failures = new ArrayList();
        Throwable lastError = null;
        Throwable mostRecentError = null;
        for (int id=0; id < assetIDs.length; id++) {
            // Reset for each id so that an earlier failure does not mark this asset as failed.
            lastError = null;
            final String assetID = assetIDs[id];
            // Reconstitution sits outside the try, so any exception it throws ends the whole call
            // at once, skipping the remaining ids and the summary exception.
            final Identity identity = Identity.reconstitute(assetID);
            try {
                if (debug) {
                    System.out.println("assetService.setAssetMonitoring( "
                            + assetID + ", " + monitor + " )");
                }
                assetService.setAssetMonitor(identity, monitor);
            } catch (RemoteException re) {
                lastError = re;
            } catch (AssetException ae) {
                lastError = ae;
            } catch (IdentityException ie) {
                lastError = ie;
            } catch (Throwable t) {
                // Catching Throwable records every failure, Errors included, and the loop goes on
                // with the next id; each catch above stores into the same variable.
                lastError = t;
            }

            // Report the error
            if (lastError != null) {
                // Only the last failure is kept as the cause; earlier ones survive only as ids in
                // failures and in the printed error output.
                mostRecentError = lastError;
                failures.add(assetID);
                // getAssetName does its own service lookup and query; if it throws while this
                // message is built, that exception leaves the loop and the remaining ids are not
                // processed.
                Printer.printErrorInfo(lastError, "Failed to set "
                        + "monitoring/unmonitoring for asset '"
                        + getAssetName(assetID) + "'",
                        lastError.toString(),
                        System.err,
                        UIViewBeanBase.isDebuggingOn());
            }
        }

        // One exception covers all failures, thrown after every id was tried. Example: ids A, B, C
        // where B and C fail give the message "2" + list text + "[B, C]" + error text + C's error
        // string, with C's error as cause; the change already made to A is not undone.
        if (mostRecentError != null) {
            throw new RemoteServiceException(
                    failures.size() + LocalizeUtil.getLocalizedString(LIST_OF_FAILED_SETTINGS, locale)
                    + failures.toString() + LocalizeUtil.getLocalizedString(MOST_RECENT_ERRORS, locale)
                    + mostRecentError.toString(),
                        mostRecentError);
        }
    }

    /**
     * Method to delete assets
     * @param assetIDs Array of Asset IDs to be deleted.
     * @throws Exception if there is an error
     */
    public void deleteRows(
            String[] assetIDs) throws Exception {

        AssetService assetService = null;
        // Same lookup and failure handling as setAssetMonitoring, with the DELETEROWS_ERROR1 text
        // as the cause's message.
        assetService = (AssetService) ServiceLocator.getService(assetServiceClass == null ? assetServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService") : assetServiceClass);
        
        if (assetService == null)
        {
            throw new RemoteServiceException(
                   LocalizeUtil.getLocalizedString( COULD_NOT_LOCATE_ASSET_SERVICE_TITLE,locale)
                    ,new Exception(
                            LocalizeUtil.getLocalizedString(DELETEROWS_ERROR1,locale)));
        }       
                 
        if ((assetIDs == null) || (assetIDs.length == 0)) {
            throw new ApplicationErrorException(LocalizeUtil.getLocalizedString(
                    ASSET_FOR_DELETION_MISSING_TITLE, locale),
                    new IllegalArgumentException(
                            LocalizeUtil.getLocalizedString(
									DELETEROWS_ERROR2, locale)));
        }

        List failures = new ArrayList();
        Throwable lastError = null;
        Throwable mostRecentError = null;
        for (int id=0; id < assetIDs.length; id++) {
            lastError = null;
            final String assetID = assetIDs[id];
            // As in setAssetMonitoring, an exception from reconstitution ends the loop at once,
            // and assets deleted earlier in the loop stay deleted.
            final Identity identity = Identity.reconstitute(assetID);
            try {
            	assetService.deleteAsset(identity);
            } catch (RemoteException re) {
                lastError = re;
            } catch (AssetException ae) {
                lastError = ae;
            } catch (IdentityException ie) {
                lastError = ie;
            } catch (Throwable t) {
                lastError = t;
            }

            // Report the error
            if (lastError != null) {
                mostRecentError = lastError;
                failures.add(assetID);
                // The name lookup runs for an asset whose deletion just failed; if the service
                // returns no summary for it, the raw id is printed instead.
                Printer.printErrorInfo(lastError, "Failed to "
                        + "delete asset '"
                        + getAssetName(assetID) + "'",
                        lastError.toString(),
                        System.err,
                        UIViewBeanBase.isDebuggingOn());
            }
        }

        if (mostRecentError != null) {
            // Thrown once after all ids were tried, with the last failure as cause; the message
            // joins the SETASSETMONITORING_ERROR3 text, the failed id list and the last error
            // text, each passed through getLocalizedString.
            throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(SETASSETMONITORING_ERROR3, locale)
                    + LocalizeUtil.getLocalizedString(failures.toString(), locale) + ":"
                    + LocalizeUtil.getLocalizedString(mostRecentError.toString(), locale),
                    mostRecentError);
        }
    }

    /**
     * Method to get the Asset Name for the Asset ID.
     * @param assetID Asset ID
     * @return the name of the Asset.
     * @throws Exception if there is an error
     */
    public String getAssetName(String assetID)
    throws Exception {

        AssetService assetService = null;
        // The service is looked up on each call, so every failed id in the bulk loops costs one
        // more lookup and one more query.
        assetService = (AssetService) ServiceLocator.getService(assetServiceClass == null ? assetServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService") : assetServiceClass);
        
        if (assetService == null)
        {
            throw new RemoteServiceException(
                    LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_TITLE,locale)
                    ,new Exception(
                        LocalizeUtil.getLocalizedString(GETASSETNAME_ERROR1,locale)));
        }       
                          
        String return_value = "";
        
        // get name
        Identity id = Identity.reconstitute(assetID);

        ElementSummary[] thisAsset = assetService.getAssets( id );
        // A null or empty result falls back to the raw id string, so error messages still identify
        // the asset.
        if (thisAsset != null && thisAsset.length > 0) {
            Property[] properties =  thisAsset[0].getProperties().toArray();
            if(properties != null) {
                // The last header.logicalName property found becomes the name; when there is none,
                // or the property array is null, an empty string is returned and not the id.
                for (int j = 0 ; j < properties.length; j++) {
                    if("header.logicalName".toString().equals(properties[j].getCanonicalName())) {
                        return_value = properties[j].getLocalizedValue(locale);
                    }
                    else if("header.logicalName".toString().equals(properties[j].getCanonicalName())) {
                        return_value = properties[j].getLocalizedValue(locale);
                    }
                    else if("header.logicalName".toString().equals(properties[j].getCanonicalName())) {
                        return_value = properties[j].getLocalizedValue(locale);
                    }
                    else if("header.logicalName".toString().equals(properties[j].getCanonicalName())) {
                        return_value = properties[j].getLocalizedValue(locale);
                    }
                }
            }
        } else {
               System.out.println("getAssetName():Not able to retrieve ElementSummary"
                                  +"for assetid:"+assetID);
               return_value = assetID;
        }
        return return_value;
    }
    
    
    // Service interface classes, loaded on first use.
    static Class alarmServiceClass;
    /**
     * Shared by every instance and method, and null until loadClass fills it on first use.
     */
    static Class assetServiceClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error that carries only the
     * original message, so the service lookups need no catch clause for it; it reaches the callers
     * of every method that looks up a service.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    
}
