/*
 * Seeds default action settings for email, SNMP and scripts through the databean framework held in
 * the delphi field. loadFactoryData wraps each default in a one-element String array and hands it
 * with its key to setConfigurationInfo, which writes one RM_Configuration record and commits at
 * once, so every key is its own transaction. A DelphiException on one key is logged and the
 * remaining keys are still written.
 */
package com.sun.netstorage.mgmt.service.action;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * Loads the factory data for the Action Configuration.
 *
 */
public class ActionConfigurationFactoryDataLoader {
    protected static final String strTrace =
            "com.sun.netstorage.mgmt.service.behaviorconfig.ActionDataLoder";
    /**
     * Static, so all instances share this one tracer under the category string above.
     */
    protected static ESMTracer tracer = new ESMTracer(strTrace);
    /**
     * Set only by the constructor; every setConfigurationInfo call from loadFactoryData receives
     * this same instance, so all writes and commits go through it.
     */
    protected Delphi delphi;

    /**
     * Creates the loader for the action configuration factory data.
     *
     * @param in_delphi reference to databean framework
     */
    public ActionConfigurationFactoryDataLoader(Delphi in_delphi) {
        this.delphi = in_delphi;
    }

    /**
     * Writes the email group, then SNMP, then scripts, each key once and in the order listed; a
     * key that fails to save does not stop the rest.
     */
    public void loadFactoryData() {
        tracer.infoESM(ActionConfigurationFactoryDataLoader.class,
                "\nStarted Loading Action Configuration information...\n");
        String emailEnabledKey = "esm.action.email.enabled";
        // Both enabled flags default to "0", while the email host, account and address keys
        // default to the empty string.
        String[] emailEnabledValue = {"0"};
        String mailhostKey = "esm.action.email.mailhost";
        String[] mailhostValue = {""};
        String usernameKey = "esm.action.email.username";
        String[] usernameValue = {""};
        String passwordKey = "esm.action.email.userpassword";
        String[] passwordValue = {""};
        String returnAddressKey = "esm.action.email.returnaddress";
        String[] returnAddressValue = {""};
        String replyToAddressKey = "esm.action.email.replytoaddress";
        String[] replyToAddressValue = {""};
        String fromKey = "esm.action.email.from";
        String[] fromValue = {""};

        tracer.infoESM(ActionConfigurationFactoryDataLoader.class,
                "\nLoading Email Configuration information...\n");
        setConfigurationInfo(emailEnabledKey, emailEnabledValue, false,
                delphi);
        setConfigurationInfo(mailhostKey, mailhostValue, false, delphi);
        setConfigurationInfo(usernameKey, usernameValue, false, delphi);
        // Only the password goes through the encrypted setter; every other key in this method
        // passes false.
        setConfigurationInfo(passwordKey, passwordValue, true, delphi);
        setConfigurationInfo(returnAddressKey, returnAddressValue, false,
                delphi);
        setConfigurationInfo(replyToAddressKey, replyToAddressValue, false,
                delphi);
        setConfigurationInfo(fromKey, fromValue, false, delphi);

        // Lets continue with SNMP now.

        String snmpEnabledKey = "esm.action.snmp.enabled";
        String[] snmpEnabledValue = {"0"};
        String snmpHostKey = "esm.action.snmp.host";
        String[] snmpHostValue = {""};
        String snmpPortKey = "esm.action.snmp.port";
        // 162 is the standard SNMP trap port and "public" the customary default community string.
        String[] snmpPortValue = {"162"};
        String snmpCommunityKey = "esm.action.snmp.community";
        String[] snmpCommunityValue = {"public"};
        String snmpEnterpriseKey = "esm.action.snmp.enterpriseoid";
        String[] snmpEnterpriseValue = {"1.3.6.1.4.1.42.2.28"};

        tracer.infoESM(ActionConfigurationFactoryDataLoader.class,
                "\nLoading SNMP Configuration information...\n");
        setConfigurationInfo(snmpEnabledKey, snmpEnabledValue, false, delphi);
        setConfigurationInfo(snmpHostKey, snmpHostValue, false, delphi);
        setConfigurationInfo(snmpPortKey, snmpPortValue, false, delphi);
        setConfigurationInfo(snmpCommunityKey, snmpCommunityValue, false,
                delphi);
        setConfigurationInfo(snmpEnterpriseKey, snmpEnterpriseValue, false,
                delphi);

        // Now lets do script
        String scriptMaxOutputKbKey = "esm.action.script.maxoutputkb";
        // Units come from the key names: 64 kilobytes of output, 60 minutes of run time, 20
        // scripts at once and 7 days of output retention, all stored as strings.
        String[] scriptMaxOutputKbValue = {"64"};
        String scriptMaxRunTimeMinsKey = "esm.action.script.maxruntimemins";
        String[] scriptMaxRunTimeMinsValue = {"60"};
        String scriptMaxConCurrencyKey = "esm.action.script.maxconcurrency";
        String[] scriptMaxConcurrencyValue = {"20"};
        String scriptOutputRetentionDaysKey =
                "esm.action.script.outputretentiondays";
        String[] scriptOutputRetentionDaysValue = {"7"};
        String scriptPathKey = "esm.action.script.scriptpath";
        String[] scriptPathValue = {"/var/opt/SUNWstm/scripts"};
        String scriptOutputPathKey =
                "esm.action.script.outputpath";
        String[] scriptOutputPathValue = {"/var/opt/SUNWstm/scripts/output"};

        tracer.infoESM(ActionConfigurationFactoryDataLoader.class,
                "\nLoading Script Configuration information...\n");
        // This group's start message also goes to standard output, not just to the tracer.
        System.out.println("\nLoading Script Configuration information...\n");
        setConfigurationInfo(scriptMaxOutputKbKey, scriptMaxOutputKbValue,
                false, delphi);
        setConfigurationInfo(scriptMaxRunTimeMinsKey, scriptMaxRunTimeMinsValue,
                false, delphi);
        setConfigurationInfo(scriptMaxConCurrencyKey, scriptMaxConcurrencyValue,
                false, delphi);
        setConfigurationInfo(scriptOutputRetentionDaysKey,
                scriptOutputRetentionDaysValue, false, delphi);
        setConfigurationInfo(scriptPathKey, scriptPathValue, false, delphi);
        setConfigurationInfo(scriptOutputPathKey, scriptOutputPathValue,
                false, delphi);

        // Logged whether or not individual keys failed, since setConfigurationInfo reports
        // failures only to the service log.
        tracer.infoESM(ActionConfigurationFactoryDataLoader.class,
                "\nFinished Loading Action Configuration information...\n");
    }

