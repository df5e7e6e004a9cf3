/*
 * Caches, in one shared instance, the server's network ports as read through NwkNetwrk, the ports
 * that may join a bond, and the existing bond channels with their member port names. refresh
 * rebuilds all three lists in that order, and the constructor runs it once when NwkNetwrk is
 * present. Getters then read the lists, while getNic(int), setNicInfo, clearCounters and the bond
 * calls go to the device each time. Static helpers turn port names into display names and icons,
 * and convert 32-bit addresses: byte reversal, broadcast from address and mask, and dotted text.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.Nic;
import com.sun.netstorage.nasmgmt.api.NicAllDa2;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.Icon;

/**
* NwkNicInfo.java
* This class caches the Nics of the device and the bonding channels.
*
*/
public final class NwkNicInfo extends ApiWrapper {
    /**
     * Stays -1 until getNic first asks the device for a count, and is reset to -1 by refresh, so
     * getNic asks the device again after each refresh.
     */
    private int                 m_nNicCount     = -1;   // number of Nics
    // List of bond channels available
    //
    private ArrayList           m_vBondChannels;
    // List of available Nics for bond
    //
    private ArrayList           m_vAvailNics;
    //
    // List of Nics for port of the device
    //
    private ArrayList           m_mNics         = new ArrayList();
    /**
     * Source of all port and bond data; it is null after releaseInstance until refresh fetches it
     * again.
     */
    private NwkNetwrk           m_NwkNetwrk;

    /**
     * One bond channel as read by refreshBondChannels: its name and the names of its member ports,
     * in the order the device returned them.
     */
    public class BondInf {
        public String   m_name;
        public ArrayList m_vNicsNames;

        public BondInf(String name, ArrayList nicsNames) {
            m_name = name;
            m_vNicsNames = nicsNames;
        }

        public Iterator getNicsNamesIterator() {
            return m_vNicsNames.iterator();
        }

        public String getName() {
            return m_name;
        }
    }

    /**
     * Pairs a Nic with the text to show for it.
     */
    public class NFNic {
        public Nic nic;
        public String sDisplayName;

        public NFNic(Nic name, String value) {
            nic = name;
            sDisplayName = value;
        }
    }
    //
    // enum NIC
    //
    /**
    * defines NIC Type
    */
    public static class NicType {
        /**
         * Private, so the three constants below are the only values and callers compare them with
         * ==, as getNicIcon does for NIC_BOND.
         */
        private NicType() {
        }

        public static final NicType NIC_ALONE     = new NicType();
        public static final NicType NIC_IN_BOND    = new NicType();
        public static final NicType NIC_BOND     = new NicType();
    }

    /**
     * Shared instance, built lazily by getInstance and cleared by releaseInstance.
     */
    private static NwkNicInfo m_instance;

    /**
    * This method defines NwkNicInfo
    */
    private NwkNicInfo() {
        m_vAvailNics    = new ArrayList();
        m_vBondChannels = new ArrayList();
        m_NwkNetwrk = NwkNetwrk.getInstance();
        // Initialized only when NwkNetwrk gave an instance; otherwise no refresh runs, and the
        // methods that check this flag log and return early.
        m_bInitialized = (null != m_NwkNetwrk);
        if (m_bInitialized) {
            // Retrieve information
            refresh();
        } else {
            PLog.getLog().write(
                "NwkNetwrk not initialized", 1,
                this.getClass().toString(), "NwkNicInfo" );
        }
    }

    /**
    * Return an instance of NwkNicInfo.
    * @return
    */
    public static synchronized NwkNicInfo getInstance() {
        // Built once on the first call; every call, the first included, counts one more reference
        // through addRef.
        if (null == m_instance) { 
            m_instance = new NwkNicInfo();
        }
        m_instance.addRef();
        return m_instance;
    }

    /**
    * releaseInstance description
    */
    protected void releaseInstance() {
        // Drops the NwkNetwrk reference taken at construction and clears the static, so the next
        // getInstance builds a fresh cache.
        if ( null != m_NwkNetwrk ) {
            m_NwkNetwrk.release();
            m_NwkNetwrk = null;
        }
        m_instance = null;
    }

