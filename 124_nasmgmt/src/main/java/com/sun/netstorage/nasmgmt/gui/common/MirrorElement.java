/*
 * Holds the settings of one mirror operation. Each of the three constructors fills a different
 * subset. The first sets add mode and the volume list. The second sets add mode, a volume, a host
 * and three address parts. The third sets host, password, volume, address parts and log size.
 * Fields a constructor doesn't set stay null, 0 or false. There are no setters, so values are
 * fixed after construction.
 */
package com.sun.netstorage.nasmgmt.gui.common;

import java.util.Vector;

public class MirrorElement {
	private boolean m_bAdd;
	private Vector m_sVolNames;
	private Vector m_HostsVector;

	private String m_sHost;
	private int m_IPAddr0;
	private int m_IPAddr1;
	private int m_IPAddr2;
	private String m_Password;
	private int m_LogSize;
	private String m_SelectedVolume;

	public MirrorElement(boolean add, Vector volumeNames) {
		this.m_bAdd = add;
		this.m_sVolNames = volumeNames;
	}

	public MirrorElement(boolean add, String volume, String hostName, int addr0, int addr1, int addr2) {
		this.m_bAdd = add;
		this.m_SelectedVolume = volume;
		this.m_sHost = hostName;
		this.m_IPAddr0 = addr0;
		this.m_IPAddr1 = addr1;
		this.m_IPAddr2 = addr2;
	}

	/**
	 * This form leaves add mode false and the volume list null.
	 */
	public MirrorElement(String hostName, String password, String volume, int addr0, int addr1,
			int addr2, int logSize) {
		this.m_sHost = hostName;
		this.m_Password = password;
		this.m_SelectedVolume = volume;
		this.m_IPAddr0 = addr0;
		this.m_IPAddr1 = addr1;
		this.m_IPAddr2 = addr2;
		this.m_LogSize = logSize;
	}

	public Vector getHostsVector() {
		return m_HostsVector;
	}

	public boolean isAddMode() {
		return m_bAdd;
	}

	public Vector getVolumes() {
		return m_sVolNames;
	}

	public String getHost() {
		return this.m_sHost;
	}

	/**
	 * Index 0, 1 or 2 selects the matching stored part; any other index returns 0.
	 */
	public int getIPAddress(int i) {
		int ip = 0;
		if (i == 0) {
			ip = this.m_IPAddr0;
		} else if (i == 1) {
			ip = this.m_IPAddr1;
		} else if (i == 2) {
			ip = this.m_IPAddr2;
		}
		return ip;
	}

	public String getPassword() {
		return this.m_Password;
	}

	/**
	 * Returns the log size given to the third constructor, or 0 if another constructor was used.
	 */
	public int getLogSizeMB() {
		return this.m_LogSize;
	}

	public String getSelectedVolume() {
		return this.m_SelectedVolume;
	}

}
