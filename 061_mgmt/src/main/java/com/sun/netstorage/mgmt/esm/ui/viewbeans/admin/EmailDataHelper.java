package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.email.EmailNotifierSpecification;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.util.StringUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * This class provides data migration and presentation of email subscription data
 */
public final class EmailDataHelper implements AdminConstants {
    /** field name in the table model that indicates subcriber information */
    public static final String SUBSCRIBER_SUBSCRIBER = "subscriber.subscriber";
    /** field name in the table model that indicates email address */
    public static final String SUBSCRIBER_ADDRESS = "subscriber.address";
    /** field name in the table model that indicates the email topics */
    public static final String SUBSCRIBER_TOPICS = "subscriber.topics";
    /** field name in the table model that indicates the associated device/group */
    public static final String SUBSCRIBER_DEVICE = "subscriber.device";
    /** field name in the table model that indicates the device severity */
    public static final String SUBSCRIBER_SEVERITY = "subscriber.severity";
    /** field name in the table model that indicates if this notice can handle pages */
    public static final String SUBSCRIBER_PAGER = "subscriber.pager";
    /** field name in the table model that indicates the email format */
    public static final String SUBSCRIBER_FORMAT = "subscriber.format";
    /** resource key for accessing the subscription recipient label */
    static final String SUBSCRIPTION_RECIPIENT = "subscription.recipient";
    /** label for YES for the pager icon */
    static final String SUBSCRIPTION_PAGER_YES = "subscription.pager.yes";
    /** label for NO for the pager icon */
    static final String SUBSCRIPTION_PAGER_NO = "subscription.pager.no";
    /** email format */
    public static final String TEXT_EMAIL_FORMAT =
        "com.sun.jade.services.notification.email.StorADEEmailFormatter";
    /** email format */
    public static final String XML_EMAIL_FORMAT =
        "com.sun.jade.services.notification.email.NetConnectEmailFormatter";
    /** email format friendly name in i18n string file */
    public static final String SUBSCRIPTION_FORMAT_XML =
        "email.format.xml.label";
    /** email format friendly name in i18n string file */
    public static final String SUBSCRIPTION_FORMAT_TEXT =
        "email.format.text.label";
    /** i18n key for the email format error message */
    static final String FORMATTER_ERR_MSG = "email.format.error.msg";
    /** resource bundle of the email topics */
    public static final String EMAIL_TOPICS_BUNDLE =
        "com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailTopics";
    /** sccs_id represents the ID tag for this class */
    static final String sccs_id = "@(#)EmailDataHelper.java 1.23     04/03/24 SMI";
    /** back link to the owning page */
    UIMastHeadViewBeanBase viewBean = null;
    /** notification service */
    NotificationService svc = null;
    /** Locale to present content in */
    Locale loc = null;
    /** email subscriber data */
    EmailSubscriberTable subscriber = new EmailSubscriberTable(null);

    /**
     * Subscriber table handling
     */
    public class EmailSubscriberTable implements TableDataHelperInterface {
        /**
         * EMail Subscriber data
         * This data set maps row identifiers to rows.  The rows then are
         * presented through a Map such that the key is a property and the
         * value is the data value to be presented.
         */
        Map data;

        /**
         * Constructor for SubscriberTable
         * 
         * @param subscriber the data set
         */
        public EmailSubscriberTable(Map subscriber) {
            setData(subscriber);
        }

        /**
         * iterate over the subscriber data provided, initializing the
         * data bean export methods.
         * 
         * @param subscriber the data to populate with
         */
        public void setData(Map subscriber) {
            // A null map is replaced with an empty insertion-ordered map, so size and iterator
            // never see null.
            data = subscriber == null ? new LinkedHashMap() : subscriber;
        }

        /**
         * Size of this data set.
         * 
         * @return this data set's number of elements.
         */
        public final int size() {
            return data.size();
        }

        /**
         * iterate over this data set
         * 
         * @return the iterator
         */
        public final Iterator iterator() {
            return data.keySet().iterator();
        }

        /**
         * retrieve the data for said row based upon parameters
         * 
         * @param rowId the row identifier
         * @param column the column to read
         * @return the string based data
         */
        public final String getDataValue(String rowId, String column) {

            // An unknown row or column yields null rather than an exception.
            if (!data.containsKey(rowId)) {
                return null;
            }

            // Each row value is assumed to be a Map of column to String; anything else fails the
            // cast.
            Map row = (Map) data.get(rowId);

            return row.containsKey(column) ? (String) row.get(column) : null;
        }
    }

