/*
 * Sends one email per event for a single contract. A manager first configures it through the
 * package-private setters: recipients, SMTP host, subject, sender, pager mode, interval, locale
 * and formatter class. notify first throttles by the minimum interval since the last successful
 * send and skips while paused. It then loads the formatter class by name, falling back to the
 * basic formatter, picks a charset from the locale, and sends a terse body to pagers and a verbose
 * body otherwise. Every setter, notify, pause and resume are synchronized on the instance, so
 * configuration changes never interleave with a send in progress.
 */
package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.email;

import com.sun.netstorage.mgmt.esm.logic.notification.api.email.EmailFormatter;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.esm.logic.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

class EmailNotifier implements Notifier {

    /**
     * The charset map resource bundle.
     */
    ResourceBundle charsetBundle =
                       PropertyResourceBundle.getBundle(
                           "com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.email.resources.CharsetMap"
                           ,Locale.getDefault());

    /**
     * This is the default EmailFormatter that is used when an invalid
     * EmailFormatter Class is specified.
     */
    private static final String DEFAULT_EMAIL_FORMATTER_CLASS =
        "com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.email.BasicEmailFormatter";

    /**
     * Mail session for the configured SMTP host.
     */
    private Session mailSession;
    /**
     * Kept alongside mailProperties; the session is what notify actually uses.
     */
    private String mailHost;
    private InternetAddress sender;
    private InternetAddress[] recipients;
    private String subject;
    private String fromAddress;
    private Properties mailProperties = new Properties();
    /**
     * Zero means no contract has been assigned yet; it appears only in failure log messages.
     */
    private long contractID;
    private boolean paused = false;
    private boolean isPager = false;

    /**
     * Timer Variables
     */
    private float intervalMin = 0;
    /**
     * Zero means nothing has been sent yet, which disables the interval check for the first event.
     */
    private long lastNotificationTimeMillis;

    /**
     * Locale for Subject and Message
     */
    private Locale locale;

    /**
     * Formatter Class for Subject/Verbose/Terse Message
     */
    private String emailFormatter;

    /**
     * Formatter
     */
    private EmailFormatter formatter;

    /**
     * Recipients start empty and the sender defaults to a fixed name until the manager overwrites
     * them; the locale stays null until setLocale is called.
     */
    EmailNotifier() {
        contractID = 0;
        locale = null;
        recipients = new InternetAddress[0];
        mailHost = null;
        subject = new String();
        fromAddress = new String("NotificationService");
        lastNotificationTimeMillis = 0;
        emailFormatter = new String();
    }

    synchronized void setPager(boolean isPager) {
        this.isPager = isPager;
    }

    synchronized void setContractID(long contractID) {
        // Negative IDs are rejected, zero is accepted but leaves the field unset, and once a
        // non-zero ID is stored later calls leave it unchanged.
        if (contractID < 0) {
            throw new IllegalArgumentException("contractID == null");
        }
        if (this.contractID == 0) {
            this.contractID = contractID;
        }
        // Called from EmailNotifierManager.create
    }

    synchronized void setRecipients(InternetAddress[] recipients) {
        // A notifier must always have at least one recipient, so null and empty arrays are refused
        // rather than stored.
        if (recipients == null || recipients.length == 0) {
            throw new IllegalArgumentException("invalid recipient address(es)");
        }
        this.recipients = recipients;
    }

    synchronized void setMailHost(String mailHost) {
        // Called from EmailNotifierManager.create and
        // EmailNotifierManager.setNotifierProperties
        if (mailHost == null) {
            throw new IllegalArgumentException("mailHost == null");
        }
        this.mailHost = mailHost;
        // The shared properties object is updated and a fresh session is built from it, so a host
        // change affects the next message built by notify.
        mailProperties.put("mail.smtp.host",
                            mailHost);
        mailSession = Session.getInstance(mailProperties);
        mailSession.setDebug(false);
    }

    synchronized void setSubject(String subject) {
        if (subject != null) {
            // Null becomes an empty string so the formatter always receives a non-null default
            // subject.
            this.subject = subject;
        } else {
            this.subject = "";
        }
    }

    synchronized void setFromAddress(String fromAddress) {
        if (fromAddress == null) {
            throw new IllegalArgumentException("fromAddress == null");
        }
        this.fromAddress = fromAddress;
    }

    synchronized void setNotificationInterval(long minutes) {
        if (minutes < 0) {
            throw new IllegalArgumentException("minutes < 0");
        }
        // Stored as float so it can be compared directly with fractional elapsed minutes in
        // notify.
        intervalMin = minutes;
    }

    synchronized void setLocale(Locale l) {
        if (l == null) {
            // Default Locale
            locale = Locale.getDefault();
        } else {
            locale = l;
        }
    }

    synchronized void setEmailFormatter(String formatterClass) {
        if (formatterClass == null) {
            // An empty name cannot be loaded as a class, so notify will use the default formatter.
            emailFormatter = new String();
        } else {
            emailFormatter = formatterClass;
        }
    }

