/*
 * Plain holder for one routing-table entry, as placed in NFRoute.entries.
 */
package com.sun.netstorage.nasmgmt.api;

public class NFRtEnt {

	public String destination;
	public String gateway;
	public int flags;
	public String mask;
	public String netInterface;

	/**
	 * Each M_ value is a distinct single bit, so they combine, for example M_UP | M_GATEWAY =
	 * 0x03.
	 */
	public static final int M_UP = 0x01;
	public static final int M_GATEWAY = 0x02;
	public static final int M_HOST = 0x04;
	public static final int M_REJECT = 0x08;
	public static final int M_DYNAMIC = 0x10;
	public static final int M_MODIFIED = 0x20;
	public static final int M_DONE = 0x40;
	public static final int M_MASK = 0x80;
	public static final int M_CLONING = 0x100;
	public static final int M_XRESOLVE = 0x200;

}
