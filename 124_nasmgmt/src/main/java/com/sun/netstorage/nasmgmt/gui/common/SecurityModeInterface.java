/*
 * Holds two unrelated families of int codes: modes, where unknown is -1, and types, where unknown
 * is 0. Values 1 and 2 occur in both, so an int alone doesn't reveal its family.
 */
package com.sun.netstorage.nasmgmt.gui.common;

/**
 *	Common interface for security modes
 */
public interface SecurityModeInterface {
	public static final int SECURITY_UNKNOWN = -1;
	public static final int SECURITY_SECURE_SHARE = 1;
	public static final int SECURITY_NT_DOMAIN_UID = 2;
	
	/**
	 * Security type
	 */
    public static final int SECURITY_TYPE_UNKNOWN = 0;
    public static final int SECURITY_TYPE_WORKGROUP = 1;
    public static final int SECURITY_TYPE_NT_DOMAIN = 2;
    public static final int SECURITY_TYPE_UNIX = 3;
}
