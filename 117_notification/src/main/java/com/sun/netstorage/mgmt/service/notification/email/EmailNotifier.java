package com.sun.netstorage.mgmt.service.notification.email;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.notification.Notifier;
import com.sun.netstorage.mgmt.service.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;

import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Implements {@link Notifier} for sending email.
 */
class EmailNotifier implements Notifier {
    /** 'mail host' properties key as defined by javamail **/
    private static final String MAIL_HOST_PROPERTY = "mail.smtp.host";

    /** Email:MailHost key */
    private static final String MAILHOST = "MailHost";

    /** localhost name */
    private static final String LOCALHOST = "localhost";

    /** current registration sender sub key for properties */
    private static final String SENDER = "Sender";

    /** current registration reply to sub key for properties */
    private static final String REPLYTO = "ReplyTo";

    /** current registration recipient sub key for properties */
    private static final String RECIPIENTS = "Recipients";

    /** current registration subject sub key for properties */
    private static final String SUBJECT = "Subject";

    /** current registration body sub key for properties */
    private static final String BODY = "Body";

    /** current registration user name sub key for properties */
    private static final String USERNAME = "Username";

    /** current registration password sub key for properties */
    private static final String PASSWORD = "Password";

    /**
     * smtp is used for now.
     */
    private static final String TRANSPORT_PROTOCOL = "smtp";

    /**
     * the mailSession
     */
    private Session mailSession;

    /**
     * the mailhost for the mailSession.
     */
    private String mailHost;

    /**
     * the default sender
     **/
    private InternetAddress sender;

    /**
     * the InternetAddress(es) of the recipient(s) for the outgoing email
     * messages.
     **/
    private InternetAddress[] recipients;

    /**
     * subject line of the outgoing email messages.
     **/
    private String subject;

    /**
     * from field of the outgoing email messages.
     **/
    private String fromAddress;

    /**
     * mail session properties
     */
    private java.util.Properties mailProperties = new java.util.Properties();

    /**
     * For the contract that this implementation is working for.
     **/
    private long contractID;

    /**
     * true if notify is paused, otherwise false.
     */
    private boolean paused = false;

    /**
     * holds the status of pager; true if pager is used as a 'recipient'
     */
    private boolean isPager = false;

    /**
     * specified notification message interval
     * (in minutes)
     */
    private float intervalMin = 0;

    /**
     * timestamp of last notification send
     */
    private long lastNotificationTimeMillis;

    /** holds locale for email */
    private Locale locale;

    /**
     * Instantiate EmailNotifier with default settings
     */
    EmailNotifier() {
        // set some defaults
        this.contractID = 0;
        // Locale, mail host and subject stay null until set; notify() reads them only for an
        // event that carries no mail payload, taking host, subject and body from the payload else.
        this.locale = null;
        this.recipients = new InternetAddress[0];
        this.mailHost = null;
        this.subject = null;
        // Used as both From and Reply-To whenever the event payload leaves those fields null.
        this.fromAddress = "NotificationService";
        this.lastNotificationTimeMillis = 0;
    }

    /**
     * capture status of pager
     *
     * @param b status of pager
     */
    synchronized void setPager(boolean b) {
        isPager = b;
    }

    /**
     * Set the associated contract id; only the first non-zero id is kept.
     *
     * @param contractID contract id.
     */
    synchronized void setContractID(long contractID) {
        // Zero is accepted but changes nothing; a negative id is rejected.
        if (contractID < 0) {
            throw new IllegalArgumentException("contractID == null");
        }
        // Only the first non-zero id is kept; later calls are ignored once an id is bound.
        if (this.contractID == 0) {
            this.contractID = contractID;
        }
    }

    /**
     * Set the recipients of our notices
     *
     * @param recipients Address array of recipients
     */
    synchronized void setRecipients(InternetAddress[] recipients) {
        // A null or empty array is rejected, so the field always holds the last non-empty array
        // given.
        if (recipients != null && recipients.length != 0) {
            this.recipients = recipients;
        } else {
            throw new IllegalArgumentException("invalid recipient address(es)");
        }
    }

