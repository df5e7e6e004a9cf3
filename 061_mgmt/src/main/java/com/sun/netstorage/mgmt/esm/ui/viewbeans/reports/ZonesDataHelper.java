/*
 * Builds the row lists behind the zone list, zone detail, soft-zone and new-zone pages by querying
 * the topology, alarm, zoning and asset services obtained through ServiceLocator. Each populate
 * method clears its own public list, walks fabrics, zones or ports, and appends Object[] rows that
 * the caller reads afterwards, so the call must come before the list is read. Fabric names are
 * resolved to identities by getFabricIdentity, and zone details are fetched through
 * getZoneDetails; both keep per-instance caches that nothing in the class empties. Zone creation,
 * deletion and member changes resolve the fabric and then pass straight to the zoning service
 * looked up when the instance is built.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.apps.topology.ZoneSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementConnectivity;
import com.sun.netstorage.mgmt.esm.logic.service.api.PortSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.MemberDetails;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneDetails;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningException;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningService;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.Localizable;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the locale used for every localized message and zone type name, the public result lists,
 * and the two lookup caches shared by the methods below.
 */
public class ZonesDataHelper implements Localizable {

        /**
         * The zoning service field is initialized before this body runs, so a failed zoning lookup
         * makes construction throw a RemoteServiceException.
         */
        public ZonesDataHelper(final Locale locale) {
            this.locale = locale;
        }

        /**
         * theDebugFlag is not stored; this only delegates to the locale constructor.
         */
        public ZonesDataHelper(final boolean theDebugFlag, final Locale locale) {
            this(locale);
        }

        /** The rows of the zones list (ListZonesTableInitListener), as updateZoneInfo makes them. */
        public ArrayList zonesSummary = new ArrayList();

        /**
         * Filled by ListZonesUsingZoningService with rows of zone name, an empty middle column and
         * the fabric name as passed in; nothing in this class clears it, so each call appends to
         * the rows of earlier calls.
         */
        public ArrayList ZoneSummaryList = new ArrayList();

        /**
         * Rows of seven strings from updateZoneDetails: down, critical, major and minor alarm
         * counts, localized zone type, fabric IP name and fabric display name.
         */
        public ArrayList zoneDetails = new ArrayList();

        /**
         * Two-element rows; the first is the fabric display name with its condensed identity, the
         * rest pair a resource key (alarm levels, zone type, fabric) with its value.
         */
        public ArrayList zoneAlarmDetails = new ArrayList();

        public ArrayList newZonePorts = new ArrayList();

        /**
         * Rows of containing system name, vendor/model, raw port identifier, and that identifier
         * with commas turned into tildes.
         */
        public ArrayList softZoneDetails = new ArrayList();

        /**
         * Pairs of resource key and value for the zone's name, activation state and type, in that
         * order.
         */
        public ArrayList softZoneProperties = new ArrayList();

        /**
         * Rows of element name, type/model, domain-and-port or node WWN, attached port WWN and
         * attached port vendor, built by populateSpecificMemberPorts.
         */
        public ArrayList memberPorts = new ArrayList();

        public Hashtable listVolumes = new Hashtable();

        // Zoning Service Object
        private ZoningService ZoningService = getZoningService();

        // All zone details are not fetched unless a particular request is
        // made. So, they need to be cached for subsequent usage.
        // For each fabric+zone combination, a ZoneDetails object will be stored
        private Map ZoneDetailsMap = new HashMap();

        /**
         * Maps the fabric name exactly as a caller passed it to the resolved Identity, so two
         * spellings that match the same fabric case-insensitively are cached as separate entries.
         */
        private Map FabricIdentityMap = new HashMap();
        /**
         * Resource key constants.
         */
        static final String ASSETDETAIL_IS_NULL =
                "frudatahelper.assetdetail.isnull";

        static final String PROPERTYARRAY_IS_NULL =
                "frudatahelper.propertyarray.isnull";

        static final String CANONICALNAME_IS_NULL =
                "frudatahelper.canonicalname.isnull";

        static final String LOCALIZEDNAME_IS_NULL =
                "frudatahelper.localizedname.isnull";

        /**
         * Keys below are looked up with LocalizeUtil in the helper's locale to build the messages
         * of thrown RemoteServiceExceptions.
         */
        static final String COULD_NOT_LOCATE_ALARM_SERVICE_TITLE =
                "zonesdatahelper.couldnot.locate.alarmservice.title";

        static final String COULD_NOT_LOCATE_ALARM_SERVICE_MSG1 =
                "zonesdatahelper.couldnot.locate.alarmservice.message1";

        static final String COULD_NOT_LOCATE_ALARM_SERVICE_MSG2 =
                "zonesdatahelper.couldnot.locate.alarmservice.message2";

