package com.sun.netstorage.nasmgmt.api;

/**
 * The Nic class is used to manage the NAS server Network Interface
 * Card (NIC). You use this class to:
 * 
 * <ul>
 *
 * <li>display NIC properties
 * <li>configure a NIC
 * <li>configure config arg parameters, and
 * <li>modify NIC devices
 *
 * </ul>
 *
 * <p>
 *
 * The NIC Class provides methods and constants for dealing with network
 * interface cards (NICs). This class has the methods <code>getter()</code>
 * and <code>setter()</code> for getting and setting info of every NIC. These 
 * functions are just a wrapper for invoking the functions defined in N_stubs 
 * class. It also defines the constants for returning errors of different 
 * NIC operations.
 * 
 * <p>
 * Also, sometimes it is good to have a short hand definition of a NIC object
 * with out having to read all the info at once. For such applications one
 * can create the object with getName methods and just call the corresponding
 * parameter retrieval methods.
 *
 * @see IFStat
 * @see NicAllDa
 * @see NicAllDa2
 * @see NicCfgPm
 */

public class Nic {

	//Network Interface Card Roles;

    /** Primary file service role. */
    public static final int NIC_ROLE_PRIMARY   = 1;
    /** Private role.*/
    public static final int NIC_ROLE_PRIVATE   = 2;
    /** Independent role. */
    public static final int NIC_ROLE_INDEPENDENT       = 3;
    /** Mirror role. */
    public static final int NIC_ROLE_MIRROR    = 4;
    /** Off line role. */
    public static final int NIC_ROLE_OFF       = 5;
    /** Backup role. */
    public static final int NIC_ROLE_BACKUP    = 6;
    /** Active part of a Failover pair. */
    public static final int NIC_ROLE_MAIN      = 7;
    /** Standy part of a Failover pair. */
    public static final int NIC_ROLE_BKUP1     = 8;
    /** Active part of a Trunked pair. */
    public static final int NIC_ROLE_BKUP2     = 9;
    /** Standy part of a Trunked pair. */
    public static final int NIC_ROLE_BKUP3     = 10;
    /** Role for extra bonded NICs. */
    public static final int NIC_ROLE_BKUP4     = 11;
    /** Role for extra bonded NICs. */
    public static final int NIC_ROLE_BKUP5     = 12;
    /** Role for extra bonded NICs. */
    public static final int NIC_ROLE_BKUP6     = 13;
    /** Role for extra bonded NICs. */
    public static final int NIC_ROLE_BKUP7     = 14;


	/* Variables for stubs for communicating with the server */
	private N_stubs stubs;
    /**
     * Stored from the constructor but not read by any method in this class.
     */
    private String SerName;

    //Constants for returning no errors/error
    public static final int SUCC=0; 
	public static final int FAIL=-1; 

    /** Nic up flag.*/
    public static final int NIC_UP = 1;
    /** Nic running flag.*/
    public static final int NIC_RUNNING = 0x40;

    //Error codes of NIC operations
    public static final int E_IF_NOTFOUND = -1000;
    public static final int E_IF_NOEXIST = -1001;
    public static final int E_IF_MTU_OUTOF_RANGE = -1002;
    public static final int E_IF_NOXCVR = -1003;
    public static final int E_IF_CONFIG = -1004;
    public static final int E_IP_INVALID = -1005;

		/*Maximum number of NICs on which any NAS supports */
	public static final int MAX_NICS = 16;

    // Name of the NIC
	public String NicName; 
	/* Description of the NIC */
	public String NicDescr; 
	/* NIC flags */
	public int NicFlags; 
	/* IP address of the NIC */
	public String IPaddr; 
	/* Netmask of the NIC */
	public String mask; 
	/* Broadcast address */
	public String BcastAddr; 
	/* The gateway */
	public String gateway; 
	/* Speed of the NIC */
	public String speedType; 
	/* MAC address */
	public String MacAddr; 
	/* Maximum transmission unit */
	public int MTU; 
	/* Maximum maximum transmission unit allowed */
	public int MaxMTU; 
	/* Number of packets in */
	public int PacketsIn; 
	/* Number of packets out */
	public int PacketsOut; 
	/* Number of packets received erroneously */
	public int PacketsErrIn; 
	/* Number of packets transmitted erroneously */
	public int PacketsErrOut; 
	/* Number of packets error collided */
	public int PacketsErrCollide; 

