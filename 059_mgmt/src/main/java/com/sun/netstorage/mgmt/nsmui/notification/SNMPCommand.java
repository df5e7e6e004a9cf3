/*
 * Wraps the remote notification service, found by name in an RMI registry, for contracts whose
 * notifier type is snmp. run snapshots those contracts into a table keyed by ID text, and
 * getContracts, getContract and modContract work from that snapshot. addContract, deleteContract,
 * pause and isPaused call the service directly. Other failures are wrapped in an NSMUIException
 * with the localized trouble_contacting_service message and the original as cause; ThreadDeath is
 * not wrapped.
 */
package com.sun.netstorage.mgmt.nsmui.notification;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.service.notification.ContractSpecification;
import com.sun.netstorage.mgmt.service.notification.ContractSpecificationException;
import com.sun.netstorage.mgmt.service.notification.NotificationService;
import com.sun.netstorage.mgmt.service.notification.SelectorSpecification;
import com.sun.netstorage.mgmt.service.notification.snmp.SnmpNotifierSpecification;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Client for the SNMP trap notifier type of the remote notification service, the counterpart of
 * EmailCommand. run must be called before count, getContracts, getContract or modContract,
 * because they read the SNMP contract table that run builds.
 */
public class SNMPCommand {

    /** Column order in getContracts rows: 0 ID, 1 severity, 2 host, 3 port, 4 locale. */
    private static int COLUMNS = 5;
    /**
     * Bundle for every localized message this class throws.
     */
    private static String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";
    /**
     * Notifier type that selects contracts in run and names the group that pause and isPaused act
     * on.
     */
    private static String TYPE = "snmp";

    private NotificationService nService = null;
    /**
     * Holds ContractSpecification values keyed by the decimal text of their ID, e.g. ID 42 under
     * "42".
     */
    private Hashtable snmpContracts = null;

