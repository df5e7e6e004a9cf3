package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.email.EmailNotifierSpecification;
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
 * Helper object that encapsulate Alarm Notifier Data and provides
 * convenient methods for manipulating the Data.
 */
public final class EmailDataHelper implements AdminConstants {

    public static final String SUBSCRIBER_SUBSCRIBER = "subscriber.subscriber";
    public static final String SUBSCRIBER_ADDRESS = "subscriber.address";
    public static final String SUBSCRIBER_TOPICS = "subscriber.topics";
    public static final String SUBSCRIBER_DEVICE = "subscriber.device";
    public static final String SUBSCRIBER_SEVERITY = "subscriber.severity";
    public static final String SUBSCRIBER_PAGER = "subscriber.pager";

    static final String SUBSCRIPTION_RECIPIENT = "subscription.recipient";
    static final String SUBSCRIPTION_PAGER_YES = "subscription.pager.yes";
    static final String SUBSCRIPTION_PAGER_NO = "subscription.pager.no";
    static final String EMAIL_FORMATTER =
            "com.sun.jade.services.notification.email.StorADEEmailFormatter";

    public static final String EMAIL_TOPICS_BUNDLE = "com.sun.netstorage.mgmt."
            + "esm.ui.viewbeans.admin.EmailTopics";

    /* a reference to the current view bean */
    UIMastHeadViewBeanBase viewBean = null;

    /* a reference to the notification service */
    NotificationService svc = null;

    /* the Locale of the current client */
    Locale loc = null;

    /* instance of tabular data holding the email subscribers */
    EmailSubscriberTable subscriber =
        new EmailSubscriberTable(null);

    static final String sccs_id = "@(#)EmailDataHelper.java 1.20" +
            "\t 03/10/03 SMI";
    /* helper class to model mail subscriber data */
    public class EmailSubscriberTable implements TableDataHelperInterface {

        Map data;

        /**
         * A null map is replaced by an empty ordered map, so size and iterator never see null; a
         * non-null map is kept as given, not copied.
         */
        public EmailSubscriberTable(Map subscriber) {
            setData(subscriber);
        }

        public void setData(Map subscriber) {
            data = subscriber == null ? new LinkedHashMap() : subscriber;
        }

        public final int size() {
            return data.size();
        }

        public final Iterator iterator() {
            return data.keySet().iterator();
        }

        /**
         * Returns null for an unknown row or a missing column; a column value that is not a String
         * fails the cast.
         */
        public final String getDataValue(String rowId , String column) {
            // validate
            if (!data.containsKey(rowId)) {
                return null;
            }

            // Each row value must itself be a Map keyed by the SUBSCRIBER_ constants, as built by
            // getSubscribers.
            Map row = (Map)data.get(rowId);
            return row.containsKey(column) ? (String)row.get(column) : null;
        }
    }


    /**
     * The view bean may be null; topics are then joined with commas
     * instead of line breaks. A null locale falls back to the default.
     */
    public EmailDataHelper(UIMastHeadViewBeanBase vb,
        NotificationService s, Locale l) {
        viewBean = vb;
        svc = s;
        // Later lookups take this locale, so it is never null after construction.
        loc = l == null ? Locale.getDefault() : l;
    }

    /**
     * Creates a helper without a view bean pointer.
     */
    public EmailDataHelper(NotificationService s, Locale l) {
        this((UIMastHeadViewBeanBase)null, s, l);
    }

    /**
     * @return A reference to a tabular data model that hosts the email
     * notification subscribers.
     */
    public TableDataHelperInterface getEmailSubscribers() {
        return subscriber;
    }

    /**
     * @return The Contract that corresponds to the ID.
     */
    public ContractSpecification getContract(long contractId)
        throws java.rmi.RemoteException {
        // Without a service there is nothing to search, and null then reads the same as an unknown
        // ID.
        if (svc == null) {
            return null;
        }

        ContractSpecification[] contracts = svc.getContracts();
        if (contracts == null) {
            return null;
        }

        for (int i = 0; i < contracts.length; i++) {
            // Returns the first contract with a matching ID, so with duplicate IDs later ones are
            // never reached.
            if (contractId == contracts[i].getID()) {
                return contracts[i];
            }
        }

        return null;
    }

    /**
     * @return The Contract that corresponds to the ID.
     */
    public ContractSpecification getContract(String contractId)
        throws java.rmi.RemoteException {
        if (svc == null) {
            return null;
        }

        long cid = 0L;
        try {
            // A non-numeric ID yields null rather than an exception, the same as an ID that
            // matches no contract.
            cid = Long.parseLong(contractId);
        } catch (NumberFormatException ne) {
            return null;
        }

        return getContract(cid);
    }

