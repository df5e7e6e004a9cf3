/*
 * Works out the text and navigation data for each ESM page: the page and browser titles, table
 * titles, empty-table text, the tab bookmark, breadcrumbs, the help file and the masthead alarm
 * counts. init runs from the constructor and again through beginOutgoingPageProcessing for every
 * outgoing page. It reads the esmNav* attributes from the presentation-tier context, checks and
 * completes them against the database, refines the asset type, and builds resourceKeyStart from
 * the current page name plus suffixes. The public getters then derive resource-bundle keys from
 * resourceKeyStart and assetType and localize them through a lazily loaded bundle, so init must
 * have run before any of them. Several steps write values back into the shared context, where
 * later pages and the framework read them.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm_BASE;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AliasEntry;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Cluster;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.BreadCrumbs;
import com.sun.netstorage.mgmt.ui.framework.PageHelpInfo;
import com.sun.netstorage.mgmt.ui.framework.TabContext;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.Title;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkRequestCycleListener;
import com.sun.netstorage.mgmt.ui.framework.modelbean.MastheadProperties;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.ui.util.UIConstants;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.logging.LogUtil;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;
import com.sun.web.ui.model.CCMastheadModel;

import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;

/**
 * ESM Page Data Bean for all esm pages to use for page title and table title
 */
