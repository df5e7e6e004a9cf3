package com.sun.netstorage.mgmt.service.notification.email;

import com.sun.netstorage.mgmt.service.notification.ContractSpecificationException;
import com.sun.netstorage.mgmt.service.notification.Notifier;
import com.sun.netstorage.mgmt.service.notification.NotifierManager;
import com.sun.netstorage.mgmt.service.notification.NotifierSpecification;
import com.sun.netstorage.mgmt.service.notification.util.Level0Service;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import javax.mail.internet.InternetAddress;

/**
 * Manages the email notifiers, keyed by their contract ids.
 */
public class EmailNotifierManager implements NotifierManager {

    /**
     * Hashtable to be used in this implementation for storing the notifiers against
     * their contract ids.
     */
    private final Hashtable notifiers = new Hashtable();

    /**
     * Hashtable of properties that are global to all the email notification
     * instances will be used to construct the email message.
     */
    private final Properties notifierProperties = new Properties();

    /**
     * indicates that this object has been paused.
     */
    private boolean paused = false;

    /**
     * Create a new EmailNotifier given the specification
     * for the notifier
     *
     * @param notifierSpec Specification for the notifier
     * @param contractID contract id this notifier applies to
     * @return Notifier for this spec
     * @throws ContractSpecificationException if bad properties in notifierSpec
     */
    public synchronized Notifier create(NotifierSpecification notifierSpec,
            long contractID) throws ContractSpecificationException {

        // Creates and binds a notifier, then stores it under contractID, replacing any earlier
        // notifier with that id.
        Notifier notifier = null;

        if (notifierSpec == null) {
            throw new IllegalArgumentException("notifierSpec == null");
        }

        if (notifierSpec instanceof EmailNotifierSpecification) {

            EmailNotifierSpecification emailSpec = (EmailNotifierSpecification) notifierSpec;
            notifier = new EmailNotifier();
            InternetAddress[] adds = null;
            // get the recipient list from the spec
            String[] recipientArray = emailSpec.getTo();
            // An empty recipient list is a specification error; a malformed address instead throws
            // IllegalArgumentException.
            if (recipientArray.length > 0) {
                // convert them to InternetAddresses
                adds = new InternetAddress[recipientArray.length];
                for (int i = 0; i < adds.length; i++) {
                    try {
                        adds[i] = new InternetAddress(recipientArray[i]);
                    } catch (Exception ex) {
                       throw new IllegalArgumentException("Bad email address :" + recipientArray[i]);
                    }
                }
                // populate the recipient fields
                ((EmailNotifier) notifier).setRecipients(adds);
                // The manager's arrayToList is only reached with a non-empty array, so element 0
                // exists.
                Level0Service.logMessage(Trace.out,
                    "EmailNotifiermanager:create() - Creating new EmailNotifier. Recipient(s) = " +
                    arrayToList(recipientArray));
            } else {
                // Thrown before the contract id is bound, so nothing is cached for this contract.
                throw new ContractSpecificationException(202);
            }
            // bind the notifier to its contract
            ((EmailNotifier) notifier).setContractID(contractID);

            ((EmailNotifier) notifier).setMailHost(notifierProperties.getProperty(
                    "MailHost"));

            ((EmailNotifier) notifier).setSubject(emailSpec.getSubject());
            ((EmailNotifier) notifier).setFromAddress(emailSpec.getFrom());

            // Get the value of isPager flag
            String isPagerString = emailSpec.getIsPager();
            // Any value other than exactly "yes" counts as not a pager.
            if (isPagerString.equals("yes")) {
                ((EmailNotifier) notifier).setPager(true);
            } else {
                ((EmailNotifier) notifier).setPager(false);
            }

            // message interval in minutes
            long interval = emailSpec.getNotificationInterval();
            ((EmailNotifier) notifier).setNotificationInterval(interval);

            // set the locale
            ((EmailNotifier) notifier).setLocale(emailSpec.getLocale());

            // pause new notifier if manager paused
            if (paused) {
                // Keeps new notifiers consistent with the manager's paused state.
                notifier.pause();
            }

            // cache notifier against the instance
            notifiers.put(new Long(contractID), notifier);
        } else {
            throw new IllegalArgumentException(
                    "NotifierSpecification is not an EmailNotifierSpecification");
        }

        // Only a notifier of the email type is ever returned here.
        return notifier;
    }

    /**
     * Helper to display array items in a list
     *
     * @param array Array to be converted to a display list
     * @return string containg ':' separated list of array elements
     */
    private String arrayToList(String[] array) {
        if (array == null) {
            return null;
        }
        int maxItems = array.length;

        String list = new String(array[0]);
        for (int ndx = 1; ndx < maxItems; ndx++) {
            list += ":" + array[ndx];
        }

        return list;
    }


    /**
     * Cause this instance of the manger to release any contract "specific" resources and forget about
     * the contract in question.
     *
     * @param contractID - a contract identifier.
     * @param resume - if true, resume this notifier.
     * @exception ContractSpecificationException - should this fail for some reason.
     */
    public synchronized void destroy(long contractID, boolean resume)
        throws ContractSpecificationException {

        // Ids of zero or less are refused, although create() accepts zero.
        if (contractID <= 0) {
            throw new ContractSpecificationException(100);
        }

        // A Long key with the same value matches the one stored by create().
        Notifier notifier = (Notifier) notifiers.get(new Long(contractID));
        if (notifier == null) {
            throw new ContractSpecificationException(202);
        }

        // if resume is true, resume the notifier
        if (resume) {
            // Resuming before removal lets a caller release a paused notifier in a running state.
            notifier.resume();
        }

        // remove the notifier.
        notifiers.remove(new Long(contractID));
    }