        static final String COULD_NOT_LOCATE_ASSET_SERVICE_TITLE =
                "zonesdatahelper.couldnot.locate.assetservice.title";

        static final String COULD_NOT_LOCATE_ASSET_SERVICE_MSG =
                "zonesdatahelper.couldnot.locate.assetservice.message";

        static final String COULD_NOT_LOCATE_TOPO_SERVICE_TITLE =
                "zonesdatahelper.couldnot.locate.toposervice.title";

        static final String PROBLEM_FETCHING_FABRIC_SUMMARY =
          "zonesdatahelper.problem.fabricSummary";

        static final String PROBLEM_FETCHING_ZONES =
          "zonesdatahelper.problem.zones";


        static final String COULD_NOT_LOCATE_TOPO_SERVICE_MSG1 =
                "zonesdatahelper.couldnot.locate.toposervice.message1";

        static final String COULD_NOT_LOCATE_TOPO_SERVICE_MSG2 =
                "zonesdatahelper.couldnot.locate.toposervice.message2";

        static final String COULD_NOT_LOCATE_TOPO_ENGINE_TITLE =
                "zonesdatahelper.couldnot.locate.topoengine.title";

        static final String COULD_NOT_LOCATE_TOPO_ENGINE_MSG1 =
                "zonesdatahelper.couldnot.locate.topoengine.message1";

        static final String COULD_NOT_LOCATE_TOPO_ENGINE_MSG2 =
                "zonesdatahelper.couldnot.locate.topoengine.message2";

        static final String COULD_NOT_LOCATE_ZONING_SERVICE_TITLE =
                "zonesdatahelper.couldnot.locate.zoningservice.title";

        static final String COULD_NOT_LOCATE_ZONING_SERVICE_MSG =
                "zonesdatahelper.couldnot.locate.zoningservice.message";

        /**
         * NAME, ACTIVATION_STATE and ZONE_TYPE are the key column of softZoneProperties; ZONE_TYPE
         * also labels a row of zoneAlarmDetails.
         */
        static final String NAME =
                "zonesDataHelper.name";

        static final String ACTIVATION_STATE =
                "zonesDataHelper.activation.state";

        static final String ZONE_TYPE =
                "zonesDataHelper.zone.type";

        /**
         * Used only when the topology service throws TopologyElementNotFoundException during
         * populateSpecificZoneDetails.
         */
        static final String TOPOLOGY_ELEMENT_NOT_FOUND =
                "zonesDataHelper.topology.element.notfound";

        /**
         * Currently selected locale.
         */
        public Locale locale;

        /**
         * Written by populateSpecificZoneDetails, updateZoneDetails and the scan in
         * getFabricIdentity; after a getFabricIdentity scan it holds the display name of the last
         * fabric visited, which need not be the matched one.
         */
        public String fabricName = "";
        /**
         * Static, so every instance sees the value stored by the most recent
         * populateSpecificZoneDetails or populateSpecificZonesSummaries call.
         */
        public static String stubDB = "";

        /**
         * Resource keys for the column headers of the zone list table.
         */
        public static final String headings[] = {
            "ListZones.TableColumn0",
            "ListZones.TableColumn1",
        };

        public static final String propertyHeadings[] = {
            "DetailZone.TableColumn0",
            "DetailZone.TableColumn1",
            "",
        };

        /**
         * Resource keys for the five columns of the zone detail table.
         */
        public static final String detailHeadings[] = {
            "DetailZone.Table1Column0",
            "DetailZone.Table1Column1",
            "DetailZone.Table1Column2",
            "DetailZone.Table1Column3",
            "DetailZone.Table1Column4"

        };

        /**
         * Resource keys for the three columns of the new-zone port table.
         */
        public static final String newZoneHeadings[] = {
            "NewZone.Table1Column0",
            "NewZone.Table1Column1",
            "NewZone.Table1Column2"
        };

        static final String sccs_id = "@(#)ZonesDataHelper.java 1.46"
            + "     04/03/19 SMI";

        // Cached service interface classes used for the service lookups
        static Class alarmServiceClass;
        /**
         * Each of these starts null and is loaded by class$ on its first lookup, then reused by
         * every later lookup from any instance.
         */
        static Class topologyServiceClass;
        static Class zoningServiceClass;
        static Class assetServiceClass;

