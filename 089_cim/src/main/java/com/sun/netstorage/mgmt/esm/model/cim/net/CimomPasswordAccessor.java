package com.sun.netstorage.mgmt.esm.model.cim.net;

/**
 * Encapsulates the pattern by which passwords are resolved by indirection.
 * Implemented by classes referenced by the "class" scheme
 * of {@link CimomPassword}.
 *
 * @version 1.1 04/03/04
 */
public interface CimomPasswordAccessor
	{
	/**
	 * Source code control primary version, release,
	 * date of check-in, and state.
	 */
	public static final String SCCS_ID =
		"@(#)CimomPasswordAccessor.java 1.1  04/03/04 SMI";

	/**
	 * Gets a password for the given remotely stored principal.
	 *
	 * This is a hook for implementation-dependent credential stores.
	 *
	 * @param principal user for whom a password is being retrieved
	 * @param resource the host or resource
	 *
	 * @return the "clear text" password or <tt>null</tt>
	 */
	public char[]
		getPassword(String principal, String resource);
	}
