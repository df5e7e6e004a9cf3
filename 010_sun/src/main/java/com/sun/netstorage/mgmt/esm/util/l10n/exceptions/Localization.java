package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * Internationalization support for the {@link Exception}s of this package.
 *
 */
public
interface Localization
{
	public static final String SCCS_ID = "@(#)Localization.java 1.2   03/04/25 SMI";

	/**
	 * The name of the resource bundle for this class.
	 */
	public static final String RESOURCE_BUNDLE_NAME = "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.Localization";


	/**
	 * A general error template.
	 */
	public static final /* @KeyPattern */ String KEY_ERROR = "ERROR";
	/**
	 * Each Resource pairs a bundle key with an English default template. {0} takes the first
	 * message argument.
	 */
	public static final Resource RES_ERROR =
		new Resource(Localization.RESOURCE_BUNDLE_NAME,
			Localization.KEY_ERROR,
			// in the absence of a localized string,
			// use the logic from getMessage()
			"an unexpected error occurred\n" +
			"\tcause (available only in English): {0}"
		);
	/**
	 * The formatters are built when this interface is initialized, from the resources declared
	 * just above them.
	 */
	public static final Formatter FMT_ERROR =
		new Formatter(Localization.RES_ERROR);


	/**
	 * A general assertion template.
	 */
	public static final /* @KeyPattern */ String KEY_ASSERTION_ERROR = "ASSERTION_ERROR";
	/**
	 * The key must match the entry name in the bundle; without an entry, the English default is
	 * used.
	 */
	public static final Resource RES_ASSERTION_ERROR =
		new Resource(Localization.RESOURCE_BUNDLE_NAME,
			Localization.KEY_ASSERTION_ERROR,
			// in the absence of a localized string,
			// use the logic from getMessage()
			"an assertion failed\n" +
			"\tcause (available only in English): {0}"
		);
	public static final Formatter FMT_ASSERTION_ERROR =
		new Formatter(Localization.RES_ASSERTION_ERROR);


	/**
	 * A general runtime exception template.
	 */
	public static final /* @KeyPattern */ String KEY_RUNTIME_EXCEPTION = "RUNTIME_EXCEPTION";
	/**
	 * The key must match the entry name in the bundle; without an entry, the English default is
	 * used.
	 */
	public static final Resource RES_RUNTIME_EXCEPTION =
		new Resource(Localization.RESOURCE_BUNDLE_NAME,
			Localization.KEY_RUNTIME_EXCEPTION,
			// in the absence of a localized string,
			// use the logic from getMessage()
			"an unexpected runtime exception occurred\n" +
			"\tcause (in English): {0}"
		);
	public static final Formatter FMT_RUNTIME_EXCEPTION =
		new Formatter(Localization.RES_RUNTIME_EXCEPTION);


	/**
	 * A general illegal argument exception template.
	 */
	public static final /* @KeyPattern */ String KEY_ILLEGAL_ARGUMENT_EXCEPTION = "ILLEGAL_ARGUMENT_EXCEPTION";
	/**
	 * The key must match the entry name in the bundle; without an entry, the English default is
	 * used.
	 */
	public static final Resource RES_ILLEGAL_ARGUMENT_EXCEPTION =
		new Resource(Localization.RESOURCE_BUNDLE_NAME,
			Localization.KEY_ILLEGAL_ARGUMENT_EXCEPTION,
			// in the absence of a localized string,
			// use the logic from getMessage()
			"a specified argument was found to be illegal\n" +
			"\tcause (in English): {0}"
		);
	public static final Formatter FMT_ILLEGAL_ARGUMENT_EXCEPTION =
		new Formatter(Localization.RES_ILLEGAL_ARGUMENT_EXCEPTION);


	/**
	 * A general exception template.
	 */
	public static final /* @KeyPattern */ String KEY_EXCEPTION = "EXCEPTION";
	/**
	 * The key must match the entry name in the bundle; without an entry, the English default is
	 * used.
	 */
	public static final Resource RES_EXCEPTION =
		new Resource(Localization.RESOURCE_BUNDLE_NAME,
			Localization.KEY_EXCEPTION,
			// in the absence of a localized string,
			// use the logic from getMessage()
			"an unexpected exception occurred\n" +
			"\tcause (in English): {0}"
		);
	public static final Formatter FMT_EXCEPTION =
		new Formatter(Localization.RES_EXCEPTION);


}