    /**
     * @return <code>Map</code> that represents the set of Email
     * notification subscribers. The keys to Map are the strings converted
     * from contract ID's. The value of Map is another Map that represents
     * the subscription details with the keys SUBSCRIBER_SUBSCRIBER,
     * SUBSCRIBER_ADDRESS, SUBSCRIBER_TOPICS, SUBSCRIBER_DEVICE,
     * SUBSCRIBER_SEVERITY and SUBSCRIBER_PAGER.
     * @see #SUBSCRIBER_SUBSCRIBER
     * @see #SUBSCRIBER_ADDRESS
     * @see #SUBSCRIBER_TOPICS
     * @see #SUBSCRIBER_DEVICE
     * @see #SUBSCRIBER_SEVERITY
     * @see #SUBSCRIBER_PAGER
     */
    public Map getSubscribers()
        throws java.rmi.RemoteException,
        com.sun.netstorage.mgmt.esm.logic.notification.api.
          ContractSpecificationException {
        // Null, not an empty map, when the service or its contracts are missing; populateData then
        // hands null to setData, which turns it into an empty table.
        if (svc == null) {
            return null;
        }

        ContractSpecification[] contracts = svc.getContracts();
        if (contracts == null) {
            return null;
        }

        // The returned charset is discarded; only the call itself happens here.
        LocalizeUtil.getCharSet(loc);

        // parse contract to matching the specification

        // an ordered map is used here to keep the order of the contracts
        Map list = new LinkedHashMap();
        for (int i = 0; i < contracts.length; i++) {
            NotifierSpecification ns =
                contracts[i].getNotifierSpecification();
            // Only e-mail contracts become rows, so the map may hold fewer entries than contracts
            // and may be empty.
            if (!(ns instanceof EmailNotifierSpecification)) {
                // discard Non-EmailNotifier Contract.
                continue;
            }

            EmailNotifierSpecification ens = (EmailNotifierSpecification)ns;
            Map subscrib = new LinkedHashMap();

            // recipient
            String recipient = ens.getDescription();
            subscrib.put(SUBSCRIBER_SUBSCRIBER, recipient);

            // address
            String[] addr = ens.getTo();
            String addrStr = StringUtil.concatenate(addr, ", ");
            subscrib.put(SUBSCRIBER_ADDRESS, addrStr);

            // topics
            SelectorSpecification ss = contracts[i].getSelectorSpecification();
            String[] tp = ss.getTopics();
            String[] opts =
                TopicAnalyzer.assembleOptions(tp, EMAIL_TOPICS_BUNDLE);
            String topics = null;
            // A view bean means HTML output, so topics go one per line; without one they form a
            // comma list.
            if (viewBean != null) {
                topics = StringUtil.concatenate(opts, "<BR>");
            } else {
                topics = StringUtil.concatenate(opts, ",");
            }
            subscrib.put(SUBSCRIBER_TOPICS, topics);

            // derive device and severity from criteria
            String criteria = ss.getCriteria();

            // device
            String[] devs = CriteriaParser.getDeviceKeys(criteria);
            // Any device count other than exactly one is shown as all devices: null, zero, or two
            // or more keys.
            String device = "alarm.device.all";
            if (devs != null) {
                if (devs.length == 1) {
                    device = devs[0];
                }
            }
            subscrib.put(SUBSCRIBER_DEVICE, device);

            // severity
            String severity = CriteriaParser.getSeverityKey(criteria);
            subscrib.put(SUBSCRIBER_SEVERITY, severity);

            // pager
            String pager = ens.getIsPager();
            // Any value other than "yes", in any case, including null, counts as no pager.
            if ("yes".equalsIgnoreCase(pager)) {
                pager = SUBSCRIPTION_PAGER_YES;
            } else {
                pager = SUBSCRIPTION_PAGER_NO;
            }
            subscrib.put(SUBSCRIBER_PAGER, pager);

            // add to the collection
            list.put(contracts[i].getID() + "", subscrib);
        }

        return list;
    }

    /**
     * Call <code>getSubscribers</code> method and adjust the subscriber
     * table data attached to this data helper with the result map.
     *
     * @throws <code>java.rmi.RemoteException</code>,
     * <code>com.sun.netstorage.mgmt.esm.logic.notification.api.
     * ContractSpecificationException</code>
     */
    public void populateData() throws java.rmi.RemoteException,
        com.sun.netstorage.mgmt.esm.logic.notification.api.
        ContractSpecificationException {
        // Replaces the whole table; rows shown before are dropped even if the fetch returns
        // nothing.
        subscriber.setData(getSubscribers());
    }

