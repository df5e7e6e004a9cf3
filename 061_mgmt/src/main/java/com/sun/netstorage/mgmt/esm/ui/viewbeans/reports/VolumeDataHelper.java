/*
 * Collects volume data from the asset service and shapes it into table rows for report pages.
 * populateSpecificVolumeSummaries checks its arguments, finds the AssetService (its Class object
 * is cached in a static field), turns the asset id string back into an Identity and hands off to
 * getSpecificVolumeSummaries. That method keeps only the logical components that have a property
 * with the requested canonical name, and builds one row per match. populateSpecificVolumeDetails
 * does the same checks, then fetches one component and fills the alarm, health and asset lists.
 * Callers read results from the public lists and from the static submissionValues array after a
 * populate call returns; that array and the debug flag are static, so every instance shares them.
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
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.util.domain.Capacity;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Each populate method clears only the lists it owns, so the summary lists and the detail lists
 * can hold results from different calls at the same time.
 */
public class VolumeDataHelper
	implements Localizable {

    // member data vars
    public ArrayList components = new ArrayList ();
    /**
     * Rows of {localized name, localized value}, built from the component's asset properties by
     * populateSpecificVolumeDetails.
     */
    public ArrayList assetDetails = new ArrayList ();
    /**
     * Four {key, count string} pairs in the order down, critical, major, minor, as built by
     * getSpecificVolumeAlarms.
     */
    public ArrayList alarmDetails = new ArrayList ();
    /**
     * Same row shape as assetDetails, built from the component's health properties.
     */
    public ArrayList healthDetails = new ArrayList ();
    /*
    	0 -> Selected asset model
    	1 -> Selected sub component type
    	2 -> Selected asset identity
    	3 -> Selected asset
    	4 -> canonical named property
    */
    private String DisplayName;
    /**
     * Static, so the constructor's flag applies to every instance, and the most recent constructor
     * call decides it.
     */
    public static  boolean debug = true;
    /**
     * Used for every localized lookup here; parseLocalizedLong falls back to the JVM default
     * locale when this is null.
     */
    public	Locale	locale;
    /**
     * Eight slots shared by all instances. Slot 0 is written by getSpecificAsset, 1 and 4 when a
     * volume matches, 2 by both populate methods and getSpecificAsset, and 3 by the summary path.
     * Slots 5 to 7 are never written in this class.
     */
    public static String[] submissionValues = { "", "",
						"", "",
						"", "",
						"", ""};
    /**
     * Heading keys for the four columns of the volume list table.
     */
    public final static String [] headings = { "ListVolumes.TableColumn0",
						"ListVolumes.TableColumn1",
						"ListVolumes.TableColumn2",
						"ListVolumes.TableColumn3" };

    /**
     * Heading keys for the alarm table on the volume detail page; the third column has an empty
     * key.
     */
    public final static String [] alarmHeadings = {"DetailVolume.Table0Column0",
						   "DetailVolume.Table0Column1",
						   ""};

    /**
     * Heading keys for the property tables on the volume detail page, with the same empty third
     * entry.
     */
    public final static String [] propertyHeadings = {"DetailVolume.Table1Column0",
						      "DetailVolume.Table1Column1",
						      ""};
	//***** String Constants***************************//
    static final String INTERNAL_ERROR_TITLE
       				   		= "InternalError.title";
    /**
     * Each key below goes to LocalizeUtil.getLocalizedString together with locale, so error titles
     * and messages follow the helper's locale.
     */
    static final String COULD_NOT_LOCATE_ASSET_SERVICE_TITLE
       				   		= "volumedatahelper.couldnot.locate.assetservice.title";
    /**
     * MSG1 is reported by the summary path and MSG2 by the detail path, so the message shows which
     * lookup failed.
     */
    static final String COULD_NOT_LOCATE_ASSET_SERVICE_MSG1
       				   		= "volumedatahelper.couldnot.locate.assetservice.message1";
    static final String COULD_NOT_LOCATE_ASSET_SERVICE_MSG2
       				   		= "volumedatahelper.couldnot.locate.assetservice.message2";
    static final String ASSETID_IS_NULL
       				   		= "volumedatahelper.assetid.isnull";
    static final String SUBCOMPTYPE_IS_NULL
       				   		= "volumedatahelper.subcomptype.isnull";
    static final String ASSETTYPE_IS_NULL
       				   		= "volumedatahelper.assettype.isnull";
    static final String ASSET_NOT_FOUND
       				   		= "volumedatahelper.asset.notfound";
    static final String SUBCOMPID_IS_NULL
       				   		= "volumedatahelper.subcompid.isnull";
    static final String IDENTITY_RECONSTITUTE_FAILED
       				   		= "volumedatahelper.identity.failed.toreconstitute";
    static final String ASSETDETAIL_IS_NULL
       				   		= "volumedatahelper.assetdetail.isnull";
    static final String ELEMENTDETAIL_IS_NULL
       				   		= "volumedatahelper.elementdetail.isnull";
    static final String PROPERTYARRAY_IS_NULL
       				   		= "volumedatahelper.propertyarray.isnull";
    static final String CANONICALNAME_IS_NULL
       				   		= "volumedatahelper.canonicalname.isnull";
    static final String LOCALIZEDNAME_IS_NULL
       				   		= "volumedatahelper.localizedname.isnull";
    static final String ALARMLIST_IS_NULL
       				   		= "volumedatahelper.alarmlist.isnull";

	// source repository information
    final static String sccs_id = "@(#)VolumeDataHelper.java 1.25     04/02/18 SMI";

	//***** cached class objects ****//
   static Class assetServiceClass;
   /**
     *This is the constructor for this helper class
     */
	public VolumeDataHelper(boolean theDebugFlag, Locale theLocale)
	{
		// This writes a static field, so the flag changes for instances that already exist.
		debug = theDebugFlag;
		this.locale = theLocale;
    }
    
    //==============================================================
    //===============================================================
	public ArrayList populateSpecificVolumeSummaries(Identity theScope,
							String theAssetType,
							String theAssetID,
							String theSubComponentType)
			throws Exception
	{
		if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:BEGIN**********");

		// Null and empty are handled the same way. The localized message is wrapped in an
		// IllegalArgumentException under the internal-error title.
		if (theAssetID == null || theAssetID.equals("")) {

			throw(new ApplicationErrorException (
				LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
				new IllegalArgumentException (
		     	LocalizeUtil.getLocalizedString(ASSETID_IS_NULL, locale))));
		}


		if (theSubComponentType == null || theSubComponentType.equals("")) {

			throw(new ApplicationErrorException (
				LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
				new IllegalArgumentException (
		     	LocalizeUtil.getLocalizedString(SUBCOMPTYPE_IS_NULL, locale))));
		}
		
		// theScope only decides whether an asset type is required. With a null scope, a null or
		// empty asset type passes and is stored in slot 3 as it is.
		if( theScope == null )
		{
			if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:theScope is null");
		}
		else
		{
			if (theAssetType == null || theAssetType.equals("")) {

				throw(new ApplicationErrorException (
					LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
					new IllegalArgumentException (
		     		LocalizeUtil.getLocalizedString(ASSETTYPE_IS_NULL, locale))));
			}
		}
		
		// Save the result in the submissionValues
		submissionValues[3] = theAssetType;
		// Slot 3 and components are reset before the service lookup. If any later step throws,
		// components is left empty and slot 3 already holds the new asset type.
		if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:Populated submissionValue[3]");
		// clear all the values in components
		components.clear();
		if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:cleared components");

		// obtain the AssetService
		AssetService assetService = null;
        // The first call resolves the class through classForName and caches it in the static
        // field; later calls reuse it. Two threads racing here both resolve the same class, so the
        // cached value does not depend on which one wins.
        assetService = (AssetService)ServiceLocator.getService((assetServiceClass == null)? (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService")): assetServiceClass);

		//assert the validity of the service
		if (assetService == null)
			throw(new RemoteServiceException (
				LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_TITLE, locale),
				new Exception(LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_MSG1, locale))));

		//First obtains the specific asset to which the FRUs are to be fetched
		Identity specificAssetId = Identity.reconstitute(theAssetID);

		// A null identity aborts here, before slot 2 is written, so slot 2 still holds the
		// previous asset id.
		if(specificAssetId == null)
		{
			throw(new RemoteServiceException (
				LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
				new Exception(LocalizeUtil.getLocalizedString(ASSET_NOT_FOUND, locale))));
		}
		// Save the result in the submissionValues
		submissionValues[2] = theAssetID;

		// go down one more level and get the components that are members of the selected subcomponent and stuff it
		// into the components list
		if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:going to call getSpecificVolumeSummaries()");
		// As it runs, this adds one row to components for each summary it returns, in the same
		// order, so a row and a summary at the same index belong together.
		ArrayList selectedVolumeSummaries = getSpecificVolumeSummaries(assetService, specificAssetId, theSubComponentType);
		if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:completed getSpecificVolumeSummaries");

		if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeSummaries:END**********");if(debug)System.out.println("");if(debug)System.out.println("");

		return selectedVolumeSummaries;
    }
	//======================================================================================
	protected void setDisplayName(String name)
	{
		// Only the detail path sets this, so after a summary call it still holds the name from the
		// last detail call.
		this.DisplayName = name;
	}

	protected String getDisplayName()
	{
		return this.DisplayName;
	}

    //=====================================================================================
    public void populateSpecificVolumeDetails(Identity theScope,
			 String theAssetType,
			 String theAssetID,
			 String theSubComponentID,
			 String theSubComponentType)
	   throws Exception
    {
		if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:BEGIN**********");

		// These checks match populateSpecificVolumeSummaries exactly, including the rule that an
		// asset type is required only when theScope is not null.
		if (theAssetID == null || theAssetID.equals("")) {

			throw(new ApplicationErrorException (
				LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
				new IllegalArgumentException (
		     	LocalizeUtil.getLocalizedString(ASSETID_IS_NULL, locale))));
		}


		if (theSubComponentType == null || theSubComponentType.equals("")) {

			throw(new ApplicationErrorException (
				LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
				new IllegalArgumentException (
		     	LocalizeUtil.getLocalizedString(SUBCOMPTYPE_IS_NULL, locale))));
		}
		
		if( theScope == null )
		{
			if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:theScope is null");
		}
		else
		{
			if (theAssetType == null || theAssetType.equals("")) {

				throw(new ApplicationErrorException (
					LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
					new IllegalArgumentException (
		     		LocalizeUtil.getLocalizedString(ASSETTYPE_IS_NULL, locale))));
			}
		}

		// The old list objects are emptied here and then replaced by new lists further down. A
		// reference a caller kept from an earlier call therefore ends up empty, so the fields must
		// be read again after each call.
		healthDetails.clear();
		assetDetails.clear();
		alarmDetails.clear();
		if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:cleared health, asset and alarm array lists");

		// obtain the AssetService
		AssetService assetService = null;
        // This uses the same cached Class lookup as the summary path; only the failure message
        // (MSG2) differs.
        assetService = (AssetService)ServiceLocator.getService((assetServiceClass == null)? (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService")): assetServiceClass);

		//assert the validity of the service
		if (assetService == null)
			throw(new RemoteServiceException (
				LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_TITLE, locale),
				new Exception(LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_ASSET_SERVICE_MSG2, locale))));


		// The asset identity is needed only to confirm through getAssetDetails that the asset
		// exists. The details that come back are checked for null and not used otherwise.
		Identity specificAssetId = Identity.reconstitute(theAssetID);

		if(specificAssetId == null)
		{
			throw(new RemoteServiceException (
				LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
				new Exception(LocalizeUtil.getLocalizedString(ASSET_NOT_FOUND, locale))));
		}

		submissionValues[2] = theAssetID;
		AssetDetails specificAssetDetails = assetService.getAssetDetails(specificAssetId);

		if(specificAssetDetails == null)
		{
			throw(new RemoteServiceException (
				LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
				new Exception(LocalizeUtil.getLocalizedString(ASSETDETAIL_IS_NULL, locale))));
		}
		// reconstitute the identity of the requested volume
    	Identity id = Identity.reconstitute(theSubComponentID);

    	// If the component identity cannot be rebuilt, the method stops with the three lists still
    	// empty.
    	if(id == null)
		{
			throw(new RemoteServiceException (
				LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
				new Exception(LocalizeUtil.getLocalizedString(IDENTITY_RECONSTITUTE_FAILED, locale))));
		}
		if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:FRU ID MATCH SUCCESSFULL");

		// we got the matching FRU Id
		ElementDetails VolumeDetails = assetService.getComponentDetails(id);
		// The display name is set before VolumeDetails is checked for null, so it is replaced even
		// when no details come back.
		setDisplayName(UIViewBeanBase.getDisplayName(VolumeDetails));

		// When there are no details, no exception is thrown; the three lists simply stay empty.
		if(VolumeDetails != null)
		{
			// populate the elements of the table based on the PropertyMap
			// get the alarms for the specific fru
			// reuse the component to populate the alarms in the case
			alarmDetails = getSpecificVolumeAlarms(VolumeDetails);

			// populate the health and asset details table

			PropertyMap healthP = VolumeDetails.getHealthProperties();
			// If the details have no health property map, healthDetails stays as the empty list
			// cleared above.
			if(healthP != null)
			{
				healthDetails = this.getVolumeDetails(healthP);
			}
			else
			{
				if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:NO HEALTH DETAILS FOUND FOR THE MATCHED FRU");
			}

			PropertyMap assetP = VolumeDetails.getAssetProperties();
			// The asset map is handled independently of the health map, so either table can be
			// filled while the other stays empty.
			if(assetP != null)
			{
				assetDetails = this.getVolumeDetails(assetP);
			}
			else
			{
				if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:NO ASSET DETAILS FOUND FOR THE MATCHED FRU");
			}
		}
		else
		{
			if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:NO DETAILS FOUND FOR THE MATCHED FRU");		}
			if(debug)System.out.println("VolumeDataHelper:populateSpecificVolumeDetails:END**********");if(debug)System.out.println("");if(debug)System.out.println("");

	}


	//*******************************================================================================
	private ArrayList getSpecificVolumeSummaries(AssetService assetService, Identity theSpecificAssetId, String theSubComponentType) throws Exception
	{
		if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:BEGIN**********");

		ArrayList selectedSpecificVolumes = new ArrayList ();
		// This fetches the asset's details a second time, separately from the identity check in
		// the caller; a null result aborts the whole listing.
		AssetDetails specificAssetDetails = assetService.getAssetDetails(theSpecificAssetId);

		if(specificAssetDetails == null)
		{
			throw(new RemoteServiceException (
				LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
				new Exception(LocalizeUtil.getLocalizedString(ASSETDETAIL_IS_NULL, locale))));
		}

		// A null component array returns an empty list without an error. components stays empty
		// because the caller has already cleared it.
		ElementSummary [] allVolumes = specificAssetDetails.getLogicalComponents();

		if(allVolumes != null)
		{
			// First we check if any FRUs are available for the selected asset

			for(int j= 0; j < allVolumes.length; j++)
			{
				// Null entries are skipped, not treated as errors, so one missing entry does not
				// cancel the listing.
				ElementSummary  specificVolume = allVolumes[j];

				// check if the property map of the fru matches the canonical name of the subcomponent
				if(specificVolume != null)
				{
						// A volume gets one row for each of its properties whose canonical name
						// matches. If two properties share that name, the volume is added twice.
						Property [] fp = specificVolume.getProperties().toArray();

						if(fp==null)
						{
							throw(new RemoteServiceException (
								LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
								new Exception(LocalizeUtil.getLocalizedString(PROPERTYARRAY_IS_NULL, locale))));
						}
						// check if the property of the FRU matches the canonical name of the subcomponent
						for(int m = 0; m < fp.length; m++)
						{
							// One property with a null or empty canonical name aborts the listing.
							// Rows added for earlier volumes stay in components.
							if(fp[m].getCanonicalName() == null || fp[m].getCanonicalName().equals(""))
							{
								throw(new RemoteServiceException (
									LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
									new Exception(LocalizeUtil.getLocalizedString(CANONICALNAME_IS_NULL, locale))));
							}

							// The comparison is exact and case-sensitive; theSubComponentType is
							// never null here because the caller already rejected null.
							if(theSubComponentType.equals((fp[m].getCanonicalName())))
							{
								// we have matching FRUs

								if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:Given canonical name=" + theSubComponentType);
								if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:Matched canonical name=" + fp[m].getCanonicalName());

								//populate the submission value
								submissionValues[4] = fp[m].getCanonicalName();
								if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:assigned value to submission value[4]");

								long first = System.currentTimeMillis();
								// Details are fetched once for each matching property, and the
								// timing taken around the call is used only for the debug output.
								ElementDetails ed = assetService.getComponentDetails(specificVolume.getIdentity());

								long last = System.currentTimeMillis();
								if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:Time taken for fetching each fru details=" + (last-first));

								if(ed != null)
								{
									ArrayList alarmsList = this.getSpecificVolumeAlarms(ed);
									if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:after fetching the alarm information");
									if(alarmsList != null)
									{
										/*
										Array from AlarmCountSummary
										alarmArray[0]="Down"
										alarmArray[1]="Critical"
										alarmArray[2]="Major"
										alarmArray[3]="Minor"
										*/
										String [] alarms = { new String("0"), new String("0"), new String("0"), new String("0")};
										// getSpecificVolumeAlarms always returns exactly four
										// records in down, critical, major, minor order, so k runs
										// from 0 to 3 and matches the alarms slots. Each "0"
										// default is replaced by the count string in record[1].
										for(int k= 0; k < alarmsList.size(); k++)
										{
											Object[] record = (Object[])alarmsList.get(k);
											alarms[k]= (String)(record[1]);
										}
										if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:populated alarm info in local storage");

										// A missing localized name for the matched property aborts
										// the listing; the name is needed for slot 1.
										if(fp[m].getLocalizedName(locale) == null || fp[m].getLocalizedName(locale).equals(""))
										{
											throw(new RemoteServiceException (
												LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
												new Exception(LocalizeUtil.getLocalizedString(LOCALIZEDNAME_IS_NULL, locale))));
										}

										//populate the submission value field
										submissionValues[1] =fp[m].getLocalizedName(locale);
										if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:assigned value to submissionvalue[1]");

										// now we add each fru to the Array List besides the alarms related
										// informaiton

										if(debug)System.out.println(fp[m].getCanonicalName() + "\t" + fp[m].getLocalizedName(locale) + "\t" + fp[m].getLocalizedValue(locale));
										// This is a second pass over the same properties to pick
										// out the column values. If a canonical name occurs more
										// than once, the last value wins, and any that are missing
										// stay "".
										Property[] columnInfo = specificVolume.getProperties().toArray();
										String volume_id = "";
										String device_path = "";
										String block_size = "";
										String number_of_blocks = "";
										String volume_capacity = "";
										for(int prop = 0; prop < columnInfo.length; prop++)
										{
											if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:Property canonical name=" + columnInfo[prop].getCanonicalName());
											if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:Property localized value=" + columnInfo[prop].getLocalizedValue(locale));
											if("volume.uniqueID".toString().equals(columnInfo[prop].getCanonicalName()))	{
												volume_id = columnInfo[prop].getLocalizedValue(locale);
											} 
											else if("volume.osDeviceName".toString().equals(columnInfo[prop].getCanonicalName())) {
												device_path = columnInfo[prop].getLocalizedValue(locale);
											} 
											else if("volume.blockSize".toString().equals(columnInfo[prop].getCanonicalName())) {
												block_size = columnInfo[prop].getLocalizedValue(locale);
											}
											else if("volume.capacity".toString().equals(columnInfo[prop].getCanonicalName())) {
												volume_capacity = columnInfo[prop].getLocalizedValue(locale);
											}
											else if("volume.nbrBlocks".toString().equals(columnInfo[prop].getCanonicalName())) {
												// The block count comes back as a localized, grouped
												// number, such as "2,048", before the commas are
												// removed.
												number_of_blocks = columnInfo[prop].getLocalizedValue(locale);
												// this code strips the ","
												// separators from the number of blocks
												StringBuffer withoutColumn = new StringBuffer(number_of_blocks);
													// Removing a comma shifts the next character into
													// index size, and resetting size to 0 makes the loop
													// (after its increment) rescan from index 1. A comma
													// at index 0 is removed on the first pass only,
													// because the reset skips index 0 afterwards.
													// "1,234,567" becomes "1234567", which
													// parseLocalizedLong below can read.
													for(int size = 0; size < withoutColumn.length(); size++)
													{
														char charat =	withoutColumn.charAt(size);
														if(charat == ',')
														{
															withoutColumn.deleteCharAt(size);
															size = 0;
														}				
													}	
												System.out.println("withoutColumn=" + withoutColumn);
												number_of_blocks = withoutColumn.toString();
												
											}
												
										}
										// calculate the capacity of this volume based on the block size and the
										// the number of blocks returned from this method
										String calculatedCapacity = "";	
										// Block size times block count takes precedence over the
										// reported volume.capacity. The reported value is used
										// only when either factor is empty. Both are read as
										// localized whole numbers; a value that is not one throws,
										// and that escapes this method.
										if(block_size != null && ! "".equals(block_size) && 
											number_of_blocks != null && ! "".equals(number_of_blocks))
										{
											// Example: block_size "512" and number_of_blocks
											// "2,048" become "2048" after the comma loop, so
											// getCapacityMB receives (512, 2048). The result is
											// turned into a string with no grouping.
											long capacity = 0;
											long intValueBlockSize = parseLocalizedLong(block_size);
											long intValueNumOfBlocks = parseLocalizedLong(number_of_blocks);
											capacity =  Capacity.getCapacityMB(intValueBlockSize,
																			intValueNumOfBlocks);
											calculatedCapacity = capacity +"";
										}
										else if(volume_capacity != null && !"".equals(volume_capacity))
										{
											// The reported capacity is used exactly as localized,
											// with no parsing. If it is empty too, the capacity
											// column is left as "".
											calculatedCapacity = volume_capacity;
										}

										// Row layout: 0 is the matched property's localized value,
										// 1 the unique id, 2 the capacity, 3 to 6 the down,
										// critical, major and minor counts, 7 the device path, and
										// 8 the volume identity as a condensed string.
										components.add(new Object[] {new String( fp[m].getLocalizedValue(locale)),
																	volume_id,
																	calculatedCapacity,
																	alarms[0],
																	alarms[1],
																	alarms[2],
																	alarms[3],
																	device_path,	
																	specificVolume.getIdentity().toCondensedString()});


										// This keeps the returned list aligned by index with the
										// rows added to components just above.
										selectedSpecificVolumes.add(specificVolume);
									}
									else
									{
										throw(new RemoteServiceException (
												LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE, locale),
												new Exception(LocalizeUtil.getLocalizedString(ALARMLIST_IS_NULL, locale))));
									}

								}
								else
								{
									// Unlike the other failures here, missing component details
									// raise a plain Exception, not a RemoteServiceException.
									throw(new Exception (LocalizeUtil.getLocalizedString(ELEMENTDETAIL_IS_NULL, locale)));
									}
							}
						}
				}
				else
				{
					// A null summary is only logged, and the loop continues with the next volume.
					if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:ElementSummary is Null: just a warning");
				}
			}
		}
		else
		{
			// No logical components means an empty result, not an error.
			if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:NO FRU FOUND FOR THE GIVEN ASSETID");
		}

		if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeSummaries:END");if(debug)System.out.println("");if(debug)System.out.println("");

		// The returned summaries are the same objects the service returned, not copies.
		return selectedSpecificVolumes;
	}

    //===============================================================
    private ArrayList getSpecificVolumeAlarms(ElementDetails theSpecificVolumeDetails)
    {
		if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:BEGIN");

		ArrayList alarmList = new ArrayList();

		// Counts are turned into decimal strings with Long.toString; for example, three critical
		// alarms give {"alarms.critical", "3"}. The order of the four add calls below is what the
		// index-based copy in getSpecificVolumeSummaries depends on.
		AlarmCountSummary acs = theSpecificVolumeDetails.getAlarmCounts();
		if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeAlarms :fetched the Alarm CountSummary");

		alarmList.add(new Object[]{new String("alarms.down"), (Long.toString(acs.getDown()))});
		alarmList.add(new Object[]{new String("alarms.critical"), (Long.toString(acs.getCritical()))});
		alarmList.add(new Object[]{new String("alarms.major"), (Long.toString(acs.getMajor()))});
		alarmList.add(new Object[]{new String("alarms.minor"), (Long.toString(acs.getMinor()))});

		if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:DownAlarm:" + acs.getDown());
		if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:CriticalAlarm:" + acs.getCritical());
		if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:MajorAlarm:" + acs.getMajor());
		if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:DownMinor:" + acs.getMinor());
		if(debug)System.out.println("VolumeDataHelper:getSpecificVolumeAlarms:END");if(debug)System.out.println("");if(debug)System.out.println("");

		return alarmList;
    }


	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	  *Returns a specific asset from the list of assets given a space and asset ID to search
	  *for the same
	  */
	private Identity getSpecificAsset(AssetService assetService, Identity theScope, DeviceFlavor theFlavor, String theAssetID)
		throws Exception
	{
		// Lists the assets of the given flavor within theScope and returns the identity of the
		// first one whose condensed string equals theAssetID, or null if none does. A match also
		// writes slot 2 and, when a model-like property is found, slot 0.
		if(debug)System.out.println("VolumeDataHelper:getSpecificAsset:BEGIN");

		// Get the assets available in the given space
		ElementSummary [] allAssets = assetService.getAssets(theScope, theFlavor);

		// A null asset list throws, while an empty list just returns null because the loop never
		// runs.
		if(allAssets == null)
			{
				throw (new Exception("VolumeDataHelper:getSpecificAsset:Asset list in getSpecificAsset() is null"));
			}

		ElementSummary specificAsset = null;
		Identity id = null;
		Identity foundId = null;
		// Find the specific asset

		for(int i = 0; i < allAssets.length; i++)
		{
			specificAsset = allAssets[i];

			//Get the identity of this asset
			id = specificAsset.getIdentity();
			if(debug)System.out.println("VolumeDataHelper:getSpecificAsset:asset search:" +id.toString());
			if(debug)System.out.println("VolumeDataHelper:getSpecificAsset:asset search****:" + id.toCondensedString() + "old identity=" + id.toString());
			// The comparison is an exact string match against the condensed form, so the id must
			// be given in that form.
			if(theAssetID.equals(id.toCondensedString()))
			{
				if(debug)System.out.println("VolumeDataHelper:getSpecificAsset:Asset Found:" +id.toString());
				foundId = id;
				submissionValues[2] = id.toCondensedString();
				Property [] properties	= specificAsset.getProperties().toArray();

				if(debug)System.out.println("VolumeDataHelper:getSpecificAsset:fetched property list for the found asset");

				if(properties != null)
				{

					for(int j= 0; j< properties.length; j++)
					{
						// A property with a null or empty localized name clears slot 0 and ends
						// the scan, even if an earlier property already set a model value.
						if(properties[j].getLocalizedName(locale) == null || properties[j].getLocalizedName(locale).equals(""))
						{
							// LOCALIZED NAME CANNOT BE NULL
							if(debug)System.out.println("VolumeDataHelper:getSpecificAsset:asset property is null");
							submissionValues[0] = "";
							break;

						}

						if(debug)System.out.println("VolumeDataHelper:getSpecificAsset:property:" + properties[j].getLocalizedName(locale));
						// Search the property which has the word model in it
						if(properties[j].getLocalizedName(locale).indexOf("Model") != -1 || properties[j].getLocalizedName(locale).indexOf("model") != -1)
						{
							submissionValues[0] = properties[j].getLocalizedValue(locale);
							if(debug)System.out.println("VolumeDataHelper:getSpecificAsset:assigned value to submissionValue[[0]");

						}
					}
				}
				else
				{
					// Property of the asset is  null
					if(debug)System.out.println("VolumeDataHelper:getSpecificAsset:No properties available for matched asset");
					submissionValues[0] = "";
				}
				// The search stops at the first matching asset, so later duplicates are never
				// looked at.
				break;
			}
		}

		if(debug)System.out.println("VolumeDataHelper:getSpecificAsset:END*****");if(debug)System.out.println("");if(debug)System.out.println("");
		return foundId;

	}

	/**
	 * Builds {localized name, localized value} rows in the map's array order. A null array gives
	 * an empty list instead of an error.
	 */
	private ArrayList getVolumeDetails(PropertyMap thePm)
	   throws Exception
	{

		if(debug)System.out.println("VolumeDataHelper:getVolumeDetails:BEGIN*");
		ArrayList details = new ArrayList();

		Property [] hp = thePm.toArray();

		if(hp != null)
		{
			for(int j= 0; j< hp.length; j++)
			{
				details.add(new Object[] {hp[j].getLocalizedName(locale), hp[j].getLocalizedValue(locale)});
			}
		}
		else
		{
			if(debug)System.out.println("VolumeDataHelper:getVolumeDetails:Property array is null");
		}

		if(debug)System.out.println("VolumeDataHelper:getVolumeDetails:END");if(debug)System.out.println("");if(debug)System.out.println("");

		return details;
	}
	
    /**
     * Parses a localized whole number, ignoring space characters and locale digit grouping.
     */
    private long parseLocalizedLong(String theValue) throws java.text.ParseException {
        // Space and whitespace characters are removed first, including the no-break space that
        // some locales use to group digits. For example, "1 048 576" becomes "1048576".
        StringBuffer compact = new StringBuffer();
        for (int i = 0; i < theValue.length(); i++) {
            char c = theValue.charAt(i);
            if (!Character.isSpaceChar(c) && !Character.isWhitespace(c)) {
                compact.append(c);
            }
        }
        // A new NumberFormat is made for each call, so no formatter is shared between threads.
        // Parsing reads a number from the start of the string and ignores anything after it:
        // "512bytes" gives 512, and "1.5" in an English locale gives 1 after longValue.
        NumberFormat format = NumberFormat.getInstance(locale == null ? Locale.getDefault() : locale);
        return format.parse(compact.toString()).longValue();
    }

    /**
     * This is a helper method.  It simply reduces the handling of checked
     * exceptions that "should happen" with a NoClassDefFoundError replacement
     * for ClassNotFoundException.
     */
    static Class classForName(String className) {
        // Unlike ClassNotFoundException, NoClassDefFoundError is unchecked, so the conditional
        // expression that caches assetServiceClass can call this without a try block.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // Only the message of the original exception is kept in the error.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    
}
