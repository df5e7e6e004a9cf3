package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.Message;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * LocalizableThrowableSupport
 * provides a <em><b>Factored</b> Implementation</em>
 * of all general {@link LocalizableThrowable} concerns
 * (commonality and variability).
 *
 * As a support mechanism we will provide a number of constructs
 * and functions to enable creation and setting of messages and
 * message formatting.
 *
 * {@link Resource}, {@link Formatter}, and {@link Message}
 * are the main localization mechanism.
 *
 * Arguments added via
 * <code>{@link #addMessageArg(Serializable)}</code> are used
 * when formatting the message.
 *
 * @see Resource
 * @see Message
 *
 */
public final class LocalizableThrowableSupport
        implements LocalizableThrowable, Serializable {

    /**
     * SCCS identifier.
     */
    private static final String SCCS_ID =
            "@(#)LocalizableThrowableSupport.java 1.8   03/08/26 SMI";


    /**
     * The class of the Throwable that the Support is supporting.
     */
    private final Class myConcreteClass;


    /**
     * Constructor.
     *
     * The concrete class supplies the default message key
     * (its simple name) and the default bundle (its package).
     *
     * @param theConcreteClass the concrete class on which support is based.
     */
    public LocalizableThrowableSupport(final Class theConcreteClass) {
        Contract.requires(
                theConcreteClass != null,
                "theConcreteClass != null");

        myConcreteClass = theConcreteClass;
    }


    /**
     * Concrete Throwable Accessor.
     *
     * @return the class we support.
     */
    public Class getConcreteClass() {
        return myConcreteClass;
    }

    /**
     * Internal accessor for default resource bundle name.
     *
     * @return the default name of the resource bundle
     *         for localization.
     */
    private String getBundleNameDefault() {
        // For a class in package a.b the bundle name is "a.b.Localization"; getPackage() can be
        // null for classes without a package.
        final String aStrPackageClassName =
                myConcreteClass.getPackage().getName();

        final StringBuffer aBufBundleName =
                new StringBuffer();

        aBufBundleName.append(aStrPackageClassName);
        aBufBundleName.append('.');
        aBufBundleName.append("Localization");

        return aBufBundleName.toString();
    }

    /**
     * The default key for a message.
     *
     * @return the default key for message lookup.
     */
    private String getMessageKeyDefault() {
        final String aStrClassName =
                myConcreteClass.getName();

        // For "a.b.DiskError" this yields "DiskError"; a name without a dot is kept whole since
        // lastIndexOf gives -1.
        final String aStrDefaultKey =
                aStrClassName.substring(
                        aStrClassName.lastIndexOf('.')
                        + 1);

        return aStrDefaultKey;
    }


    /**
     * The resource from which we currently get a formatter.
     */
    private Resource myResource = null;

    /**
     * The resource until it has been initialized.
     *
     * @param theResource the resource used for lookup.
     */
    public void setResource(Resource theResource) {
        Contract.requires(
                theResource != null,
                "theResource != null");

        // First resource wins: later calls, including those from initMessage overloads, are
        // ignored once one is set.
        if (myResource == null) {
            myResource = theResource;
        }
    }


    /**
     * Retrieves the localized resource text.
     *
     * @param theLocale the Locale in which to localize the message.
     *
     * @return the text specific to the locale.
     */
    private String getMessage(final Locale theLocale) {
        String aStrMsgText;

        aStrMsgText = getResource().getLocalizedText(theLocale);

        return aStrMsgText;
    }

    /**
     * The resource set, else the default one: the default key
     * of the default bundle, the key being its literal text.
     *
     * @return the resource used for lookup.
     */
    private Resource getResource() {
        if (myResource == null) {
            setResource(new Resource(
                    getBundleNameDefault(),
                    getMessageKeyDefault(),
                    getMessageKeyDefault()));
        }

        return myResource;
    }


    /**
     * Takes the resource of the Formatter, if none is set yet.
     *
     * @param theFormatter the Formatter used for retrieval and formatting.
     */
    public void setFormatter(final Formatter theFormatter) {
        Contract.requires(theFormatter != null, "theFormatter != null");
        setResource(theFormatter.getResource());
    }


    /**
     * Retrieves a Localized Message from a Throwable support,
     * falling back to the plain resource text.
     *
     * @param theLocale the Locale in which to localize the message.
     *
     * @return the text specific to the locale.
     */
    private String formatMessage(final Locale theLocale) {
        Message aMessage = null;
        String aStrMsgText;

        aMessage = toMessage();
        aStrMsgText = aMessage.getLocalizedText(theLocale);

        // A null localized text falls back to the plain resource text, which ignores the
        // arguments.
        if (aStrMsgText == null) {
            aStrMsgText = getMessage(theLocale);
        }

        return aStrMsgText;
    }

    /**
     * Retrieves the literal (unlocalized) message text.
     *
     * @return the literal text of the Message.
     */
    private String formatMessage() {
        Object aMessageArg = null;
        String aStrMsgLitral;

        aStrMsgLitral = toMessage().getLiteralText();

        return aStrMsgLitral;
    }

    /**
     * The internal list of formatting arguments.
     */
    private List myMessageArgList = null;

    /**
     * Internal query for arguments.
     *
     * @return true if there are arguments.
     */
    private boolean hasMessageArgList() {
        return (myMessageArgList != null);
    }

    /**
     * Internal accessor/modifier for handling of arguments.
     *
     * @return the list of arguments.
     */
    private List getMessageArgList() {
        if (myMessageArgList == null) {
            myMessageArgList = new ArrayList();
        }

        return myMessageArgList;
    }

    /**
     * Internal conversion of any array, primitive or not,
     * into an array of its (wrapped) elements.
     *
     * @param theArray the array to convert.
     *
     * @return the elements as an Object array.
     */
    private static Object[] toObjectArray(final Object theArray) {
        final Object[] anArray = new Object[Array.getLength(theArray)];

        for (int iIdx = 0; iIdx < anArray.length; iIdx++) {
            anArray[iIdx] = Array.get(theArray, iIdx);
        }

        return anArray;
    }

    /**
     * Allows inclusion of a message argument
     * to be used in formatting the message.
     *
     * @param theArg the argument to add.
     */
    public final void addMessageArg(final Serializable theArg) {
        Serializable aSerArg;

        if (theArg != null) {
            aSerArg = theArg;

            // Arrays are unpacked into single arguments rather than stored as one element.
            if (aSerArg.getClass().isArray()) {
                // Arrays are flattened; every element
                // is required to be Serializable.

                if (aSerArg instanceof Serializable[]) {
                    // Goes through addMessageArgs, so null elements are skipped and nested arrays
                    // are flattened again.
                    addMessageArgs((Serializable[]) aSerArg);
                } else {
                    final Object[] anArgArray =
                            toObjectArray(aSerArg);
                    int iArgIdx = 0;

                    for (; iArgIdx < anArgArray.length; iArgIdx++) {
                        if (anArgArray[iArgIdx] instanceof Serializable) {
                            // A null element is not Serializable by instanceof, so it stops the
                            // loop and causes the exception below.
                            addMessageArg(
                                    (Serializable) anArgArray[iArgIdx]);
                        } else {
                            // Stops at the first non-Serializable element; elements before it stay
                            // added even though the call then throws.
                            break;
                        }
                    }

                    // if the array didn't iterate all the way through,
                    // then there is a non-Serializable argument.

                    if (iArgIdx < anArgArray.length) {
                        final StringBuffer aBufMessage =
                                new StringBuffer();

                        aBufMessage.append('a');
                        aBufMessage.append("rgument (");
                        aBufMessage.append(anArgArray[iArgIdx]);
                        aBufMessage.append(") is required to be Serializable");

                        throw new IllegalArgumentException(
                                aBufMessage.toString());
                    }
                }
            } else {
                // Null arguments never reach the list; a null theArg adds nothing.
                getMessageArgList().add(aSerArg);
            }
        }
    }

    /**
     * Allows inclusion of a message argument
     * to be used in formatting the message.
     *
     * @param theArgs the arguments to add.
     */
    public final void addMessageArgs(final Serializable[] theArgs) {
        int iArgIndex = 0;

        if ((theArgs != null)
                && (theArgs.length > 0)) {
            for (;
                 iArgIndex < theArgs.length;
                 iArgIndex++) {
                // null arguments are skipped.

                if (theArgs[iArgIndex] != null) {
                    addMessageArg(theArgs[iArgIndex]);
                }
            }
        }
    }


    /**
     * The message to provide localized info.
     */
    private String myMessage = null;

    /**
     * Makes the conversions and lookups necessary
     * to provide a localized message.
     */
    public void initMessage() {
        // The message is computed once, in the default locale; later calls keep the first result
        // even if arguments change.
        Contract.guarantees(myResource != null, "myResource != null");

        try {
            if (myMessage == null) {
                myMessage = formatMessage(Locale.getDefault());

                if (myMessage == null) {
                    myMessage = formatMessage();
                }
            }
        } catch (Exception anExcInitMsg) {
            // A failure while localizing must not propagate;
            // the message is left as it is.
        }
    }

    /**
     * The message to provide localized info.
     *
     * @param theResource the resource bundle
     */
    public void initMessage(final Resource theResource) {
        setResource(theResource);
        initMessage();
    }

    /**
     * The message to provide localized info.
     *
     * @param theFormatter the Formatter
     */
    public void initMessage(final Formatter theFormatter) {
        setFormatter(theFormatter);
        initMessage();
    }

    /**
     * The message to provide localized info.
     *
     * Will create an instance of the Resource for lookup.
     *
     * @param theResourceBundleName the bundlename.
     * @param theMessageKey The Localization Key
     *                      for the message.
     * @param theDefaultText default English in case of problem.
     */
    public void initMessage(final String theResourceBundleName,
                            final String theMessageKey,
                            final String theDefaultText) {
        Contract.requires(
                (theResourceBundleName != null),
                "theResourceBundleName != null");

        Contract.requires(
                (theMessageKey != null),
                "theMessageKey != null");

        Contract.requires(
                (theDefaultText != null),
                "theMessage != null");

        // The default text is both the fallback and the literal text of the created Resource.
        initMessage(new Resource(
                theResourceBundleName,
                theMessageKey,
                theDefaultText));
    }


    /**
     * Not supported here; the cause is held by the Throwable itself.
     *
     * @throws UnsupportedOperationException always.
     */
    public Throwable getCause() {
        // Throwable subclasses keep their own cause; only the support object refuses this call.
        throw new UnsupportedOperationException(
                "Support for getCause() is provided "
                + "directly by Throwable.");
    }


    /**
     * @see {@link Throwable#getMessage()}.
     *
     * @return the ...internal message.
     */
    public String getMessage() {
        if (myMessage == null) {
            // Cached on first use, so arguments added after the first getMessage() do not alter
            // its result.
            myMessage = formatMessage();
        }

        return myMessage;
    }

    /**
     * @see {@link LocalizableThrowable#getMessageArgs()}.
     *
     * @return the arguments passed in to the initialized Message.
     */
    public Serializable[] getMessageArgs() {
        Serializable[] anArgArray = null;

        // An empty array is returned when no argument was ever added, never null.
        if (hasMessageArgList()) {
            anArgArray = new Serializable[getMessageArgList().size()];

            anArgArray = (Serializable[])
                    getMessageArgList().toArray(anArgArray);
        } else {
            anArgArray = new Serializable[0];
        }

        return anArgArray;
    }

    /**
     * @see {@link LocalizableThrowable#getLocalizedArgs()}.
     *
     * @return the arguments - in localized Strings.
     */
    public String[] getLocalizedArgs() {
        return getLocalizedArgs(Locale.getDefault());
    }

    /**
     * @see {@link LocalizableThrowable#getLocalizedArgs(Locale)}.
     *
     * @param theLocale the Locale in which to localize the message.
     *
     * @return the arguments - in localized Strings.
     */
    public String[] getLocalizedArgs(final Locale theLocale) {
        return toMessage().getLocalizedArgs(theLocale);
    }

    /**
     * @see {@link Throwable#getLocalizedMessage()}.
     *
     * @return the localized message.
     */
    public String getLocalizedMessage() {
        return getLocalizedMessage(Locale.getDefault());
    }

    /**
     * @see {@link LocalizableThrowable#getLocalizedMessage(Locale)}.
     *
     * @param theLocale the Locale in which to localize the message.
     *
     * @return the localized message.
     */
    public String getLocalizedMessage(final Locale theLocale) {
        Message aMessage    = null;
        String aStrLocMsg   = null;

        // Without arguments the raw resource text is used, skipping Message formatting.
        if (hasMessageArgList()) {
            aStrLocMsg = formatMessage(theLocale);
        } else {
            aStrLocMsg = getMessage(theLocale);
        }


        // If localization yields null, the unlocalized message is used instead.
        if (aStrLocMsg == null) {
            aStrLocMsg = getMessage();
        }

        return aStrLocMsg;
    }

    /**
     * @see {@link LocalizableThrowable#toMessage()}.
     *
     * @return the {@link Message}.
     */
    public Message toMessage() {
        // A new Message is built on every call; without a resource set, the default one is
        // used.
        return new Message(getResource(), getMessageArgs());
    }


    /**
     * String equivalent.
     *
     * @return the ...internal message.
     */
    public String toString() {
        return getMessage();
    }

}