    /** constructor */
    public EmailDataHelper(UIMastHeadViewBeanBase viewBean,
                           NotificationService svc,
                           Locale loc) {
        this.viewBean = viewBean;
        this.svc = svc;
        // A null locale falls back to the JVM default, so message lookups always get a locale.
        this.loc = loc == null ? Locale.getDefault() : loc;
    }

    /** constructor */
    public EmailDataHelper(NotificationService svc, Locale loc) {
        this(null, svc, loc);
    }

    /**
     * get the subscriber information
     * 
     * @return the subscriber table
     */
    public TableDataHelperInterface getEmailSubscribers() {
        return subscriber;
    }

    /**
     * Retrieve the contract associated with said contract id.
     * 
     * @param contractId the contract id to search for
     * @return the contract associated with the search element.
     * @throws RemoteException if there is an issue communicating with the remote
     * system.
     */
    public ContractSpecification getContract(long contractId)
        throws RemoteException {

        // Without a service every lookup returns null instead of failing.
        if (svc == null) {
            return null;
        }

        ContractSpecification[] contracts = svc.getContracts();

        if (contracts == null) {
            return null;
        }

        // Linear scan; the first contract with a matching id wins, and a null array element would
        // throw.
        for (int i = 0; i < contracts.length; i++) {
            if (contractId == contracts[i].getID()) {
                return contracts[i];
            }
        }

        return null;
    }

    /**
     * Retrieve the contract associated with said contract id.
     * 
     * @param contractId the contract id to search for
     * @return the contract associated with the search element.
     * @throws RemoteException if there is an issue communicating with the remote
     * system.
     */
    public ContractSpecification getContract(String contractId)
        throws RemoteException {

        if (svc == null) {
            return null;
        }

        // A non-numeric id returns null instead of looking up contract 0.
        long cid = 0;

        try {
            cid = Long.parseLong(contractId);
        }
        catch (NumberFormatException ne) {
            return null;
        }

        return getContract(cid);
    }

    /**
     * retrieve the email format for this criteria
     * 
     * @param ens the email notifier specification to look over
     * @exception RemoteServiceException if there is an issue
     */
    public String retrieveEmailFormatter(EmailNotifierSpecification ens)
        throws RemoteServiceException {

        String msg =
            LocalizeUtil.getLocalizedString(FORMATTER_ERR_MSG, this.loc);

        if (ens == null) {
            throw new RemoteServiceException(msg, null);
        }

        String format = null;

        // The stored formatter is a class name; only the two known names map to i18n label keys,
        // and anything else is an error.
        format = ens.getEmailFormatter();

        if (format == null) {
            throw new RemoteServiceException(msg, null);
        }

        if (format.equals(XML_EMAIL_FORMAT)) {
            format = SUBSCRIPTION_FORMAT_XML;
        } else if (format.equals(TEXT_EMAIL_FORMAT)) {
            format = SUBSCRIPTION_FORMAT_TEXT;
        } else {
            throw new RemoteServiceException(msg, null);
        }

        return format;
    }

    /**
     * save the email format into the email notifier specification.
     * 
     * @param ens the email notifier specification to update
     * @param format the friendly name of the email format
     * @exception RemoteServiceException if there is an issue
     */
    public void saveEmailFormatter(EmailNotifierSpecification ens, String format)
        throws RemoteServiceException {

        String msg =
            LocalizeUtil.getLocalizedString(FORMATTER_ERR_MSG, this.loc);
        
        if (ens == null || format == null) {
            throw new RemoteServiceException(msg, null);
        }
        
        // This is the reverse of retrieveEmailFormatter: label keys are turned back into formatter
        // class names.
        if (format.equals(SUBSCRIPTION_FORMAT_XML)) {
            ens.setEmailFormatter(XML_EMAIL_FORMAT);
        } else if (format.equals(SUBSCRIPTION_FORMAT_TEXT)) {
            ens.setEmailFormatter(TEXT_EMAIL_FORMAT);
        } else {
            // Neither xml nor text
            DEBUG.debug("DEBUG: Invalid input email format: " + format);
            throw new RemoteServiceException(msg, null);
        }
    }

