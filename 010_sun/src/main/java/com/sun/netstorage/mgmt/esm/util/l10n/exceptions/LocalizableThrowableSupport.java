package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.FormatterException;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The common behavior among any localized {@link Throwable}.
 *
 */
public final
class LocalizableThrowableSupport
implements LocalizableThrowable, java.io.Serializable
{
	private static final String SCCS_ID = "@(#)LocalizableThrowableSupport.java 1.7   03/05/02 SMI";

	//========================================================================
	// Utilities

	/**
	 * @param theObject The object whose String representation is desired.
	 *
	 * @return The String value corresponding to theObject;
	 * if theObject == null then result == null;
	 * if theObject already is a String then result == theObject;
	 * else result == theObject.toString().
	 */
	public static final String toString(final Serializable theObject)
	{
		// A String is returned unchanged, null stays null, and anything else uses its own
		// toString().
		return (theObject instanceof String ? (String) theObject :
		        theObject != null ? theObject.toString() :
		        null
		);
	}

	//========================================================================
	// Main Methods

	/**
	 * @param theConcreteClass The derived exception class that is being
	 * localized.
	 * @pre theConcreteClass != null
	 */
	public LocalizableThrowableSupport(
		final Class theConcreteClass)
	{
		// The concrete class is required, because the default bundle name and message key are
		// derived from it.
		Contract.requires(theConcreteClass != null,
			"theConcreteClass != null");
		myConcreteClass = theConcreteClass;
	}

	//------------------------------------------------------------------------
	private final Class myConcreteClass;

	/**
	 * @return The derived exception class that is being localized.
	 */
	public Class getConcreteClass() {
		return myConcreteClass;
	}

	//------------------------------------------------------------------------
	/**
	 * @return The default bundle name: &lt;getConcreteClass().getPackage().getName()&gt;
	 * + "." + "Localization".
	 */
	private String getBundleNameDefault()
	{
		// Example: a class in package "a.b" gives the bundle "a.b.Localization".
		final String packageName = myConcreteClass.getPackage().getName();
		return new StringBuffer().append(packageName).append('.').append("Localization").toString();
	}


	/**
	 * @return The default message key: &lt;getConcreteClass().getName()&gt;, without package.
	 */
	private String getMessageKeyDefault()
	{
		final String className = myConcreteClass.getName();
		// Example: "a.b.Foo" gives "Foo". A class with no package has lastIndexOf -1, so the whole
		// name is kept.
		return className.substring(className.lastIndexOf('.') + 1);
	}


	//------------------------------------------------------------------------
	/**
	 * The resource that contains the template to be used when creating
	 * a message string for this exception.  Can be <code>null</code>
	 * if the template for the message has not yet been supplied.
	 * @invariant Once set, theResource is immutable.
	 */
	private Resource myResource = null;

	/**
	 * Specify the resource to be used for the message template.
	 * Note: this value can be specified only once.
	 * @param theResource The resource that contains the template
	 * to be used when creating a message string for this object.
	 */
	public void setResource(
		final Resource theResource)
	{
		Contract.requires(theResource != null,
			"theResource != null");
		// The first resource wins; later calls are ignored without error.
		if (myResource == null) {
			myResource = theResource;
		}
	}

	/**
	 * @return The resource set, else the default one: the key
	 * {@link #getMessageKeyDefault} of the bundle {@link #getBundleNameDefault},
	 * the key being its literal text.
	 */
	private Resource getResource()
	{
		if (myResource == null) {
			setResource(new Resource(getBundleNameDefault(), getMessageKeyDefault(), getMessageKeyDefault()));
		}
		return myResource;
	}


	/**
	 * @return The template for the string that will be used
	 * as the message represented by this exception.
	 * This template uses the &lt;key&gt;=&lt;template&gt;;
	 * for the specifics.
	 * This template is an element within one of the corresponding
	 * resource bundle files.
	 */
	private String getMessage(
		final Locale theLocale)
	{
		return getResource().getLocalizedText(theLocale);
	}


	//------------------------------------------------------------------------
	/**
	 * The formatter to be used when creating a message string for this exception.
	 * @internal The myFormatter and myResource fields depend on each other
	 * for their initialization.  One should be used to initialize the other,
	 * because the meaning/useage of the other depends on which is specified.
	 */
	private transient Formatter myFormatter = null;

	/**
	 * @return The formatter for this exception, created lazily from the
	 * resource (the default one if none has been specified).
	 */
	private Formatter getFormatter()
	{
		// The formatter is transient, so after deserialization it is rebuilt from the resource
		// here.
		if (myFormatter == null) {
			myFormatter = new Formatter(getResource());
		}
		return myFormatter;
	}


	/**
	 * Specify the formatter to this exception.
	 * Note: this value can be specified only once.
	 * @param theFormatter The formatter to be used when
	 * creating a message string for this exception.
	 * @pre (getResource() == null) ?
	 * (getResource() == theFormatter.getResource()) :
	 * (theFormatter == null) ;
	 */
	public void setFormatter(
		final Formatter theFormatter)
	{
		Contract.requires(theFormatter != null,
			"theFormatter != null");
		// The first formatter wins. Its resource is only adopted if no resource was set before.
		if (myFormatter == null) {
			myFormatter = theFormatter;
			setResource(myFormatter.getResource());
		}
	}


	//------------------------------------------------------------------------
	/**
	 * @param theLocale The specified localization for the formatter.
	 * @return The formatted message.
	 */
	private String formatMessage(
		final Locale theLocale)
	{
		String result = null; // dummy init

		final String[] myString = getMessageArgLiterals();
		try {
			// If formatting fails, the unformatted localized template is used instead.
			result = getFormatter().getFormattedText(myString, theLocale);
		} catch (FormatterException exception) {
			// provide reasonable default
			result = getMessage(theLocale);
		}

		return result;
	}


	/**
	 * @return The message formatted with the literal arguments.
	 */
	private String formatMessage()
	{
		String result = null; // dummy init

		final String[] myString = getMessageArgLiterals();
		try {
			// If literal formatting fails, the unformatted template for the default locale is used
			// instead.
			result = getFormatter().getLiteralFormattedText(myString);
		} catch (FormatterException exception) {
			// provide reasonable default
			result = getMessage(Locale.getDefault());
		}

		return result;
	}


	//------------------------------------------------------------------------
	/**
	 * The complex arguments that will be used in the formatted
	 * message string.
	 */
	private List myMessageArgList = null;

	/**
	 * @return <code>true</code> if theMessageArgList has at least
	 * one complex argument; <code>false</code> otherwise.
	 */
	private boolean hasMessageArgList()
	{
		return (myMessageArgList != null);
	}

	/**
	 * @return The complex arguments that will be used in the
	 * formatted message string.
	 */
	private List getMessageArgList()
	{
		// lazy init
		if (myMessageArgList == null) {
			myMessageArgList = new ArrayList();
		}
		return myMessageArgList;
	}


	/**
	 * This is where a Serializable object should be added,
	 * irrespective of whether it is an array <code>Object</code>
	 * of type <code>Serializable</code> components.
	 * This method delegates fairly quick to
	 * {@link #addMessageArgs(java.io.Serializable[])}.
	 */
	public final void addMessageArg(
		final Serializable theConstArg)
	{
		if (theConstArg != null) {
			// Null arguments are dropped silently.
			final Object rawArg = (Object) theConstArg;

			if (rawArg.getClass().isArray()) {
				// handle arrays of Serializable objects
				if (theConstArg instanceof Serializable[]) {
					final Serializable[] constArgs = (Serializable[]) theConstArg;
					addMessageArgs(constArgs);
				} else {
					// must be plain object array
					final Object[] objArgs = (Object[]) rawArg;

					for (int ii=0;ii<objArgs.length;ii++) {
						if (objArgs[ii] instanceof Serializable) {
							// Each element of a plain Object array must be Serializable, or the
							// whole call fails at that element. Elements before it have already
							// been added.
							addMessageArg((Serializable) objArgs[ii]);
						} else {
							final StringBuffer buffer = new StringBuffer();
							buffer.append("argument (");
							buffer.append(objArgs[ii]);
							buffer.append(") is required to be Serializable");
							throw new IllegalArgumentException(buffer.toString());
						}
					}
				}
			} else {
				// must be solitary argument
				getMessageArgList().add(theConstArg);
			}
		} // else ignore
	}

	/**
	 * This is where a Serializable[] should be added.
	 * This method delegates any complex objects to
	 * {@link #addMessageArg(java.io.Serializable)}.
	 */
	public final void addMessageArgs(
		final Serializable[] theConstArgs)
	{
		if (theConstArgs != null && theConstArgs.length > 0) {
			for (int ii=0;ii<theConstArgs.length;ii++) {
				// Null elements are skipped so they never reach the argument list.
				if (theConstArgs[ii] != null) {
					addMessageArg(theConstArgs[ii]);
				}
			}
		}
	}



	/**
	 * @return The arguments that must be compiled as literals in the final message.
	 * @pre The "language" for the literal arguments must match the
	 * locale specified in the Formatter.
	 * @internal The myFormatter and myResource fields depend on each other
	 * for their initialization.  One should be used to initialize the other,
	 * because the meaning/usage of the other depends on which is specified.
	 * @see #toString
	 */
	public String[] getMessageArgLiterals()
	{
		// fetch the arguments,
		final Serializable[] args = this.getMessageArgs();
		// Example: the arguments [Integer 3, "x"] give ["3", "x"].
		final int count = (args == null ? 0 : args.length);
		final String[] result = new String[count];
		for (int ii=0;ii<count;ii++) {
			result[ii] = toString(args[ii]);
		}
		return result;
	}


	//------------------------------------------------------------------------
	/**
	 * The effective stringization of this exception.
	 * Initialized by {@link #initMessage}.
	 */
	private String myMessage = null;


	/**
	 * Begin to compile the message stringization at deserialization.
	 * @pre The serialized data for the derived class has been read.
	 */
	public void initMessage()
	{
		// A resource must be set before the message can be compiled.
		Contract.guarantees(myResource != null,
			"myResource != null");
		try {
			// The message is compiled only once. The localized form for the default locale is
			// tried first, then the literal form.
			if (myMessage == null) {
				myMessage = formatMessage(Locale.getDefault());
				if (myMessage == null) {
					// fall back to the literal formatting
					myMessage = formatMessage();
				}
			}
		} catch (Exception exception) {
			// prevent an exception from formatting the exception data
			// from recursively blocking the (de)serialization protocol
		}
	}


	/**
	 * Begin to compile the message stringization at deserialization.
	 * @param theResource The resource to be used as the single resource to
	 * be used when the derived class was loaded as a resource bundle.
	 * @pre The serialized data for the derived class has not yet been read.
	 * @post This exception has been localized and its message can be used.
	 * @pre The derived class was localized as a resource bundle file.
	 */
	public void initMessage(
		final Resource theResource)
	{
		// Because setResource keeps the first resource, this one is ignored if a resource already
		// exists.
		setResource(theResource);
		initMessage();
	}


	/**
	 * Begin to compile the message stringization at deserialization.
	 * @param theFormatter The formatter to be used to initialize this exception.
	 * @pre The serialized data for the derived class has not yet been read.
	 * @post This exception has been localized and its message can be used.
	 * @pre The derived class was localized as a resource bundle file.
	 */
	public void initMessage(
		final Formatter theFormatter)
	{
		setFormatter(theFormatter);
		initMessage();
	}


	/**
	 * Begin to compile the message stringization at deserialization.
	 * @param theResourceBundleName The name of the resource bundle within which
	 * theMessageKey is located.
	 * @param theMessageKey The key for theDefaultMessage.
	 * @param theDefaultMessage The English template for this message.
	 * @pre The serialized data for the derived class has not yet been read.
	 * @post This exception has been localized and its message can be used.
	 * @pre The derived class was localized as a resource bundle file.
	 * @internal The myMessage field is dependent on the myResource and
	 * myFormatter fields for its initialization.
	 */
	public void initMessage(
		final String theResourceBundleName,
		final String theMessageKey,
		final String theDefaultMessage)
	{
		Contract.requires(theResourceBundleName != null,
			"theResourceBundleName != null");
		Contract.requires(theMessageKey != null,
			"theMessageKey != null");
		Contract.requires(theDefaultMessage != null,
			"theMessage != null");

		// initialize the myResource field
		initMessage(new Resource(theResourceBundleName, theMessageKey, theDefaultMessage));
	}


	//========================================================================
	// LocalizableThrowable Implementation

	//-------------------------------------------------------------------------
	/**
	 * Not supported; the cause is provided directly by {@link Throwable}.
	 * @throws UnsupportedOperationException always.
	 */
	public Throwable getCause()
	{
		// This always throws; the cause is kept by the owning Throwable itself.
		throw new UnsupportedOperationException(
			"Support for getCause() is provided directly by Throwable.");
	}

	//-------------------------------------------------------------------------
	/**
	 * @return The default, English version of the localized message.
	 * @pre The derived exception has been localized.
	 * @post (result != null) : (result == myMessage)
	 */
	public String getMessage()
	{
		// The literal message is cached after the first call.
		if (myMessage == null) {
			// fall back to the literal formatting
			myMessage = formatMessage();
		}
		return myMessage;
	}

	//-------------------------------------------------------------------------
	public Serializable[] getMessageArgs()
	{
		Object[] result = null;

		if (hasMessageArgList()) {
			// A new array is built on each call, so callers cannot change the stored list through
			// it.
			final Serializable[] dummy = new Serializable[getMessageArgList().size()];
			result = getMessageArgList().toArray(dummy);
		} else {
			// With no arguments the result is an empty array, never null.
			result = new Serializable[0];
		}

		return (Serializable[]) result;
	}

	//-------------------------------------------------------------------------
	public String[] getMessageArgStrings()
	{
		return getMessageArgStrings(Locale.getDefault());
	}

	//-------------------------------------------------------------------------
	public String[] getMessageArgStrings(
		final java.util.Locale theLocale)
	{
		final String[] myString = getMessageArgLiterals();
		final int count = (myString != null ? myString.length : 0);
		// This needs a formatter, which in turn needs a resource to have been set.
		final String[] result = getFormatter().getLocalizedArgs(myString, theLocale);
		return result;
	}

	//-------------------------------------------------------------------------
	/**
	 * @return The {@link java.util.Locale#getDefault default} localized version of the message.
	 * @pre The derived exception has been localized.
	 */
	public String getLocalizedMessage()
	{
		return getLocalizedMessage(Locale.getDefault());
	}

	//-------------------------------------------------------------------------
	/**
	 * @return The specified localized version of the message.
	 * @param theLocale The desired locale for the localization;
	 * if <code>null</code> then the general behavior of
	 * this method reduces to <code>{@link #getLocalizedMessage()}</code>.
	 * @pre The derived exception has been localized.
	 */
	public String getLocalizedMessage(
		final java.util.Locale theLocale)
	{
		Object result = null;

		// With no arguments, the localized template is returned as it is, without formatting.
		if (hasMessageArgList()) {
			result = formatMessage(theLocale);
		} else {
			result = getMessage(theLocale);
		}

		// If no localized text is found, the unlocalized message is used.
		if (result == null) {
			// fall back to the unlocalized message
			result = getMessage();
		}

		return (String) result;
	}

	//========================================================================
	// Utilities

	//------------------------------------------------------------------------
	/**
	 * @return The {@link #getMessage()} of this object.
	 */
	public String toString()
	{
		return getMessage();
	}
}
