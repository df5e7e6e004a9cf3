package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

import com.sun.netstorage.mgmt.esm.util.l10n.Message;

import java.io.Serializable;
import java.util.Locale;

/**
 * LocalizableRuntimeException:
 * Any RuntimeException that can be provided to the user
 * must have all the ramifications of a localizable exception.
 */
public abstract class LocalizableRuntimeException extends RuntimeException
    implements LocalizableThrowable {

    /**
     * SCCS identifier.
     */
    private static final String SCCS_ID =
            "@(#)LocalizableRuntimeException.java 1.5   03/08/26 SMI";

    /**
     * Null argument constructor.
     */
    public LocalizableRuntimeException() {
        super();
    }


    /**
     * Exception wrapping constructor.
     */
    public LocalizableRuntimeException(final Throwable theThrowable) {
        super(theThrowable);
    }


    /**
     * Factored support.
     */
    private LocalizableThrowableSupport mySupport = null;

    /**
     * Internal initialization of support.
     */
    private final void initSupport() {
        // The concrete subclass, not LocalizableRuntimeException, is passed so the default key and
        // bundle follow the thrown type.
        mySupport = new LocalizableThrowableSupport(getClass());
    }

    /**
     * For delegating to a Throwable for Delegation.
     *
     * We allow an implementer of this interface to
     * delegate its implementation.
     *
     * @param theDelegate the Object to use for delegation.
     */
    protected final void delegateSupport(
            final LocalizableThrowable theDelegate) {

        // Sharing the delegate's support means both throwables report the same message and
        // arguments.
        mySupport = ExceptionDelegator.getSupport(theDelegate);
    }

    /**
     * Support accessor, creating the support on first use.
     */
    protected final LocalizableThrowableSupport getSupport() {
        if (mySupport == null) {
            // Lazy creation; a support set earlier by delegateSupport() is kept and not replaced.
            initSupport();
        }

        return mySupport;
    }


    /**
     * Bridge to super.getCause().
     *
     * @return the &quot;Chained&quot; Throwable.
     */
    public final Throwable getCause() {
        // Declared final so the cause always comes from Throwable, never from the support, whose
        // getCause() throws.
        return super.getCause();
    }


    /**
     * @see {@link Throwable#getMessage()}.
     *
     * @return the message that can be localized.
     */
    public final String getMessage() {
        // mySupport is filled only by getSupport() or delegateSupport(); this and the other
        // accessors below go through getSupport(), so the support is created on first use.
        return getSupport().getMessage();
    }

    /**
     * @see {@link LocalizableThrowable#getMessageArgs()}.
     *
     * @return the arguments used when the initial Message
     *         was initialized.
     */
    public final Serializable[] getMessageArgs() {
        return getSupport().getMessageArgs();
    }

    /**
     * @see {@link LocalizableThrowable#getLocalizedArgs()}.
     * The message arguments - as Strings - in the default locale.
     *
     * @return the arguments - in localized Strings.
     */
    public final String[] getLocalizedArgs() {
        return getSupport().getLocalizedArgs();
    }

    /**
     * @see {@link LocalizableThrowable#getLocalizedArgs(Locale)}.
     * The message arguments - as Strings - in the specified locale.
     *
     * @param theLocale the locale for which to get the arguments.
     *
     * @return the arguments - in localized Strings.
     */
    public final String[] getLocalizedArgs(final Locale theLocale) {
        return getSupport().getLocalizedArgs(theLocale);
    }

    /**
     * @see {@link LocalizableThrowable#getLocalizedMessage()}.
     *
     * @return the localized message.
     */
    public final String getLocalizedMessage() {
        return getSupport().getLocalizedMessage();
    }

    /**
     * @see {@link LocalizableThrowable#getLocalizedMessage(Locale)}.
     *
     * @param theLocale the Locale in which to localize the message.
     *
     * @return the localized message.
     */
    public final String getLocalizedMessage(final Locale theLocale) {
        return getSupport().getLocalizedMessage(theLocale);
    }

    /**
     * @see {@link LocalizableThrowable#toMessage()}.
     * The {@link com.sun.netstorage.mgmt.esm.util.l10n.Message}
     * represented internally.
     *
     * @return the {@link com.sun.netstorage.mgmt.esm.util.l10n.Message}
     */
    public Message toMessage() {
        return getSupport().toMessage();
    }


    /**
     * String equivalent.
     *
     * @return the ...internal message.
     */
    public final String toString() {
        // toString() gives only the message, without the class name that Throwable.toString()
        // would prepend.
        return getMessage();
    }
}