    /**
     * retrieve subscribers to the email service.  this service analyzes the
     * {@link ContractSpecification ContractSpecification}s
     * in realtime.
     * 
     * @return the list of subscribers, or null if there is no service or
     * no contracts.
     * @throws RemoteException if there is an issue communicating with the supporting
     * library.
     * @throws ContractSpecificationException if there is an issue analyzing the given
     * criteria.
     * @throws RemoteServiceException if the email format of a subscription
     * cannot be determined
     */
    public Map getSubscribers()
        throws RemoteException, ContractSpecificationException,
            RemoteServiceException {

        if (svc == null) {
            return null;
        }

        ContractSpecification[] contracts = svc.getContracts();

        if (contracts == null) {
            return null;
        }

        // The return value is discarded.
        LocalizeUtil.getCharSet(this.loc);
        Map list = new LinkedHashMap();
        for (int i = 0; i < contracts.length; i++) {
            // get the NotifierSpecification
            NotifierSpecification ns =
                contracts[i].getNotifierSpecification();
            // Contracts with other notifier types are skipped, so the map holds email
            // subscriptions only.
            if (ns instanceof EmailNotifierSpecification) {
                String[] addr;
                String addrStr;
                String[] tp;
                String[] opts;
                String topics;
                String criteria;
                String[] devs;
                String recipient;
                String device;
                String severity;
                String pager;
                EmailNotifierSpecification ens =
                    (EmailNotifierSpecification) ns;
                // we have the base case, gather the information
                Map subscrib = new LinkedHashMap();

                // recipient name
                recipient = ens.getDescription();
                subscrib.put(SUBSCRIBER_SUBSCRIBER, recipient);

                // email addresses
                addr = ens.getTo();
                addrStr = StringUtil.concatenate(addr, ", ");
                subscrib.put(SUBSCRIBER_ADDRESS, addrStr);

                // retrieve the topics
                SelectorSpecification ss = contracts[i].getSelectorSpecification();
                // A contract without a selector specification throws here.
                tp = ss.getTopics();

                opts =
                    TopicAnalyzer.assembleOptions(tp, EMAIL_TOPICS_BUNDLE);

                topics = null;

                // this is kind of hack, assume a null view bean == command
                // line
                if (viewBean != null) {
                    topics = StringUtil.concatenate(opts, "<BR>");
                } else {
                    topics = StringUtil.concatenate(opts, ",");
                }

                subscrib.put(SUBSCRIBER_TOPICS, topics);

                criteria = ss.getCriteria();
                // capture the device information
                devs = CriteriaParser.getDeviceKeys(criteria);

                // Several devices or none at all are both shown as "all"; a single device key is
                // shown as is.
                device = "alarm.device.all";

                if ((devs != null) && (devs.length == 1)) {
                    // only 1 device
                    device = devs[0];
                }

                subscrib.put(SUBSCRIBER_DEVICE, device);

                severity = CriteriaParser.getSeverityKey(criteria);

                subscrib.put(SUBSCRIBER_SEVERITY, severity);

                // pager
                pager = ens.getIsPager();
                // Any value other than "yes" in any letter case, including null, is shown as no.
                if ("yes".equalsIgnoreCase(pager)) {
                    pager = SUBSCRIPTION_PAGER_YES;
                } else {
                    pager = SUBSCRIPTION_PAGER_NO;
                }
                subscrib.put(SUBSCRIBER_PAGER, pager);

                // Set the format.
                String formatter = retrieveEmailFormatter(ens);
                subscrib.put(SUBSCRIBER_FORMAT, formatter);

                // finally, save it off
                list.put(contracts[i].getID() + "", subscrib);
            }
        }

        return list;
    }

    /**
     * iterate through and retrieve the subscribers list.
     * 
     * @throws RemoteException if there is an issue communicating with the supporting
     * library.
     * @throws ContractSpecificationException if there is an issue analyzing the given
     * criteria.
     * @throws RemoteServiceException if there is an issue communicating with the remote
     * service
     */
    public void populateData()
        throws RemoteException, ContractSpecificationException,
            RemoteServiceException {
        /* reset the element */
        subscriber.setData(getSubscribers());
    }

    /**
     * remove the subscription for the said service.
     * 
     * @param contractId the identifier to remove
     * @return true if the entry was removed
     * @throws RemoteException if there is an issue communicating with the remote
     * service
     * @throws ContractSpecificationException if there is an issue communicating with the
     * remote service
     */
    public boolean removeSubscription(long contractId)
        throws RemoteException, ContractSpecificationException {

        if (svc == null) {
            return false;
        }

        ContractSpecification contract = getContract(contractId);

        if (contract != null) {
            NotifierSpecification ns = contract.getNotifierSpecification();
            // Only email contracts are removed, so another notifier's contract with the same id is
            // left alone.
            if (ns instanceof EmailNotifierSpecification) {
                // valid contract
                return svc.removeContract(contractId, false);
            }
        }

        return false;
    }

