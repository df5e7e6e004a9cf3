package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.model.DefaultModel;
import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.services.asset.AssetServiceUtility;
import com.sun.netstorage.mgmt.esm.common.group.GroupScopeType;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationFactory;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.ElementCentricSummary;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.ElementCentricSummaryReport;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.Revision;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.RevisionAnalysisService;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.RevisionAnalysisServiceAdmin;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.RevisionAnalysisServiceException;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.UpgradeAction;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.UpgradeCentricSummary;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.UpgradeCentricSummaryReport;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.UpgradeDetails;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.UpgradeDetailsReport;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.DataModelMap;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.AssetTableDataHelper;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

/**
* This class provides the functionalilties for other classes to setup DefaultModel and
* some other values.
 */
public class RADataHelper extends AssetTableDataHelper implements RAConstants {

    /** Popup limit */
    public static final int POPUP_LIMIT = 3;
    /** Cell limit */
    public static final int CELL_LIMIT = 20;
    /** Popup more */
    public static final String POPUP_MORE = "popup.more.text";

    /** Prefix for debugs */
    private static final String PREFIX_DEBUG = "DEBUG: RADataHelper: ";

    /** Datamap column name */
    public static final String DATA_MAP_COLUMN_NAME = "details.name";
    /** Datamap column type */
    public static final String DATA_MAP_COLUMN_TYPE = "details.type";
    /** Datamap column status */
    public static final String DATA_MAP_COLUMN_STATUS = "details.status";
    /** Datamap column Incident version*/
    public static final String DATA_MAP_COLUMN_IVER = "details.iver";
    /** Datamap column target version*/
    public static final String DATA_MAP_COLUMN_TVER = "details.tver";
    /** Datamap column upgrade id*/
    public static final String DATA_MAP_COLUMN_UIDS = "details.uids";
    /** Datamap column comment*/
    public static final String DATA_MAP_COLUMN_COMMENTS = "details.comments";
    /** Datamap column hyperlink*/
    public static final String DATA_MAP_COLUMN_UID_HREF = "Href";


    /** Child display field variables */
    public static final String CHILD_POPUP_TEXT = "Popup";
    public static final String CHILD_POPUP_HREF = "PopupHREF";
    public static final String CHILD_CMTPOPUP_TEXT = "CmtPopup";
    public static final String CHILD_CMTPOPUP_HREF = "CmtPopupHREF";


    //  For Element Summary (ecsTable)
    public static final String DATA_ELEMENT_NAME = "ElementName";
    public static final String DATA_ELEMENT_VENDOR = "ElementVendor";
    public static final String DATA_ELEMENT_MODEL = "ElementModel";
    public static final String DATA_ELEMENT_TIMESTAMP = "ElementTimeStamp";
    public static final String DATA_ELEMENT_UIDS = "ElementUIDs";

    // For Upgrade Summary (ucsTable)
    public static final String DATA_UPGRADE_ID = "UIDs";
    public static final String DATA_UPGRADE_COMMENTS = "Comments";
    public static final String DATA_ELEMENT_TYPE = "ElementType";
    public static final String DATA_UPGRADE_ELEMENTS = "ElementNames";

    AssetService        assetService = null;
    RevisionAnalysisService raService = null;
    RevisionAnalysisServiceAdmin     raServiceAdmin = null;
    boolean debug = false;
    boolean discovered = false;
    Locale locale = null;

    /** warning message flag **/
    private boolean warnAlert1 = false;

    private void setWarnAlert1(boolean flag) {
        warnAlert1 = flag;
    }

    public boolean getWarnAlert1() {
        return warnAlert1;
    }

    // Define constant for resoucebundle access
    static final String COULD_NOT_LOCATE_TOPO_SERVICE_TITLE =
                                "zonesdatahelper.couldnot.locate.toposervice.title";
    static final String COULD_NOT_LOCATE_TOPO_SERVICE_MSG2 =
                                "zonesdatahelper.couldnot.locate.toposervice.message2";
    static final String sccs_id =
        "@(#)RADataHelper.java 1.23     04/01/14 SMI";

    /** Static attributes */
    static Class revisionAnalysisServiceClass;
    static Class revisionAnalysisServiceAdminClass;
    static Class assetServiceClass;
    static Class topologyServiceClass;


    public RADataHelper(boolean theDebug, Locale locale) {
        this.debug = theDebug;
        this.locale = locale;
    }


    /**
     * get RevisionAnalysisService
     */
    public void getRAService() {
        // The service is looked up again on every call, and raService is cleared first so a
        // failure never leaves a stale reference behind.
        String serviceName = "RevisionAnalysisService";
        raService = null;

        String localized = null;

        try {
            raService  = (RevisionAnalysisService) ServiceLocator.getService(
                                  ((revisionAnalysisServiceClass == null)
                                      ? (revisionAnalysisServiceClass =
                                          loadClass("com.sun.netstorage.mgmt.esm.logic."
                                          + "revanalysis.api.RevisionAnalysisService"))
                                      : revisionAnalysisServiceClass));
        } catch (ServiceException se) {
            localized = LocalizeUtil.getLocalizedMessage("ra.service.fail",
                            new String[] {serviceName},
                            locale);

            throw new RemoteServiceException(localized, se);
        } catch (Exception ex) {
            localized = LocalizeUtil.getLocalizedMessage("ra.service.fail",
                            new String[] {serviceName},
                            locale);

            throw new RemoteServiceException(localized, ex);
        }
    }


    /**
     * get RevisionAnalysisServiceAdmin
     */
    public void getRAServiceAdmin() {
        String serviceName = "RevisionAnalysisServiceAdmin";
        raServiceAdmin = null;

        String localized = null;

        try {
            raServiceAdmin  = (RevisionAnalysisServiceAdmin) ServiceLocator.getService(
                                  ((revisionAnalysisServiceAdminClass == null)
                                      ? (revisionAnalysisServiceAdminClass =
                                          loadClass("com.sun.netstorage.mgmt.esm.logic."
                                          + "revanalysis.api.RevisionAnalysisServiceAdmin"))
                                      : revisionAnalysisServiceAdminClass));
        } catch (ServiceException se) {
            localized = LocalizeUtil.getLocalizedMessage("ra.service.fail",
                            new String[] {serviceName},
                            locale);

            throw new RemoteServiceException(localized, se);
        } catch (Exception ex) {
            localized = LocalizeUtil.getLocalizedMessage("ra.service.fail",
                            new String[] {serviceName},
                            locale);

            throw new RemoteServiceException(localized, ex);
        }
    }


