/*
 * Public-field record of one NFS export being added or edited. It holds volume, netgroup, group
 * and known-host name lists, plus path, access type, host, host type, root squash and anonymous
 * user settings. Three constructors fill it. The short one takes no name lists. The nine-argument
 * one sets root squash and the anonymous user to 0.
 */
package com.sun.netstorage.nasmgmt.gui.common;

public class NFSExportElement {
	public boolean m_bAddType;
	public String[] m_sVolNames;
	public String[] m_sNgroupNames;
	public String[] m_sGroupNames;
	public String[] m_sKnownHostNames;

	public int m_hostType;
	public String m_sHost;
	public String m_sPath;
	public int m_nAccessType;
	public int m_rootSquash;
	public int m_anonUser;

	/**
	 * Constructor; the name lists are left empty.
	 */
	public NFSExportElement(boolean addType, String path, int accessType, String host, int hostType,
			int rootSquash, int anonUser) {
		super();
		this.m_bAddType = addType;
		this.m_sPath = path;
		this.m_nAccessType = accessType;
		this.m_sHost = host;
		this.m_hostType = hostType;
		this.m_rootSquash = rootSquash;
		this.m_anonUser = anonUser;
		// Empty arrays rather than null, so code reading the lists can loop over them without a
		// null check.
		this.m_sVolNames = new String[0];
		this.m_sNgroupNames = new String[0];
		this.m_sGroupNames = new String[0];
		this.m_sKnownHostNames = new String[0];
	}

	/**
	 * As the next constructor, with root squash and the anonymous user left at 0.
	 */
	public NFSExportElement(boolean addType, String[] volNames, String path,
			int accessType, String[] ngroupNames, String[] groupNames,
			String[] knownHostNames, String host, int hostType) {
		this(addType, volNames, path, accessType, ngroupNames, groupNames,
				knownHostNames, host, hostType, 0, 0);
	}

	/**
	 * The arrays are stored as given; none is copied or checked for null.
	 */
	public NFSExportElement(boolean addType, String[] volNames, String path,
			int accessType, String[] ngroupNames, String[] groupNames,
			String[] knownHostNames, String host, int hostType,
			int rootSquash, int anonUser) {
		this.m_bAddType = addType;
		this.m_sVolNames = volNames;
		this.m_sPath = path;
		this.m_nAccessType = accessType;
		this.m_sNgroupNames = ngroupNames;
		this.m_sGroupNames = groupNames;
		this.m_sKnownHostNames = knownHostNames;
		this.m_sHost = host;
		this.m_hostType = hostType;
		this.m_rootSquash = rootSquash;
		this.m_anonUser = anonUser;
	}

}
