package com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

public interface Localization {
	public static final String SCCS_ID = "@(#)Localization.java 1.3   03/05/01 SMI";

	/**
	 * The resource bundle name.
	 *
	 */

	public static final String RESOURCE_BUNDLE_NAME =
		"com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.Localization";

	/**
	 * The default key for the contract violation exception.
	 *
	 */

	public static final String KEY_CONTRACT_VIOLATION =
		"CONTRACT_VIOLATION";

	/**
	 * The default message for the contract violation exception.
	 *
	 * <br /><b>0</b> an interface contract was violated
	 * <br /><b>1</b> the context in which it was violated, in English
	 *
	 */

	public static final Resource RES_CONTRACT_VIOLATION =  new Resource(
		RESOURCE_BUNDLE_NAME, KEY_CONTRACT_VIOLATION,
		"an interface {0} was violated: {1}");

	/**
	 * The formatter for the contract exceptions
	 *
	 */

	public static final Formatter FMT_CONTRACT_VIOLATION =
		new Formatter(RES_CONTRACT_VIOLATION);

	/**
	 * The key for the pre-condition flavor.
	 *
	 */

	public static final String KEY_PRE_FLAVOR =
		"pre-condition";

	/**
	 * The message for the pre-condition flavor.
	 *
	 */

	public static final Resource RES_PRE_FLAVOR =  new Resource(
		RESOURCE_BUNDLE_NAME, KEY_PRE_FLAVOR,
		"pre-condition");

	/**
	 * The key for the post-condition flavor.
	 *
	 */

	public static final String KEY_POST_FLAVOR =
		"post-condition";

	/**
	 * The message for the post-condition flavor.
	 *
	 */

	public static final Resource RES_POST_FLAVOR =  new Resource(
		RESOURCE_BUNDLE_NAME, KEY_POST_FLAVOR,
		"post-condition");

	/**
	 * The key for the invariant-condition flavor.
	 *
	 */

	public static final String KEY_INV_FLAVOR =
		"invariant-condition";

	/**
	 * The message for the invariant-condition flavor.
	 *
	 */

	public static final Resource RES_INV_FLAVOR =  new Resource(
		RESOURCE_BUNDLE_NAME, KEY_INV_FLAVOR,
		"invariant-condition");

}
