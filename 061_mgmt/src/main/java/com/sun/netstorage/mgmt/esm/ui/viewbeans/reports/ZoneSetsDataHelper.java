/*
 * Backs the zone-set report pages by reading zone-set summaries and details from the zoning
 * service and writing create, edit, activate and delete requests back to it. The populate methods
 * clear and refill the public lists, which callers then read as rows of Object arrays. Fabric
 * display names are turned into identities through the topology service, while context-scope
 * strings are rebuilt directly with Identity.reconstitute. Each service is found through
 * ServiceLocator using Class objects that are looked up once and cached in static fields. Failures
 * are raised as application or remote-service exceptions keyed by the message constants.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneSetDetails;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneSetSummary;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningService;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

public class ZoneSetsDataHelper {
    /**
     * Rows of {zone-set name, activation status, null, condensed scope string}, refilled by
     * populateSpecificZoneSetsSummaries.
     */
    public ArrayList ZoneSetSummaryList = new ArrayList();
    /**
     * One-element rows holding a zone name, refilled by populateSpecificZoneSetDetails.
     */
    public ArrayList zoneSetMembers = new ArrayList();
    /**
     * Four-element rows of {label, value, "", activation status}, refilled together with
     * zoneSetMembers.
     */
    public ArrayList zoneSetProperties = new ArrayList();

    /**
     * Used only to localize error messages.
     */
    private Locale locale;
    /**
     * Field initializers run before the constructor body, so a zoning service that cannot be
     * located makes construction itself throw RemoteServiceException.
     */
    private ZoningService ZoningService = getZoningService();

    /**
     * Resource keys for column headings; headingsProperty ends in an empty key for a third column.
     */
    public static final String[] headings = {"ListZoneSetsTable.column0",
                                             "ListZoneSetsTable.column1"};

    public static final String[] headingsDetail = {"DetailZoneSetTable.column0",
                                                   "DetailZoneSetTable.column1",                                                  };

    public static final String[] headingsProperty = {"DetailZoneSetProperty.column0",
                                                     "DetailZoneSetProperty.column1",
                                                     ""};

    /**
     * Message keys, not text; most are resolved through LocalizeUtil with the instance locale when
     * an error is raised.
     */
    static final String IDENTITY_TYPE_IS_UNKNOWN = "error.unknown.identity";
    static final String CONTEXT_SCOPE_MISSING_TITLE =
            "context.scopeis.missing";
    static final String CONTEXT_SCOPE_MISSING_MSG =
            "context.scopeis.missing.message";
    static final String GETASSETNAME_ERROR1 =
            "assetname.error1";
    static final String COULD_NOT_LOCATE_ASSET_SERVICE_TITLE =
            "zonesetsdatahelper.couldnot.locate.assetservice.title";
    static final String COULD_NOT_LOCATE_ASSET_SERVICE_MSG =
            "zonesetsdatahelper.couldnot.locate.assetservice.message";
    static final String COULD_NOT_LOCATE_TOPO_SERVICE_TITLE =
            "zonesetsdatahelper.couldnot.locate.toposervice.title";
    static final String COULD_NOT_LOCATE_TOPO_SERVICE_MSG1 =
            "zonesetsdatahelper.couldnot.locate.toposervice.message1";
    static final String COULD_NOT_LOCATE_ZONING_SERVICE_TITLE =
            "zonesetsdatahelper.couldnot.locate.zoningservice.title";
    static final String COULD_NOT_LOCATE_ZONING_SERVICE_MSG =
            "zonesetsdatahelper.couldnot.locate.zoningservice.message";

    /**
     * Lazily filled caches of the service interface classes, shared by every instance and filled
     * on first use.
     */
    static Class zoningServiceClass;
    static Class assetServiceClass;
    static Class topologyServiceClass;

    public ZoneSetsDataHelper(Locale theLocale) {
        locale = theLocale;
    }

    /**
     * Wraps a ServiceException from the locator in RemoteServiceException, passing the title key
     * itself rather than a localized string.
     */
    private ZoningService getZoningService()  {
        ZoningService zoningService = null;

        try {
            zoningService =
                (ZoningService)ServiceLocator.getService(
                    (zoningServiceClass != null)
                        ? zoningServiceClass :
                          (zoningServiceClass = loadClass(
                            "com.sun.netstorage.mgmt.esm.logic.zoning.api." +
                            "ZoningService")));
        } catch (ServiceException ex) {
            throw new RemoteServiceException(COULD_NOT_LOCATE_ZONING_SERVICE_TITLE, ex);
        }

        return zoningService;
    }

    /*
     * Populate the table
     */

    public void populateSpecificZoneSetsSummaries
        (String theContextScope) throws Exception {

        populateSpecificZoneSetsSummaries(theContextScope, null, null);
    }

    /**
     * Lists the zone sets in a scope; deviceFlavor and namePattern are accepted but play no part
     * in the lookup.
     */
    public void populateSpecificZoneSetsSummaries
        (String theContextScope, DeviceFlavor deviceFlavor,
         String namePattern) throws Exception {

        // Clearing first keeps repeated calls from piling up rows from earlier scopes.
        ZoneSetSummaryList.clear();
        // A null or empty scope goes to the else branch and raises an ApplicationErrorException
        // with a localized message.
        if (theContextScope != null && theContextScope.equals("") == false) {
            Identity scopeId = Identity.reconstitute(theContextScope);
            if (IdentityType.UNKNOWN.equals(scopeId.getType())) {
                throw new ApplicationErrorException(
                    IDENTITY_TYPE_IS_UNKNOWN);
            }
            // The condensed form of the scope is stored in every row so a later detail or delete
            // request can rebuild the same identity.
            String scopeIdStr = scopeId.toCondensedString();

            // A null result leaves the list empty without raising an error.
            ZoneSetSummary [] zoneSetSummaries = ZoningService.getZoneSets(scopeId);
            if (zoneSetSummaries != null) {
                for (int z =0; z < zoneSetSummaries.length; z++) {
                    ZoneSetSummary zoneSetSummary = zoneSetSummaries[z];
                    String zoneSetName = zoneSetSummary.getName();
                    ZoneSetSummaryList.add(
                            new Object[] {zoneSetName,
                                          zoneSetSummary.getActivationStatus(),
                                          null,
                                          scopeIdStr});
                }
            }
        } else {
            throw new ApplicationErrorException(
                CONTEXT_SCOPE_MISSING_TITLE,
                new IllegalArgumentException(
                    LocalizeUtil.getLocalizedString(CONTEXT_SCOPE_MISSING_MSG, locale)));
        }
    }

    /**
     * Unlike the summary method, the scope string is not checked for null or empty before it is
     * rebuilt.
     */
    public void populateSpecificZoneSetDetails
    (String theContextScope, String theZoneSetName) throws Exception {

        zoneSetMembers.clear();
        zoneSetProperties.clear();

        Identity scopeId = Identity.reconstitute(theContextScope);
        if (IdentityType.UNKNOWN.equals(scopeId.getType())) {
            throw new ApplicationErrorException(
                    IDENTITY_TYPE_IS_UNKNOWN);
        }

        ZoneSetDetails zoneSetDetails = ZoningService.getZoneSetDetails(scopeId, theZoneSetName);

        String activationStatus = zoneSetDetails.getActivationStatus();

        // The Name and State rows both carry the activation status in their fourth slot; State
        // leaves its value slot empty.
        zoneSetProperties.add(new Object[] {"Name", theZoneSetName, "", activationStatus});
        zoneSetProperties.add(new Object[] {"State", "", "", activationStatus});

        String [] zoneNames = zoneSetDetails.getZoneNames();

        if (zoneNames != null) {
            StringBuffer buffer = new StringBuffer();
            String comma = "";
            for (int i =0; i < zoneNames.length; i++) {
                String zoneName = zoneNames[i];
                // Each zone name becomes its own one-element row.
                zoneSetMembers.add(new Object [] { zoneNames[i]});
            }
        }
    }


    // This is to process the edit changes on Zone properties for the selected zoneSet
    public int updateZoneSetDetails(String theFabricName, String theZoneSetName, String[] theZoneSetMembers,
                                    String theActivationStatus) throws Exception {

        Identity fabricId = getFabricIdentity(theFabricName);

        // A zone set without zones is treated as an empty old list.
        String[] oldZones = ZoningService.getZoneSetDetails(fabricId, theZoneSetName).getZoneNames();
        if (oldZones == null) {
            oldZones = new String[0];
        }

        // Keyed by zone name, so an old zone listed twice is removed only once.
        Hashtable removableZonesTable = new Hashtable();

        // Example: old {A,B,C} and new {B,D} leave A and C as removable.
        if (theZoneSetMembers.length > 0) {
            for (int yy = 0; yy < oldZones.length; yy++) {
                boolean shallRetain = false;
                for (int zz = 0; zz < theZoneSetMembers.length; zz++) { // check if this old zone is still there in new set
                    if (theZoneSetMembers[zz].equals(oldZones[yy])) {
                        shallRetain = true; // match found
                    }
                }
                if (!shallRetain) {  // no matching for the old zone in new array.needs to be removed.
                    removableZonesTable.put(oldZones[yy], oldZones[yy]);
                }
            }
        } else {  //There is no new array. Remove all old elements
            for (int yy = 0; yy < oldZones.length; yy++) {
                removableZonesTable.put(oldZones[yy], oldZones[yy]);
            }
        }

        // Hashtable key order is unspecified, so removableZones has no set order.
        Object[] removableZonesObject = removableZonesTable.keySet().toArray();
        String[] removableZones = new String[removableZonesObject.length];

        for (int size = 0; size < removableZonesObject.length; size++) {
            removableZones[size] = removableZonesObject[size].toString();
        }

        // The whole new list is sent, including zones that were already members.
        if (theZoneSetMembers.length > 0) {
            ZoningService.addZoneSetMembers(fabricId, theZoneSetName, theZoneSetMembers);
        }

        // Details are read again after the additions, so the count below includes newly added
        // zones but not the removals yet to come.
        ZoneSetDetails details = ZoningService.getZoneSetDetails(fabricId, theZoneSetName);
        String currentStatus = details.getActivationStatus();
        String[] numberOfZonesInZoneSet = details.getZoneNames();

        if (removableZones.length > 0) {
            ZoningService.removeZoneSetMembers(fabricId, theZoneSetName, removableZones);
            // When equal, the method returns before any activation change is applied.
            if (numberOfZonesInZoneSet.length == removableZones.length) { // All zones are removed
                return -1;
            }
        }
        // Only the exact strings "Active" and "Inactive" trigger a change; any other requested
        // value falls through to return 0 untouched.
        if (theActivationStatus.equals("Active") && currentStatus.equals("Active")) {
            return 0;
        } else if (theActivationStatus.equals("Inactive") && currentStatus.equals("Inactive")) {
            return 0;
        } else if (theActivationStatus.equals("Active") && currentStatus.equals("Inactive")) {
            ZoningService.activateZoneSet(fabricId, theZoneSetName);
        } else if (theActivationStatus.equals("Inactive") && currentStatus.equals("Active")) {
            ZoningService.deactivateZoneSet(fabricId, theZoneSetName);
        }
        return 0;
    }

    //----------------- DELETE ZONES sets
    public void deleteZoneSets(String theContextScope, String [] theZoneSets) throws Exception {

        Identity scopeId = null;

        scopeId = Identity.reconstitute(theContextScope);
        if (IdentityType.UNKNOWN.equals(scopeId.getType())) {
            throw new ApplicationErrorException(
                    IDENTITY_TYPE_IS_UNKNOWN);
        }

        // Deletes in array order; an exception on one name stops the rest.
        for (int v =0; v < theZoneSets.length; v++) {
            ZoningService.deleteZoneSet(scopeId, theZoneSets[v]);
        }
    }

    //---------------GET Asset names
    public String getAssetName(String assetID) throws Exception {
        AssetService assetService = null;
        // The locator may throw ServiceException here, which propagates as the declared Exception.
        assetService = (AssetService) ServiceLocator.getService(
                           (assetServiceClass != null) ? assetServiceClass :
                           (assetServiceClass = loadClass("com.sun.netstorage.mgmt.esm." +
                                                          "logic.asset.api.AssetService")));


        if (assetService == null) {
            throw new RemoteServiceException(LocalizeUtil.getLocalizedString
                                             (COULD_NOT_LOCATE_ASSET_SERVICE_TITLE, locale),
                                             new Exception(
                                                     LocalizeUtil.getLocalizedString(GETASSETNAME_ERROR1, locale)));

        }

        String return_value = "";

        Identity id = Identity.reconstitute(assetID);

        ElementSummary [] thisAsset = assetService.getAssets(id);
        // With assets found, the result is the last property named header.logicalName, or "" if
        // none match; with none found, the input ID is returned as is.
        if (thisAsset != null && thisAsset.length > 0) {
            Property [] properties = thisAsset[0].getProperties().toArray();
            if (properties != null) {
                for (int j = 0; j < properties.length; j++) {
                    if ("header.logicalName".toString().equals(
                                properties[j].getCanonicalName()) ||
                            "header.logicalName".toString().equals(
                                properties[j].getCanonicalName()) ||
                            "header.logicalName".toString().equals(
                                properties[j].getCanonicalName()) ||
                            "header.logicalName".toString().equals(
                                properties[j].getCanonicalName())) {
                        return_value = properties[j].getLocalizedValue();
                    }
                }
            }
        } else {
            return_value = assetID;
        }
        return return_value;
    }


    //To get the principal switch name
    public String getPrincipalSwitchName(String fabricIdString) {
        String ipName = "";
        try {
            // Any exception, including a failed lookup, is caught below and yields whatever ipName
            // held at that point.
            TopologyService toposer = (TopologyService) ServiceLocator.getService(
                                          (topologyServiceClass != null) ? topologyServiceClass :
                                          (topologyServiceClass = loadClass("com.sun.jade.apps." +
                                                                            "topology.TopologyService")));
            if (toposer == null) {
                throw new RemoteServiceException(LocalizeUtil.getLocalizedString
                                                 (COULD_NOT_LOCATE_TOPO_SERVICE_TITLE, locale),
                                                 new Exception(
                                                         LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_SERVICE_MSG1, locale)));
            };

            FabricSummary [] fabrics = toposer.getFabrics();

            // No break, so when several fabrics match, the IP name of the last one wins.
            for (int fab = 0; fab < fabrics.length; fab++) {
                if (fabrics[fab].getIdentity().toCondensedString().equals(fabricIdString)) {
                    ipName = fabrics[fab].getIPName();
                }
            }
        } catch (Exception e) {
            return ipName;
        }
        return ipName;
    }



    /* Create a new ZoneSet
     */
    public void CreateZoneSet(String theFabricName, String theZoneSetName, String [] theZones, String theActivationStatus

                             ) throws Exception {
        // The fabric is found by display name, not by identity string.
        Identity fabricId = getFabricIdentity(theFabricName);

        ZoningService.createZoneSet(fabricId, theZoneSetName, theZones);
        // The set is created inactive unless "Active" is requested, in which case it is activated
        // right away.
        if (theActivationStatus.equals("Active"))
            ZoningService.activateZoneSet(fabricId, theZoneSetName);
    }


    /* To check for  existing ZoneSet
    */

    public boolean isExistingZoneSet(String theFabricName, String theZoneSetName) throws Exception {
        boolean zoneSetExists = false;
        Identity fabricId = getFabricIdentity(theFabricName);

        ZoneSetSummary[ ] sum = ZoningService.getZoneSets(fabricId);

        // A full scan without an early exit; any matching name sets the result.
        for (int zoneSets = 0; zoneSets < sum.length; zoneSets++) {
            if (sum[zoneSets].getName().equals(theZoneSetName)) {
                zoneSetExists = true;
            }
        }
        return zoneSetExists;
    } // End method



    /**
     * Returns null if the topology service returns no fabrics or none match.
     */
    public Identity getFabricIdentity(String theFabricName) throws Exception {

        Identity fabricIdentity = null;


        TopologyService toposer = (TopologyService) ServiceLocator.getService(
                                      (topologyServiceClass != null) ? topologyServiceClass :
                                      (topologyServiceClass = loadClass("com.sun.jade.apps." +
                                                                        "topology.TopologyService")));

        if (toposer == null) {
            throw new RemoteServiceException(LocalizeUtil.getLocalizedString
                                             (COULD_NOT_LOCATE_TOPO_SERVICE_TITLE, locale),
                                             new Exception(
                                                 LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_SERVICE_MSG1, locale)));
        }

        FabricSummary [] fs = toposer.getFabrics();

        if (fs != null) {
            for (int i = 0; i < fs.length; i++) {
                String fabricName = fs[i].getDisplayName();
                // Matches the display name case-insensitively, either on its own or after the
                // prefix "1~FABRIC~WWN~"; the first match ends the search.
                if (fabricName.equalsIgnoreCase(theFabricName) ||
                        ("1~FABRIC~WWN~" + fabricName).equalsIgnoreCase(theFabricName)) {

                    fabricIdentity = fs[i].getIdentity();
                    break;
                }
            }
        }

        return fabricIdentity;
    }



    //-------------GET ACTIVATION STATUS for the zoneSet--------------------------

    public String getActivationStatus(String fabricId, String zoneSetName)
    throws Exception {

        // Takes an identity string rather than a display name, so it skips the topology lookup.
        Identity scopeId = Identity.reconstitute(fabricId);

        ZoneSetDetails zoneSetDetails = ZoningService.getZoneSetDetails(scopeId, zoneSetName);

        return zoneSetDetails.getActivationStatus();
    }


    //---------------ACTIVATE A ZONESET

    public void activateZoneSet(String fabricName, String zoneSetName)
    throws Exception {
        // Uses a display-name lookup, so a fabric name that does not match passes a null identity
        // to the zoning service.
        Identity fabricId = getFabricIdentity(fabricName);
        ZoningService.activateZoneSet(fabricId, zoneSetName);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an Error that the service-locating methods
     * do not catch as an Exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
