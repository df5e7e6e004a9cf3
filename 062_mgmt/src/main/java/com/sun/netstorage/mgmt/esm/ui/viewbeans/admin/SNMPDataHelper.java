package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.snmp.SnmpNotifierSpecification;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class take care of preparing SNMP subscription data for tables on
 * subscription page.  This includes listing all the SNMP subscriptions in
 * Map format, adding/removing SNMP subsccription, getting specific subscription.
 *
 * Note that this class is not thread safe.  A new instance of this class should
 * be created each time the <code>&lt;From&gt;</code> object of the page is submitted
 * with a set new of parameters.  New parameters will include
 * <code>NotificationService</code> and <code>Locale</code>.
 */
public final class SNMPDataHelper implements AdminConstants {

    public static final String SUBSCRIPTION_RECIPIENT = "subscriber.subscriber";
    public static final String SUBSCRIPTION_HOST = "subscriber.host";
    public static final String SUBSCRIPTION_PORT = "subscriber.port";
    public static final String SUBSCRIPTION_SEVERITY = "subscriber.severity";

    /**
     * Default Constructor
     *
     * @param viewBean the owning view bean
     * @param svc NotificationService
     * @param loc Locale
     */
    public SNMPDataHelper(final UIMastHeadViewBeanBase viewBean,
            final NotificationService svc, final Locale loc) {
        this.viewBean = viewBean;
        this.svc = svc;
        // A null locale falls back to the JVM default, so loc is never null after construction.
        this.loc = loc == null ? Locale.getDefault() : loc;
    }


    /**
     * Constructor taking arguments for initializing class value, without an
     * owning view bean.
     * @param svc NotificationService
     * @param loc Locale
     */
    public SNMPDataHelper(final NotificationService svc, final Locale loc) {
        this(null, svc, loc);
    }

    /**
     * Get Data for SNMP Subscribers
     * @return <code>TableDataHelperInterface</code> containing SNMP subscription data
     */
    public TableDataHelperInterface getSnmpSubscribers() {
        return subscriber;
    }

    /**
     * Populating the data for SNMP subscribers into subscriber TDMI
     * @throws RemoteException Remote API exception
     * @throws ContractSpecificationException Contract API exception
     */
    public void populateData() throws RemoteException,
            ContractSpecificationException {
        subscriber.setData(getSubscribers());
    }

    /**
     * Get a specific contract for <code>NotificationService</code>.
     *
     */
    public ContractSpecification getContract(final long contractId)
            throws RemoteException {
        if (svc == null) {
            return null;
        }

        // Every lookup fetches the full contract list remotely and scans it linearly; nothing is
        // cached between calls.
        final ContractSpecification[] contracts = svc.getContracts();

        if (contracts == null) {
            return null;
        }

        for (int i = 0; i < contracts.length; i++) {
            // The first contract whose ID matches is returned; duplicates after it are never seen.
            if (contractId == contracts[i].getID()) {
                return contracts[i];
            }
        }

        return null;
    }

    /**
     * Get a specific contract for <code>NotificationService</code>.
     * @param contractId the value for contract id
     *
     */
    public ContractSpecification getContract(final String contractId)
            throws RemoteException {
        if (svc == null) {
            return null;
        }

        // A non-numeric ID yields null instead of looking up contract 0.
        long cid = 0;

        try {
            cid = Long.parseLong(contractId);
        } catch (NumberFormatException ne) {
            return null;
        }

        return getContract(cid);
    }

    /**
     * Retrici contract list from NotificationService contracts.  A new list is
     * created at each call.
     * @return Map contracts subscribers if svc is provided, <code>null</code> otherwise.
     * @throws RemoteException Remote API exception
     * @throws ContractSpecificationException Contract API exception
     */
    public Map getSubscribers()
            throws RemoteException, ContractSpecificationException {
        if (svc == null) {
            return null;
        }

        final ContractSpecification[] contracts = svc.getContracts();

        if (contracts == null) {
            return null;
        }

        // The returned charset is discarded.
        LocalizeUtil.getCharSet(loc);
        // A LinkedHashMap keeps rows in the order the service returned contracts, which is the
        // order the table shows them.
        final Map list = new LinkedHashMap();

        for (int i = 0; i < contracts.length; i++) {
            DEBUG.debug("contractId: " + contracts[i].getID());

            final NotifierSpecification ns = contracts[i]
                    .getNotifierSpecification();

            // Contracts with other notifier types, such as email, are skipped, so the map may be
            // empty even when contracts exist.
            if (ns instanceof SnmpNotifierSpecification) {
                final SnmpNotifierSpecification sns = (SnmpNotifierSpecification) ns;
                final Map subscrib = new LinkedHashMap();
                final String recipient = sns.getSnmpDescription();
                subscrib.put(SUBSCRIPTION_RECIPIENT, recipient);
                // getHostName may do a reverse DNS lookup, so listing can be slow when many hosts
                // are configured.
                subscrib.put(SUBSCRIPTION_HOST, sns.getDestinationAddress()
                        .getHostName());
                subscrib.put(SUBSCRIPTION_PORT, "" + sns.getDestinationPort());
                final SelectorSpecification ss = contracts[i]
                        .getSelectorSpecification();
                // Assumes every SNMP contract has a selector; a null one throws a
                // NullPointerException while building the list.
                final String criteria = ss.getCriteria();
                subscrib.put(SUBSCRIPTION_SEVERITY,
                        CriteriaParser.getSeverityKey(criteria));
                // Row keys are contract IDs as strings, e.g. contract 42 gives row "42";
                // getDataValue is looked up by this same string.
                list.put("" + contracts[i].getID(), subscrib);
            }
        }

        return list;
    }

