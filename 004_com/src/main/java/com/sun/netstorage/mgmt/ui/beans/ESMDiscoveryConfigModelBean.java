/*
 * Backs a discovery settings page. The constructor loads notification flags, recipients and a
 * schedule from the default RM_DiscoveryBehaviorConfig, and loads lists of SNMP and hiCommand
 * entries through DataHelper. Getters choose a section by the numeric suffix of the current
 * component name. Setters build one Properties object per section and append it to a vector once
 * the section's last field arrives, adding any validation errors to the shared vexc. persistModel
 * saves only on the call after three counted calls, and refuses while vexc holds errors.
 * executeAction saves the Add More popups or starts an immediate discovery, and the two layout
 * builders generate those popups.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DBDiscoveryParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_RepeatIntervalType;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelperImpl;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.types.AlignType;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.ui.util.UIConstants;
import com.sun.netstorage.mgmt.util.IPv4AddressRange;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;
import com.sun.web.ui.model.CCDateTimeModel;
import com.sun.web.ui.model.CCDateTimeModelInterface;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Model Bean for pages that can modify/create discovery configurations and options
 */

public class ESMDiscoveryConfigModelBean extends ContextualModelBean
    implements PersistentModelBean, FrameworkActionHandler, UIConstants, ConfigSectionActionHandler,
                ModelReferencePropertyProvider{


    // constants
    public static final int CONFIGSECTIONS = 3;
    /**
     * Keys into the maps returned by DataHelper. BEGIN_ADDRESS through PORT_NUMBER are read from
     * SNMP entries and SERVER_URL through PASSWORD from hiCommand entries. cleanData keeps an
     * entry when either BEGIN_ADDRESS or SERVER_URL holds non-blank text.
     */
    public static final String BEGIN_ADDRESS = "BeginAddress";
    public static final String END_ADDRESS = "EndAddress";
    public static final String COMMUNITY_NAME = "CommunityName";
    public static final String PORT_NUMBER = "PortNumber";
    public static final String SERVER_URL = "ServerURL";
    public static final String USERNAME = "Username";
    public static final String PASSWORD = "Password";
    public static final String SCHEDULER_ESMOP = "SchedulerESMOP";
    /**
     * Keys into generalDataMap. The four *_ENABLED values are compared case-insensitively with
     * "T", and the value under SNMP_TRAP is cast to Integer rather than String.
     */
    public static final String EMAIL_ENABLED = "EmailEnabled";
    public static final String SNMP_ENABLED = "SNMPEnabled";
    public static final String SCRIPT_ENABLED = "ScriptEnabled";
    public static final String PAGER_ENABLED = "PagerEnabled";
    public static final String EMAIL = "EmailRecipients";
    public static final String SNMP_TRAP = "TrapNumber";
    public static final String SCRIPT = "FileName";
    public static final String PAGER = "PagerRecipients";



    // private members

    // label value for configuration title
    private static final String CONFIGURATIONLABEL = "esm.page.discoveryconfig.configuration";

    // Default strings in panel
    private String hiCommandDefaultURL = "http://:2001";
    /**
     * These defaults are shown when no stored value exists. They also mark a section as untouched:
     * validateSNMPProperty clears a section with blank addresses and this port and community
     * instead of validating it, and validateHiCommandProperty does the same with the default URL.
     */
    private String snmpDefaultPort = "161";
    private String snmpDefaultCommunity = "public";

    // pop up page size for expand / shrink pop up size
    private static final int DEFAULT_POPUP_SIZE = 5;
    /**
     * Counts persistModel calls. The save runs only once this has reached CONFIGSECTIONS, so with
     * the value 3 the fourth call saves and resets the count to 0.
     */
    private int countSections = 0; // use to track if reached max added configs

    // variables for HiCommand section
    private String hiCommandURL = "";
    private String hiCommandUserName = "";
    private String hiCommandPassword = "";

    // notification variables
    private String notificationEmailEnabled = "false";
    /**
     * Flags hold the text "true" or "false". validateEntry reads the current flag when checking
     * the matching address, so a flag must be set before its value for the check to see the new
     * state.
     */
    private String notificationSNMPTrapEnabled = "false";
    private String notificationScriptEnabled = "false";
    private String notificationPagerEnabled = "false";
    private String notificationEmail = "";
    private String notificationSNMPTrap = "";
    private String notificationScript = "";
    private String notificationPager = "";
    private String notificationEnabled = "esm.button.disable";

    // oracle discovery
    private String oracleTNSFile = "";

    // schedule variables
    private CCDateTimeModelInterface model = null;

    // created in setStartIP()
    private Properties snmpProperties;

    // Vector will hold the Properties information for SNMP configurations
    private Vector vSNMPProperties;

    // general discovery properties and SNMP discovery configurations
    private HashMap generalDataMap = null;
    /**
     * Stored SNMP entries as a List of Maps after cleanData, or null when none has a begin address
     * or server URL. Every reader checks for null before indexing, and the index comes from
     * setCounter.
     */
    private List snmpDataMap = null;


    // Used to store current component number
    int counterSNMP = 0;

    // created in setHiCommandURL()
    private Properties hiCommandProperties;

    // Vector will hold the Properties information for HiCommand configurations
    private Vector vHiCommandProperties;

    // list of HiCommand discovery configurations
    List hiCommandDataMap = null;

    // Used to store current component number
    int counterHiCommand = 0;

    private Hashtable values = new Hashtable();

    // create global vexc so that entries for various fields can be kept in it. then during save if
    // still has entries will not save
    ValidationException vexc = new ValidationException();

    /**
     * Shared helper used only by the asterisk checks in the hiCommand setters; every other method
     * creates its own ESMUIHelper.
     */
    private ESMUIHelper uiHelper = null;

    // the name of the model bean class to get message key
    private String model_id = "";

    /**
     * Logger for our debug msgs
     */
    protected ESMTracer tracer = null;
    protected Logger logger = null;


    /**
     * Constructor for a ESMDiscoveryConfigModelBean
     *
     * @param context the framework context for this ModelBean
     * @throws ModelBeanException
     */
     public ESMDiscoveryConfigModelBean(FrameworkContext context) throws ModelBeanException {
        super(context);
        // Created before the loads below so the hiCommand setters can rely on it later.
        uiHelper = new ESMUIHelper();

        logger = Logger.getLogger(this.getClass().getName());
        tracer = new ESMTracer(this.getClass().getName());

        // model_id becomes the simple class name, for example "ESMDiscoveryConfigModelBean" from a
        // fully qualified name. It prefixes every model reference built in the popup layouts.
        model_id = this.getClass().getName();
        model_id = model_id.substring(model_id.lastIndexOf(".")+1, model_id.length());

        // Both vectors start empty and grow as setters complete sections. persistModel sends
        // nothing unless both hold at least one section.
        vSNMPProperties = new Vector();
        vHiCommandProperties = new Vector();

        // The three loads run in order inside HandleDelphiVoid.doIt, each using the delphi handle
        // that class provides. The general load fills the notification fields and model, and the
        // other two fill snmpDataMap and hiCommandDataMap.
        new HandleDelphiVoid() {
            public void run() throws Exception {
                // get general (schedule and notification requirements)
                getGeneralDiscoveryProperties(delphi);

                // get configuration objects for SNMP
                getSNMPDiscoveryConfigs(delphi);

                // get configuration objects for HiCommand
                getHiCommandDiscoveryConfigs(delphi);
            }
        }.doIt();
    }

    /**
     * Get method for model CCDateTimeModel
     * @return model
     */
    public CCDateTimeModelInterface getDiscoveryDateTimeModel() throws ModelBeanException {
        // model is null when no general properties were found or when the schedule lacked a start
        // date or a selected interval. In that case the page gets a WARNING-level
        // ModelBeanException instead of an empty model.
        if (model != null)
            return model;
        else {
            tracer.warningESM(this, "esm.error.database.FactoryLoadDataMissing");
            logger.logrb(Level.WARNING, getClass().getName(),
                "getDiscoveryDateTime", "com.sun.netstorage.mgmt.ui.resources.Resources",
                "esm.error.database.FactoryLoadDataMissing");

            ModelBeanException mbe = new ModelBeanException("esm.error.database.FactoryLoadDataMissing");
            mbe.setSeverity(ModelBeanException.Severity.WARNING);
            throw mbe;
        }
    }

    /**
     * Set method for model CCDateTimeModel
     * @param model
     */
    public void setDiscoveryDateTimeModel(CCDateTimeModelInterface model) {
        // Replaces whatever the constructor built; persistModel later reads the start time and
        // selected interval name from this object.
        this.model = model;
    }


    /**
     * Returns the title of the Configuration Group object
     */
    public String getConfigurationLabel() {
        // The label number comes from the component name suffix. For "configurationLabel3",
        // setCounter gives index 2, and the label shows 3.
        String tempComponentName = getPresentationTierContext().getComponentName();

        int colon = setCounter(tempComponentName);
        String[] colonValue = {Integer.toString(colon + 1)};
        SubstitutionStringInfo ss = new SubstitutionStringInfo(
            CONFIGURATIONLABEL, colonValue, false);
        // The translated key receives the number as its single substitution string, using the
        // current page locale.
        return FrameworkUtils.translate(ss, "com.sun.netstorage.mgmt.ui.resources.Resources",
            getPresentationTierContext().getLocale());
    }

    /**
     * Returns the name of the bundle
     */
    public String getResourceBundleBaseName() {
        return "com.sun.netstorage.mgmt.ui.resources.Resources";
    }

    /**
     * Handler to set schedule information for discovery
     */
    public void setDiscoveryDateTimeModel() {
    }


    public String getNotificationPagerEnabled() {
        return notificationPagerEnabled;
    }

    public void setNotificationPagerEnabled(String notificationPagerEnabled){
        this.notificationPagerEnabled = notificationPagerEnabled;
    }

    /**
     * Getter for property notificationPager.
     * @return Value of property notificationPager.
     */
    public String getNotificationPager() {
        // generalDataMap may lack PAGER, which leaves the field null, so null is returned as empty
        // text.
        if (notificationPager == null)
            return "";
        return notificationPager;
    }

    /**
     * Setter for property notificationPager.
     * @param notificationPager New value of property notificationPager.
     */
    public void setNotificationPager(String notificationPager) {
        // Validation uses the current notificationPagerEnabled value and only adds to vexc. The
        // value is stored even when invalid, and the recorded error blocks later saves.
        validateEntry("notifyPagerAddress", notificationPager);
        this.notificationPager = notificationPager;
    }

    public String getNotificationEmailEnabled() {
        return notificationEmailEnabled;
    }

    public void setNotificationEmailEnabled(String notificationEmailEnabled){
        this.notificationEmailEnabled = notificationEmailEnabled;
    }

    /**
     * Getter for property notificationEmail.
     * @return Value of property notificationEmail.
     */
    public String getNotificationEmail() {
        // Null comes from a missing EMAIL entry in generalDataMap and is shown as empty text.
        if (notificationEmail == null)
            return "";
        return notificationEmail;
    }

    /**
     * Setter for property notificationEmail.
     * @param notificationEmail New value of property notificationEmail.
     */
    public void setNotificationEmail(String notificationEmail) {
        // An empty address is an error only while notificationEmailEnabled is "true". Any
        // non-empty text must pass validateEmailRecipients, whatever the flag says.
        validateEntry("notifyEmailAddress", notificationEmail);
        this.notificationEmail = notificationEmail;
    }

    public String getNotificationSNMPTrapEnabled() {
        return notificationSNMPTrapEnabled;
    }

    public void setNotificationSNMPTrapEnabled(String notificationSNMPTrapEnabled){
        this.notificationSNMPTrapEnabled = notificationSNMPTrapEnabled;
    }

    /**
     * Getter for property notificationSNMPTrap.
     * @return Value of property notificationSNMPTrap.
     */
    public String getNotificationSNMPTrap() {
        // Never null after a load, since a missing trap number becomes empty text in
        // getGeneralDiscoveryProperties.
        return notificationSNMPTrap;
    }

    /**
     * Setter for property notificationSNMPTrap.
     * @param notificationSNMPTrap New value of property notificationSNMPTrap.
     */
    public void setNotificationSNMPTrap(String notificationSNMPTrap) {
        // A non-empty trap value must parse as a positive int, so "0" or "abc" records
        // enterValidSNMPTrapNumber in vexc.
        validateEntry("notifySnmpHost", notificationSNMPTrap);
        this.notificationSNMPTrap = notificationSNMPTrap;
    }

    public String getNotificationScriptEnabled() {
        return notificationScriptEnabled;
    }

    public void setNotificationScriptEnabled(String notificationScriptEnabled){
        this.notificationScriptEnabled = notificationScriptEnabled;
    }

    /**
     * Getter for property notificationScript.
     * @return Value of property notificationScript.
     */
    public String getNotificationScript() {
        // A missing SCRIPT entry leaves the field null, and null is shown as empty text.
        if (notificationScript == null)
            return "";
        return notificationScript;
    }

    /**
     * Setter for property notificationScript.
     * @param notificationScript New value of property notificationScript.
     */
    public void setNotificationScript(String notificationScript) {
        // Any value containing "/" is rejected whether or not scripts are enabled, so only a bare
        // file name is accepted.
        validateEntry("notifyScript", notificationScript);
        this.notificationScript = notificationScript;
    }

    /**
     * Getter for property startIP.
     * @return Value of property startIP.
     */
    public String getStartIP() {
        // Resolves which stored entry to show from the current component name: "startIPField2"
        // gives index 1 and so the second stored map. The index also stays in counterSNMP, where
        // getProperty reads it.
        counterSNMP = setCounter(getPresentationTierContext().getComponentName());

        // The size check lets popup entries beyond the stored list render as blank instead of
        // failing on the List lookup.
        if (null != snmpDataMap && counterSNMP < snmpDataMap.size()) {
            String startIP =  (String)((Map)snmpDataMap.get(counterSNMP)).get(BEGIN_ADDRESS);
            return (startIP == null ? "" : startIP);
        }

        // Without a stored list, or for a section past its end, the field shows empty text.
        return "";
    }

    /**
     * Setter for property startIP.
     * @param startIP New value of property startIP.
     */
    public void setStartIP(String startIP) {

        // Each SNMP section begins here with a fresh Properties. setEndIP, setSNMPCommunityName
        // and setSNMPPort write into this object, so they must follow this call for the same
        // section.
        snmpProperties = new Properties();
        snmpProperties.setProperty("snmpStartIP", startIP);
    }

    /**
     * Getter for property endIP.
     * @return Value of property endIP.
     */
    public String getEndIP() {
        counterSNMP = setCounter(getPresentationTierContext().getComponentName());

        if (null != snmpDataMap && counterSNMP < snmpDataMap.size()) {
           String endIP = (String)((Map)snmpDataMap.get(counterSNMP)).get(END_ADDRESS);
           return (endIP == null ? "" : endIP);
        } else {
            return "";
        }

    }

    /**
     * Setter for property endIP.
     * @param endIP New value of property endIP.
     */
    public void setEndIP(String endIP) {
        // Writes into the Properties created by the most recent setStartIP call.
        snmpProperties.setProperty("snmpEndIP", endIP);
    }

    /**
     * Getter for property sNMPCommunityName.
     * @return Value of property sNMPCommunityName.
     */
    public String getSNMPCommunityName() {
        counterSNMP = setCounter(getPresentationTierContext().getComponentName());

        if (null != snmpDataMap && counterSNMP < snmpDataMap.size()) {
            String communityName = (String)((Map)snmpDataMap.get(counterSNMP)).
                get(COMMUNITY_NAME);
            // A stored entry without a community falls back to the default, as do sections past
            // the stored list.
            return (communityName == null ? snmpDefaultCommunity : communityName);
        } else {
            return snmpDefaultCommunity;
        }

    }

    /**
     * Setter for property sNMPCommunityName.
     * @param sNMPCommunityName New value of property sNMPCommunityName.
     */
    public void setSNMPCommunityName(String sNMPCommunityName) {

        // Also writes into the section started by setStartIP. The value is not checked until
        // setSNMPPort completes the section.
        snmpProperties.setProperty("snmpCommunityName", sNMPCommunityName);

    }

    /**
     * Getter for property sNMPPort.
     * @return Value of property sNMPPort.
     */
    public String getSNMPPort() {
        counterSNMP = setCounter(getPresentationTierContext().getComponentName());

        // Same index lookup as getStartIP; a missing port or section shows the default port.
        if (null != snmpDataMap && counterSNMP < snmpDataMap.size()) {
            String port = (String)((Map)snmpDataMap.get(counterSNMP)).get(PORT_NUMBER);
            return (port == null ? snmpDefaultPort : port);
        } else {
            return snmpDefaultPort;
        }
    }

    /**
     * Setter for property sNMPPort.
     * @param port New value of property sNMPPort.
     */
    public void setSNMPPort(String port) {

        // The port is the last field of a section. Once it is set, the whole section can be
        // validated.
        snmpProperties.setProperty("snmpPort", port);

        // validateSNMPProperty returns the same Properties, possibly cleared, and it is appended
        // in submission order. saveSNMP and persistModel send the sections in that order.
        vSNMPProperties.add(validateSNMPProperty(snmpProperties));

    }

    /**
     * Getter for property hiCommandURL.
     * @return Value of property hiCommandURL.
     */
    public String getHiCommandURL() {
        // The index comes from the suffix as for SNMP: "hiCommandURLField3" reads the third stored
        // map. Missing entries or sections show the default URL.
        counterHiCommand = setCounter(getPresentationTierContext().getComponentName());

        if (null != hiCommandDataMap && counterHiCommand < hiCommandDataMap.size())  {
            String url = (String)((Map)hiCommandDataMap.get(counterHiCommand)).get(SERVER_URL);
            return (url == null ? hiCommandDefaultURL : url);
        } else {
            return hiCommandDefaultURL;
        }

    }

    /**
     * Setter for property hiCommandURL.
     * @param hiCommandURL New value of property hiCommandURL.
     */
    public void setHiCommandURL(String hiCommandURL) {

        // Starts a new hiCommand section. setHiCommandUserName and setHiCommandPassword write into
        // this object afterward, so they must follow this call.
        hiCommandProperties = new Properties();
        hiCommandProperties.setProperty("hiCommandURL", hiCommandURL);

    }

    /**
     * Getter for property hiCommandUserName.
     * @return Value of property hiCommandUserName.
     */
    public String getHiCommandUserName() {
        counterHiCommand = setCounter(getPresentationTierContext().getComponentName());

        // Stored user names are returned as they are. The layout renders this field as a password
        // field.
        if (null != hiCommandDataMap && counterHiCommand < hiCommandDataMap.size()) {
            String userName =
                (String)((Map)hiCommandDataMap.get(counterHiCommand)).get(USERNAME);
            return (userName == null ? "" : userName);
        } else {
            return "";
        }


    }

    /**
     * Setter for property hiCommandUserName.
     * @param hiCommandUserName New value of property hiCommandUserName.
     */
    public void setHiCommandUserName(String hiCommandUserName) {

        // When uiHelper.isAllAsterisks accepts the text, a fixed eight-asterisk string is stored
        // in place of what was typed. The saved value then does not depend on how many asterisks
        // the field showed.
        if (uiHelper.isAllAsterisks(hiCommandUserName))
            hiCommandProperties.setProperty("hiCommandUserName", "********");
        else
            hiCommandProperties.setProperty("hiCommandUserName", hiCommandUserName);

    }

    /**
     * Getter for property hiCommandPassword.
     * @return Value of property hiCommandPassword.
     */
    public String getHiCommandPassword() {
        counterHiCommand = setCounter(getPresentationTierContext().getComponentName());

        if (null != hiCommandDataMap && counterHiCommand < hiCommandDataMap.size()) {
            String password =
                (String)((Map)hiCommandDataMap.get(counterHiCommand)).get(PASSWORD);
            return (password == null ? "" : password);
        } else {
            return "";
        }

    }

    /**
     * Setter for property hiCommandPassword.
     * @param hiCommandPassword New value of property hiCommandPassword.
     */
    public void setHiCommandPassword(String hiCommandPassword) {
        // Same asterisk handling as for the user name.
        if (uiHelper.isAllAsterisks(hiCommandPassword))
            hiCommandProperties.setProperty("hiCommandPassword", "********");
        else
            hiCommandProperties.setProperty("hiCommandPassword", hiCommandPassword);

        // The password completes a section. It is validated, cleared if untouched, and appended to
        // vHiCommandProperties in submission order.
        vHiCommandProperties.add(validateHiCommandProperty(hiCommandProperties));

    }

    /**
     * Getter for the property oracleTNSFile.
     * @return Value of property oracleTNSFile.
     */
    public String getOracleTNSFile() {
        // Holds text set through setOracleTNSFile or read by getDBServerDiscoveryConfigs; nothing
        // else in this class reads it.
        return oracleTNSFile;
    }

    /**
     * Setter for property oracleTNSFile.
     * @param oracleTNSFile New value of property oracleTNSFile.
     */
    public void setOracleTNSFile(String oracleTNSFile) {
        // Surrounding blanks are removed before validation. oracleDBTNSFilePath has no rule in
        // validateEntry, so any text is accepted.
        if (oracleTNSFile != null)
            oracleTNSFile = oracleTNSFile.trim();

        // always validate
        validateEntry("oracleDBTNSFilePath", oracleTNSFile);

        if (oracleTNSFile == null)
            this.oracleTNSFile = "";

        this.oracleTNSFile = oracleTNSFile;
    }


    /**
     * Returns true when every character is '*'. It also returns true for an empty string, since
     * the loop never runs; any other character returns false at once.
     */
    private boolean notChanged(String notChanged)
    {
        for (int i = 0; i < notChanged.length(); i++) {
            if (notChanged.charAt(i) != '*')
                return false;
        }
        return true;
    }

    /**
     * Fills the notification fields and the schedule model from the default discovery
     * configuration.
     */
    private void getGeneralDiscoveryProperties(Delphi delphi) throws Exception {
        RM_DiscoveryBehaviorConfig discoveryBehavior =
            new RM_DiscoveryBehaviorConfig(delphi);

        // Marking the query bean as default restricts getMultipleInstances to default
        // configurations.
        discoveryBehavior.setIsDefault(Boolean.TRUE);

        DataBean[] instances = discoveryBehavior.getMultipleInstances();

        // With several matches only the first is used. With no match, the query bean itself is
        // asked for its properties below.
        if (instances != null && instances.length > 0) {
            // use the first default configuration
            discoveryBehavior = (RM_DiscoveryBehaviorConfig)instances[0];
        }

        if (discoveryBehavior != null) {
            // The returned Map is cast to HashMap; a null result skips all notification and
            // schedule setup, leaving the field defaults and a null model.
            generalDataMap = (HashMap) discoveryBehavior.getGeneralDiscoveryProperties();
        }

        if (null != generalDataMap ) {
            // Each flag becomes "true" only for a stored "T" or "t"; a missing or different value
            // becomes "false".
            notificationEmailEnabled =
                ("T".equalsIgnoreCase((String)generalDataMap.get(EMAIL_ENABLED)) ? "true" : "false");
            notificationSNMPTrapEnabled =
                ("T".equalsIgnoreCase((String)generalDataMap.get(SNMP_ENABLED)) ? "true" : "false");
            notificationScriptEnabled =
                ("T".equalsIgnoreCase((String)generalDataMap.get(SCRIPT_ENABLED)) ? "true" : "false");
            notificationPagerEnabled =
                ("T".equalsIgnoreCase((String)generalDataMap.get(PAGER_ENABLED)) ? "true" : "false");
            notificationEmail = (String) generalDataMap.get(EMAIL);
            notificationPager= (String) generalDataMap.get(PAGER);
            Integer trapNumber = null;
            // The trap number is stored as an Integer and turned into text, with a missing value
            // shown as empty.
            trapNumber= (Integer) generalDataMap.get(SNMP_TRAP);
            notificationSNMPTrap = (trapNumber == null ? "" : trapNumber.toString());
            notificationScript= (String) generalDataMap.get(SCRIPT);

            // build the date/time model from the discovery schedule
            RM_Schedule schedule = new RM_Schedule(delphi);
            // The schedule is looked up by this fixed name, and getInstance loads it into the same
            // object.
            schedule.setName("esm.policy.data.discovery.scan.name");
            schedule.getInstance();

            // The date/time model is rebuilt on each load. Type 1 and setShowRequiredMsg(false)
            // are passed straight to CCDateTimeModel.
            model = new CCDateTimeModel();
            model.setShowRequiredMsg(false);
            model.setType(1);

            int repeatIntervalType = 0;
            int repeatIntervalValue = 0;

            RM_RepeatIntervalType[] uiRepeatIntervals = schedule.getUIRepeatIntervals();

            if (uiRepeatIntervals != null) {
                String[] repeatList = new String[uiRepeatIntervals.length];

                for (int i = 0; i < uiRepeatIntervals.length; i++)
                {
                    // A null daily interval maps to type 3 with value 1.
                    if (uiRepeatIntervals[i].getDailyRepInt() == null) {
                        repeatIntervalType = 3;
                        repeatIntervalValue = 1;
                    } else if (!new Integer("1440").
                        equals(uiRepeatIntervals[i].getDailyRepInt())) {
                        // Any daily interval other than 1440 maps to type 0, with the interval
                        // divided by 60 in integer arithmetic, so 360 gives 6 and 90 gives 1.
                        repeatIntervalType = 0;
                        repeatIntervalValue =
                        (uiRepeatIntervals[i].getDailyRepInt().intValue() / 60);
                    } else {
                        // An interval equal to 1440 maps to type 4, with the value derived from
                        // the days-of-week string below.
                        repeatIntervalType = 4;

                        // get DaysOfWeekString
                        String daysOfWeekString = uiRepeatIntervals[i].getDaysOfWeekString();
                        // The first character moves to the end, the result is reversed, and then
                        // it is read as binary. "1000001" becomes "0000011", then "1100000", which
                        // is 96. The string must hold only 0 and 1 characters, or parseInt throws.
                        String str2 = daysOfWeekString.substring(1, daysOfWeekString.length());
                        str2 += daysOfWeekString.substring(0, 1);

                        str2 = new StringBuffer(str2).reverse().toString();



                        repeatIntervalValue = Integer.parseInt(str2, 2);

                    }

                    //store them
                    repeatList[i] = uiRepeatIntervals[i].getValue();

                    // Each interval is registered under its value and name, and its value is also
                    // kept in repeatList in interval order for setRepeatIntervals.
                    model.createRepeatInterval(uiRepeatIntervals[i].getValue(),
                        repeatIntervalType, repeatIntervalValue, uiRepeatIntervals[i].getName());


                }

                model.setRepeatIntervals(repeatList);

                // The stored start time is converted from GMT before it reaches the model.
                Date discoveryDate = schedule.convertDateFromGMT(schedule.getStartDateTime());

                String repeatIntervalName = schedule.getUIRepeatInterval();
                model.setStartDateTime(discoveryDate);
                // These are set before the completeness check, but the check below throws the
                // model away if either one is null.
                model.setSelectedRepeatIntervalName(repeatIntervalName);

                // discard the model if the schedule data is incomplete
                if (discoveryDate == null || repeatIntervalName == null) {
                    // Incomplete schedule data discards the whole model. getDiscoveryDateTimeModel
                    // then reports missing data instead of showing partial settings, and
                    // persistModel sends no schedule.
                    model = null;
                    return;
                }
            }
        }
    }

    private void getSNMPDiscoveryConfigs(Delphi delphi) throws Exception {
        // Data is keyed by session ID and current page name, so each session and page pair has its
        // own list. The 2 and the name are passed unchanged to UID.
        UID uid = new UID(getPresentationTierContext().getSessionID(), getPresentationTierContext().getCurrentPageName(),
                          2, "SNMPDiscoveryConfigs");

        DataHelper helper = DataHelperImpl.getDataHelper();

        try {
            // cleanData drops entries with neither a begin address nor a server URL, and turns an
            // empty result into null.
            snmpDataMap = helper.getData(uid);

            // clean up dataMap if there is any null entry
            snmpDataMap = cleanData(snmpDataMap);

        } catch (InvalidUIDException ex) {
            // An InvalidUIDException is logged at SEVERE and rethrown as a SEVERE
            // ModelBeanException; other exceptions propagate unchanged.
            tracer.severeESM(this, "esm.error.InvalidUID");
            logger.logrb(Level.SEVERE, getClass().getName(),
                "getSNMPDiscoveryProperties", "com.sun.netstorage.mgmt.ui.resources.Resources",
                "esm.error.InvalidUID");

            ModelBeanException mbe = new ModelBeanException("esm.error.datahelper.InvalidUID");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);

            throw mbe;
        }
    }

    private void getHiCommandDiscoveryConfigs(Delphi delphi) throws Exception {
        // Same lookup as the SNMP list under a different name. Here the shared cleanData keeps
        // entries by their SERVER_URL.
        UID uid = new UID(getPresentationTierContext().getSessionID(), getPresentationTierContext().getCurrentPageName(),
                          2, "9900DiscoveryConfigs");

        DataHelper helper = DataHelperImpl.getDataHelper();



        try {
            // Result replaces any previous list; after cleaning it is null when no entry has a
            // non-blank URL or address.
            hiCommandDataMap = helper.getData(uid);

            // clean up dataMap if there is any null entry
            hiCommandDataMap = cleanData(hiCommandDataMap);

        } catch (InvalidUIDException ex) {
            tracer.severeESM(this, "esm.error.InvalidUID");
            logger.logrb(Level.SEVERE, getClass().getName(),
                "getSNMPDiscoveryProperties", "com.sun.netstorage.mgmt.ui.resources.Resources",
                "esm.error.InvalidUID");

            ModelBeanException mbe = new ModelBeanException("esm.error.datahelper.InvalidUID");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);

            throw mbe;
        }

    }

    private void getDBServerDiscoveryConfigs(Delphi delphi) throws Exception {

        // Takes the first instance whose TNS path is non-blank. If none qualifies, the field ends
        // with the last instance's value, and null becomes empty.
        DataBean[] instances = (new RM_DBDiscoveryParameter(delphi)).getMultipleInstances();

        for (int i = 0; i < instances.length; i++) {

            oracleTNSFile = ((RM_DBDiscoveryParameter)instances[i]).getOraTNSNamesPath();

            if (oracleTNSFile != null && !"".equals(oracleTNSFile.trim()))
                break;
        }


        if (oracleTNSFile == null)
            oracleTNSFile = "";
    }

    /**
     * Keeps each map whose BEGIN_ADDRESS or SERVER_URL holds non-blank text, in original order.
     * For example, an entry with only blank addresses is dropped, while one with a URL is kept.
     */
    private List cleanData(List dataMap) {
        List cleanList = new ArrayList();

        if (null != dataMap) {
            Iterator iterator = dataMap.iterator();

            // testing for ip address set empty
            while (iterator.hasNext()) {
                Map properties = (Map)iterator.next();
                String test = (String)properties.get(BEGIN_ADDRESS);
                // check both ip and url in case look up data is using for hicommand
                String test2 = (String)(properties.get(SERVER_URL));

                // Either key suffices, so one method serves both the SNMP and the hiCommand lists.
                if (test != null && test.trim().length() > 0) {
                    cleanList.add(properties);
                }
                else if (test2 != null && test2.trim().length() > 0) {
                    cleanList.add(properties);
                }
            }
            // test for size to make sure have data
            if (cleanList.isEmpty())
                return null;
            else
                return cleanList;
        } else {
            // Returning null rather than an empty list, both here and for an empty result, lets
            // callers test "nothing stored" with a single null check.
            return null;
        }
    }

      /**
     * Called when an action is executed on a change based on the given action name
     *
     * @return Frameworkmessage that is sent back to the service layer following the execution of an Action
     * @throws ModelBeanException if a problem occurs with the executed action
     */
    public FrameworkMessage executeAction() throws ModelBeanException {

        FrameworkMessage fwkMessage = null;
        ESMUIHelper helper = new ESMUIHelper(getPresentationTierContext());

        String esmOp = null;
        Hashtable discoverAttrs = new Hashtable();

        // The action name selects an immediate discovery. The POPUP context attribute, set by the
        // popup save buttons, selects which vector to save.
        String subAction = getPresentationTierContext().getActionName();
        String save = (String)getPresentationTierContext().get("POPUP");


        // Any error recorded by earlier setters stops the action here and is returned as a UI
        // message, so nothing is saved or started.
        if (vexc != null) {
            if (!vexc.getValidationErrors().isEmpty()) {
                return helper.validation2UIMsg(vexc);
            }
        }

        // if close and reload
        Action action1 = new Action();
        // This close-and-reload action is attached only to save results of message type 1.
        Target target = new Target();
        target.setType(TargetTypeType.CLOSEANDRELOAD);

        action1.setTarget(target);


        // at this point theres no vexc, so continue through.

        // checking if there is pop window for SNMP entries to save
        if ("SNMP".equals(save)) {

            // POPUP is cleared before saving so the same context does not trigger the popup save a
            // second time.
            if (fwkMessage == null) {

                // clear the popup flag
                getPresentationTierContext().put("POPUP", "");
                fwkMessage = saveSNMP();
                if (fwkMessage.getMessageType() == 1)
                    fwkMessage.setAction(action1);

            }
        } else if ("HICOMMAND".equals(save)) {

            if (fwkMessage == null) {
                // clear the popup flag
                getPresentationTierContext().put("POPUP", "");
                // Same flow as the SNMP branch, saving the hiCommand sections instead.
                fwkMessage = saveHiCommand();
                if (fwkMessage.getMessageType() == 1)
                    fwkMessage.setAction(action1);
            }
        }


        // Run Discovery Now starts the task with no attributes and replaces any popup save
        // message. The job's summary becomes the detail, and a fixed key becomes the summary.
        if ("esm.button.runDiscoveryNow".equals(subAction)) {

            esmOp = "esm.cr.DiscoverNowTask";
            fwkMessage = helper.callJob(getPresentationTierContext(), esmOp, discoverAttrs);
            fwkMessage.setDetail(fwkMessage.getSummary());
            fwkMessage.setSummary("esm.jobs.type.discoverNow");

        }

        // Returns null when neither a popup save nor the run action applies.
        return fwkMessage;
    }

    /**
     * Save function handler save and close for SNMP
     */
    private FrameworkMessage saveSNMP() {
        FrameworkMessage fwkMessage = null;
        ESMUIHelper helper = new ESMUIHelper();

        fwkMessage = new FrameworkMessage();

        String esmOp = "esm.cr.ACIDiscoveryConfigTask";
        HashMap discoverAttrs = new HashMap();
        HashMap[] snmpDataMaps = new HashMap[vSNMPProperties.size()];

      // executeAction calls this only when vexc is empty. Each port here therefore either passed
      // the 1 to 65535 check or is the "0" of a cleared section, so the Integer conversion below
      // succeeds.
      for (int i = 0; i < vSNMPProperties.size(); i++) {
            // check for adding SNMP info
            Properties newSNMPProperties = new Properties();
            // test for null value and save properties
            newSNMPProperties = (Properties)vSNMPProperties.get(i);

            // save properties
            HashMap snmpDataMap = new HashMap();
            // Keys written here are the job's attribute names, not the DataHelper keys used when
            // reading.
            snmpDataMap.put("snmpStartIP", newSNMPProperties.getProperty("snmpStartIP"));
            snmpDataMap.put("snmpEndIP", newSNMPProperties.getProperty("snmpEndIP"));
            snmpDataMap.put("snmpCommunityName",
                newSNMPProperties.getProperty("snmpCommunityName"));
            snmpDataMap.put("snmpPort", new Integer(newSNMPProperties.getProperty("snmpPort")));

            snmpDataMaps[i] = snmpDataMap;

      }

      // All sections go in one array under snmpDiscoveryConfig, in the order the setters completed
      // them.
      discoverAttrs.put("snmpDiscoveryConfig", snmpDataMaps);

      fwkMessage = helper.callJob(getPresentationTierContext(), esmOp, discoverAttrs);

      return fwkMessage;
    }

    private FrameworkMessage saveHiCommand() {
        FrameworkMessage fwkMessage = null;
        ESMUIHelper helper = new ESMUIHelper();

        fwkMessage = new FrameworkMessage();

        String esmOp = "esm.cr.ACIDiscoveryConfigTask";
        HashMap discoverAttrs = new HashMap();
        // Mirrors saveSNMP: one HashMap per completed section under hiCommandDiscoveryConfig, sent
        // to the same task, with the values passed as strings.
        HashMap[] hiCommandDataMaps = new HashMap[vHiCommandProperties.size()];

     for (int i = 0; i < vHiCommandProperties.size(); i++) {
            // check for adding HiCommand info
        Properties newHiCommandProperties = new Properties();
        // test for null value and save properties
        newHiCommandProperties = (Properties)vHiCommandProperties.get(i);

        // save properties
        HashMap hiCommandDataMap = new HashMap();
        hiCommandDataMap.put("hiCommandUserName", newHiCommandProperties.getProperty("hiCommandUserName"));
        hiCommandDataMap.put("hiCommandPassword", newHiCommandProperties.getProperty("hiCommandPassword"));
        hiCommandDataMap.put("hiCommandURL", newHiCommandProperties.getProperty("hiCommandURL"));

        hiCommandDataMaps[i] = hiCommandDataMap;

      }

        discoverAttrs.put("hiCommandDiscoveryConfig", hiCommandDataMaps);

        fwkMessage = helper.callJob(getPresentationTierContext(), esmOp, discoverAttrs);

        return fwkMessage;

    }




     /**
     * Method to handle the persisting of Model Data for this model bean
     * invoked by form auto persist processing.
     * @return FrameworkMessage bean containing return code from creating resource
     * @throws ValidationException if data is invalid
     * @throws PersistenceException if there is a problem persisting the model data.
     */
    public FrameworkMessage persistModel() throws ValidationException, PersistenceException {

        FrameworkMessage fwkMessage = null;

        // Set when any edited SNMP range spans more than 1000 addresses. It changes only the
        // return value, not what is sent.
        boolean IPRangeWarning = false;



        // persist only once all config sections have been processed
        if (countSections >= CONFIGSECTIONS) {
            // reset
            countSections = 0;

            // checks if there are any validation exceptions from validating properties in set
            // methods
            if (!vexc.getValidationErrors().isEmpty()) {
                // Errors collected by the setters abort the save with the whole exception.
                // countSections was already reset, so the next three calls are counted again
                // before another attempt.
                throw vexc;
            }

            ESMUIHelper helper = new ESMUIHelper();

            String esmOp = "esm.cr.ACIDiscoveryConfigTask";
            HashMap discoverAttrs = new HashMap();


            // check for adding SNMP info
            HashMap[] snmpDataMaps = new HashMap[vSNMPProperties.size()];

            // Builds one job entry per completed SNMP section, in submission order.
            for (int i = 0; i < vSNMPProperties.size(); i++) {
                // test for null value and save properties
                Properties newSNMPProperties = new Properties();
                newSNMPProperties = (Properties)vSNMPProperties.get(i);


                // save properties
                HashMap snmpDataMap = new HashMap();
                // Entries are built the same way as in saveSNMP, with the port converted to
                // Integer.
                snmpDataMap.put("snmpStartIP", newSNMPProperties.getProperty("snmpStartIP"));
                snmpDataMap.put("snmpEndIP", newSNMPProperties.getProperty("snmpEndIP"));
                snmpDataMap.put("snmpCommunityName", newSNMPProperties.getProperty("snmpCommunityName"));
                snmpDataMap.put("snmpPort", new Integer(newSNMPProperties.getProperty("snmpPort")));

                snmpDataMaps[i] = snmpDataMap;

                try {
                    // Range size is measured from the edited start and end addresses. An
                    // UnknownHostException leaves the flag unchanged for that entry.
                    long ipRangeSize =
                        (new IPv4AddressRange(newSNMPProperties.getProperty("snmpStartIP"),
                        newSNMPProperties.getProperty("snmpEndIP"))).getSize();
                    if (ipRangeSize > 1000)
                        IPRangeWarning = true;

                }
                catch (UnknownHostException ex) {
                }


            }

            // After the loop, the name snmpDataMap refers to the stored list field again. When
            // more than three entries were stored, the edited entries fill the front of a larger
            // array and stored entries are appended after them. With 5 stored and 3 edited, slots
            // 0 to 2 hold the edits and slots 3 and 4 hold stored entries 3 and 4.
            if (null != snmpDataMap && snmpDataMap.size() > 3) {
                int j = snmpDataMaps.length;
                HashMap[] snmpDataMaps2 = new HashMap[snmpDataMap.size()];

                for (int i = 0; i < snmpDataMaps.length; i++)
                    snmpDataMaps2[i] = snmpDataMaps[i];

                // Stored entries 0 to 2 are not copied; only those from index 3 on are appended,
                // starting at slot j.
                for (int i = 3; i < snmpDataMap.size(); i++) {
                    HashMap newAddXt = new HashMap();
                    newAddXt.put("snmpStartIP", (String)((Map)snmpDataMap.get(i)).get(BEGIN_ADDRESS));
                    newAddXt.put("snmpEndIP", (String)((Map)snmpDataMap.get(i)).get(END_ADDRESS));
                    newAddXt.put("snmpCommunityName", (String)((Map)snmpDataMap.get(i)).get(COMMUNITY_NAME));
                    // Stored ports are strings in the DataHelper maps and are converted to Integer
                    // here to match the edited entries.
                    newAddXt.put("snmpPort", new Integer((String)((Map)snmpDataMap.get(i)).get(PORT_NUMBER)));
                    snmpDataMaps2[j] = newAddXt;
                    j++;
                }

             discoverAttrs.put("snmpDiscoveryConfig", snmpDataMaps2);

            } else {
                discoverAttrs.put("snmpDiscoveryConfig", snmpDataMaps);
            }


            // schedule
            if (null != model) {
                // Schedule fields are sent only when the model exists; a null model leaves them
                // out of the request.
                discoverAttrs.put("startDateTime", model.getStartDateTime());
                discoverAttrs.put("repeatIntervalKey", model.getSelectedRepeatIntervalName());
            }


            // check for adding HICommand info
            HashMap[] hiCommandDataMaps = new HashMap[vHiCommandProperties.size()];

            // Same per-section build as for SNMP, without the range check.
            for (int i = 0; i < vHiCommandProperties.size(); i++) {
                // test for null value and save properties
                Properties newHiCommandProperties = new Properties();
                newHiCommandProperties = (Properties)vHiCommandProperties.get(i);

                // save properties
                HashMap hiCommandDataMap = new HashMap();
                hiCommandDataMap.put("hiCommandUserName", newHiCommandProperties.getProperty("hiCommandUserName"));
                hiCommandDataMap.put("hiCommandPassword", newHiCommandProperties.getProperty("hiCommandPassword"));
                hiCommandDataMap.put("hiCommandURL", newHiCommandProperties.getProperty( "hiCommandURL"));

                hiCommandDataMaps[i] = hiCommandDataMap;


            }

            // Same merge as for SNMP: stored hiCommand entries from index 3 on are carried over
            // behind the edited ones.
            if (null != hiCommandDataMap && hiCommandDataMap.size() > 3) {
                int j = hiCommandDataMaps.length;
                HashMap[] hiCommandDataMaps2 = new HashMap[hiCommandDataMap.size()];

                for (int i = 0; i < hiCommandDataMaps.length; i++)
                    hiCommandDataMaps2[i] = hiCommandDataMaps[i];

                for (int i = 3; i < hiCommandDataMap.size(); i++) {
                    HashMap newAddXt = new HashMap();
                    newAddXt.put("hiCommandUserName", (String)((Map)hiCommandDataMap.get(i)).get(USERNAME));
                    newAddXt.put("hiCommandPassword", (String)((Map)hiCommandDataMap.get(i)).get(PASSWORD));
                    newAddXt.put("hiCommandURL", (String)((Map)hiCommandDataMap.get(i)).get(SERVER_URL));
                    hiCommandDataMaps2[j] = newAddXt;
                    j++;
                }

                discoverAttrs.put("hiCommandDiscoveryConfig", hiCommandDataMaps2);
            } else {
                discoverAttrs.put("hiCommandDiscoveryConfig", hiCommandDataMaps);
            }


            HashMap notification = new HashMap();

            Boolean defaultFlag = new Boolean(false);
            // The notification request always carries defaultFlag true. Each enabled flag is
            // rebuilt from its "true" or "false" text, and any other text gives false.
            notification.put("defaultFlag", new Boolean(true));
            notification.put("notifyEmailFlag", new Boolean(notificationEmailEnabled.toLowerCase()));
            notification.put("notifyEmailAddress", notificationEmail);
            notification.put("notifySnmpFlag", new Boolean(notificationSNMPTrapEnabled.toLowerCase()));
            notification.put("notifySnmpHost", notificationSNMPTrap);
            notification.put("notifyScriptFlag", new Boolean(notificationScriptEnabled.toLowerCase()));
            notification.put("notifyScript", notificationScript);
            notification.put("notifyPagerFlag", new Boolean(notificationPagerEnabled.toLowerCase()));
            notification.put("notifyPagerAddress", notificationPager);

            // make sure they are not empty before saving.
            if (vSNMPProperties != null && !(vSNMPProperties.isEmpty())) {
                // Both jobs run only when at least one SNMP and one hiCommand section were
                // completed. Otherwise nothing is sent, and the method goes on to the warning
                // check.
                if (vHiCommandProperties != null && !(vHiCommandProperties.isEmpty())) {
                    fwkMessage = helper.callJob(getPresentationTierContext(), esmOp, discoverAttrs);

                    // Message types 2 and 0 from the configuration job abort with a WARNING
                    // PersistenceException carrying the job detail, so the notification job does
                    // not run.
                    if (fwkMessage != null &&
                        (fwkMessage.getMessageType() == 2 || fwkMessage.getMessageType() == 0)) {

                        PersistenceException pe = new PersistenceException(fwkMessage.getDetail());
                        pe.setSeverity(ModelBeanException.Severity.WARNING);
                        throw pe;

                    }


                    // Notification settings go to a separate task, and only after the
                    // configuration job returned another message type.
                    fwkMessage = helper.callJob
                        (getPresentationTierContext(),
                            "esm.cr.UpdateDiscoveryBehaviorConfigurationTask",
                            notification);

                    if (fwkMessage != null &&
                        (fwkMessage.getMessageType() == 2 ||
                            fwkMessage.getMessageType() == 0)) {

                        PersistenceException pe = new PersistenceException(fwkMessage.getDetail());
                        pe.setSeverity(ModelBeanException.Severity.WARNING);
                        throw pe;
                    }
                }
            }


        } // if
        else {
            // The first three calls only count, so the save happens on the call after all sections
            // have reported.
            countSections = countSections + 1;
        }

        // warn about large IP ranges
        if (IPRangeWarning) {
            // A large range yields a type 2 message with warning keys; otherwise the method
            // returns null.
            return new FrameworkMessage(
                "esm.warning.largeiprange.summary",
                "esm.warning.largeiprange.detail", 2);
        }

        return null;
    }

    private Properties validateHiCommandProperty(Properties setProperty) {

        // All three keys must be present, which holds when setHiCommandURL, setHiCommandUserName
        // and setHiCommandPassword run in that order for a section.
        String url = setProperty.getProperty("hiCommandURL").trim();
        String username = setProperty.getProperty("hiCommandUserName").trim();
        String password = setProperty.getProperty("hiCommandPassword").trim();

        // A section with empty user name and password and an empty or default URL counts as
        // untouched, and is cleared without errors.
        if (("".equals(password) || password == null) &&
            ("".equals(username) || username == null) &&
            (hiCommandDefaultURL.equals(url) || ("".equals(url)) || url == null)) {
            setProperty.setProperty("hiCommandPassword", "");
            setProperty.setProperty("hiCommandUserName", "");
            setProperty.setProperty("hiCommandURL", "");

        } else {
            // Any other section has all three fields validated, so one section can add up to three
            // errors to vexc.
            validateEntry("hiCommandURL", url);
            validateEntry("hiCommandUserName", username);
            validateEntry("hiCommandPassword", password);

        }
        return setProperty;
    }

    private Properties validateSNMPProperty(Properties setProperty) {

        // All four keys must be present, which holds when setStartIP runs first and setSNMPPort
        // last for a section.
        String startIP = setProperty.getProperty("snmpStartIP").trim();

        String endIP = setProperty.getProperty("snmpEndIP").trim();

        String communityName = setProperty.getProperty("snmpCommunityName").trim();

        String port = setProperty.getProperty("snmpPort").trim();


        // do validations, add to vexc
        if (("".equals(startIP) || startIP == null) &&
            ("".equals(endIP) || endIP == null) &&
            (snmpDefaultCommunity.equals(communityName) ||
                ("".equals(communityName)) || communityName == null) &&
            (snmpDefaultPort.equals(port) || ("".equals(port)) || port == null)) {
            // Untouched means both addresses empty and the community and port either empty or
            // equal to the defaults. Such a section is blanked with port "0" so the later Integer
            // conversion still succeeds.
            setProperty.setProperty("snmpStartIP", "");
            setProperty.setProperty("snmpEndIP", "");
            setProperty.setProperty("snmpCommunityName", "");
            setProperty.setProperty("snmpPort", "0");


        } else {
            // Otherwise each field is checked separately, so one section can add up to four errors
            // to vexc.
            validateEntry("snmpStartIP", startIP);
            validateEntry("snmpEndIP", endIP);
            validateEntry("snmpCommunityName", communityName);
            validateEntry("snmpPort", port);

        }


        return setProperty;
    }

    /**
     * Applies the rule chosen by componentName and records failures in vexc. The callers ignore
     * the return value, so vexc alone decides whether saving is blocked.
     */
    private boolean validateEntry(String componentName, String value) {
        boolean validate = true;

        ESMUIHelper helper = new ESMUIHelper();
        // The value is trimmed first, so surrounding spaces never count as content.
        value = value.trim();

        if (componentName.equals("snmpStartIP") || componentName.equals("snmpEndIP")) {
            // Start and end addresses use the same IPv4 check and the same error key.
            validate = helper.isValidIPv4(value);
            if (!validate) {
                vexc.addValidationError(componentName, "esm.error.invalidIPAddress");
            }

        } else if (componentName.equals("snmpPort")) {
            try {
                // A port must parse as an int from 1 to 65535. Zero, negatives, values above
                // 65535 and non-numbers all report the same error.
                int check = (new Integer(value)).intValue();
                if (check <= 0 || check > 65535) {
                    throw new NumberFormatException();
                }

            } catch (NumberFormatException nfe) {

                vexc.addValidationError(componentName, "esm.error.enterValidPortNumber");
            }

        } else if (componentName.equals("hiCommandURL")) {

            try {
                // Only the java.net.URL constructor decides; a MalformedURLException, such as for
                // a missing or unknown protocol, records the error.
                new URL(value);

            } catch (MalformedURLException mue) {
                vexc.addValidationError(componentName, "esm.error.enterValidURL");
            }

        } else if ("notifyEmailAddress".equals(componentName)) {
            // Empty while enabled is an error, and empty while disabled is accepted. Any non-empty
            // text goes to validateEmailRecipients.
            if ((value == null || "".equals(value.trim())) &&
                ("true".equalsIgnoreCase(notificationEmailEnabled))) {
                vexc.addValidationError(componentName, "esm.error.needNonNullEntry");
                validate = false;
            } else if (value == null || "".equals(value.trim())
                       && ("false".equalsIgnoreCase(notificationEmailEnabled))) {
                validate = true;
            } else if (value == null || !"".equals(value.trim())) {


                validate = helper.validateEmailRecipients(value);
                if (!validate) {
                    vexc.addValidationError(componentName, "esm.error.InvalidEmailRecipients");
                }

            }
        } else if ("notifySnmpHost".equals(componentName)) {
            // A non-empty value must be a positive int: "5" passes, while "0", "-5" and "abc"
            // record enterValidSNMPTrapNumber.
            if ((value == null || "".equals(value.trim())) &&
                ("true".equalsIgnoreCase(notificationSNMPTrapEnabled))) {
                vexc.addValidationError(componentName, "esm.error.needNonNullEntry");
                validate = false;
            } else if (value == null || "".equals(value.trim())
                       && ("false".equalsIgnoreCase(notificationSNMPTrapEnabled))) {
                validate = true;
            } else if (value == null || !"".equals(value.trim())) {

                try {
                    int i = (new Integer(value)).intValue();
                    if (i <= 0)
                        throw new NumberFormatException();
                } catch (NumberFormatException ex) {
                    vexc.addValidationError(componentName, "esm.error.enterValidSNMPTrapNumber");
                    validate = false;
                }

                validate = true;

            }
        } else if ("notifyScript".equals(componentName)) {
            // Empty text is an error only while scripts are enabled. Non-empty text containing "/"
            // is rejected in both enabled states.
            if ((value == null || "".equals(value.trim())) &&
                ("true".equalsIgnoreCase(notificationScriptEnabled))) {
                vexc.addValidationError(componentName, "esm.error.needNonNullEntry");
                validate = false;
            } else if (value == null || "".equals(value.trim())
                       && ("false".equalsIgnoreCase(notificationScriptEnabled))) {
                         validate = true;
            } else if (value == null || !"".equals(value.trim()) && ("true".equalsIgnoreCase(notificationScriptEnabled))) {
                if (value.indexOf("/") != -1) {
                    vexc.addValidationError(componentName, "esm.error.doNotEnterPath");
                    validate = false;
                }
                else
                    validate = true;

            } else if (value == null || !"".equals(value.trim()) && ("false".equalsIgnoreCase(notificationScriptEnabled))) {

                if (value.indexOf("/") != -1) {
                    vexc.addValidationError(componentName, "esm.error.doNotEnterPath");
                    validate = false;
                }
                else
                    validate = true;



            }
        } else if ("notifyPagerAddress".equals(componentName)) {

            // Only emptiness is checked, and only while the pager flag is "true"; any non-empty
            // text is accepted.
            if ((value == null || "".equals(value.trim())) &&
                ("true".equalsIgnoreCase(notificationPagerEnabled))) {
                vexc.addValidationError(componentName, "esm.error.needNonNullEntry");
                validate = false;
            } else if (value == null || "".equals(value.trim())
                       && ("false".equalsIgnoreCase(notificationPagerEnabled))) {
                validate = true;
            } else if (value == null || !"".equals(value.trim())) {
                validate = true;

            }

        } else if ("oracleDBTNSFilePath".equals(componentName)) {

            // TNS paths have no rule, and even an empty one passes.
            validate = true;

        } else if (value == null || "".equals(value.trim())) {
            // Every other name, such as hiCommandUserName, hiCommandPassword and
            // snmpCommunityName, only needs non-blank text.
            vexc.addValidationError(componentName, "esm.error.needNonNullEntry");
            validate = false;
        }


        return validate;
    }

    /**
     * ModelReferencePropertyProvider get property method
     */
    public Object getProperty(String propertyName) {

        // A null name is treated as empty, which matches no branch and returns empty text.
        if (propertyName == null)
            propertyName = "";

        // Any name containing "configuration" returns the numbered section title. This is how the
        // configurationLabel model references in the layouts resolve.
        if ((propertyName.indexOf("configuration")) != -1 ) {
            return getConfigurationLabel();
        }

        // The AddMore key and the submitted component map decide whether values come from the
        // popup form or from the stored lists.
        HashMap uiMap = getPresentationTierContext().getConfigSectionComponentMap();
        String key = (String)getPresentationTierContext().get("AddMore");

        // determine pop up window by the save format of its SNMP or HiCommand
        if ((null != uiMap) && ("SNMP".equalsIgnoreCase(key)) && counterSNMP < CONFIGSECTIONS) {

            // While an SNMP popup is open and the current index is below CONFIGSECTIONS, the value
            // comes from the submitted form: "startIP" with counterSNMP 1 reads "startIPField2".
            // This branch is tested before the name checks, so it answers for every property name
            // in that state.
            Object value = ((HashMap)uiMap.get("snmpDiscoveryConfiguration")).
                get(propertyName + "Field" + Integer.toString(counterSNMP + 1));

            return (value == null ? "" : value);
        } else if (propertyName.equals("startIP")) {
            // Otherwise each known name goes to its getter, which also refreshes the counter from
            // the current component name.
            return getStartIP();
        } else if (propertyName.equals("endIP")) {
            return getEndIP();
        } else if (propertyName.equals("sNMPCommunityName")) {
            return getSNMPCommunityName();
        } else if (propertyName.equals("sNMPPort")) {
            return getSNMPPort();
        } else if ((null != uiMap) && ("HICOMMAND".equalsIgnoreCase(key)) && counterHiCommand < CONFIGSECTIONS) {
            // Same as the SNMP popup branch, reading the hiCommand form section with the hiCommand
            // counter.
            Object value = ((HashMap)uiMap.get("HiCommandDiscoveryConfiguration")).
                get(propertyName + "Field" + Integer.toString(counterHiCommand + 1));

            return (value == null ? "" : value);
        } else  if (propertyName.equals("hiCommandURL")) {
            return getHiCommandURL();
        } else if (propertyName.equals("hiCommandUserName")) {
            return getHiCommandUserName();
        } else if (propertyName.equals("hiCommandPassword")) {
            return getHiCommandPassword();
        }

        // Unknown names give empty text rather than null.
        return "";
    }


 /**
     * ModelReferencePropertyProvider set property method
     */
    public void setProperty(String arg0, Object arg1) {

        // do nothing
    }

    /**
     * needed for add more case, set proper strings to proper property methods
     */
    public void  setComponentValue(String componentName, Object value) {

        // The value is cast to String, so every component routed here must submit text; null
        // becomes empty.
        String password = (String)value;


        if (password == null)
            password = "";


            // Routing uses substrings of the component name and requires "Field", so label
            // components such as "startIPLabel1" are ignored. Each section's setter chain
            // completes only when its values arrive in layout order: start IP first and port last,
            // or URL first and password last.
            if (componentName.indexOf("startIP") != -1 && componentName.indexOf("Field") != -1) {
                setStartIP(password);
            } else if (componentName.indexOf("endIP") != -1 && componentName.indexOf("Field") != -1) {
                setEndIP(password);
            } else if (componentName.indexOf("CommunityName") != -1 && componentName.indexOf("Field") != -1) {
                setSNMPCommunityName(password);
            } else if (componentName.indexOf("Port") != -1 && componentName.indexOf("Field") != -1) {
                setSNMPPort(password);
            } else if (componentName.indexOf("URL") != -1 && componentName.indexOf("Field") != -1) {
                setHiCommandURL(password);
            } else if (componentName.indexOf("UserName") != -1 && componentName.indexOf("Field") != -1) {
                setHiCommandUserName(password);
            } else if (componentName.indexOf("Password") != -1 && componentName.indexOf("Field") != -1) {
                setHiCommandPassword(password);
            }


    }

    /**
     * Over ride for pop up window
     */
     public Layout getAddMoreLayout() {

        Layout retLayout = null;
        // An exact, case-sensitive match on the AddMore key picks the popup, unlike the
        // case-insensitive checks in getProperty. Any other value returns null.
        String key = (String)getPresentationTierContext().get("AddMore");

        if ("SNMP".equals(key)) {
            retLayout = getSNMPLayout();
        } else if ("HICOMMAND".equals(key)) {
            retLayout = getHiCommandLayout();
        }

        return retLayout;
    }

    public Layout getHiCommandLayout() {
        Layout popupBoardLayout =  new Layout();

        int rowcount = 0;

        // Get the popup size value from the context, as passed to it by the action event listener
        String sizeStr = (String)getPresentationTierContext().get("PopupSize");

        // A missing or blank PopupSize counts as one page of DEFAULT_POPUP_SIZE entries.
        if (sizeStr == null || "".equals(sizeStr.trim()))
            sizeStr = "1";

        // entries shown per popup page
        Integer popupSize = new Integer(sizeStr);
        // Five entries per page, so PopupSize 2 gives 10 entry blocks.
        int maxEntries = popupSize.intValue() * DEFAULT_POPUP_SIZE;

        // When more entries are stored than the pages would show, the count rounds up to a
        // multiple of five and the page count follows. With 7 stored and PopupSize 1, this gives
        // 10 entries and 2 pages.
        if (null != hiCommandDataMap && hiCommandDataMap.size() > (popupSize.intValue() *
            DEFAULT_POPUP_SIZE)) {
            maxEntries = hiCommandDataMap.size();

            while ((maxEntries % DEFAULT_POPUP_SIZE) != 0)
                maxEntries++;

            popupSize = new Integer(maxEntries / DEFAULT_POPUP_SIZE);

        }


        // Make the row and components for the blank space
        Row rowpop = new Row();
        // The top row holds two spacers, then the save and cancel buttons.
        Component componentpop = new Component();
        componentpop.setName("BlankRow");
        componentpop.setType(ComponentType.SPACER);
        rowpop.addComponent(componentpop);

        // Make the components for the blank space
        componentpop = new Component();
        componentpop.setName("BlankRow");
        componentpop.setType(ComponentType.SPACER);
        rowpop.addComponent(componentpop);

        componentpop = new Component();
        componentpop.setAlign(AlignType.RIGHT);
        // The save button posts back to this class with POPUP set to HICOMMAND, which
        // executeAction reads before calling saveHiCommand.
        componentpop.setName("CloseAndSave1");
        componentpop.setType(ComponentType.BUTTON);
        componentpop.setValue("esm.button.saveAndClose");
        Target target = new Target();
        target.setType(TargetTypeType.SERVICE);

        Action action = new Action();
        action.setName("N\\A");
        action.setTarget(target);

        Handler handler = new Handler();
        // The handler names this class, so the framework routes the button back to this model
        // bean.
        handler.setContent(this.getClass().getName());

        action.setHandler(handler);

        ActionAttribute sa = new ActionAttribute();
        sa.setAttributeName("POPUP");
        sa.setAttributeValue("HICOMMAND");
        ActionAttributeArray saa = new ActionAttributeArray();
        saa.addActionAttribute(sa);
        action.setActionAttributeArray(saa);

        componentpop.setAction(action);

        rowpop.addComponent(componentpop);

        componentpop = new Component();
        componentpop.setAlign(AlignType.RIGHT);
        // Cancel uses a CLOSE target and sends no POPUP attribute, so nothing is saved.
        componentpop.setName("Cancel1");
        componentpop.setType(ComponentType.BUTTON);
        ComponentAttribute ca = new ComponentAttribute();

        ca.setName("type");
        ca.setValue("secondary");
        componentpop.addComponentAttribute(ca);

        componentpop.setValue("esm.button.cancel");

        target = new Target();
        target.setType(TargetTypeType.CLOSE);

        action = new Action();
        action.setName("N\\A");
        action.setTarget(target);

        handler = new Handler();
        handler.setContent(this.getClass().getName());

        action.setHandler(handler);

        componentpop.setAction(action);

        rowpop.addComponent(componentpop);

        // Rows are numbered in the order they are added, so the row order below is the display
        // order.
        popupBoardLayout.addRow(rowcount++, rowpop);

        // Each entry adds five rows: title, URL, user name, password and a spacer. With 10
        // entries, the layout has 52 rows including the top and bottom button rows.
        for (int componentIndex = 0; componentIndex < maxEntries; componentIndex++) {
            // Make the row and components for the configuration title
            rowpop = new Row();

            componentpop = new Component();
            // Suffixes start at 1 and setCounter subtracts 1, so "hiCommandURLField1" maps back to
            // index 0 in hiCommandDataMap.
            componentpop.setName("configurationLabel" + Integer.toString(componentIndex + 1));
            componentpop.setStyleClass("ConSubSecTtlTxt");
            componentpop.setType(ComponentType.STATICTEXTFIELD);
            // configurationLabel resolves through getProperty to getConfigurationLabel, numbered
            // by this component's suffix.
            componentpop.setModelReference(model_id + "." + "configurationLabel");
            rowpop.addComponent(componentpop);

            // add rows
            popupBoardLayout.addRow(rowcount++, rowpop);

            // Make the row and components for server URL
            rowpop = new Row();

            componentpop = new Component();
            componentpop.setName("hiCommandURLLabel" + Integer.toString(componentIndex + 1));
            componentpop.setType(ComponentType.STATICTEXTFIELD);
            componentpop.setValue("esm.page.discoveryconfig.hiCommandServerURL");
            rowpop.addComponent(componentpop);

            componentpop = new Component();
            componentpop.setName("hiCommandURLField" + Integer.toString(componentIndex + 1));
            componentpop.setType(ComponentType.TEXTFIELD);
            componentpop.setColspan(2);
            // Every entry binds to the same property name. The per-entry value is chosen by the
            // suffix of the component being rendered.
            componentpop.setModelReference(model_id + "." + "hiCommandURL");
            ca = new ComponentAttribute();
            ca.setName("size");
            ca.setValue("75");
            componentpop.addComponentAttribute(ca);

            ca = new ComponentAttribute();
            ca.setName("maxLength");
            ca.setValue("255");
            componentpop.addComponentAttribute(ca);
            rowpop.addComponent(componentpop);

            // add rows
            popupBoardLayout.addRow(rowcount++, rowpop);

            // Make the row and components for server user name
            rowpop = new Row();

            componentpop = new Component();
            componentpop.setName("hiCommandUserNameLabel" + Integer.toString(componentIndex + 1));
            componentpop.setType(ComponentType.STATICTEXTFIELD);
            componentpop.setValue("esm.page.discoveryconfig.hiCommandServerUserName");
            rowpop.addComponent(componentpop);

            componentpop = new Component();
            componentpop.setName("hiCommandUserNameField" + Integer.toString(componentIndex + 1));
            // The user name is rendered as a password field, which pairs with the asterisk
            // handling in setHiCommandUserName.
            componentpop.setType(ComponentType.PASSWORDFIELD);
            componentpop.setModelReference(model_id + "." + "hiCommandUserName");
            ca = new ComponentAttribute();
            ca.setName("maxLength");
            ca.setValue("25");
            componentpop.addComponentAttribute(ca);
            rowpop.addComponent(componentpop);

            // Add rows
            popupBoardLayout.addRow(rowcount++, rowpop);

            // Make the row and components for the password
            rowpop = new Row();

            componentpop = new Component();
            componentpop.setName("hiCommandPasswordLabel" + Integer.toString(componentIndex + 1));
            componentpop.setType(ComponentType.STATICTEXTFIELD);
            componentpop.setValue("esm.page.discoveryconfig.hiCommandServerPassword");
            rowpop.addComponent(componentpop);

            componentpop = new Component();
            componentpop.setName("hiCommandPasswordField" + Integer.toString(componentIndex + 1));
            componentpop.setType(ComponentType.PASSWORDFIELD);
            componentpop.setWidth("20%");

            componentpop.setModelReference(model_id + "." + "hiCommandPassword");
            ca = new ComponentAttribute();
            ca.setName("maxLength");
            ca.setValue("25");
            componentpop.addComponentAttribute(ca);
            componentpop.addComponentAttribute(ca);
            rowpop.addComponent(componentpop);

            // add the Add More button after the last entry
            if (componentIndex >= (maxEntries - 1)) {
                // Only the last entry's password row gets the Add More button.
                componentpop = new Component();
                componentpop.setName("hiCommandAddMoreButton");
                componentpop.setType(ComponentType.BUTTON);
                componentpop.setValue("esm.button.addMore");

                componentpop.setAlign(AlignType.LEFT);
                ca = new ComponentAttribute();
                ca.setName("title");
                ca.setValue("esm.button.addMoreHiCommandServers.tooltip");
                componentpop.addComponentAttribute(ca);

                target = new Target();
                target.setType(TargetTypeType.PAGE);
                target.setContent("esm.popup.addMore");
                action = new Action();
                action.setName("N\\A");
                action.setTarget(target);
                // Add More opens the same popup page in a window named HICOMMAND, with PopupSize
                // one larger, so each click adds a page of five empty entries.
                action.setWindowName("HICOMMAND");
                action.setWindowGeometry("'width=500,height=600," +
                    "menubar=no,toolbar=no,resizable=yes,scrollbars=yes'");

                // update popup attributes
                ActionAttribute popupAction = new ActionAttribute();
                popupAction.setAttributeName("PopupSize");
                
                // With 2 pages shown, the next request asks for 3, which gives 15 entry blocks.
                popupAction.setAttributeValue(Integer.toString(popupSize.intValue() + 1));
                ActionAttributeArray actionAtributeArray = new ActionAttributeArray();
                actionAtributeArray.addActionAttribute(popupAction);
                action.setActionAttributeArray(actionAtributeArray);
                componentpop.setAction(action);

                rowpop.addComponent(componentpop);

            }

            // add rows
            popupBoardLayout.addRow(rowcount++, rowpop);

            rowpop = new Row();
            componentpop = new Component();
            componentpop.setName("BlankRow");
            componentpop.setType(ComponentType.SPACER);
            rowpop.addComponent(componentpop);

            // A spacer row closes each entry before the next title.
            popupBoardLayout.addRow(rowcount++, rowpop);
        } // for


        // plot last spacer
        rowpop = new Row();
        // The bottom row repeats the top row's layout and actions, with differently named
        // components.
        componentpop = new Component();
        componentpop.setName("BlankRow");
        componentpop.setType(ComponentType.SPACER);
        rowpop.addComponent(componentpop);

        componentpop = new Component();
        componentpop.setName("BlankRow");
        componentpop.setType(ComponentType.SPACER);
        rowpop.addComponent(componentpop);

        componentpop = new Component();
        componentpop.setAlign(AlignType.RIGHT);
        componentpop.setName("CloseAndSave2");
        componentpop.setType(ComponentType.BUTTON);
        componentpop.setValue("esm.button.saveAndClose");

        target = new Target();
        target.setType(TargetTypeType.SERVICE);

        action = new Action();
        action.setName("N\\A");
        action.setTarget(target);

        handler = new Handler();
        handler.setContent(this.getClass().getName());

        action.setHandler(handler);
        sa = new ActionAttribute();
        sa.setAttributeName("POPUP");
        // The bottom save button carries the same POPUP value as the top one, so both save the
        // same way.
        sa.setAttributeValue("HICOMMAND");
        saa = new ActionAttributeArray();
        saa.addActionAttribute(sa);
        action.setActionAttributeArray(saa);


        componentpop.setAction(action);
        rowpop.addComponent(componentpop);

        componentpop = new Component();
        componentpop.setName("Cancel");
        componentpop.setType(ComponentType.BUTTON);
        componentpop.setValue("esm.button.cancel");
        ca = new ComponentAttribute();
        ca.setName("type");
        ca.setValue("secondary");
        componentpop.addComponentAttribute(ca);

        target = new Target();
        target.setType(TargetTypeType.CLOSE);

        action = new Action();
        action.setName("N\\A");
        action.setTarget(target);

        handler = new Handler();
        handler.setContent(this.getClass().getName());

        action.setHandler(handler);
        componentpop.setAction(action);

        rowpop.addComponent(componentpop);

        popupBoardLayout.addRow(rowcount++, rowpop);


        return popupBoardLayout;

    }

    public  Layout getSNMPLayout() {
        // Builds the SNMP popup with the same paging rules as the hiCommand popup, but with four
        // fields per entry.
        Layout popupBoardLayout =  new Layout();
        int rowcount = 0;

        // Get the popup size value from the context, as passed to it by the action event listener
        String sizeStr = (String)getPresentationTierContext().get("PopupSize");

        // A missing or blank PopupSize counts as one page.
        if (sizeStr == null || "".equals(sizeStr.trim()))
            sizeStr = "1";

        // entries shown per popup page
        Integer popupSize = new Integer(sizeStr);
        int maxEntries = popupSize.intValue() * DEFAULT_POPUP_SIZE;

        if (null != snmpDataMap && snmpDataMap.size() > (popupSize.intValue() *
            DEFAULT_POPUP_SIZE)) {

            // Rounds the stored count up to a multiple of five, so 11 stored entries show 15
            // blocks.
            maxEntries = snmpDataMap.size();

            while ((maxEntries % DEFAULT_POPUP_SIZE) != 0)
                maxEntries++;

            // As in the HiCommand layout, with 7 stored entries the page count becomes 2, so the
            // next Add More asks for 3 pages.
            popupSize = new Integer(maxEntries / DEFAULT_POPUP_SIZE);

        }

                // Make the row and components for the blank space
            Row rowpop = new Row();
            // The top row holds two spacers and the buttons. Unlike the hiCommand popup, these
            // buttons set no alignment.
            Component componentpop = new Component();
            componentpop.setName("BlankRow");
            componentpop.setType(ComponentType.SPACER);
            rowpop.addComponent(componentpop);

            // Make the components for the blank space
            componentpop = new Component();
            componentpop.setName("BlankRow");
            componentpop.setType(ComponentType.SPACER);
            rowpop.addComponent(componentpop);

            componentpop = new Component();
            componentpop.setName("CloseAndSave1");
            componentpop.setType(ComponentType.BUTTON);
            componentpop.setValue("esm.button.saveAndClose");
            Target target = new Target();
            target.setType(TargetTypeType.SERVICE);

            Action action = new Action();
            action.setName("N\\A");
            action.setTarget(target);

            Handler handler = new Handler();
            handler.setContent(this.getClass().getName());

            action.setHandler(handler);

                    ActionAttribute sa = new ActionAttribute();
                    sa.setAttributeName("POPUP");
                    // POPUP set to SNMP makes executeAction call saveSNMP.
                    sa.setAttributeValue("SNMP");
                    ActionAttributeArray saa = new ActionAttributeArray();
                    saa.addActionAttribute(sa);
                    action.setActionAttributeArray(saa);


            componentpop.setAction(action);
            rowpop.addComponent(componentpop);

            componentpop = new Component();
            // Cancel closes the window without a POPUP attribute, so nothing is saved.
            componentpop.setName("Cancel1");
            componentpop.setType(ComponentType.BUTTON);
            componentpop.setValue("esm.button.cancel");
            ComponentAttribute ca = new ComponentAttribute();

            ca.setName("type");
            ca.setValue("secondary");
            componentpop.addComponentAttribute(ca);

            target = new Target();
            target.setType(TargetTypeType.CLOSE);

            action = new Action();
            action.setName("N\\A");
            action.setTarget(target);

            handler = new Handler();
            handler.setContent(this.getClass().getName());

            action.setHandler(handler);
            componentpop.setAction(action);

            rowpop.addComponent(componentpop);

            popupBoardLayout.addRow(rowcount++, rowpop);


        // Each entry adds six rows: title, start IP, end IP, community, port and a spacer. Five
        // entries give 32 rows including the two button rows.
        for (int j = 0; j < maxEntries; j++) {
            // Make the row and components for the configuration title
            rowpop = new Row();

            componentpop = new Component();
            // The suffix is j + 1, which setCounter turns back into index j of snmpDataMap.
            componentpop.setName("configurationLabel" + Integer.toString(j + 1));
            componentpop.setType(ComponentType.STATICTEXTFIELD);
            componentpop.setStyleClass("ConSubSecTtlTxt");
            componentpop.setModelReference(model_id + "." + "configurationLabel");
            rowpop.addComponent(componentpop);

            // add rows
            popupBoardLayout.addRow(rowcount++, rowpop);

            // Make the row and components for the start IP Address
            rowpop = new Row();

            componentpop = new Component();
            componentpop.setName("startIPLabel" + Integer.toString(j + 1));
            componentpop.setType(ComponentType.STATICTEXTFIELD);
            componentpop.setValue("esm.page.discoveryconfig.startIP");
            rowpop.addComponent(componentpop);

            componentpop = new Component();
            componentpop.setName("startIPField" + Integer.toString(j + 1));
            componentpop.setType(ComponentType.TEXTFIELD);
            componentpop.setModelReference(model_id + "." + "startIP");
            ComponentAttribute ca2 = new ComponentAttribute();
            ca2.setName("maxLength");
            // Address fields allow 15 characters, enough for dotted IPv4 text such as
            // 255.255.255.255.
            ca2.setValue("15");
            componentpop.addComponentAttribute(ca2);
            rowpop.addComponent(componentpop);

            // add rows
            popupBoardLayout.addRow(rowcount++, rowpop);

            // Make the row and components for the end IP Address
            rowpop = new Row();

            componentpop = new Component();
            componentpop.setName("endIPLabel" + Integer.toString(j + 1));
            componentpop.setType(ComponentType.STATICTEXTFIELD);
            componentpop.setValue("esm.page.discoveryconfig.endIP");
            rowpop.addComponent(componentpop);

            componentpop = new Component();
            componentpop.setName("endIPField" + Integer.toString(j + 1));
            componentpop.setType(ComponentType.TEXTFIELD);
            componentpop.setModelReference(model_id + "." + "endIP");
            ca = new ComponentAttribute();
            ca.setName("maxLength");
            ca.setValue("15");
            componentpop.addComponentAttribute(ca);
            rowpop.addComponent(componentpop);

            // add rows
            popupBoardLayout.addRow(rowcount++, rowpop);


            // need to also have port number and community name for SNMP
            ca2 = null;
            rowpop = new Row();

            componentpop = new Component();
            componentpop.setName("sNMPCommunityNameLabel" + Integer.toString(j + 1));
            componentpop.setType(ComponentType.STATICTEXTFIELD);
            componentpop.setValue("esm.page.discoveryconfig.snmpCommunityName");

            rowpop.addComponent(componentpop);

            componentpop = new Component();
            componentpop.setName("sNMPCommunityNameField" + Integer.toString(j + 1));
            componentpop.setType(ComponentType.TEXTFIELD);
            // Resolves through getProperty to getSNMPCommunityName, which shows the default
            // community when nothing is stored.
            componentpop.setModelReference(model_id + "." + "sNMPCommunityName");
            ca = new ComponentAttribute();
            ca.setName("maxLength");
            ca.setValue("255");
            componentpop.addComponentAttribute(ca);
            rowpop.addComponent(componentpop);

            // add rows
            popupBoardLayout.addRow(rowcount++, rowpop);

            // Now add port
            ca = null;
            rowpop = new Row();
            componentpop = new Component();
            componentpop.setName("sNMPPortLabel" + Integer.toString(j + 1));
            componentpop.setType(ComponentType.STATICTEXTFIELD);
            componentpop.setValue("esm.page.discoveryconfig.snmpPort");
            rowpop.addComponent(componentpop);

            componentpop = new Component();
            componentpop.setName("sNMPPortField" + Integer.toString(j + 1));
            componentpop.setType(ComponentType.TEXTFIELD);
            componentpop.setModelReference(model_id + "." + "sNMPPort");
            ca = new ComponentAttribute();
            ca.setName("maxLength");
            // Port fields allow five characters, matching the 65535 upper bound that validateEntry
            // enforces.
            ca.setValue("5");
            componentpop.addComponentAttribute(ca);
            rowpop.addComponent(componentpop);

            // add the Add More button after the last entry
            if (j >= (maxEntries - 1)) {
                // Only the last entry's port row gets the Add More button.
                componentpop = new Component();
                componentpop.setName("snmpAddMoreButton");
                componentpop.setType(ComponentType.BUTTON);
                componentpop.setValue("esm.button.addMore");
                ca = new ComponentAttribute();
                ca.setName("title");
                ca.setValue("esm.button.addMoreIPRanges.tooltip");
                componentpop.addComponentAttribute(ca);
                target = new Target();
                target.setType(TargetTypeType.PAGE);
                target.setContent("esm.popup.addMore");
                action = new Action();
                action.setName("N\\A");
                action.setTarget(target);
                // The window is named SNMP, and PopupSize grows by one page on each click.
                action.setWindowName("SNMP");
                action.setWindowGeometry("'width=500,height=600," +
                    "menubar=no,toolbar=no,resizable=yes,scrollbars=yes'");

                // update popup attributes
                ActionAttribute popupAction = new ActionAttribute();
                popupAction.setAttributeName("PopupSize");
                popupAction.setAttributeValue(Integer.toString(popupSize.intValue() + 1));
                ActionAttributeArray actionAtributeArray = new ActionAttributeArray();
                actionAtributeArray.addActionAttribute(popupAction);
                action.setActionAttributeArray(actionAtributeArray);
                componentpop.setAction(action);

                rowpop.addComponent(componentpop);

            }

            // add rows
            popupBoardLayout.addRow(rowcount++, rowpop);

            ca = null;
            // add line to section out
            rowpop = new Row();
            componentpop = new Component();
            // A spacer row closes each entry before the next title.
            componentpop.setName("BlankRow");
            componentpop.setType(ComponentType.SPACER);
            rowpop.addComponent(componentpop);

            // add rows
            popupBoardLayout.addRow(rowcount++, rowpop);
        } // for

        // plot last spacer
        rowpop = new Row();
        componentpop = new Component();
        componentpop.setName("BlankRow");
        componentpop.setType(ComponentType.SPACER);
        rowpop.addComponent(componentpop);

        componentpop = new Component();
        componentpop.setName("BlankRow");
        componentpop.setType(ComponentType.SPACER);
        rowpop.addComponent(componentpop);

        componentpop = new Component();

        // The bottom save button carries POPUP SNMP as the top one does.
        componentpop.setName("CloseAndSave2");
        componentpop.setType(ComponentType.BUTTON);
        componentpop.setValue("esm.button.saveAndClose");

        target = new Target();
        target.setType(TargetTypeType.SERVICE);

        action = new Action();
        action.setName("N\\A");
        action.setTarget(target);

        handler = new Handler();
        handler.setContent(this.getClass().getName());

        action.setHandler(handler);
        sa = new ActionAttribute();
        sa.setAttributeName("POPUP");
        sa.setAttributeValue("SNMP");
        saa = new ActionAttributeArray();
        saa.addActionAttribute(sa);
        action.setActionAttributeArray(saa);


        componentpop.setAction(action);
        rowpop.addComponent(componentpop);

        componentpop = new Component();
        // The bottom cancel closes the window without saving.
        componentpop.setName("Cancel2");
        componentpop.setType(ComponentType.BUTTON);
        componentpop.setValue("esm.button.cancel");
        ca = new ComponentAttribute();
        ca.setName("type");
        ca.setValue("secondary");
        componentpop.addComponentAttribute(ca);

        target = new Target();
        target.setType(TargetTypeType.CLOSE);

        action = new Action();
        action.setName("N\\A");
        action.setTarget(target);

        handler = new Handler();
        handler.setContent(this.getClass().getName());

        action.setHandler(handler);
        componentpop.setAction(action);

        rowpop.addComponent(componentpop);

        popupBoardLayout.addRow(rowcount++, rowpop);


        return popupBoardLayout;
    }

    /**
     * Handles the change of component event.
     *
     * @param componentName the current component name
     */
    public void setCurrentComponentName(String componentName)   {

        // Called on a component change, so getProperty's popup branches use the section of the
        // component now being handled.
        counterSNMP = setCounter(componentName);

        // in this case it doesnt matter which counter is get as they start at the same position
        // in componentName string
        counterHiCommand = setCounter(componentName);

    }

    /**
     * Reads up to three trailing digits and returns that number minus 1. "startIPField2" gives 1
     * and "startIPField12" gives 11. A name with no trailing digit gives 1000, which is above
     * CONFIGSECTIONS, so getProperty skips its popup branches.
     */
    private int setCounter(String componentName) {
        String copy = componentName.substring(componentName.length() - 1);
        Integer tempValue = null;

        if (copy != null || !"".equals(copy)) {
            // Get the rightmost digit
            try {
                tempValue = new Integer(componentName.substring(componentName.length() - 1));
                // get the two rightmost digits
                tempValue = new Integer(componentName.substring(componentName.length() - 2));
                // get the three rightmost digits
                tempValue = new Integer(componentName.substring(componentName.length() - 3));
            } catch (NumberFormatException nfe) {
                // keep the longest numeric suffix; 1000 when the name has no trailing digits
                return (tempValue == null ? 1000 : (tempValue.intValue() - 1));
            }
        }

        // Reached when all three trailing characters parsed. Longer numbers are read by their last
        // three digits only, so "Field1234" gives 233.
        return (tempValue == null ? 1000 : (tempValue.intValue() - 1));
    }
}