    /**
    * This method defines refreshBondChannels
    */
    public void refreshBondChannels() {
        // The bond list is rebuilt from scratch on each call.
        m_vBondChannels.clear();
        String[] bonds = m_NwkNetwrk.getBondingChannels();
        if ( null != bonds ) {
            for (int i = 0;i < bonds.length; i++) {
                // An empty name ends the list, so any bond names after it are ignored.
                if (0 == bonds[i].length()) { 
                    break;
                }
                ArrayList vNicsNames = new ArrayList();
                // A null answer leaves this bond with an empty member list rather than skipping
                // the bond.
                String nicsNames[] = m_NwkNetwrk.getBondNicNames(bonds[i]);
                if ( null != nicsNames ) {
                    for (int j = 0; j < nicsNames.length; j++) {
                        // collect the Nic names of this bond channel
                        if (0 != nicsNames.length) {
                            vNicsNames.add( nicsNames[j] );
                        }
                    }
                }
                BondInf inf = new BondInf(bonds[i], vNicsNames);
                m_vBondChannels.add(inf);
            }
        }
    }

    /**
    * This method defines refresh
    * @return
    */
    public boolean refresh() {
        // After releaseInstance the reference is null, so it is fetched again here.
        if ( null == m_NwkNetwrk ) {
            m_NwkNetwrk = NwkNetwrk.getInstance();
        }
        // The port list is rebuilt under its own lock, so getNicCount, getNicIndex and
        // getNic(String) never see it half filled.
        synchronized( m_mNics ) {
            Nic nic;
            m_mNics.clear();
            // Resetting the count makes the next getNic(int) ask the device for it again.
            m_nNicCount = -1;
            int nCount = m_NwkNetwrk.getNicCount();
            if ( 0 < nCount ) {
                // Put each Nic in a cache
                //
                for ( int i=0; i < nCount; i++ ) {
                    nic = m_NwkNetwrk.getNic(i);
                    if ( null != nic ) {
                        // Each port has its full info loaded before it is cached. Null ports are
                        // skipped, so a cache position can be lower than the device index: if port
                        // 1 of 3 is null, the port at device index 2 sits at position 1.
                        nic.getNicAllInfo2();
                        m_mNics.add( nic );
                    }
                }
            }
        }
        // initializeAvailNicForBond only appends, so the old entries are cleared first.
        m_vAvailNics.clear();
        initializeAvailNicForBond();
        refreshBondChannels();
        // Always true; failures show only as shorter or empty lists.
        return( true );
    }