    /**
     * Index used only for the by-index calls; every other call goes by PNicName.
     */
    private int NicIndex;
    /**
     * Name used by every name-based stub call. It stays null until getName, getNicAllInfo or
     * getNicAllInfo2 sets it, so calling those getters or setters first passes null to the stubs.
     */
    private String PNicName;
	/* Array of alias names */
	public String[] Alias; 
	/** Role of the NIC. */
	public int Role;	

	/**
	 * Public constructor. This constructor takes the NAS server name,
	 * the stubs used to talk to the server and the index of the NIC.
	 *
     */

    public Nic(String servName, N_stubs st,int ind) {
        SerName = servName;
        stubs = st;
        NicIndex = ind;
    }


	/**
     * This method gets the name of the NIC with given
     * index.
	 *
	 * @return the name of the NIC.
     */

    public String getName() {
        // Caches the name so the later name-based calls address this NIC.
        PNicName = stubs.getNicName(NicIndex);
        return (PNicName);
    }

    /**
     * This method returns the NIC index.
     */

    public int getNicIndex() {
        return (NicIndex);
    }

    /**
     * This method gets the description string for the NIC.
     * @return the description string for NIC
     */
    public String getDescription() {
        // Each getter calls the server again and overwrites the matching public field. The fields
        // are only as fresh as the last call.
        NicDescr=stubs.getNicDescription(PNicName);
        return NicDescr;
    }

    /**
     * This method gets the NIC flags info.
     * @see #NIC_UP
     * @see #NIC_RUNNING
     * @return the NIC flags
     */
    public int getNicFlags() {
        NicFlags=stubs.getNicFlags(PNicName);
        return NicFlags;
    }

    /**
     * This method gets the NIC IP address.
     * @return the NIC IP address
     */
    public String getIp() {
        IPaddr=stubs.getNicIp(PNicName);
        return IPaddr;
    }

    /**
     * This method gets the NIC netmask.
     * @return the NIC netmask
     */
    public String getMask() {
        mask=stubs.getNicMask(PNicName);
        return mask;
    }

    /**
     * This method gets the NIC broadcast address.
     * @return the NIC broadcast address
     */
    public String getBroadcast() {
        BcastAddr=stubs.getNicBroadcast(PNicName);
        return BcastAddr;
    }

    /**
     * This method gets the NIC speed(in Mb/s).
     * This will be of the form speed.duplex, eg: 100.half
     * @return the NIC speed
     */
    public String getSpeed() {
        speedType=stubs.getNicSpeed(PNicName);
        return speedType;
    }

    /**
     * This method gets the NIC MAC address.
     * @return the MAC address
     */
    public String getMacAddress() {
        MacAddr=stubs.getMacAddress(PNicName);
        return MacAddr;
    }

    /**
     * This method gets the NIC MTU value.
     * @return the MTU value for NIC
     */
    public int getMTU() {
        MTU=stubs.getMTU(PNicName);
        return MTU;
    }

    /**
     * This method gets the maximum MTU value.
     * @return the max MTU value for NIC
     */
    public int getMaxMTU() {
        MaxMTU=stubs.getMaxMTU(PNicName);
        return MaxMTU;
    }

    /**
     * This method gets the count of incoming packets.
     * @return the count of incoming packets
     */
    public int getPacketsIn() {
        PacketsIn=stubs.getPacketsIn(PNicName);
        return PacketsIn;
    }

    /**
     * This method gets the count of outgoing packets.
     * @return the count of outgoing packets
     */
    public int getPacketsOut() {
        PacketsOut=stubs.getPacketsOut(PNicName);
        return PacketsOut;
    }