        /**
         * Appends one eight-column row for a single zone: name, localized type, fabric IP name,
         * the four alarm counts, then fabric display name, the same layout the whole-fabric
         * overload uses.
         */
        private void updateZoneInfo(final TopologyService toposer,
            final AlarmService alarmService, final FabricSummary fs,
            final ZoneSummary zs, final ArrayList zonesSummary) throws Exception {
                zs.getIdentity();
                if (zs != null) {
                    // The alarm query covers only the devices in this zone, with no second filter
                    // and all severities, so the counts describe this zone alone.
                    final Identity devIds[] = toposer.getDevicesInZone(zs.getIdentity());
                    final AlarmCountSummary zoneAcs = alarmService.retrieveAlarmCountSummary(
                        devIds, null,
                        AlarmService.ALL_SEVERITIES);
                    zonesSummary.add(new Object[] {
                        zs.getName(),
                        zs.getType().getLocalizedName(locale),
                        fs.getIPName(),
                        Long.toString(zoneAcs.getDown()),
                        Long.toString(zoneAcs.getCritical()),
                        Long.toString(zoneAcs.getMajor()),
                        Long.toString(zoneAcs.getMinor()),
                        fs.getDisplayName()
                    });
                }
        }
        /**
         * Appends one row per zone the topology service reports for the fabric; a fabric with
         * three zones adds three rows, and a null zone array adds none.
         */
        private void updateZoneInfo(final TopologyService toposer,
            final AlarmService alarmService, final FabricSummary fs,
            final ArrayList zonesSummary) throws Exception {
                Identity fabricID = fs.getIdentity();
                ZoneSummary zs[] = toposer.getZones(fabricID);
                if (zs != null){
                    for (int j = 0; j < zs.length; j++) {
                        final Identity devIds[] = toposer.getDevicesInZone(zs[j].getIdentity());
                        final AlarmCountSummary zoneAcs = alarmService.retrieveAlarmCountSummary(
                            devIds, null,
                            AlarmService.ALL_SEVERITIES);
                        zonesSummary.add(new Object[] {
                            zs[j].getName(),
                            zs[j].getType().getLocalizedName(locale),
                            fs.getIPName(),
                            Long.toString(zoneAcs.getDown()),
                            Long.toString(zoneAcs.getCritical()),
                            Long.toString(zoneAcs.getMajor()),
                            Long.toString(zoneAcs.getMinor()),
                            fs.getDisplayName()
                        });
                    }
                }
        }

        /**
         * Fills two outputs from one alarm query: a seven-column row in the given list and seven
         * key/value pairs in the zoneAlarmDetails field, which is written directly whatever list
         * is passed in.
         */
        private void updateZoneDetails(final TopologyService toposer,
            final AlarmService alarmService, final FabricSummary fs,
            final ZoneSummary zs, final ArrayList zoneDetails) throws Exception {
                final Identity devIds[] = toposer.getDevicesInZone(zs.getIdentity());
                final AlarmCountSummary zoneAcs = alarmService.retrieveAlarmCountSummary(
                    devIds, null,
                    AlarmService.ALL_SEVERITIES);
                zoneDetails.add(new Object[] {
                    Long.toString(zoneAcs.getDown()),
                    Long.toString(zoneAcs.getCritical()),
                    Long.toString(zoneAcs.getMajor()),
                    Long.toString(zoneAcs.getMinor()),
                    zs.getType().getLocalizedName(locale),
                    fs.getIPName(),
                    fs.getDisplayName()
                });
                // This first pair does not follow the key/value pattern of the rest: it carries
                // the fabric display name and its condensed identity.
                zoneAlarmDetails.add(new Object[] {fs.getDisplayName(),
                        fs.getIdentity().toCondensedString()});
                zoneAlarmDetails.add(new Object[] {"alarms.down",
                            Long.toString(zoneAcs.getDown())});
                zoneAlarmDetails.add(new Object[] {"alarms.critical",
                            Long.toString(zoneAcs.getCritical())});
                zoneAlarmDetails.add(new Object[] {"alarms.major",
                            Long.toString(zoneAcs.getMajor())});
                zoneAlarmDetails.add(new Object[] {"alarms.minor",
                            Long.toString(zoneAcs.getMinor())});
                zoneAlarmDetails.add(new Object[] {ZONE_TYPE,
                            zs.getType().getLocalizedName(locale)});
                zoneAlarmDetails.add(new Object[] {"zone.fabric",
                            fs.getIPName()});

                // Leaves fabricName on the display name of the fabric that owns this zone.
                fabricName = fs.getDisplayName();
        }

