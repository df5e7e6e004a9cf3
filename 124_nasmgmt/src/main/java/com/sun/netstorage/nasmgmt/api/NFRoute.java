/*
 * Forwards routing-table requests for a named server to an N_stubs, which only init() creates, so
 * init() must return SUCC first. Null destinations or gateways, and flags outside 0 to 3, return
 * -22 without contacting the server. getAllRoutes() copies the entries into public fields on
 * success and clears them otherwise.
 */
package com.sun.netstorage.nasmgmt.api;

public class NFRoute {

	private N_stubs c_s;
	private String SerName;

	public static final int SUCC = 0;
	public static final int FAIL = -1;
	public int entCount;
	public NFRtEnt[] entries;

	public NFRoute(String name) {
		SerName = name;
	}

	public int init() {
		return initialize(SerName);
	}

	public int addRoute(String destination, String gateway, String mask) {
		if ((destination == null) || (gateway == null))
			return -22;

		// A null mask is sent as an empty string rather than rejected.
		if (mask == null)
			mask = "";
		return c_s.addRoute(destination, gateway, mask);

	}

	public int addStaticRoute(String destination, String gateway, String mask, int flags) {
		if ((destination == null) || (gateway == null))
			return -22;

		if (mask == null)
			mask = "";

		if ((flags < 0) || (flags > 3))
			return -22;

		return c_s.addStaticRoute(destination, gateway, mask, flags);

	}

	public int deleteRoute(String dest) {
		if (dest == null)
			return -22;
		return c_s.deleteRoute(dest);
	}

	public int deleteStaticRoute(String dest) {
		if (dest == null)
			return -22;
		return c_s.deleteStaticRoute(dest);
	}

	public int flushRoute() {
		return c_s.flushRoute();
	}

	public int getAllRoutes() {
		rtGetAll gall = c_s.getAllRoutes();
		// A null reply gives -1, and entCount and entries keep their previous values.
		if (gall == null)
			return -1;
		if (gall.result == 0) {
			entCount = gall.nEntries;
			entries = gall.rtEntries;
		}
		else {
			entCount = 0;
			entries = null;
		}

		return gall.result;
	}

	private int initialize(String name) {
		if (name == null)
			return FAIL;
		c_s = new N_stubs(name);
		if (c_s == null)
			return FAIL;
		if (c_s.init() == false)
			return FAIL;
		return SUCC;
	}

	public String getRPCErrorString() {
		return c_s.getRPCErrorString();
	}

	public int getRPCErrorID() {
		return c_s.getRPCErrorVal();
	}
}