    /**
     * This method gets the count of incoming bad packets.
     * @return the count of incoming bad packets
     */
    public int getPacketsErrIn() {
        PacketsErrIn=stubs.getPacketsErrIn(PNicName);
        return PacketsErrIn;
    }

    /**
     * This method gets the count of outgoing bad packets.
     * @return the count of outgoing bad packets
     */
    public int getPacketsErrOut() {
        PacketsErrOut=stubs.getPacketsErrOut(PNicName);
        return PacketsErrOut;
    }

    /**
     * This method gets the incoming packet collision counts.
     * @return the incoming packet collision counts
     */
    public int getPacketsErrCollide() {
        PacketsErrCollide=stubs.getPacketsErrCollide(PNicName);
        return PacketsErrCollide;
    }

    /**
     * This method gets the NIC cfg parameter values.
     * @return the NIC cfg parameter 
     */
    public NicCfgPm getNicConfigParam() {
        // The public fields are updated only when the stub returns a result. On null they keep
        // their earlier values.
        NicCfgPm n=stubs.getConfigArg(PNicName);
        if (n!=null) {
            IPaddr=n.ipaddr;
            mask=n.netmask;
            BcastAddr=n.bcst_addr;
            gateway=n.gateway;
            Alias=n.alias;
        }
        return (n);
    }

    /**
     * This method sets the Ip address for the NIC.
     * @param ip the IP address
     * @return <code>SUCC</code> if successful; <code>FAIL</code> otherwise
     */
    public int setIp(String ip) {
        // These setters do not update the public fields; call a getter afterwards to refresh them.
        return (stubs.setIp(ip,PNicName));
    }

    /**
     * This method sets the mask address for the NIC.
     * @param mask the mask address
     * @return <code>SUCC</code> if successful; <code>FAIL</code> otherwise
     */
    public int setMask(String mask) {
        return (stubs.setMask(mask,PNicName));
    }

    /**
     * This method sets the broadcast address for the NIC.
     * @param broadcast the broadcast address
     * @return <code>SUCC</code> if successful; <code>FAIL</code> otherwise
     */
    public int setBroadcast(String broadcast) {
        return (stubs.setBroadcast(broadcast,PNicName));
    }

    /**
     * This method sets the speed(in mb/s) for the NIC.
     * @param s the speed of the nic. This will be of the form speed.duplex,
     * eg: 100.half
     * @return <code>SUCC</code> if successful; <code>FAIL</code> otherwise
     */
    public int setSpeed(String s) {
        return (stubs.setSpeed(s,PNicName));
    }

    /**
     * This method sets the MTU value for the NIC.
     * @param m the MTU value for the NIC
     * @return <code>SUCC</code> if successful; <code>FAIL</code> otherwise
     */
    public int setMTU(int m) {
        return (stubs.setMTU(m,PNicName));
    }

    /**
     * This method clears all of the NIC's counters.
     * @return <code>SUCC</code> if successful; <code>FAIL</code> otherwise
     */
    public int clearNicCounters() {
        return (stubs.clearNicCounters(PNicName));
    }

    /**
     * This method sets all the parameters of the NIC.
     * @param ipaddr the IP address
     * @param gaddr the gateway address
     * @param maddr the netmask address
     * @param baddr the broadcast address
     * @param aliases array of NIC aliases
     * @return <code>SUCC</code> if successful; <code>FAIL</code> otherwise
     */
    public int configureNic(String ipaddr,String gaddr,String maddr,String baddr, String aliases[]) {
        return (stubs.configureNic(ipaddr,gaddr,maddr,baddr,PNicName,aliases));
    }

    /**
     * Same as configureNic, but also sends a role, one of the NIC_ROLE_ values.
     */
    public int configureNic2(String ipaddr,String gaddr,String maddr,String baddr, String aliases[], int role) {
        return (stubs.configureNic2(ipaddr,gaddr,maddr,baddr,PNicName,aliases, role));
    }

