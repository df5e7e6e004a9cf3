package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

/**
 * The common behavior among any localized {@link Throwable}.
 *
 */
public
interface LocalizableThrowable
extends java.io.Serializable
{
	String SCCS_ID = "@(#)LocalizableThrowable.java 1.6   03/05/01 SMI";

	/**
	 * Constant to represent no arguments being associated
	 * with the message for a LocalizableThrowable.
	 */
	String[] EMPTY_MESSAGE_ARGS = new String[0];

	/**
	 * @return The exception which caused this exception to
	 * be thrown; or null if this is an original exception.
	 */
	Throwable getCause();

	/**
	 * @return The default, English version of the exception's
	 * localized message.
	 */
	public String getMessage();


	/**
	 * @pre The message for this throwable has been compiled.
	 * @return The arguments associated with the message.
	 */
	public java.io.Serializable[] getMessageArgs();


	/**
	 * @pre The message for this throwable has been compiled.
	 * @return <code>null</code> in the absence of compilation;
	 * otherwise <code>result[ii].getClass() instanceof String</code>.
	 */
	public String[] getMessageArgStrings();


	/**
	 * @pre The message for this throwable has been compiled.
	 * @param theLocale The desired locale for the localization;
	 * if <code>null</code> then the general behavior of
	 * this method reduces to <code>{@link #getLocalizedMessage()}</code>.
	 * @return <code>null</code> in the absence of compilation;
	 * otherwise <code>result[ii].getClass() instanceof String</code>.
	 */
	public String[] getMessageArgStrings(
		final java.util.Locale theLocale
	);

	/**
	 * @return The {@link java.util.Locale#getDefault default}
	 * localized version of the message.
	 */
	public String getLocalizedMessage();

	/**
	 * Return the specified localized version of the message.
	 *
	 * @param theLocale The desired locale for the localization.
	 */
	public String getLocalizedMessage(java.util.Locale theLocale);
}