    /**
    * This method defines setNicInfo
    * @param nicIndex
    * @param ipAddress
    * @param netmask
    * @param broadcast
    * @param aliases
    * @param role
    * @return
    */
    public boolean setNicInfo( int nicIndex, String ipAddress, String netmask,
        String broadcast, String[] aliases, int role) {
        if ( ! m_bInitialized ) {
            PLog.getLog().write(
                "NwkNetwrk not initialized", 1,
                this.getClass().toString(), "setNicInfo" );
            return false;
        }
        // nicIndex is the device index, not a cache position. getNic returns null when the port
        // cannot be read or reports a nonzero status, and then false is returned.
        Nic nic = getNic(nicIndex);
        if ( null != nic ) {
            nic.getNicConfigParam();
            StringBuffer sb = new StringBuffer("");
            sb.append("--- NwkNicInfo::configureNic()---").append("\n");
            sb.append("\t").append(nic.getNicIndex()).append("\n");
            sb.append("\tIPAddress:\t").append(ipAddress).append("\n");
            sb.append("\tNetmask:\t").append(netmask).append("\n");
            sb.append("\tBroadcast:\t").append(broadcast).append("\n");
            sb.append("\t--- Aliases ---").append("\n");

            // The log shows the new aliases if given, else the ones the port already has, matching
            // what is passed to configureNic2 below.
            if ( null != aliases ) {
                for (int i = 0; i < aliases.length; i++) {
                    if ( null != aliases[i] ) {
                        sb.append("\t").append(i).append(" - ").append(aliases[i]).append("\n");
                    }
                }
            }
            else {
                if ( null != nic.Alias ) {
                    for (int i = 0; i < nic.Alias.length; i++) {
                        if ( null != nic.Alias[i] ) {
                            sb.append("\t").append(i).append(" - ").append(nic.Alias[i]).append("\n");
                        }

                    }
                }
            }
            PLog.getLog().write( sb.toString(), 5,
                this.getClass().toString(), "dynDnsUpdate" );

            // Keep the current gateway of the Nic
            String gateway = new String( nic.gateway );
            try {
                int rc = 0;
                // A null aliases array keeps the current aliases and a role of -1 keeps the
                // current role, so callers can change only the address fields.
                rc = nic.configureNic2( ipAddress, netmask, broadcast, gateway,
                    (null != aliases) ? aliases : nic.Alias,
                    (-1 == role) ? nic.Role : role);
                if ( 0 == rc ) {
                    return( true );
                }
                else {
                    String reason = "";
                    // Known return codes become a localized reason, except -1008, which has fixed
                    // English text; any other code is shown as its number, so rc -7 gives "rc=-7".
                    switch (rc) {
                    case -1008:
                        reason = "Invalid IP alias.";
                        break;
                    case -1005:
                        reason = Globalizer.res.getString("NWK_NIC_INV_IP");
                        break;
                    case -1004:
                        reason = Globalizer.res.getString("NWK_NIC_CONFIGURE");
                        break;
                    case -1001:
                        reason = Globalizer.res.getString("NWK_NIC_INTERFACE");
                        break;
                    case -1:
                        reason = Globalizer.res.getString("API_FAILED");
                        break;
                        default:
                        reason = "rc=" + rc;
                        break;
                    }

                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NWK_NIC_FAILED") + " - " + reason + "\"");
                }
            }
            catch (Exception e) {
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("NWK_NIC_SET"));
                PLog.getLog().write(
                    "Caught exception: " + e.getMessage(),
                    1,
                    this.getClass().toString(), "setNicInfo" );
            }
        }
        return( false );
    }

    /**
    * This method defines getNic
    * @param nicIndex
    * @return
    */
    public Nic getNic(int nicIndex) {
        if ( ! m_bInitialized ) {
            PLog.getLog().write(
                "NwkNetwrk not initialized", 1,
                this.getClass().toString(), "getNic" );
            return null;
        }
        Nic nic = null;
        // The count is fetched once per refresh; -1 and -1001 from the device are both treated as no
        // Nics.
        if ( -1 == m_nNicCount ) {
            m_nNicCount = m_NwkNetwrk.getNicCount();
            if ( -1 == m_nNicCount
                    || -1001 == m_nNicCount ) {
                m_nNicCount = 0;
            }
        }
        // An index at or past the count gives null without asking the device; with a count of 0,
        // any index from 0 up gives null.
        if ( nicIndex < m_nNicCount ) {
            try {
                // The port is fetched from the device, not from the cache, and is returned only
                // when its full info reads back with status 0.
                nic = m_NwkNetwrk.getNic(nicIndex);
                if ( null != nic ) {
                    NicAllDa2 tmp = nic.getNicAllInfo2();

                    if ( null != tmp && 0 == tmp.status ) {
                        return( nic );
                    }
                }
            }
            catch (Exception e) {
                MsgLog.sharedInstance().println(Globalizer.res.getString("NWK_NIC_GET_NIC"));
                PLog.getLog().write(
                    "Caught exception: " + e.getMessage(), 1,
                    this.getClass().toString(), "getNic" );
            }
        }

        return( null );
    }

    /**
    * This method defines getIterator.
    * @return
    */
    public Iterator getIterator() {
        return m_mNics.iterator();
    }

    /**
    * This method defines getNicIndex
    * @param nicName
    * @return
    */
    public int getNicIndex( String nicName ) {
        // Returns the position in the cached list, which skips null ports and so may differ from
        // the device index taken by getNic(int). Names match ignoring case, and -1 means no match.
        // nicName must not be null.
        int nIndex = 0;
        synchronized( m_mNics ) {
            Iterator iter = m_mNics.iterator();
            Nic nic;
            while ( iter.hasNext() ) {
                nic = (Nic)iter.next();
                if ( null != nic ) {
                    if ( nicName.equalsIgnoreCase( nic.getName() ) ) {
                        return nIndex;
                    }
                }
                nIndex++;
            }
        }
        return( -1 );
    }
    /**
     * This method defines getNic
     * @param nicName
     * @return
     */
    public Nic getNic( String nicName ) {
        // Searches the cache, not the device, by name ignoring case, and returns the first match
        // or null. nicName must not be null.
        synchronized( m_mNics ) {
            Iterator iter = m_mNics.iterator();
            Nic nic;
            while ( iter.hasNext() ) {
                nic = (Nic)iter.next();
                if ( null != nic ) {
                    if ( nicName.equalsIgnoreCase( nic.getName() ) ) {
                        return nic;
                    }
                }
            }
        }
        return( null );
    }

    /**
    * This method defines getNicName
    * @param index
    * @return
    */
    public static String getNicName( int index ) {
        // Numbers ports from 1 and ends with a space, so index 0 gives "PORT1 ".
        return "PORT" + (index+1) + " ";
    }

    public boolean isDHCPEnabled() {
        NFGAdminInfo admin = NFGAdminInfo.getInstance();
        // Reads the setting through a fresh admin instance and releases that instance at once. Any
        // value other than "yes" in any letter case, such as "no", gives false.
        String tmp = admin.getEnvVariable("dhcpc.enable");
        admin.release();
        // if not defined, consider that dhcp is enabled
        //
        return( (null==tmp) || (0 == tmp.length()) || (tmp.equalsIgnoreCase("yes") ) );
    }

    /**
    * This method defines clearCounters
    * @param nic
    */
    public void clearCounters(Nic nic) {
        // A null Nic does nothing. A nonzero code from the device is logged as the base message
        // followed by a reason, or by "rc=" and the code when it is not one of the four known
        // codes.
        if ( null != nic ) {
            int rc = 0;
            rc = nic.clearNicCounters();
            if ( 0 != rc ) {
                String error = Globalizer.res.getString("NWK_NIC_CLEAR");
                switch (rc) {
                case -1004:
                    error += Globalizer.res.getString("NWK_NIC_CFG_NET");
                    break;
                case -1001:
                    error += Globalizer.res.getString("NWK_NIC_INV_INTERF");
                    break;
                case -1000:
                    error += Globalizer.res.getString("NWK_NIC_NAME");
                    break;
                case -1:
                    error += Globalizer.res.getString("API_FAILED");
                    break;
                default:
                    error += "rc=" + rc;
                    break;
                }
                MsgLog.sharedInstance().println(error);
            }
        }
    }

    /**
    * This method defines getNext
    * @param it
    * @return
    */
    public Object getNext(Iterator it) {
        // Null for a null or finished iterator, so to callers a null element looks the same as the
        // end.
        if ( null == it ) {
            return null;
        }
        if ( it.hasNext() ) {
            return ( it.next() );
        }
        return( null );
    }

    /**
    * This method defines getNicCount
    * @return
    */
    public int getNicCount() {
        synchronized( m_mNics ) {
            // Counts cached ports only, so null ports skipped by refresh are not included.
            return m_mNics.size();
        }
    }
    /**
    * This method defines getBondIterator
    * @return
    */
    public Iterator getBondIterator() {
        // This iterator and the ones below walk the live lists, which refresh clears and refills.
        return m_vBondChannels.iterator();
    }

    /**
    * This method defines getBondCount
    * @return
    */
    public int getBondCount() {
        return m_vBondChannels.size();
    }

    /**
    * This method defines getAvailNicForBondIterator
    * @return
    */
    public Iterator getAvailNicForBondIterator() {
        return m_vAvailNics.iterator();
    }

    /**
    * This method defines getAvailNicCount
    * @return
    */
    public int getAvailNicCount() {
        return m_vAvailNics.size();
    }

    /**
    * This method is used to isNicAvailForBond
    * @param nic
    * @return
    */
    public boolean isNicAvailForBond(String nic) {
        // Exact, case-sensitive match against the names collected by initializeAvailNicForBond.
        return m_vAvailNics.contains( nic );
    }

    private void initializeAvailNicForBond() {
        // For each port type NwkNetwrk reports, collects the nonempty names it offers for bonding;
        // getAvailNicsForBond must not return null.
        Iterator it = m_NwkNetwrk.getNicTypes();
        while ( it.hasNext() ) {
            String type = (String) it.next();
            String[] nics = m_NwkNetwrk.getAvailNicsForBond(type);
            for (int i = 0; i < nics.length; i++ ) {
                if ( (null != nics[i]) && (0 != nics[i].length()) ) {
                    m_vAvailNics.add( new String( nics[i] ) );
                }
            }
        }
    }
    /**
    * createBondingChannel
    * @param nics
    * @return
    */
    public boolean createBondingChannel( String[] nics ) {
        if ( ! m_bInitialized ) {
            PLog.getLog().write(
                "NwkNetwrk not initialized", 1,
                this.getClass().toString(), "createBondingChannel" );
            return false;
        }
        // Goes straight to NwkNetwrk; the cached lists stay unchanged until refresh is called.
        return ( m_NwkNetwrk.createBondingChannel( nics ) );
    }
    /**
    * deleteBondingChannel
    * @param chan
    * @return
    */
    public boolean deleteBondingChannel( String chan ) {
        if ( ! m_bInitialized ) {
            PLog.getLog().write(
                "NwkNetwrk not initialized", 1,
                this.getClass().toString(), "deleteBondingChannel" );
            return false;
        }
        return ( m_NwkNetwrk.deleteBondingChannel( chan ) );
    }
    /**
    * getCurrentBondingChannel
    * @return
    */
    public String getCurrentBondingChannel( ) {
        if ( ! m_bInitialized ) {
            PLog.getLog().write(
                "NwkNetwrk not initialized", 1,
                this.getClass().toString(), "getCurrentBondingChannel" );
            return( "" );
        }
        return ( m_NwkNetwrk.getCurrentBondingChannel( ) );
    }
    /**
     * Each row holds a three-letter name prefix, an icon id that getNicIcon parses as an integer,
     * and the suffix that getNicDecoratedName appends.
     */
    private static final String[][] NIC_KINDS = {
        {"gig", "77", " (Gigabit Fiber)"},
        {"emf", "77", " (Intel Gigabit Fiber)"},
        {"emc", "77", " (Intel Gigabit Copper)"},
        {"fxp", "76", " (Fast Ethernet)"}
    };

    private static String[] nicKind(String name) {
        for (int i = 0; i < NIC_KINDS.length; i++) {
            // Compares the first three characters case-sensitively; a name shorter than three
            // characters never matches.
            if (name.regionMatches(0, NIC_KINDS[i][0], 0, 3))
                return NIC_KINDS[i];
        }
        // Unknown kinds get icon id 2, the same id getNicIcon uses for a bond, and no suffix.
        return new String[] {"", "2", ""};
    }

    /**
     * The icon of a port by the first three letters of its name (as the bond
     * dialog shows them); a bond channel has the plain port icon.
     */
    public static Icon getNicIcon(NicType nt, String name, int type) {
        // Bonds skip the name lookup.
        if (NicType.NIC_BOND == nt)
            return ResIcon.getIconRes(2);
        return ResIcon.getIconRes(Integer.parseInt(nicKind(name)[1]));
    }

    /**
     * The name of a port with its kind, e.g. "emc1 (Intel Gigabit Copper)".
     */
    public static String getNicDecoratedName(NicType nt, String name, int index) {
        // Unknown kinds add nothing, so "lo0" stays "lo0".
        return name + nicKind(name)[2];
    }

    public static String getNicDecoratedName(int index, String name) {
        return getNicDecoratedName(NicType.NIC_ALONE, name, index);
    }

    /**
     * Where to reconnect after the ports are set: the new address, or the server
     * name when the address comes from DHCP.
     */
    public static String getReconnectIpAddress(String ip, boolean dhcp) {
        // With dhcp true, the ip argument is ignored and the server name from startup info is
        // returned.
        return dhcp ? StartupInit.sysInfo.getSrvName() : ip;
    }

    /**
    * This method defines getReversedByte
    * Reverse a long 4 bytes
    * @param a
    * @return
    */
    public static int getReversedByte(int a) {
        byte[] bbb = new byte[4];
        int c = 0;
        // Splits the int into bytes with the lowest in bbb[0], then rebuilds it with bbb[0] as the
        // highest byte, so 0x01020304 becomes 0x04030201.
        bbb[3] = (byte) ((a >>> 24) & 0xFF);
        bbb[2] = (byte) ((a >>> 16) & 0xFF);
        bbb[1] = (byte) ((a >>> 8) & 0xFF);
        bbb[0] = (byte) (a & 0xFF);

        // Each shifted byte is masked because Java bytes are signed: without the & 0xFF00, a byte
        // such as 0x80 would sign-extend and set every upper bit.
        c = ((bbb[3]) & 0xFF) | ((bbb[2] << 8) & 0xFF00) | ((bbb[1] << 16) & 0xFF0000)
            | ((bbb[0] << 24) & 0xFF000000);
        return c;
    }
    /**
    * getBroadcast
    * @param _ipInt
    * @param _mask
    * @return
    */
    public static int getBroadcast(int _ipInt, int _mask) {
        return ( getReversedByte( (_ipInt & _mask) | (~_mask) ) );
    }

    /**
    * String IP2String(int ip)
    * @param ip
    * @return
    */
    public static String IP2String(int ip) {
        String ipString = "";
        ipString += ( ip >>> 0 ) & 0xff;
        ipString += ".";

        ipString += ( ip >>> 8 ) & 0xff;
        ipString += ".";

        ipString += ( ip >>> 16 ) & 0xff;
        ipString += ".";

        ipString += ( ip >>> 24 ) & 0xff;

        return( ipString );
    }

    /**
    * void dynDnsUpdate()
    */
    public void dynDnsUpdate() {
        // Passed on to NwkNetwrk only when initialized; otherwise it is just logged.
        if ( m_bInitialized ) {
            m_NwkNetwrk.dynDnsUpdate();
        }
        else {
            PLog.getLog().write(
                "NwkNetwrk not initialized", 1,
                this.getClass().toString(), "dynDnsUpdate" );
        }
    }
}