        /**
         * Resets fabricName and both detail lists, then adds rows for every zone whose name
         * matches exactly inside every fabric whose display name matches exactly; two matching
         * zones would add two rows and fourteen pairs.
         */
        public void populateSpecificZoneDetails(final String theFabricName,
            final String theZoneName, final String theStub) throws Exception {
                stubDB = theStub;
                fabricName = "";
                zoneDetails.clear();
                zoneAlarmDetails.clear();

                // Alarm Service
                AlarmService alarmService = null;

                // Topology Service
                TopologyService toposer;

                try {
                    // ServiceLocator.getService may throw ServiceException, which is not caught
                    // here and propagates through the throws clause.
                    alarmService = (AlarmService) ServiceLocator.getService(ZonesDataHelper.alarmServiceClass == null ? ZonesDataHelper.alarmServiceClass = ZonesDataHelper.class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService") : ZonesDataHelper.alarmServiceClass);
                    toposer = getTopologyService();
                    // The topology lookup runs before this null check, so a missing topology
                    // service is reported ahead of a missing alarm service.
                    if (alarmService == null) {
                        throw new RemoteServiceException(
                                LocalizeUtil.getLocalizedString(ZonesDataHelper.COULD_NOT_LOCATE_ALARM_SERVICE_TITLE, locale),
                                new Exception(LocalizeUtil.getLocalizedString(ZonesDataHelper.COULD_NOT_LOCATE_ALARM_SERVICE_MSG2, locale)));
                    }

                    final FabricSummary[] fs = toposer.getFabrics();
                    if (fs != null ) {
                        // Iterate thru list of fabrics
                        for (int i = 0; i < fs.length; i++) {
                            // get fabric name
                            final String displayName = fs[i].getDisplayName();
                            // The fabric match here is exact and case-sensitive, unlike
                            // getFabricIdentity, and the scan does not stop at the first match.
                            // fabricName ends up holding the matching fabric's display name, or
                            // stays empty if no fabric matches.
                            if (displayName.equals(theFabricName)) {
                                fabricName = displayName;
                                // get fabric id
                                final Identity fabricID = fs[i].getIdentity();
                                // Zones are listed per matching fabric only, so other fabrics cost
                                // no zone query.
                                final ZoneSummary zs[] = toposer.getZones(fabricID);
                                if (zs != null) {
                                    for (int j = 0; j < zs.length; j++) {
                                        final String zoneName = zs[j].getName();
                                        // Zone names are compared exactly and case-sensitively.
                                        if (zoneName.equals(theZoneName)) {
                                            updateZoneDetails(toposer, alarmService, fs[i],
                                            zs[j], zoneDetails);
                                        }
                                    } // end of for
                                }
                            }
                        } // end of for
                    }
                } catch (TopologyElementNotFoundException e) {
                    // Only an element-not-found error is translated into a localized
                    // RemoteServiceException; remote or service errors propagate unchanged.
                    throw new RemoteServiceException(
                                LocalizeUtil.getLocalizedString(TOPOLOGY_ELEMENT_NOT_FOUND, locale), e);
                }
        }
        /**
         * Fills zonesSummary with the zones of the fabric of that display name; without a name,
         * with the zones of the scope: the fabric or the zone whose identity is theContextScope.
         */
        public void populateSpecificZonesSummaries(final String theFabricName,
            final String theContextScope, final String theStub, final Identity theScope)
            throws Exception {
                stubDB = theStub;
                zonesSummary.clear();
                // Unlike populateSpecificZoneDetails, the lookup here sits outside any try block,
                // so its exceptions reach the caller unchanged.
                final AlarmService alarmService = (AlarmService) ServiceLocator.getService(ZonesDataHelper.alarmServiceClass == null ? ZonesDataHelper.alarmServiceClass = ZonesDataHelper.class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService") : ZonesDataHelper.alarmServiceClass);
                if (alarmService == null) {
                    throw new RemoteServiceException(
                            LocalizeUtil.getLocalizedString(ZonesDataHelper.COULD_NOT_LOCATE_ALARM_SERVICE_TITLE, locale),
                            new Exception(LocalizeUtil.getLocalizedString(ZonesDataHelper.COULD_NOT_LOCATE_ALARM_SERVICE_MSG2, locale)));
                }
                final TopologyService toposer = getTopologyService();
                final FabricSummary[] fs = toposer.getFabrics();
                // A null fabric array ends the loop at once, leaving zonesSummary empty.
                for (int i = 0; fs != null && i < fs.length; i++) {
                    // A non-empty fabric name takes precedence: theContextScope is then ignored
                    // and only fabrics with that exact display name contribute rows.
                    if (theFabricName != null && !theFabricName.equals("")) {
                        if (fs[i].getDisplayName().equals(theFabricName)) {
                            updateZoneInfo(toposer, alarmService, fs[i], zonesSummary);
                        }
                    } else if (fs[i].getIdentity().toCondensedString().equals(theContextScope)) {
                        updateZoneInfo(toposer, alarmService, fs[i], zonesSummary);
                    } else {
                        // Otherwise the zones of each non-matching fabric are scanned for the one
                        // whose condensed identity equals the scope; for a zone Z in the second of
                        // two fabrics, both zone lists are fetched and only Z's row is added.
                        final ZoneSummary zs[] = toposer.getZones(fs[i].getIdentity());
                        for (int j = 0; zs != null && j < zs.length; j++) {
                            if (zs[j].getIdentity().toCondensedString().equals(theContextScope)) {
                                updateZoneInfo(toposer, alarmService, fs[i], zs[j], zonesSummary);
                            }
                        }
                    }
                }
        }

        /**
         * Used to retrieve the topology service via the lookup service
         * methods in {@link ServiceLocator}.
         *
         * Throws an exception if the service is not available (NPE).
         */
        private TopologyService getTopologyService() {
            TopologyService toposer = null;
            try {
                // ServiceException from the lookup is wrapped with the localized topology title so
                // callers see one exception type.
                toposer = (TopologyService) ServiceLocator.getService(ZonesDataHelper.topologyServiceClass == null ? ZonesDataHelper.topologyServiceClass = ZonesDataHelper.class$("com.sun.jade.apps.topology.TopologyService") : ZonesDataHelper.topologyServiceClass);
            } catch (ServiceException ex) {
                throw new RemoteServiceException(LocalizeUtil.getLocalizedString(ZonesDataHelper.COULD_NOT_LOCATE_TOPO_SERVICE_TITLE, locale), ex);
            }

            if (toposer == null) {
                // A null lookup result is reported as a RemoteServiceException wrapping a
                // NullPointerException, so callers always get a usable service or an exception.
                throw new RemoteServiceException(new NullPointerException(LocalizeUtil.getLocalizedString(ZonesDataHelper.COULD_NOT_LOCATE_TOPO_SERVICE_TITLE, locale)), locale);
            }
            return toposer;
        }

        /**
         * gets the Zoning Service
         */
        private ZoningService getZoningService() {
            // Same lookup pattern as getTopologyService; it runs from the field initializer, so
            // its failure surfaces during construction.
            ZoningService zoningService = null;
            try {
                zoningService = (ZoningService) ServiceLocator.getService(ZonesDataHelper.zoningServiceClass == null ? ZonesDataHelper.zoningServiceClass = ZonesDataHelper.class$("com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningService") : ZonesDataHelper.zoningServiceClass);
            } catch (ServiceException ex) {
                throw new RemoteServiceException(LocalizeUtil.getLocalizedString(ZonesDataHelper.COULD_NOT_LOCATE_ZONING_SERVICE_TITLE, locale), ex);
            }

            if (zoningService == null) {
                throw new RemoteServiceException(new NullPointerException(LocalizeUtil.getLocalizedString(ZonesDataHelper.COULD_NOT_LOCATE_ZONING_SERVICE_TITLE, locale)), locale);
            }
            return zoningService;
        }

        /**
         * Resolves the fabric through the name cache and the zone through the details cache, so
         * repeated calls for one pair make no further remote calls.
         */
        public Identity getZoneIdentity(String theFabricName, String theZoneName) throws RemoteServiceException {
                Identity fabricID = getFabricIdentity(theFabricName);

                // get the details of a zone selected by the user
                ZoneDetails zoneDetails = getZoneDetails(fabricID, theZoneName);

                // obtain the zone id from the zone details object
                Identity zoneIdentity = zoneDetails.getIdentity();
                return zoneIdentity;
        }

        public Identity getFabricIdentity(String theFabricName) {
            // A cached entry is returned at once, without checking that the fabric still exists.
            Identity fabricIdentity = (Identity) FabricIdentityMap.get(
                theFabricName);
            if (fabricIdentity != null) {
                return fabricIdentity;
            }
            TopologyService toposer = getTopologyService();
            FabricSummary[] fabricSummaries = null;
            try {
                fabricSummaries = toposer.getFabrics();
            } catch (RemoteException re) {
                throw new RemoteServiceException("Failed to fetch fabric summary data", re);
            }
            // Scans every fabric without stopping, so if more than one matches, the last match
            // wins.
            for (int i = 0; i < fabricSummaries.length; i++) {
                FabricSummary fabricSummary = fabricSummaries[i];
                fabricName = fabricSummary.getDisplayName();

                // checks if the actual fabric name matches the selected one.
                if (fabricName.equalsIgnoreCase(theFabricName)) {
                    // if they do, save the fabric identity
                     fabricIdentity = fabricSummary.getIdentity();
                } else {
                    // if they don't , construct fabric identity
                    // and check to see if that matches the selected one.
                    StringBuffer sb = new StringBuffer();
                    // Builds a prefixed form of the display name so callers may pass that form
                    // instead of the bare name.
                    String altFabricName =
                        sb.append("1~FABRIC~WWN~")
                            .append(fabricName)
                            .toString();
                    if (altFabricName.equalsIgnoreCase(theFabricName)) {
                        fabricIdentity = fabricSummary.getIdentity();
                    }
                }
            } // end of for

            if (fabricIdentity == null) {
                // No match in either form raises an ApplicationErrorException naming the requested
                // fabric.
                throw new ApplicationErrorException(
                    "Fabric for name '"
                        + theFabricName + "' cannot be found");
            }
            // Cached under the caller's exact string for the life of this instance.
            FabricIdentityMap.put(theFabricName, fabricIdentity);

            return fabricIdentity;
        }

        /**
         * Clears both soft-zone lists, then fills the three property pairs and one row per member
         * of the named zone.
         */
        public void populateSpecificSoftZoneDetails(final String theFabricName,
            final String theZoneName, final String theStub) throws Exception {
                softZoneDetails.clear();
                softZoneProperties.clear();

                Identity fabricId = null;
                fabricId = getFabricIdentity(theFabricName);

                // get the details of a zone selected by the user
                ZoneDetails details = getZoneDetails(fabricId, theZoneName);
                softZoneProperties.add(new Object[] {NAME, theZoneName} );
                // Activation state and type are both taken in the helper's locale.
                softZoneProperties.add(new Object[] {ACTIVATION_STATE, details.isActive(locale)} );
                softZoneProperties.add(new Object[] {ZONE_TYPE, details.getType(locale)} );

                // get member ports details

                MemberDetails memberDetail;
                String containingSystemName;
                String portNameWithComma;

                // vendor name forward slash model
                String vendorNfSlModel;
                String portNameWithoutComma;

                MemberDetails [] memberDetails = details.getMemberDetails();
                for (int w = 0; w < memberDetails.length; w++) {

                    memberDetail = memberDetails[w];
                    containingSystemName = memberDetail.getContainingSystemName();
                    // Vendor and model are joined with a slash; vendor "V" and model "M" give
                    // "V/M".
                    vendorNfSlModel = memberDetail.getContainingSystemVendor();
                    vendorNfSlModel += "/";
                    vendorNfSlModel += memberDetail.getContainingSystemModel();
                    portNameWithComma = memberDetail.getPortIdentifier();
                    portNameWithoutComma = "";
                    if(portNameWithComma != null && !portNameWithComma.equals("")) {
                        // replaceAll treats the comma as a pattern and replaces every one, so
                        // "1,5" becomes "1~5"; a null or empty identifier leaves the converted
                        // column empty.
                        portNameWithoutComma = portNameWithComma.replaceAll(",","~");
                    }

                    softZoneDetails.add(new Object[] {
                                                    containingSystemName,
                                                    vendorNfSlModel,
                                                    memberDetail.getPortIdentifier(),
                                                    portNameWithoutComma
                                                 });
                }
        }

        /**
         * Lists zones through the zoning service rather than the topology service, using the
         * zoning API's own ZoneSummary type, and appends rows without clearing ZoneSummaryList
         * first.
         */
        public void  ListZonesUsingZoningService(String theFabricName, String theNewZoneName) throws Exception {
                com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneSummary zoneSummary [];
                Identity fabricId = getFabricIdentity(theFabricName);
                zoneSummary = ZoningService.getZones(fabricId);
                if (zoneSummary != null ) {
                    for (int u = 0; u < zoneSummary.length; u++) {
                        // Get the zone name
                        String name = zoneSummary[u].getName();
                        ZoneSummaryList.add(new Object[] {
                                                   name,
                                                   ""  ,
                                                   theFabricName
                                                  });
                    } // end of for zones
                }
        }

        /**
         * Rebuilds memberPorts with one row per port of every element the asset service reports as
         * connected to the fabric.
         */
        public void populateSpecificMemberPorts(final String theFabricName)throws Exception{

            memberPorts.clear();
            Identity fabricIdentity = getFabricIdentity(theFabricName);

            ElementConnectivity [] conn;
            PortSummary portList[];
            AssetService assetService = getAssetService();
            // A null connectivity array leaves memberPorts empty.
            conn  = assetService.getPorts(fabricIdentity);
            if (conn != null){

                for (int element = 0; element < conn.length; element++) {

                    // get the domain id
                    String domainId = conn[element].getDomainID();
                    portList = conn[element].getPortSummary();

                    for (int ports = 0; ports < portList.length; ports++) {
                        String name, type, model, portWWN, portNumber,attachedPortWWN,
                        attachedPortVendor, domainIdportNumberORportWWN;
                        // Element name and node WWN are lowercased; type is the localized flavor
                        // name of the element type.
                        name = conn[element].getName().toString().toLowerCase();
                        type = conn[element].getElementType().getFlavor().getLocalizedName().toString();
                        model = conn[element].getModel();
                        portWWN = portList[ports].getNodeWWN().toString().toLowerCase();

                        attachedPortWWN = "";
                        attachedPortVendor = "";
                        portNumber = portList[ports].getPortNumber().toString();
                        // A port without an attached WWN makes the call chain throw
                        // NullPointerException, which is caught so the column becomes empty.
                        try {
                            attachedPortWWN = portList[ports].getAttachedPortWWN().toString().toLowerCase();
                            if(attachedPortWWN == null || attachedPortWWN.equals("")){
                                attachedPortWWN = "";
                            }
                        }catch(NullPointerException e){
                            attachedPortWWN ="";
                        }
                        // Same handling as the attached WWN: a missing vendor leaves the column
                        // empty.
                        try {
                            attachedPortVendor = portList[ports].getAttachedPortVendor().toString().toLowerCase();
                            if(attachedPortVendor == null || attachedPortVendor.equals("")){
                                attachedPortVendor = "";
                            }
                        }catch(NullPointerException e){
                            attachedPortVendor = "";
                        }

                        domainIdportNumberORportWWN = "";
                        // The identifier column is domain id and port number joined by a comma
                        // when both are non-empty, for example "3,12"; otherwise it falls back to
                        // the lowercased node WWN.
                        if(domainId != null  && !domainId.equals("")&& portNumber != null && !portNumber.equals("")){
                            domainIdportNumberORportWWN = domainId + "," + portNumber;
                        }else {
                            domainIdportNumberORportWWN = portWWN;
                        }

                        memberPorts.add(new Object[] {
                                                      name,
                                                      type + "/" + model,
                                                      domainIdportNumberORportWWN,
                                                      attachedPortWWN,
                                                      attachedPortVendor
                                                     });

                    } // for each port
                } //for each element
            } //end of if
        } // end of populateSpecificMemberPorts

        /**
         * Any exception from the lookup, ServiceException included, is wrapped with the localized
         * asset-service title.
         */
        public AssetService getAssetService() throws Exception{
                AssetService assetService = null;
                try {
                        assetService = (AssetService)
                        ServiceLocator.getService(ZonesDataHelper.assetServiceClass == null ? ZonesDataHelper.assetServiceClass = ZonesDataHelper.class$("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService") : ZonesDataHelper.assetServiceClass);
                } catch (Exception e) {
                        throw new RemoteServiceException(LocalizeUtil.getLocalizedString(ZonesDataHelper.COULD_NOT_LOCATE_ASSET_SERVICE_TITLE, locale), e);
                }
                return assetService;
        } //getAssetService()

        public void CreateZone (String theFabricName, String theZoneName,
        String [] thePortWWNs) throws Exception {
                // Fails with ApplicationErrorException before any zoning call if the fabric name
                // cannot be resolved.
                Identity fabricId = getFabricIdentity(theFabricName);
                ZoningService.createZone(fabricId,
                                         theZoneName,
                                         thePortWWNs);
        }

        /**
         * Deletes each named zone under one scope identity, in array order.
         */
        public void deleteZones (String theContextScope, String[] theZones)
                                                             throws Exception {
            Identity scopeId = null;
            scopeId = Identity.reconstitute(theContextScope);
            // A scope string that reconstitutes to an unknown identity type is used as a GUID
            // identity instead.
            if (IdentityType.UNKNOWN.equals(scopeId.getType())) {
                scopeId = new Identity(theContextScope, IdentityType.GUID);
            }
            // An exception from one deletion stops the loop; zones deleted before it stay deleted.
            for (int v = 0; v < theZones.length; v++) {
                ZoningService.deleteZone(scopeId, theZones[v]);
            }
        }

        public void deleteZoneMembers(String theFabricName, String theZoneName,
        String[] thePortWWNs) throws Exception {
            Identity fabricId = getFabricIdentity(theFabricName);
            ZoningService.removeZoneMembers (fabricId,
                                            theZoneName,
                                            thePortWWNs);
        }

        /**
         * Makes the zone's members match theZoneMembers by adding all of them and removing old
         * members not listed; old {A,B,C} and new {B,D} add B and D, then remove A and C.
         */
        public void updateExistingZoneDetails(String theFabricName, String theZoneName,
            String[] theZoneMembers) throws Exception {

            // get fabric id
            Identity fabricId = getFabricIdentity(theFabricName);

            // get details of the zone selected by the user
            MemberDetails[] oldMembersDetails =
                ZoningService.getZoneDetails(
                    fabricId,
                    theZoneName)
                    .getMemberDetails();

            // Keyed by port identifier, so an identifier held by several old members is removed
            // only once.
            Hashtable removableMemberTable = new Hashtable();

            // Since the selected zone ports may be the same(of not being changed at all)
            // or subset of already existing ports (new zone ports are removed) or
            // superset of the old(new zone ports are added),
            // let's just get a comparison of the old and new member ports
            // and selectively remove the old ones not found in the new.

            // cross check with the new details were made
            // if they were, then proceed , if not remove the port from old zone.
            if(theZoneMembers.length>0){
                for (int yy = 0; yy < oldMembersDetails.length; yy++) {
                    boolean shallRetain = false;
                    for(int zz = 0; zz < theZoneMembers.length; zz++) {
                        if(theZoneMembers[zz]
                           .equals(oldMembersDetails[yy].getPortIdentifier())){
                            shallRetain = true;
                            break;
                        }
                    }
                    if(!shallRetain){
                        removableMemberTable.put(oldMembersDetails[yy].getPortIdentifier(),
                        oldMembersDetails[yy].getPortIdentifier());
                    }
                }
            } else {
                // An empty new member list marks every existing member for removal, emptying the
                // zone.
                for (int yy = 0; yy < oldMembersDetails.length; yy++) {
                        removableMemberTable.put(oldMembersDetails[yy].getPortIdentifier(),
                        oldMembersDetails[yy].getPortIdentifier());
                }
            }

            // Hashtable key order is unspecified, so removals are passed in no particular order.
            Object [] removableMemberObject = removableMemberTable.keySet().toArray();
            String[] removableMembers = new String [removableMemberObject.length];
            for(int size =0; size < removableMemberObject.length; size++){
                removableMembers[size] = removableMemberObject[size].toString();
            }

            //Now go a head a do what has to be done...
            if(theZoneMembers.length>0){
                // Adding runs before removing, and members already present are passed to
                // addZoneMembers again.
                ZoningService.addZoneMembers(fabricId, theZoneName, theZoneMembers);
            }
            if(removableMembers.length > 0){
                ZoningService.removeZoneMembers (fabricId,
                        theZoneName,
                        removableMembers);
            }

        }


        /**
         * Cached by the fabric identity's string form, a dash and the zone name; a hit makes no
         * remote call.
         */
        private ZoneDetails getZoneDetails(
            final Identity fabricId, final String zoneName) {
            String key = new StringBuffer().append(fabricId)
                .append("-").append(zoneName).toString();
            ZoneDetails zoneDetails =
                (ZoneDetails) ZoneDetailsMap.get(key);
            if (zoneDetails != null) {
                return zoneDetails;
            }
            try {
                zoneDetails =
                    ZoningService.getZoneDetails(fabricId, zoneName);
                // If the service returns null, the null is stored, but the next get finds null and
                // fetches again.
                ZoneDetailsMap.put(key, zoneDetails);
                return zoneDetails;
            } catch (java.rmi.RemoteException ex) {
                throw new RemoteServiceException("Failed to get zone details", ex);
            } catch (ZoningException ex) {
                throw new RemoteServiceException("Failed to get zone details", ex);
            } catch (IdentityException ex) {
                throw new RemoteServiceException("Failed to get zone details", ex);
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                // Every other failure, runtime errors included, reaches callers as a
                // RemoteServiceException with the same message.
                throw new RemoteServiceException("Failed to get zone details", t);
            }
        }

        // used to return the specific soft zone details: Returns object with
        // object[0] = Zone name object[1]=Zone Type

        // note the function is different from the one used in zone list
        // as this method accepts the fabricID
        // and not normal FabricName.

        public Object[] returnSpecificSoftZoneDetails(
                        String theFabricId,
                        String theZoneName) throws Exception {

                Identity fabricId = null;

                // Takes the fabric's identity string instead of a display name, so no fabric scan
                // or name cache is involved.
                fabricId = Identity.reconstitute(theFabricId);

                // get the details of a zone selected by the user
                ZoneDetails details = ZoningService.getZoneDetails(fabricId, theZoneName);

                // The type is taken with getType() without a locale, unlike the soft-zone property
                // rows.
                Object [] obj = new Object[] {
                                                theZoneName,
                                                details.getType()
                                             };

                return obj;
        }

        /**
         * Checks zone names exactly and case-sensitively against the zoning service's list for the
         * fabric; a null list gives false.
         */
        public boolean isExistingZone(
            final String theFabricName, final String theZoneName) throws Exception {
            boolean zoneExists = false;

            // get fabric id
            Identity fabricId = getFabricIdentity(theFabricName);

            // get all the zones in the fabric specified
            com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneSummary zoneSummary[];
            zoneSummary = ZoningService.getZones(fabricId);
            if (zoneSummary != null) {
                // The loop does not stop at a match; the result is the same either way.
                for (int u = 0; u < zoneSummary.length; u++) {
                    String name = zoneSummary[u].getName();

                    if(name.equals(theZoneName)){
                        zoneExists = true;
                    }
                } // end of for zones
            }
            return zoneExists;
        }

        /**
         * Loads a class by name; a missing class becomes NoClassDefFoundError, an Error that catch
         * (Exception) blocks such as the one in getAssetService do not catch.
         */
        static Class class$(String className) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }

}
