package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.Localizable;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Contains helper methods to access asset service and other stuff
 */
public class FruDataHelper implements Localizable {

    //------------------------------------------------------------------------------------
    // components is an arraylist which contains all the FRU information
    public ArrayList components = new ArrayList();
    // arraylists which are used to display the details of a particular fru along with the alarm details of the fru
    public ArrayList assetDetails = new ArrayList();
    public ArrayList alarmDetails = new ArrayList();
    public ArrayList healthDetails = new ArrayList();
    public ArrayList physicalSummary = new ArrayList();
    public ArrayList logicalSummary = new ArrayList();

    /**
    * holds the debug flag
    **/
    public static boolean debug = true;

    /**
    * holds the locale
    **/
    public Locale locale;

    //------------------------------------------------------------------------------------
    public static String submissionValues[] = { "", "", "", "", "", "", "", "" };

    // headings  used for the list frus table headers
    public static final String headings[] =
    {
        "ListFrus.TableColumn0",
        "ListFrus.TableColumn1",
        ""
    };

    // heading for the detail fru table 0
    public static final String alarmHeadings[] =
    {
        "DetailFru.Table0Column0",
        "DetailFru.Table0Column1",
        ""
    };

    // heading for  fru table 1
    public static final String propertyHeadings[] =
    {
        "DetailFru.Table1Column0",
        "DetailFru.Table1Column1",
        ""
    };

    //---------------------------------------------------
    // Constants
    //---------------------------------------------------
    static final String INTERNAL_ERROR_TITLE =
        "InternalError.title";

    static final String COULD_NOT_LOCATE_ASSET_SERVICE_TITLE =
        "frudatahelper.couldnot.locate.assetservice.title";

    static final String COULD_NOT_LOCATE_ASSET_SERVICE_MSG1 =
        "frudatahelper.couldnot.locate.assetservice.message1";

    static final String COULD_NOT_LOCATE_ASSET_SERVICE_MSG2 =
        "frudatahelper.couldnot.locate.assetservice.message2";

    static final String ASSETID_IS_NULL =
        "frudatahelper.assetid.isnull";

    static final String SUBCOMPTYPE_IS_NULL =
        "frudatahelper.subcomptype.isnull";

    static final String ASSETTYPE_IS_NULL =
        "frudatahelper.assettype.isnull";

    static final String ASSET_NOT_FOUND =
        "frudatahelper.asset.notfound";

    static final String SUBCOMPID_IS_NULL =
        "frudatahelper.subcompid.isnull";

    static final String IDENTITY_RECONSTITUTE_FAILED =
        "frudatahelper.identity.failed.toreconstitute";

    static final String ASSETDETAIL_IS_NULL =
        "frudatahelper.assetdetail.isnull";

    static final String PROPERTYARRAY_IS_NULL =
        "frudatahelper.propertyarray.isnull";

    static final String CANONICALNAME_IS_NULL =
        "frudatahelper.canonicalname.isnull";

    static final String LOCALIZEDNAME_IS_NULL =
        "frudatahelper.localizedname.isnull";

    static final String sccs_id =
        "@(#)FruDataHelper.java 1.33     03/10/03 SMI";

    // cached class object of the asset service interface
    static Class assetServiceClass;

    //------------------------------------------------------------------------------------
    /**
     * Constructor to access services
     * @param theDebugFlag debug flags
     * @param theLocale The locale to use for the data.
     */
    public FruDataHelper(
        boolean theDebugFlag,
        Locale theLocale) {

        // debug is static, so this constructor changes the debug setting for every instance of the
        // class.
        debug  = theDebugFlag;
        locale = theLocale;

    }

    public FruDataHelper() {
    }

