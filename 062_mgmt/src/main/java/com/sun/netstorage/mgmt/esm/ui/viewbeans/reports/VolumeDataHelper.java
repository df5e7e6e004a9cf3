/*
 * Builds the table data for a breakaway window that lists and details the volumes of one storage
 * asset. populateSpecificVolumeSummaries fills the instance list components with one nine-column
 * row per matching volume and returns the matching summaries. populateSpecificVolumeDetails fills
 * the alarm, health and asset lists for one volume. Both methods look up the AssetService through
 * ServiceLocator, reconstitute an Identity from the condensed ID string they are given, and read
 * properties in the helper's locale. Alongside, they write selected values into the static
 * submissionValues array, which every instance and thread shares, so concurrent helpers overwrite
 * each other's entries.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.Localizable;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.util.domain.Capacity;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A data helper class that handles data persistance for the break away window 
 */

public class VolumeDataHelper implements Localizable {
    
        /**
	  * This array holds the volume summary rows
	  * for an Asset ID
	*/
	public ArrayList components = new ArrayList();
        /**
         * Name and value rows for the asset properties of the volume picked in
         * populateSpecificVolumeDetails. That method replaces the whole list when properties
         * exist, so callers must read the field again after each call and not hold an old
         * reference.
         */
        public ArrayList assetDetails = new ArrayList();
        /**
         * Four rows of alarm-kind key and count, in down, critical, major, minor order, set by
         * populateSpecificVolumeDetails. It stays empty if the component details are null.
         */
        public ArrayList alarmDetails = new ArrayList();
        /**
         * Name and value rows for the health properties of the picked volume, replaced the same
         * way as assetDetails and left empty when the volume has no health properties.
         */
        public ArrayList healthDetails = new ArrayList();

        /**
         * Static, so each constructor call resets tracing for every instance, not only the one
         * being built. It starts out true until the first helper is made.
         */
        public static boolean debug = true; 

	/**
	 * Locale used for every localized message, property name and value, and for number parsing.
	 * parseLocalizedLong falls back to the JVM default when it is null.
	 */
	public Locale   locale; 
        
        /**
         * Shared values carried to the page, one slot per field. Slot 0 is the asset model, 1 the
         * localized name of the matched property, 2 the condensed asset ID, 3 the asset type and 4
         * the matched canonical name. This class does not write slots 5 to 7.
         */
        public static String[] submissionValues = {"", "", "", "", "", "", "", ""};


	/**
	 * Message keys for the four volume list column titles. These are not the nine values of each
	 * row in components.
	 */
	public static final String[] headings = {"ListVolumes.TableColumn0", 
				   "ListVolumes.TableColumn1",
				   "ListVolumes.TableColumn2", 
                                   "ListVolumes.TableColumn3"};
        
        
	//To store the alarm table column headers
	public static final String[] alarmHeadings = {"DetailVolume.Table0Column0",
						      "DetailVolume.Table0Column1", ""};
	
        //To store the table column headers for component details
	public static final String[] propertyHeadings = {"DetailVolume.Table1Column0",
						       "DetailVolume.Table1Column1", ""};
        
	/**
	 * Keys looked up through LocalizeUtil with the helper's locale to build exception titles and
	 * messages. They are keys, not display text.
	 */
	static final String INTERNAL_ERROR_TITLE = 
		"InternalError.title";
	    
	static final String COULD_NOT_LOCATE_ASSET_SERVICE_TITLE = 
		"volumedatahelper.couldnot.locate.assetservice.title";

	static final String COULD_NOT_LOCATE_ASSET_SERVICE_MSG1 = 
		"volumedatahelper.couldnot.locate.assetservice.message1";
	
	static final String COULD_NOT_LOCATE_ASSET_SERVICE_MSG2 = 
		"volumedatahelper.couldnot.locate.assetservice.message2";

	static final String ASSETID_IS_NULL = 
		"volumedatahelper.assetid.isnull";
	
	static final String SUBCOMPTYPE_IS_NULL = 
		"volumedatahelper.subcomptype.isnull";

	static final String ASSETTYPE_IS_NULL = 
		"volumedatahelper.assettype.isnull";

	static final String ASSET_NOT_FOUND = 
		"volumedatahelper.asset.notfound";

	static final String SUBCOMPID_IS_NULL = 
		"volumedatahelper.subcompid.isnull";

