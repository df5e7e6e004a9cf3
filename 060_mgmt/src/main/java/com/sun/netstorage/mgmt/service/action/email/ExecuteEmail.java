/*
 * Sends one alarm notification by email when an RM_EmailAction bean is enabled and the global
 * configuration has not switched email off. execute checks those two gates, turns the context map
 * into MessageFormat arguments, and reads mail settings through RM_Configuration on the bean's
 * Delphi. It also loads the bean's resource bundle and then calls sendMail. sendMail looks up the
 * RMEmailNotify service, splits the recipient list, formats subject and body from bundle keys, and
 * sends the payload wrapped in an RMEvent. Instance fields carry all of this from execute to
 * sendMail and its helpers, so each execute call overwrites the previous values.
 */
package com.sun.netstorage.mgmt.service.action.email;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_EmailAction;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.service.event.RMEvent;
import com.sun.netstorage.mgmt.service.notification.RMContractReactorIntf;
import com.sun.netstorage.mgmt.service.notification.email.EmailEventPayload;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.service.util.ServiceFactory;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Class to execute the email action.
 *
 */
public class ExecuteEmail {

    // Constants
    private static final String SPACECHAR = " ";
    /**
     * TOPIC, TYPE and PAYLOADTYPE are fixed values placed in every RMEvent built by sendMail.
     */
    private static final String TOPIC = ".alert.create.capacity.email";
    private static final String TYPE = "ESMAlarmNotification";
    private static final String PAYLOADTYPE = "ESM/CR/Object/1.0";
    /**
     * In parseRecipients the comma wins; the other token is used only when the list has no comma
     * at all.
     */
    private static final String COMMATOKEN = ",";
    private static final String COLONTOKEN = ";";

    // Variables to have values from configuration file.
    private Boolean m_enabled = null;
    /**
     * Mail settings filled by retrieveConfigurationInformation and copied into the payload by
     * sendMail.
     */
    private String m_mailHost = null;
    private String m_userName = null;
    private String m_userPassword = null;
    private String m_returnAddress = null;
    private String m_replyToAddress = null;
    private String m_fromAddress = null;
    private String m_type = null;

    /**
     * Bundle name, message keys and raw recipient string are copied from the bean in execute.
     */
    private String m_resourceBundle = null;
    private String m_subjectResourceKey = null;
    private String m_bodyResourceKey = null;
    private String m_recipients = null;

    // Variables related to create Alarm bean
    private String m_ContextInformation = null;
    /**
     * Context values in ascending key order; they fill the {0}, {1}, ... placeholders of subject
     * and body.
     */
    private Object[] m_arguments = null;
    /**
     * Loaded in execute just before sendMail, which reads it through getFormattedString.
     */
    private ResourceBundle m_rb;

    /**
    * ESMTracer object to trace entries, errors, etc.
    */
    private static String strTrace =
            "com.sun.netstorage.mgmt.service.action.email.ExecuteEmail";
    private static ESMTracer trace = new ESMTracer(strTrace);

    // Tracer code block
    static Class thisClass = ExecuteEmail.executeEmailClass == null ?
        (ExecuteEmail.executeEmailClass = loadClass("com.sun.netstorage.mgmt.service." +
                                     "action.email.ExecuteEmail")) :
        ExecuteEmail.executeEmailClass;

    /**
     * Static initializers run in textual order, so this field is still null when thisClass is
     * initialized. loadClass therefore runs, and the assignment inside that expression stores the
     * Class here; with no initializer of its own, the field keeps it.
     */
    static Class executeEmailClass;