    /**
     * Set the mail host for the mail session used by this sender
     *
     * @param mailHost hostname of smtp host
     */
    synchronized void setMailHost(String mailHost) {
        if (mailHost == null) {
            throw new IllegalArgumentException("mailHost == null");
        }
        // Each call rebuilds the session from the shared property bag, so the latest host replaces
        // the earlier one.
        this.mailHost = mailHost;
        // update mail session
        this.mailProperties.put(MAIL_HOST_PROPERTY, mailHost);
        this.mailSession = Session.getInstance(mailProperties);
        this.mailSession.setDebug(false);
    }

    /**
     * Set the subject line for messages sent by this sender
     *
     * @param subject subject line
     */
    synchronized void setSubject(String subject) {
        if (subject != null) {
            this.subject = subject;
        } else {
            throw new IllegalArgumentException("subject == null");
        }
    }

    /**
     * Set the from e-mail address used in the email sent by this sender
     *
     * @param fromAddress from email address of sender
     */
    synchronized void setFromAddress(String fromAddress) {
        if (fromAddress != null) {
            this.fromAddress = fromAddress;
        } else {
            throw new IllegalArgumentException("fromAddress == null");
        }
    }


    /**
     * Set/adjust the value for Notification Interval
     *
     * @param minutes Notification Message Interval (min value 0)
     */
    synchronized void setNotificationInterval(long minutes) {
        // The interval is kept as a float so it can be compared with fractional elapsed minutes in
        // notify().
        if (minutes < 0) {
            throw new IllegalArgumentException("minutes < 0");
        }
        intervalMin = (float) minutes;
    }

    /**
     * Set the locale
     *
     * @param locale language preference
     */
    synchronized void setLocale(Locale locale) {
        if (locale == null) {
            throw new IllegalArgumentException("locale == null");
        } else {
            this.locale = locale;
        }
    }

    /**
     * Selects body of email and sends it to the correct recipient(s).
     *
     * @param event The AbstractEvent being handled.
     */
    public synchronized void notify(AbstractEvent event) {
        // check specified notification interval
        if (lastNotificationTimeMillis !=0 && intervalMin != 0) {

            // get current time; convert milliseconds to minutes
            float timeDiffMin = (System.currentTimeMillis() - lastNotificationTimeMillis)/
                                (60*1000f);

            // check "elapsed" time svs. requested interval
            if (timeDiffMin <= intervalMin) {
                // Sends closer together than the interval are dropped, not queued. With a 5 minute
                // interval, an event 4.5 minutes after the last sent mail is discarded.
                Level0Service.logMessage(Trace.out,
                    "EmailNotifier:notify() - Dropping Notification Message on floor!");
                return;
            } else {
                // timeDiff > interval; trace the time elapsed from the previous notification message
                Level0Service.logMessage(Trace.out,
                    "EmailNotifier:notify() - Elapsed Time from previous Notification (Min) = " +
                    timeDiffMin);
            }
        }


        // check specified notifier status
        if (paused) {
            // The pause check comes after the interval check, so a paused notifier still logs the
            // elapsed time before returning.
            return;
        }

        // Now lets pull the payload out of the event received and check which of these
        // variables are different.

        // The from field
        String tempFromAddress = fromAddress;
        // An event that carries no mail of its own (an alarm or another event of the bus), or no
        // event (the notification service's test of a notifier), is mailed as its contract says.
        EmailEventPayload ePayload = event != null && event.getPayload() instanceof EmailEventPayload
            ? (EmailEventPayload) event.getPayload() : contractMail(event);
        if (ePayload.getFromAddress() != null) {
            tempFromAddress = ePayload.getFromAddress();
        }

        // Now check the replyTo field
        String tempReplyToAddress = fromAddress;
        // Reply-To falls back to the notifier's from address, not to the payload's from address.
        if (ePayload.getReplyToAddress() != null) {
            tempReplyToAddress = ePayload.getReplyToAddress();
        }

        // Now check the recipients
        InternetAddress[] tempRecipients = null;

        // A fresh property bag per send, so the host chosen here never leaks into the shared
        // mailProperties.
        final java.util.Properties mProps = new java.util.Properties();

        try {
            // preset mailhost
            if (ePayload.getMailHost() != null) {
                // The payload's host comes first, then the host configured on the notifier.
                mProps.put(MAIL_HOST_PROPERTY, ePayload.getMailHost());
            } else if (mailHost != null) {
                mProps.put(MAIL_HOST_PROPERTY, mailHost);
            } else {
                mProps.put(MAIL_HOST_PROPERTY, LOCALHOST);
            }

            Session lmailSession = Session.getInstance(mProps);

            // create the message
            MimeMessage emailMsg = new MimeMessage(lmailSession);

            emailMsg.setFrom(new InternetAddress(tempFromAddress));
            InternetAddress[] toArray = {new InternetAddress(tempReplyToAddress)};

            emailMsg.setReplyTo(toArray);

            String[] emails = ePayload.getRecipients();
            // A null recipient list from the payload throws here and is reported as a send
            // failure.
            tempRecipients = new InternetAddress[emails.length];
            for (int cntr = 0; cntr < emails.length;
                 cntr++) {
                tempRecipients[cntr] = new InternetAddress(emails[cntr]);
            }

            // With no payload recipients, no TO header is set.
            if (tempRecipients.length > 0) {
                emailMsg.setRecipients(Message.RecipientType.TO, tempRecipients);
            }

            // add in the subject and date
            emailMsg.setSubject(ePayload.getSubject());
            emailMsg.setSentDate(new Date());

            emailMsg.setText(ePayload.getBody());


            // And send it over the authenticated connection...
            Transport ts = lmailSession.getTransport(TRANSPORT_PROTOCOL);

            // Authenticates against the same host the session was built with, using payload
            // credentials.
            ts.connect(mProps.getProperty(MAIL_HOST_PROPERTY), ePayload.getUserName(),
                    ePayload.getUserPassword());

            try {
                ts.sendMessage(emailMsg, emailMsg.getAllRecipients());
            } finally {
                ts.close();
            }
        } catch (Exception ex) {
            // Any failure is logged and swallowed; lastNotificationTimeMillis is left as is, so
            // the interval gate does not hold back the next attempt.
            ServiceLogUtil.severe(new ServiceException.NotificationEmailSendFailed(
                    mProps.getProperty(MAIL_HOST_PROPERTY), ex));
            Level0Service.logException(Trace.err,
                "EmailNotifier:notify() - Failed to send email; ContractId = " + contractID, ex);
            return;
        }
        // update last notification time
        lastNotificationTimeMillis = System.currentTimeMillis();
        // The timestamp advances only on success, so the interval counts from the last delivered
        // mail.
        Level0Service.logMessage(Trace.out,
            "EmailNotifier:notify() - Email sent to " + arrayToList(tempRecipients));
    } // End of notify