    /**
     * Remove SNMP subscription for the given <code>contractId</code>.
     *
     * @return true if the contract is removed successfully, <code>false</code>
     *         otherwise.
     * @throws RemoteException Remote API exception
     * @throws ContractSpecificationException Contract API exception
     */
    public boolean removeSubscription(final long contractId)
            throws RemoteException, ContractSpecificationException {
        if (svc == null) {
            return false;
        }

        final ContractSpecification contract = getContract(contractId);

        if (contract != null) {
            final NotifierSpecification ns = contract
                    .getNotifierSpecification();

            if (ns instanceof SnmpNotifierSpecification) {
                // Only SNMP contracts are removed, so an ID belonging to another notifier type
                // returns false and is left in place.
                return svc.removeContract(contractId, false);
            }
        }

        return false;
    }

    /**
     * This method will create and add a new contract for the SNMP subscription
     * specified in the set of parameters including <code>contractId</code>. If
     * <code>contractId</code> is specified, it will be modifying an existing
     * contract.
     *
     * @param contractId
     *                contract id.
     * @param recipient
     *                SNMP recipient
     * @param hostname
     *                SNMP host name
     * @param port
     *                SNMP port number
     * @param severity
     *                severity key, e.g. "emergency", "alert", "critical"
     * @throws RemoteException Remote API exception
     * @throws ContractSpecificationException Contract API exception
     * @throws UnknownHostException Host name error
     */
    public void saveSubscription(final String contractId,
            final String recipient, final String hostname, final int port,
            final String severity) throws RemoteException,
            ContractSpecificationException, UnknownHostException {
        DEBUG.debug("(" + contractId + "; " + recipient + "; " + hostname
                + "; " + port + "; " + severity + ")");

        if (svc == null) {
            return;
        }

        final ContractSpecification contract = new ContractSpecification();
        final SnmpNotifierSpecification sns = new SnmpNotifierSpecification();
        sns.setSnmpDescription(recipient);
        // Name resolution happens before anything is changed on the service, so an unknown host
        // aborts without removing the old contract.
        sns.setDestinationAddress(InetAddress.getByName(hostname));
        sns.setDestinationPort(port);

        final SelectorSpecification ss = new SelectorSpecification();
        final String criteria = CriteriaParser.composeCriteria(
                "alarm.device.all", severity);
        ss.setCriteria(criteria);
        ss.setTopics(TopicAnalyzer.getAllAlarmTopics(EMAIL_TOPICS_BUNDLE));
        contract.setNotifierSpecification(sns);

        // Editing is done as remove then add, not in place; if addContract fails after the remove,
        // the original subscription is lost, and the new contract gets whatever ID the service
        // assigns.
        if (contractId != null && !"".equals(contractId)) {
            long cid = 0;

            try {
                // A non-numeric ID leaves cid at 0, so contract 0 is removed before the new
                // contract is added.
                cid = Long.parseLong(contractId);
            } catch (NumberFormatException ne) {
                // - Nothing to do : just do next block of code
            }

            this.svc.removeContract(cid, false);
            contract.setSelectorSpecification(ss);
            this.svc.addContract(contract);
        } else { // create a new one
            contract.setSelectorSpecification(ss);
            this.svc.addContract(contract);
        }
    }

    /**
     * A class to hold all snmp subscribers information
     */
    public class SnmpSubscriberTable implements TableDataHelperInterface {

        // key contractId, value: table row Data Map object (column, value) map
        // {key column, value value}
        Map data = null;

        /**
         * Default Constructor
         *
         * @param subscriber
         *                subscriber information in Map
         */
        public SnmpSubscriberTable(final Map subscriber) {
            setData(subscriber);
        }

        /**
         * Set subscriber data.  This method will check for null value and set to
         * empty Map instead.  An empty Map should be used when multiple set of
         * data will be set to the same instance of this class so it can update
         * the current Map in place instead of creating a new one every time.
         *
         * This method will not notify any outer object of this change.  User
         * must do the notification to ensure JATO understand this new change.
         * @param subscriber the data for subscribers
         */
        public void setData(final Map subscriber) {
            // A null map is replaced with an empty one so size, iterator and getDataValue never
            // meet a null map.
            data = subscriber == null ? new LinkedHashMap() : subscriber;
        }

        /**
         * @return the size of data entries
         * @see TableDataHelperInterface#size()
         */
        public final int size() {
            return data.size();
        }


        /**
         * @return iterator for keys in set of data
         * @see TableDataHelperInterface#iterator()
         */
        public final Iterator iterator() {
            return data.keySet().iterator();
        }

        /**
         * Get data value
         *
         * @return the data value in String for given data index and column
         *         name.
         * @see TableDataHelperInterface#getDataValue(String, String)
         */
        public final String getDataValue(final String rowId,
                final String column) {
            if (!data.containsKey(rowId)) {
                return null;
            }

            final Map row = (Map) data.get(rowId);

            // Assumes every row value is a Map of String to String as built by getSubscribers;
            // other types cause a ClassCastException.
            return row.containsKey(column) ? (String) row.get(column) : null;
        }
    }

    /*-------------------------- Class constants -------------------------*/

    static final String EMAIL_TOPICS_BUNDLE = "com.sun.netstorage.mgmt.esm.ui."
				+ "viewbeans.admin.EmailTopics";
    static final String sccs_id = "@(#)SNMPDataHelper.java 1.11"
				+ "\t 03/10/03 SMI";

    /*-------------------------- Class Variables -------------------------*/
    SnmpSubscriberTable subscriber = new SnmpSubscriberTable(null);
    UIMastHeadViewBeanBase viewBean = null;
    NotificationService svc = null;
    Locale loc = null;
}
