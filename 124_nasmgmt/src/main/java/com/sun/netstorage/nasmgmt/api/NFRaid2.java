/*
 * Wraps storage-server RPC calls through a single N_clnt created in the constructor. Each public
 * method builds a private XDR subclass and passes it to the matching rpc method. The subclass's
 * XDR_Args encodes the request, and its XDR_Resp decodes the reply into the nested data classes
 * and returns a status. Most methods turn a failing status into NFApiException, while
 * locateRaidComponent returns the raw code. HBA info takes one count call and then one call per
 * index. DASD LUN info repeats calls on one object until the server sends a negative cursor.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.util.ArrayList;

public class NFRaid2 {

	private N_clnt m_client;

	public NFRaid2(String serverName) {
		// create client for rpc calls
		m_client = new N_clnt(serverName);
		m_client.init();
	}

	//--------------------------------------------------------------------------
	//	LUN Count
	//--------------------------------------------------------------------------
	public int getLunCount() throws NFApiException {
		XDRgetLunCount xdr = new XDRgetLunCount();
		int rc = m_client.rpc_get_lun_cnt_1(xdr);
		// Only a negative rc throws here: XDRgetLunCount.XDR_Resp returns the decoded count
		// itself, not zero, as its status.
		if ( 0 > rc ) throw new NFApiException(rc);
		return xdr.m_result;
	}//getLunCount

	private class XDRgetLunCount extends XDR {
		int m_result;
		/**
		 * Sends no arguments; the only possible failure is an XDR error flag.
		 */
		public int XDR_Args() {
			return (m_error) ? -1 : 0;
		}
		public int XDR_Resp() {
			m_result = xdr_int(xf,0);
			return (m_error) ? -1 : m_result;
		}
	}

	//--------------------------------------------------------------------------
	//	Free Extent Info
	//--------------------------------------------------------------------------
	public static class FreeExtentId
	{
		/**
		 * Fixed 20-char buffer, filled in place by xdr_arrayChar when a free extent is decoded.
		 */
		public char[] symbol_ref = new char[FE_SZ_SYMBOL_REF];
	}

	public static final int FE_MAX_FREE_EXTENTS = 16;
	public static final int FE_MAX_DRIVES = 32;
	public static final int FE_SZ_SYMBOL_REF = 20;

	public static class DriveLocInfo
	{
		public short tray;	/* tray drive is located in, if raid box */
		public short slot;	/* slot in tray drive is located in, if raid box */
		public short row;	/* fog row drive is located in, if fog */
	}

	public static class MemberDetails
	{
		public long free_extent_capacity;	/* Size of free extent */
		public int segment_size;			/* used for striping in RAID0 */
		public short raid_level;			/* RAID 0, 1, 5, etc. */
		public short number_of_drives;		/* number of drives that used in */
										/* an existing volume, 0 if free extent only*/
		public FreeExtentId ext_id;				/* This must be filled in when creating*/
										/* a new volume */
		public DriveLocInfo[] drive_members;

		/**
		 * Transient, so kept out of serialization: m_ctlrNo records the controller asked, and
		 * m_name is the label toString() returns.
		 */
		public transient int m_ctlrNo = 0;
		public transient String m_name = null;

		/**
		 * This constructor leaves all 32 drive_members null; only the no-arg one fills them. The
		 * decoder uses this one and stores every slot itself.
		 */
		public MemberDetails(int ctlrNo) {
			m_ctlrNo = ctlrNo;
			ext_id = new FreeExtentId();
			drive_members = new DriveLocInfo[FE_MAX_DRIVES];
		}
		public MemberDetails() {
			this(0);
			for ( int i = 0; i < FE_MAX_DRIVES; ++i )
				drive_members[i] = new DriveLocInfo();
		}
		public String toString() {
			return m_name;
		}
	}

	public static class FreeExtentInfo
	{
		public int number_of_free_extents;  /* Number of free extents */
		/**
		 * Only the first number_of_free_extents slots get filled; the rest stay null.
		 */
		public MemberDetails[] md = new MemberDetails[FE_MAX_FREE_EXTENTS];	/* Free extents */
	}

	public FreeExtentInfo getFreeExtentInfo(int ctlrNo) throws NFApiException {
		XDRgetFreeExtentInfo xdr = new XDRgetFreeExtentInfo(ctlrNo);
		int rc = m_client.rpc_get_free_extent_info_1(xdr);
		// Unlike getLunCount, any non-zero rc throws, positive included.
		if ( 0 != rc ) throw new NFApiException(rc);
		return xdr.m_freeExtentInfo;
	}

	private class XDRgetFreeExtentInfo extends XDR {
		private int m_result;
		private int m_ctrl;
		private FreeExtentInfo m_freeExtentInfo;

		public XDRgetFreeExtentInfo(int ctrl) {
			m_ctrl = ctrl;
			m_freeExtentInfo = new FreeExtentInfo();
		}
		public int XDR_Args() {
			xdr_int(xf,m_ctrl);
			return (m_error) ? -1 : 0;
		}
		public int XDR_Resp() {
			m_result = xdr_int(xf,0);
			// A non-zero server result is returned at once, with nothing else decoded and
			// number_of_free_extents left at 0.
			if ( 0 != m_result ) return m_result;

			m_freeExtentInfo.number_of_free_extents =
										xdr_int(xf,0);
			// The server's count must not exceed FE_MAX_FREE_EXTENTS (16), the length of md.
			for ( int i = 0; i < m_freeExtentInfo.number_of_free_extents; ++i )
			{
				MemberDetails md = new MemberDetails(m_ctrl);
				m_freeExtentInfo.md[i] = md;
				// Read order must match the reply layout: capacity, segment size, RAID level,
				// drive count, symbol ref, then the drive table.
				md.free_extent_capacity = xdr_long(xf,0L);
				md.segment_size = xdr_int(xf,0);
				md.raid_level = xdr_short(xf,(short)0);
				md.number_of_drives = xdr_short(xf,(short)0);

				StringBuffer name = new StringBuffer();
				// Label example: controller 0, extent 3, capacity 5120 gives 5120 >> 10 = 5, so
				// "0-3 (available capacity 5 Gb)"; the shift truncates, so 1023 shows 0.
				name.append(m_ctrl).append('-').append(i).append(" ");
				name.append("(available capacity ");
				name.append(md.free_extent_capacity >> 10);
				name.append(" Gb)");
				md.m_name = name.toString();

				xdr_arrayChar(xf,md.ext_id.symbol_ref,FE_SZ_SYMBOL_REF);
				// Debug output goes to standard output only when the log level is exactly 5.
				if ( 5 == PLog.getLog().getLevel() ) {
					System.out.println("ctrl = " + m_ctrl + " extent = " + i);
					System.out.println("  capacity = " + md.free_extent_capacity);
				}
				// All 32 entries are decoded whatever number_of_drives says, which keeps later
				// reads aligned; entries past number_of_drives are stored too, but never printed.
				for ( int j = 0; j < FE_MAX_DRIVES; ++j )
				{
					DriveLocInfo dr = new DriveLocInfo();
					// Only slot is shifted down by one (server 1 becomes 0); tray and row are kept
					// as sent.
					dr.tray = xdr_short(xf,(short)0);
					dr.slot = xdr_short(xf,(short)0);

					// adjust the slot id reported by the server
					--dr.slot;

					dr.row = xdr_short(xf,(short)0);
					md.drive_members[j] = dr;
					if ( 5 == PLog.getLog().getLevel() &&
							j < md.number_of_drives )
					{
						System.out.println("   tray = " + dr.tray +
										   " slot = " + dr.slot);
					}
				}
			}
			// m_result is 0 at this point, so success is 0 unless an XDR error occurred.
			return (m_error) ? -1 : m_result;
		}
	}

	//--------------------------------------------------------------------------
	// Locate tray or drive
	//--------------------------------------------------------------------------
	public int locateRaidComponent(LocateComponent component)
	{
		// Returns the RPC code as is and throws nothing; callers must check it.
		XDRlocateRaidComponent xdr = new XDRlocateRaidComponent(component);
		int rc = m_client.rpc_locate_raid_component_1(xdr);
		return rc;
	}

	/** class to hold the request to locate a Raid component. */
	public static class LocateComponent {
		/** constant to locate a tray */
		public static final int LOCATE_TRAY = 3;
		/** constant to locate a drive */
		public static final int LOCATE_DRIVE = 4;
		/** constant to stop a locate (either tray or disk) */
		public static final int LOCATE_STOP = 5;

		/** number of controller */
		public int ctlrNo;
		/** number of component to locate */
		public int component;
		/** tray needed for Drive Locate */
		public int tray;
		/** slot needed for Drive Locate */
		public int slot;
	}

	private class XDRlocateRaidComponent extends XDR {
		private LocateComponent m_locateComponent;
		private int m_result;
		public XDRlocateRaidComponent( LocateComponent locateComponent ) {
			m_locateComponent = locateComponent;
		}
		public int XDR_Args() {
			// Four ints go in this fixed order every time; tray and slot are sent even for
			// LOCATE_TRAY and LOCATE_STOP.
			xdr_int(xf,m_locateComponent.ctlrNo);
			xdr_int(xf,m_locateComponent.component);
			xdr_int(xf,m_locateComponent.tray);
			xdr_int(xf,m_locateComponent.slot);
			return (m_error) ? -1 : 0;
		}
		public int XDR_Resp() {
			m_result = xdr_int(xf,0);
			return (m_error) ? -1 : m_result;
		}
	}

	//--------------------------------------------------------------------------
	// Auto Lun Path
	//--------------------------------------------------------------------------
	public void autoAssignLunPaths( ) throws NFApiException {
		XDRautoLunPath xdr = new XDRautoLunPath();
		int rc = m_client.rpc_auto_lun_path_1(xdr);
		// Any non-zero code from the server throws; success carries no data.
		if ( 0 != rc ) throw new NFApiException(rc);
	}//autoAssignLunPaths()

	private class XDRautoLunPath extends XDR {
		public int XDR_Args() {
			return (m_error) ? -1 : 0;
		}
		public int XDR_Resp() {
			int rc = xdr_int(xf,0);
			return (m_error) ? -1 : rc;
		}
	}

	//--------------------------------------------------------------------------
	// HBA Info
	//--------------------------------------------------------------------------
	public static class HbaPortDbInfo
	{
		public char fabric_dev;		// device on fabric?  1==yes
		public char roles;			// Target, Initiator position
		public char loggedin;		// still logged in?    1==loggedin
		public int sid;				// Device id
		public int loopid;			// Device id
		public int portid;			// Device id
		/**
		 * Each name is two longs, each filled from one xdr_unsigned read.
		 */
		public long node_wwn[] = new long[2];		// Node World Wide Name
		public long port_wwn[] = new long[2];		// Port World Wide Name
		public String serialno;						// serial number, empty if n/a
		public String vendor;						// buffer for vendor name
		public String product;						// buffer for product name
		public String product_rev;					// buffer for product revision number
		// NON-XDR items (for display)
		public String displayName;

		/**
		 * Three strings start empty, but product_rev stays null until a reply is decoded.
		 */
		public HbaPortDbInfo(String display) {
			displayName = display;
			serialno = "";
			vendor = "";
			product = "";
		}
		/**
		 * For example, makeName(3) gives "Port 3".
		 */
		public static String makeName(int port) {
			return (new StringBuffer()).append("Port ").append(port).toString();
		}
		public String toString() {
			return displayName;
		}
	}//class HbaPortDbInfo

	public static final int MAX_PORT_DB = 8;
	public static final int TOPONAMES_MAX = 5;
	/**
	 * Five labels, matching TOPONAMES_MAX; HbaInfo.portTopo points here.
	 */
	public static final String[] TOPONAMES = new String[] {
		"Private Loop", 						// G_TOPO_NL_PORT
		"FL_Port",    							// G_TOPO_FL_PORT
		"N-Port to N-Port",	    				// G_TOPO_N_PORT
		"F_Port",			    				// G_TOPO_F_PORT
		"F_Port (no FLOGI_ACC response)" };		// unspecified
	public static final int ROLE_NONE = 0;
	public static final int ROLE_TARGET = 1;
	public static final int ROLE_INITIATOR = 2;
	public static final int ROLE_TARGET_INIT = 3;
	public static final int ROLES_MAX = 4;
	/**
	 * Indexed by the ROLE_ values 0 to 3, so ROLE_TARGET_INIT (3) gives "Target/Initiator";
	 * ROLES_MAX is the length.
	 */
	public static final String[] ROLES = new String[] {
		"(none)", "Target", "Initiator", "Target/Initiator" };

	public static class HbaInfo
	{
		public static final int MAX_REVISION_LEN = 24;
		public static final int MAX_NAME_LEN = 8;
		public static final int MAX_SERIALNO_LEN = 40;
		public static final int MAX_VENDOR_LEN = 9;
		public static final int MAX_PRODUCT_LEN = 17;
		public static final int MAX_PRODUCT_REV_LEN = 5;
		public String name = "";
		public long node_wwn[] = new long[2];		// Node World Wide Name
		public long port_wwn[] = new long[2];		// Port World Wide Name
		public char portTopo;						// see TOPONAMES above
		public char portFabric;						// link with fabric? 1==yes
		public String fw_revision = "";
		public HbaPortDbInfo[/*MAX_PORT_DB*/] db_info = new HbaPortDbInfo[MAX_PORT_DB];
	}

	public static final int MAX_RAID_ADAPTERS = 4;

	private class XDRgetHbaCnt extends XDR {
		int count;
		XDRgetHbaCnt() {}
		public int XDR_Args() {
			return (m_error) ? -1 : 0;
		}
		public int XDR_Resp() {
			count = xdr_int(xf,0);
			// The count is also the status, so getHbaInfo treats only a negative rc as failure.
			return (m_error) ? -1 : count;
		}
	}
	private class XDRgetHbaInfo extends XDR {
		HbaInfo m_info;
		int m_HbaIndex;
		XDRgetHbaInfo( int HbaIndex ) {
			m_HbaIndex = HbaIndex;
			m_info = new HbaInfo();
		}
		public int XDR_Args() {
			xdr_int(xf,m_HbaIndex);
			return (m_error) ? -1 : 0;
		}
		public int XDR_Resp() {

			int rc = xdr_int(xf,0);
			// On an XDR error or a non-zero server code, decoding stops and m_info keeps its
			// defaults.
			if ( m_error || 0 != rc ) return (m_error) ? -1 : rc;

			// Strings are read with fixed maximum lengths, and field order must match the reply
			// layout exactly.
			m_info.name = xdr_string(HbaInfo.MAX_NAME_LEN);
			m_info.node_wwn[0] = xdr_unsigned(xf,0);
			m_info.node_wwn[1] = xdr_unsigned(xf,0);
			m_info.port_wwn[0] = xdr_unsigned(xf,0);
			m_info.port_wwn[1] = xdr_unsigned(xf,0);
			m_info.portTopo = xdr_char(xf,(char)0);
			m_info.portFabric = xdr_char(xf,(char)0);
			m_info.fw_revision = xdr_string(HbaInfo.MAX_REVISION_LEN);
			// Exactly MAX_PORT_DB (8) port entries are decoded, labelled "Port 0" to "Port 7".
			for ( int i = 0; i < MAX_PORT_DB; ++i )
			{
				final HbaPortDbInfo db =
						new HbaPortDbInfo(HbaPortDbInfo.makeName(i));
				m_info.db_info[i] = db;
				db.fabric_dev = xdr_char(xf,(char)0);
				db.roles = xdr_char(xf,(char)0);
				db.loggedin = xdr_char(xf,(char)0);
				db.sid = xdr_int(xf,0);
				db.loopid = xdr_int(xf,0);
				db.portid = xdr_int(xf,0);
				db.node_wwn[0] = xdr_unsigned(xf,0);
				db.node_wwn[1] = xdr_unsigned(xf,0);
				db.port_wwn[0] = xdr_unsigned(xf,0);
				db.port_wwn[1] = xdr_unsigned(xf,0);
				db.serialno = xdr_string(HbaInfo.MAX_SERIALNO_LEN);
				db.vendor = xdr_string(HbaInfo.MAX_VENDOR_LEN);
				db.product = xdr_string(HbaInfo.MAX_PRODUCT_LEN);
				db.product_rev = xdr_string(HbaInfo.MAX_PRODUCT_REV_LEN);
			}//for
			return (m_error) ? -1 : rc;
		}
	}

	/**
	 * Collect an array of info on all HBA adapters.
	 * Any HBAs which cannot be found are ignored in the result set.
	 */
	public HbaInfo[] getHbaInfo() throws NFApiException {

		final XDRgetHbaCnt xdrCnt = new XDRgetHbaCnt();
		final ArrayList infos = new ArrayList();
		int rc = m_client.rpc_getHbaCnt_1(xdrCnt);
		if ( 0 > rc ) throw new NFApiException(rc);

		// Skipped indexes leave no gap, so the result may be shorter than count and an array
		// position need not equal the HBA index sent.
		for ( int i = 0; i < xdrCnt.count; ++i )
		{
			final XDRgetHbaInfo xdr = new XDRgetHbaInfo(i);
			rc = m_client.rpc_getHbaInfo_1(xdr);
			// HBA not found
			if ( -9002 == rc )
				continue;
			// Any other negative code aborts the whole collection, and HBAs already gathered are
			// discarded.
			if ( 0 > rc ) throw new NFApiException(rc);
			infos.add(xdr.m_info);
		}//for

		return (HbaInfo[])infos.toArray(new HbaInfo[infos.size()]);
	}//getHbaInfo()

	//--------------------------------------------------------------------------
	// DASD Lun Info
	//--------------------------------------------------------------------------
	public static class DasdLunInfo {
		public static final int MAX_NAME_LEN = 10;
		public static final int MAX_VENDOR_LEN = 9;
		public static final int MAX_PRODUCT_LEN = 17;
		public static final int MAX_PRODUCT_REV_LEN = 5;
		public static final int MAX_VENDOR_ID_LEN = 10;
		public static final int MAX_VENDOR_SPECIFIC_ID_LEN = 24;
		public static final int MAX_ID_TYPE = 30;
		public String name;
		public String vendor_name;
		public String product;
		public String product_rev;
		public int size_mb;
		public String id_type;
		public String vendor_id;
		public String vendor_specific_id;
		public String vendor_specific_id_extension;

		public String toString() {
			return (null == name) ? "" : name;
		}
	}//class DasdLunInfo

	public static final int DASD_LUN_INFO_LIST_MAX = 8;

	private class XDRgetDasdLunInfo extends XDR {
		/**
		 * The list grows across the repeated calls that getDasdLunInfo makes on this same object.
		 */
		private ArrayList m_aDasdLunInfo = new ArrayList();
		private int m_result;
		/**
		 * Paging cursor: starts at 0, is sent with each request and is replaced at the end of each
		 * reply.
		 */
		private int m_dasdid;
		public XDRgetDasdLunInfo() {
			m_dasdid = 0;
		}
		public int XDR_Args() {
			xdr_int(xf,m_dasdid);
			return (m_error) ? -1 : 0;
		}
		public int XDR_Resp() {
			m_result = xdr_int(xf,0);
			if ( m_error || 0 != m_result ) return (m_error) ? -1 : m_result;

			// Every reply holds exactly DASD_LUN_INFO_LIST_MAX (8) records; those with an empty
			// name are dropped.
			for ( int i = 0; i < DASD_LUN_INFO_LIST_MAX; ++i )
			{
				final DasdLunInfo dli = new DasdLunInfo();
				dli.name = xdr_string(DasdLunInfo.MAX_NAME_LEN);
				dli.vendor_name = xdr_string(DasdLunInfo.MAX_VENDOR_LEN);
				dli.product = xdr_string(DasdLunInfo.MAX_PRODUCT_LEN);
				dli.product_rev = xdr_string(DasdLunInfo.MAX_PRODUCT_REV_LEN);
				dli.size_mb = xdr_int(xf,0);
				dli.id_type = xdr_string(DasdLunInfo.MAX_ID_TYPE);
				dli.vendor_id = xdr_string(DasdLunInfo.MAX_VENDOR_ID_LEN);
				dli.vendor_specific_id = xdr_string(DasdLunInfo.MAX_VENDOR_SPECIFIC_ID_LEN);
				dli.vendor_specific_id_extension = xdr_string(DasdLunInfo.MAX_VENDOR_SPECIFIC_ID_LEN);

				// add only valid looking items
				if ( 0 != dli.name.length() ) m_aDasdLunInfo.add(dli);
			}

			// Read after the 8 records; a negative value ends the caller's loop.
			m_dasdid = xdr_int(xf,0);

			return (m_error) ? -1 : m_result;
		}
	}

	/**
	 * Obtain LUN information
	 */
	public ArrayList getDasdLunInfo() throws NFApiException {
		XDRgetDasdLunInfo xdr = new XDRgetDasdLunInfo();
		int rc;
		// At least one call is made; if the replies carry cursors 8 then -1, two calls collect up
		// to 16 entries. A non-zero rc throws and drops everything gathered.
		do
		{
			rc = m_client.rpc_get_dasd_lun_info_1(xdr);
			if ( 0 != rc ) throw new NFApiException(rc);
		} while ( xdr.m_dasdid >= 0 );
		return xdr.m_aDasdLunInfo;
	}

}//class NFRaid2