    /**
    * Method to execute the action.
    *
    * @param EmailAction bean
    * @throws ExtendedBeanException
    * @throws ServiceException
    */
    public void execute(RM_EmailAction bean, DataBean asset, TreeMap context)
        throws ExtendedBeanException, ServiceException {

        trace.entering(thisClass);

        if (null == bean) {
            // log error
            throw new ExtendedBeanException.InvalidInput
                ("EmailAction bean", "null", null);
        } else {
            // A null bean is rejected above, so the enabled flag is read only from a real bean.
            m_enabled = bean.getEnabled();
        }

        if (false == m_enabled.booleanValue()) {
            // send  info
            return;
        }

        // Check against global configuration file to send emails.
        Delphi delphi = bean.getDelphi();
        // Configuration lookups go through the bean's own Delphi connection.
        RM_Configuration config = new RM_Configuration(delphi);
        String sendEmail = getConfigurationInfo
            (config, "esm.action.email.enabled", false);

        // Only the value "0" switches email off; an empty or any other value goes on to send. A
        // missing key has already thrown PolicyActionConfig in getConfigurationInfo.
        if (sendEmail.equalsIgnoreCase("0")) {

            /*
         * The global configuration to globally turn off email
         * notification is turned on.
         */
            return;
        }

        // Set variables for string parsing/formating
        m_arguments = buildContextInfo(context);

        // Email action information
        retrieveConfigurationInformation(config);

        m_resourceBundle = bean.getResourceBundle();
        m_subjectResourceKey = bean.getSubjectResourceKey();
        m_bodyResourceKey = bean.getBodyResourceKey();
        m_recipients = bean.getRecipients();

        // Initialize resource bundle
        m_rb = ResourceBundle.getBundle(m_resourceBundle);

        // Every field that sendMail and its helpers read has been set by this point.
        sendMail();
    }

    private void retrieveConfigurationInformation(RM_Configuration config)
        throws ExtendedBeanException {

        trace.entering(thisClass);

        m_mailHost = getConfigurationInfo
            (config, "esm.action.email.mailhost", false);
        m_userName = getConfigurationInfo
            (config, "esm.action.email.username", false);
        // Only the password is read through the encrypted-value path.
        m_userPassword = getConfigurationInfo
            (config, "esm.action.email.userpassword", true);
        m_returnAddress = getConfigurationInfo
            (config, "esm.action.email.returnaddress", false);
        m_replyToAddress = getConfigurationInfo
            (config, "esm.action.email.replytoaddress", false);
        m_fromAddress = getConfigurationInfo
            (config, "esm.action.email.from", false);

        // The password is masked, and the tracer string is built only when finer tracing is on.
        if (trace.isFiner())     {
            String strTracer =
                " MailHost=" + m_mailHost +
                " \nUserName=" + m_userName +
                " \nUserPassword=" + "****" +
                " \nReturnAddress=" + m_returnAddress +
                " \nReplyToAddress=" + m_replyToAddress;
            trace.finerESM(thisClass,strTracer);
        }
    }

    /**
     * Helper routine to get configuration objects
     * EmailAction::config
     */
    private String getConfigurationInfo(RM_Configuration config,
                                        String key, boolean isEncrypted)
        throws ExtendedBeanException {

        trace.entering(thisClass);

        String strValue = "";

        try {
            // Selects the key first; a null instance afterwards means the key has no entry and is
            // reported as PolicyActionConfig with that key.
            config.setKey(key);

            if (null == config.getInstance()) {
                throw new ExtendedBeanException.PolicyActionConfig
                    ("email", key, null);
            }

            String[] value = null;
            if (true == isEncrypted) {
                value = config.getEncryptedValue();
            } else {
                value = config.getValue();
            }

            // Only the first element is used; a null first element becomes "".
            strValue = value[0];
            if (null == strValue) {
                strValue = "";
            }

            // Encrypted values are traced as "****", never as their text.
            trace.finestESM(thisClass,(true == isEncrypted) ? "****" : strValue);

        } catch (DelphiException de) {
            // Database errors are rethrown with the key attached, so the failing setting can be
            // named.
            throw new ExtendedBeanException.PolicyActionConfig
                ("email", key, de);
        }

        return strValue;
    }

