package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.email;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.email.EmailNotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotifierManager;
import com.sun.netstorage.mgmt.esm.logic.notification.util.Level0Service;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import javax.mail.internet.InternetAddress;

/**
 * Keeps one EmailNotifier per contract ID, keyed by Long, and pushes the manager-wide mail host
 * and paused state onto each notifier.
 */
public class EmailNotifierManager implements NotifierManager {

    /**
     * <code>notifiers</code> is the mapping of contract id and notifier.
     */
    private final Hashtable notifiers = new Hashtable();

    /**
     * <code>notifierProperties</code> is the EmailNotifier Configuration
     * Properties
     */
    private final Properties notifierProperties = new Properties();

    /**
     * Status of the Notification Service
     */
    private boolean paused = false;

    /**
     * Constructor
     */
    public EmailNotifierManager() {
    }

    /**
     * <code>create()</code> creates and returns an EmailNotifier object based
     * on the email specification that is passed in. (Email specification is
     * separated from the message definition itself.)
     *
     * @param   notifierSpec   is the <code>NotifierSpecification</code> for
     *                         email notifier.
     * @param   contractId     is the ID of the contract for which the notifier
     *                         is to be created.
     * @return  An <code>EmailNotifier</code> object.
     * @throws  ContractSpecificationException   if the <code>notifierSpec</code>
     *                             has no recipients.
     */
    public synchronized Notifier create(final NotifierSpecification notifierSpec,
                           final long contractId) throws
                           ContractSpecificationException {
        if (notifierSpec == null) {
            // validating input param
            throw new IllegalArgumentException("notifierSpec == null");
        }
        if (notifierSpec instanceof EmailNotifierSpecification) {
            EmailNotifierSpecification emailSpec =
                    (EmailNotifierSpecification)
                    notifierSpec;
            EmailNotifier notifier = new EmailNotifier();
            InternetAddress[] emails = null;
            String[] to = emailSpec.getTo();
            // An empty To list is rejected with code 202. A single unparseable address aborts the
            // whole create with IllegalArgumentException.
            if (to.length > 0) {
                int i;
                emails = new InternetAddress[to.length];
                for (i = 0; i < emails.length; i++) {
                    try {
                        emails[i] = new InternetAddress(to[i]);
                    } catch (Exception e) {
                        throw new IllegalArgumentException(
                                  "Bad email address :" + to[i]);
                    }
                }
                notifier.setRecipients(emails);
                Level0Service.logMessage(Trace.out,
                                         "EmailNotifiermanager:create() - "
                                         + "Creating new EmailNotifier. "
                                         + "Recipient(s) = "
                                         + arrayToList(to));

            } else {
                throw new ContractSpecificationException(202);
            }
            notifier.setContractID(contractId);
            // MailHost may still be unset here, and setMailHost throws on null. Create therefore
            // needs setNotifierProperties to have supplied a host first.
            notifier.setMailHost(notifierProperties
                                 .getProperty("MailHost"));
                notifier.setSubject(emailSpec.getSubject());
                notifier.setFromAddress(emailSpec.getFrom());
                // Only the exact, case-sensitive string "yes" selects the terse pager body. A null
                // value throws NullPointerException.
                if (emailSpec.getIsPager().equals("yes")) {
                    notifier.setPager(true);
                } else {
                    notifier.setPager(false);
                }
                notifier.setNotificationInterval(
                    emailSpec.getNotificationInterval());
                notifier.setLocale(emailSpec.getLocale());
                notifier.setEmailFormatter(emailSpec.getEmailFormatter());
                // A notifier created while the manager is paused starts paused, so a later resume
                // reaches it along with the others.
                if (paused) {
                    notifier.pause();
            }
            // Registering under an existing contract ID replaces the earlier notifier without
            // pausing it.
            notifiers.put(new Long(contractId), notifier);
            return notifier;
        }
        // The specification was not of the right type.
        throw new IllegalArgumentException("NotifierSpecification is not"
                                      + " an EmailNotifierSpecification");
    }

    private String arrayToList(String[] array) {
        String list;
        if (array == null) {
            return null;
        }
        int i;
        int len = array.length;
        // The caller must pass a non-empty array; create only calls this after checking the
        // length.
        list = new String(array[0]);
        for (i = 1; i < len; i++) {
            list = list + ":" + array[i];
        }
        return list;
    }

    /**
     * <code>destroy()</code> destroys the notifier that was previously
     * created upon the publishing of an event service.
     *
     * @param   contractId   is the ID of the contract for which the notifier
     *                       is to be orphaned.
     * @param   status       if true, the orphaned notification will be resumed.
     *                       Otherwise the notifier will stay in "paused"
     *                       state.
     * @throws  ContractSpecificationException   if the input contract ID does
     *                                   not match with the contract IDs of
     *                                   any of the valid contracts.
     */
    public synchronized void destroy(long contractId, boolean status)
                        throws ContractSpecificationException {
        // IDs of zero or below are rejected before lookup with code 100. An unknown ID gets 202.
        if (contractId <= 0) {
            throw new ContractSpecificationException(100);
        }
        Notifier notifier = (Notifier) notifiers.get(new Long(contractId));
        if (notifier == null) {
            // there is no notifier for this contract ID
            throw new ContractSpecificationException(202);
        }
        // When status is false the notifier is removed in whatever state it is in, paused or not.
        if (status) {
            notifier.resume();
        }
        notifiers.remove(new Long(contractId));
    }