    public SNMPCommand(String host) throws NSMUIException {
        try {
            // Installs a SecurityManager for the whole JVM only when none is present; an existing
            // one is kept.
            if (System.getSecurityManager() == null) {
                System.setSecurityManager(new SecurityManager());
            }
            // The port comes from the ServiceLocator.port system property, defaulting to the
            // standard RMI registry port 1099.
            Registry registry = LocateRegistry.getRegistry(host,
            Integer.getInteger("ServiceLocator.port", Registry.REGISTRY_PORT).intValue());
            nService = (NotificationService) registry.lookup("notification");
        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown so that a stopped thread is not reported as a service error;
            // the same pattern recurs in every remote call below.
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
    }

    public void run() throws NSMUIException {
        ContractSpecification[] contracts = null;
        try {
            contracts = nService.getContracts();
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
        // Each call builds a fresh table, so contracts removed on the service since the last run
        // no longer appear.
        snmpContracts = new Hashtable();
        for (int i = 0; i < contracts.length; i++) {
            if (contracts[i].getNotifierSpecification().getNotifierSpecificationType().equals(TYPE)) {
                snmpContracts.put(String.valueOf(contracts[i].getID()), contracts[i]);
            }
        }
    }

    public int count() {
        return snmpContracts.size();
    }

    /** One row a contract, in the column order above. */
    public String[][] getContracts() {
        String[][] rows = new String[snmpContracts.size()][];
        Enumeration e = snmpContracts.elements();
        // Rows follow the table's enumeration order, not ID order; the array is sized from the
        // same table, so every slot is filled.
        for (int i = 0; e.hasMoreElements(); i++) {
            Hashtable data = toTable((ContractSpecification) e.nextElement());
            rows[i] = new String[] {(String) data.get("ID"), (String) data.get("Criteria"),
                (String) data.get("Hostname"), (String) data.get("Port"),
                (String) data.get("Locale")};
        }
        return rows;
    }

    /** The contract's values under the keys ID, Criteria, Hostname, Port, Locale; null if none. */
    public Hashtable getContract(String contractId) {
        // The ID must be the exact decimal text that run stored, e.g. "42", not "042".
        ContractSpecification contract = (ContractSpecification) snmpContracts.get(contractId);
        return contract == null ? null : toTable(contract);
    }

    public long addContract(String criteriaVal, String hostVal, String portVal, String localeVal)
        throws NSMUIException, ContractSpecificationException {
        try {
            ContractSpecification sc = new ContractSpecification();
            SelectorSpecification ss = sc.getSelectorSpecification();
            // The severity token is turned into the service's criteria form before the contract is
            // built.
            ss.setCriteria(Utils.formatSeverityFromToken(criteriaVal));
            SnmpNotifierSpecification sn = new SnmpNotifierSpecification();
            setTarget(sn, hostVal, portVal, localeVal);
            sc.setNotifierSpecification(sn);
            // Returns the ID the service assigns to the new contract.
            return nService.addContract(sc);
        } catch (ContractSpecificationException ce) {
            // A duplicate contract is not an error: nothing new is added.
            if (ce.getCause_2() == ContractSpecificationException.DUPLICATE_CONTRACT) {
                return 0;
            }
            throw ce;
        } catch (NSMUIException ne) {
            // Rethrown as is, so a refused host name keeps its own message instead of the generic
            // one.
            throw ne;
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            // Any other failure, including a port that is not a number, reaches the caller with
            // the trouble_contacting_service message.
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
    }

    public void deleteContract(String contractId) throws NSMUIException {
        boolean result = false;
        try {
            // A non-numeric ID fails in parseLong and is reported like a service failure; a false
            // result from the service ends in del_snmp_msg_failed below.
            result = nService.removeContract(Long.parseLong(contractId), false);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
        if (!result) {
            throw new NSMUIException(Localization.getString(BUNDLE, "del_snmp_msg_failed"));
        }
    }

    /** Sets the contract's trap target; its alarm level stays as it is. */
    public void modContract(String contractId, String hostVal, String portVal, String localeVal)
        throws NSMUIException, ContractSpecificationException {
        // Uses the contract from the last run without asking the service whether it still exists.
        ContractSpecification sc = (ContractSpecification) snmpContracts.get(contractId);
        if (sc == null) {
            // Thrown before any remote call when the last run did not see this ID.
            throw new ContractSpecificationException(
                ContractSpecificationException.NON_EXISTENT_CONTRACT);
        }
        try {
            // The cached contract is changed in place before it is sent, so it keeps the new
            // target even if modifyContract then fails; the cast relies on run keeping only snmp
            // contracts.
            setTarget((SnmpNotifierSpecification) sc.getNotifierSpecification(),
                hostVal, portVal, localeVal);
            nService.modifyContract(sc);
        } catch (ContractSpecificationException ce) {
            // As for an added contract, a duplicate is not an error: nothing changes.
            if (ce.getCause_2() != ContractSpecificationException.DUPLICATE_CONTRACT) {
                throw ce;
            }
        } catch (NSMUIException ne) {
            throw ne;
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
    }

    public void pause(boolean paused) throws NSMUIException {
        try {
            if (paused) {
                // Acts on every contract of the snmp type at once, not on a single contract.
                nService.pauseContractByNotifierType(TYPE);
            } else {
                nService.resumeContractByNotifierType(TYPE);
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
    }

    public boolean isPaused() throws NSMUIException {
        try {
            return nService.isNotifierTypePaused(TYPE);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
    }

    /** A host name that does not resolve is refused in words, its cause the UnknownHostException. */
    private static void setTarget(SnmpNotifierSpecification sn, String hostVal, String portVal,
                                  String localeVal) throws NSMUIException {
        try {
            // The host is resolved first, so an unknown host is reported before the port or locale
            // is read; a port that is not a number then throws NumberFormatException.
            sn.setDestinationAddress(InetAddress.getByName(hostVal));
        } catch (UnknownHostException e) {
            throw new NSMUIException(Localization.getString(BUNDLE, "snmp_unknown_host", hostVal), e);
        }
        sn.setDestinationPort(Integer.parseInt(portVal));
        // The locale text is converted by Utils.formatStringToLocale.
        sn.setLocale(Utils.formatStringToLocale(localeVal));
    }

    private static Hashtable toTable(ContractSpecification contract) {
        SnmpNotifierSpecification sn =
            (SnmpNotifierSpecification) contract.getNotifierSpecification();
        Hashtable data = new Hashtable();
        // All values are strings, under the keys that SNMPDel.setupInitialValues reads.
        data.put("ID", String.valueOf(contract.getID()));
        data.put("Criteria", Utils.parseSeverity(contract.getSelectorSpecification().getCriteria()));
        // getHostName can fall back to a reverse lookup when the address carries no name, so the
        // name shown may differ from the one entered.
        data.put("Hostname", sn.getDestinationAddress().getHostName());
        data.put("Port", String.valueOf(sn.getDestinationPort()));
        // Locale text is in Locale.toString form, e.g. en_US; SNMPDel lowercases it.
        data.put("Locale", sn.getLocale().toString());
        return data;
    }
}