    /**
     * Removes the email notification subscription identified by the specified
     * contract ID
     */
    public boolean removeSubscription(long contractId)
        throws java.rmi.RemoteException,
        com.sun.netstorage.mgmt.esm.logic.notification.api.
        ContractSpecificationException {
        if (svc == null) {
            return false;
        }

         // Is the contract an EmailNotifier contract?
        ContractSpecification contract = getContract(contractId);
        if (contract != null) {
            NotifierSpecification ns =
                contract.getNotifierSpecification();
            if (ns instanceof EmailNotifierSpecification) {
                // Only e-mail contracts are removed; unknown IDs and other notifier kinds leave
                // the service untouched and return false.
                return svc.removeContract(contractId, false);
            }
        }

        // unknown or Non-EmailNotifier Contract.
        return false;
    }

    /**
     * Save a subscription specification. Addresses and topics are comma
     * separated lists; a non-empty contract ID replaces that contract.
     */
    public void saveSubscription(String contractId, String recipient,
        String addresses, String pager, String device, String severity,
        String topics)
        throws java.rmi.RemoteException,
        com.sun.netstorage.mgmt.esm.logic.notification.api.
        ContractSpecificationException {

        DEBUG.debug("("+contractId+"; "+recipient+"; "+addresses+"; "+pager+
            "; "+device+"; "
            +severity+"; "+topics+")");
        if (svc == null) {
            return;
        }

        ContractSpecification contract = new ContractSpecification();
        EmailNotifierSpecification ens = new EmailNotifierSpecification();
        SelectorSpecification ss = new SelectorSpecification();

        // recipient
        ens.setDescription(recipient);

        // sender - retrieve from notification service
        String sender = getEmailSender();
        // A null or empty sender falls back to the bare product name.
        if (sender == null || "".equals(sender)) {
            sender = "Enterprise Storage Manager";
        }
        ens.setFrom(sender);

        // address and pager
        String[] addr = StringUtil.tokenize(addresses, ",");
        // With no addresses the "to" list is left unset rather than set to an empty array.
        if (addr != null && addr.length > 0) {
            ens.setTo(addr);
        }

        ens.setIsPager(pager);

        // set email formatter
        ens.setEmailFormatter(EMAIL_FORMATTER);

        // set device and severity
        String criteria = CriteriaParser.composeCriteria(device, severity);
        DEBUG.debug("Set Criteria: "+criteria);

        ss.setCriteria(criteria);

        // translate topics from the bundle list
        String[] tp = StringUtil.tokenize(topics, ",");

        // each option may hold several '|' separated topics; collect
        // them without duplicates
        ArrayList tpList = new ArrayList();

        for (int i = 0; tp != null && i < tp.length; i++) {
            // "none" marks that no topic option was picked, so it adds no topic.
            if ("none".equals(tp[i])) {
                // no topic option has been set. perform no action.
                continue;
            }
            String[] s = StringUtil.tokenize(tp[i], "|");
            for (int j = 0; s != null && j < s.length; j++) {
                // An option such as "a|b" adds both topics, and a topic found in two options is
                // kept once, in first-seen order.
                if (tpList.contains(s[j])) {
                    continue;
                }

                tpList.add(s[j]);
            }
        }
        // toArray never returns null, so tp is non-null from here; zero collected topics leave the
        // topics unset.
        tp = (String[])tpList.toArray(new String[0]);

        if (tp != null & tp.length > 0) {
            ss.setTopics(tp);
        }

        contract.setNotifierSpecification(ens);

        if (contractId != null && !"".equals(contractId)) {
            // edit mode - replace existing contract
            long cid = 0L;
            try {
                // An ID that does not parse leaves cid at 0, so contract 0 is the one removed.
                cid = Long.parseLong(contractId);
            } catch (NumberFormatException ne) {
            }

            // first remove the old one
            svc.removeContract(cid, false);

            contract.setSelectorSpecification(ss);

            // re-add with the user-supplied information
            svc.addContract(contract);
        } else {
            // add mode - add new contract
            contract.setSelectorSpecification(ss);
            svc.addContract(contract);
        }
    }

    // retrieve the email sender from notification service
    String getEmailSender()
        throws java.rmi.RemoteException,
        com.sun.netstorage.mgmt.esm.logic.notification.api.
        ContractSpecificationException {

        if (svc == null) {
            // Without a service a fixed sender on localhost is used.
            return "Enterprise Storage Manager <nobody@localhost>";
        }

        // The e-mail notifier properties must exist; a null Properties here would throw. A missing
        // MailHost gives "nobody@null".
        Properties p = svc.getNotifierProperties("email");
        String mailHost = p.getProperty("MailHost");

        StringBuffer buff = new StringBuffer("Enterprise Storage Manager");
        buff.append(" <nobody@").append(mailHost).append(">");

        return buff.toString();
    }
}