	static final String IDENTITY_RECONSTITUTE_FAILED = 
		"volumedatahelper.identity.failed.toreconstitute";

	static final String ASSETDETAIL_IS_NULL = 
		"volumedatahelper.assetdetail.isnull";

	static final String ELEMENTDETAIL_IS_NULL = 
		"volumedatahelper.elementdetail.isnull";

	static final String PROPERTYARRAY_IS_NULL = 
		"volumedatahelper.propertyarray.isnull";

	static final String CANONICALNAME_IS_NULL = 
		"volumedatahelper.canonicalname.isnull";

	static final String LOCALIZEDNAME_IS_NULL = 
		"volumedatahelper.localizedname.isnull";

        static final String ALARMLIST_IS_NULL = 
		"volumedatahelper.alarmlist.isnull";

    static final String sccs_id = 
	    "@(#)VolumeDataHelper.java 1.23     03/10/03 SMI";

    /**
     * Holds the AssetService interface class after its first lookup, so later calls skip
     * Class.forName. It stays null until a populate method first runs.
     */
    static Class assetServiceClass;

	

    // Constructor
    public VolumeDataHelper(boolean theDebugFlag, Locale theLocale) {
	    
	    // Writes the static flag, so the newest helper's setting wins for all helpers.
	    debug   = theDebugFlag;
	    locale = theLocale;

    } // End of constructor


    /**
     * This method constructs the necessary details for the asset 
     * host selected on the summary page. 
     */
    public ArrayList populateSpecificVolumeSummaries( Identity theScope, String theAssetType, String theAssetID, String theSubComponentType) throws Exception {

	    if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:BEGIN**********");

            // Asset ID and sub component type are both required, and an empty string counts as
            // missing. Either one fails with an ApplicationErrorException that wraps an
            // IllegalArgumentException.
            if (theAssetID == null || theAssetID.equals("")) {
                throw new ApplicationErrorException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new IllegalArgumentException(LocalizeUtil.getLocalizedString(ASSETID_IS_NULL, locale)));
            }

