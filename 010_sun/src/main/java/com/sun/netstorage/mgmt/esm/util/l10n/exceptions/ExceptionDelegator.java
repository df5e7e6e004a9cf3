package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

/**
 * The common behavior among any subclass of {@link LocalizableThrowable}.
 * This class takes advantage of package visibility.
 *
 */
public abstract
class ExceptionDelegator
extends Object
{
	private static final String SCCS_ID = "@(#)ExceptionDelegator.java 1.2   03/04/07 SMI";

	//========================================================================
	// Main Methods

	/**
	 * @param theCause The exception which caused this exception to
	 * be thrown.
	 * @pre theCause != null
	 * @throws IllegalArgumentException if theCause == null;
	 * @throws IllegalStateException if no {@link LocalizableThrowableSupport}
	 * was found within theCause.
	 */
	static final LocalizableThrowableSupport getSupport(
		final LocalizableThrowable theCause) {
		// If the type is none of the three known bases, result stays null and the
		// IllegalStateException below is thrown.
		LocalizableThrowableSupport result = null; // dummy init

		if (theCause == null) {
			throw new IllegalArgumentException("theCause == null");
		} else if (theCause instanceof LocalizableException) {
			// Each base keeps its support private to the package, so a cast to the concrete base
			// is needed to reach it.
			result = ((LocalizableException) theCause).getSupport();
		} else if (theCause instanceof LocalizableRuntimeException) {
			result = ((LocalizableRuntimeException) theCause).getSupport();
		} else if (theCause instanceof LocalizableError) {
			result = ((LocalizableError) theCause).getSupport();
		}

		// A null here means the type was not recognised; getSupport() of the three bases never
		// returns null.
		if (result == null) {
			throw new IllegalStateException("support == null");
		}

		return result;
	}

	/**
	 * Ensure that no objects of this type can be instantiated.
	 * This class exists only for its static helper method.
	 * Conceptually that method is an inner class method of {@link LocalizableThrowableSupport}.
	 */
	private ExceptionDelegator() {
		// Intentionally empty.
	}
}