    /**
     * save the subscription into the notification service.
     * 
     * @param contractId the contract id we are updating
     * @param recipient the human readable name
     * @param addresses a set of addresses in a comma delimited fashion of
     * "user@mail.example, other@mail.example"
     * @param pager the pager setting
     * @param device device associated (or ALARM_DEVICE_ALL)
     * @param severity severity of the alarm
     * @param topics a comma delimited set of topics
     * @param format the format to send the email in (XML or plain text)
     * @throws RemoteException if there is an issue communicating with the remote system
     * occurs.
     * @exception ContractSpecificationException if introspection of existing contracts
     * fails
     * @exception RemoteServiceException if there is an issue communicating with the
     * remote service
     */
    public void saveSubscription(String contractId,
                                 String recipient,
                                 String addresses,
                                 String pager,
                                 String device,
                                 String severity,
                                 String topics,
                                 String format)
        throws RemoteException, ContractSpecificationException,
            RemoteServiceException {
        DEBUG.debug("(" + contractId + "; " + recipient + "; " + addresses +
            "; " + pager + "; " + device + "; " + severity + "; " + topics +
            ")");

        if (svc == null) {
            return;
        }

        // save to the service
        ContractSpecification contract = new ContractSpecification();
        EmailNotifierSpecification ens = new EmailNotifierSpecification();
        SelectorSpecification ss = new SelectorSpecification();

        // save the summary
        ens.setDescription(recipient);

        // save the sender
        String sender = getEmailSender();
        // An empty sender falls back to the display name alone, without an address.
        if (sender == null || "".equals(sender)) {
            sender = "Enterprise Storage Manager";
        }
        ens.setFrom(sender);

        // decompose the addresses
        String[] addr = StringUtil.tokenize(addresses, ",");

        // When tokenizing yields nothing, no recipients are set on the notifier.
        if (addr != null && addr.length > 0) {
            ens.setTo(addr);
        }

        ens.setIsPager(pager);
        // An unknown format throws here, before the service is touched, so nothing is removed or
        // added.
        saveEmailFormatter(ens, format);

        String criteria = CriteriaParser.composeCriteria(device, severity);
        DEBUG.debug("Set Criteria: " + criteria);

        ss.setCriteria(criteria);

        // save the topic
        String[] tp = StringUtil.tokenize(topics, ",");
        ArrayList tpList = new ArrayList();

        // "none" entries are dropped, and "a|b" entries are split so each topic is stored once;
        // for example "a|b,b,none" gives [a, b].
        for (int i=0; tp != null && i < tp.length; i++) {
            if ("none".equals(tp[i])) {
                // none selected, let it disappear
            } else {
                // remove the old legacy | operator
                String[] s = StringUtil.tokenize(tp[i], "|");
                for (int j=0; s != null && j < s.length; j++) {
                    if (!tpList.contains(s[j])) {
                        tpList.add(s[j]);
                    }
                }
            }
        }

        // reload in
        tp = (String[]) tpList.toArray(new String[0]);

        // The non-short-circuit & evaluates both sides, but toArray never returns null, so
        // tp.length is always safe here.
        if (tp != null & tp.length > 0) {
            ss.setTopics(tp);
        }

        contract.setNotifierSpecification(ens);


        // A null or empty id means a new subscription; any other id replaces an existing one.
        if (contractId == null || "".equals(contractId)) {
            // This is a 'new' subscription
            contract.setSelectorSpecification(ss);
            svc.addContract(contract);
        } else {
            // This is an existing subscription. So we delete it first
            long cid = 0;

            // With an unparsable id, cid stays 0 and removal is attempted for contract 0.
            try {
                cid = Long.parseLong(contractId);
            }
            catch (NumberFormatException ne) {
                // an unparsable id leaves the id at 0
            }

            // we could actually be updating an OLD contract and trying to "save
            // as"
            svc.removeContract(cid, false);

            contract.setSelectorSpecification(ss);
            svc.addContract(contract);
        }
    }

    /**
     * get the email sender
     */
    String getEmailSender()
        throws RemoteException, ContractSpecificationException {
        // grab the mail host
        if (this.svc == null) {
            return "Enterprise Storage Manager <nobody@localhost>";
        }

        // If MailHost is not set, the address becomes "nobody@null".
        Properties p = this.svc.getNotifierProperties("email");
        String mailHost = p.getProperty("MailHost");
        StringBuffer buff = new StringBuffer("Enterprise Storage Manager");

        buff.append(" <nobody@").append(mailHost).append(">");

        return buff.toString();
    }
}