    /**
     * This method populates a list of FRU's which match TheSubComponentType
     *
     * @param theScope The scope of the specific asset ID search (ex. SAN)
     * @param theAssetType The type of fru asset (Ex. "Switch" / "Array"))
     * @param theAssetID The asset id of the component
     * @param theSubComponentType The type of sub-component (ex. host (array))
     * @return The ArrayList of Fru's
     * @Exception Exception Thrown if the methods runs into any trouble executing any of its activities
     */
    public ArrayList populateSpecificFruSummaries(
        Identity theScope,
        String theAssetType,
        String theAssetID,
        String theSubComponentType)
        throws Exception {

        ArrayList selectedFruSummaries = null;

        if (debug) {

            System.out.println("FruDataHelper:populateSpecificFruSummaries:BEGIN");

        }

        //
        // Check incoming asset-id. If it is null or blank, we cannot proceed as we do not have any means to identify
        // the asset - hence throw exception and bail out.
        //
        if ((theAssetID == null) || (theAssetID.equals(""))) {

            throw new ApplicationErrorException(
                        LocalizeUtil.getLocalizedString(
                        INTERNAL_ERROR_TITLE,
                        locale),
                    new IllegalArgumentException(
                        LocalizeUtil.getLocalizedString(
                        ASSETID_IS_NULL,
                        locale)));

        }

        //
        // Check incoming sub-component type. If it is null or blank, we do not have any indicator on which type of fru is
        // of interest to the caller of this method. Hence, throw exception and bail out.
        //
        if ((theSubComponentType == null) || (theSubComponentType.equals(""))) {

            throw new ApplicationErrorException(
                LocalizeUtil.getLocalizedString(
                    INTERNAL_ERROR_TITLE,
                    locale),
                new IllegalArgumentException(
                    LocalizeUtil.getLocalizedString(
                    SUBCOMPTYPE_IS_NULL,
                    locale)));

        }

        //
        // Check incoming scope. If it is null, only note it in the debug output; the asset type is checked
        // only when a scope is given.
        //
        if (theScope == null) {

            if (debug) {

                System.out.println(
                    "FruDataHelper:populateSpecificFruSummaries:theScope is null");

            }

        } else {
            //
            // Check incoming asset-type. If it is null or blank, we do not have any indicator on which type of asset is
            // of interest to the caller of this method. Hence, throw exception and bail out.
            //
            if ((theAssetType == null) || (theAssetType.equals(""))) {

                throw new ApplicationErrorException(
                    LocalizeUtil.getLocalizedString(
                        INTERNAL_ERROR_TITLE,
                        locale),
                    new IllegalArgumentException(
                        LocalizeUtil.getLocalizedString(
                        ASSETTYPE_IS_NULL,
                        locale)));

            }

        }

        // submissionValues is a static array and is shared by every instance of this class. Each
        // call overwrites slots 0, 1, 3 and 4, so values left over from an earlier call or another
        // user can remain in the other slots.
        submissionValues[3] = theAssetType;

        if (debug) {

            System.out.println(
                "FruDataHelper:populateSpecificFruSummaries:Populated submissionValue[3]");

        }

        //
        // Clear components - start off with an empty arrayList
        //
        components.clear();

        if (debug) {

            System.out.println(
                "FruDataHelper:populateSpecificFruSummaries:cleared components");

        }

        AssetService assetService = getAssetService();

        //
        // If asset service cannot be found, we cannot proceed any further. Hence, throw an exception
        // indicating that asset service could not be located.
        //
        if (assetService == null) {

            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(
                    COULD_NOT_LOCATE_ASSET_SERVICE_TITLE,
                    locale),
                new Exception(
                    LocalizeUtil.getLocalizedString(
                    COULD_NOT_LOCATE_ASSET_SERVICE_MSG1,
                    locale)));

        }

        //
        // Get the asset-matching given id
        //
        Identity specificAssetId = Identity.reconstitute(theAssetID);