    /**
     *
     * @param message - the event on which the email is built
     */
    public synchronized void notify(AbstractEvent message) {
        // Interval throttling runs before the pause check and compares against the last successful
        // send only.
        if (lastNotificationTimeMillis != 0) {
            // Check Interval
            if (intervalMin != 0) {
                // A non zero notification interval has been set.
                long cns = System.currentTimeMillis();
                long elapsedMS = cns - lastNotificationTimeMillis;
                // Milliseconds become fractional minutes, e.g. 90,000 ms / 60000 = 1.5 minutes.
                float elapsedMin = ((float) elapsedMS) / 60000;
                // Equality also drops the event: with a 5 minute interval, an event 3 or exactly 5
                // minutes after the last send is discarded, and one at 6 minutes goes out.
                if (elapsedMin <= intervalMin) {
                    // return without notifying
                    Level0Service.logMessage(Trace.out,
                                             "EmailNotifier:notify() - "
                                             + "Dropping Notification Message"
                                             + " on floor!");
                    return;
                }
            // Reached only when an interval is set and has already passed.
            Level0Service.logMessage(Trace.out,
                                     "EmailNotifier:notify() - "
                                     + "Elapsed Time from previous Notification"
                                     + " (Min) = "
                                     + elapsedMin);
            }
        } //  end of notification interval implementation
        // A paused notifier drops the event without touching the timestamp, so the interval still
        // counts from the last real send.
        if (paused) {
            return;
        }
        MimeMessage msg = null;
        // These start as the configured values; the formatter may replace the subject below.
        String msgSubject = subject;
        String from = fromAddress;
        // obtain a formatter -- if an exception occurs, log it and move on
        try {
            // A new formatter instance is created on every call, so a class name change through
            // setEmailFormatter takes effect on the next event; the class needs a public
            // no-argument constructor.
            formatter = (EmailFormatter)
                    Class.forName(emailFormatter).newInstance();
            // formatter ready for use.
            // determine the subject line for this message
            msgSubject = formatter.getSubject(message, subject, locale);

        } catch (Exception e) {
            // log the invalid formatter once, then fall back to the default
            if (!invalidClasses.contains(emailFormatter)) {
                // invalidClasses is static, so every notifier shares it and each bad class name is
                // logged only once for the whole JVM.
                invalidClasses.add(emailFormatter);
                Level0Service.logException(Trace.err,
                                           "EmailNotifier:notify() - "
                                           + "Invalid Email Formatter Class "
                                           + emailFormatter,
                                           e);
            }
            // Fallback to the basic formatter; if even that fails, the event is dropped after
            // logging.
            try {
                formatter = (EmailFormatter) Class.forName(
                    DEFAULT_EMAIL_FORMATTER_CLASS).newInstance();
            // default formatter ready for use
            // determine the subject line for this message
            msgSubject = formatter.getSubject(message, subject, locale);
            } catch (Exception e2) {
                Level0Service.logException(Trace.err,
                             "EmailNotifier:notify() - "
                                           + "Invalid Default Email Formatter"
                                           + " Class "
                                           + DEFAULT_EMAIL_FORMATTER_CLASS,
                                           e2);
                return;
            }
        }
        // format the mail message and send it out
        try {
            msg = new MimeMessage(mailSession);
            msg.setFrom(new InternetAddress(from));
            msg.setRecipients(Message.RecipientType.TO,
                               recipients);
            msg.setSentDate(new Date());
            //Get Charset
            String charset = null;
            try {
                // The charset is looked up by the locale's string form, such as "en_US"; locales
                // without an entry use ISO-8859-1.
                charset = charsetBundle.getString(locale.toString());
            } catch (MissingResourceException mre) {
                charset = "iso-8859-1";
            }
            // The subject is encoded with the same charset as the body.
            msg.setSubject(msgSubject, charset);

            if (message != null) {
                // Pager recipients get the short terse text and everyone else gets the verbose
                // text, both labelled with the chosen charset.
                if (isPager) {
                    msg.setContent(formatter.getTerse(message, locale),
                                   "text/plain; charset=" + charset);
                } else {
                    msg.setContent(formatter.getVerbose(message, locale),
                                   "text/plain; charset=" + charset);
                }
            } else {
                // A null event still produces an email, with a fixed body instead of formatter
                // output.
                msg.setText("Event details unavailable");
            }
        } catch (Exception e) {
            // Any failure while building the message is logged with the contract ID, and the event
            // is dropped without updating the timestamp.
            Level0Service.logException(Trace.err,
                                       "EmailNotifier:notify() - "
                                       + "Failed to send email; ContractId = "
                                       + contractID,
                                       e);
            return;
        }
        try {
            // Transport.send uses the session attached to the message when it was built above.
            Transport.send(msg);
        } catch (Exception e) {
            Level0Service.logException(Trace.err,
                                       "EmailNotifier:notify() - "
                                       + "Failed to send email; ContractId = "
                                       + contractID,
                                       e);
            return;
        }
        // The timestamp is updated only after a successful send, so failed attempts never start
        // the throttle window.
        lastNotificationTimeMillis = System.currentTimeMillis();
        Level0Service.logMessage(Trace.out,
                                 "EmailNotifier:notify() - "
                                 + "Email sent to "
                                 + arrayToList(recipients));
    }

    /**
     * Joins addresses with colons for logging, e.g. two recipients a@x and b@y become "a@x:b@y".
     */
    private String arrayToList(InternetAddress[] array) {
        String list;
        if (array == null) {
            return null;
        }
        int i;
        int len = array.length;
        list = new String(array[0].getAddress());
        for (i = 1; i < len; i++) {
            list = list + ":" + array[i].getAddress();
        }
        return list;
    }

    /**
     * <code>pause()</code> puts the notifier in "sleep" mode.
     */
    public synchronized void pause() {
        // Idempotent: pausing twice leaves the same state, and paused events are simply skipped by
        // notify.
        if (!paused) {
            paused = true;
        }
    }

    /**
     * <code>resume()</code> takes the notifier out of "sleep" mode.
     */
    public synchronized void resume() {
        // Resuming does not replay events dropped while paused.
        if (paused) {
            paused = false;
        }
    }

    /*
     * Recording the classes that can not be used. Each class gets only logged
     * once so as to keep the log neat and clean.
     */
    private static final Vector invalidClasses = new Vector();
}