    /**
     * Locate asset service
     */
    private void findAssetService() {
        String serviceName = "AssetService";
        String localized = null;

        try {
            assetService = (AssetService)ServiceLocator.getService((assetServiceClass == null)
                ? (assetServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic."
                    + "asset.api.AssetService")) : assetServiceClass);

            // Unlike the RA service lookups, a null result from the locator is reported as an
            // error here.
            if (assetService == null) {
                localized = LocalizeUtil.getLocalizedMessage("ra.service.fail",
                                new String[] {serviceName},
                                locale);

                throw new RemoteServiceException(localized);
            }
        } catch (ServiceException se) {
            localized = LocalizeUtil.getLocalizedMessage("ra.service.fail",
                            new String[] {serviceName},
                            locale);

            throw new RemoteServiceException(localized, se);
        }
    }


    /**
     * From the document provided as part of the API doc:
     * getAssets(Identity scopeID)
     * Returns a list of element summaries for the elements in
     * the given scope.
     * The scope can be:
     * zone - all switches, storage systems, and hosts in a zone
     * fabric - all switches, storage systems, and hosts in a fabric
     * storage system - just the storage system
     * switch - just the switch.
     * host agent - just the host agent.
     * SAN - all switches, storage systems, and hosts
     * These scopes are entered using the Identity object; a jnlp-style
     * null component string specifies a grouping.(for instance,
     * the SAN or Zone or Fabric), and a non-null string specifies a
     * singular component (for instance, a specific switch with a specific address).
     * @param scopeID - Identity that specifies the scope.
     * @return an array of element summaries for the elements in the given scope.
     */
    private ElementSummary[] getAssetServiceAssets(Identity scopeId) {
        String localized = null;
        ElementSummary[] allAssets = null;

        // This requires findAssetService to have run first, otherwise assetService is still null.
        if ((scopeId == null) || (assetService == null)) {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        try {
            allAssets = assetService.getAssets(scopeId);
        } catch (AssetException ae) {
            localized = LocalizeUtil.getLocalizedMessage("ra.datahelper.exception",
                            new String [] {"AssetException"}, locale);

            throw new RemoteServiceException(localized, ae);
        } catch (RemoteException re) {
            localized = LocalizeUtil.getLocalizedMessage("ra.datahelper.exception",
                            new String [] {"RemoteException"}, locale);

            throw new RemoteServiceException(localized, re);
        } catch (IdentityException ie) {
            localized = LocalizeUtil.getLocalizedMessage("ra.datahelper.exception",
                            new String [] {"IdentityException"}, locale);

            throw new RemoteServiceException(localized, ie);
        } catch (Exception ex) {
            localized = LocalizeUtil.getLocalizedMessage("ra.datahelper.exception",
                            new String [] {"Exception"}, locale);

            throw new RemoteServiceException(localized, ex);
        }

        return allAssets;
    }


    /**
     * Check null.
     * @param obj the object
     * @param desc the description
     */
    private void checkNull(Object obj, String desc) {
        if (obj == null)
            System.out.println(PREFIX_DEBUG + "null: " + desc);

    }


    /**
     * Get the group specification data
     * @param ids Identity
     * @return GroupSpecificationIF
     */
    private GroupSpecificationIF getGroupSpecIF(Identity[] ids) {
        GroupSpecificationIF targets = null;
        GroupSpecificationFactory groupSF = GroupSpecificationFactory.Singleton.get();

        // Convert "scope objects" to a group specification
        targets = groupSF.createGroupSpecification(ids);

        return targets;
    }


    /**
     * Get group specification
     * @param type GroupScopeType
     * @param id Identity
     * @param device DeviceFlavor
     * @return GroupSpecificationIF
     */
    private GroupSpecificationIF getGroupSpecIF(GroupScopeType type, Identity id,
        DeviceFlavor device) {
        GroupSpecificationIF targets = null;
        GroupSpecificationFactory groupSF = GroupSpecificationFactory.Singleton.get();

        // Convert "scope objects" to a group specification
        targets = groupSF.createGroupSpecification(type, id, device);

        return targets;
    }


    /**
     * Check if discovery is run
     * @return boolean
     */
    public boolean getDiscoveredState() {
        return this.discovered;
    }


    /**
     * Get GroupSpecification
     * @param fabricName the fabric name
     * @return GroupSpecificationIF
     */
    private GroupSpecificationIF getGroupSpecFromFabric(String fabricName) {
        GroupSpecificationIF gif = null;
        Identity iden = null;
        String localized = null;

        // Any failure while looking up the fabric, including the topology service not being found,
        // is reported as an application error.
        try {
            iden = getFabricIdentity(fabricName);
        } catch (Exception ex) {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new ApplicationErrorException(localized, ex);
        }

        // Obtain GroupScopeType object
        GroupScopeType gtype = getGroupScopeType(iden);

        // Convert "scope objects" above to a group specification
        if ((iden != null) && (gtype != null)) {
            gif = getGroupSpecIF(gtype, iden, null);
        } else {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        return gif;
    }


    /**
     * Get GroupSpecification
     * @param contextScope the context scope
     * @return GroupSpecificationIF
     */
    private GroupSpecificationIF getGroupSpecFromScope(String contextScope) {
        GroupSpecificationIF gif = null;
        String localized = null;

        Identity iden = getIdentityFromScope(contextScope);
        GroupScopeType gtype = getGroupScopeType(iden);

        if ((iden != null) && (gtype != null)) {
            gif = getGroupSpecIF(gtype, iden, null);
        } else {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        return gif;
    }


    /**
     * Get Identity object from context scope
     * @param contextScope the context scope
     * @return Identity
     */
    private Identity getIdentityFromScope(String contextScope) {
        Identity identity = null;
        String localized = null;

        if (contextScope != null) {
            // The literal "SAN" maps to a SAN-wide identity with an empty component; any other
            // string must be a reconstitutable Identity.
            if (contextScope.equals("SAN")) {
                identity = new Identity("", IdentityType.SAN);
            } else {
                identity = Identity.reconstitute(contextScope);
            }
        } else {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        return identity;
    }


    /**
     * Obtain GroupScopeType object
     * @param identity the identity
     * @return GroupScopeType
     */
    private GroupScopeType getGroupScopeType(Identity identity) {
        GroupScopeType gstype = null;
        String localized = null;

        // A null identity returns a null type without throwing; callers check for null themselves.
        if (identity != null) {
            try {
                int type = AssetServiceUtility.getScopeType(identity);

                if (debug)
                    System.out.println((PREFIX_DEBUG
                                            + "getGroupScopeType: type returned: " + type));

                // Scope codes map as 0 to SAN, 1 to FABRIC and 2 to ZONE. Any other code throws,
                // and since the IllegalArgumentException is thrown inside this try, the catch
                // below rewraps it as RemoteServiceException.
                switch (type) {
                    // other scope type
                    case -1:

                        if (debug)
                            System.out.println(
                                PREFIX_DEBUG
                                + " getGroupScopeType: getScopeType returns type: "
                                + "OTHER");

                        localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument",
                                        locale);

                        throw new IllegalArgumentException(localized);

                    case 0:
                        gstype = GroupScopeType.SAN;

                        break;

                    case 1:
                        gstype = GroupScopeType.FABRIC;

                        break;

                    case 2:
                        gstype = GroupScopeType.ZONE;

                        break;

                    default:

                        if (debug)
                            System.out.println(
                                PREFIX_DEBUG
                                + " getGroupScopeType: getScopeType returns invalid type");

                        localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument",
                                        locale);

                        throw new IllegalArgumentException(localized);
                }
            } catch (Exception ex) {

                if (debug)
                    System.out.println(PREFIX_DEBUG
                        + " getGroupScopeType: getScopeType throws Exception.");

                throw new RemoteServiceException(ex, locale);
            }
        }

        return gstype;
    }


    /**
     * Run Revision Analysis Service
     * @param identities the identities
     * @param runAll the run all
     */
    public void runRAservice(Identity [] identities, boolean runAll) {
        // The identities are turned into a group spec even when runAll makes it unused.
        GroupSpecificationIF targets = getGroupSpecIF(identities);
        this.runRAservice(runAll, targets);
    }


    /**
     * Run Revision Analysis Service
     * @param runAll the run all
     * @param targets the targets
     */
    public void runRAservice(boolean runAll, GroupSpecificationIF targets) {
        String localized = null;

        if (raService == null)
            getRAService();

        String jobID = null;

        try {
            // runAll gathers data for everything and ignores targets. The job ID is always
            // printed, whatever the debug setting.
            if (runAll) {
                jobID = raService.runRevAnalysisDataGathering();

                if (debug)
                    System.out.println(PREFIX_DEBUG
                        + "runRevAnalysisDataGathering() is called.");

                System.out.println(PREFIX_DEBUG
                    + "runRevAnalysisDataGathering() returns: " + jobID);
            } else {
                jobID = raService.runRevAnalysisDataGathering(targets);

                if (debug)
                    System.out.println(PREFIX_DEBUG
                        + "runRevAnalysisDataGathering(targets) is called.");

                System.out.println((PREFIX_DEBUG
                                        + "runRevAnalysisDataGathering(targets) returns: "
                                        + jobID));
            }
        } catch (RemoteException re) {

            if (debug)
                System.out.println(PREFIX_DEBUG + "runRAservice: throws RemoteException");

            localized = LocalizeUtil.getLocalizedMessage("ra.runservice.fail", locale);

            throw new RemoteServiceException(localized, re);
        } catch (RevisionAnalysisServiceException rase) {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "runRAservice: throws RevisionAnalysisServiceException");

            localized = LocalizeUtil.getLocalizedMessage("ra.runservice.fail", locale);

            throw new RemoteServiceException(localized, rase);
        }
    }


    /**
     * Create ElementCentricSummary table
     * populating a table Model
     * @param dataModel the data model
     * @param keys the keys
     * @param contextScope the context scope
     * @param fabricName the fabric name
     */
    public void populateECSTableModel(DefaultModel dataModel, ArrayList keys, String contextScope,
        String fabricName) {
        String localized = null;

        // Validate the parameters first
        if ((keys == null) || (dataModel == null)) {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        GroupSpecificationIF targets = null;

        UIViewBeanBase.startTimingSection("Start findAssetService()");
        //  Locate asset service
        findAssetService();

        UIViewBeanBase.startTimingSection("Get GroupSpecificationIF");
        //  Create GroupSpecificationIF
        if (contextScope != null) {
            targets = this.getGroupSpecFromScope(contextScope);
        } else if (fabricName != null) {
            targets = this.getGroupSpecFromFabric(fabricName);
        } else {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        if (raService == null) {
            UIViewBeanBase.startTimingSection("Get RA Service");
            getRAService();
        }

        // The raService check here matters because getRAService rethrows on failure, but
        // ServiceLocator may still return null without an exception.
        if ((targets == null) || (raService == null) ||
                (assetService == null)) {

            if (debug)
                System.out.println(PREFIX_DEBUG + "populateECSTableModel: at least "
                   + "targets, raService or assetService is null");

            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        UIViewBeanBase.startTimingSection("Start obtainECSummary");

        // Full-table mode appends rows to dataModel and records condensed identity keys.
        obtainECSummary(dataModel, targets, keys, true);
    }


    //  Get ElementCentricSummary data and
    //  populate the data to table model
    private void obtainECSummary(DefaultModel dataModel,
        GroupSpecificationIF targets, ArrayList keys, boolean fullTable) {
        String localized = null;

        try {
            ElementCentricSummaryReport ecsr = raService.getECSummary(targets, locale);

            if (ecsr == null) {
                localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

                throw new IllegalArgumentException(localized);
            }

            ElementCentricSummary[] ecss = ecsr.getSummaries();

            if (ecss == null) {
                if (debug)
                    System.out.println(PREFIX_DEBUG
                        + "ElementCentricSummary[] returns null");

                return;
            }

            ElementCentricSummary ecs = null;

            String elemID = null;
            String condElemID = null;
            String elemType = null;
            Identity idObj = null;
            String uids = null;
            String vendor = null;
            String model = null;
            String timestamp = null;
            String uidStrings = "";
            DataModelMap dmMap = null;
            Map prtValues = null;

            // In printable mode no DefaultModel is passed (it is null), so rows go into a
            // DataModelMap instead. The single prtValues map is reused for every row, so row
            // contents rely on setRow copying it.
            if (!fullTable) {
                dmMap = new DataModelMap();
                prtValues = dmMap.getNewRow();
            }

            int length = ecss.length;

            // The discovered flag is only ever set to true here, never cleared, so it stays true
            // for this helper after any non-empty report.
            if (length != 0) {
                discovered = true; // set discovery flag
            } else {
                if (debug)
                    System.out.println(PREFIX_DEBUG + "ElementCentricSummary[] length: " + length);
            }

            for (int i = 0; i < length; i++) {
                if (fullTable)
                    dataModel.appendRow();

                // For each element, get element name/id and upgrade Ids.
                ecs = ecss[i];
                elemID = ecs.getElementName();
                idObj = ecs.getElementID();

                if (idObj == null) {
                    localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

                    throw new IllegalArgumentException(localized);
                }

                condElemID = idObj.toCondensedString();
                // A null upgrade-action array gives null uids; countInString then returns false
                // and the raw null is stored in both the HREF and the UID cells.
                uids = getUpgradeIds(ecs);

                // Set display values
                // Element Name  & Upgrade IDs
                vendor = ecs.getElementVendor();
                model = ecs.getElementModel();

                if (fullTable) {
                    // uidStrings is reset on every row, so a truncated value from a previous row
                    // is never carried over.
                    uidStrings = uids;
                    dataModel.setValue(DATA_ELEMENT_NAME , elemID);

                    // timestamp - if analysis date is null, the
                    // "not available" text is shown instead
                    timestamp = this.getECTimeStamp(ecs);
                    dataModel.setValue(DATA_ELEMENT_VENDOR , vendor);
                    dataModel.setValue(DATA_ELEMENT_MODEL , model);
                    dataModel.setValue(DATA_ELEMENT_TIMESTAMP , timestamp);

                    // populate hyperlink and the popup
                    dataModel.setValue(CHILD_POPUP_HREF , uids);

                    // popup if the related IDs > POPUP_LIMIT
                    //
                    if (countInString(uids, POPUP_LIMIT)) {
                        // keep the first POPUP_LIMIT uids and show POPUP_MORE
                        uidStrings = truncateString(uids, POPUP_LIMIT);
                        dataModel.setValue(CHILD_POPUP_TEXT, POPUP_MORE);
                    } else {
                        dataModel.setValue(CHILD_POPUP_TEXT, "");
                    }

                    dataModel.setValue(DATA_ELEMENT_UIDS, uidStrings);

                    // Full tables key rows by the condensed Identity string, which
                    // getIdentityFromNames can rebuild. Printable rows at 745 key by display name
                    // instead, so the two key lists are not interchangeable.
                    keys.add(condElemID);
                } else {
                    prtValues.put(DATA_ELEMENT_NAME, elemID);

                    prtValues.put(DATA_ELEMENT_VENDOR, vendor);
                    prtValues.put(DATA_ELEMENT_MODEL, model);
                    prtValues.put(DATA_ELEMENT_UIDS, uids);

                    dmMap.setRow(elemID, prtValues);
                    keys.add(elemID);
                }
            }

            if (!fullTable)
                this.dataModelMap = dmMap;
        } catch (RevisionAnalysisServiceException rse) {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "obtainECSummary: RevisionAnalysisServiceException thrown");

            throw new RemoteServiceException(rse, locale);
        } catch (RemoteException ex) {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "obtainECSummary: RemoteException thrown");

            throw new RemoteServiceException(ex, locale);
        }
    }


    private String getECTimeStamp(ElementCentricSummary ecs) {
        // Without an analysis date the text is the key "ra.timestamp.na", resolved through
        // getLocalizedString. A real date is passed through the same lookup as a key, with "(Old)"
        // appended when out of date.
        String tmpStr = "ra.timestamp.na";
        Date date = ecs.getAnalysisDate();

        if (date != null) {
            tmpStr = date.toString();

            //check if it is out of date
            if (ecs.isOutOfDate())
                tmpStr += "(Old)";
        } else {
            // warnAlert1 latches on the first element missing an analysis date and is never reset
            // by this class, so callers can show one warning for the whole table.
            if (!warnAlert1)
                setWarnAlert1(true);
        }

        String timestamp = LocalizeUtil.getLocalizedString(tmpStr, locale);

        return timestamp;
    }


    /**
     * Create UpgradeCentricSummary table
     * populating an table Model
     * @param dataModel the data model
     * @param keys the keys
     * @param contextScope the context scope
     * @param fabricName the fabric name
     */
    public void populateUCSTableModel(DefaultModel dataModel, ArrayList keys, String contextScope,
        String fabricName) {
        String localized = null;
        // Validate the parameters first
        if ((keys == null) || (dataModel == null)) {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }


        GroupSpecificationIF targets = null;

        //  Locate asset service
        findAssetService();

        //  Create GroupSpecificationIF
        if (contextScope != null) {
            targets = this.getGroupSpecFromScope(contextScope);
        } else if (fabricName != null) {
            targets = this.getGroupSpecFromFabric(fabricName);
        } else {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        if (raService == null)
            getRAService();

        if ((targets == null) || (raService == null) ||
                (assetService == null)) {

            if (debug)
                System.out.println(PREFIX_DEBUG + "populateUCSTableModel: at least "
                   + "targets, raService or assetService is null");

            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        obtainUCSummary(dataModel, keys, targets);
    }


    //  Get UpgradeCentricSummary data and
    //  populate the data to table model
    private void obtainUCSummary(DefaultModel dataModel, ArrayList keys,
        GroupSpecificationIF targets) {
        String localized = null;

        try {
            UpgradeCentricSummaryReport ucsr = raService.getUCSummary(targets, locale);

            if (ucsr == null) {

                if (debug)
                    System.out.println(PREFIX_DEBUG
                        + "UpgradeCentricSummaryReport returns null");

                localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

                throw new IllegalArgumentException(localized);
            }

            UpgradeCentricSummary[] ucss = ucsr.getSummaries();

            if (ucss == null) {

                if (debug)
                    System.out.println(PREFIX_DEBUG + "UpgradeCentricSummary returns null");

                return;
            }

            UpgradeCentricSummary ucs = null;

            String uID = null;
            String sDesc = null;		// for short description (trimmed)
            String sFullDesc = null;	// for full description
            String eType = null;
            String elemNames = null;
            String elemStrings = "";
            int rownum = 0;

            if (ucss != null) {
                int length = ucss.length;

                if (debug)
                    System.out.println(PREFIX_DEBUG
                        + "UpgradeCentricSummary[] length: " + length);

                for (int i = 0; i < length; i++) {
                    ucs = ucss[i];

                    UpgradeAction ua = ucs.getUpgradeAction();
                    if (ua == null) {
                        if (debug) {
                            System.out.println(PREFIX_DEBUG
                                + " ObtainUCSummary: UpgradeAction returns null.");
                        }
                        localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument",
                            locale);
                        throw new IllegalArgumentException(localized);
                    } else {
                        uID = ua.getID();
                    }

                    // Summaries without an upgrade ID are skipped before appendRow, so no empty
                    // row is added; rownum counts only the rows written.
                    if ((uID == null) || (uID.equals(""))) {
                        if (debug) {
                            System.out.println(PREFIX_DEBUG + " uID is null or empty.");
                        }
                        continue;
                    }

                    dataModel.appendRow();

                    sFullDesc = ua.getShortDescription();
                    sDesc = EventUtil.trimString(sFullDesc, CELL_LIMIT);

                    eType = ucs.getElementFlavor();

                    // Set Upgrade ID and Element Type
                    dataModel.setValue(DATA_UPGRADE_ID, uID);
                    dataModel.setValue(DATA_ELEMENT_TYPE, eType);

                    // Handle element names
                    elemNames = this.getElementNames(ucs);

                    dataModel.setValue(CHILD_POPUP_HREF, elemNames);

                    // popup if the related names > POPUP_LIMIT
                    //
                    if (countInString(elemNames, POPUP_LIMIT)) {
                        // keep the first POPUP_LIMIT names and show POPUP_MORE
                        elemStrings = truncateString(elemNames, POPUP_LIMIT);
                        dataModel.setValue(CHILD_POPUP_TEXT, POPUP_MORE);
                    } else {
                        elemStrings = elemNames;
                        dataModel.setValue(CHILD_POPUP_TEXT, "");
                    }

                    dataModel.setValue(DATA_UPGRADE_ELEMENTS, elemStrings);

                    // Handle comments
                    dataModel.setValue(CHILD_CMTPOPUP_HREF, sFullDesc);

                    // if string has not been trimmed,
                    // do nothing (no js popup link)
                    if (this.checkCommentsLength(sDesc, sFullDesc))
                        dataModel.setValue(CHILD_CMTPOPUP_TEXT, POPUP_MORE);
                    else
                        dataModel.setValue(CHILD_CMTPOPUP_TEXT, "");

                    dataModel.setValue(DATA_UPGRADE_COMMENTS, sDesc);

                    // Finally, manufacture a composite key (upgrade ID, element names)
                    String longkey = uID + "*" + elemNames;
                    keys.add(longkey);
                    rownum++;
                }
            }

            // Unlike obtainECSummary, discovery here needs at least one written row, not just a
            // non-empty report.
            if (rownum != 0)
                discovered = true; // set discovery flag
        } catch (RevisionAnalysisServiceException rse) {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "obtainUCSummary: RevisionAnalysisServiceException thrown");

            throw new RemoteServiceException(rse, locale);
        } catch (RemoteException ex) {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "obtainUCSummary: RemoteException thrown");

            throw new RemoteServiceException(ex, locale);
        }
    }


    /**
     * Create details table
     * populating an table Model
     * @param dataModel the data model
     * @param keys the keys
     * @param ename the element name
     */
    public void populateDetailsTableModel(DefaultModel dataModel, ArrayList keys, String ename) {
        String localized = null;

        // Validate the parameters first
        if ((keys == null) || (dataModel == null) || (ename == null)) {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        if (raService == null)
            getRAService();

        // Reconstruct Identity
        Identity id = Identity.reconstitute(ename);

        //Element Name,Comp Type,Status,Incident Ver,Tgt Ver,Upgrade ID
        //  Local variables
        UpgradeDetailsReport udr = null;
        UpgradeDetails[] details = null;
        String compID = "";
        String compType = "";
        String status = "";
        String iver = "";
        String tver = "";
        String uid = "";
        Revision revObj = null;
        UpgradeAction upactionObj = null;
        String sDesc = null;		// short version of comments
        String sFullDesc = null;	// full version of comments

        try {
            udr = raService.getUpgradeDetails(id, locale);

            // A null report is treated as an invalid argument, while a null details array just
            // leaves the table empty.
            if (udr != null) {
                details = udr.getDetails();

                if (details == null) {

                    if (debug)
                        System.out.println(PREFIX_DEBUG
                            + "getDetails() returns null");

                    return;
                }

                for (int i = 0; i < details.length; i++) {
                    dataModel.appendRow();

                    compID = details[i].getComponentName();
                    dataModel.setValue(DATA_MAP_COLUMN_NAME, compID);

                    compType = details[i].getComponentFlavor();
                    dataModel.setValue(DATA_MAP_COLUMN_TYPE, compType);

                    status = details[i].getStatus();
                    dataModel.setValue(DATA_MAP_COLUMN_STATUS, status);

                    //Handle Incident Version
                    revObj = details[i].getCurrentRevision();

                    // A missing revision shows the dash image and an empty string; a present one
                    // clears the image by setting it to null.
                    if (revObj == null) {
                        iver = "";
                        dataModel.setValue("iverDashImg",
                            "/esm/images/empty_table_cell_dash.gif");
                    } else {
                        iver = revObj.getValue();
                        dataModel.setValue("iverDashImg", null);
                    }

                    dataModel.setValue(DATA_MAP_COLUMN_IVER, iver);

                    //Handle Target version
                    revObj = details[i].getTargetRevision();

                    if (revObj == null) {
                        tver = "";
                        dataModel.setValue("tverDashImg", "/esm/images/empty_table_cell_dash.gif");
                    } else {
                        tver = revObj.getValue();
                        dataModel.setValue("tverDashImg", null);
                    }

                    dataModel.setValue(DATA_MAP_COLUMN_TVER, tver);

                    //Upgrage Action ID
                    upactionObj = details[i].getUpgradeAction();

                    if (upactionObj == null) {
                        uid = "";
                        dataModel.setValue("uidDashImg",
                            "/esm/images/empty_table_cell_dash.gif");
                    } else {
                        uid = upactionObj.getID();
                        dataModel.setValue("uidDashImg", null);
                    }

                    // The upgrade ID fills both the visible cell and its hyperlink target.
                    dataModel.setValue(DATA_MAP_COLUMN_UIDS, uid);
                    dataModel.setValue(DATA_MAP_COLUMN_UID_HREF, uid);

                    //Handle comment
                    if (upactionObj == null) {
                        // handle no comments case
                        sFullDesc = "";
                        sDesc = sFullDesc;
                        dataModel.setValue("cmtDashImg",
                            "/esm/images/empty_table_cell_dash.gif");
                        dataModel.setValue(CHILD_CMTPOPUP_TEXT, "");
                    } else {
                        sFullDesc = upactionObj.getShortDescription();
                        dataModel.setValue("cmtDashImg", null);
                        sDesc = EventUtil.trimString(sFullDesc, CELL_LIMIT);

                        dataModel.setValue(CHILD_CMTPOPUP_HREF, sFullDesc);

                        // check for popup
                        if (this.checkCommentsLength(sDesc, sFullDesc))
                            dataModel.setValue(CHILD_CMTPOPUP_TEXT, POPUP_MORE);
                        else
                            dataModel.setValue(CHILD_CMTPOPUP_TEXT, "");
                    }

                    dataModel.setValue(DATA_MAP_COLUMN_COMMENTS, sDesc);
                    //handle empty cell
                    dataModel.setValue("ToolTipStr",
                        "ra.empty.cell.tooltip.na");

                    // Keys are component names; duplicate names give duplicate keys.
                    keys.add(compID);
                }
            } else {
                localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

                throw new IllegalArgumentException(localized);
            }
        } catch (RemoteException re) {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "testUpgradeDetail(): RemoteException thrown");

            throw new RemoteServiceException(re, locale);
        } catch (RevisionAnalysisServiceException rse) {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "testUpgradeDetail(): RevisionAnalysisServiceException thrown");

            throw new RemoteServiceException(rse, locale);
        }
    }

    /** Create ElementCentricSummaryPrintable table
     * populating an table Model
     * @param keys the keys
     * @param condNames the compress identites
     * @param contextScope the context scope
     * @param fabricName the fabric name
     */
    public void populateEPrtTableModel(ArrayList keys, String condNames, String contextScope,
        String fabricName) {
        String localized = null;

        // Locate asset service
        findAssetService();

        // Locate RA service
        if (raService == null)
            getRAService();

        // Validate the parameters first
        if ((keys == null) || (raService == null) || (assetService == null) ||
                ((condNames == null) && (contextScope == null) && (fabricName == null))) {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        // Create GroupSpecificationIF
        GroupSpecificationIF targets = null;

        // Scope is tried first, then fabric name, and the condensed names are used only when both
        // are null.
        if (contextScope != null) {
            targets = this.getGroupSpecFromScope(contextScope);
        } else if (fabricName != null) {
            targets = this.getGroupSpecFromFabric(fabricName);
        } else {
            Identity[] elemIDs = getIdentityFromNames(condNames);

            if (elemIDs == null) {

                if (debug)
                    System.out.println(PREFIX_DEBUG + "Printable table: "
                        + "selection is invalid");

                localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

                throw new ApplicationErrorException(localized);
            }

            targets = getGroupSpecIF(elemIDs);
        }

        if (targets == null) {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "populateEPrtTableModel: null target returned");

            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }

        // Get the element summary and write it to the Map
        obtainECSummary(null, targets, keys, false);
    }

    /** Create upgrade Summary Printable table
     * populating an 'DataModeMap' Model
     * @param keys the keys
     * @param selectedInfo the selected row information
     * @param contextScope the context scope
     */
    public void populateUPrtTableModel(ArrayList keys, String selectedInfo,
        String contextScope) {
        // Create a user table and add rows to it
        DataModelMap dataModel = new DataModelMap();
        Map values = dataModel.getNewRow();

        String uid;
        String enames;
        StringTokenizer st = null;
        String localized = null;

        if (selectedInfo != null) {
            ArrayList alist = getRowInfo(selectedInfo);

            if (alist != null) {
                for (int i = 0; i < alist.size(); i++) {
                    // Each row key is expected as "uid*names" as built in obtainUCSummary; a key
                    // without "*" has no second token and fails with ApplicationErrorException.
                    st = new StringTokenizer((String)alist.get(i), "*");

                    // get the key tokens (UpgadeID + element name(S)
                    try {
                        uid = st.nextToken();
                        enames = st.nextToken();
                    } catch (NoSuchElementException ne) {
                        localized = LocalizeUtil.getLocalizedMessage("Invalid Keys from " +
                                    "UC-Printable Report", locale);

                        throw new ApplicationErrorException(localized, ne);
                    }

                    // put the values into map
                    values.put(DATA_UPGRADE_ID, uid);
                    values.put(DATA_UPGRADE_ELEMENTS, enames);

                    // save the values to the map as a row
                    dataModel.setRow(uid, values);
                }

                this.dataModelMap = dataModel;
            } else {
                localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

                throw new IllegalArgumentException(localized);
            }
        } else {
            localized = LocalizeUtil.getLocalizedMessage("ra.illegal.argument", locale);

            throw new IllegalArgumentException(localized);
        }
    }


    /**
     * Return the element name(s) in a group separated by commas.
     * @param ucs the ucs
     * @return String
     */
    private String getElementNames(UpgradeCentricSummary ucs) {
        String eNames = null;

        if (ucs == null) {

            if (debug) {
                System.out.println(PREFIX_DEBUG
                + "getElementNames:ucs is null");
            }
        } else {
            eNames = commaDelimString(ucs.getElementNames());
        }

        return eNames;
    }


    private String getUpgradeIds(ElementCentricSummary ecs) {
        UpgradeAction[] ua = ecs.getUpgradeActions();
        String uidList = "";
        String tmpid = "";

        if (ua != null) {
            for (int i = 0; i < ua.length; i++) {
                tmpid = ua[i].getID();

                if ((tmpid == null) || (tmpid.equals(""))) {

                    if (debug)
                        System.out.println(PREFIX_DEBUG
                            + "getUpgradeIds: getID returns null or empty value");

                    continue;
                }

                if (uidList.length() > 0)
                    uidList += ", ";

                uidList += tmpid;
            }
        } else {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "getUpgradeIds: UpgradeAction returns null");

            return null;
        }

        return uidList;
    }


    private String getTimeStamp(UpgradeDetailsReport udr) {
        String ts = null;

        Date date = udr.getAnalysisDate();
        String tmpStr = null;

        if (date == null) {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "getTimeStamp(): getAnalysisDate returns null");

            tmpStr = "ra.timestamp.na";
        } else {
            tmpStr = date.toString();
        }

        ts = LocalizeUtil.getLocalizedString(tmpStr, locale);
        return ts;
    }


    /**
     * Return the time stamp
     * @param ename the element name
     * @return String
     */
    public String getTimeStamp(String ename) {
        String ts = null;

        if (raService == null)
            this.getRAService();

        // Reconstruct Identity
        Identity id = Identity.reconstitute(ename);

        try {
            UpgradeDetailsReport udr = raService.getUpgradeDetails(id, locale);

            // Returns null when no report exists for the element.
            if (udr != null) {
                ts = getTimeStamp(udr);
            }
        } catch (RemoteException re) {

            if (debug)
                System.out.println(PREFIX_DEBUG + "getTimeStamp(): RemoteException thrown");

            throw new RemoteServiceException(re, locale);
        } catch (RevisionAnalysisServiceException rse) {

            if (debug)
                System.out.println(PREFIX_DEBUG
                    + "getTimeStamp(): RevisionAnalysisServiceException thrown");

            throw new RemoteServiceException(rse, locale);
        }

        return ts;
    }


    /**
     * Get Revision Analysis time
     * @return int [] the time
     */
    public int[] getRATime() {
        // Index 0 holds the data-gathering hour and index 1 the minute; both stay 0 only if no
        // exception occurs before they are set.
        int[] time = {0, 0};

        if (raServiceAdmin == null)
            getRAServiceAdmin();

        try {
            time[0] = raServiceAdmin.getDGHour();
            time[1] = raServiceAdmin.getDGMin();
        } catch (RemoteException re) {
            throw new RemoteServiceException(re, locale);
        }

        return time;
    }

    /** 
     * Gets the short display name of the default time zone
     * @return the time zone
     */
    public String getTimeZone() {
        // Uses the server JVM's default zone, not the locale of this helper.
        TimeZone tz = DateFormat.getDateInstance().getTimeZone();
        String timezone = tz.getDisplayName(false, TimeZone.SHORT);

        Date timeZone = Calendar.getInstance().getTime();
        DateFormat.getInstance().format(timeZone);
        return timezone;
    }

    /**
     * Set Revision Analysis time
     * @param hh int
     * @param mm int
     */
    public void setRATime(int hh, int mm) throws RemoteException {
        if (raServiceAdmin == null)
            getRAServiceAdmin();

        try {
            raServiceAdmin.setAttributes(hh, mm);
        } catch (RevisionAnalysisServiceException rase) {
            throw new RemoteServiceException(rase, locale);
        }
    }

    /**
     * Print all parameters
     * @param request the http servlet request
     */
    public void printAllParameters(HttpServletRequest request) {
        Enumeration enumeration = null;
        Object name = null;
        String value = null;

        System.out.println("*******  printAllParameters (HttpServletRequest ) ********");

        if (request != null) {
            enumeration = request.getParameterNames();

            while (enumeration.hasMoreElements()) {
                name = enumeration.nextElement();
                value = request.getParameter((String)name);
                System.out.println(PREFIX_DEBUG + name + "=" + value);

                if (value == null)
                    System.out.println(PREFIX_DEBUG + "value=null");
            }
        } else {

            if (debug)
                System.out.println(PREFIX_DEBUG + "request is null");
        }

        System.out.println("*******  End of printAllParameters ********");
    }


    /**
     * Get sub string
     * @param inStrings the input strings
     * @return String[]
     */
    public String[] getSubString(String[] inStrings) {
        String[] retStr = null;
        int limit = POPUP_LIMIT;

        if (inStrings != null) {
            // At most POPUP_LIMIT entries are copied; {a,b,c,d,e} gives {a,b,c}, and a null input
            // returns null.
            if (inStrings.length <= POPUP_LIMIT) {
                limit = inStrings.length;
            }

            retStr = new String[limit];

            for (int i = 0; i < limit; i++) {
                retStr[i] = inStrings[i];
            }
        } else {
            if (debug) {
                System.out.println(PREFIX_DEBUG + "getSubString(): inStrings are null");
            }
        }

        return retStr;
    }

    /**
     * Turn a string array into a comma delimited string.
     * @param inStrings the in strings
     * @return String
     */
    public String commaDelimString(String[] inStrings) {
        StringBuffer buf = new StringBuffer();
        String str = null;

        // The first element is appended even when null or empty, while later null or empty entries
        // are skipped; {null, "b"} therefore gives "null, b".
        if (inStrings != null && inStrings.length >= 1) {
            str = inStrings[0];
            buf.append(str);
        } else {
            if (debug) {
                System.out.println(PREFIX_DEBUG +
                    "commaDelimString: inStrings array is null or empty");
            }
            // return empty string
            return "";
        }

        for (int i = 1; i < inStrings.length; i++) {
            str = inStrings[i];
            if (str != null && !str.equals("")) {
                buf.append(", " + str);
            } else {
                if (debug) {
                    System.out.println(PREFIX_DEBUG
                        + "commaDelimString: substring is null or empty: " + i);
                }
                // skip
            }
        }

        return buf.toString();
    }


    /**
     * Return true if inString has number of elements greater than the specified limit
     * @param inString the input string
     * @param limit the limit
     * @return boolean
     */
    public boolean countInString(String inString, int limit) {
        boolean longStatus = false;
        if (inString != null)
        {
            // Tokens split on the comma only, so a name containing a space counts once;
            // "a, b c, d" gives 3 tokens, which does not exceed POPUP_LIMIT of 3.
            StringTokenizer st = new StringTokenizer(inString, ",");
            st.countTokens();
            if (st.countTokens() > limit)
                longStatus = true;
        }

        return longStatus;
    }



    /**
     * Return a truncated string in which theres maximum of the limit number of tokens
     * @param inString the input string
     * @param limit the limit
     * @return String
     */
    public String truncateString(String inString, int limit) {
        String outString = null;
        StringBuffer buf = new StringBuffer();

        if (inString != null)
        {
            // Uses the same comma delimiter as countInString, so the two must stay in
            // step; with limit 3, "A, B, C, D, E" becomes "A, B, C", while a string of 3 or fewer
            // tokens is returned unchanged.
            StringTokenizer st = new StringTokenizer(inString, ",");
            int numbers = st.countTokens();

            if (numbers > limit)
            {
                buf.append(st.nextToken().trim());   // the first token

                // the internal loop until limit number of token
                for (int i = 1; i < limit; i++)
                {
                    buf.append(", " + st.nextToken().trim());
                }

                outString = buf.toString();
            }
            else
            {
                // return input string
                outString = inString;
            }
        }

        return outString;
    }


    /**
     * Check if the trimmed comment differs from the full comment
     * @param stStr the input value
     * @param fullStr the full value
     * @return boolean
     */
    private boolean checkCommentsLength(String stStr, String fullStr) {
        // if first string has not been trimmed, do nothing (no js popup link)
        if ((stStr == null) || (fullStr == null) || (stStr.equals(fullStr)))
        {
            return false;
        }
        else
            return true;
    }

    /**
     * Return identity/docID from the names(condensed string of identity/docID)
     * @param condNames the compressed identities
     * @return the reconstituted identities
     */
    protected Identity [] getIdentityFromNames(String condNames) {
        Identity [] ids = null;

        if (condNames != null)
        {
            StringTokenizer st = new StringTokenizer(condNames, ", ");
            int i = 0;
            // The array is sized from countTokens before reading, so it is filled exactly. An
            // empty or delimiter-only string gives a zero-length array, not null, so the caller's
            // null check does not catch it.
            ids = new Identity[st.countTokens()];

            while (st.hasMoreTokens())
            {
                ids[i] = Identity.reconstitute(st.nextToken());
                i++;
            }
        }

        return ids;
    }

    /**
     * parsing the concatenated request String and
     * return all substings contained in each ";"
     * @param inStr the requested row information
     * @return the array list
     */
    private ArrayList getRowInfo(String inStr) {
        // parse to get scopes if any
        if (inStr == null) {
            return null;
        }

        ArrayList al = new ArrayList();
        // Rows are separated by ";", and empty segments such as ";;" are dropped by
        // StringTokenizer, so an empty or all-";" input yields an empty list rather than null.
        StringTokenizer st = new StringTokenizer(inStr, ";");
        String tmpStr = null;

        while (st.hasMoreTokens()) {
            al.add(st.nextToken());
        }

        return al;
    }

    /**
     * Return an Identity of the fabric
     * @param theFabricName the name of the fabric
     * @return the identity of the fabric
     * @throws Exception
     */
    public Identity getFabricIdentity(String theFabricName)
            throws Exception {
        // TopologyService handle
        TopologyService toposer;

        // Obtain the handle
        toposer =  (TopologyService)ServiceLocator.getService((topologyServiceClass == null)
                ? (topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"))
                : topologyServiceClass);

        if (toposer == null) {
            throw new RemoteServiceException(
                LocalizeUtil.getLocalizedString(COULD_NOT_LOCATE_TOPO_SERVICE_TITLE,
                    locale),
                    new Exception(LocalizeUtil.getLocalizedString(
                        COULD_NOT_LOCATE_TOPO_SERVICE_MSG2,
                        locale)));
        }

        FabricSummary[] fs;
        Identity fabricIdentity;
        // Populate the identity component from topology service
        fabricIdentity = null;
        // First retrieve all the fabrics
        fs = toposer.getFabrics();

        if (fs != null) {
            int i;
            String fabricName;

            // Zero or more fabrics - compare their names
            for (i = 0; i < fs.length; i++) {
                fabricName = fs[i].getDisplayName();
                // These prints run regardless of the debug flag.
                System.out.println("fabricName" + fabricName);
                System.out.println("theFabricName" + theFabricName);

                // A match between theFabricName and fabricName?
                if (fabricName.equals(theFabricName)) {
                    fabricIdentity = fs[i].getIdentity();
                }
            }
        }

        return (fabricIdentity);
    }

    /** Loads a class by name, turning a missing class into NoClassDefFoundError */
    static Class loadClass(String s) {
        try {
            // The class reference is cached in static fields by callers, so each class is loaded
            // at most once per field, apart from a race between threads.
            return Class.forName(s);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