	    if (theSubComponentType == null || theSubComponentType.equals("")) {
		    throw new ApplicationErrorException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new IllegalArgumentException(LocalizeUtil.getLocalizedString(SUBCOMPTYPE_IS_NULL, locale)));
	    }

	    // The asset type is enforced only when a scope is given. With a null scope a null or empty
	    // type passes and is then stored in submissionValues[3].
	    if (theScope == null) {
		    if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:theScope is null");
	    } else {
		    if (theAssetType == null || theAssetType.equals("")) {
			    throw new ApplicationErrorException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new IllegalArgumentException(LocalizeUtil.getLocalizedString(ASSETTYPE_IS_NULL, locale)));
		    }
	    }
	    // Stored before the service lookup, so the slot is changed even if a later step throws.
	    submissionValues[3] = theAssetType;
	    
	    if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:Populated submissionValue[3]");

	    // Emptied before the lookup, so a call that then throws leaves components empty rather
	    // than holding the previous asset's rows.
	    components.clear();
	    if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:cleared components");
	
	    Identity     specificAssetId = null; 

	    AssetService assetService = null;
            // The ternary loads the interface class once and caches it in assetServiceClass.
            // ServiceLocator then returns the service instance, and a null result becomes a
            // RemoteServiceException.
            assetService = (AssetService) ServiceLocator.getService( (assetServiceClass == null ? assetServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService") : assetServiceClass));
	    if (assetService == null) {
		    throw new RemoteServiceException(LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_MSG1, locale)));
	    }

            // The asset ID arrives as a condensed identity string. A null result from reconstitute
            // means it could not be turned back into an Identity, and that is reported as asset
            // not found.
            specificAssetId = Identity.reconstitute(theAssetID);
            if (specificAssetId == null) {
                throw new RemoteServiceException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(ASSET_NOT_FOUND, locale)));
                
            }
            // Only written once the ID has reconstituted successfully.
            submissionValues[2] = theAssetID;

            if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:going to call getSpecificVolumeSummaries()");
            
            // Appends the display rows to components as a side effect and returns the matching
            // ElementSummary objects themselves, in the same order.
            ArrayList selectedVolumeSummaries = getSpecificVolumeSummaries(assetService, specificAssetId, theSubComponentType);

            if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:completed getSpecificVolumeSummaries");

	
	    
	    if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:END**********"); 	
    
	    if (debug) System.out.println("");
	    if (debug) System.out.println("");

	    // The list is empty, not null, when the asset has no logical components or none matches
	    // the sub component type.
	    return selectedVolumeSummaries;
    } // End populateSpecificVolumeSummaries()



    /**
     * This method constructs the ArrayList of FRUs required to be displayed 
     * as details in the break away window 
     */
    public void populateSpecificVolumeDetails(Identity theScope, 
					     String theAssetType, 
					     String theAssetID, 
                                             String theSubComponentID,
					     String theSubComponentType) throws Exception {
	
	    if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:BEGIN**********");
	
            // Same argument checks as populateSpecificVolumeSummaries. theSubComponentID itself is
            // not checked here; a value that cannot be reconstituted fails further down.
            if (theAssetID == null || theAssetID.equals("")) {
                throw new ApplicationErrorException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new IllegalArgumentException(LocalizeUtil.getLocalizedString(ASSETID_IS_NULL, locale)));
            }

	    if (theSubComponentType == null || theSubComponentType.equals("")) {
		    throw new ApplicationErrorException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new IllegalArgumentException(LocalizeUtil.getLocalizedString(SUBCOMPTYPE_IS_NULL, locale)));
	    }

	    // As in the summaries method, the asset type is checked only when a scope is supplied.
	    if (theScope == null) {
		    if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:theScope is null");
	    } else {
		    if (theAssetType == null || theAssetType.equals("")) {
			    throw new ApplicationErrorException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new IllegalArgumentException(LocalizeUtil.getLocalizedString(ASSETTYPE_IS_NULL, locale)));
		    }
	    }
            // Cleared first so that any branch below which finds no data leaves the lists empty.
            // Branches that do find data replace the lists with new objects.
            healthDetails.clear();
            assetDetails.clear();
            alarmDetails.clear();

            if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:cleared health, asset and alarm array lists");

            ElementDetails VolumeDetails;

            Identity 	 specificAssetId = null;
            AssetDetails specificAssetDetails;

            AssetService assetService = null;
            // Shares the cached interface class with populateSpecificVolumeSummaries. A missing
            // service reports the second message key rather than the first.
            assetService = (AssetService) ServiceLocator.getService( (assetServiceClass == null ? assetServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService") : assetServiceClass));
	    if (assetService == null) {
		    throw new RemoteServiceException(LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_MSG2, locale)));
	    }
           
            specificAssetId = Identity.reconstitute(theAssetID);
            if (specificAssetId == null) {
               throw new RemoteServiceException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(ASSET_NOT_FOUND, locale)));
                
            }
            submissionValues[2] = theAssetID;

            // The asset details are only required to be present. A null result aborts with a
            // RemoteServiceException before the component is looked up.
            specificAssetDetails = assetService.getAssetDetails(specificAssetId);
            if (specificAssetDetails == null) {
                throw new RemoteServiceException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(ASSETDETAIL_IS_NULL, locale)));
            }
                    
            // The sub component ID is a condensed identity string for the chosen volume. It is
            // looked up directly, without checking that it belongs to the asset above.
            Identity id = Identity.reconstitute(theSubComponentID);
            if (id == null) {
               throw new RemoteServiceException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(IDENTITY_RECONSTITUTE_FAILED, locale)));
            }

            if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:FRU ID MATCH SUCCESSFULL");
                    
            // A null result is not an error here. All three lists simply stay empty.
            VolumeDetails = assetService.getComponentDetails(id);
            
            if (VolumeDetails != null) {
                // Always produces four rows when the details exist, taken from the alarm count
                // summary.
                alarmDetails = getSpecificVolumeAlarms(VolumeDetails);

                PropertyMap healthP = VolumeDetails.getHealthProperties();
            
                if (healthP != null) {
                    // Builds new name and value rows from the health property map and assigns them
                    // to the field, replacing the cleared list.
                    healthDetails = getVolumeDetails(healthP);
                } else {
                    if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:NO HEALTH DETAILS FOUND FOR THE MATCHED FRU");
                }

                PropertyMap assetP = VolumeDetails.getAssetProperties();
                if (assetP != null) {
                    // Same conversion for the asset property map. It does not depend on the health
                    // branch, so either list can be filled without the other.
                    assetDetails = getVolumeDetails(assetP);
                } else {
                    if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:NO ASSET DETAILS FOUND FOR THE MATCHED FRU");
                }
            } else { 
                if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:NO DETAILS FOUND FOR THE MATCHED FRU");
            }

	    
	    if (debug) System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:END**********"); 	
    
	    if (debug) System.out.println("");
	    if (debug) System.out.println("");

    } // End populateSpecificVolumeDetails()



    /**
     * This method collects the volumes of the given asset whose properties
     * match the given sub component type and adds their summary rows
     */
    private ArrayList getSpecificVolumeSummaries(AssetService assetService, Identity theSpecificAssetId, String theSubComponentType) 
            throws Exception {
        
        if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:BEGIN**********");
        ElementSummary specificVolume = null;
        ArrayList selectedSpecificVolumes = new ArrayList();

        // The asset is fetched again here, so a summary call makes two calls to the service for it
        // and one more per matched volume.
        AssetDetails specificAssetDetails = assetService.getAssetDetails(theSpecificAssetId);
        if (specificAssetDetails == null) {
            throw new RemoteServiceException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(ASSETDETAIL_IS_NULL, locale)));
        }
                                                                        	
        // Volumes are the asset's logical components. A null array yields an empty result; null
        // entries inside the array are skipped with a trace only.
        ElementSummary[] allVolumes = specificAssetDetails.getLogicalComponents();
        if (allVolumes != null) {

            for (int j = 0; j < allVolumes.length; j++) {
                    
                specificVolume = allVolumes[j];

                if (specificVolume != null) {
                    
                    // Each property of a volume is tested as a possible match. A null array, or
                    // any property with a missing canonical name, aborts the whole listing,
                    // including rows already added to components.
                    Property[] fp = specificVolume.getProperties().toArray();
            
                    if (fp == null) {
                        throw new RemoteServiceException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(PROPERTYARRAY_IS_NULL, locale)));
                    }
                
                    for (int m = 0; m < fp.length ; m++) {
                        if (fp[m].getCanonicalName() == null || fp[m].getCanonicalName().equals("")) {
                            throw new RemoteServiceException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(CANONICALNAME_IS_NULL, locale)));
                        }

		        // Exact, case-sensitive comparison against the requested sub component type. If
		        // several properties of one volume match, that volume is added once per match,
		        // giving duplicate rows.
		        if ((theSubComponentType).equals(fp[m].getCanonicalName())) {

                            if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:Given canonical name="+theSubComponentType);
                            
                            if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:Matched canonical name="+fp[m].getCanonicalName());
                            // Overwritten on each match, so after the loop the slot holds the
                            // value from the last match.
                            submissionValues[4] = fp[m].getCanonicalName();
                            if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:assigned value to submission value[4]");

                            ElementDetails ed;
                            long first = 0;
                            long last = 0;
                    
                            first = System.currentTimeMillis();
                            // One service round trip per matched volume. Its time in milliseconds
                            // is traced when debug is on.
                            ed = assetService.getComponentDetails(specificVolume.getIdentity());
                            last = System.currentTimeMillis();
                            
                            if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:Time taken for fetching each fru details="+(last-first));

                            // A missing detail throws a plain Exception with a localized message,
                            // not the RemoteServiceException used elsewhere in this method.
                            if (ed == null) {
                                throw new Exception(LocalizeUtil.getLocalizedString(ELEMENTDETAIL_IS_NULL, locale));
                            }
                    
                            // Counts arrive as four rows whose second element is the count as a
                            // decimal string.
                            ArrayList alarmsList = getSpecificVolumeAlarms(ed);
                            if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:after fetching the alarm information");

                            if (alarmsList == null) {
                                throw new RemoteServiceException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(ALARMLIST_IS_NULL, locale)));
                            }
                    
                            // Counts default to "0". The loop copies record[1] of each alarm row
                            // by position, so alarms[0] to [3] are down, critical, major and
                            // minor. This relies on the alarm list never holding more than four
                            // rows.
                            String alarms[] = {new String("0"), new String("0"), new String("0"), new String("0")};
                    
                            for (int k = 0; k < alarmsList.size(); k++) {
                                Object [] record = (Object []) alarmsList.get(k);
                                alarms[k] =(String) record[1];
                            }

                            if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:populated alarm info in local storage");
		
                            // The matched property must have a localized name, or the listing
                            // aborts. That name becomes submissionValues[1], overwritten per match
                            // like slot 4.
                            if (fp[m].getLocalizedName(locale) == null || 
                                    fp[m].getLocalizedName(locale).equals("")) {
                                throw new RemoteServiceException(LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale), new Exception(LocalizeUtil.getLocalizedString(LOCALIZEDNAME_IS_NULL, locale)));
                            }
                    
                            submissionValues[1] = fp[m].getLocalizedName(locale);
                            if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:assigned value to submissionvalue[1]");

                            if (debug) System.out.println(fp[m].getCanonicalName() + "\t" + fp[m].getLocalizedName(locale) + "\t" + fp[m].getLocalizedValue(locale));
                    
                            // The same volume's properties are read again to pick out the four
                            // values shown in the row. Each one stays "" if its canonical name is
                            // absent.
                            Property[] columnInfo = specificVolume.getProperties().toArray();
                    
                            //Column values read from the volume's properties
                            String volume_id = "";
                            String device_path = "";
                            String block_size = "";
                            String number_of_blocks = "";
                    
                            for (int prop = 0; prop < columnInfo.length ; prop++) {
                                if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:Property canonical name=" + columnInfo[prop].getCanonicalName() );  
                                if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:Property localized value="+columnInfo[prop].getLocalizedValue(locale));  
                                // Compares against fixed canonical names. A name that appears
                                // twice keeps its last value.
                                if ("volume.uniqueID".toString().equals(columnInfo[prop].getCanonicalName())) {
                                    volume_id = columnInfo[prop].getLocalizedValue(locale);
                                } else if ("volume.osDeviceName".toString().equals(columnInfo[prop].getCanonicalName())) {
                                    device_path = columnInfo[prop].getLocalizedValue(locale);
                                } else if ("volume.blockSize".toString().equals(columnInfo[prop].getCanonicalName())) {
                                    block_size = columnInfo[prop].getLocalizedValue(locale);
                                } else if ("volume.nbrBlocks".toString().equals(columnInfo[prop].getCanonicalName())) {
                                    number_of_blocks = columnInfo[prop].getLocalizedValue(locale);
                                    //Strip the grouping commas from the localized number
                                    StringBuffer withoutColumn = new StringBuffer(number_of_blocks);
                                    // Each time a comma is deleted, the index is reset and then
                                    // advanced by the loop before the next test. For example,
                                    // "1,024,000" loses the comma at index 1 to give "1024,000",
                                    // the scan resumes at index 1, and the comma now at index 4 is
                                    // deleted, giving "1024000".
                                    for(int size = 0; size < withoutColumn.length(); size ++){
                                        char charat = withoutColumn.charAt(size);
                                        if(charat == ','){
                                            withoutColumn.deleteCharAt(size);
                                            size = 0;
                                        }
                                    } 
                                    System.out.println("withoutColumn="+withoutColumn);
                                    number_of_blocks = withoutColumn.toString();
                                }
                            }
                    
                            long capacity = 0;
                            boolean trueCapacity = false;
                            // Capacity is computed only when both block size and block count were
                            // found. Otherwise the capacity column is left as an empty string. A
                            // value that is not numeric throws an exception and aborts
                            // the whole listing.
                            if ((block_size != null && !block_size.equals(""))&&(number_of_blocks != null && !number_of_blocks.equals(""))) {
                                // Both strings go through locale-aware parsing. For example, "4
                                // 096" becomes 4096 once its space is dropped. Text with no
                                // leading number throws a ParseException, which ends the listing.
                                long blockSize = parseLocalizedLong(block_size);
                                long noOfBlocks = parseLocalizedLong(number_of_blocks);

                                // The conversion to megabytes is done by Capacity from the block
                                // size and block count. The result is a long, so it is shown
                                // without any fraction.
                                capacity = Capacity.getCapacityMB(blockSize, noOfBlocks);
                                trueCapacity = true;
                            }   
                    
                            String calculatedCapacity = "";
                    
                            if (trueCapacity == true) {
                                // Appending to "" renders the long in plain decimal, with no
                                // locale grouping.
                                calculatedCapacity = capacity+"";
                            }
               
                            // Row layout in components is: matched property value, volume ID,
                            // capacity, down, critical, major and minor counts, device path, and
                            // the volume's condensed identity. The last value can be passed back
                            // to populateSpecificVolumeDetails as theSubComponentID.
                            components.add(new Object[] { new String(fp[m].getLocalizedValue(locale)), volume_id, calculatedCapacity, alarms[0], alarms[1], alarms[2], alarms[3], device_path, specificVolume.getIdentity().toCondensedString()});

                            // Kept in step with components: each row added there has its summary
                            // added here in the same position.
                            selectedSpecificVolumes.add(specificVolume);
                        } // end of if checking whether the given canonical name matches
                    } // End of looping through property array
                } else {
                        if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:ElementSummary is Null: just a warning");
                } // End. Element Summary is null
            } // Going through all ElementSummary array	
        } else {
            if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:NO FRU FOUND FOR THE GIVEN ASSETID");
        }
        if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:END");
        if (debug) System.out.println("");
        if (debug) System.out.println("");
        // The caller receives these summaries, while components holds the display rows for the
        // same volumes.
        return selectedSpecificVolumes;
    } // End getSpecificVolumeSummaries()   



    /**
     * This method gets the alarm summary information 
     */
    private ArrayList getSpecificVolumeAlarms(ElementDetails theSpecificVolumeDetails) {
	    
	    if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:BEGIN");

	    ArrayList alarmList = new ArrayList();

	    // The returned list always holds four rows, each an Object array of an alarm-kind key and
	    // the count as a string. getSpecificVolumeSummaries reads them by position, so the order
	    // must not change.
	    AlarmCountSummary acs = theSpecificVolumeDetails.getAlarmCounts();
	    if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeAlarms :fetched the Alarm CountSummary");
 
	    // Long.toString gives plain digits, for example 3 becomes "3", with no locale formatting.
	    alarmList.add(new Object[] {"alarms.down", Long.toString(acs.getDown())});
	    alarmList.add(new Object[] {"alarms.critical", Long.toString(acs.getCritical())});
	    alarmList.add(new Object[] {"alarms.major", Long.toString(acs.getMajor())});
	    alarmList.add(new Object[] {"alarms.minor", Long.toString(acs.getMinor())});

	    if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:DownAlarm:" + acs.getDown());
	    if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:CriticalAlarm:" + acs.getCritical());
	    if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:MajorAlarm:" + acs.getMajor());
	    if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:DownMinor:" + acs.getMinor());
	    if (debug) System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:END");
	    if (debug) System.out.println("");
	    if (debug) System.out.println("");

	    return alarmList;
    } // End getSpecificVolumeAlarms()



    /**
     * This method gets the Identity of the Asset for which the data has to be persisted
     */
    private Identity getSpecificAsset(AssetService assetService, 
	                              Identity theScope, 
				      DeviceFlavor theFlavor, 
                                      String theAssetID) throws Exception {
	    
	    if (debug) System.out.println("VolumeDataHelper:getSpecificAsset:BEGIN");

	    // Fetches every asset of the given flavor under the scope and searches the list in order.
	    // A null list throws a plain Exception; an empty list returns null.
	    ElementSummary[] allAssets = assetService.getAssets(theScope, theFlavor);
	    if (allAssets == null) {
		    throw new Exception("VolumeDataHelper:getSpecificAsset:Asset list in getSpecificAsset() is null");
	    }

	    ElementSummary specificAsset = null;
	    Identity       id            = null;
	    Identity       foundId       = null;
	    

	    Property[] properties = null;

            for (int i = 0; i < allAssets.length ; i++) {
	
		    specificAsset = allAssets[i];
		    
		    id = specificAsset.getIdentity();
		    if (debug) System.out.println("VolumeDataHelper:getSpecificAsset:asset search:" + id.toString());

                    if (debug) System.out.println("VolumeDataHelper:getSpecificAsset:asset search****:"+id.toCondensedString() + "old identity=" + id.toString());

                    // Matches on the identity's condensed string. The first match wins and ends
                    // the search through the break below.
                    if (theAssetID.equals(id.toCondensedString())) { 
			    if (debug) System.out.println("VolumeDataHelper:getSpecificAsset:Asset Found:" + id.toString());
			    foundId = id;
		    	    // Set only on a match, so when nothing matches, slot 2 keeps whatever an
		    	    // earlier call stored.
		    	    submissionValues[2] = id.toCondensedString();

		    	    properties = specificAsset.getProperties().toArray();
			    if (debug) System.out.println("VolumeDataHelper:getSpecificAsset:fetched property list for the found asset");

		    	    if (properties != null) {
                                for (int j = 0; j < properties.length ; j++) {
				    	// A property with no localized name sets slot 0 to "" and stops the scan.
				    	// This discards any model value found earlier in the list.
				    	if (properties[j].getLocalizedName(locale) == null || properties[j].getLocalizedName(locale).equals("")) {
					        if (debug) System.out.println("VolumeDataHelper:getSpecificAsset:asset property is null");
					        submissionValues[0] = "";
					        break;
				    	}
				    	if (debug) System.out.println("VolumeDataHelper:getSpecificAsset:property:" + properties[j].getLocalizedName(locale));
				    	// A substring test on the localized name in either capitalization. When
				    	// several names match, the last one sets slot 0.
				    	if (properties[j].getLocalizedName(locale).indexOf("Model") != -1 || properties[j].getLocalizedName(locale).indexOf("model") != -1) {
				    	    submissionValues[0] = properties[j].getLocalizedValue(locale);
				    	    if (debug) System.out.println("VolumeDataHelper:getSpecificAsset:assigned value to submissionValue[[0]");
				    	}
			    	    } //End of looping through asset property array
		    	    } else {
				    if (debug) System.out.println("VolumeDataHelper:getSpecificAsset:No properties available for matched asset");
				    submissionValues[0] = "";
			    }
			    // Leaves the asset loop after the first matching asset has been handled.
			    break;
		    }
            } // End of for loop going through ElementSummary[] array
	    if (debug) System.out.println("VolumeDataHelper:getSpecificAsset:END*****");    

	    if (debug) System.out.println("");
	    if (debug) System.out.println("");

	    // The Identity of the matched asset, or null when none matched.
	    return foundId;
    } //End getSpecificAsset()



    /**
     * This method turns the given properties into name and value rows
     */
    private ArrayList getVolumeDetails(PropertyMap thePm) throws Exception {

	    if (debug) System.out.println("VolumeDataHelper:getVolumeDetails:BEGIN*");

	    ArrayList details = new ArrayList();

	    // Each property becomes a row of localized name and localized value, in array order. A
	    // null array gives an empty list rather than null.
	    Property[] hp = thePm.toArray();

	    if (hp != null) {

                for (int j = 0; j < hp.length ; j++) {
	           details.add(new Object[] {hp[j].getLocalizedName(locale), hp[j].getLocalizedValue(locale)});
		}
            } else {
		    if (debug) System.out.println("VolumeDataHelper:getVolumeDetails:Property array is null");
	    }
	    if (debug) System.out.println("VolumeDataHelper:getVolumeDetails:END");
	    if (debug) System.out.println("");
	    if (debug) System.out.println("");

	    return details;
    } //End getVolumeDetails()
    
    
    /**
    * Parses a localized whole number, ignoring space characters and locale digit grouping.
    */
    private long parseLocalizedLong(String theValue) throws java.text.ParseException {
        StringBuffer compact = new StringBuffer();
        for (int i = 0; i < theValue.length(); i++) {
            char c = theValue.charAt(i);
            // Drops both Unicode space separators, such as the no-break space some locales use for
            // grouping, and ordinary whitespace. For example, "1 048 576" becomes "1048576" before
            // parsing.
            if (!Character.isSpaceChar(c) && !Character.isWhitespace(c)) {
                compact.append(c);
            }
        }
        // Parses with the grouping and decimal symbols of the helper's locale. For instance, under
        // an English locale "1,024" parses as 1024.
        NumberFormat format = NumberFormat.getInstance(locale == null ? Locale.getDefault() : locale);
        // NumberFormat.parse reads only the leading number it recognizes and ignores the rest.
        // longValue then truncates any fraction, so "1.9" under an English locale gives 1.
        return format.parse(compact.toString()).longValue();
    }


    /**
    * Loads the named class, failing with NoClassDefFoundError when it is missing.
    */
    static Class loadClass(String className) {

        Class theClass = null;
        try {
            // Uses the class loader of this class. Later lookups are avoided by the
            // assetServiceClass cache held by the callers.
            theClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                // Turns the checked ClassNotFoundException into an Error, so callers need no
                // throws clause. The cache ternary can then call this method inside an expression.
                throw new NoClassDefFoundError(e.getMessage());
            }

        return theClass;
    }
} // End VolumeDataHelper class
