/*
 * Client for the remote notification service, found by RMI registry lookup when the object is
 * built, and limited to contracts whose notifier type is "email". run() fetches all contracts and
 * caches the email ones in a table keyed by ID string. count, getContracts, getContract and
 * modContract read only that cache, so run must be called first. Add, delete, pause and SMTP host
 * calls go straight to the service, and the cache is not refreshed until run is called again.
 * Failed remote calls become NSMUIException with a localized message, and ThreadDeath is always
 * rethrown.
 */
package com.sun.netstorage.mgmt.nsmui.notification;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.service.notification.ContractSpecification;
import com.sun.netstorage.mgmt.service.notification.ContractSpecificationException;
import com.sun.netstorage.mgmt.service.notification.NotificationService;
import com.sun.netstorage.mgmt.service.notification.SelectorSpecification;
import com.sun.netstorage.mgmt.service.notification.email.EmailNotifierSpecification;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

public class EmailCommand {

    /**
     * Width of each row built by getContracts: ID, severity, pager flag, addresses, interval and
     * locale.
     */
    private static int COLUMNS = 6;
    private static String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    private NotificationService nService = null;
    /**
     * Every contract from the last run() call; getContracts checks it for null.
     */
    private ContractSpecification[] contracts = null;
    /**
     * Email contracts from the last run(), keyed by String.valueOf of the contract ID, such as
     * "3".
     */
    private Hashtable emailContracts = null;

    /**
    * Creates a new instance of EmailCommand.
    */
    public EmailCommand() throws NSMUIException {
        // A null host is handed to the other constructor, which looks up the registry on the local
        // host.
        this(null);
    }