    /**
     * Modify a previously created instance of the manager class
     * with a new NotifierSpecification.
     *
     * @param contractID Contract ID
     * @param modifiedSpec The modified specification for this notifier
     * @throws ContractSpecificationException should anything from the spec be bad
     */
    public synchronized void modify(long contractID, NotifierSpecification modifiedSpec)
        throws ContractSpecificationException {
        // Synchronized like create() and destroy(), so the notifier cannot be removed mid-update.
        if (modifiedSpec == null) {
            throw new IllegalArgumentException("modifiedSpec == null");
        }

        if (contractID <= 0) {
            throw new ContractSpecificationException(100);
        }

        // An unknown contract gives code 102, while destroy() uses 202 for the same case.
        if (!notifiers.containsKey(new Long(contractID))) {
            throw new ContractSpecificationException(102);
        }

        if (modifiedSpec instanceof EmailNotifierSpecification) {
            EmailNotifierSpecification emailSpec = (EmailNotifierSpecification) modifiedSpec;
            EmailNotifier notifier = (EmailNotifier) notifiers.get(new Long(contractID));
         
            InternetAddress[] adds = null;
            // get the recipient list from the spec
            String[] recipientArray = emailSpec.getTo();
            if (recipientArray.length > 0) {
                // convert them to InternetAddresses
                adds = new InternetAddress[recipientArray.length];
                for (int i = 0; i < adds.length; i++) {
                    try {
                        adds[i] = new InternetAddress(recipientArray[i]);
                    } catch (Exception ex) {
                        // Unlike create(), a bad address here is reported as a specification
                        // error.
                        throw new ContractSpecificationException(202);
                    }
                }
                // populate the recipient fields
                notifier.setRecipients(adds);
            } else {
                throw new ContractSpecificationException(202);
            }
            // Mail host and contract id are left unchanged; only spec-derived fields are replaced.
            notifier.setSubject(emailSpec.getSubject());
            notifier.setFromAddress(emailSpec.getFrom());

            // Get the value of isPager flag
            String isPagerString = emailSpec.getIsPager();
            if (isPagerString.equals("yes")) {
                notifier.setPager(true);
            } else {
                notifier.setPager(false);
            }

            // message interval in minutes
            long interval = emailSpec.getNotificationInterval();
            notifier.setNotificationInterval(interval);

            // set the locale
            notifier.setLocale(emailSpec.getLocale());
         } else {
           throw new IllegalArgumentException(
           "NotifierSpecification is not an EmailNotifierSpecification");
         }
    }

    /**
     * Pause this instance of the manager class - including the
     * pause of all it's "hand-crafted" (via create) derivatives.
     */
    public synchronized void pause() {
        // Repeated pauses are no-ops, so notifiers are paused at most once per manager pause.
        if (paused) {
            return;
        }

        // pause every notifier
        Iterator iter = notifiers.values().iterator();
        while (iter.hasNext()) {
            Notifier notifier = (Notifier) iter.next();
            notifier.pause();

        }
        // The flag is set after the loop; create() waits on the same lock, so it sees the new state.
        paused = true;
    }

    /**
     * Public method to return whether this particular implementation is paused or not.
     *
     * @return - paused.
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * Resume this instance of the manager class - including the
     * resume of all it's "hand-crafted" (via create) derivatives.
     */
    public synchronized void resume() {
        // Only resumes when paused; the mirror of pause().
        if (!paused) {
            return;
        }

        // resume every notifier
        Iterator iter = notifiers.values().iterator();
        while (iter.hasNext()) {
            Notifier notifier = (Notifier) iter.next();
            notifier.resume();

        }
        paused = false;
    }

    /**
     * Get the general properties for a specification of this notifier
     * type.
     *
     * @return Properties
     */
    public Properties getNotifierProperties() {
        // Returns the live object, so callers' changes go straight into the manager's settings.
        return notifierProperties;
    }

    /**
     * Set general properties for a specification of this notifier type
     *
     * @param props the property group (bag of props) to set
     * @throws ContractSpecificationException if an error on "set".
     */
    public synchronized void setNotifierProperties(java.util.Properties props)
            throws ContractSpecificationException {

        if (props == null) {
            throw new IllegalArgumentException("Properties = null");
        }

        // The key must match the one create() reads when setting a new notifier's host.
        String mailHostIpAddress = props.getProperty("MailHost");

        // cannot continue with a null Mail Host value.
        if (mailHostIpAddress == null) {
            // A missing MailHost leaves all settings unchanged without reporting an error.
            return;
        }

        // next two lines serve only for the side affect of forcing the code into the catch block if
        // the mailHostIpAddress is not a real IpAddress.
        try {
            // A name that cannot be resolved is turned into specification error 202 before
            // anything is stored.
            InetAddress hostIpAddress = InetAddress.getByName(mailHostIpAddress);

        } catch (Exception e) {
          throw new ContractSpecificationException(202);
        }

        // store the mail host in our list of properties
        notifierProperties.setProperty("MailHost", mailHostIpAddress);

        // propagate the mail host to all existing notifiers.
        Iterator iter = notifiers.keySet().iterator();

        // loop through all the contract ids against notifiers.
        while (iter.hasNext()) {
            Long contractID = (Long) iter.next();
            EmailNotifier notifier = (EmailNotifier) notifiers.get(contractID);
            // only over-ride default mailhost in the notifier if mailhost isn't null.
            if (mailHostIpAddress != null) {
                // Existing notifiers get the new host at once, rebuilding each one's mail session.
                notifier.setMailHost(mailHostIpAddress);
            }
        }
    }
} // End of EmailNotifierManager
