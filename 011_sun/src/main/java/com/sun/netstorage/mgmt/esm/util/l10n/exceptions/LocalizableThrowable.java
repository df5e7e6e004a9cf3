package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

import com.sun.netstorage.mgmt.esm.util.l10n.Message;

import java.io.Serializable;
import java.util.Locale;

/**
 * LocalizableThrowable:
 * implemented by objects that may issue messages to the user
 * which may be localized.
 *
 * @see Message
 */
public interface LocalizableThrowable
        extends Serializable {

    /**
     * SCCS identifier.
     */
    static final String SCCS_ID =
            "@(#)LocalizableThrowable.java 1.7   03/08/26 SMI";


    /**
     * An empty set of message arguments.
     */
    static final String[] EMPTY_MESSAGE_ARGS =
            new String[0];


    /**
     * The Chained Throwable.
     *
     * @return the &quot;Chained&quot; Throwable.
     */
    public Throwable getCause();


    /**
     * The Formatted internal Message,
     *
     * @return the ...internal message.
     */
    public String getMessage();

    /**
     * The Formatting arguments.
     *
     * @return the arguments passed in to the initialized Message.
     */
    public Serializable[] getMessageArgs();


    /**
     * The message arguments - as Strings - in the default locale.
     *
     * @return the arguments - in localized Strings.
     */
    public String[] getLocalizedArgs();

    /**
     * The message arguments - as Strings - in the specified locale.
     *
     * @param theLocale the locale for which to get the arguments.
     *
     * @return the arguments - in localized Strings.
     */
    public String[] getLocalizedArgs(final Locale theLocale);


    /**
     * @see {@link Throwable#getLocalizedMessage()}.
     *
     * @return the localized message.
     */
    public String getLocalizedMessage();

    /**
     * The message localized in the specified locale.
     *
     * @param theLocale the Locale in which to localize the message.
     *
     * @return the localized message.
     */
    public String getLocalizedMessage(final Locale theLocale);


    /**
     * The message and its arguments as a {@link Message}.
     *
     * @see Message
     */
    Message toMessage();
}