    /**
     * <code>modify()</code> modifies the recipient information to the
     * notifier's notification list.
     *
     * @param   contractId   is the ID of the contract for which the notifier
     *                       is to be modified.
     * @param   modifiedSpec  modified <code>NotifierSpecification</code> for
     *                       the email notifier.
     * @throws  IllegalArgumentException   if <code>modifiedSpec</code> is not
     *                     an instance of <code>EmailNotifierSpecification</code>.
     * @throws  ContractSpecificationException   if the <code>contractId</code>
     *                     does not match with any of the created contract IDs.
     */
    public synchronized void modify(long contractId,
                       NotifierSpecification modifiedSpec)
                       throws ContractSpecificationException {

        // Synchronized like create and destroy, so the notifier cannot be removed mid-update.
        if (modifiedSpec == null) {
            // validating input param
            throw new IllegalArgumentException("modifiedSpec == null");
        }

        if (contractId <= 0) {
            throw new ContractSpecificationException(100);
        }

        // An unknown ID gets 102 here, while destroy uses 202 for the same case.
        if (!notifiers.containsKey(new Long(contractId))) {
            throw new ContractSpecificationException(102);
        }
        if (modifiedSpec instanceof EmailNotifierSpecification) {
            EmailNotifierSpecification emailSpec =
                (EmailNotifierSpecification) modifiedSpec;
            EmailNotifier notifier = (EmailNotifier) notifiers.get(new Long(
                                             contractId));
            InternetAddress[] emails = null;
            String[] to = emailSpec.getTo();
            if (to.length > 0) {
                int i;
                emails = new InternetAddress[to.length];
                for (i = 0; i < emails.length; i++) {
                    try {
                        emails[i] = new InternetAddress(to[i]);
                    } catch (Exception e) {
                        throw new ContractSpecificationException(202);
                      }
                }
            // Fields are updated one by one, so a concurrent notify may see the new recipients
            // with the old subject. Mail host and formatter are not changed by modify.
            notifier.setRecipients(emails);
                notifier.setSubject(emailSpec.getSubject());
                notifier.setFromAddress(emailSpec.getFrom());
                if (emailSpec.getIsPager().equals("yes")) {
                    notifier.setPager(true);
                } else {
                    notifier.setPager(false);
                }
                //notification interval
                notifier.setNotificationInterval(
                    emailSpec.getNotificationInterval());
                // Locale
                notifier.setLocale(emailSpec.getLocale());
            } else {
                throw new ContractSpecificationException(202);
            }
        } else {
            throw new IllegalArgumentException("NotifierSpecification is"
                                            + " not an"
                                            + " EmailNotifierSpecification");
        }
    }

    /**
     * <code>pause()</code> puts all the created notifiers to "sleep" mode.
     */
    public synchronized void pause() {
        // The flag prevents repeated iteration. Notifiers created while paused are already paused
        // by create.
        if (paused) {
            return;
        }
        for (Iterator i = notifiers.values().iterator(); i.hasNext(); ) {
            ((Notifier)
             i.next()).pause();
        }
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * <code>resume()</code> revives all the notifiers to full functionality.
     */
    public synchronized void resume() {
        if (!paused) {
            return;
        }
        for (Iterator i = notifiers.values().iterator(); i.hasNext(); ) {
            ((Notifier)
             i.next()).resume();
        }
        paused = false;
    }


    /**
     * <code>getNotifierProperties()</code> returns the <code>Properties</code>
     * object that contains additional information required by the notifier.
     *
     * @return  The notifier properties.
     */
    public Properties getNotifierProperties() {
        return notifierProperties;
    }

    /**
     * <code>setNotifierProperties()</code> sets the <code>Properties</code>
     * object that is needed for sending out email notifications.
     *
     * @param   properties   contains additional information required by the
     *                       notifier.
     * @throws ContractSpecificationException If the Notifier Properties are
     *                                        erroneous or invalid
     */
    public synchronized void setNotifierProperties(Properties properties)
                        throws ContractSpecificationException {
        if (properties == null) {
            throw new IllegalArgumentException("Properties = null");
        }
        String mailhost = properties.getProperty("MailHost");
        if (mailhost == null) {
            // Take no action:  MailHost null is valid at this point.
            return;
        }
        // Check mailhost to make sure it is valid!
        try {
            // Resolving the host name validates it up front, so an unresolvable host is rejected
            // with 202 and the stored host stays unchanged.
            InetAddress.getByName(mailhost);
        } catch (Exception e) {
            throw new ContractSpecificationException(202);
        }
        notifierProperties.setProperty("MailHost", mailhost);
        // Propagate the new mail host to the existing notifiers
        Enumeration existingNotifiers = notifiers.keys();
        while (existingNotifiers.hasMoreElements()) {
            Long contractId = (Long) existingNotifiers.nextElement();
            EmailNotifier notifier =
                             (EmailNotifier) notifiers.get(contractId);
            if (mailhost != null) {
                notifier.setMailHost(mailhost);
            }
        }
    }
}