    private void sendMail()
        throws ServiceException {

        String aSubject = "";
        String aBody = "";

        trace.entering(thisClass);
        // Get appropriate e-mail service handle.
        RMContractReactorIntf es;

        try {
            // Any failure in the lookup, whatever its type, is reported as
            // CannotGetContainerService.
            es = (RMContractReactorIntf)
                ServiceFactory.getService("RMEmailNotify");
        } catch (Exception E)  {
            throw new ServiceException.CannotGetContainerService
                ("e-mail notification", E);
        }

        // Build the email payload.
        EmailEventPayload payload = new EmailEventPayload();
        payload.setMailHost(m_mailHost);
        payload.setUserName(m_userName);
        payload.setUserPassword(m_userPassword);
        payload.setReplyToAddress(m_replyToAddress);
        payload.setReturnAddress(m_returnAddress);
        payload.setFromAddress(m_fromAddress);

        String[] aRecipients = parseRecipients();
        payload.setRecipients(aRecipients);

        // Format the messages
        aSubject = getFormattedString(m_subjectResourceKey);
        aBody = getFormattedString(m_bodyResourceKey);

        payload.setSubject(aSubject);
        payload.setBody(aBody);

        // Only the topic, the type, the payload and its type carry data; the leading arguments are
        // zeros and empty strings.
        RMEvent rmEvent = new RMEvent(0, "",
                                      0L, "", 0L, TOPIC, TYPE,
                                      payload, PAYLOADTYPE);

        // Send the notification to e-mail service.
        try {
            es.notify("email", rmEvent);
        } catch (java.rmi.RemoteException e) {
            // A RemoteException from the notify call becomes NotificationServiceNotifyFailed, and
            // the success trace below is skipped.
            throw new ServiceException.NotificationServiceNotifyFailed
                ("email", e);
        }

        trace.infoESM(thisClass,"Email Notification sent to notification service");
    }

    private String getFormattedString(String byResourcedKey) {

        String strFormatResult = "";

        // Get message format
        String pattern = m_rb.getString(byResourcedKey);

        // format the message
        trace.finestESM(thisClass,pattern);
        // Example: pattern "Alarm {0} at {1}" with arguments ["7000", "5000"] gives "Alarm 7000 at
        // 5000". A placeholder with no matching argument stays as literal text, such as "{2}".
        strFormatResult = MessageFormat.format(pattern, m_arguments);

        return strFormatResult;
    }

    private String[] parseRecipients() {

        // check null
        if ((null == m_recipients) || (0 == m_recipients.length())) {
            // A null or empty recipient string yields a zero-length array, not null.
            String[] s = {};
            return s;
        }

        String recipients = m_recipients;

        // Recipients are separated by commas if any comma is
        // present, otherwise by semicolons.
        String delimiter = "";

        // "a;b" has no comma and is split on ";" into [a, b]. "a,b;c" is split only on "," into
        // [a, b;c]. Tokens are not trimmed, so "a, b" gives "a" and " b".
        if (-1 == recipients.indexOf(COMMATOKEN)) {
            delimiter = COLONTOKEN;
        } else {
            delimiter = COMMATOKEN;
        }

        StringTokenizer sToken =
            new StringTokenizer(recipients, delimiter);

        // StringTokenizer skips empty tokens, so "a,,b" counts 2. The count comes from the same
        // tokenizer, so the array is filled exactly.
        int count = sToken.countTokens();

        String[] retValue = new String[count];

        int i = 0;

        while (sToken.hasMoreTokens()) {
            retValue[i++] = sToken.nextToken();
        }

        return retValue;
    }

    /**
     * utility routine to retrieve values from
     * treemap pointed by context and produce a
     * list of string format objects
     *
     * @param context
     * @return Object[]
     */
    public Object[] buildContextInfo(TreeMap context) {

        trace.entering(thisClass);

        // A TreeMap iterates keys in ascending order, so argument positions follow sorted key
        // order. Keys "a"->7000 and "b"->5000 give ["7000", "5000"].
        Object[] aList = new Object[context.size()];

        int i = 0;
        Iterator iTer = context.keySet().iterator();

        while (iTer.hasNext()) {
            Object key = iTer.next();
            String strValue =
                context.get(key).toString();
            // Values are stored as strings, so MessageFormat prints them as text without number
            // formatting: 7000 stays "7000", not "7,000".
            aList[i] = strValue;
            i++;
        }
        return aList;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The checked exception becomes an Error, so a failed lookup during static
            // initialization stops the class from initializing.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