    /**
     * Set the configuration using the config_key and config_value.
     * Failures are logged, not thrown.
     *
     * @param in_configKey configuration item
     * @param in_configValue configuration value
     * @param in_encrypted encrypted if true
     * @param in_delphi reference to databean framework
     */
    public void setConfigurationInfo(String in_configKey,
                                     String[] in_configValue,
                                     boolean in_encrypted, Delphi in_delphi) {
        // Builds a new RM_Configuration per call, sets key and value, saves it with updateInstance
        // and then commits, so each earlier key stays committed even if a later one fails.
        try {
            StringBuffer sb = new StringBuffer();
            RM_Configuration config = new RM_Configuration(in_delphi);
            config.setKey(in_configKey);
            // in_encrypted picks setEncryptedValue or setValue; both receive the whole array
            // unchanged.
            if (true == in_encrypted) {
                config.setEncryptedValue(in_configValue);
            } else {
                config.setValue(in_configValue);
            }
            config.updateInstance();
            // Committing inside every call means a run of loadFactoryData produces one commit per
            // key, 18 in all.
            in_delphi.commitTransaction();
        } catch (DelphiException e) {
            // Only DelphiException is caught and turned into a ConfigDataWriteFailed log entry
            // naming the key; any other exception propagates out of loadFactoryData.
            ServiceLogUtil.severe(
                    new ServiceException.ConfigDataWriteFailed(
                            in_configKey, e));
        }
    }
}