        //
        // If specificAssetId is null, we cannot proceed further. Hence, throw an exception indicating that asset could not be located
        //
        if (specificAssetId == null) {

            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(
                    INTERNAL_ERROR_TITLE,
                    locale),
                new Exception(
                    LocalizeUtil.getLocalizedString(
                        ASSET_NOT_FOUND,
                        locale)));

        }

        if (debug) {

            System.out.println(
                "FruDataHelper:populateSpecificFruSummaries:going to call getSpecificFruSummaries()");

        }

        //
        // Invoke the real method which gets the data
        //
        selectedFruSummaries = getSpecificFruSummaries(
                                            assetService,
                                            specificAssetId,
                                            theSubComponentType);

        if (debug) {

            System.out.println(
                "FruDataHelper:populateSpecificFruSummaries:completed getSpecificFruSummaries");

        }

        if (debug) {

            System.out.println(
                "FruDataHelper:populateSpecificFruSummaries:END");
            System.out.println("");
            System.out.println("");

        }

        return selectedFruSummaries;

    }

    /**
     * This method populates a list of FRU details information
     *
     * @param theSubComponentID The fru to get assembled with the details
     * @exception Exception Thrown if any organic problem arises.
     */
    public void populateSpecificFruDetails(
        String theSubComponentID)
        throws Exception {

        //
        // Check incoming sub-componentid. If it is null or blank, we do not have any indicator on which fru is
        // of interest to the caller of this method. Hence, throw exception and bail out.
        //

        if (debug) {

            System.out.println(
                "FruDataHelper:populateSpecificFruDetails:BEGIN");

        }

        if (theSubComponentID == null || (theSubComponentID.equals(""))) {

            throw new ApplicationErrorException(
                LocalizeUtil.getLocalizedString(
                    INTERNAL_ERROR_TITLE,
                    locale),
                new IllegalArgumentException(
                    LocalizeUtil.getLocalizedString(
                        SUBCOMPID_IS_NULL,
                        locale)));

        }

        // All five detail lists are cleared here, so a FRU without details shows empty lists
        // rather than the previous FRU's data.
        logicalSummary.clear();
        physicalSummary.clear();
        healthDetails.clear();
        assetDetails.clear();  // start off with a clean slate
        alarmDetails.clear();

        if (debug) {

            System.out.println(
                "FruDataHelper:populateSpecificFruDetails:cleared health, asset and alarm array lists");

        }

        //
        // Find asset service...
        //
        AssetService assetService = getAssetService();

        //
        // If asset service cannot be found, we cannot proceed further. Hence, throw an exception indicating
        // that asset service could not be located.
        //
        if (assetService == null) {

            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(
                    COULD_NOT_LOCATE_ASSET_SERVICE_TITLE,
                locale),
                new Exception(
                    LocalizeUtil.getLocalizedString(
                    COULD_NOT_LOCATE_ASSET_SERVICE_MSG2,
                    locale)));

        }

        //
        // get the Fru identifier
        //
        Identity id = Identity.reconstitute(theSubComponentID);
        //
        // if the fru is not found then throw an exception - by design you should not get this when you have a valid FRU fetched
        //
        if (id == null) {

            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(
                    INTERNAL_ERROR_TITLE,
                    locale),
                new Exception(
                    LocalizeUtil.getLocalizedString(
                    IDENTITY_RECONSTITUTE_FAILED,
                    locale)));

        }

        //
        // since you have the id fetch the information for the fru in a ElementDetails holder
        //
        ElementDetails fruDetails = assetService.getComponentDetails(id);

        //
        // Find if Macther found any fru and populate the detailed component information
        //
        if (fruDetails != null) {

            //
            // get the alarm information of the FRU
            //
            alarmDetails = getSpecificFruAlarms(fruDetails);

            //
            // health information
            //
            PropertyMap healthP = fruDetails.getHealthProperties();

            if (healthP != null) {

                healthDetails = getFruDetails(healthP); // let the 'helper' method decipher the health details

            } else {

                if (debug) {

                    System.out.println(
                        "FruDataHelper:populateSpecificFruDetails:" +
                        "NO HEALTH DETAILS FOUND FOR THE MATCHED FRU");

                }

            }

            //
            // asset information
            //
            PropertyMap assetP = fruDetails.getAssetProperties();

            if (assetP != null) {

                assetDetails = getFruDetails(assetP); // let the 'helper' method decipher the asset details

            } else {

                if (debug) {

                    System.out.println(
                    "FruDataHelper:populateSpecificFruDetails:" +
                    "NO ASSET DETAILS FOUND FOR THE MATCHED FRU");

                }

            }

            ElementSummary[] logicalElements = fruDetails.getLogicalComponents();
            ElementSummary[] physicalElements = fruDetails.getPhysicalComponents();

            // Both component arrays go straight into doSummary, which fails on a null array. The
            // details must therefore supply non-null arrays, even empty ones.
            logicalSummary = doSummary( logicalElements );
            physicalSummary = doSummary( physicalElements );

            if (debug) {
                System.out.println("logical summary");
                for (int k = 0; k < logicalSummary.size(); k++) {
                    // The casts rely on doSummary storing String[] rows.
                    String sa[] = (String[])logicalSummary.get(k);
                    String ss = "";
                    for (int j = 0; j < sa.length; j++)
                        ss = ss + " " + sa[j];
                    System.out.println(ss);
                }

                System.out.println("physical summary");
                for (int k = 0; k < physicalSummary.size(); k++) {
                    String sa[] = (String[])physicalSummary.get(k);
                    String ss = "";
                    for (int j = 0; j < sa.length; j++)
                        ss = ss + " " + sa[j];
                    System.out.println(ss);
                }
            }

        } else {

            if (debug) {

                System.out.println(
                    "FruDataHelper:populateSpecificFruDetails:" +
                    "NO DETAILS FOUND FOR THE MATCHED FRU");

            }
        }

        if (debug) {

            System.out.println(
                "FruDataHelper:populateSpecificFruDetails:END");
            System.out.println("");
            System.out.println("");

        }
    }

    /**
     * Gets the AssetService Reference
     *
     * @exception Exception Thrown if any organic problem arises.
     * @return AssetService Reference
     */
    public AssetService getAssetService()
      throws Exception {

        AssetService assetService = null;

        //
        // Find asset service...
        //

        try {
            // Caches the Class object in a static field on first use. An unsynchronized race
            // between threads can only load the same class twice, which is harmless. Any failure
            // in the lookup, including a NoClassDefFoundError from classForName, is wrapped as a
            // RemoteServiceException. Note that an Error is not caught by catch (Exception).
            assetService = (AssetService)
                ServiceLocator.getService(
                    assetServiceClass == null ? (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService")) :
                    assetServiceClass);
        } catch (Exception e) {
             throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(
                COULD_NOT_LOCATE_ASSET_SERVICE_TITLE,
                locale), e);
        }

        return assetService;

    }

    /**
     * This method populates a list of FRU's which matches the subComponentType enumeration
     *
     * @param assetService Reference to AssetService Object
     * @param theSpecificAssetId The asset id of the component
     * @param theSubComponentType The type of sub-component (ex. host (array))
     * @return The ArrayList of matched FRUs
     * @Exception Exception Thrown if the methods runs into any trouble executing any of its activities
     */

    private ArrayList getSpecificFruSummaries(
        AssetService assetService,
        Identity theSpecificAssetId,
        String theSubComponentType)
        throws Exception {

        if (debug) {

            System.out.println(
                "FruDataHelper:getSpecificFruSummaries:BEGIN");

        }
        //---------------------------------------------------------
        // selectedSpecificFrus is the Arraylist containing all the FRU summaries from fru's which satisfied the given condition
        //---------------------------------------------------------
        ArrayList selectedSpecificFrus = new ArrayList();

        //
        // Given the asset id get the details of the asset
        //
        long first = System.currentTimeMillis();
        AssetDetails specificAssetDetails  =
            assetService.getAssetDetails(theSpecificAssetId);
        long last = System.currentTimeMillis();
        if (debug) {
            System.out.println(
                "FruDataHelper:getSpecificFruSummaries:" +
                        "Time taken for fetching asset details=" + ( last - first ) );

        }

        try {

            // If the condensed form of the id cannot be produced, slot 0 is set blank instead of
            // failing the whole listing.
            submissionValues[0] = theSpecificAssetId.toCondensedString();

        } catch (Exception e) {

            submissionValues[0] = "";

        }

        if (specificAssetDetails == null) {

            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(
                    INTERNAL_ERROR_TITLE,
                    locale),
                new Exception(
                    LocalizeUtil.getLocalizedString(
                        ASSETDETAIL_IS_NULL,
                        locale))
                      );

        }

        if (debug) {

            System.out.println(
                "FruDataHelper:getSpecificFruSummaries:fetching the physical fru's");

        }

        //
        // Get the Phyiscal FRU's under the asset and display in table
        //
        ElementSummary allPhysicalFrus[] =
            specificAssetDetails.getPhysicalComponents();

        //
        // Get the Logical Fru's under the asset and display in table
        //
        ElementSummary allLogicalFrus[] =
            specificAssetDetails.getLogicalComponents();

        // Merges the two lists. When only one list is null, the other is used as is. When both are
        // present, they are copied into one array with the physical entries first and the logical
        // entries after them. When both are null, the result is null, which the loop below treats
        // as "no FRUs". If each list is present with 3 and 2 entries, allFrus has 5 slots: indexes
        // 0 to 2 hold the physical entries and 3 to 4 hold the logical ones.
        ElementSummary allFrus[] = new ElementSummary[0];

        if( allPhysicalFrus == null) {
            allFrus = allLogicalFrus;
            if (debug) {
                System.out.println("FruDataHelper:getSpecificFruSummaries:allfru = logical");
            }
        }

        if( allLogicalFrus == null ) {
            allFrus =  allPhysicalFrus;
            if (debug) {
                System.out.println("FruDataHelper:getSpecificFruSummaries:allfru = physical");
            }
        }

        if ( allPhysicalFrus != null && allLogicalFrus != null ) {

            if (debug) {
                System.out.println("FruDataHelper:getSpecificFruSummaries:size of allPhysicalFrus=" + allPhysicalFrus.length );
            }

            if (debug) {
                System.out.println("FruDataHelper:getSpecificFruSummaries:size of allLogicalFrus=" + allLogicalFrus.length );
            }

            allFrus = new ElementSummary[allPhysicalFrus.length + allLogicalFrus.length];
            if (debug) {
                System.out.println("FruDataHelper:getSpecificFruSummaries:allfru = logical + physical");
            }

            int a = 0, b = 0;
            while( a < allPhysicalFrus.length ) {
                allFrus[a] = allPhysicalFrus[a];
                a++;
            }

            while( b < allLogicalFrus.length ) {
                // At this point a equals allPhysicalFrus.length, so the logical entries start
                // directly after the last physical entry.
                allFrus[a + b] = allLogicalFrus[b];
                b++;
            }
            if (debug) {
                System.out.println("FruDataHelper:getSpecificFruSummaries:size of allFrus=" + allFrus.length );
            }

        } else if ( allPhysicalFrus == null && allLogicalFrus == null ) {
            allFrus = null;
            if (debug) {
                System.out.println("FruDataHelper:getSpecificFruSummaries:allfru = null");
            }
        }

        if (debug) {
            System.out.println("FruDataHelper:getSpecificFruSummaries:merged logical and physical frus");
        }

        //
        // Navigate thru the list of FRU's and "pack" them into the components Array List
        //
        if (allFrus != null) {

        //
        // We have a list of FRU's - navigate through them looking for ones that satisfy the conditions
        //
            for (int j = 0; j < allFrus.length; j++) {

                ElementSummary specificFru = allFrus[j];

                //
                // If we find a FRU that is not null, obtain its property map
                //
                if (specificFru != null) {

                    PropertyMap pm = specificFru.getProperties();
                    //
                    // Now. convert the property map into a property array to make mingling easy
                    //
                    Property fp[] = null;
                    fp = pm.toArray();

                    //------------------------------------------------------
                    // No match on the subcomponent type yet
                    //------------------------------------------------------
                    boolean gotKnownSubcomponentTypeMatch = false;

                    //------------------------------------------------------
                    // By default every property of the fru is examined
                    //------------------------------------------------------
                    int loopLength = (fp != null) ? fp.length : 0;

                    //------------------------------------------------------
                    // The flavor name of the fru's element type
                    //------------------------------------------------------
                    String swt = specificFru.getElementType().getFlavor().getName();

                    //------------------------------------------------------
                    // Lets see if the known subcomponent type is what we see in the Fru
                    //------------------------------------------------------
                    if (theSubComponentType.equals(swt)) {

                        //------------------------------------------------------
                        // If the subcomponent type matches then we set this boolean
                        //------------------------------------------------------
                        gotKnownSubcomponentTypeMatch  = true;

                        //------------------------------------------------------
                        // Lets quicken the loop
                        //------------------------------------------------------
                        loopLength = 1;

                    }

                    if (fp != null) {

                        //
                        // Look for canonical name in the array..
                        //
                        for (int m = 0; m < loopLength; m++) {

                            // A blank canonical name on any property that is examined aborts the
                            // whole listing. Such a property is not skipped.
                            if ((fp[m].getCanonicalName() == null) || (fp[m].getCanonicalName().equals(""))) {

                                throw new RemoteServiceException(
                                    LocalizeUtil.getLocalizedString(
                                    INTERNAL_ERROR_TITLE,
                                    locale),
                                new Exception(
                                    LocalizeUtil.getLocalizedString(
                                    CANONICALNAME_IS_NULL,
                                    locale)));

                            //--------------------------------------
                            // The canonicalname matches the subcomponent key given to this method
                            //--------------------------------------

                            } else if (gotKnownSubcomponentTypeMatch ||
                                theSubComponentType.equals(fp[m].getCanonicalName())) {
                                if (debug) {
                                    System.out.println(
                                    "FruDataHelper:getSpecificFruSummaries:Given canonical name=" +
                                            theSubComponentType);
                                }

                                if (debug) {
                                    System.out.println(
                                        "FruDataHelper:getSpecificFruSummaries:Matched canonical name=" +
                                                fp[m].getCanonicalName());
                                }

                                //--------------------------------------
                                // Save the canonicalName in the local submission data store
                                //--------------------------------------
                                submissionValues[4] = fp[m].getCanonicalName();
                                if (debug) {
                                    System.out.println("FruDataHelper:getSpecificFruSummaries:assigned value to submission value[4]");
                                }


                                //--------------------------------------------------
                                // Alarm information
                                //--------------------------------------------------
                                AlarmCountSummary ac = specificFru.getAlarmCounts();
                                // The "?" placeholders are replaced by the counts below when ac is
                                // present. A FRU with no alarm summary keeps the placeholders, like
                                // doSummary, which tolerates a null summary.
                                String alarms[] = {
                                                   new String("?"),
                                                   new String("?"),
                                                   new String("?"),
                                                   new String("?")
                                                  };

                                if (ac != null) {
                                    alarms[0] = Long.toString(ac.getDown());
                                    alarms[1] = Long.toString(ac.getCritical());
                                    alarms[2] = Long.toString(ac.getMajor());
                                    alarms[3] = Long.toString(ac.getMinor());
                                }

                                if (debug) {
                                    System.out.println("FruDataHelper:getSpecificFruSummaries:populated alarm info in local storage");
                                }

                                //--------------------------------------
                                // Save the localizename in the local storage
                                //--------------------------------------
                                if ((fp[m].getLocalizedName(locale)  == null) || (fp[m].getLocalizedName(locale).equals(""))) {

                                    throw new RemoteServiceException(
                                        LocalizeUtil.getLocalizedString(
                                        INTERNAL_ERROR_TITLE,
                                        locale),
                                    new Exception(
                                        LocalizeUtil.getLocalizedString(
                                        LOCALIZEDNAME_IS_NULL,
                                        locale)));

                                }

                                submissionValues[1] = fp[m].getLocalizedName(locale);
                                if (debug) {
                                    System.out.println("FruDataHelper:getSpecificFruSummaries:assigned value to submissionvalue[1]");
                                }

                                //
                                // Make a tuple with name and value
                                //
                                if (debug) {
                                    System.out.println(
                                        fp[m].getCanonicalName() +
                                        "\t" +
                                        fp[m].getLocalizedName(locale) +
                                        "\t" +
                                        fp[m].getLocalizedValue(locale));
                                }

                                // The row layout is the localized value, then the down, critical,
                                // major and minor counts, then the condensed identity of the FRU.
                                // Table code reads these by position, so the order must be kept.
                                Object tupleElem[] = {
                                                     new String(fp[m].getLocalizedValue(locale)),
                                                     alarms[0],
                                                     alarms[1],
                                                     alarms[2],
                                                     alarms[3],
                                                     specificFru.getIdentity().toCondensedString(),
                                                     };
                                components.add(tupleElem);

                                //---------------------------------------------------------
                                // Add matched fru to selectedFrus
                                //---------------------------------------------------------
                                selectedSpecificFrus.add(specificFru);

                                // Only the first matching property produces a row, so each FRU
                                // appears at most once in components and in the returned list.
                                break;

                            }

                        }

                    } else {

                        throw new RemoteServiceException(
                            LocalizeUtil.getLocalizedString(
                                INTERNAL_ERROR_TITLE,
                                locale),
                            new Exception(
                                LocalizeUtil.getLocalizedString(
                                PROPERTYARRAY_IS_NULL,
                                locale)));

                    }

                } else {

                    if (debug) {

                        System.out.println(
                            "FruDataHelper:getSpecificFruSummaries:ElementSummary is Null: just a warning");

                    }

                }

            }

        } else {

            if (debug) {

                System.out.println(
                "FruDataHelper:getSpecificFruSummaries:NO FRU FOUND FOR THE GIVEN ASSETID");

            }

        }

        if (debug) {

            System.out.println("FruDataHelper:getSpecificFruSummaries:END");
            System.out.println("");
            System.out.println("");

        }

        return selectedSpecificFrus;

    }

    /**
     * Prepares a Arraylist of alarm counts for a particular fru
     * @param theSpecificFruDetails contains all the fru details
     * @return ArrayList The alarmCounts Summary
     */

     private ArrayList getSpecificFruAlarms(
         ElementDetails theSpecificFruDetails) {

         if (debug) {

             System.out.println("FruDataHelper:getSpecificFruAlarms:BEGIN");

         }

         ArrayList alarmList = new ArrayList();
         AlarmCountSummary acs = theSpecificFruDetails.getAlarmCounts();

         if (debug) {

             System.out.println(
                 "FruDataHelper:getSpecificFruAlarms:fetched the Alarm CountSummary");

         }

         // Each row pairs a resource key with the count as a string. acs is not checked, so
         // details without alarm counts throw NullPointerException here.
         alarmList.add(new Object[]{"alarms.down", Long.toString(acs.getDown())});
         alarmList.add(new Object[]{"alarms.critical", Long.toString(acs.getCritical())});
         alarmList.add(new Object[]{"alarms.major", Long.toString(acs.getMajor())});
         alarmList.add(new Object[]{"alarms.minor", Long.toString(acs.getMinor())});

         if (debug) {

             System.out.println("FruDataHelper:getSpecificFruAlarms:DownAlarm:" + acs.getDown());
         }
         if (debug) {

             System.out.println("FruDataHelper:getSpecificFruAlarms:CriticalAlarm:" + acs.getCritical());

         }
         if (debug) {

             System.out.println("FruDataHelper:getSpecificFruAlarms:MajorAlarm:" + acs.getMajor());

         }
         if (debug) {

             System.out.println("FruDataHelper:getSpecificFruAlarms:DownMinor:" + acs.getMinor());

         }

         if (debug) {

             System.out.println("FruDataHelper:getSpecificFruAlarms:END");
             System.out.println("");
             System.out.println("");

         }

         return alarmList;

     }

     /**
      * Search for the given asset-id / flavor combination to get the asset identity we want for querying components
      * @param assetService Reference to AssetService Object
      * @param theScope The scope of the specific asset ID search (ex. SAN)
      * @param theFlavor The type of fru asset (Ex. "Switch" / "Array"))
      * @param theAssetID The asset id of the component
      * @return Identity The id of the asset found.
      * @Exception Exception Thrown if the methods runs into any trouble executing any of its activities
      */
      private Identity getSpecificAsset(
         AssetService assetService,
         Identity theScope,
         DeviceFlavor theFlavor,
         String theAssetID)
         throws Exception {

         if (debug) {

             System.out.println("FruDataHelper:getSpecificAsset:BEGIN");

         }

         // Slot 0 starts as the given id. It is then replaced by the value of the last property
         // whose localized name contains "Model" or "model". It is cleared if a blank name is met
         // first or if the property array is null. If no asset matches, it stays as the given id.
         submissionValues[0] = theAssetID;

         //
         // Get the list of all assets that match the given theFlavor
         //
         ElementSummary allAssets[] = assetService.getAssets(theScope, theFlavor);

         if (allAssets == null) {

             throw new RemoteServiceException(
                 LocalizeUtil.getLocalizedString(
                     INTERNAL_ERROR_TITLE,
                     locale),
                 new Exception(LocalizeUtil.getLocalizedString(
                     ASSET_NOT_FOUND,
                     locale)));

         }

         //
         // Determine if assetId matches any in the given list...
         //
         ElementSummary specificAsset = null;
         Identity id = null;
         Identity foundId = null;

         for (int i = 0; i < allAssets.length; i++) {

             specificAsset = allAssets[i];

             id = specificAsset.getIdentity();

             if (debug) {

                 System.out.println(
                     "FruDataHelper:getSpecificAsset:" +
                         "given id:" + theAssetID);

                 System.out.println("-----------------");

             }

             //
             // If we have a match for the id given, then load the base details for the asset matched.
             //
             if (theAssetID.equals(id.toCondensedString())) {

                 foundId = id;

                 submissionValues[2] = id.toCondensedString();

                 PropertyMap pm = specificAsset.getProperties();

                 Property properties[] = null;

                 properties = pm.toArray();

                 if (properties != null) {

                     for (int j = 0; j < properties.length; j++) {

                     //
                     // The value for the localizedname is used to identify the model.
                     // A blank localized name ends the search.
                     //
                     if ((properties[j].getLocalizedName(locale) == null) ||
                         (properties[j].getLocalizedName(locale).equals(""))) {

                         submissionValues[0] = "";

                         break;

                     } else if ((properties[j].getLocalizedName(locale)).indexOf("Model") != -1 ||
                         (properties[j].getLocalizedName(locale)).indexOf("model") != -1)  {

                         //
                         // store in client data for further usage
                         //
                         submissionValues[0] = properties[j].getLocalizedValue(locale);

                     }

                 } //end loop..

                 } else {

                     submissionValues[0] = "";

                 }

             }

             //
             // If foundId is non null, then break out of the loop. Else, continue loop
             //
             if (foundId != null) {

                 break;

             }

         }

         if (debug) {

             System.out.println("FruDataHelper:getSpecificAsset:END");
             System.out.println("");
             System.out.println("");

         }

         return foundId;

     }

     /**
      * Given a property map - extract data out of it and aggregates it into an ArrayList for datatable population
      * @param thePm input parameter containing the property map
      * @return ArrayList theDetails with Health details
      * @exception Exception throws exception.
      */

     private ArrayList getFruDetails(
         PropertyMap thePm)
         throws Exception {

         Property hp[] = null;

         if (debug) {

             System.out.println("FruDataHelper:getFruDetails:BEGIN*");

         }

         ArrayList details = new ArrayList();

         //
         // Convert to array
         //
         hp = thePm.toArray();

         if (hp != null) {

             for (int j = 0; j < hp.length; j++)
             {

                 // Each row is a pair of localized name and localized value, in the order the
                 // property map gives them. Null names or values are passed through unchanged.
                 details.add(
                     new Object[]
                     {
                         hp[j].getLocalizedName(locale),
                         hp[j].getLocalizedValue(locale)
                     });

             }

         } else {

             if (debug) {

                 System.out.println("FruDataHelper:getFruDetails:Property array is null");

             }

         }

         if (debug) {

             System.out.println("FruDataHelper:getFruDetails:END");
             System.out.println("");
             System.out.println("");

         }

         //
         // Return the simplified collection available for populating the data table
         //
         return details;

     }


    /**
       * This methods returns the FruSummaries
       * @param assetService Instance Handle for the AssetService
       * @param theSpecificAssetId - the specific assetId whose FRU's are being sought
       * @param theAssetType - Got to know if it was Host/Array/Switch
      * @exception Exception thrown if anything goes wrong with the calls
      * @return ElementSummary The innermost  FRU list
      */
      public ElementSummary[] getFruSummaryForCLI(
          AssetService assetService,
          String theSpecificAssetId,
          String theAssetType)
          throws Exception
      {

          ElementSummary allFrus[] = null;
          if (debug) {
              System.out.println("FruDataHelper:getFruSummaryForCLI:BEGIN*");
          }

          //
          // Given array ID and Scope get the specific Asset instance
          //
          Identity specificAssetId = null;
          // The search always runs in a SAN scope with an empty name.
          Identity scope = new Identity("", IdentityType.SAN);

          // "array" and "switch" are matched as literal lowercase strings, while host is matched
          // against DeviceFlavor.HOST.toString(). Any other type leaves specificAssetId null and
          // ends in the ASSET_NOT_FOUND exception. A null type throws NullPointerException at this
          // line.
          if (theAssetType.equals("array")) {

              specificAssetId  = getSpecificAsset(
                      assetService,
                      scope,
                      DeviceFlavor.ARRAY,
                      theSpecificAssetId);

          } else if (theAssetType.equals("switch")) {

              specificAssetId  = getSpecificAsset(
                      assetService,
                      scope,
                      DeviceFlavor.SWITCH,
                      theSpecificAssetId);

          } else if (DeviceFlavor.HOST.toString().equals(theAssetType)) {

              specificAssetId  = getSpecificAsset(
                      assetService,
                      scope,
                      DeviceFlavor.HOST,
                      theSpecificAssetId);

          }

          if (specificAssetId == null) {
              // The CLI paths throw the raw resource key as the message, without localizing it.
              throw new Exception(
                     ASSET_NOT_FOUND);

          }

          //
          // Get the details of the asset
          //
          AssetDetails specificAssetDetails  =
              assetService.getAssetDetails(specificAssetId);

          if (specificAssetDetails == null) {

              throw new Exception(ASSETDETAIL_IS_NULL);

          }

          if (debug) {
              System.out.println("FruDataHelper:getFruSummaryForCLI:merging the logical and physical fru's");
          }
          //
          // Get the Phyiscal FRU's under the asset and display in table
          //
          ElementSummary allPhysicalFrus[] = specificAssetDetails.getPhysicalComponents();

          //
          // Get the Logical Fru's under the asset and display in table
          //
          ElementSummary allLogicalFrus[] = specificAssetDetails.getLogicalComponents();

          // The merge here follows the same rules as in getSpecificFruSummaries. The result is
          // null only when both lists are null.
          allFrus = new ElementSummary[0];

          if( allPhysicalFrus == null) {
              allFrus = allLogicalFrus;
              if (debug) {
                  System.out.println("FruDataHelper:getFruSummaryForCLI:allfru = logical");
              }
          }

          if( allLogicalFrus == null ) {
              allFrus =  allPhysicalFrus;
              if (debug) {
                  System.out.println("FruDataHelper:getFruSummaryForCLI:allfru = physical");
              }
          }

          if ( allPhysicalFrus != null && allLogicalFrus != null ) {

              if (debug) {
                  System.out.println("FruDataHelper:getFruSummaryForCLI:size of allPhysicalFrus=" + allPhysicalFrus.length );
              }

              if (debug) {
                  System.out.println("FruDataHelper:getFruSummaryForCLI:size of allLogicalFrus=" + allLogicalFrus.length );
              }

              allFrus = new ElementSummary[allPhysicalFrus.length + allLogicalFrus.length];
              if (debug) {
                  System.out.println("FruDataHelper:getFruSummaryForCLI:allfru = logical + physical");
              }

              int a = 0, b = 0;
              while( a < allPhysicalFrus.length ) {
                  allFrus[a] = allPhysicalFrus[a];
                  a++;
              }

              while( b < allLogicalFrus.length ) {
                  allFrus[a + b] = allLogicalFrus[b];
                  b++;
              }
              if (debug) {
                  System.out.println("FruDataHelper:getFruSummaryForCLI:size of allFrus=" + allFrus.length );
              }

          } else if ( allPhysicalFrus == null && allLogicalFrus == null ) {
              allFrus = null;
              if (debug) {
                  System.out.println("FruDataHelper:getFruSummaryForCLI:allfru = null");
              }
          }

          if (debug) {
              System.out.println("FruDataHelper:getFruSummaryForCLI:merged logical and physical frus");
          }

          if (debug) {

              System.out.println("FruDataHelper:getFruSummaryForCLI:END***");

              System.out.println("");
              System.out.println("");

           }

          //
          // The result will be passed as the ElementSummary isntance.
          // Then the caller after finding this list shall invoke the methods to get the
          // elementdetails instance.
          //
          return allFrus;
      }

    /**
       * This methods returns the FruSummaries
       * @param assetService Instance Handle for the AssetService
       * @param theSpecificAssetId - the specific assetId whose FRU's are being sought
       * @param theAssetType - Got to know if it was Host/Array/Switch
      * @exception Exception thrown if anything goes wrong with the calls
      * @return PropertyMap The Details And The Health of the FRU
      */
      public PropertyMap[] getFruDetailsForCLI(
          AssetService assetService,
          String theSpecificAssetId,
          String theAssetType,
          String theFruId)
          throws Exception {

          //
          //
          // Arrays have the Details[AssetProperties] and the Health[Health Details]
          // values assembled here and passed onto the CLI...two property haps
          //
          PropertyMap pm[] = new PropertyMap[2];

          //
          // get the Fru identifier
          //
          Identity id = Identity.reconstitute(theFruId);

          if (id == null) {

              throw new RemoteServiceException(
                  LocalizeUtil.getLocalizedString(
                      INTERNAL_ERROR_TITLE,
                      locale),
                  new Exception(
                      LocalizeUtil.getLocalizedString(
                      IDENTITY_RECONSTITUTE_FAILED,
                      locale)));

          }

          //
          // since you have the id fetch the information for the fru in a ElementDetails holder
          //
          ElementDetails fruDetails = assetService.getComponentDetails(id);

          //
          // Find if Macther found any fru and populate the detailed component information
          //
          if (fruDetails != null) {
              //
              // health information
              //
              PropertyMap healthP = fruDetails.getHealthProperties();

              //
              // asset information
              //
              PropertyMap assetP = fruDetails.getAssetProperties();

              pm[0] = healthP;
              pm[1] = assetP;

          } else {

              if (debug) {

                  System.out.println(
                          "FruDataHelper:getFruDetailsForCLI:" +
                          "NO DETAILS FOUND FOR THE MATCHED FRU");

              }

          }


          if (debug) {

              System.out.println("FruDataHelper:getFruDetailsForCLI:END*");
              System.out.println("");
              System.out.println("");

          }

          return pm;
      }

      /**
       * Loads the class of the given name
       *
       */
      static Class classForName(
          String className) {

          try {

              return Class.forName(className);

          } catch (ClassNotFoundException e) {

              // Turns the checked ClassNotFoundException into an Error, so callers do not have to
              // declare it.
              throw new NoClassDefFoundError(e.getMessage());

          }

      }

    /**
     * method to do type based summary from array of ElementSummary
     */

     private ArrayList doSummary( ElementSummary[] ess ) {

        // Groups elements by the canonical name of their principal property. Elements with no
        // principal property all fall under the key "unknown". For example, three elements with
        // keys "disk", "disk" and "fan" give two rows: disk with a count of 2 and fan with a count
        // of 1. The alarm counts of each group are summed. An array argument of null throws
        // NullPointerException, and the callers here pass the component arrays through without
        // checking them.
        HashMap map = new HashMap();

        for (int i = 0; i < ess.length; i++) {
            Property pp = ess[i].getPrincipalProperty();

            String key = "unknown";
            String localizedType = "unknown";

            if (pp != null) {
                key = pp.getCanonicalName();
                localizedType = pp.getLocalizedName(locale);
            }

            MapObj obj = (MapObj)map.get(key);

            if (obj == null) {
                MapObj newObj = new MapObj();
                newObj.typeKey = key;
                newObj.localizedType = localizedType;
                newObj.addAlarmCountSummary( ess[i].getAlarmCounts() );
                newObj.num = 1;
                map.put(key, newObj);
            }
            else {
                obj.num++;
                obj.addAlarmCountSummary( ess[i].getAlarmCounts() );
            }

        }

        // map is ready
        // transfer data to ArrayList and return
        ArrayList ret = new ArrayList();
        // Rows come out in HashMap iteration order. That order is not the order of the input
        // array, so callers must not rely on any particular row order.
        Collection objs = map.values();
        Iterator iter = objs.iterator();
        while (iter.hasNext()) {
            MapObj obj = (MapObj)iter.next();
            // Each row has seven fields in this order: type key, localized type, element count,
            // and then the down, critical, major and minor alarm totals.
            String oneline[] = new String[7];
            oneline[0] = obj.typeKey;
            oneline[1] = obj.localizedType;
            oneline[2] = "" + obj.num;
            oneline[3] = "" + obj.down;
            oneline[4] = "" + obj.critical;
            oneline[5] = "" + obj.major;
            oneline[6] = "" + obj.minor;
            ret.add(oneline);
        }

        return ret;
    }

    /**
     * Accumulator for a single summary row. The alarm fields are longs because they add up long
     * counts from many elements.
     */
    private class MapObj {

        String typeKey;
        String localizedType;
        int    num = 0;
        long   down;
        long   critical = 0;
        long   major = 0;
        long   minor = 0;

        /**
         * A null summary is skipped, so an element without alarm counts still adds to num but
         * leaves the alarm totals unchanged.
         */
        public void addAlarmCountSummary( AlarmCountSummary as ) {
            if (as != null) {
                down     += as.getDown();
                critical += as.getCritical();
                major    += as.getMajor();
                minor    += as.getMinor();
            }
        }

    }

}