    /**
     * The mail of the contract for an event: its recipients, subject and mail host, and the
     * event's text (terse for a pager) as body, a fixed text for no event (a test); sender and
     * reply-to are the contract's sender.
     *
     * @param event the event
     * @return the mail's payload
     */
    private EmailEventPayload contractMail(AbstractEvent event) {
        EmailEventPayload mail = new EmailEventPayload();
        mail.setMailHost(mailHost);
        String[] to = new String[recipients.length];
        for (int i = 0; i < to.length; i++) {
            to[i] = recipients[i].getAddress();
        }
        mail.setRecipients(to);
        mail.setSubject(subject);
        mail.setBody(event == null ? "Event details unavailable"
            : isPager ? event.getTerse(locale) : event.getVerbose(locale));
        return mail;
    }

    /**
     * Helper to display array items in a list
     *
     * @param array InternetAddress array
     * @return string containg ':' separated list of array elements
     */
    private String arrayToList(InternetAddress[] array) {
        // The caller only reaches here after filling the array, so null is returned for null input
        // only; an empty array would fail on element 0.
        if (array == null) {
            return null;
        }
        int maxItems = array.length;

        // Output joins addresses with ':', e.g. a@x and b@y give "a@x:b@y".
        String list = new String(array[0].getAddress());
        for (int ndx = 1; ndx < maxItems; ndx++) {
           list += ":" + array[ndx].getAddress();
        }

        return list;
    }


    /**
     * Called to pause the notifier
     */
    public synchronized void pause() {
        if (!paused) {
            paused = true;
        }
    }

    /**
     * Called to resume the notifier
     */
    public synchronized void resume() {
        if (paused) {
            paused = false;
        }
    }
} // End of EmailNotifier