    /**
     * This method gets interface statistics of the NIC.
     * @return the NIC statistics. To view the values returned by various
     * fields, refer to the RPC definition.
     */
    public IFStat getInterfaceStatistics() {
        // Only the packet counters are copied out of the statistics. Other IFStat fields reach the
        // caller solely through the returned object.
        IFStat n = stubs.getInterfaceStatistics(PNicName);
        if (n!=null) {
            PacketsIn=n.if_ipackets;
            PacketsOut=n.if_opacket;
            PacketsErrIn=n.if_ierrors;
            PacketsErrOut=n.if_oerrors;
            PacketsErrCollide=n.if_collisions;
        }
        return(n);
    }

    /**
     * This method gets various parameters of the NIC in NicAllDa form.
     * @return the struct for nic info
     */

    public NicAllDa getNicAllInfo() {
        // Looks the NIC up by index and resets PNicName from the reply, so the later name-based
        // calls follow what the server reports.
        NicAllDa n=stubs.getNicAllInfo(NicIndex);
        if (n!=null) {
            NicName=n.if_dname;
            // NicName and PNicName are both set from the same reply field.
            PNicName = n.if_dname;
            NicDescr=n.if_descriptions;
            NicFlags=n.if_flags;
            IPaddr=n.addr;
            mask=n.mask;
            BcastAddr=n.bcst;
            speedType=n.xcvr;
            MacAddr=n.if_dladdr;
            MTU=n.mtu;
            MaxMTU=n.max_mtu;
            PacketsIn=n.if_ipackets;
            PacketsOut=n.if_opacket;
            PacketsErrIn=n.if_ierrors;
            PacketsErrOut=n.if_oerrors;
            PacketsErrCollide=n.if_collisions;
            Alias=n.alias;
       	}
        return(n);
    }

    /**
     * This method gets various parameters of the NIC in NicAllDa2 form.
     * @return the struct for nic info
     */

	public NicAllDa2 getNicAllInfo2() {
		// Same as getNicAllInfo, but the reply also carries the role. Role is only ever set here.
		NicAllDa2 n=stubs.getNicAllInfo2(NicIndex);
		if (n!=null) {
            NicName=n.if_dname;
            PNicName = n.if_dname;
            NicDescr=n.if_descriptions;
            NicFlags=n.if_flags;
            IPaddr=n.addr;
            mask=n.mask;
            BcastAddr=n.bcst;
            speedType=n.xcvr;
            MacAddr=n.if_dladdr;
            MTU=n.mtu;
            MaxMTU=n.max_mtu;
            PacketsIn=n.if_ipackets;
            PacketsOut=n.if_opacket;
            PacketsErrIn=n.if_ierrors;
            PacketsErrOut=n.if_oerrors;
            PacketsErrCollide=n.if_collisions;
            Alias=n.alias;
            Role=n.role;
       	}
		return(n);
	}


    /**
     * This method sets various values of the NIC.
     * @param ipaddr the IP address
     * @param maddr the netmask address
     * @param baddr the broadcast address
     * @param s the speed
     * @param mtu_v the mtu value
     * @param descr the description string
     * @param act the active flag
     * @param aliases array of NIC aliases
     * @return <code>SUCC</code> if successful; <code>FAIL</code> otherwise
     */

    public int setNicAllInfo(String ipaddr,String maddr,String baddr,String s,int mtu_v, String descr, boolean act, String aliases[]) {
        // Sends the description and active flag along with the other values in one call. The
        // public fields are not changed.
        return(stubs.setNicAllInfo(PNicName,ipaddr,maddr,baddr,s,mtu_v,descr,act,aliases));
    }

    /**
     * This methods update the NIC information with instance values.
     * this method is same as calling <code>getNicAllInfo()</code>.
     */

    public void NicRead() {
        // Refreshes every public field except Role and gateway.
        getNicAllInfo();
    }

    /**
     * This method gives the NIC RPC error string.
     */
    public String getRPCErrorString() {
        return(stubs.getRPCErrorString());
    }

    /**
     * This method gives the NIC RPC error ID.
     */
    public int getRPCErrorID() {
        return(stubs.getRPCErrorVal());
    }

	 
}
