package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

/**
 * Base class for all localizable {@link RuntimeException}s.
 *
 */
public abstract
class LocalizableRuntimeException
extends RuntimeException
implements LocalizableThrowable
{
	private static final String SCCS_ID = "@(#)LocalizableRuntimeException.java 1.4   03/04/16 SMI";

	//========================================================================
	// Main Methods

	/**
	 * @internal Satisfy any automatic overriders
	 */
	public LocalizableRuntimeException() {
		super();
	}

	/**
	 * @param theCause The exception which caused this exception to
	 * be thrown.
	 * @pre theCause != null
	 */
	public LocalizableRuntimeException(final Throwable theCause) {
		super(theCause);
	}

	//------------------------------------------------------------------------
	private LocalizableThrowableSupport mySupport = null;

	//------------------------------------------------------------------------
	private final void initSupport()
	{
		// getClass() yields the concrete subclass, which is the class that gets localized.
		mySupport = new LocalizableThrowableSupport(getClass());
	}

	//------------------------------------------------------------------------
	/**
	 * Delegate all support to theDelegator.
	 * @param theDelegator The other object to which all calls to the
	 * {@link LocalizableThrowable} interface should be delegated.
	 * @pre theDelegator != null
	 */
	protected final void delegateSupport(
		final LocalizableThrowable theDelegator) {
		// no need to check contracts in this private part of the implementation
		mySupport = ExceptionDelegator.getSupport(theDelegator);
	}

	//------------------------------------------------------------------------
	/**
	 * Lazy initializer for this throwable's supporter.
	 * Ensures that a non-<code>null</code> supporter will exist during the lifetime
	 * of this object when it is needed.
	 */
	protected final LocalizableThrowableSupport getSupport()
	{
		// The support is created only on first use. After delegateSupport, the shared support is
		// kept.
		if (mySupport == null) {
			initSupport();
		}
		return mySupport;
	}

	//========================================================================
	// LocalizableThrowable Implementation

	//-------------------------------------------------------------------------
	/**
	 * @return The exception which caused this exception to
	 * be thrown; or null if this is an original exception.
	 */
	public final Throwable getCause()
	{
		return super.getCause();
	}

	//-------------------------------------------------------------------------
	/**
	 * @return The default, English version of the localized message.
	 * @pre The derived exception has been localized.
	 */
	public final String getMessage()
	{
		// This goes through getSupport(), which creates the support on first use if needed.
		return getSupport().getMessage();
	}

	//-------------------------------------------------------------------------
	public final java.io.Serializable[] getMessageArgs()
	{
		return getSupport().getMessageArgs();
	}

	//-------------------------------------------------------------------------
	public final String[] getMessageArgStrings()
	{
		return getSupport().getMessageArgStrings();
	}

	//-------------------------------------------------------------------------
	/**
	 * @pre theLocale != null
	 */
	public final String[] getMessageArgStrings(final java.util.Locale theLocale)
	{
		return getSupport().getMessageArgStrings(theLocale);
	}

	//-------------------------------------------------------------------------
	/**
	 * @return The {@link java.util.Locale#getDefault default} localized version of the message.
	 * @pre The derived exception has been localized.
	 */
	public final String getLocalizedMessage()
	{
		return getSupport().getLocalizedMessage();
	}

	//-------------------------------------------------------------------------
	/**
	 * @return The specified localized version of the message.
	 * @param theLocale The desired locale for the localization;
	 * if <code>null</code> then the general behavior of
	 * this method reduces to <code>{@link LocalizableException#getLocalizedMessage()}</code>.
	 * @pre The derived exception has been localized.
	 */
	public final String getLocalizedMessage(final java.util.Locale theLocale)
	{
		return getSupport().getLocalizedMessage(theLocale);
	}

	//========================================================================
	// Utilities

	//------------------------------------------------------------------------
	/**
	 * @return The {@link #getMessage()} of this object.
	 */
	public final String toString()
	{
		// toString shows the message only, with no class name.
		return getMessage();
	}
}
