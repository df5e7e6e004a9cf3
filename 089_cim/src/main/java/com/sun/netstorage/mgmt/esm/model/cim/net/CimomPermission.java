package com.sun.netstorage.mgmt.esm.model.cim.net;

import java.security.BasicPermission;

/**
 * Encapsulates security policy permission for convenient access to CIMOM's.
 * Just a place holder for now.
 * <P>Action keywords:
 * <ul>
 * <li><tt>connect</tt> A network connection permission,
 * to the specified CIMOM or data store.
 * <li><tt>listen</tt> A network connection permission, 
 * by the specified local CIMOM or data store.
 * <li><tt>admin</tt> A super permission, including all beneath it, 
 * for an interface with CIMOM proper.
 * <LI><tt>read</tt> Convenient scope for getters.
 * <LI><tt>write</tt> Another convenient scope for setters.
 * </ul>
 */
public final class CimomPermission extends BasicPermission
	{
	/** 
	 * A network connection permission, 
	 * to the specified CIMOM or data store.
	 */
	public static final String CONNECT_ACTION = "connect";

	/** 
	 * A network connection permission, 
	 * by the specified local CIMOM or data store.
	 */
	public static final String LISTEN_ACTION = "listen";

	/**
	 * A super permission for an interface with CIMOM proper.
	 */
	public static final String ADMIN_ACTION = "admin";

	/** Convenient scope for getters. */
	public static final String READ_ACTION = "read";

	/** Another convenient scope for setters. */
	public static final String WRITE_ACTION = "write";

	/**
	 * Establishes a single permission by name.
	 * 
	 * @param aname name that identifies the particular class of permissions,
	 * such as for all access to some protocol URI, possibly restricted
	 * to a particular host and port
	 * @param actions the specific actions; currently ignored
	 */
	public CimomPermission(String aname, String actions)
		{
		// Only the name forms the permission; the actions argument is not kept, so implies
		// compares names with BasicPermission wildcard rules.
		super(aname);
		}
	}
