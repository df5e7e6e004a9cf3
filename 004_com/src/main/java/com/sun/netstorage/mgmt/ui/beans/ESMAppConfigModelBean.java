package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.HashMap;

/**
 * <p/>
 * This class contains fields on the Application Configuration page including:
 * - SNMP Configuration
 * - Email Configuration
 * - CLI Job Configuration
 * <p/>
 * Upon attempted persistence the fields will be validated and the data
 * will be persisted through the save configuration job.
 */
public class ESMAppConfigModelBean extends ESMUIHelper implements Serializable,
    PersistentModelBean, FrameworkActionHandler, UIActionConstants {

     //Field Names
     private static String PROPERTY_SNMP_HOST = "SNMPHost";
     private static String PROPERTY_SNMP_PORT = "SNMPPort";
     private static String PROPERTY_SNMP_COMMUNITY = "SNMPCommunity";
     private static String PROPERTY_EMAIL_SERVER = "EmailServerName";
     private static String PROPERTY_EMAIL_RETURN_ADDRESSEE = "ReturnAddressee";
     private static String PROPERTY_EMAIL_REPLYTO_ADDRESSEE = "ReplyToAddressee";
     private static String PROPERTY_EMAIL_FROM_ADDRESSEE = "FromAddressee";
     private static String PROPERTY_EMAIL_USER_NAME = "UserName";
     private static String PROPERTY_EMAIL_USER_PASSWORD = "UserPassword";
     private static String PROPERTY_EMAIL_TEST_TO_ADDRESSEE = "TestToAddressee";
     private static String PROPERTY_MAX_OUTPUT = "ScriptMaxOutput";
     private static String PROPERTY_MAX_MINUTES = "ScriptMaxMinutes";
     private static String PROPERTY_MAX_SCRIPTS = "MaxScripts";
     private static String PROPERTY_MAX_OUTPUT_RETENTION = "MaxOutputRetention";

     /**
      * Maps each stored configuration key to the case number handled in initialize(). A key added
      * here needs a matching case there, or its value is read and then dropped. Rows with keys not
      * listed here are skipped. Number 15 has no case at all, and 16 is matched only to be
      * ignored.
      */
     private static HashMap keys = new HashMap();    //import keys

    static {
        keys.put("esm.action.snmp.enabled",
                 new Integer(0));
        keys.put("esm.action.snmp.host",
                 new Integer(1));
        keys.put("esm.action.snmp.port",
                 new Integer(2));
        keys.put("esm.action.snmp.community",
                 new Integer(3));
        keys.put("esm.action.email.enabled",
                 new Integer(4));
        keys.put("esm.action.email.mailhost",
                 new Integer(5));
        keys.put("esm.action.email.username",
                 new Integer(6));
        keys.put("esm.action.email.userpassword",
                 new Integer(7));
        keys.put("esm.action.email.returnaddress",
                 new Integer(8));
        keys.put("esm.action.email.replytoaddress",
                 new Integer(9));
        keys.put("esm.action.script.maxoutputkb",
                 new Integer(10));
        keys.put("esm.action.script.maxruntimemins",
                 new Integer(11));
        keys.put("esm.action.script.maxconcurrency",
                 new Integer(12));
        keys.put("esm.action.script.outputretentiondays",
                 new Integer(13));
        keys.put("esm.action.db.run.scan.days",
                 new Integer(14));
        keys.put("esm.action.db.history.retention",
                 new Integer(15));
        keys.put("esm.action.db.history.retention.units",
                 new Integer(16));
        keys.put("esm.action.email.from",
                  new Integer(17));
    }

    //Object Variables and Defaults
    private String snmpAlertsEnabled = "False";
    /**
     * The defaults below apply when the configuration has no row for a key. Booleans use the page
     * form "True" and "False", not the stored "1" and "0".
     */
    private String snmpHost = "TestHost";
    private String snmpPort = "162";
    private String snmpCommunity = "public";
    private String emailAlertsEnabled = "False";
    private String smtpMailServerName;
    private String userName;
    private String dbpassword;
    private String uipassword = "";
    private String returnMailAddressee;
    private String replyToMailAddressee;
    private String fromMailAddressee;
    private String testEmailAddress;
    private String maxOutput = "64";
    private String maxRuntimeHour;
    private String maxRuntimeMinutes = "60";
    private String maxScriptsRunning = "20";
    private String outputRetention = "7";
    private String dbRunDays;
    private transient PropertyChangeSupport propertySupport;

    /**
     * Set to true before loading starts, so a successful load runs once per bean. If loading fails,
     * the flag is cleared again so that a later call retries the load.
     */
    private boolean initialized = false;
    /**
     * Constructor.
     * Empty.  Fields are initialized during the getters
     * @param context FrameworkContext
     * @throws ModelBeanException
     */
    public ESMAppConfigModelBean(FrameworkContext context)
        throws ModelBeanException {
        super(context);
    }

    /**
     * Loads the stored configuration into the fields the first time any getter, setter or action
     * needs them. A field whose key has no stored row keeps its declared default.
     */
    private void initialize() {
        if (initialized)
            return;
        // Marked before the load so that calls reaching back into the bean during loading do not
        // start a second load.
        initialized = true;

        try {
            new HandleDelphiVoid() {
                public void run() throws Exception {
                    // Inside the anonymous class, "this" is the anonymous instance, not the bean,
                    // so events from this support name that object as their source. The listener
                    // methods depend on this line having run, which is why they call initialize()
                    // first.
                    propertySupport = new PropertyChangeSupport(this);
                    Object value;

                        //Get all the rows from this table.
                        RM_Configuration configuration =
                            new RM_Configuration(delphi);
                        // Every configuration row is read, and only the keys present in the map
                        // are used.
                        DataBean [] kvps = configuration.getMultipleInstances();

                    Integer intEntry;
                    //Iterate through all the rows
                    for (int i = 0; i < kvps.length; i++) {
                        configuration = (RM_Configuration) kvps[i];
                        String key = configuration.getKey();
                        if ((intEntry = ((Integer) keys.get(key))) != null) {
                            String[] sValArray = null;
                            // The password row is read through the encrypted-value accessor, and
                            // all other rows through the plain one.
                            if ("esm.action.email.userpassword".equals(key)) {
                                sValArray = configuration.getEncryptedValue();
                            } else {
                                sValArray = configuration.getValue();
                            }

                            // A row whose first value is null is turned into an empty string, so
                            // the toString() calls below cannot fail on it. A null array leaves
                            // the field at its default.
                            if ((sValArray != null) && (sValArray[0] == null)) {
                                sValArray[0] = "";
                            }

                            if (sValArray != null) {
                                switch (intEntry.intValue()) {
                                case 0:
                                    snmpAlertsEnabled =
                                        DB2UIBool(sValArray[0].toString());
                                    break;
                                case 1:
                                    snmpHost = sValArray[0].toString();
                                    break;
                                case 2:
                                    snmpPort = sValArray[0].toString();
                                    break;
                                case 3:
                                    snmpCommunity = sValArray[0].toString();
                                    break;
                                case 4:
                                    emailAlertsEnabled =
                                        DB2UIBool(sValArray[0].toString());
                                    break;
                                case 5:
                                    smtpMailServerName = sValArray[0].toString();
                                    break;
                                case 6:
                                    userName = sValArray[0].toString();
                                    break;
                                case 7:
                                    dbpassword = sValArray[0].toString();
                                    break;
                                case 8:
                                    returnMailAddressee = sValArray[0].toString();
                                    break;
                                case 9:
                                    replyToMailAddressee = sValArray[0].toString();
                                    break;
                                case 10:
                                    maxOutput = sValArray[0].toString();
                                    break;
                                case 11:
                                    maxRuntimeMinutes = sValArray[0].toString();
                                    break;
                                case 12:
                                    maxScriptsRunning = sValArray[0].toString();
                                    break;
                                case 13:
                                    outputRetention = sValArray[0].toString();
                                    break;
                                case 14:
                                    dbRunDays = sValArray[0].toString();
                                    break;
                                // Read but deliberately not kept, so it is never written back by
                                // persistModel().
                                case 16: //history retention units are not used
                                    break;
                                case 17:
                                    fromMailAddressee = sValArray[0].toString();
                                    break;
                                }
                            }
                        }
                    }


                }
            };
        } catch (ModelBeanException mb) {
            // A load failure is logged, and the next call tries the load again.
            tracer.severeESM(this, "initialize failed", mb);
            initialized = false;
        }
    }

    /**
     * This Getter retrieves the object variable
     * @return String
     */
    public String getDbRunDays() {
        if (!initialized)
            initialize();

        return dbRunDays;
    }

    /**
     * This Setter sets the dbRunDays object variable
     * @param dbRunDays String
     */
    public void setDbRunDays(String dbRunDays) {
        if (!initialized)
            initialize();

        this.dbRunDays = dbRunDays;
    }


    /**
     * This Getter retrieves the object variable
     * @return String
     */
    public String getEmailAlertsEnabled() {
        if (!initialized)
            initialize();

        return emailAlertsEnabled;
    }

    /**
     * This Setter sets the emailAlertsEnabled object variable
     * @param emailAlertsEnabled String
     */
    public void setEmailAlertsEnabled(String emailAlertsEnabled) {
        if (!initialized)
            initialize();

        this.emailAlertsEnabled = emailAlertsEnabled;
    }

    /**
     * This Getter retrieves the object variable
     * @return String
     */
    public String getFromMailAddressee() {
        if (!initialized)
            initialize();

        return fromMailAddressee;
    }

    /**
     * This Setter sets the fromMailAddressee object variable
     * for Email configuration
     * @param fromMailAddressee String
     */
    public void setFromMailAddressee(String fromMailAddressee) {
        if (!initialized)
            initialize();

        this.fromMailAddressee = fromMailAddressee;
    }

    /**
     * This Getter retrieves the object variable
     * @return String
     */
    public String getMaxOutput() {
        if (!initialized)
            initialize();

        return maxOutput;
    }

    /**
     * This Setter sets the maxOutput object variable
     * for Script configuration
     * @param maxOutput String
     */
    public void setMaxOutput(String maxOutput) {
        if (!initialized)
            initialize();

        this.maxOutput = maxOutput;
    }

    /**
     * This Getter retreive the object variable
     * @return String
     */
    public String getMaxRuntimeHour() {
        if (!initialized)
            initialize();

        return maxRuntimeHour;
    }

    /**
     * This Setter sets the maxRuntimeHour object variable
     * @param maxRuntimeHour String
     */
    public void setMaxRuntimeHour(String maxRuntimeHour) {
        if (!initialized)
            initialize();

        this.maxRuntimeHour = maxRuntimeHour;
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getMaxRuntimeMinutes() {
        if (!initialized)
            initialize();

        return maxRuntimeMinutes;
    }

    /**
     * Setter for the object variables
     * @param maxRuntimeMinutes String
     */
    public void setMaxRuntimeMinutes(String maxRuntimeMinutes) {
        if (!initialized)
            initialize();

        this.maxRuntimeMinutes = maxRuntimeMinutes;
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getMaxScriptsRunning() {
        if (!initialized)
            initialize();

        return maxScriptsRunning;
    }

    /**
     * Setter for the object variable
     * @param maxScriptsRunning String
     */
    public void setMaxScriptsRunning(String maxScriptsRunning) {
        if (!initialized)
            initialize();

        this.maxScriptsRunning = maxScriptsRunning;
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getOutputRetention() {
        if (!initialized)
            initialize();

        return outputRetention;
    }

    /**
     * Setter for the object variable
     * @param outputRetention String
     */
    public void setOutputRetention(String outputRetention) {
        if (!initialized)
            initialize();

        this.outputRetention = outputRetention;
    }

    /**
     * Getter for the password object variable
     * @return String
     */
    public String getPassword() {
        if (!initialized)
            initialize();

        // The stored password is never returned to the page. An empty or null password gives "",
        // and any other gives a fixed placeholder. setPassword() and the actions then detect an
        // unchanged placeholder with isAllAsterisks().
        if ((dbpassword == null) || (dbpassword.length() == 0)) {
            return "";
        }
        return "hiddenByFramework";
    }

    /**
     * Setter for the object variable
     * @param uipassword String
     */
    public void setPassword(String uipassword) {
        if (!initialized)
            initialize();

        // Only the value typed on the page is kept here. The stored password stays in dbpassword
        // until an action decides which one to use.
        this.uipassword = uipassword;
    }

    /**
     * Adds a listener for the changed property
     * @param pcl PropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (!initialized)
            initialize();

        propertySupport.addPropertyChangeListener(pcl);
    }

    /**
     * Removes a listener for the changed property
     * @param pcl PropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        if (!initialized)
            initialize();

        propertySupport.removePropertyChangeListener(pcl);
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getReplyToMailAddressee() {
        if (!initialized)
            initialize();

        return replyToMailAddressee;
    }

    /**
     * Setter for the object variable
     * @param replyToMailAddressee String
     */
    public void setReplyToMailAddressee(String replyToMailAddressee) {
        if (!initialized)
            initialize();

        this.replyToMailAddressee = replyToMailAddressee;
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getReturnMailAddressee() {
        if (!initialized)
            initialize();

        return returnMailAddressee;
    }

    /**
     * Setter for the object variable
     * @param returnMailAddressee String
     */
    public void setReturnMailAddressee(String returnMailAddressee) {
        if (!initialized)
            initialize();

        this.returnMailAddressee = returnMailAddressee;
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getSmtpMailServerName() {
        if (!initialized)
            initialize();

        return smtpMailServerName;
    }

    /**
     * Setter for the object variables
     * @param smtpMailServerName String
     */
    public void setSmtpMailServerName(String smtpMailServerName) {
        if (!initialized)
            initialize();

        this.smtpMailServerName = smtpMailServerName;
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getSnmpAlertsEnabled() {
        if (!initialized)
            initialize();

        return snmpAlertsEnabled;
    }

    /**
     * Setter for the object variables
     * @param snmpAlertsEnabled String
     */
    public void setSnmpAlertsEnabled(String snmpAlertsEnabled) {
        if (!initialized)
            initialize();

        this.snmpAlertsEnabled = snmpAlertsEnabled;
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getSnmpCommunity() {
        if (!initialized)
            initialize();

        return snmpCommunity;
    }

    /**
     * Setter for the object variable
     * @param snmpCommunity String
     */
    public void setSnmpCommunity(String snmpCommunity) {
        if (!initialized)
            initialize();

        this.snmpCommunity = snmpCommunity;
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getSnmpHost() {
        if (!initialized)
            initialize();

        return snmpHost;
    }

    /**
     * Setter for the object variable
     * @param snmpHost String
     */
    public void setSnmpHost(String snmpHost) {
        if (!initialized)
            initialize();

        this.snmpHost = snmpHost;
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getSnmpPort() {
        if (!initialized)
            initialize();

        return snmpPort;
    }

    /**
     * Setter for the object variable
     * @param snmpPort String
     */
    public void setSnmpPort(String snmpPort) {
        if (!initialized)
            initialize();

        this.snmpPort = snmpPort;
    }

    /**
     *  Getter for the object variable
     * @return String
     */
    public String getTestEmailAddress() {
        if (!initialized)
            initialize();

        return testEmailAddress;
    }

    /**
     * Setter for the object variable
     * @param testEmailAddress String
     */
    public void setTestEmailAddress(String testEmailAddress) {
        if (!initialized)
            initialize();

        this.testEmailAddress = testEmailAddress;
    }

    /**
     * Getter for the object variable
     * @return String
     */
    public String getUserName() {
        if (!initialized)
            initialize();

        return userName;
    }

    /**
     * Setter for the object variable
     * @param userName String
     */
    public void setUserName(String userName) {
        if (!initialized)
            initialize();

        this.userName = userName;
    }

    /**
     * This method converts Database 1/0 to UI True/False
     * @param dbLogicalValue String
     * @return String
     */
    private String DB2UIBool(String dbLogicalValue) {
        // Only the exact string "1" becomes "True". Null, "0" or any other value becomes "False".
        String tempString = "False";
        if (("1").equals(dbLogicalValue)) tempString = "True";
        return tempString;
    }

    /**
     * This method converts UI True/False to Database 1/0
     * @param uiLogicalValue String
     * @return String
     */
    private String UI2DBBool(String uiLogicalValue) {
        // Only the exact, case-sensitive "True" becomes "1". Anything else, including null or
        // "true", becomes "0".
        String tempString = "0";
        if (("True").equals(uiLogicalValue)) tempString = "1";
        return tempString;
    }

    /**
     * (non-Javadoc)
     * @see com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler#executeAction()
     * Executes the button actions on the application configuration page.
     * @return FrameworkMessage
     */
    public FrameworkMessage executeAction() {
        // Handles the two test buttons. Values are taken straight from the submitted form section,
        // not from the setters, and are copied into the bean's fields before validation.
        if (!initialized)
            initialize();

            try {
            //Create a validation exception to hold errors
            ValidationException exception =
                new ValidationException("esm.error.AppConfig.Validation");

            //Get the button which was pressed
            String buttonPressed =
                getPresentationTierContext().getActionComponentName();

            //If the email Test button was pressed, set data fields
            if (
                buttonPressed.equals("esm.email.configuration.testMailAddressButton")
                ) {

                 // The email section of the submitted form, keyed by component name. The fields it
                 // fills here are the ones validateEmail() later checks.
                 HashMap emailState =
                     (HashMap) getPresentationTierContext().getConfigSectionComponentMap().get("esm.email.configuration");
                 testEmailAddress =
                     (String)emailState.get("esm.email.configuration.testMailAddressField");
                 smtpMailServerName =
                     (String)emailState.get("esm.email.configuration.mailServerField");
                 userName =
                     (String)emailState.get("esm.email.configuration.userNameField");
                  uipassword =
                     (String)emailState.get("esm.email.configuration.passwordField");
                  //Determine if we should use the DB or UI password
                  if (isAllAsterisks(uipassword)) {
                      uipassword = dbpassword;
                  }
                replyToMailAddressee =
                     (String)emailState.get("esm.email.configuration.replyToAddressField");
                fromMailAddressee =
                     (String)emailState.get("esm.email.configuration.fromAddressField");


                //Validate emailaddress for tester
                if (isEmpty(testEmailAddress) || !isEmail(testEmailAddress)) {
                    // The test address is required and must be well formed, even when email alerts
                    // are disabled.
                    exception.addValidationError(PROPERTY_EMAIL_TEST_TO_ADDRESSEE,
                        "esm.error.appConfig.missing.emailAddress");
                }

                //Validate Email prior to loading confirguration
                exception = validateEmail(exception);

                //If an error occured, return to the UI with the error messakge
                if (!exception.getValidationErrors().isEmpty()) {
                    // Any validation error stops the action before the test job runs, and the
                    // errors are shown on the page.
                    return validation2UIMsg(exception);
                }

                //Wrap up the data in a hashmap
                HashMap tempHash = new HashMap();
                tempHash.put("emailTo", testEmailAddress);
                tempHash.put("emailMailHost", smtpMailServerName);
                tempHash.put("emailUsername", userName);
                tempHash.put("emailUserPassword", uipassword);
                // The return address is always sent as a single space and is never taken from the
                // page.
                tempHash.put("emailReturnAddress", " ");
                tempHash.put("emailReplyToAddress", replyToMailAddressee);
                tempHash.put("emailFrom", fromMailAddressee);

                //return the test data
                return callJob(
                    getPresentationTierContext(),
                    "esm.cr.TestEmailTask",
                    tempHash);
            } else if (
                buttonPressed.equals("esm.snmp.configuration.hostTestButton")
            ) {

               // The SNMP section of the submitted form. The enabled flag is not read from it, so
               // validateSNMP() checks it against the loaded or previously set value.
               HashMap scriptState =
                    (HashMap) getPresentationTierContext().getConfigSectionComponentMap().get("esm.snmp.configuration");
                snmpHost =
                    (String)scriptState.get("esm.snmp.configuration.hostNameField");
                snmpPort =
                    (String)scriptState.get("esm.snmp.configuration.portNumField");
                snmpCommunity =
                    (String)scriptState.get("esm.snmp.configuration.communityField");

                //Validate SNMP prior to loading confirguration
                exception = validateSNMP(exception);
                // Errors are returned to the page, and the SNMP test job is not started.
                if (!exception.getValidationErrors().isEmpty()) {
                    return validation2UIMsg(exception);
                }


                //Wrap up the data in a hashmap
                HashMap tempHash = new HashMap();
                tempHash.put("snmpHost", snmpHost);
                tempHash.put("snmpCommunityName", snmpCommunity);
                tempHash.put("snmpPort", snmpPort);

                //return the test data
                return callJob(
                    getPresentationTierContext(),
                    "esm.cr.TestSNMPTask",
                    tempHash);

             // Invalid button pushed
            } else {
                // Reached for any component name other than the two test buttons.
                return new FrameworkMessage("Unknown Action",
                                            "What action?",
                                            0);
            }

        } catch (Exception ex) {
            // Any exception thrown above, including a missing form section, is turned into a
            // message with type 0 rather than being thrown on.
            return new FrameworkMessage("Internal error",
                                        ex.toString(),
                                        0);
        }
    }

    /**
     * (non-Javadoc)
     * @see com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean#persistModel()
     * Validates data fields and runs the job that saves the configuration information
     * @return FrameworkMessage
     * @throws ValidationException
     * @throws PersistenceException
     */
    public FrameworkMessage persistModel()
        throws ValidationException, PersistenceException {

        // Validates the section named by the component prefix ("esm.snmp", "esm.email" or
        // "esm.script"). Only the script section actually runs the save job, and that job writes
        // every section's values together.
        if (!initialized)
            initialize();
        if (!initialized)
            throw new PersistenceException("Configuration could not be loaded");


      //Create a validation exception to hold errors
        ValidationException e =
            new ValidationException("esm.error.AppConfig.Validation");

        //validate snmp
        if (getComponentName().startsWith("esm.snmp")) {
            e = validateSNMP(e);
        }

        //validate email
        if (getComponentName().startsWith("esm.email")) {
            e = validateEmail(e);
        }

        //validate script
        if (getComponentName().startsWith("esm.script")) {
            e = validateScript(e);
        }

        //make sure there were no errors
        if (!e.getValidationErrors().isEmpty()) {
            // The collected errors go back to the framework as one exception.
            throw e;
        }

        //If the script Save button was pressed, set data fields
        if (getComponentName().startsWith("esm.script")) {
            //Validate SNMP and Email prior to saving the configuration
            if (!validateEmail(validateSNMP(e)).getValidationErrors().isEmpty())
                throw e;

            //Declare execution string to be called and fill reformatted data
            String executionString[] = new String[1];
            HashMap tempHash = new HashMap();
            // The keys written here mirror the import keys, except the history retention keys,
            // which are never written.
            tempHash.put("esm.action.snmp.enabled",
                         UI2DBBool(snmpAlertsEnabled));
            tempHash.put("esm.action.snmp.host", snmpHost);
            tempHash.put("esm.action.snmp.port", snmpPort);
            tempHash.put("esm.action.snmp.community", snmpCommunity);
            tempHash.put("esm.action.email.enabled",
                         UI2DBBool(emailAlertsEnabled));
            tempHash.put("esm.action.email.mailhost", smtpMailServerName);
            tempHash.put("esm.action.email.username", userName);
            //Determine if the DB password should be used
            if (isAllAsterisks(uipassword)) {
                // An unchanged masked password keeps the stored one, so saving does not overwrite
                // it with the placeholder.
                uipassword = dbpassword;
            }
            tempHash.put("esm.action.email.userpassword", uipassword);
            // The return address is always saved as a single space, whatever was loaded.
            tempHash.put("esm.action.email.returnaddress", " ");
            tempHash.put("esm.action.email.replytoaddress", replyToMailAddressee);
            tempHash.put("esm.action.email.from", fromMailAddressee);
            tempHash.put("esm.action.script.maxoutputkb", maxOutput);
            tempHash.put("esm.action.script.maxruntimemins", maxRuntimeMinutes);
            tempHash.put("esm.action.script.maxconcurrency", maxScriptsRunning);
            tempHash.put("esm.action.script.outputretentiondays", outputRetention);
            tempHash.put("esm.action.db.run.scan.days", dbRunDays);

            // The keys are copied to an array first. Replacing the value of an existing key does
            // not change the key set, so the loop is safe. Null values become "" before the job
            // receives them.
            Object[] objectList = tempHash.keySet().toArray();
            for (int i = 0; i < objectList.length; i++) {
                if (tempHash.get(objectList[i]) == null) {
                    tempHash.put(objectList[i], "");
                }
            }

            FrameworkMessage fwMessage =
                callJob(getPresentationTierContext(),
                        "esm.cr.SaveAppConfigTask",
                        tempHash);
            // Only message type 1 counts as success. Any other type is raised with the job's
            // detail text.
            if (fwMessage.getMessageType() != 1) {
                // Failure
                throw new PersistenceException(fwMessage.getDetail());
            }

        }

        return null;
    }


    /**
     * Adds email errors to the given exception and returns that same exception. The 200-character
     * limits apply whether or not alerts are enabled, while the server and from address are
     * required only when alerts are "True".
     */
    private ValidationException validateEmail(ValidationException toReturn) {
        if ( getSmtpMailServerName() != null && getSmtpMailServerName().length() > 200 ) {
             toReturn.addValidationError(PROPERTY_EMAIL_SERVER,
                                        "esm.error.appConfig.limitlength");
           }

        // An empty mail server is an error only while email alerts are enabled.
        if (getEmailAlertsEnabled().equals("True") && isEmpty(getSmtpMailServerName())) {
            toReturn.addValidationError(PROPERTY_EMAIL_SERVER,
                           "esm.error.appConfig.SMTP.mailServer.Name");
        }
        if ( fromMailAddressee != null && fromMailAddressee.length() > 200 ) {
            toReturn.addValidationError(PROPERTY_EMAIL_FROM_ADDRESSEE,
                                       "esm.error.appConfig.fromlimitlength");
           }

        // When alerts are enabled, the from address must be present and well formed.
        if ((getEmailAlertsEnabled().equals("True") && isEmpty(fromMailAddressee)) ||
                (getEmailAlertsEnabled().equals("True") && !isEmail(fromMailAddressee))) {
            toReturn.addValidationError(PROPERTY_EMAIL_FROM_ADDRESSEE,
                           "esm.error.appConfig.missingFromEmail");
        }
        if ( replyToMailAddressee != null && replyToMailAddressee.length() > 200 ) {
            toReturn.addValidationError(PROPERTY_EMAIL_REPLYTO_ADDRESSEE,
                                       "esm.error.appConfig.replyaddresslength");
           }
        // The reply-to address is optional, but if it is given it must be well formed.
        if ((!isEmpty(replyToMailAddressee)) && !isEmail(replyToMailAddressee)) {
            toReturn.addValidationError(PROPERTY_EMAIL_REPLYTO_ADDRESSEE,
                           "esm.error.appConfig.correctreplyformat");
        }
        if (userName != null && userName.length() > 200) {
            toReturn.addValidationError(PROPERTY_EMAIL_USER_NAME,
                           "esm.error.appConfig.usernamelength");


         }

        if ( uipassword.length() > 200) {
            toReturn.addValidationError(PROPERTY_EMAIL_USER_PASSWORD,
                           "esm.error.appConfig.userpasswordlength");
        }


        return toReturn;
    }

    /**
     * Adds SNMP errors to the given exception. The length and character checks always run, and
     * presence is enforced only when alerts are "True".
     */
    private ValidationException validateSNMP(ValidationException toReturn) {

        //Validate SNMP host name
        if (getSnmpHost().length() > 255) {
             toReturn.addValidationError(PROPERTY_SNMP_HOST,
                                        "esm.error.appConfig.SNMPHostlength");
           }
        // Allows only letters, digits, hyphens and dots, and the pattern also matches an empty
        // host. For example, "host_1" fails because of the underscore.
        if (! getSnmpHost().matches("[a-zA-Z0-9\\-.]*")) {
            toReturn.addValidationError(PROPERTY_SNMP_HOST,
                                       "esm.error.appConfig.characterlimits");
        }

        if (getSnmpAlertsEnabled().equals("True") && isEmpty(getSnmpHost())) {
            toReturn.addValidationError(PROPERTY_SNMP_HOST,
                           "esm.error.appConfig.needSNMPentry");
        }

        //Validate SNMP port
        if (!isEmpty(getSnmpPort())) {
            if (!isNumber(getSnmpPort())) {
                toReturn.addValidationError(PROPERTY_SNMP_PORT,
                            "esm.error.appConfig.needSNMPport");
            }
        }


        try {
                if (!isEmpty(getSnmpPort())) {
                    // The port must be between 1 and 65535. A number too large for int, such as
                    // "99999999999", fails to parse and is reported with the same message.
                    if (Integer.parseInt(getSnmpPort()) < 1  ||
                            Integer.parseInt(getSnmpPort()) > 65535) {
                        toReturn.addValidationError(PROPERTY_SNMP_PORT,
                                  "esm.error.appConfig.needvalidSNMPport");
                    }
                }
            } catch (NumberFormatException nfe) {
                toReturn.addValidationError(PROPERTY_SNMP_PORT,
                           "esm.error.appConfig.needvalidSNMPport");
            }



        //Validate the community name
        if ( getSnmpCommunity().length() > 64) {
             toReturn.addValidationError(PROPERTY_SNMP_COMMUNITY,
                                        "esm.error.appConfig.SNMPCommLength");
           }
        // An empty community is an error only while SNMP alerts are enabled. The 64-character
        // limit always applies.
        if (getSnmpAlertsEnabled().equals("True") &&
                  isEmpty(getSnmpCommunity())) {
            toReturn.addValidationError(PROPERTY_SNMP_COMMUNITY,
                           "esm.error.appConfig.needSNMPComm");
        }




        return toReturn;
    }

    /**
     * Each script limit must pass isNumber(). No range is checked here, so whether 0 is accepted
     * depends on isNumber().
     */
    private ValidationException validateScript(ValidationException toReturn) {
        //Validate Maximum Output
            if (!isNumber(getMaxOutput())) {
                toReturn.addValidationError(PROPERTY_MAX_OUTPUT,
                               "esm.error.appConfig.needinteger");
            }
        // Only allow intergers for maximum run time (minutes)
            if ( !isNumber(getMaxRuntimeMinutes())) {
                toReturn.addValidationError(PROPERTY_MAX_MINUTES,
                               "esm.error.appConfig.needinteger");
            }

             // Only allow integers for maximum scripts running
             if ( !isNumber(getMaxScriptsRunning())) {
                 toReturn.addValidationError(PROPERTY_MAX_SCRIPTS,
                                "esm.error.appConfig.needinteger");
            }
        //Max output retention days
        if ( !isNumber(getOutputRetention())) {
            toReturn.addValidationError(PROPERTY_MAX_OUTPUT_RETENTION,
                           "esm.error.appConfig.needinteger");
          }

        return toReturn;
    }

}