    public EmailCommand(String host) throws NSMUIException {
        try {
            if (System.getSecurityManager() == null) {
                // RMI will only load remote classes when a security manager is installed; this one
                // is JVM-wide and stays for all later code in the process.
                System.setSecurityManager(new SecurityManager());
            }
            // A null host makes the registry lookup use the local host, on the registry port of ServiceLocator.port
            // (default 1099).
            Registry registry = LocateRegistry.getRegistry(host,
            Integer.getInteger("ServiceLocator.port", Registry.REGISTRY_PORT).intValue());
            // The service is bound under the name "notification"; a missing binding or unreachable
            // registry lands in the Throwable catch below.
            nService = (NotificationService) registry.lookup("notification");
        } catch (ThreadDeath td) {
            // Rethrown so that the Throwable catch below does not swallow a thread being stopped;
            // this pattern repeats in every remote call here.
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"),
                e);
        }
    }

    /**
     * Replaces both caches; any contract added or removed since the last call shows up only after
     * this runs again.
     */
    public void run() throws NSMUIException {
        try {
            contracts = nService.getContracts();
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"),
                e);
        }
        emailContracts = mineContracts(contracts, "email");
        Enumeration emailE = emailContracts.elements();
    }

    public int count() {
        return emailContracts.size();
    }

    /**
     * return the array of strings for the emails
     */
    public String[][] getContracts() {
        // Rows are sized from the cache, and enumeration order follows the Hashtable, not the
        // contract IDs, so callers must not assume sorted rows.
        String[][] ids = new String[emailContracts.size()][COLUMNS];
        ContractSpecification contract = null;
        SelectorSpecification selector = null;
        EmailNotifierSpecification emailnotifier = null;
        if( contracts == null) {
            return new String[][] {{}}; // empty
        }
        else {
            Enumeration emailE = emailContracts.elements();
            int i = 0;
            while (emailE.hasMoreElements()) {
                contract = (ContractSpecification)emailE.nextElement();
                selector = contract.getSelectorSpecification();
                emailnotifier =
                    (EmailNotifierSpecification)
                    contract.getNotifierSpecification();
                // record results
                ids[i][0] = String.valueOf(contract.getID());
                ids[i][1] = Utils.parseSeverity(selector.getCriteria());
                ids[i][2] = emailnotifier.getIsPager();
                // Addresses are joined with ", ", for example {"a", "b"} becomes "a, b", the same
                // form that stringToStringArray splits again.
                ids[i][3] = stringArrayToOneString(emailnotifier.getTo());
                ids[i][4] = String.valueOf(emailnotifier.
                    getNotificationInterval());
                ids[i][5] = emailnotifier.getLocale().toString();
                i++;
            }
        }
        return ids;
    }

    /**
     * return the array of strings for a particular contract
     */
    public Hashtable getContract(String segmentIdVal) {
        // The key must be the exact ID string from the cache: "3" matches contract 3 but "03" does
        // not, and an unknown key returns null rather than an empty table.
        Hashtable data = new Hashtable();
        ContractSpecification contract =
            (ContractSpecification)emailContracts.get(segmentIdVal);
        if (contract != null) {
            SelectorSpecification selector = contract.getSelectorSpecification();
            EmailNotifierSpecification emailnotifier =
                (EmailNotifierSpecification)
                contract.getNotifierSpecification();
            data.put("ID", String.valueOf(contract.getID()));
            data.put("Criteria", Utils.parseSeverity(selector.getCriteria()));
            data.put("IsPager", emailnotifier.getIsPager());
            data.put("To", stringArrayToOneString(emailnotifier.getTo()));
            data.put("NotificationInterval", String.valueOf(
                emailnotifier.getNotificationInterval()));
            data.put("Locale", emailnotifier.getLocale().toString());
        }
        if (contract == null) {
            return null;
        }
        return data;
    }

    /**
     * get the SMTP host
     */
    public String getSMTPHost()
    throws NSMUIException {
        String smtpHost = "";
        ContractSpecification contract = null;
        try {
            Properties notifierPropeties =
                nService.getNotifierProperties("email");
            // Properties.getProperty returns null when MailHost is not set, so callers can get
            // null as well as a host name.
            smtpHost = notifierPropeties.getProperty("MailHost");
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"),
                e);
        }
        return smtpHost;
    }

    /**
     * set the SMTP host
     */
    public String setSMTPHost(String host)
    throws NSMUIException {
        String error = null;
        String info = "";
        ContractSpecification contract = null;
        try {
            Properties notifierPropeties =
                nService.getNotifierProperties("email");
            notifierPropeties.put("MailHost", host);
            nService.setNotifierProperties("email", notifierPropeties);
        } catch (RemoteException re) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"),
                re);
        } catch (Exception e) {
            error = Localization.getString(
                BUNDLE,
                "invalid_smtp_server",
                host);
        }
        return error;
    }

    /**
     * sends a test email
     */
    public void sendTestEmail(String toString)
    throws NSMUIException {
        try {
            // Builds a one-off specification, not a contract; only the recipients and sender are
            // set before testNotifier is called.
            EmailNotifierSpecification enSpec =
                new EmailNotifierSpecification();
            String[] toStringArray = stringToStringArray(toString);
            enSpec.setTo(toStringArray);
            enSpec.setFrom(
                Localization.getString(BUNDLE, "email_from"));
            nService.testNotifier(enSpec);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"),
                e);
        }
    }


    /**
     * create a contract
     */
    public long addContract(
    String criteriaVal,
    String toVal,
    String pagerVal,
    String notintVal,
    String localeVal)
    throws NSMUIException, ContractSpecificationException {
        long ret = 0;

        if (toVal.length() != 0) {
            try {

                ContractSpecification sc = new ContractSpecification();
                SelectorSpecification ss = sc.getSelectorSpecification();
                EmailNotifierSpecification en = new EmailNotifierSpecification();

                // set specs
                ss.setCriteria(Utils.formatSeverityFromToken(criteriaVal));
                en.setTo(stringToStringArray(toVal));
                en.setFrom(Localization.getString(BUNDLE, "email_from"));
                // Only the exact string "pager" gives "yes"; any other value, "email" included,
                // gives "no".
                en.setIsPager(pagerVal.equals("pager")?"yes":"no");
                en.setNotificationInterval((new Long(notintVal)).longValue());
                en.setLocale(
                    Utils.formatStringToLocale(localeVal));
                sc.setNotifierSpecification(en);

                // finally, set it
                ret = nService.addContract(sc);

            } catch (ContractSpecificationException ce) {
                // Cause 103 gives 0 instead of an exception; every other cause is passed on to the
                // caller unchanged.
                if (ce.getCause_2() == 103) {
                    return 0;
                } else {
                    throw ce;
                }
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable e) {
                throw new NSMUIException(
                    Localization.getString(
                        BUNDLE,
                        "trouble_contacting_service"),
                    e);
            }
        } else {
            throw new NSMUIException(
                Localization.getString(
                    BUNDLE,
                    "add_email_msg_empty_address"));
        }
        return ret;
    }


    /**
     * delete contract
     */
    public void deleteContract(String segmentIdVal)
    throws NSMUIException {
        boolean result = false;

        if (!segmentIdVal.equals("0")) {
            try {
                result =
                    nService.removeContract(
                        (new Long(segmentIdVal)).longValue(),
                        false);
            } catch (ContractSpecificationException ce) {
                // Every ContractSpecificationException, code 301 included, is swallowed here, so
                // result stays false and the failure message below is thrown.
                if (ce.getCause_2() == 301) { }
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable e) {
                throw new NSMUIException(
                    Localization.getString(BUNDLE, "trouble_contacting_service"),
                    e);
            }
            // removeContract returning false and a swallowed exception both end up here with the
            // same message.
            if (result == false) {
                throw new NSMUIException(
                    Localization.getString(BUNDLE, "del_email_msg_failed"));
            }
        } else {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "mod_email_msg_empty_address"));
        }
    }


    /**
     * modify contract
     */
    public String modContract(
    String contractIdVal,
    String toVal,
    String pagerVal,
    String notintVal,
    String localeVal)
    throws NSMUIException, ContractSpecificationException {
        String error = null;

        if (!contractIdVal.equals("0")) {
            ContractSpecification sc =
                (ContractSpecification) emailContracts.get(contractIdVal);
            if (sc != null) {
                try {
                    // The cast expects an email notifier, which holds because the cache only
                    // contains contracts mined with type "email".
                    EmailNotifierSpecification en = (EmailNotifierSpecification)
                                sc.getNotifierSpecification();
                    if (sc != null) {
                        en.setTo(stringToStringArray(toVal));
                        en.setFrom(
                            Localization.getString(BUNDLE, "email_from"));
                        en.setIsPager(
                            pagerVal.equals("pager")?"yes":"no");
                        en.setNotificationInterval(
                            (new Long(notintVal)).longValue());
                        en.setLocale(
                            Utils.formatStringToLocale(localeVal));
                        nService.modifyContract(sc);
                    } // sc != null
                } catch (ContractSpecificationException ce) {
                    // Cause 103 (a duplicate; an unchanged resubmission is one too) returns null,
                    // the success return, as for SNMP contracts: nothing changes.
                    if (ce.getCause_2() == 103) {
                        return null;
                    } else {
                        throw ce;
                    }
                } catch (ThreadDeath td) {
                    throw td;
                } catch (Throwable e) {
                    throw new NSMUIException(
                        Localization.getString(
                            BUNDLE,
                            "mod_email_contract_message"),
                        e);
                }
            } else {
                // Reached when the ID is not in the cache, for example a contract added after the
                // last run().
                error = Localization.getString(BUNDLE, "mod_email_msg_invalid_address");
            }
        } else {
            error = Localization.getString(BUNDLE, "mod_email_msg_empty_address");
        }
        return error;
    }

    /**
     * pause email contracts
     */
    public void pause(boolean paused)
    throws NSMUIException {
        try {
            if (paused) {
                // Acts on the notifier type as a whole, so every email contract is paused or
                // resumed together; no single contract can be chosen.
                nService.pauseContractByNotifierType("email");
            } else {
                nService.resumeContractByNotifierType("email");
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"),
                e);
        }
    }


    /**
     * is service paused
     */
    public boolean isPaused()
    throws NSMUIException {
        boolean isPaused = false;
        try {
            isPaused =
                nService.isNotifierTypePaused("email");
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable e) {
            throw new NSMUIException(
                Localization.getString(BUNDLE, "trouble_contacting_service"),
                e);
        }
        return isPaused;
    }


    /*
     * Private helper functions
     */
    private String stringArrayToOneString(String[] array) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if (i == 0) {
                sb.append(array[i]);
            } else {
                sb.append(", " + array[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Both comma and space are delimiters, so "a, b" and "a,b" both give {"a", "b"}. Input with no
     * tokens gives {""}, one empty element, instead of an empty array.
     */
    private String[] stringToStringArray(String str) {
        String[] retVal = {""};
        StringTokenizer st = new StringTokenizer(str, ", ");
        if (st.countTokens() != 0) {
            retVal = new String[st.countTokens()];
        }
        int i = 0;
        // parse address items
        while (st.hasMoreElements()) {
            retVal[i] = (String)st.nextElement();
            i++;
        }
        return retVal;
    }

    /**
     * Keeps only contracts whose notifier type equals type exactly; two contracts with the same ID
     * would leave just the last one in the table.
     */
    private Hashtable mineContracts(ContractSpecification[] specs, String type) {
        Hashtable retData = new Hashtable();
        for (int i = 0; i < specs.length; i++) {
            ContractSpecification contract = specs[i];
            if (contract.getNotifierSpecification().getNotifierSpecificationType().
                equals(type)) {
                retData.put(String.valueOf(contract.getID()), contract);
            }
        }
        return retData;
    }


    /**
    * Command line test harness for this Command bean
    */
    static void main(String[] args) throws Exception {
        String host = null;
        if (args.length == 1) {
            host = args[0];
        }
        EmailCommand eLogic = new EmailCommand(host);
        eLogic.run();

        // command bean functions
        String[][] names = eLogic.getContracts();

        // output test
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < names.length; i++) {
            // The column count is taken from the first row, which is the same for every row
            // because getContracts gives each row COLUMNS entries.
            for (int j = 0; j < names[0].length; j++) {
            sb.append(names[i][j] + "        ");
            }
            System.out.println(sb);
            sb.setLength(0);
        }


        // test get contract
        Hashtable attrs = eLogic.getContract("3");
        System.out.println("----> Contract for id=3:\n" +
        "    " + attrs.get("ID") + "    " + attrs.get("Criteria") + "    " +
        attrs.get("To") + "    " +
        attrs.get("IsPager") + "    " +  attrs.get("NotificationInterval") +
        "    " + attrs.get("Locale"));
    }

}
