/*
 * Talks to a named server through an N_stubs that only init() creates, so init() must return SUCC
 * before any other call. get_raid_config() fetches the controller count and loads each
 * controller's settings.
 */
package com.sun.netstorage.nasmgmt.api;

public class NFRaid {

	private N_stubs c_s;
	private String serName;

	public static final int SUCC = 0;
	public static final int FAIL = -1;
	public int controllers;
	public NFCntrlr[] raid_controller;

	public int init() {
		return initialize(serName);
	}

	public NFRaid(String name) {
		serName = name;
	}

	public int get_raid_config() {
		controllers = c_s.getRaidConf();
		if (controllers > 0) {
			// One spare slot is nulled after the loop, so the array always ends in null; failed
			// controllers leave null slots too.
			raid_controller = new NFCntrlr[controllers + 1];
			for (int i = 0; i < controllers; i++)
				raid_controller[i] = new NFCntrlr(c_s, i);
			int i;
			for (i = 0; i < controllers; ++i) {
				// Bit 0x10000 is set only for the config call and cleared right after, whatever rc
				// is.
				raid_controller[i].controller |= 0x10000;
				int rc = raid_controller[i].get_controller_config();
				raid_controller[i].controller &= ~0x10000;
				if (rc < 0)
					raid_controller[i] = null;
			}
			raid_controller[i] = null;
		}
		return controllers;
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
