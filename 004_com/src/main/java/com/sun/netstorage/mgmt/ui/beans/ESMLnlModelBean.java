package com.sun.netstorage.mgmt.ui.beans;

import com.iplanet.sso.SSOToken;
import com.sun.management.services.registration.MgmtAppRegistrationServiceFactory;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6900Array;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AliasEntry;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLApp;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppAsset;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppInstance;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SANSwitch;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.beans.PropertyChangeSupport;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * a persistent model bean that represents the software and tools information
 * for a storage asset.
 *
 */
public class ESMLnlModelBean extends ContextualModelBean
        implements PersistentModelBean, UIActionConstants, ConfigSectionActionHandler, FrameworkActionHandler {

    private transient PropertyChangeSupport propertySupport;

    private String customAppName = null;
    private String baseURL = null;
    private String port = null;
    private String radioAppSelection;
    private List appsByAssetID;
    private DataHelper dh = null;
    private UID uid = null;
    private String assetName = null;
    private String existingCustomAppName;
    private String existingBaseURL;
    private String existingPort;

    private Vector assetIDs;
    private String assetID;
    private String assetType;
    private String subType;
    private transient SSOToken ssoToken = null;
    private String selectedGroup = null;
    private String existingAppsSelection;
    private String supportedAppsSelection;
    /**
     * Set only by the context constructor. A bean built with the vector constructor keeps false,
     * so it never adds the Roadking buttons or URLs.
     */
    private boolean roadkingExists = false;

    // Tracer and logger.
    private static ESMTracer tracer = null;
    private static Logger logger = null;

    private String sessionID = null;
    private String wizardLaunchPage = null;


    /**
     * Prefix for component names on the details page. Rows add "name", "url", "button" or
     * "deleteButton" plus the row index.
     */
    private static final String COMPONENT_NAME = "esm.asset.details.lnl.app.";

    /**
     * The COLUMN_ names are the keys of the row maps returned by DataHelper queries.
     * COLUMN_CUSTOM_APP_NAME is also the context key that the edit and delete actions pass along.
     */
    public static final String COLUMN_INT_APP_NAME = "InternalAppName";
    public static final String COLUMN_CUSTOM_APP_NAME = "CustomAppName";
    public static final String COLUMN_APP_TYPE = "AppType";
    public static final String COLUMN_BASE_URL = "BaseUrl";
    public static final String COLUMN_PORT = "Port";
    public static final String COLUMN_APP_CTX = "AppContext";
    public static final String COLUMN_PAGE = "Page";
    public static final String COLUMN_PARAM_NAME = "ParameterName";
    public static final String COLUMN_PARAM_VALUE = "ParameterValue";
    public static final String COLUMN_USE_APP_TYPE = "UseAppType";

    // names used in jsp.
    public static final String SUPPORTED_APP = "supportedApps";
    public static final String CUSTOM_APP = "customAppName";
    public static final String URL = "url";
    public static final String PORT = "port";
    public static final String EXISTING_APP = "existingApps";

    /**
     * Creates a bean for the given assets and asset sub type.
     *
     * @param assetIDs the key of the managed element as a vector of assetIDs
     * @param subType the subType of the of the selected asset.
     */
    public ESMLnlModelBean(Vector assetIDs, String subType) {
        this.assetIDs = assetIDs;
        this.subType = subType;
    }

    /**
     * Sets the session ID.
     *
     * @param sessionID Session ID.
     */
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Sets the wizard launch page.
     *
     * @param wizardLaunchPage Wizard launch page name.
     */
    public void setWizardLaunchPage(String wizardLaunchPage) {
        this.wizardLaunchPage = wizardLaunchPage;
    }

    /**
     * Creates a new ESMLnlModelBean instance
     *
     * @param context container details for this model bean.
     * @throws ModelBeanException a model specific exception
     */
    public ESMLnlModelBean(FrameworkContext context) throws ModelBeanException {
        super(context);
        assetIDs = new Vector();
        assetID = (String) this.getPresentationTierContext().get("esmNavAssetId");
        assetType = (String) this.getPresentationTierContext().get("esmNavAssetType");
        this.ssoToken = context.getSsoToken();
        this.sessionID = getPresentationTierContext().getSessionID();
        this.wizardLaunchPage = getPresentationTierContext().getCurrentPageName();
        tracer = new ESMTracer(this.getClass().getName());
        logger = Logger.getLogger(this.getClass().getName());

        // On the details page, check the ESMID to make sure it's a permanent
        // ESMID and translate it if possible
        Delphi delphi = null;
        try {
            // Both current-page lookups call equals on the result, so a context without
            // "esm.framework.current.page" throws NullPointerException here.
            Object currentPage = context.get("esm.framework.current.page");
            // An ID without "1~" is treated as temporary. Only then does the code look for a
            // permanent alias, so assetID also needs a value on this page.
            if (currentPage.equals("esm.page.reportdetail") && (assetID.indexOf("1~") == -1)) { // temp esmid
                delphi = new Delphi(true);
                BaseDataBean bdb = (BaseDataBean) BaseDataBean.parseESMOP(assetID, delphi);
                String aliasID = bdb.findAliasByPrefix("1~");
                // If no alias is found, assetID stays temporary. In that case addRoadkingUrls
                // later returns without adding anything.
                if (aliasID != null) {
                    assetID = aliasID;
                    // Unreachable in practice, because findAliasByPrefix("1~") returns an alias
                    // containing "1~".
                    if (aliasID.indexOf("1~") == -1) { // temp esm id still
                        tracer.infoESM(this, "Asset has not been scanned and ESMID is temporary");
                    }
                }
                tracer.infoESM(this, "ESMID ALIAS: " + aliasID);
            }
        } catch (DelphiException de) {
            tracer.warningESM(this, "Caught delphi exceptn checking alias");
            ModelBeanException mbe = new ModelBeanException("Error parsing asset's alias");
            mbe.setSeverity(ModelBeanException.Severity.WARNING);
            throw mbe;
        } finally {
            try {
                if (delphi != null) {
                    delphi.disconnectFromDatabase();
                }
            } catch (DelphiException ex) {
                tracer.severeESM(this, "disconnect failed", ex);
            }
        }

        // If this is a details page get the type from the asset id
        Object currentPage = this.getPresentationTierContext().get("esm.framework.current.page");
        // The sub type must be resolved before getSupportedApps, getExistingApps and
        // addRoadkingUrls run, since each of them filters by it.
        if (currentPage.equals("esm.page.reportdetail")) {
            // If this is called from the details page, then we need
            // to get the asset class/subtype to query for the apps
            // that are supported for this subType
            tracer.infoESM(this, "ESMLnL: On a details page. ");
            try {
                ESMCheckTypeModelBean mb = new ESMCheckTypeModelBean();
                // Appends to the vector created just above, so on the details page the list holds
                // only the one asset ID.
                assetIDs.add(assetID);
                subType = mb.performCheck(assetIDs);
                tracer.infoESM(this, "ESMLnL: Checking LnL subtype: " + subType);
            } catch (DelphiException de) {
                tracer.warningESM(this, "Caught delphi exceptn checking subtype");
                ModelBeanException mbe = new ModelBeanException("Error connecting to ESMCheckTypeModelBean to check subtype");
                mbe.setSeverity(ModelBeanException.Severity.WARNING);
                throw mbe;
            }
        }

        MgmtAppRegistrationServiceFactory msf = new MgmtAppRegistrationServiceFactory();
        // Registered application ID checked to decide whether Roadking buttons and URLs are
        // offered.
        String appID = "ESM SAN Manager_2.0";  // The Application ID for Roadking
        if (msf.getRegistrationService().isAppRegistered(appID)) {
            roadkingExists = true;
            tracer.infoESM(this, "Roadking is installed");
        } else {
            tracer.infoESM(this, "Roadking is NOT installed");
        }
    }


    /**
     * Gets the assetIDs list
     *
     * @return Vector of asset IDs.
     */
    public Vector getAssetIdList() {
        return assetIDs;
    }


    /**
     * Sets the assetIDs list
     *
     * @param assetIDs Vector of asset IDs.
     */
    public void setAssetIdList(Vector assetIDs) {
        this.assetIDs = assetIDs;
    }


    /**
     * Gets the asset sub type.
     *
     * @return asset sub type.
     */
    public String getSubType() {
        return subType;
    }


    /**
     * Sets the asset sub type.
     *
     * @param subType Asset sub type.
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }


    /**
     * Gets the custom app name.
     *
     * @return custom adddin name.
     */
    public String getCustomAppName() {
        return customAppName;
    }

    /**
     * Sets the custom app name.
     *
     * @param customAppName custom add in name.
     */
    public void setCustomAppName(String customAppName) {
        this.customAppName = customAppName;
    }

    /**
     * Gets the base URL.
     *
     * @return base URL.
     */
    public String getBaseURL() {
        return baseURL;
    }

    /**
     * Sets the base URL.
     *
     * @param baseURL Base URL.
     */
    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    /**
     * Gets the port.
     *
     * @return port.
     */
    public String getPort() {
        return port;
    }

    /**
     * Sets the port.
     *
     * @param port Port.
     */
    public void setPort(String port) {
        this.port = port;
    }

    /**
     * Gets the app sel. type.
     *
     * @return app sel. type.
     */
    public String getRadioAppSelection() {
        return radioAppSelection;
    }

    /**
     * Sets the app sel. type.
     *
     * @param radioAppSelection App sel. type.
     */
    public void setRadioAppSelection(String radioAppSelection) {
        this.radioAppSelection = radioAppSelection;
    }


    /**
     * returns the supported apps for the selected asset
     * for the "Add New" Link n Launch Selection
     * @return the supported apps for the selected asset
     * @throws ModelBeanException If fails to retrieve list
     */
    public ArrayList getSupportedApps() throws ModelBeanException {
        ArrayList apps = new ArrayList();
        Option o = new Option();
        o.setLabel("esm.linkAndLaunch.select.new");
        o.setValue("");
        apps.add(o);
        Delphi delphi = new Delphi(true);
        try {
            // Walks every app-to-asset-list association and keeps the apps whose asset list UI
            // action constant equals this bean's sub type. A null sub type throws
            // NullPointerException.
            DataBean bdb = BaseDataBean.createDataBean("StorEdge_RM_LLAppAsset", delphi);
            DataBean[] bdbs = bdb.getMultipleInstances();
            for (int i = 0; i < bdbs.length; i++) {
                RM_LLAppAsset rkAppAsset = (RM_LLAppAsset) bdbs[i];
                RM_UIAssetList assetList = (RM_UIAssetList) rkAppAsset.getAssetList();
                String uialAction = assetList.getUIActionConstant();

                if (this.subType.equals(uialAction)) {
                    RM_LLApp rkApp = (RM_LLApp) rkAppAsset.getLLApp();
                    String internalAppName = rkApp.getInternalAppName();
                    RM_LLApp llapp = new RM_LLApp(delphi);
                    llapp.setInternalAppName(internalAppName);
                    // Loads the full app record by internal name so that its type can be checked.
                    llapp.getInstance();
                    // don't show esm (esm.lnl.app) roadking (esm.lnl.rk)
                    int appType = llapp.getAppType().intValue();
                    // App types 3 and 2 are skipped. Per the note above, these are the ESM and
                    // Roadking built-in entries, which users must not add by hand.
                    if (3 != appType && 2 != appType) {
                        Option option = new Option();
                        option.setLabel(internalAppName);
                        option.setValue(internalAppName);
                        apps.add(option);
                    }
                }
            }
        } catch (DelphiException de) {
            tracer.severeESM(this, "Caught delphi exception getting apps");
            ModelBeanException mbe = new ModelBeanException("Error connecting to Link and Launch class to get apps");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
            throw mbe;
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException ex) {
                tracer.severeESM(this, "disconnect failed", ex);
            }
        }
        return apps;
    }

    /**
     * sets the selected app for "Add New" Link n Launch Selection
     * @param supportedAppsSel selected app for "Add New" Link n Launch Selection
     */
    public void setSupportedApps(String supportedAppsSel) {
        supportedAppsSelection = supportedAppsSel;
    }

    /**
     * returns the apps that we have previously created when we submitted the
     * the new app and custom name, base url and port number,
     * for the "Add Existing" Link n Launch selection
     * @return the apps that we have previously created when we submitted the
     * the new app and custom name, base url and port number
     * @throws ModelBeanException If cannot get list of apps
     */
    public ArrayList getExistingApps() throws ModelBeanException {
        ArrayList apps = new ArrayList();
        Option o = new Option();
        o.setLabel("esm.linkAndLaunch.select.existing");
        o.setValue("");
        apps.add(o);

        Delphi delphi = new Delphi(true);
        try {
            // The UID keys the DataHelper session by session ID, launch page and the
            // "AppInstanceForSubType" criterion. This session is never closed here, unlike the
            // ones in getAppsByAssetID.
            uid = new UID(sessionID, wizardLaunchPage, 2,
                "AppInstanceForSubType");
            dh = DataHelper.getDataHelper();

            // A filter has to be set for "subType" since the criterion has a subType parameter.
            RM_Filter wFilter = new RM_Filter(delphi);
            // The criterion takes a sub type parameter, so the filter compares the
            // "uial.assetnamerk" attribute with subType. Without the filter, the query would not
            // be bound to this asset kind.
            wFilter.setFQAttributeName("uial.assetnamerk");
            wFilter.setOperator("=");
            wFilter.setComparator1(subType);
            wFilter.setConjunction("AND");
            wFilter.setFilterType(new Integer(0));
            dh.getQueryCriteria(uid).addFilter(wFilter);

            List instanceList = dh.getData(uid);
            if (instanceList != null) {
                for (Iterator itr = instanceList.iterator(); itr.hasNext();) {
                    Map row = (Map) itr.next();
                    String customAppName = (String) row.get(COLUMN_CUSTOM_APP_NAME);
                    if (customAppName != null && !customAppName.trim().equals("")) {
                        Option option = new Option();
                        option.setLabel((String) row.get(COLUMN_CUSTOM_APP_NAME));
                        option.setValue((String) row.get(COLUMN_CUSTOM_APP_NAME));
                        apps.add(option);
                    }
                }
            } else {
                tracer.infoESM(this, "Existing APPS are NULL");
            }
        } catch (InvalidUIDException iue) {
            tracer.warningESM(this, "INVALID UID");
        } catch (DelphiException de) {
            tracer.severeESM(this, "Caught delphi exception getting apps");
            ModelBeanException mbe = new ModelBeanException("Error connecting to Link and Launch class to get existing apps");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
            throw mbe;
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException ex) {
                tracer.severeESM(this, "disconnect failed", ex);
            }

        }
        return apps;
    }


    /**
     * sets the selected app for "Add Existing" Link n Launch Selection
     * @param existingAppsSel selected app for "Add Existing" Link n Launch Selection
     */
    public void setExistingApps(String existingAppsSel) {
        this.existingAppsSelection = existingAppsSel;
    }

    /**
     * Gets the existing app selection.
     *
     * @return existing app selection
     */
    public String getExistingAppsSelection() {
        return existingAppsSelection;
    }


    /**
     * Gets the supported apps selection.
     *
     * @return supported apps selection.
     */
    public String getSupportedAppsSelection() {
        return supportedAppsSelection;
    }

    /**
     * Gets the existing custom app name.
     *
     * @return existing custom app name.
     */
    public String getExistingCustomAppName() {
        // Reads the name from the presentation context, which the edit action passes as its
        // "CustomAppName" attribute. The value from setExistingCustomAppName is never read back.
        return (String) this.getPresentationTierContext().get(COLUMN_CUSTOM_APP_NAME);
    }


    /**
     * Sets the existing custom app name.
     *
     * @param existingCustomAppName Existing custom app name.
     */
    public void setExistingCustomAppName(String existingCustomAppName) {
        this.existingCustomAppName = existingCustomAppName;
    }


    /**
     * Gets the existing base URL.
     *
     * @return existing base URL.
     * @throws ModelBeanException If cannot get base URL
     */
    public String getExistingBaseURL() throws ModelBeanException {
        // Runs the full asset query on every call. getExistingPort runs it again, so one edit page
        // triggers at least two round trips.
        Vector vApps = getAppsByAssetID(assetID);
        String customAppName = (String) this.getPresentationTierContext().get(COLUMN_CUSTOM_APP_NAME);
        String baseURL = null;

        if (vApps != null) {
            for (int i = 0; i < vApps.size(); i++) {
                HashMap app = (HashMap) vApps.get(i);
                // Needs COLUMN_CUSTOM_APP_NAME in the context, otherwise it throws
                // NullPointerException. The first row with a matching name wins. Returns null when
                // nothing matches.
                if (customAppName.equals((String) app.get(COLUMN_CUSTOM_APP_NAME))) {
                    baseURL = (String) app.get(COLUMN_BASE_URL);
                    break;
                }
            }
        }
        return baseURL;
    }

    /**
     * Sets the existing base URL.
     *
     * @param existingBaseURL Existing base URL.
     */
    public void setExistingBaseURL(String existingBaseURL) {
        this.existingBaseURL = existingBaseURL;
    }


    /**
     * Gets the existing port.
     *
     * @return existing port.
     * @throws ModelBeanException If cannot get port
     */
    public String getExistingPort() throws ModelBeanException {
        Vector vApps = getAppsByAssetID(assetID);
        String customAppName = (String) this.getPresentationTierContext().get(COLUMN_CUSTOM_APP_NAME);
        String portNum = null;

        if (vApps != null) {
            for (int i = 0; i < vApps.size(); i++) {
                HashMap app = (HashMap) vApps.get(i);
                // Same lookup as getExistingBaseURL, returning the port string. Null means no
                // match or no port was stored.
                if (customAppName.equals((String) app.get(COLUMN_CUSTOM_APP_NAME))) {
                    portNum = (String) app.get(COLUMN_PORT);
                    break;
                }
            }
        }
        return portNum;
    }

    /**
     * Sets the existing port.
     *
     * @param existingPort Existing port.
     */
    public void setExistingPort(String existingPort) {
        this.existingPort  = existingPort;
    }


    /**
     * Gets the apps by asset ID.
     *
     * @param assetID asset ID.
     * @return Vector of apps by asset ID.
     * @throws ModelBeanException If cannot get apps by asset ID.
     */
    private Vector getAppsByAssetID(String assetID) throws ModelBeanException {
        // Uses the navigation context ID rather than the assetID parameter, so the parameter is
        // ignored.
        String ESMIdentity = (String)this.getPresentationTierContext().get("esmNavAssetId");
        Vector hashMapInstances = new Vector();
        Delphi delphi = new Delphi(true);
        try {
            uid = new UID(this.getPresentationTierContext().getSessionID(), this.getPresentationTierContext().getCurrentPageName(), 2, "AppInstanceForAsset");
            dh = DataHelper.getDataHelper();

            // A filter has to be set 'ManagedElementESMOP' since the criterion has a ESMIdentity parameter.
            RM_Filter wFilter = new RM_Filter(delphi);
            wFilter.setName("ManagedElementESMOP");
            wFilter.setCriteriaName("AppInstanceForAsset");
            wFilter.setOperator("=");
            wFilter.setComparator1(ESMIdentity);
            wFilter.setConjunction("AND");
            wFilter.setFilterType(new Integer(1));
            dh.getQueryCriteria(uid).addFilter(wFilter);

            appsByAssetID = dh.getData(uid);
            // Closes the DataHelper session right after reading it, so the same UID can be built
            // again for the alias query below.
            dh.closeSession(uid);

            // Now check for an alias ID and retrigger query if alias is found
            RM_AliasEntry ae = new RM_AliasEntry(delphi);
            ae.setESMIdentityAlias(ESMIdentity);
            // Takes the first alias entry, if the asset has one.
            DataBean[] aliases = ae.getMultipleInstances();
            RM_AliasEntry result = aliases.length > 0 ? (RM_AliasEntry) aliases[0] : null;
            if (result != null) {
                String trueESMIdentity = result.getReportedESMIdentity();
                if (trueESMIdentity != null) {
                    // do the query again with the permanent esm id
                    uid = new UID(this.getPresentationTierContext().getSessionID(), this.getPresentationTierContext().getCurrentPageName(), 2, "AppInstanceForAsset");
                    dh = DataHelper.getDataHelper();

                    // A filter has to be set 'ManagedElementESMOP' since the criterion has a ESMIdentity parameter.
                    RM_Filter wFilterAlias = new RM_Filter(delphi);
                    wFilterAlias.setName("ManagedElementESMOP");
                    wFilterAlias.setCriteriaName("AppInstanceForAsset");
                    wFilterAlias.setOperator("=");
                    wFilterAlias.setComparator1(trueESMIdentity);
                    wFilterAlias.setConjunction("AND");
                    wFilterAlias.setFilterType(new Integer(1));
                    dh.getQueryCriteria(uid).addFilter(wFilterAlias);

                    // When an alias is found, this result replaces the first query's rows instead
                    // of being merged with them.
                    appsByAssetID = dh.getData(uid);
                    dh.closeSession(uid);
                }
            }
            RM_Filter wfilter = null;

            if (appsByAssetID != null && appsByAssetID.size() != 0) {
                tracer.infoESM(this, "Num of lnl apps: " + appsByAssetID.size());

                // Trace dump of every row's key/value pairs. It has no effect on the returned
                // data.
                for (Iterator it = appsByAssetID.iterator(); it.hasNext();) {
                    Map temp = (Map) it.next();
                    Iterator entries = temp.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry thisEntry = (Map.Entry) entries.next();
                        Object value = null;
                        tracer.infoESM(this, "KEY " + (String)thisEntry.getKey());
                        if (thisEntry.getValue() != null) {
                            value = thisEntry.getValue();
                            tracer.infoESM(this, "VALUE " + value.toString());
                        } else {
                            tracer.infoESM(this, "VALUE " + "<null>");
                        }
                    }
                    tracer.infoESM(this, "-----------");
                }

                // Create a vector of hashmaps so we can reuse this to edit the assets
                String appName = "";
                // Copies each row into a new HashMap so callers can cast the result to HashMap
                // whatever Map type DataHelper returns.
                for (Iterator it = appsByAssetID.iterator(); it.hasNext();) {
                    Map metricInstance = (Map) it.next();

                    String customName = (String) metricInstance.get(COLUMN_CUSTOM_APP_NAME);
                    if (customName != null && !customName.trim().equals("")) {
                        Iterator entries = metricInstance.entrySet().iterator();
                        HashMap h = new HashMap();

                        while (entries.hasNext()) {
                            Map.Entry thisEntry = (Map.Entry) entries.next();
                            h.put(thisEntry.getKey(), thisEntry.getValue());
                        }
                        hashMapInstances.add(h);
                    }
                }
            }
        } catch (InvalidUIDException iue) {
            tracer.warningESM(this, "Invalid UID Exception");
            ModelBeanException mbe = new ModelBeanException("Invalid UID");
            mbe.setSeverity(ModelBeanException.Severity.WARNING);
            throw mbe;
        } catch (DelphiException de) {
            tracer.severeESM(this, "Caught delphi exception getting apps");
            ModelBeanException mbe = new ModelBeanException("Error getting app assets by id url");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
            throw mbe;
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException ex) {
                tracer.severeESM(this, "disconnect failed", ex);
            }
        }

        return hashMapInstances;
    }

    /**
     * sets the assets for an id
     * @param appsByAssetIDs the assets for an id
     */
    public void setAppsByAssetID(List appsByAssetIDs) {
        appsByAssetID = appsByAssetIDs;
    }

    /**
     * Constructs the action set for RoadKing page.
     *
     * @return the action set with the topology reporter button, or null if not applicable.
     */
    public ActionSet getRoadkingActionSet() throws ModelBeanException {
        // If roadking isn't installed, return null for no buttons to show up
        if (roadkingExists == false) {
            return null;
        }

        ActionSet actionSet = new ActionSet();
        String selectedGroup = (String) getPresentationTierContext().get("esmNavGroupId");
        String url;
        // Link & Launch is supported for fabric groups only
        if (selectedGroup.indexOf("ENTERPRISE::ALL FABRICS::") != -1) {
            String fabric = "";
            String zone = null;
            // StringTokenizer treats "::" as a set of ':' delimiters, so the empty tokens between
            // the colons disappear. For "ENTERPRISE::ALL FABRICS::F1::Z1", skipping two tokens
            // leaves fabric "F1" and zone "Z1".
            StringTokenizer tok = new StringTokenizer(selectedGroup, "::");
            for (int i = 0; i < 2; i++) {
                tok.nextToken();
            }
            fabric = tok.nextToken();
            tracer.infoESM(this, "FABRIC: " + fabric);

            if (tok.hasMoreElements()) {
                zone = tok.nextToken();
                tracer.infoESM(this, "ZONE: " + zone);
            }

            Delphi delphi = new Delphi(true);
            try {
                RM_LLApp llapp = new RM_LLApp(delphi);
                llapp.setInternalAppName("esm.lnl.app.topologyReporter.topology");
                llapp.getInstance();

                // Get the switch name from the fabric guid
                DataBean thisBdb = BaseDataBean.createDataBean("StorEdge_RM_SANSwitch", delphi);
                thisBdb.setProperty("UniqueIdentifier", fabric);
                DataBean[] dbSwitchBs = thisBdb.getMultipleInstances();
                // Uses the first switch whose UniqueIdentifier equals the fabric token. An empty
                // result throws ArrayIndexOutOfBoundsException.
                String switchName = (String)(dbSwitchBs[0]).getProperty("ElementName");
                switchName = switchName.toLowerCase();
                tracer.infoESM(this, "ELEMENT NAME: " + switchName);
                String inetHostname = "";

                try {
                    // The filter is given the canonical DNS name of the switch. If the name cannot
                    // be resolved, the raw fabric token is used instead.
                    InetAddress addr = InetAddress.getByName(switchName);
                    inetHostname = addr.getCanonicalHostName();
                    tracer.infoESM(this, "CANONICAL NAME: " + addr.getCanonicalHostName());
                } catch (UnknownHostException hne) {
                    tracer.infoESM(this, "UNKNOWN HOST ");
                    inetHostname = fabric;
                }

                String uri = "/" + llapp.getAppContext() + "/" + llapp.getPage() + "?";
                // For example, context "tr" with page "p.jsp", host "sw1.example.com" and zone
                // "Z1" give "/tr/p.jsp?filterfabric=sw1.example.com&filterzone=Z1". The zone is
                // appended only when the group path has one.
                url = uri + "filterfabric=" + inetHostname;
                if (zone != null) {
                    url += "&filterzone=" + zone;
                }
                tracer.infoESM(this, "Topology URL: " + url);
            } catch (DelphiException de) {
                tracer.severeESM(this, "Caught delphi exception getting apps");
                ModelBeanException mbe = new ModelBeanException("Error constructing Roadking url");
                mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                throw mbe;
            } finally {
                try {
                    delphi.disconnectFromDatabase();
                } catch (DelphiException ex) {
                    tracer.severeESM(this, "disconnect failed", ex);
                }
            }

            Action action = new Action();
            Target target = new Target();
            target.setType(TargetTypeType.SERVLET);
            target.setContent(url);

            action.setComponentType(ActionComponentType.BUTTON);
            action.setName("esm.lnl.app.topologyReporter");
            action.setTarget(target);
            action.setInContext(true);
            action.setWindowName("esm.page.reportdetail.mgmt.software");
            // Single quotes are part of the string passed as window features.
            action.setWindowGeometry("'width=850,height=820,menubar=yes,toolbar=yes,resizable=yes,scrollbars=yes'");
            actionSet.addAction(action);
            return actionSet;
        }
        return null;
    }

    /**
     * Identify the layout of the details page for clients to render in the user interface.
     *
     * @return the layout for the DetailsPage.
     * @throws ModelBeanException If model bean cannot get layout.
     */
    public Layout getManagementDetailsLayout() throws ModelBeanException {
        // Only arrays, clusters, hosts and switches get this section; this also
        // excludes Unmanaged Devices.
        boolean showLnL = false;
        if ("esm.common.assettype.array".equals(assetType) || "esm.common.assettype.cluster".equals(assetType)
                    || "esm.common.assettype.host".equals(assetType) || "esm.common.assettype.switch".equals(assetType)) {
            showLnL = true;
        }

        if (showLnL == false) {
            return null;
        }

        Layout layout = new Layout();
        Component tableGrid = null;
        // The query runs before any rows are built. A ModelBeanException from it propagates,
        // because the try block below starts later.
        Vector vApps = getAppsByAssetID(assetID);
        Row newAppsRow = new Row();
        layout.addRow(0, newAppsRow);

        Component addaNewApp = new Component();
        addaNewApp.setName(COMPONENT_NAME + "button");
        addaNewApp.setType(ComponentType.BUTTON);
        addaNewApp.setValue("esm.button.new");
        ComponentAttribute compAttr = new ComponentAttribute();
        compAttr.setName("title");
        compAttr.setValue("esm.page.reportdetail.new.mgmt.software.tooltip");
        addaNewApp.addComponentAttribute(compAttr);

        Action pageAction = new Action();
        Target target = new Target();
        target.setType(TargetTypeType.POPUP);
        target.setContent("esm.lnl.add.new");
        pageAction.setTarget(target);
        pageAction.setInContext(true);
        pageAction.setWindowName("esm.page.reportdetail.new.mgmt.software");
        pageAction.setWindowGeometry("'width=635, height=355,menubar=no,toolbar=no, resizable=yes'");
        addaNewApp.setAction(pageAction);
        newAppsRow.addComponent(addaNewApp);

        Component attachApp = new Component();
        attachApp.setName(COMPONENT_NAME + "existingButton");
        attachApp.setType(ComponentType.BUTTON);
        attachApp.setValue("esm.button.existing.app");

        ComponentAttribute existingAppAttr = new ComponentAttribute();
        existingAppAttr.setName("title");
        existingAppAttr.setValue("esm.page.reportdetail.existing.mgmt.software.tooltip");
        attachApp.addComponentAttribute(existingAppAttr);

        Action pageAction2 = new Action();
        Target target2 = new Target();
        target2.setType(TargetTypeType.POPUP);
        target2.setContent("esm.lnl.add.existing");
        pageAction2.setTarget(target2);
        pageAction2.setInContext(true);
        pageAction2.setWindowName("esm.page.reportdetail.new.mgmt.software");
        pageAction2.setWindowGeometry("'width=635, height=260,menubar=no,toolbar=no, resizable=yes'");
        attachApp.setAction(pageAction2);
        newAppsRow.addComponent(attachApp);

        if (vApps != null && vApps.size() != 0) {
            try {
                // Add text fields for custom and url names
                Row addCustomNameAndURL = new Row();
                Component custName = new Component();
                custName.setName("esm.supporting.app.custom.name.label");
                custName.setType(ComponentType.STATICTEXTFIELD);
                custName.setValue("esm.linkAndLaunch.details.custom.name.label");
                addCustomNameAndURL.addComponent(custName);
                Component url = new Component();
                url.setName("esm.supporting.app.url.label");
                url.setType(ComponentType.STATICTEXTFIELD);
                url.setValue("esm.linkAndLaunch.details.url.label");
                addCustomNameAndURL.addComponent(url);
                layout.addRow(1, addCustomNameAndURL);

                for (int i = 0; i < vApps.size(); i++) {
                    HashMap value = (HashMap) vApps.get(i);
                    String customName = (String) value.get(COLUMN_CUSTOM_APP_NAME);
                    // getAppsByAssetID already drops blank names, so this check always passes. Row
                    // indexes therefore stay contiguous.
                    if (customName != null) {
                        Row rowtwo = new Row();
                        layout.addRow(i + 2, rowtwo);
                        String identifier = COMPONENT_NAME + "name" + i;
                        Component staticText = new Component();
                        staticText.setName(identifier);
                        staticText.setType(ComponentType.STATICTEXTFIELD);
                        staticText.setStyleClass("");
                        tracer.fineESM(this, "HASH VALUES " + (String) value.get(COLUMN_CUSTOM_APP_NAME));
                        staticText.setValue((String) value.get(COLUMN_CUSTOM_APP_NAME));
                        rowtwo.addComponent(staticText);

                        String identifierURL = COMPONENT_NAME + "url" + i;
                        Component staticTextURL = new Component();
                        staticTextURL.setName(identifierURL);
                        staticTextURL.setType(ComponentType.STATICTEXTFIELD);
                        staticTextURL.setStyleClass("");
                        tracer.fineESM(this, "HASH VALUES " + (String) value.get(COLUMN_BASE_URL));
                        staticTextURL.setValue((String) value.get(COLUMN_BASE_URL));
                        rowtwo.addComponent(staticTextURL);

                        Component addEditButton = new Component();
                        addEditButton.setName(COMPONENT_NAME + "button" + i);
                        addEditButton.setType(ComponentType.BUTTON);
                        addEditButton.setValue("esm.button.edit");
                        ComponentAttribute compAttrEdit = new ComponentAttribute();
                        compAttrEdit.setName("title");
                        compAttrEdit.setValue("esm.page.reportdetail.edit.mgmt.software.tooltip");
                        addEditButton.addComponentAttribute(compAttrEdit);

                        Action pageAction3 = new Action();
                        Target target3 = new Target();
                        target3.setType(TargetTypeType.POPUP);
                        target3.setContent("esm.lnl.edit");
                        pageAction3.setTarget(target3);
                        pageAction3.setInContext(true);
                        pageAction3.setWindowName("esm.page.reportdetail.edit.mgmt.software");
                        pageAction3.setWindowGeometry("'width=450, height=275,menubar=no,toolbar=no, resizable=yes'");

                        ActionAttributeArray editAction3AttrArray = new ActionAttributeArray();
                        ActionAttribute attr3 = new ActionAttribute();
                        // The custom name travels as the "CustomAppName" action attribute. It
                        // matches COLUMN_CUSTOM_APP_NAME, which getExistingBaseURL,
                        // getExistingPort, persistInternal and executeAction read from the
                        // context.
                        attr3.setAttributeName("CustomAppName");
                        attr3.setAttributeValue((String) value.get(COLUMN_CUSTOM_APP_NAME));
                        editAction3AttrArray.addActionAttribute(attr3);
                        pageAction3.setActionAttributeArray(editAction3AttrArray);
                        addEditButton.setAction(pageAction3);
                        rowtwo.addComponent(addEditButton);

                        Component deleteButton = new Component();
                        deleteButton.setName(COMPONENT_NAME + "deleteButton" + i);
                        deleteButton.setType(ComponentType.BUTTON);
                        deleteButton.setValue("esm.button.delete");

                        ComponentAttribute compAttrStyle = new ComponentAttribute();
                        compAttrStyle.setName("type");
                        compAttrStyle.setValue("secondary");
                        deleteButton.addComponentAttribute(compAttrStyle);

                        Action act = new Action();
                        Target target4 = new Target();
                        act.setName("esm.lnl.delete.app");
                        target4.setType(TargetTypeType.SERVICE);
                        // The delete button targets this class as a service, so executeAction
                        // below handles "esm.lnl.delete.app".
                        target4.setContent(this.getClass().getName());
                        act.setTarget(target4);

                        Handler handler = new Handler();
                        handler.setContent(this.getClass().getName());
                        act.setHandler(handler);

                        // Reuse the attribute array of the edit action
                        act.setActionAttributeArray(editAction3AttrArray);
                        deleteButton.setAction(act);

                        rowtwo.addComponent(deleteButton);
                    }
                }
                return layout;
            } catch (Exception e) {
                tracer.warningESM(this, "Failed to create Layout" + e.getMessage());
            }
        } else {
            return layout;
        }

        return layout;
    }



    /**
     * Constructs a hashtable of urls for the asset.
     *
     * @return Hashtable of urls for the asset.
     */
    public Hashtable getConstructedUrls() {
        String switchIPAddr = null;
        String maseratiIPAddr = null;
        String arrayIPAddr = null;
        String qualifiedURL = null;
        Hashtable urls = new Hashtable();
        RM_6900Array array6900;
        RM_SANSwitch sanSwitch;

        Delphi delphi = new Delphi(true);
        try {
            // Retrieve the data bean using an ESM ID from the params map
            DataBean bdb = BaseDataBean.parseESMOP(assetID, delphi);
            if ("esm.common.assettype.switch".equals(assetType)) {
                sanSwitch = null;
                if (bdb != null) {
                    tracer.infoESM(this, "Base Data Bean: not null");
                    sanSwitch = (RM_SANSwitch) (bdb.getInstance());
                    // Switches take plain http on the default port. The 6320 and 6900 branches
                    // below use https on fixed ports 9443 and 7443.
                    switchIPAddr = "http://" + sanSwitch.getSwitchIPAddress();
                    urls.put("esm.action.launch.switch.manager", switchIPAddr);

                    // Also create Roadking URLs
                    if (roadkingExists) {
                        // Roadking URLs are added here for switches and hosts, and again after the
                        // loop for every asset type. The keys are fixed, so the second call just
                        // overwrites the same entries.
                        urls = addRoadkingUrls(urls);
                    }
                }
            } else if ("esm.common.assettype.array.6320".equals(subType)) {
                if (bdb != null) {
                    maseratiIPAddr = "https://" + (String) bdb.getProperty("ArrayIPAddress");
                    maseratiIPAddr += ":" + "9443"; // Maserati's web port
                    urls.put("esm.action.launch.maserati.manager", maseratiIPAddr);
                }
            } else if ("esm.common.assettype.host".equals(assetType)) {
                // Also create Roadking URLs
                if (roadkingExists) {
                    urls = addRoadkingUrls(urls);
                }
            } else if("esm.common.assettype.array.6900".equals(subType)) {
                array6900 = null;
                if (bdb != null) {
                    array6900 = (RM_6900Array) (bdb.getInstance());
                    arrayIPAddr = "https://" + array6900.getArrayIPAddress();
                    arrayIPAddr += ":" + "7443"; // 6900's web port
                    urls.put("esm.action.launch.6900.manager", arrayIPAddr);
                }
            } else {
                tracer.infoESM(this, "asset type is not a switch or maserati");
            }

            // Apps with a null base URL are never added. qualifiedURL is not reset per row, so for
            // such an app the trace line logs the previous app's URL.
            Vector vApps = getAppsByAssetID(assetID);
            int appCount = 1;

            if (vApps != null && vApps.size() != 0) {
                for (int j = 0; j < vApps.size(); j++) {
                    HashMap value = (HashMap) vApps.get(j);
                    String customAppName = (String) value.get(COLUMN_CUSTOM_APP_NAME);
                    String baseURL = (String) value.get(COLUMN_BASE_URL);
                    String port = (String) value.get(COLUMN_PORT);

                    if (baseURL != null && baseURL.indexOf("http") == -1) { // doesn't have url scheme
                        baseURL = "http://" + baseURL; // Try prepending http
                    }
                    if (baseURL != null && baseURL.endsWith("/")) {
                        baseURL = baseURL.substring(0, baseURL.length() - 1); // Remove trailing slash
                    }

                    if (customAppName != null && baseURL != null) {
                        String appContext = (String) value.get(COLUMN_APP_CTX);
                        String page = (String) value.get(COLUMN_PAGE);

                        // Generic apps only get the base URL and port
                        if ("esm.lnl.app.other".equals((String) value.get(COLUMN_INT_APP_NAME))) {
                            if (port != null && !("".equals(port.trim()))) {
                                qualifiedURL = baseURL + ":" + port + "/";
                            } else {
                                qualifiedURL = baseURL + "/";
                            }
                        } else {
                            if (port != null && !("".equals(port.trim()))) {
                                qualifiedURL = baseURL + ":" + port + "/" + appContext;
                            } else {
                                qualifiedURL = baseURL + "/" + appContext;
                            }

                            // Add the page if there is one
                            if (null != page) {
                                qualifiedURL += ("/" + page);
                            }
                        }

                        // Get the query string if there is one
                        String internalAppName = (String) value.get(COLUMN_INT_APP_NAME);
                        if (internalAppName != null) {
                            RM_LLApp llapp = new RM_LLApp(delphi);
                            llapp.setInternalAppName(internalAppName);
                            llapp.getInstance();
                            RM_UIAssetList assetList = new RM_UIAssetList(delphi);
                            assetList.setUIActionConstant(subType);
                            assetList.getInstance();

                            // Need to set these to find your launch association
                            RM_LLAppAsset rmAsset = new RM_LLAppAsset(delphi);
                            rmAsset.setLLApp(llapp);
                            rmAsset.setAssetList(assetList);
                            rmAsset.getInstance();
                            // Get the query string
                            String queryString = rmAsset.getQueryString((ManagedElement) bdb);
                            if (queryString != null && !"".equals(queryString)) {
                                qualifiedURL += "?" + queryString;
                            }
                            System.out.println("QUERY STRING: " + queryString);
                        }
                        urls.put(customAppName, qualifiedURL);
                    }
                    tracer.infoESM(this, "Qualified URL: " + qualifiedURL);
                }
            }
            if (roadkingExists) {
                urls = addRoadkingUrls(urls);
            }
        } catch (Exception e) {
            tracer.severeESM(this, "Caught exception constructing urls");
            // The exception is built but not thrown, so callers never see the failure.
            ModelBeanException mbe = new ModelBeanException("Error constructing urls");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException ex) {
                tracer.severeESM(this, "disconnect failed", ex);
            }
        }
        return urls;
    }


    /**
     * Returns the Roadking URLs for an asset.
     *
     * @param urls list of urls to which this function will append
     * @return The roadking urls for the asset in a hashtable.
     */
    public Hashtable addRoadkingUrls(Hashtable urls) throws ModelBeanException {
        String appContext = null;
        String page = null;

        if (!assetID.startsWith("1~")) {
            return urls; // couldn't get temp ESMID so can't run Roadking
        }

        Delphi delphi = new Delphi(true);
        try {
            // Look up the alias prefix for the asset subtype
            RM_UIAssetList newAssetList = new RM_UIAssetList(delphi);
            newAssetList.setAssetNameRK(subType);
            // Takes the first asset list whose Roadking asset name equals the sub type. No match
            // gives ArrayIndexOutOfBoundsException, which is not caught here.
            RM_UIAssetList assetList = (RM_UIAssetList)newAssetList.getMultipleInstances()[0];
            String esmPrefix = assetList.getAliasPrefix();

            // We need a canonical name for topology url so if we are here
            // then we need to try to get a 1~ esmid
            String ESMID = assetID;
            if (esmPrefix != null) {
                BaseDataBean bdb = (BaseDataBean) BaseDataBean.parseESMOP(assetID, delphi);
                ESMID = bdb.findAliasByPrefix(esmPrefix);
                if (ESMID == null || "".equals(ESMID)) {
                    tracer.infoESM(this, "Alias is NULL: Alias not found or asset has not been scanned");
                    return urls;
                }
                tracer.infoESM(this, "ESMID: " + assetID);
                tracer.infoESM(this, "ESMID ALIAS: " + ESMID);
            }

            // An array, host or switch selects the details page. Any other type reaches
            // getInstance with no internal app name set.
            RM_LLApp rmLLApp = new RM_LLApp(delphi);

            if ("esm.common.assettype.cluster".equals(assetType)) {
                return urls; // do not add any roadking urls
            }

            if ("esm.common.assettype.array".equals(assetType)) {
                rmLLApp.setInternalAppName("esm.lnl.app.topologyReporter.arrayDetails");
            }
            if ("esm.common.assettype.host".equals(assetType)) {
                rmLLApp.setInternalAppName("esm.lnl.app.topologyReporter.hostDetails");
            }
            if ("esm.common.assettype.switch".equals(assetType)) {
                rmLLApp.setInternalAppName("esm.lnl.app.topologyReporter.switchDetails");
            }

            rmLLApp.getInstance();
            appContext = "/" + rmLLApp.getAppContext() + "/";
            page = rmLLApp.getPage();
            // For example, context "tr", page "health.jsp" and alias "X" give
            // "/tr/health.jsp?esm.assetID=guid:X". The other two URLs differ only in app and
            // parameter name ("id", "esm.deviceID").
            String topologyURL = appContext + page + "?esm.assetID=guid:" + ESMID;
            tracer.infoESM(this, topologyURL);
            urls.put("esm.action.launch.topology.reporter.health", topologyURL);

            // Now create the url for the general Topology Reporter
            RM_LLApp topologyLLApp = new RM_LLApp(delphi);
            topologyLLApp.setInternalAppName("esm.lnl.app.topologyReporter");
            topologyLLApp.getInstance();
            appContext = "/" + topologyLLApp.getAppContext() + "/";
            page = topologyLLApp.getPage();
            topologyURL = appContext + page + "?id=guid:" + ESMID;
            tracer.infoESM(this, topologyURL);
            urls.put("esm.action.launch.topology.reporter", topologyURL);

            // Now create the url for the Diagnostic Expert
            RM_LLApp diagnosticLLApp = new RM_LLApp(delphi);
            diagnosticLLApp.setInternalAppName("esm.lnl.app.diagnosticExpert");
            diagnosticLLApp.getInstance();
            appContext = "/" + diagnosticLLApp.getAppContext() + "/";
            page = diagnosticLLApp.getPage();
            String diagnosticURL = appContext + page + "?esm.deviceID=guid:" + ESMID;
            tracer.infoESM(this, diagnosticURL);
            urls.put("esm.action.launch.topology.reporter.diagnostic", diagnosticURL);
        } catch (DelphiException de) {
            tracer.severeESM(this, "Caught delphi exception getting rk apps");
            ModelBeanException mbe = new ModelBeanException("Error adding Roadking urls");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
            throw mbe;
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException ex) {
                tracer.severeESM(this, "disconnect failed", ex);
            }
        }
        return urls;
    }


    /**
     * persists the model to the underlying persistence mechanism.
     *
     * @return FrameworkMessage - generic feedback to the user
     * @throws ValidationException specific attribute validation errors.
     * @throws PersistenceException persistence specific exception
     */
    public FrameworkMessage persistModel() throws ValidationException, PersistenceException {
        ValidationException vex = null;
        // custom app name is mandatory
        String currentPage = this.getPresentationTierContext().getCurrentPageName();
        if ("esm.lnl.add.new".equals(currentPage)) {
            if (getSupportedAppsSelection() == null || getSupportedAppsSelection().equals("")) {
                if (vex == null) {
                    vex = new ValidationException("esm.linkAndLaunch.error.must.select.app.type");
                }
                vex.addValidationError("internalAppName","esm.linkAndLaunch.error.must.select.app.type");
            }
            // A name that already exists is reported with the same "must enter" message as an
            // empty one.
            if (getCustomAppName() == null || getCustomAppName().equals("")  || isDuplicateName(getCustomAppName())) {
                if (vex == null) {
                    vex = new ValidationException("esm.linkAndLaunch.error.must.enter.custom.name");
                }
                vex.addValidationError(COLUMN_CUSTOM_APP_NAME, "esm.linkAndLaunch.error.must.enter.custom.name");
            }

            // base url, can't get any easier
            if (getBaseURL() == null || "".equals(getBaseURL())) { // required
                if (vex == null) {
                    vex = new ValidationException("esm.error.enterValidURL");
                }
                vex.addValidationError(COLUMN_BASE_URL, "esm.error.enterValidURL");
            } else if (getBaseURL() != null) {
                try {
                    URL url = new URL(getBaseURL());
                } catch (MalformedURLException me) {
                    if (vex == null) {
                        vex = new ValidationException("esm.error.enterValidURL");
                    }
                    vex.addValidationError(COLUMN_BASE_URL, "esm.error.enterValidURL");
                }
            }

            // Port may not be entered and that's OK
            if (getPort() != null && !"".equals(getPort().trim())) {
                try {
                    // Any integer passes, including negative or out-of-range port numbers.
                    Integer portInt = Integer.parseInt(getPort());
                } catch (NumberFormatException nfe) {
                    if (vex == null) {
                        vex = new ValidationException("esm.error.invalid.port.number");
                    }
                    vex.addValidationError(COLUMN_PORT, "esm.error.invalid.port.number");
                }
            }
        }

        // verify one of the select lists
        if ("esm.lnl.add.existing".equals(currentPage)) {
            if (getExistingAppsSelection() == null || getExistingAppsSelection().equals("")) {
                if (vex == null) {
                    vex = new ValidationException("esm.error.must.select.value");
                }
                vex.addValidationError("internalAppName", "esm.error.must.select.value");
            }
        }

        // Validation errors exist so we're not going to do anything else
        FrameworkMessage fm = new FrameworkMessage();
        try {
            if (vex != null) {
                // Message type 0 marks validation failure. executeAction checks for it to decide
                // whether to close and reload.
                fm.setMessageType(0);
                fm.setSummary(vex.getLocalizedMessage());
                return fm;
            } else {
                fm = persistInternal();
            }
        } catch (ModelBeanException mbe) {
            PersistenceException pex =
                    new PersistenceException("Error persisting software info: " + mbe.getMessage());

            throw pex;
        }
        return fm;
    }

    /**
     * Persists the data.
     *
     * @return FrameworkMessage Feedback from trying to persist data.
     * @throws ModelBeanException if cannot persist data.
     */
    private FrameworkMessage persistInternal() throws ModelBeanException {
        FrameworkMessage fm;
        String jobClass = null;
        try {
            HashMap values = new HashMap();
            EsmContextInfo contextInfo = new EsmContextInfo(ssoToken);
            Vector newAssetIDs = new Vector();
            // If we're from the report summary page we need to submit all the assetIDs
            // rather than just one
            Object currentPage = this.getPresentationTierContext().get("esm.framework.current.page");
            // The summary page submits every ID in the assetIDs vector. Every other page
            // submits only the current asset.
            if ("esm.page.reportsummary".equals(currentPage)) {
                newAssetIDs = assetIDs;
            } else {
                newAssetIDs.add(assetID);
            }

            values.put("assetIds", newAssetIDs);
            // New Apps
            if ("esm.lnl.add.new".equals(getPresentationTierContext().getCurrentPageName())) {
                tracer.infoESM(this, "APP SELECTION: " + getSupportedAppsSelection());
                values.put("internalAppName", getSupportedAppsSelection());
                values.put("customName", customAppName);
                values.put("baseURL", baseURL);
                // Port is not required, so only add it if we have a value
                if (null != port && !("".equals(port.trim()))) {
                    values.put("port", port);
                }
                jobClass = "esm.ui.LLNewAppTask";
            }

            // Existing Apps
            if ("esm.lnl.add.existing".equals(getPresentationTierContext().getCurrentPageName())) {
                values.put("customName", getExistingAppsSelection());
                jobClass = "esm.ui.LLAssocAssetTask";
            }

            if ("esm.lnl.edit".equals(getPresentationTierContext().getCurrentPageName())) {
                values.put("esmNavAssetId", assetID);
                // The old name comes from the context attribute set by the edit button. It is how
                // the update job finds the record being renamed.
                values.put("oldCustomName", (String) getPresentationTierContext().get(COLUMN_CUSTOM_APP_NAME));
                values.put("customName", customAppName);
                values.put("baseURL", baseURL);
                // Unlike a new app, an edit sends the port even when it is null or blank.
                values.put("port", port);
                jobClass = "esm.ui.LLUpdateAppTask";
            }

            if (values != null) {
                tracer.infoESM(this, "-Link n Launch Job Values-");
                Object[] keys = values.keySet().toArray();
                for (int i = 0; i < keys.length; i++) {
                    tracer.infoESM(this, "Key: " + i + " " + (String) keys[i] + "---Value: " + i + " " + values.get(keys[i]));
                }
            } else {
                tracer.infoESM(this, "values==null");
            }
            ESMUIHelper jobSubmit = new ESMUIHelper();
            fm = new FrameworkMessage();
            fm = jobSubmit.callJob(this.getPresentationTierContext(), jobClass, values);
            return fm;
        } catch (Exception e) {
            tracer.severeESM(this, "Exception in UI: " + e);
            tracer.severeESM(this, "Caught exception submitting to job");
            ModelBeanException mbe = new ModelBeanException("Error submitting to Link n Launch Job");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
            throw mbe;
        }
    }


    /**
     * Executes the specified action. Actions not handled by this class
     * return an empty framework message.
     *
     * @return a non-<code>null</code> framework message.
     * @throws ModelBeanException if there's some issue processing the action.
     */
    public FrameworkMessage executeAction() throws ModelBeanException {
        HashMap values = new HashMap();
        FrameworkMessage fm = new FrameworkMessage();
        String actionType = "";
        try {
            if ("esm.lnl.delete.app".equals(getPresentationTierContext().getActionName())) {
                ESMUIHelper helper = new ESMUIHelper();
                values.put("esmNavAssetId", assetID);
                values.put("customName", (String) this.getPresentationTierContext().get(COLUMN_CUSTOM_APP_NAME));
                fm = helper.callJob(this.getPresentationTierContext(), "esm.ui.LLDeleteAssetAssocTask", values);

                // Redirect to asset details page
                Action action = new Action();
                Target target = new Target();
                target.setType(TargetTypeType.PAGE);
                target.setContent("esm.page.reportdetail");
                action.setTarget(target);
                fm.setAction(action);
                actionType = "Delete";
            }
            if ("esm.lnl.save.new.app".equals(getPresentationTierContext().getActionName())
                    || "esm.lnl.save.existing.app".equals(getPresentationTierContext().getActionName())
                    || "esm.lnl.save.edit.app".equals(getPresentationTierContext().getActionName())) {
                // persistModel reports validation errors as a type 0 message instead of throwing,
                // so the catch for ValidationException does not normally run. A
                // PersistenceException falls through to the generic catch.
                fm = persistModel();
                // RELOAD THE PAGE ONLY IF THERE WERE NO ERRORS
                if (fm.getMessageType() != 0) {
                    Action action = new Action();
                    Target target = new Target();
                    target.setType(TargetTypeType.CLOSEANDRELOAD);
                    target.setContent("esm.page.reportdetail");
                    action.setTarget(target);
                    // Unreachable, because fm was already dereferenced above.
                    if (fm == null) {
                        FrameworkMessage fanswer = new FrameworkMessage();
                        fm = fanswer;
                    }
                    fm.setAction(action);
                    actionType = "New or Existing";
                }
            }
        } catch (ValidationException e) {
            return fm;
        } catch (Exception e) {
            tracer.severeESM(this, "Caught exception submitting to job");
            ModelBeanException mbe = new ModelBeanException("Error submitting to Link n Launch " + actionType + " " + "Job");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
            throw mbe;
        }
        return fm;
    }


    /**
     * used to set a particular property of a component
     * @param propertyName the component id
     * @param newValue the value to set
     */
    public void setComponentValue(String propertyName, Object newValue) throws ModelBeanException {
        // Names are compared independently, so exactly one setter runs per known name. Unknown
        // names are ignored, and a null name throws NullPointerException.
        if (propertyName.equals(SUPPORTED_APP)) {
            setSupportedApps((String) newValue);
        }

        if (propertyName.equals(CUSTOM_APP)) {
            setCustomAppName((String) newValue);
        }

        if (propertyName.equals(URL)) {
            setBaseURL((String) newValue);
        }

        if (propertyName.equals(PORT)) {
            setPort((String) newValue);
        }

        if (propertyName.equals(EXISTING_APP)) {
            setExistingApps((String) newValue);
        }
    }

    /**
     * Checks if there is a custom app instance with the given name.
     *
     * @return whether app instance with the specified name already exists
     */
    private boolean isDuplicateName(String name) {
        // Starts as true, so any lookup failure is treated as a duplicate and blocks the save. The
        // trimmed name is checked, but persistInternal submits the untrimmed one.
        boolean duplicate = true;
        Delphi d = new Delphi(true);

        // strip white space
        name = name.trim();

        try {
            // do we actually have an app instance with this name
            RM_LLAppInstance appInstance = new RM_LLAppInstance(d);
            appInstance.setCustomAppName(name);

            if (appInstance.getInstance() == null)
                duplicate = false;
        } catch (Exception e) {
            tracer.infoESM(this.getClass(), "DelphiException: ");
        } finally {
            try {
                d.disconnectFromDatabase();
            } catch (DelphiException de) {
            }
        }
        return duplicate;
    }
}