public class ESMPageDataModelBean
        extends ContextualModelBean
        implements UIActionConstants, MastheadProperties, UIConstants,
        FrameworkRequestCycleListener {

    /**
     * Context key that holds the name of the last page visited whose name ends in "jobs".
     * tryRememberingLastSelectedJobSummary writes it, and getTab reads it so that job assets keep
     * the tab of that jobs page.
     */
    private static final String LAST_VISITED_JOB_SUMMARY = "lastVisitedJobSummary";
    // Trace variables
    protected static ESMTracer tracer = new ESMTracer(
            (ESMPageDataModelBean.esmPageDataModelBeanClass == null ? (ESMPageDataModelBean.esmPageDataModelBeanClass = classForName("com.sun.netstorage.mgmt.ui.beans.ESMPageDataModelBean")) : ESMPageDataModelBean.esmPageDataModelBeanClass).getName());


    /**
     * Transient, so it is not serialized with the bean; init builds a new instance each time it
     * runs.
     */
    private transient PropertyChangeSupport propertySupport;
    private BreadCrumbs breadCrumbs;
    private String lastVisitedReportPage = null;

    /**
     *  Will keep track of the key used to load the title/table title correctly
     *  for all the pages.
     */
    private String resourceKeyStart;
    /**
     * Navigated asset type, a string starting with "esm.common." such as
     * "esm.common.assettype.host"; several substring calls cut that 11-character prefix. init may
     * replace it with a refined type and writes the refined value back to esmNavAssetType. The
     * private method getAssetType() is a different value: it is the top-level UI type worked out
     * from the class of the asset named by assetId.
     */
    private String assetType;
    /**
     * These start as copies of the esmNav* context attributes; performNavErrorChecking may
     * normalize or fill assetId, assetName, assetType, assetScope, groupName and groupScope.
     */
    private String groupScope;
    private String groupName;
    private String groupId;
    private String assetId;
    private String assetName;
    private String assetScope;
    /**
     * Set only in init, from the alarm or host bean looked up for the current asset; they steer
     * the choice of the refined asset type.
     */
    private String alarmType;
    private String hostType;
    /**
     * Lazy caches filled on first use; init does not reset them, so the locale and bundle chosen
     * first stay in force for the life of the bean.
     */
    private Locale locale = null;
    private ResourceBundle resourceBundle = null;
    /**
     * Recreated on every init; getMastheadProperties reads the alarm counts from it.
     */
    private ESMMastheadSupportModelBean mastheadBean = null;


    /**
     * Construction runs init right away, so a ModelBeanException from the navigation checks makes
     * the bean fail to construct.
     */
    public ESMPageDataModelBean(FrameworkContext context) throws ModelBeanException {
        super(context);
        init();
    }

    /**
     * Initialize the bean.
     *
     * @throws ModelBeanException
     */
    private void init() throws ModelBeanException {
        tracer.entering(this);

        // A new PropertyChangeSupport is made on each run of init, including re-runs for later
        // pages.
        propertySupport = new PropertyChangeSupport(this);
        // All of the setup runs inside run(), which starts when doIt() is called on this helper;
        // the delphi handle passed to parseESMOP below is not declared in this class.
        new HandleDelphiVoid() {
                public void run() throws Exception {
                    mastheadBean = new ESMMastheadSupportModelBean();

                    // The key starts as the bare page name, e.g. "esm.page.reportdetail", and the
                    // steps below append suffixes to it.
                    resourceKeyStart =
                            getPresentationTierContext().getCurrentPageName();
                    getPresentationTierContext()
                            .getActionName();

                    // Type and scope are read before performBackButtonCheck because that check
                    // compares them.
                    assetType = (String)getPresentationTierContext().get("esmNavAssetType");
                    assetScope = (String)getPresentationTierContext().get("esmNavAssetScope");

                    // This must come before asset id and name are read at the next lines: the
                    // check may blank esmNavAssetId and esmNavAssetName in the context, and the
                    // fields must pick up those blanks.
                    performBackButtonCheck();   //check if back button was pressed

                    assetId = (String)getPresentationTierContext().get("esmNavAssetId");
                    assetName = (String)getPresentationTierContext().get("esmNavAssetName");
                    groupScope = (String)getPresentationTierContext().get("esmNavGroupScope");
                    groupId = (String)getPresentationTierContext().get("esmNavGroupId");
                    groupName = (String)getPresentationTierContext().get("esmNavGroupName");


                    // Runs after every nav field is loaded. It can throw for an invalid id or type
                    // and can rewrite assetId, assetType, assetName, groupName and groupScope,
                    // which the branches below rely on.
                    performNavErrorChecking();  //checks for invalid navigation

                    // Set when an alarm report id does not resolve to an alarm bean; it then keeps
                    // ".subreport" off the key.
                    boolean mismatch = false;
                    // Popup pages keep the bare page name as their key.
                    if (resourceKeyStart.indexOf("Popup") == -1) {
                        // No asset type means a tab or group page. The group scope minus
                        // "esm.common." is appended, e.g. page "esm.page.zone" with scope
                        // "esm.common.group.zone" gives "esm.page.zone.group.zone". The scope must
                        // be at least 11 characters long for the substring.
                        if ((assetType == null) || ("".equals(assetType))) { // TAB is being loaded...
                            if (groupScope != null) { // groups
                                resourceKeyStart +=
                                        ("." + groupScope.substring("esm.common.".length()));
                            }
                        } else { // Asset or report

                            // Asset type but no id means a report summary, e.g.
                            // "esm.page.reportsummary" plus type "esm.common.assettype.host" gives
                            // "esm.page.reportsummary.assettype.host".
                            if ((assetId == null) || ("".equals(assetId))) { // reports
                                resourceKeyStart += ("." +
                                        assetType.substring("esm.common.".length()));
                            } else { // Asset
                                // A host asset is narrowed by the host-type string of its database
                                // record, and the narrower type is pushed back into the context so
                                // later pages see it.
                                if (assetType.equals(
                                        "esm.common.assettype.host")) {
                                    RM_ComputerSystem aHost = null;
                                    aHost = (RM_ComputerSystem)(BaseDataBean.
                                                                        parseESMOP(
                                            assetId, delphi));
                                    aHost.getInstance();
                                    hostType = aHost.getHostType();
                                    // The virtual-host test comes first, so a host type string
                                    // holding both markers becomes a virtual host; a type holding
                                    // neither leaves assetType unchanged.
                                    if (hostType.indexOf("virtualhost") != -1) {
                                        assetType = "esm.common.assettype.virtualhost";
                                        getPresentationTierContext().put("esmNavAssetType", assetType);
                                    } else if (hostType.indexOf("clustermember") !=
                                            -1) {
                                        assetType = "esm.common.assettype.clustermember";
                                        getPresentationTierContext().put("esmNavAssetType", assetType);
                                    }
                                }
                                // Each refinement test compares the assetType current at that
                                // point, so a value changed by the host step cannot match the
                                // alarm or hosted-by tests, all of which need other literal types.
                                if (assetType.equals(
                                        "esm.common.reporttype.alarms")) {
                                    DataBean aAlarmBean = null;
                                    RM_Alarm_BASE aAlarm = null;

                                    aAlarmBean = BaseDataBean.parseESMOP(assetId, delphi);

                                    // An id that does not parse to an alarm bean keeps the alarm
                                    // report type and sets mismatch, so no ".subreport" suffix is
                                    // added.
                                    if (aAlarmBean instanceof RM_Alarm_BASE) {
                                        aAlarm = (RM_Alarm_BASE)aAlarmBean;
                                        aAlarm.getInstance();
                                        alarmType = aAlarm.getType();
                                        // "Missing" is tested before "Capacity"; an alarm type
                                        // holding neither keeps "esm.common.reporttype.alarms".
                                        if (alarmType.indexOf("Missing") !=
                                                -1) {
                                            assetType = "esm.common.reporttype.missingalarm";
                                        } else if (alarmType.indexOf(
                                                "Capacity") != -1) {
                                            assetType = "esm.common.reporttype.thresholdalarm";
                                        }
                                    } else {
                                        mismatch = true;
                                    }
                                }
                                // A hosted-by asset takes the type of the object the id resolves
                                // to, cluster or host; any other class leaves
                                // "esm.common.assettype.hostedby".
                                if (assetType.equals(
                                        "esm.common.assettype.hostedby")) {
                                    DataBean aTmp = null;
                                    aTmp = BaseDataBean.parseESMOP(assetId,
                                            delphi);
                                    aTmp.getInstance();
                                    if (aTmp instanceof RM_Cluster) {
                                        assetType =
                                                "esm.common.assettype.cluster";
                                    }
                                    if (aTmp instanceof RM_ComputerSystem) {
                                        assetType =
                                                "esm.common.assettype.host";
                                    }
                                }

                                // The context gets the final type even when none of the
                                // refinements applied.
                                getPresentationTierContext().put("esmNavAssetType", assetType);
                                // Example: page "esm.page.reportsummary" with type
                                // "esm.common.assettype.volume" and an asset id becomes
                                // "esm.page.reportsummary.assettype.volume", then ".subreport" is
                                // appended below.
                                resourceKeyStart += ("." +
                                        assetType.substring(
                                        "esm.common.".length()));
                                // Detail pages such as "esm.page.reportdetail..." already hold
                                // "detail", so only summary-style asset pages get ".subreport";
                                // getPageTitleString, getTableTitle, getEmptyTable and
                                // getBreadCrumbs branch on these markers.
                                if ((resourceKeyStart.indexOf("detail") == -1) &&
                                        mismatch == false) {
                                    resourceKeyStart += ".subreport";
                                }
                            }
                        }
                    }

                    // Runs last, once the navigation checks have passed; a check that throws skips
                    // it.
                    tryRememberingLastSelectedJobSummary();

                }
        }.doIt();
    }

    /**
     * Remembers the page name in the context under LAST_VISITED_JOB_SUMMARY, so the value outlives
     * this bean's per-page re-init.
     */
    private void tryRememberingLastSelectedJobSummary() {
        final String currentPageName = getPresentationTierContext().getCurrentPageName().toString();

        // Only page names ending in "jobs" are recorded; other pages leave the earlier value in
        // place.
        if (currentPageName.endsWith("jobs")) {
             getPresentationTierContext().put(LAST_VISITED_JOB_SUMMARY, currentPageName);
        }
    }


    /**
     * Allows subclasses to override the search base to the bundle.
     * @return String The base location (e.g. <code>com.foo.bar.resources</code>).
     */

    public String getResourceBundleBaseName() {
        // Default bundle base name, combined in getResourceBundle with the context locale.
        return "com.sun.netstorage.mgmt.ui.resources.Resources";
    }

    /**
     * Taken from the presentation-tier context on first call and cached from then on.
     */
    private Locale getLocale() {
        if (locale == null)
            locale = getPresentationTierContext().getLocale();

        return locale;
    }

    /**
     * ResourceBundle.getBundle throws MissingResourceException when no bundle for the base name is
     * found; this method does not catch it.
     */
    private ResourceBundle getResourceBundle() {
        if (resourceBundle == null) // lazy init,
            resourceBundle = ResourceBundle.getBundle(getResourceBundleBaseName(), getLocale());

        return resourceBundle;
    }

    // returns null if localized value could not be found and no defaultMessage was passed in
    private String localizeIfPossible(String resourcePath, String defaultMessage) {
        // Stays null when rb is null, so such a call returns null whatever default was given.
        String value = null;
        ResourceBundle rb = getResourceBundle();

        // fail silently if problem with the resource bundle is encountered or there is no
        // localized value
        if (rb != null) {
            try {
                // getString throws for a missing key, a non-string value or a null key; all three
                // are caught below and replaced by the default.
                value = rb.getString(resourcePath);
            } catch (Exception e) {
                // Callers often pass the key itself as the default, so a missing translation shows
                // the raw key, e.g. "esm.page.foo.title".
                value = defaultMessage;
            }
        }

        return value;
    }

    /**
     * getPageTitle
     */
    public Title getPageTitle() throws ModelBeanException {
        // The title text comes from getPageTitleString, which also stores the back-button label in
        // the context as a side effect.
        Title pageTitle = new Title();

        pageTitle.setContent(getPageTitleString());
        // An alarm icon is only considered on detail pages whose asset type is a missing or
        // threshold alarm.
        if ((resourceKeyStart.indexOf("detail") != -1) &&
                (assetType != null) && ("".equals(assetType) == false) &&
                (("esm.common.reporttype.missingalarm".equals(assetType)) ||
                        ("esm.common.reporttype.thresholdalarm".equals(
                        assetType)))) {
            String severity = (String)getPresentationTierContext().
                    get("AlarmSeverity");
            // The digits are tested in the order 2, 3, 4 and the first one found wins, e.g. a
            // severity of "23" gives icon 2; a value holding none of them sets no icon.
            if ((severity != null) && (severity.length() > 0)) {
                if (severity.indexOf("2") != -1) {
                    pageTitle.setAlarmIcon(2);
                } else if (severity.indexOf("3") != -1) {
                    pageTitle.setAlarmIcon(3);
                } else if (severity.indexOf("4") != -1) {
                    pageTitle.setAlarmIcon(4);
                }
            }
        }
        return pageTitle;
    }

    /**
     * Return String to display as page's title.
     */
    private String getPageTitleString() throws ModelBeanException {
        try {
            tracer.entering(this);
            // Both keys come from the same base, e.g. "esm.page.reportdetail.assettype.host.title"
            // and "...backButtonTitle".
            String titleKey = resourceKeyStart + ".title";
            String backButtonKey = resourceKeyStart + ".backButtonTitle";
            // The back-button label is worked out here and put into the context at the end of this
            // method, on every call, for the framework to read.
            String backButtonBundleValue = localizeIfPossible(backButtonKey, backButtonKey);
            String title = localizeIfPossible(titleKey, titleKey);

            // Subreport and detail titles are MessageFormat patterns filled from the navigation
            // values.
            if ((resourceKeyStart.indexOf("subreport") != -1) ||
                    (resourceKeyStart.indexOf("detail") != -1)) {
                if ((assetType != null) && ("".equals(assetType) == false) &&
                        ((assetType.equals(
                        "esm.common.reporttype.missingalarm")) ||
                        (assetType.equals(
                        "esm.common.reporttype.thresholdalarm")))) {
                    // Alarm detail titles take one argument, the raw asset name, with no
                    // localization.
                    Object[] values = {
                            getPresentationTierContext().get("esmNavAssetName")
                    };

                    // The two leading spaces come before the formatted alarm title.
                    title = "  " + MessageFormat.format(title, values);
                } else {
                    // esmNavAssetName and esmNavAssetType must be present in the context here,
                    // because toString is called on them directly.
                    String n = getPresentationTierContext().get("esmNavAssetName").
                            toString();
                    // The asset name may itself be a bundle key; a name with no entry is used as
                    // is.
                    n = localizeIfPossible(n, n);
                    String t = getPresentationTierContext().get("esmNavAssetType").
                            toString();
                    // Subreport pages use the parent's top-level type from getAssetType(), which
                    // repeats the asset lookup on each call; detail pages use the navigated type
                    // from the context.
                    if (resourceKeyStart.indexOf("subreport") != -1) {
                        t = localizeIfPossible(getAssetType(), getAssetType());
                    } else {
                        t = localizeIfPossible(t, t);
                    }
                    // For host→volume/volumegroup, array→lun and cluster→clustermember, the type
                    // argument {1} is blanked, so the title carries only the name; getTableTitle
                    // applies the same pairs.
                    if ((("esm.common.assettype.host".equals(getAssetType())) &&
                            ("esm.common.assettype.volume".equals(assetType) ||
                            "esm.common.assettype.volumegroup".equals(assetType))) ||
                            (("esm.common.assettype.array".equals(getAssetType())) &&
                            ("esm.common.assettype.lun".equals(assetType))) ||
                            (("esm.common.assettype.cluster".equals(getAssetType())) &&
                            "esm.common.assettype.clustermember".equals(assetType))) {
                        t = "";
                    }
                    // Arguments: {0} is the localized asset name and {1} the localized type or "".
                    title = MessageFormat.format(title, new String[]{n, t});
                }
            }

            // Keys built from group scopes, e.g. "esm.page.group.group.group", get the group name
            // formatted in as {0}.
            if ((resourceKeyStart.indexOf("group.group") != -1) ||
                    (resourceKeyStart.indexOf("group.fabric") != -1) ||
                    (resourceKeyStart.indexOf("group.zone") != -1)) {
                // The current title is passed through the bundle once more before formatting, so a
                // title that is itself a key is resolved.
                title = MessageFormat.format(localizeIfPossible(title, title),
                    new Object[] {
                        getPresentationTierContext().get("esmNavGroupName")
                    });
            }

            // Policy detail pages use "<current page>.title" as the pattern, with the policy
            // display name as {0}.
            if (this.resourceKeyStart.indexOf("policydetail") !=-1) {
                String originatingPage = getPresentationTierContext().getCurrentPageName();
                String policyPageTitleKey = originatingPage + ".title";
                String formatStr = localizeIfPossible(policyPageTitleKey, policyPageTitleKey);

                //get the drop down name
                String actionName = (String) getPresentationTierContext().get("actionName");

                //required action names...
                //scanPolicyButton
                //capacityPolicyButton
                //capacityPolicyButtonDBSvr
                String dropDownName = null;

                //get the map for scan/capacity policies
                //Note: the map belongs to the esm.page.reportdetail.policies page
                HashMap policiesMap = (HashMap) getPresentationTierContext().getConfigSectionComponentMap().get("esm.page.reportdetail.policies");

                // Only these three action names pick a drop-down name; any other action, a null
                // action or a missing map leaves dropDownName null.
                if (actionName != null) {
                    if (actionName.equals("scanPolicyButton")) {
                        if (policiesMap != null) { //check again
                            dropDownName = (String) policiesMap.get("scanPolicyDropDown");
                        }
                    } else if (actionName.equals("capacityPolicyButton") || actionName.equals("capacityPolicyButtonDBSvr")) {
                        if (policiesMap != null) { //check again
                            dropDownName = (String) policiesMap.get("capacityPolicyDropDown");
                        }
                    }
                }

                // The policy bean is built from the same presentation-tier context.
                ESMPolicyModelBean pbean = new ESMPolicyModelBean(getPresentationTierContext());
                String displayNameBundleValue = null;

                try {
                    // A ModelBeanException from the lookup is ignored and the display name stays
                    // null.
                    displayNameBundleValue = pbean.getPolicyDisplayName(dropDownName);
                } catch (ModelBeanException mbe) {
                }

                // With a null key the bundle lookup throws inside localizeIfPossible, the
                // exception is caught, and the null default passes through to the format.
                displayNameBundleValue = localizeIfPossible(displayNameBundleValue, displayNameBundleValue);

                // This replaces any title built by the branches above.
                title = MessageFormat.format(formatStr, new Object[]{displayNameBundleValue});
            }

            //store the back button label for the framework
            getPresentationTierContext().put("esm.framework.back.button.label.from.application", backButtonBundleValue);
            return title;
        } finally {
            tracer.exiting(this);
        }
    }

    //this is to make the window title in the browser an esm based value
    public String getPageTitleTag() throws ModelBeanException {
        // Builds the browser window title from the product name, the page title and an optional
        // bundle pattern.
        try {
            tracer.entering(this);
            // A null default means a missing key gives null rather than the key text.
            String productName = localizeIfPossible("esm.common.product.name", null);
            String pageTitle = getPageTitleString();
            pageTitle = localizeIfPossible(pageTitle, pageTitle);

            // The pattern, if present, takes {0} as the product name and {1} as the page title.
            String format = localizeIfPossible("esm.common.titleTag.format", null);
            Object args[] = null;
            // With no pattern, the product name is used when it exists, otherwise the page title
            // alone, e.g. product name "X" with no pattern gives just "X".
            if (format == null)
                return productName == null ? pageTitle : productName;
            else
                return MessageFormat.format(format, new String[]{productName, pageTitle});

        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * getTableTitle()
     *
     * Returns the key which is inserted in the definition file
     */
    public Object getTableTitle() throws ModelBeanException {
        // Returns either a plain bundle key (a String) or a SubstitutionStringInfo with arguments,
        // which is why the return type is Object.
        try {
            tracer.entering(this);
            String titleKey = resourceKeyStart + ".tabletitle";

            // On subreport and detail pages the table title gets {0} as the asset name and {1} as
            // the parent's top-level type.
            if ((resourceKeyStart.indexOf("subreport") != -1) ||
                    (resourceKeyStart.indexOf("detail") != -1)) {
                SubstitutionStringInfo ssInfo = new SubstitutionStringInfo();

                ssInfo.setBundleKey(titleKey);
                // Same parent/child pairs as in getPageTitleString; for these the type argument is
                // "".
                if ((("esm.common.assettype.host".equals(getAssetType())) &&
                        ("esm.common.assettype.volume".equals(assetType) ||
                        "esm.common.assettype.volumegroup".equals(assetType))) ||
                        (("esm.common.assettype.array".equals(getAssetType())) &&
                        ("esm.common.assettype.lun".equals(assetType))) ||
                        (("esm.common.assettype.cluster".equals(getAssetType())) &&
                        "esm.common.assettype.clustermember".equals(assetType))) {
                    ssInfo.setArguments(new Object[]{
                                getPresentationTierContext().get("esmNavAssetName"), ""
                            });
                } else {
                    ssInfo.setArguments(new Object[]{
                                getPresentationTierContext().get("esmNavAssetName"),
                                getAssetType()
                            });
                }
                return ssInfo;
            }

            // Pages outside group management return the bare key, e.g.
            // "esm.page.reportsummary.assettype.host.tabletitle".
            if (resourceKeyStart.indexOf("groupmanagement") == -1) {
                return titleKey;
            }

            // Group-management pages fill {0} with the group name looked up by the ephemeral group
            // path.
            SubstitutionStringInfo ssInfo = new SubstitutionStringInfo();

            ssInfo.setBundleKey(titleKey);

            // Attempt to get the name of the group...
            String groupName = "";

            // This local groupName hides the field of the same name; the field is not changed
            // here.
            String groupPathEph = (String)getPresentationTierContext().get("esmNavGroupPathEph");
            Delphi delphi = null;
            com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup group = null;

            try {
                delphi = new Delphi();
                group =
                        new com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup(
                        delphi);
                // The query filters on group_path, which is set from esmNavGroupPathEph.
                group.setGroup_path(groupPathEph);
                DataBean[] rmGroup = group.getMultipleInstances();

                // Zero or several matches are only traced; ssInfo is then returned with no
                // arguments set.
                if ((rmGroup == null) || (rmGroup.length != 1)) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "No/More than one group matches " +
                                groupPathEph);
                    }
                } else {
                    // Exactly one match: its group_name becomes the single argument.
                    group =
                            (com.sun.netstorage.mgmt.data.databean.storedge.rm.
                            RM_AbstractGroup)rmGroup[0];
                    groupName = group.getGroup_name();
                    ssInfo.setArguments(new Object[]{
                                groupName
                            });
                }
            } catch (DelphiException de) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Delphi Error while getting property table layout",
                            de);
                }
            } finally {
                try {
                    // The Delphi connection opened here is closed whatever the outcome; a failure
                    // to disconnect is only traced.
                    delphi.disconnectFromDatabase();
                } catch (DelphiException de) {
                    tracer.severeESM(this, "Unable to disconnect from Database!",
                            de);
                }
            }
            return ssInfo;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * getTableTitleAS()
     *
     * Returns the key which is inserted in the definition file
     */
    public Object getTableTitleAS() throws ModelBeanException {
        try {
            tracer.entering(this);
            // Plain key, e.g. "esm.page.reportsummary.assettype.host.assetsummary.tabletitle".
            return resourceKeyStart + ".assetsummary.tabletitle";
        } finally {
            tracer.exiting(this);
        }
    }

    public Object getEmptyTable() {
        try {
            tracer.entering(this);
            // Example: "esm.page.reportdetail.assettype.host.emptytable".
            String emptyTableKey = resourceKeyStart + ".emptytable";

            // On subreport and detail pages the empty-table text gets one argument, the asset
            // name, unlike the two-argument table title.
            if ((resourceKeyStart.indexOf("subreport") != -1) ||
                    (resourceKeyStart.indexOf("detail") != -1)) {
                SubstitutionStringInfo ssInfo = new SubstitutionStringInfo();

                ssInfo.setBundleKey(emptyTableKey);
                ssInfo.setArguments(new Object[]{
                            getPresentationTierContext().get("esmNavAssetName")
                        });

                return ssInfo;
            } else {
                return emptyTableKey;
            }
        } finally {
            tracer.exiting(this);
        }
    }


    /**
     * getTab()
     *
     * Returns the name of the tab based on the name of the page we are about to transition to.
     * the iti "tab" bookmark will remain the same!
     */
    public TabContext getTab() {
        try {
            tracer.entering(this);

            String bookmarkValue = null;

            // A switch on a String throws NullPointerException when the page name is null.
            String currentPageName = getPresentationTierContext().getCurrentPageName();

            // Only the "other" summary and detail pages map to a tab that depends on asset type.
            // Job assets reuse the last visited job summary page when one was recorded.
            switch (currentPageName) {
                    // Example: "esm.page.othersummary" with type "esm.common.assettype.switch"
                    // gives bookmark "esm.page.othersummary.assettype.switch.tab".
                    case "esm.page.othersummary":
                    case "esm.page.otherdetail":
                        // other assetsummary or otherdetail
                        if (assetType != null) {
                            // Any asset type holding "job" uses the recorded jobs page, e.g.
                            // "<that page>.tab"; if nothing was recorded, the bookmark is
                            // "esm.page.othersummary.tab".
                            if (assetType.indexOf("job") != -1) { // handle jobs tab exception
                                Object lastJobSummary = getPresentationTierContext().get(LAST_VISITED_JOB_SUMMARY);
                                if (lastJobSummary != null) {
                                    currentPageName = lastJobSummary.toString();
                                }
                            }
                            // other asset page: append the asset type to the page name
                            else {
                                // Non-job types must start with "esm.common." for the prefix cut
                                // to be right.
                                currentPageName = currentPageName + "." +
                                 assetType.substring("esm.common.".length());
                            }
                        }

                        break;

                    default:
                        break;
                }

            // logic to compute bookmarkValue for .iti file
            bookmarkValue = currentPageName + ".tab";

            // construct TabContext
            TabContext pageTab = new TabContext();

            // Every other page gets "<current page>.tab".
            pageTab.setBookmark(bookmarkValue);

            return pageTab;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * getBreadCrumbs()
     *
     */
    public BreadCrumbs getBreadCrumbs() throws ModelBeanException {
        // The crumb name is the page title, so this call also stores the back-button label in the
        // context.
        BreadCrumbs breadCrumbs = new BreadCrumbs();
        breadCrumbs.setName(getPageTitleString());

        // Exactly one branch adds actions; pages matching none keep only the name.
        if (resourceKeyStart.indexOf("subreport") != -1 && resourceKeyStart.indexOf("reportsummary") != -1) {
            breadCrumbs = getBreadCrumbsSummarySubreportPage(breadCrumbs);
        } else if (resourceKeyStart.indexOf("reportdetail") != -1) {
            breadCrumbs = getBreadCrumbsDetailPage(breadCrumbs);
        } else if (resourceKeyStart.indexOf("otherdetail") != -1 && assetType.indexOf("alarm") != -1) {
            breadCrumbs = getBreadCrumbsAlarmDetailPage(breadCrumbs);
        }

        return breadCrumbs;
    }

    /**
     * getBreadCrumbsSummarySubreportPage()
     *
     * Updates and returns the bread crumbs based on the current page for entry of type reportdetail page.
     */
    private BreadCrumbs getBreadCrumbsSummarySubreportPage(BreadCrumbs breadCrumbs) throws ModelBeanException {
        // e.g. esm.page.reportsummary.<property> -> esm.page.reportdetail.<property>
        // ex. esm.page.reportsummary.alarm.title
        //     esm.page.reportdetail.alarm.title
        String summaryTitleKey = "esm.page.reportsummary." +
                getAssetType().substring("esm.common.".length()) + ".title";
        // ex. esm.page.reportdetail.host.title
        String detailTitleKey = "esm.page.reportdetail." +
                this.assetType.substring("esm.common.".length()) + ".title";
        // The detail title pattern is localized first, then formatted with the localized asset
        // name as {0}.
        detailTitleKey = localizeIfPossible(detailTitleKey, detailTitleKey);
        // esmNavAssetName must be present in the context, because toString is called on it
        // directly.
        String assetName = getPresentationTierContext().get("esmNavAssetName").toString();
        assetName = localizeIfPossible(assetName, assetName);
        // Example key: "esm.page.reportdetail.assettype.host.title", formatted with the asset
        // name.
        String detailTitle = MessageFormat.format(detailTitleKey, new String[]{ assetName });

        // Reports/Volume Summary > <asset type> <asset name> Volumes
        // breadcrumb/action 1...
        Action action = new Action();
        // The first crumb is named by an unresolved key for the parent's top-level type, e.g.
        // "esm.page.reportsummary.assettype.host.title".
        action.setName(summaryTitleKey);
        Target target = new Target();

        target.setType(TargetTypeType.PAGE);
        target.setContent("esm.page.reportsummary");
        ActionAttributeArray nextPageActionAttributeArray = new ActionAttributeArray();

        // The attributes carry the parent's top-level type and an empty asset id; with an empty
        // id, init takes the report branch, so the summary opens as the list for that type.
        ActionAttribute nextPageAttribute1 = new ActionAttribute();
        nextPageAttribute1.setAttributeName("esmNavAssetType");
        nextPageAttribute1.setAttributeValue(getAssetType());
        nextPageActionAttributeArray.addActionAttribute(nextPageAttribute1);
        action.setActionAttributeArray(nextPageActionAttributeArray);

        ActionAttribute actionAttribute = new ActionAttribute();

        // The same array object is extended after being set on the action, so both attributes end
        // up on it.
        actionAttribute.setAttributeName("esmNavAssetId");
        actionAttribute.setAttributeValue("");
        nextPageActionAttributeArray.addActionAttribute(actionAttribute);
        action.setActionAttributeArray(nextPageActionAttributeArray);

        breadCrumbs.addAction(action);
        Action action_2 = new Action();
        // The second crumb carries the navigated type and the current asset id, so it leads back
        // to this asset's detail.
        action_2.setName(detailTitle);
        Target innerTarget = new Target();

        innerTarget.setType(TargetTypeType.PAGE);
        innerTarget.setContent("esm.page.reportdetail");
        ActionAttributeArray actionAttributeArray = new ActionAttributeArray();

        ActionAttribute attribute = new ActionAttribute();

        attribute.setAttributeName("esmNavAssetType");
        // Uses the refined field assetType, not the parent type from getAssetType().
        attribute.setAttributeValue(assetType);
        actionAttributeArray.addActionAttribute(attribute);
        action_2.setActionAttributeArray(actionAttributeArray);
        actionAttribute = new ActionAttribute();
        actionAttribute.setAttributeName("esmNavAssetId");
        // assetId here is the value as normalized by performNavErrorChecking.
        actionAttribute.setAttributeValue(assetId);
        actionAttributeArray.addActionAttribute(actionAttribute);
        action_2.setActionAttributeArray(actionAttributeArray);
        // Add Action set objects

        breadCrumbs.addAction(action_2);

        return breadCrumbs;
    }

    /**
     * getBreadCrumbsDetailPage()
     *
     * Updates and returns the bread crumbs based on the current page for entry of type reportdetail page.
     */
    private BreadCrumbs getBreadCrumbsDetailPage(BreadCrumbs breadCrumbs) throws ModelBeanException {
        // e.g. esm.page.reportsummary.<property> -> esm.page.reportdetail.<property>
        String summaryTitleKey = "esm.page.reportsummary." +
                getAssetType().substring("esm.common.".length()) + ".title";

        // esm.page.reportsummary/value of esmNavAssetType
        Action action = new Action();
        // A single crumb back to the summary of the parent's top-level type, with an empty asset
        // id.
        action.setName(summaryTitleKey);
        Target target = new Target();
        target.setType(TargetTypeType.PAGE);
        target.setContent("esm.page.reportsummary");
        ActionAttributeArray nextPageActionAttributeArray = new ActionAttributeArray();
        ActionAttribute nextPageAttribute1 = new ActionAttribute();
        nextPageAttribute1.setAttributeName("esmNavAssetType");
        nextPageAttribute1.setAttributeValue(getAssetType());
        nextPageActionAttributeArray.addActionAttribute(nextPageAttribute1);
        action.setActionAttributeArray(nextPageActionAttributeArray);

        ActionAttribute actionAttribute = new ActionAttribute();
        actionAttribute.setAttributeName("esmNavAssetId");
        // An empty id makes init build a summary key rather than an asset key.
        actionAttribute.setAttributeValue("");
        nextPageActionAttributeArray.addActionAttribute(actionAttribute);
        action.setActionAttributeArray(nextPageActionAttributeArray);
        // Add Action set objects

        breadCrumbs.addAction(action);

        return breadCrumbs;
    }

    /**
     * getBreadCrumbsAlarmDetailPage()
     *
     * Updates and returns the bread crumbs based on the current page for entry of type alarm detail page.
     */
    private BreadCrumbs getBreadCrumbsAlarmDetailPage(BreadCrumbs breadCrumbs) throws ModelBeanException {
        // Fixed key "esm.page.alarmsummary.reporttype.alarms.title", whatever the alarm type.
        String alarmTitleKey = "esm.page.alarmsummary."+ "reporttype.alarms" + ".title";

        // esm.page.alarmsummary/value of esmNavAssetType
        Action action = new Action();
        action.setName(alarmTitleKey);
        Target target = new Target();
        target.setType(TargetTypeType.PAGE);
        target.setContent("esm.page.alarmsummary");
        ActionAttributeArray nextPageActionAttributeArray = new ActionAttributeArray();
        ActionAttribute nextPageAttribute1 = new ActionAttribute();
        nextPageAttribute1.setAttributeName("esmNavAssetType");
        // Carries the current refined type, e.g. "esm.common.reporttype.missingalarm", back to the
        // alarm summary.
        nextPageAttribute1.setAttributeValue(assetType);
        nextPageActionAttributeArray.addActionAttribute(nextPageAttribute1);
        action.setActionAttributeArray(nextPageActionAttributeArray);

        ActionAttribute actionAttribute = new ActionAttribute();
        actionAttribute.setAttributeName("esmNavAssetId");
        actionAttribute.setAttributeValue("");
        nextPageActionAttributeArray.addActionAttribute(actionAttribute);
        action.setActionAttributeArray(nextPageActionAttributeArray);
        // Add Action set objects

        breadCrumbs.addAction(action);

        return breadCrumbs;
    }

    /**
     * getPageHelp()
     *
     */
    public PageHelpInfo getPageHelp() {
        try {
            tracer.entering(this);
            PageHelpInfo ret = null;

            PageHelpInfo helpInfo = new PageHelpInfo();
            // Help files are looked up under this path prefix.
            String basePath = "/frameworkweb/help";

            helpInfo.setPathPrefix(basePath);

            String alarmsKey = "esm.help.";
            String retKey = alarmsKey;
            // The help key is derived from resourceKeyStart; the result is "esm.help." plus
            // "page.<name>" or "popup.<name>".
            String key = this.resourceKeyStart;

            String page = "page";
            String popup = "popup";
            String currentPageName = getPresentationTierContext().
                    getCurrentPageName();

            // Keys holding "fabric", "zone" or "enterprise" anywhere map straight to those help
            // pages, e.g. "esm.page.x.group.enterprise" gives "esm.help.page.enterprise".
            if (key.indexOf("fabric") != -1) {
                retKey += "page." + "fabric";
            } else if (key.indexOf("zone") != -1) {
                retKey += "page." + "zone";
            } else if (key.indexOf("enterprise") != -1) {
                retKey += "page." + "enterprise";
            } else if (key.indexOf(page) != -1) {
                // trim the prefix esm.page.
                String sub = key.substring(key.indexOf(page) + page.length() + 1);
                // The text after "esm.page." must contain another dot, e.g.
                // "reportsummary.assettype.host" gives "reportsummary"; a bare "esm.page.foo"
                // would make indexOf return -1 and the substring call throw.
                String sub_1 = sub.substring(0, sub.indexOf("."));

                // othersummary uses the key's last segment, e.g. "...assettype.switch" gives
                // "switch".
                if (sub_1.equals("othersummary")) {
                    sub_1 = key.substring(key.lastIndexOf(".") + 1);
                } else if (sub_1.equals("customattributes")) {
                    // customattributes uses the last segment of the current page name instead of
                    // the key.
                    sub_1 = currentPageName.substring(currentPageName.
                            lastIndexOf(".") +
                            1);
                } else if (sub_1.equals("otherdetail")) {
                    // An otherdetail key ending in "alarm", e.g. "...missingalarm", maps to
                    // "alarmdetails"; other types keep "otherdetail".
                    String temp = key.substring(key.lastIndexOf(".") + 1);

                    if (temp.endsWith("alarm")) {
                        sub_1 = "alarmdetails";
                    }
                }
                // Example: "esm.page.reportsummary.assettype.host.subreport" gives
                // "esm.help.page.reportsummary".
                retKey += "page." + sub_1;
            } else if (key.indexOf(popup) != -1) {
                // trim everything up to and including "popup."
                String sub = key.substring(key.indexOf(popup) + popup.length() + 1);
                // As in the page branch, the text after "popup." must hold another dot.
                String sub_1 = sub.substring(0, sub.indexOf("."));

                retKey += "popup." + sub_1;
            }
            // The bundle maps the help key to a file name; with no entry, the key itself is used
            // as the file name.
            String helpFileName = localizeIfPossible(retKey, retKey);

            helpInfo.setFileName(helpFileName);
            // Set as return value
            ret = helpInfo;
            return ret;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * getMastheadProperties()
     *
     */
    public ActionSet getMastheadProperties(CCMastheadModel cCMastheadModel) {
        try {
            tracer.entering(this);

            ActionSet actionSet = null;
            int value = 0;

            // Alarm counts come from the support bean built in the latest init.
            cCMastheadModel.setCriticalAlarms(mastheadBean.getCriticalAlarmCount());
            cCMastheadModel.setMajorAlarms(mastheadBean.getMajorAlarmCount());
            cCMastheadModel.setMinorAlarms(mastheadBean.getMinorAlarmCount());
            // The href values are fixed names and the label is a bundle key.
            cCMastheadModel.setCurrentAlarmsHREF("MastHeadCurrentAlarmsHref");
            cCMastheadModel.setAlarmCountHREF("MastHeadAlarmCountHref");
            // show down alarms set to false
            cCMastheadModel.setShowDownAlarms(false);
            cCMastheadModel.setCurrentAlarmsLabel("esm.masthead.currentalarms.label");

            // The returned action set is always empty; only the masthead model is changed.
            actionSet = new ActionSet();
            cCMastheadModel.setHelpShowCloseButton(false);
            return actionSet;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Clears the navigation asset id and name when the back button led
     * to a report summary page.
     */
    private void performBackButtonCheck() {
        // null and "" count as equal here, so a missing type and a missing scope match.
        String localAssetType = assetType;
        String localAssetScope = assetScope;

        // Guards the equals call below against a null type.
        if (localAssetType == null) {
            localAssetType = "";
        }
        if (localAssetScope == null) {
            localAssetScope = "";
        }
        // A report summary whose type equals its scope, e.g. both "esm.common.assettype.host", is
        // read as a back-button return to the top-level list.
        if (localAssetType.equals(localAssetScope) &&
                resourceKeyStart.equals("esm.page.reportsummary")) {
            //back button was pressed.
            if (getPresentationTierContext().containsKey("esmNavAssetId")) {
                    // Only keys already in the context are blanked; absent keys are not added.
                    getPresentationTierContext().put("esmNavAssetId", "");
            }
            if (getPresentationTierContext().containsKey("esmNavAssetName")) {
                    getPresentationTierContext().put("esmNavAssetName", "");
            }
        }
    }

    /**
     * Validates the navigation attributes of report and group pages and
     * fills in missing asset and group values.
     *
     * @throws ModelBeanException if the navigation attributes are invalid
     *         or the database cannot be read
     */
    private void performNavErrorChecking() throws ModelBeanException {
        // One connection serves all the lookups below and is closed in the finally block.
        Delphi Db = new Delphi();

        try {
            // The literal string "null", in any case, is treated as no asset id, both in the field
            // and in the context.
            if ("null".equalsIgnoreCase(assetId)) {
                getPresentationTierContext().put("esmNavAssetId", null);
                assetId = null;
            }
            // Report pages are checked only when the page name is exactly one of these two, before
            // any suffixes are added.
            if (resourceKeyStart.equals("esm.page.reportdetail") ||
                    resourceKeyStart.equals("esm.page.reportsummary")) {
                RM_AliasEntry aliasEntry = null;

                if (resourceKeyStart.equals("esm.page.reportdetail")) {
                    // A detail page without an asset id fails with a severe invalidAssetId error.
                    if ((assetId == null) || ("".equals(assetId))) {
                        ModelBeanException mbe =
                                new ModelBeanException("esm.error.invalidAssetId");

                        mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                        throw mbe;
                    } else {
                        try {
                            DataBean[] multipleInstances = null;
                            // The id is resolved through an alias entry, so an alias can stand in
                            // for the asset's ESM identity.
                            aliasEntry =
                                    new RM_AliasEntry(Db);
                            aliasEntry.setESMIdentityAlias(assetId);
                            multipleInstances = aliasEntry.getMultipleInstances();

                            // No match fails; with several matches, the first is used.
                            if (multipleInstances.length == 0) {
                                // no instance found
                                ModelBeanException mbe =
                                        new ModelBeanException("esm.error.invalidAssetId");

                                mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                                throw mbe;
                            } else {
                                // The first entry is cast and checked for null before use.
                                aliasEntry =
                                        (RM_AliasEntry)multipleInstances[0];
                                if (aliasEntry == null) {
                                    // no instance found
                                    ModelBeanException mbe =
                                            new ModelBeanException("esm.error.invalidAssetId");

                                    mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                                    throw mbe;
                                }
                            }
                            // A null reported identity also counts as an invalid asset id.
                            String esmIdentity =
                                    aliasEntry.getReportedESMIdentity();

                            if (esmIdentity == null) {
                                ModelBeanException mbe =
                                        new ModelBeanException("esm.error.invalidAssetId");

                                mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                                throw mbe;
                            } else {
                                // If the reported identity differs from the given id (case
                                // ignored), it replaces the id in the field and in the context.
                                if (!esmIdentity.equalsIgnoreCase(assetId)) {
                                    getPresentationTierContext().
                                            put("esmNavAssetId",
                                            esmIdentity);
                                    assetId = esmIdentity;
                                }

                            }
                        } catch (DelphiException de) {
                            // Database errors in the alias lookup are logged and traced, then
                            // reported as invalidAssetId; the ModelBeanException thrown is not a
                            // DelphiException, so the outer catch does not re-wrap it.
                            log("esm.error.invalidAssetId", de);
                            tracer.severeESM(this,
                                    "esm.error.invalidAssetId",
                                    de);
                            ModelBeanException mbe = new ModelBeanException("esm.error.invalidAssetId");

                            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                            throw mbe;
                        }
                    }
                    // If either the type or the name is missing, both are reloaded from the
                    // element the id points to.
                    if (((assetType == null) || ("".equals(assetType))) ||
                            ((assetName == null) || ("".equals(assetName)))) {

                        ManagedElement aMEE = null;

                        // The element name becomes esmNavAssetName.
                        aMEE = (ManagedElement)(BaseDataBean.parseESMOP(assetId,
                                Db));
                        aMEE.getInstance();
                        getPresentationTierContext().put("esmNavAssetName",
                                aMEE.getElementName());
                        assetName = aMEE.getElementName();
                        RM_UIAssetList uiAssetList =
                                new RM_UIAssetList(Db);
                        String assetClass = aMEE.getESMClassName();

                        // The top-level UI type for the element's ESM class becomes the asset
                        // type, in the context and in the field.
                        getPresentationTierContext().put("esmNavAssetType",
                                uiAssetList.
                                getTopLevelUIAssetFromCIM(assetClass));
                        assetType =
                                uiAssetList.getTopLevelUIAssetFromCIM(assetClass);
                    }
                } else {
                    // A report summary needs an asset type.
                    if ((assetType == null) || ("".equals(assetType))) {
                        ModelBeanException mbe =
                                new ModelBeanException("esm.error.invalidAssetType");

                        mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                        throw mbe;
                    }
                }
                // A missing scope defaults to the asset type, which performBackButtonCheck later
                // treats as "top-level list".
                if ((assetScope == null) || ("".equals(assetScope))) {
                    getPresentationTierContext().put("esmNavAssetScope",
                            assetType);
                    assetScope = assetType;
                }
                // A missing group id defaults to the enterprise group in the context only; the
                // group fields are left as they are.
                if ((groupId == null) || ("".equals(groupId))) {
                    getPresentationTierContext().put("esmNavGroupScope",
                            "esm.common.group.enterprise");
                    getPresentationTierContext().put("esmNavGroupId",
                            "ENTERPRISE");
                    getPresentationTierContext().put("esmNavGroupName",
                            "esm.common.group.enterprise.name");
                }
            }

            // Group and zone pages need a group id that names exactly one group.
            if (resourceKeyStart.equals("esm.page.group") ||
                    resourceKeyStart.equals("esm.page.zone")) {
                // A missing id fails with a severe invalidGroupId error.
                if ((groupId == null) || ("".equals(groupId))) {
                    ModelBeanException mbe =
                            new ModelBeanException("esm.error.invalidGroupId");

                    mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                    throw mbe;
                }
                if ((groupId != null) || !"".equals(groupId)) {
                    RM_AbstractGroup rmGroup =
                            new RM_AbstractGroup(Db);
                    DataBean[] groups = null;

                    // The group id is used as the group path for the query.
                    rmGroup.setGroup_path(groupId);
                    groups = rmGroup.getMultipleInstances();
                    // Zero matches or more than one match both fail.
                    if ((groups.length == 0) || (groups.length > 1)) {
                        ModelBeanException mbe =
                                new ModelBeanException("esm.error.invalidGroupId");

                        mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                        throw mbe;
                    } else {
                        // A missing group name is filled with the display name of the single
                        // match.
                        if ((groupName == null) || ("".equals(groupName))) {
                            RM_AbstractGroup aGroup =
                                    (RM_AbstractGroup)groups[0];

                            groupName = aGroup.getGroup_display_name();
                            getPresentationTierContext().put("esmNavGroupName",
                                    groupName);
                        }

                    }
                }
                // Without a scope, one is worked out from the group id and page; later tests
                // override earlier ones. Example: "ENTERPRISE::ALL GROUPS::Finance" gives
                // group.group, and on the zone page any id ends as group.zone. init appends the
                // result to the key, e.g. "esm.page.zone.group.zone".
                if ((groupScope == null) || ("".equals(groupScope))) {
                    if (groupId.indexOf("ENTERPRISE::ALL FABRICS::") == -1) {
                    } else {
                        getPresentationTierContext().put("esmNavGroupScope",
                                "esm.common.group.fabric");
                        groupScope = "esm.common.group.fabric";
                    }
                    // The exact path "ENTERPRISE::ALL FABRICS" gives allfabric; a path under it,
                    // holding "ENTERPRISE::ALL FABRICS::", gives fabric instead.
                    if (groupId.equals("ENTERPRISE::ALL FABRICS")) {
                        getPresentationTierContext().put("esmNavGroupScope",
                                "esm.common.group.allfabric");
                        groupScope = "esm.common.group.allfabric";
                    }
                    if (groupId.equals("ENTERPRISE::ALL GROUPS")) {
                        getPresentationTierContext().put("esmNavGroupScope",
                                "esm.common.group.allgroup");
                        groupScope = "esm.common.group.allgroup";
                    }
                    // A path under "ENTERPRISE::ALL GROUPS::" gives group, while the exact
                    // "ENTERPRISE::ALL GROUPS" gives allgroup.
                    if (groupId.indexOf("ENTERPRISE::ALL GROUPS::") != -1) {
                        getPresentationTierContext().put("esmNavGroupScope",
                                "esm.common.group.group");
                        groupScope = "esm.common.group.group";
                    }
                    // On the zone page the zone scope replaces any scope set above.
                    if (resourceKeyStart.equals("esm.page.zone")) {
                        getPresentationTierContext().put("esmNavGroupScope",
                                "esm.common.group.zone");
                        groupScope = "esm.common.group.zone";
                    }
                    if (resourceKeyStart.equals("esm.page.enterprise")) {
                        getPresentationTierContext().put("esmNavGroupScope",
                                "esm.common.group.enterprise");
                        groupScope = "esm.common.group.enterprise";
                    }
                }
            }

        } catch (DelphiException de) {
            // Any other database failure is logged, traced and turned into a severe
            // esm.error.database exception.
            log("esm.error.database", de);
            tracer.severeESM(this, "esm.error.database", de);
            ModelBeanException mbe = new ModelBeanException("esm.error.database");

            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
            // The DelphiException is kept as the cause.
            mbe.initCause(de);
            throw mbe;
        } finally {
            try {
                // The connection is closed on success and on failure; a disconnect error is only
                // traced, so it does not replace an exception already in flight.
                Db.disconnectFromDatabase();
            } catch (DelphiException de) {
                tracer.severeESM(this, "esm.error.database.disconnect",
                        de);
            }
        }
    }

    /**
     * Returns the top-level UI asset type of the object named by assetId, not the navigated
     * assetType field; each call repeats the parse and lookup.
     */
    private String getAssetType() throws ModelBeanException {
        return (String)(new HandleDelphi() {

                public Object run() throws Exception {
                    ManagedElement mee = null;
                    // assetId is parsed with the delphi handle reached from the helper's run body.
                    DataBean bean =
                            BaseDataBean.parseESMOP(assetId, delphi);

                    bean.getInstance();
                    // Anything that is not a ManagedElement gives "" rather than a type.
                    if (bean instanceof ManagedElement) {
                        mee = (ManagedElement)bean;
                    } else {
                        return "";
                    }
                    // The ESM class name is mapped to its top-level UI asset, e.g. a volume's
                    // parent host type.
                    RM_UIAssetList uiAsset =
                            new RM_UIAssetList(delphi);

                    return
                            uiAsset.getTopLevelUIAssetFromCIM(mee.getESMClassName());
                }
        }).doIt();
    }

    /**
     * Logs the message with the location where the throwable was raised.
     */
    private void log(String messageID, Throwable throwable) {
        // Only the top stack frame is used, as the location.
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        String location = null;
        // Show the top stack frame as location; if no stack
        // information is available, use a placeholder.
        if (stackTraceElements.length > 0) {
            // The frame's toString gives class, method and source position.
            location = stackTraceElements[0].toString();
        } else {
            location = "No Stack Trace Info";
        }
        // Logs at SEVERE, using messageID as a key in the framework resource bundle and attaching
        // the throwable.
        LogUtil.getLogger().logrb(
                Level.SEVERE,
                this.getClass().getName(),
                location,
                "com.sun.netstorage.mgmt.ui.framework.resources.Resources",
                messageID,
                throwable);
    }

    /**
     * Incoming processing needs no work.
     */
    public void beginIncomingPageProcessing(String pageID) {}

    // called for all pages
    public void beginOutgoingPageProcessing(String pageID)
            throws ModelBeanException {
        // Re-running init rebuilds the key, the nav fields and the masthead bean for the outgoing
        // page; the locale and bundle caches stay as they are.
        this.init();
    }

    /**
     * No work at the end of incoming, outgoing or request processing.
     */
    public void endIncomingPageProcessing(String pageID) {}

    public void endOutgoingPageProcessing(String pageID) {}

    public void endRequestProcessing(String pageID, String actionID) {}

    /**
     * Cache for the class that names the static tracer; it is filled by the lookup in the tracer's
     * initializer.
     */
    static Class esmPageDataModelBeanClass;

    /**
     * Loads a class by name for the tracer's initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is turned into a NoClassDefFoundError carrying
            // the same message, so the static initializer needs no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
