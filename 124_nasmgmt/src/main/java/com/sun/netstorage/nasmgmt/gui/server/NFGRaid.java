/*
 * Caches RAID controller, LUN and physical-device state for one server and wraps the low-level
 * controller calls the GUI needs. getInstance builds a single shared instance. Its constructor
 * creates an NFRaid for the server host, loads the controller configuration and sets a static
 * controller type from the first valid controller's model. The refresh methods pull fresh data
 * through NFRaid, and refreshDevices then rebuilds the partner table, the device and LUN hash
 * tables, the free-extent list and each device's free-extent flag. After that, getters read either
 * those caches or NFRaid's live controller array. Most methods that call into a controller rethrow
 * AuthException separately, while other failures are logged and turned into default return values.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFDevice;
import com.sun.netstorage.nasmgmt.api.NFEnclsr;
import com.sun.netstorage.nasmgmt.api.NFLun;
import com.sun.netstorage.nasmgmt.api.NFProg;
import com.sun.netstorage.nasmgmt.api.NFRaid;
import com.sun.netstorage.nasmgmt.api.NFRaid2;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Singleton facade over NFRaid; references are counted through the inherited addRef and
 * releaseInstance. The device, LUN and free-extent caches belong to the instance, while the
 * controller type and the partner table are static and so outlive it.
 */
public final class NFGRaid extends ApiWrapper {

    // Localized LUN status messages
    //
    public static final String RAID_ONLINE_STR
        = Globalizer.res.getString("RAIDMG_ONLINE");
    public static final String RAID_CRITICAL_STR
        = Globalizer.res.getString("RAIDMG_CRITICAL");
    public static final String RAID_OFFLINE_STR
        = Globalizer.res.getString("RAIDMG_OFFLINE");
    public static final String RAID_FAILED_STR
        = Globalizer.res.getString("RAIDMG_FAILED");
    public static final String RAID_UNKNOWN_STR
        = Globalizer.res.getString("RAIDMG_UNKNOWN");
    public static final String RAID_REBUILD_STR
        = Globalizer.res.getString("RAIDMG_REBUILD");
    public static final String RAID_COPYBACK_STR
        = Globalizer.res.getString("RAIDMG_COPYBACK");
    public static final String RAID_MISSING_STR
        = Globalizer.res.getString("RAIDMG_MISSING");
    public static final String RAID_INIT_STR
        = Globalizer.res.getString("RAIDMG_INITIALIZING");
    public static final String RAID_NA_STR
        = Globalizer.res.getString("RAIDMG_NA");

    // Constants defining the status of FANs.
    //
    public static final int FAN_NOT_PRESENT = 0;
    public static final int FAN_PRESENT = 1;
    public static final int FAN_INSTALLED_BUT_FAILED = 2;

    // Constants defining the status of Power Supplies.
    //
    public static final int PWR_NOT_PRESENT = 0;
    public static final int PWR_PRESENT = 1;
    public static final int PWR_INSTALLED_BUT_FAILED = 2;

    // Constants defining the status of the conditions of Temperature Sensors.
    //
    public static final int TMP_NOT_PRESENT = 0;
    public static final int TMP_PRESENT = 1;
    public static final int TMP_INSTALLED_BUT_FAILED = 2;
    /**
     * Overheat codes for the value getEnclTmpSensorOverheat returns; HEAT_NORMAL is 0, which is
     * also what that getter returns when the sensor cannot be read.
     */
    public static final int HEAT_NORMAL = 0;
    public static final int OVERHEAT = 1;

    // Constants defining the status of UPSes.
    //
    public static final int UPS_NOT_PRESENT = 0;
    public static final int UPS_PRESENT = 1;
    public static final int UPS_INSTALLED_BUT_FAILED = 2;
    /**
     * AC power codes for getEnclUPSACPower, whose default when the UPS cannot be read is
     * UPS_AC_POWER_OK.
     */
    public static final int UPS_AC_POWER_OK = 0;
    public static final int UPS_AC_POWER_FAILURE = 1;

    /**
     * The shared instance, set by getInstance and cleared by releaseInstance, so the next
     * getInstance call builds and initializes a fresh one.
     */
    private static NFGRaid m_instance;

    /**
     * Low-level handle for the server; its raid_controller array is what nearly every query
     * indexes, and releaseInstance sets it to null.
     */
    private NFRaid m_NFRaid = null;

    /**
     * Host name taken from StartupInit at construction and passed to every NFLun created for LUN
     * operations.
     */
    private String	m_ServerName;

    /**
     * Device picked by setCurrentNFDevice; the getCurrentDevice methods read it, so a selection
     * must succeed first, and it is null after a failed selection.
     */
    private NFDevice	m_CurrentNFDevice;

    // Cached list of free extents for the system.
    // This is an ArrayList of MemberDetails objects.
    //
    private ArrayList m_FreeExtents;

    // Set when a DAC1164 controller is detected.
    //
    private boolean	m_bDAC1164;

    ///////////////////////////////////////////////////////////////////////////

    public static class DeviceInf {

        /**
         * Identifies a physical device by controller, channel and target and serves as the
         * m_DeviceTable key, so equals and hashCode must both depend only on these three fields.
         */
        public static class Key {

            public final int m_Ctrlr;
            public final int m_Channel;
            public final int m_Target;

            public Key(int ctrlr, int channel, int target) {
                m_Ctrlr = ctrlr;
                m_Channel = channel;
                m_Target  = target;
            }

            public int hashCode() {
                // Mixes the fields into one number, then scrambles it. Example: controller 1,
                // channel 2, target 3 gives num 1053, then 134784 - 1053 + 2 + 0 = 133733.
                final int num = m_Ctrlr * 1000 + m_Channel * 25 + m_Target;
                return (num << 7) - num + (num >>> 9) + (num >>> 17);
            }

            public boolean equals(Object o) {

                // If there's nothing to compare, return false...
                //
                if (null == o)
                    return false;

                // Make sure the two object are of the same class.
                // This artifact is needed in case this object is a base class.
                //
                if (getClass() == o.getClass()) {
                    // All three fields must match, which separates colliding keys: controller 0
                    // with channel 1 and target 0, and controller 0 with channel 0 and target 25,
                    // both give num 25 but are not equal.
                    return ((m_Target == ((Key)o).m_Target) &&
                            (m_Channel == ((Key)o).m_Channel) &&
                            (m_Ctrlr == ((Key)o).m_Ctrlr));
                }
                else {
                    return false;
                }
            }
        }


        /**
         * Fixed at construction; update never changes it, so a device keeps its table slot across
         * refreshes.
         */
        public Key          m_key;
        /**
         * Enclosure position; updateFreeExtentDetails matches m_Encl, m_Row and m_Col against a
         * free-extent drive's tray, row and slot.
         */
        public int          m_Encl;
        public int          m_Row;
        public int          m_Col;
        public int          m_Status;
        public int          m_SizeMB;
        public String       m_Vendor;
        /**
         * -1 when the device belongs to no LUN; refreshDevices converts the controller's unmapped
         * markers to -1 before storing the value here.
         */
        public int          m_Lun;
        public int          m_PhysDiskType;
        /**
         * LUN numbers as reported by the controller; getStringMsg treats a -1 entry as the end of
         * the list.
         */
        public int[]        m_Luns;
        /**
         * Recomputed by updateFreeExtentDetails after every refreshDevices; when true,
         * m_freeExtentDetails points at the matching extent, otherwise it is null.
         */
        public boolean      m_freeExtent;
        public NFRaid2.MemberDetails m_freeExtentDetails;

        /**
         * Location-only form: status and disk type are 0, size stays 0, there is no LUN (-1), and
         * the LUN list and vendor are empty.
         */
        public DeviceInf(int ctrlr, int channel, int target,
                         int enclNo, int row, int col)
        {
            m_key    = new Key(ctrlr, channel, target);
            m_Encl   = enclNo;
            m_Row    = row;
            m_Col    = col;
            m_Status = 0;
            m_PhysDiskType = 0;
            m_Lun    = -1;
            m_Luns   = new int[0];
            m_Vendor = "";
        }

        /**
         * A null vendor becomes empty and any other vendor is trimmed; the luns array reference is
         * stored as given.
         */
        public DeviceInf(int ctrlr, int channel, int target,
                         int enclNo, int row, int col,
                         int status, int sizeMB, String vendor, int lun,
                         int[] luns, int phyDiskType)
        {
            m_key    = new Key(ctrlr, channel, target);
            m_Encl   = enclNo;
            m_Row    = row;
            m_Col    = col;
            m_Status = status;
            m_SizeMB = sizeMB;
            m_Vendor = (null != vendor) ?
                       new String(vendor.trim()) : "";
            m_Lun    = lun;
            m_Luns   = luns;
            m_PhysDiskType = phyDiskType;
        }

        /**
         * Replaces every field except the key; unlike the constructor, it stores the vendor
         * without trimming it.
         */
        public void update(
            int enclNo, int row, int col,
            int status, int sizeMB, String vendor, int lun,
            int[] luns, int phyDiskType)
        {
            m_Encl   = enclNo;
            m_Row    = row;
            m_Col    = col;
            m_Status = status;
            m_SizeMB = sizeMB;
            m_Vendor = (null != vendor) ? new String(vendor) : "";
            m_Lun    = lun;
            m_Luns   = luns;
            m_PhysDiskType = phyDiskType;
        }

        public Key  getKey()            { return m_key; }
        public int  getCtrlrNo()        { return m_key.m_Ctrlr; }
        public int  getChannel()        { return m_key.m_Channel; }
        public int  getTarget()         { return m_key.m_Target; }
        public int  getEncl()           { return m_Encl; }
        public int  getRow()            { return m_Row; }
        public int  getCol()            { return m_Col; }
        public int  getStatus()         { return m_Status; }
        public int  getSizeMB()         { return m_SizeMB; }
        public int  getLunNo()          { return m_Lun; }
        public int[] getLunsNo()        { return m_Luns; }

        /**
         * Builds a tab-separated debug line of the form key, position, status/size/LUN, then the
         * LUN list.
         */
        public String getStringMsg() {
            StringBuffer msg = new StringBuffer("\t");

            msg.append(m_key.m_Ctrlr).append(" ");
            msg.append(m_key.m_Channel).append(" ");
            msg.append(m_key.m_Target).append("\t");
            msg.append(m_Encl).append(" ");
            msg.append(m_Row).append(" ");
            msg.append(m_Col).append("\t");
            msg.append(m_Status).append(" ");
            msg.append(m_SizeMB).append(" ");
            msg.append(m_Lun).append("\t");

            // Appends each LUN number and stops right after the first -1, so {2, 5, -1, 0} yields
            // "2 5 -1 ".
            for (int i = 0; i < m_Luns.length; ++i) {
                msg.append(m_Luns[i]).append(" ");
                if (-1 == m_Luns[i])
                    break;
            }
            return msg.toString();
        }
        public void println() {
            PLog.getLog().write(getStringMsg(), 5,getClass().toString(),
                    "println");
        }
    }

    //////////////////////////////////////////////////////////////////

    public static class LunInf {

        /**
         * Marker type that lets the LUN table hold either Key2 or Key3 keys; KeyCreator chooses
         * which one.
         */
        public static interface Key { };

        /**
         * Key made of controller and LUN index, used for every controller type outside the 2882
         * family.
         */
        public static class Key2 implements Key {
            public int          m_ctrlrNo;
            public int          m_lunNo;

            public Key2(int ctrlrNo, int lunNo) {
                m_ctrlrNo  = ctrlrNo;
                m_lunNo = lunNo;
            }

            /**
             * Example: controller 1, LUN 5 hashes to 105; controller 0, LUN 105 shares that hash,
             * but equals compares both fields and so keeps the two apart.
             */
            public int hashCode() { return m_ctrlrNo * 100 + m_lunNo; }
            public boolean equals(Object o) {
                if (null == o)
                    return false;
                if (getClass() == o.getClass())
                    return ((m_lunNo == ((Key2)o).m_lunNo) &&
                            (m_ctrlrNo == ((Key2)o).m_ctrlrNo));
                else
                    return false;
            }
        }

        /**
         * Key made of the LUN id string; equals and hashCode follow String, so one id maps to one
         * entry whichever controller or index reports it.
         */
        public static class Key3 implements Key {
            public String          m_lunId; //lunId

            public Key3(String lunId) {
                m_lunId  = lunId;
            }

            public int hashCode() { return m_lunId.hashCode(); }

            public boolean equals(Object o) {
                boolean result = false;
                if (null != o && o instanceof Key3)
                    result = m_lunId.equals(((Key3)o).m_lunId);
                return result;
            }
        }

        public static class KeyCreator {
            /**
             * Reads the static m_CtrlrType. A Key2 never equals a Key3, so the type must be
             * settled before LUNs are keyed; the constructor detects it before any refreshDevices
             * call fills the table.
             */
            public static Key create(int ctrlrNo, int lunNo, String lunId) {
                // For LSI 2882, 3994 and 3992 controllers
                // the lunId becomes the key
                switch(m_CtrlrType) {
                    case CtrlrType.CTRLR_TYPE_LSI_2882:
                    case CtrlrType.CTRLR_TYPE_LSI_3994:
                    case CtrlrType.CTRLR_TYPE_LSI_3992:
                        return new Key3(lunId);
                    default:
                        return new Key2(ctrlrNo, lunNo);
                }
            }
        }

        /**
         * Computed once in the constructor from the controller type in force at that moment.
         */
        public Key          m_key;
        public String       m_Name;
        public int          m_Capacity;
        public String       m_sStatus;
        /**
         * Raw controller status; m_sStatus holds its localized text, and m_nDisplayStatus holds a
         * value the GUI may override.
         */
        private int          m_nStatus;
        public int          m_nRaidLevel;
        public int          m_nDisplayStatus;
        public ArrayList    m_disks;
        /**
         * Set to true by the constructor and by update; the sweep in refreshDevices clears it and
         * removes entries that were still false, so a LUN missing from one full pass is dropped.
         */
        private boolean     m_refreshed;
        public String	    m_lunId;
        public int          m_ctrlrNo;
		public int			m_lunNo;


        /**
         * A null name becomes empty, the status text comes from getStatus, and the display status
         * starts equal to the raw status.
         */
        public LunInf(String name, String lunId, int capacity,
                      int status, int ctrlrNo, int lunNo, int nRaidLevel,
                      ArrayList disks)
        {
            m_lunId    = lunId;
            m_Name     = ((null == name) ? "" : name);
            m_Capacity = capacity;
            m_nStatus  = status;
            m_sStatus  = getStatus(m_nStatus);
            m_ctrlrNo  = ctrlrNo;
            m_lunNo = lunNo;
            m_nRaidLevel = nRaidLevel;
            m_disks    = disks;
            m_nDisplayStatus = m_nStatus;
            m_refreshed = true;
            m_key = KeyCreator.create(m_ctrlrNo, m_lunNo, m_lunId);
        }

        public boolean getIsRefreshed() { return m_refreshed; }
        public void setIsRefreshed(boolean refreshed)
                { m_refreshed = refreshed; }

        public String toString() { return m_Name; }

        public Key getKey()
                { return m_key; }

        public String getLunId()
                { return m_lunId; }


        public void update(String name, int capacity, int status, int raidLevel,
                           int ctrlrNo, int lunNo, ArrayList disks) {
            if (null != name) {
                // A name that differs only in case keeps the old spelling.
                if (!m_Name.equalsIgnoreCase(name))
                    m_Name = name;
            }
            else
                m_Name = "";

            m_Capacity = capacity;
            // The status text is recomputed only when the raw number changes.
            if (status != m_nStatus) {
                m_nStatus = status;
                m_sStatus = getStatus(m_nStatus);
            }
            m_nDisplayStatus = m_nStatus;
            m_nRaidLevel = raidLevel;
            m_disks = disks;
            m_refreshed = true;
            // Only 2882-family LUNs are keyed by id, so their controller and index can change
            // under the same entry; for other types these numbers are part of the key and cannot
            // differ here.
            if (NFGRaid.isKindOf2882()) {
                m_ctrlrNo = ctrlrNo;
				m_lunNo = lunNo;
			}
        }

        public void println() {
            // Prints to standard output only when the PLog level is 5. A LUN number below 10 gets
            // an extra space, e.g. "LUN  3/0 (vol) Status = 0 -> " followed by the online text.
            if (5 == PLog.getLog().getLevel())  {
                final StringBuffer msg =
                    new StringBuffer("LUN ");
                if (m_lunNo < 10)
                    msg.append(" ");
                msg.append(m_lunNo).append("/").append(m_ctrlrNo).append(" (");
                msg.append(m_Name).append(")").append(" Status = ");
                msg.append(m_nStatus).append(" -> ").append(m_sStatus);

                System.out.println(msg.toString());
            }
        }

        public int getDisplayStatus()
                { return m_nDisplayStatus; }

        /**
         * Overrides what the GUI shows until the next update resets m_nDisplayStatus; null or
         * empty text becomes empty.
         */
        public void setDisplayStatus(int status, String statusString) {
            m_nDisplayStatus = status;
            if (null != statusString && 0 != statusString.length()) {
                m_sStatus = statusString;
            }
            else
                m_sStatus = "";
        }

        public int getStatus()
                { return m_nStatus; }

        /**
         * Maps raw codes 0 through 8 to localized text: 0 online, 1 critical, 2 offline, 3
         * unknown, 4 rebuild, 5 missing, 6 initializing, 7 copyback, 8 failed. Any other code
         * gives the N/A text.
         */
        public static String getStatus(int status) {
            String result = "";
            switch (status) {
                case 0:
                    result = RAID_ONLINE_STR; break;
                case 1:
                    result = RAID_CRITICAL_STR; break;
                case 2:
                    result = RAID_OFFLINE_STR; break;
                case 3:
                    result = RAID_UNKNOWN_STR; break;
                case 4:
                    result = RAID_REBUILD_STR; break;
                case 7:
                    result = RAID_COPYBACK_STR; break;
                case 5:
                    result = RAID_MISSING_STR; break;
                case 6:
                    result = RAID_INIT_STR; break;
                case 8:
                    result = RAID_FAILED_STR; break;
                default:
                    result = RAID_NA_STR;
            }
            return result;
        }
    }

    ///////////////////////////////////////////////////////////////////////////

    public static class CtrlrInf {

        /**
         * Value holder returned by getCtrlrInf; m_failed marks that the controller's data could
         * not be read.
         */
        public int m_nCtrlr;
        public String m_vendor;
        public String m_model;
        public String m_firmwareRelease;
        public boolean m_failed;

        public CtrlrInf(int nCtrlr) {
            m_nCtrlr = nCtrlr;
            // We use empty strings instead of null to prevent null
            // pointer exceptions.
            m_vendor = "";
            m_model = "";
            m_firmwareRelease = "";
        }

        // Returns a label with the 0-based controller index
        public String toString() {
            return new StringBuffer("Controller ").
			    append(Integer.toString(m_nCtrlr)).toString();
        }
    }

    ///////////////////////////////////////////////////////////////////////////

    // Cache hash tables for raid info
    private Hashtable   m_LunTable = new Hashtable(11, .75f);
    /**
     * Keyed by DeviceInf.Key; m_LunTable above is keyed by whatever LunInf.KeyCreator returns, and
     * both are filled only by refreshDevices.
     */
    private Hashtable   m_DeviceTable = new Hashtable(101, .75f);

    ///////////////////////////////////////////////////////////////////////////

    // definitions for controller type
    public static interface CtrlrType {
        /**
         * Codes stored in m_CtrlrType; 7 through 9 are the group isKindOf2882 tests for.
         */
        public static final int CTRLR_TYPE_LWM = 0;
        public static final int CTRLR_TYPE_ACCUSYS = 1;
        public static final int CTRLR_TYPE_MYLEX_DAC1164 = 2;
        public static final int CTRLR_TYPE_MYLEX_A352 = 3;
        public static final int CTRLR_TYPE_LSI_MEGARAID = 4;
        public static final int CTRLR_TYPE_FFX2 = 5;
        public static final int CTRLR_TYPE_3WARE_9500S = 6;
        public static final int CTRLR_TYPE_LSI_2882 = 7;
        public static final int CTRLR_TYPE_LSI_3994 = 8;
        public static final int CTRLR_TYPE_LSI_3992 = 9;
    };

    /**
     * Static, so LunInf.KeyCreator and every instance share it. The constructor sets it from the
     * first valid controller's model, and it keeps its previous value when no model prefix
     * matches.
     */
    public static int m_CtrlrType = CtrlrType.CTRLR_TYPE_LWM;

    ///////////////////////////////////////////////////////////////////////////

    private NFGRaid() {
        // Steps run in order: NFRaid is created and initialized, then refresh loads the
        // configuration that getControllerCount and the model scan below read.
        m_FreeExtents = new ArrayList();
        int result = -1;
        // Get the server hostname
        m_ServerName = StartupInit.sysInfo.getSrvName();
        m_NFRaid = new NFRaid(m_ServerName);
        try {
            result = m_NFRaid.init();
        }
        catch (AuthException ae) {
            // There was a controller detected that requires a password
            throw ae;
        }
        catch (Exception e) {
            PLog.getLog().write(
                e.getMessage(), 1,getClass().toString(),"NFGRaid");
        }

        // A nonzero init result skips refresh. With a good init but a failed refresh, refresh has
        // cleared m_bInitialized and construction stops before detecting the controller type.
        if ((0 == result) && (!refresh()))
            return;

        int nCtrlr = getControllerCount();
        // Only the first valid controller is examined, because the break at the end of the loop
        // body runs whether or not a model matched.
        for (int i = 0; i < nCtrlr; i++) {
            if (!isValidController(i))
                continue;

            String s = getControllerModel(i);
            // Models are matched by case-sensitive prefix, e.g. "2882-xyz" selects the 2882 type;
            // a DAC1164 model also sets m_bDAC1164.
            if (s.regionMatches(0, "DAC1164", 0, 7)) {
                m_bDAC1164 = true;
                m_CtrlrType = CtrlrType.CTRLR_TYPE_MYLEX_DAC1164;
            }
            else if (s.regionMatches(0, "2882", 0, 4)) {
                m_CtrlrType = CtrlrType.CTRLR_TYPE_LSI_2882;
            }
            else if (s.regionMatches(0, "3994", 0, 4)) {
                m_CtrlrType = CtrlrType.CTRLR_TYPE_LSI_3994;
            }
            else if (s.regionMatches(0, "3992", 0, 4)) {
                m_CtrlrType = CtrlrType.CTRLR_TYPE_LSI_3992;
            }
            else if (s.regionMatches(0, "AcceleRAID", 0, 10)) {
                m_CtrlrType = CtrlrType.CTRLR_TYPE_MYLEX_A352;
            }
            else if (s.regionMatches(0, "MegaRAID", 0, 8)) {
                m_CtrlrType = CtrlrType.CTRLR_TYPE_LSI_MEGARAID;
            }
            else if (s.regionMatches(0, "FFx2", 0, 4)) {
                m_CtrlrType = CtrlrType.CTRLR_TYPE_FFX2;
            }
            else if (s.regionMatches(0, "8900", 0, 4)) {
                m_CtrlrType = CtrlrType.CTRLR_TYPE_ACCUSYS;
            }
            else if (s.regionMatches(0, "9500S-12MI", 0, 10)) {
                m_CtrlrType = CtrlrType.CTRLR_TYPE_3WARE_9500S;
            }
            else {
                // Unknown raid controller..
                //
                MsgLog.sharedInstance().println(
                    "Unknown controller type = " + s);
            }
            break;
        }
    }

    /**
     * Synchronized so concurrent callers share one instance. An instance that fails to initialize
     * is dropped so the next call retries, and each non-null return adds one reference.
     */
    public synchronized static NFGRaid getInstance() {
        if (null == m_instance) {
            m_instance = new NFGRaid();
            if (!m_instance.isInitialized())
                // Was not initialized
                // Return null instance
                m_instance = null;
        }

        if (null != m_instance)
            m_instance.addRef();
        return m_instance;
    }

    // Call when the reference count goes to 0.
    protected void releaseInstance() { m_NFRaid=null; m_instance=null; }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Refresh methods
    //
    //  refresh() - Updates the configuration information of all the
    //              raid controller in the local cache.
    //
    //  deepRefresh() - Scans all the components connected to the raid
    //                  controller and updates all their information
    //                  in the local cache.
    //
    //  refreshControllerInfo(ctrlrNo)
    //              - Refreshes the local cache for all the information
    //                of the controller.
    //
    //  shallowRefresh()
    //              - Updates the LUN, Devices, and Controller information
    //                in the local cache.
    //
    //  doScanController(ctrlrNo)
    //              - Scans the component connected to the controller
    public boolean refresh() {
        int nResult = 0;
        try {
            // Loads the controller array that getControllerCount and isValidController read.
            // AuthException is caught ahead of the generic handler so it reaches the caller
            // instead of being logged.
            nResult = m_NFRaid.get_raid_config();
        }
        catch (AuthException ae) {
            // There was a controller detected that requires a password
            throw ae;
        }
        catch (Exception e) {
            PLog.getLog().write(
                e.getMessage(), 1,getClass().toString(),"refresh");
            nResult = -1;
        }
        // Any non-negative result counts as success. If an exception is logged, nResult is set to
        // -1, so the refresh reports failure.
        m_bInitialized = (0 <= nResult);
        return m_bInitialized;
    }

    /**
     * True for the three types that key LUNs by id and use partner-aware device and controller
     * matching in refreshDevices and isEqualCtlr.
     */
    public static boolean isKindOf2882() {
        return (CtrlrType.CTRLR_TYPE_LSI_2882 == m_CtrlrType ||
                CtrlrType.CTRLR_TYPE_LSI_3994 == m_CtrlrType ||
                CtrlrType.CTRLR_TYPE_LSI_3992 == m_CtrlrType);
    }

    /**
     * Returns true when at least one controller both scanned and refreshed: 2 controllers with 1
     * failure give 2 > 1, while no controllers give false.
     */
    public boolean deepRefresh() {
        // First refresh the local cache of the controller configuration
        if (!refresh()) {
            PLog.getLog().write(
                "refresh() failed...", 1, getClass().toString(), "deepRefresh");
            return false;
        }

        int nFailures = 0;
        // Scan all the device connected to all the controller and refresh
        // all the information in the local cache.
        //
        int nCtrlr = getControllerCount();
        for (int i = 0; i < nCtrlr; i++) {
            // Short-circuit evaluation means a failed scan skips refreshControllerInfo for that
            // controller and counts as one failure.
            if ((0 != doScanController(i)) ||
                (0 != refreshControllerInfo(i))) {
                PLog.getLog().write(
                    "Failed to get controller info for controller "+ i,
					5,getClass().toString(),"deepRefresh");
                ++nFailures;
            }
        }

        // Refresh the LUN and device tables
        refreshDevices();
        return (nCtrlr > nFailures);
    }

    /**
     * Skips both refresh() and scanning, so the controller count and array come from the last
     * load.
     */
    public boolean shallowRefresh() {
        // Don't update the configuration info of the controllers...
        // just go ahead and update all the LUN information of all
        // the controllers
        //
        int nFailures = 0;
        int nCtrlr = getControllerCount();
        for (int i = 0; i < nCtrlr; i++) {
            if (0 != refreshControllerInfo(i)) {
                PLog.getLog().write(
                    "Failed to get controller info for controller "+ i,
					5,getClass().toString(),"shallowRefresh");
                ++nFailures;
            }
        }

        // Refresh the LUN and device tables
        refreshDevices();
        return (nCtrlr > nFailures);
    }

    ///////////////////////////////////////////////////////////////////////////

    public int getControllerCount() {
        // Zero when uninitialized or when m_NFRaid is null. If the count reads 0, one refresh is
        // tried before the count is read again, so a configuration with no controllers triggers a
        // refresh on every call.
        int nCtrlr = 0;
        if ( isInitialized() ) {
            if (null == m_NFRaid)
                return nCtrlr;
            try {
                if ((0 == m_NFRaid.controllers) && (!refresh())) {
                    PLog.getLog().write(
                        "refresh() failed...", 1,getClass().toString(),"getControllerCount");
                }
                nCtrlr = m_NFRaid.controllers;
            }
            catch (AuthException ae) {
                // There was a controller detected that requires a password
                throw ae;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1,getClass().toString(),"getControllerCount");
            }
        }
        return nCtrlr;
    }

    /**
     * These return the live tables themselves, so callers see later refresh results and any change
     * they make affects the cache.
     */
    public Hashtable getLunTable() { return m_LunTable; }
    public Hashtable getDeviceTable() { return m_DeviceTable; }
    public ArrayList getFreeExtents() { return m_FreeExtents; }

    /**
     * Scans linearly by controller and index instead of looking up a key, because LUN keys may be
     * id-based; returns -1 when no cached LUN matches.
     */
    public int getLunStatus(int ctrlrNo, int lunIdx)
    {
        // Find the LUN in the cache and return its
        // status if known..
        int status = -1;
        for (Enumeration e = m_LunTable.elements(); e.hasMoreElements();) {
            LunInf lun = (LunInf)e.nextElement();
            if ((lun.m_ctrlrNo == ctrlrNo) && (lun.m_lunNo == lunIdx)) {
                status = lun.m_nStatus;
                break;
            }
        }
        return status;
    }

    /**
     * Reads the cached table, so it only knows devices present at the last refreshDevices; returns
     * -1 for unknown or unmapped devices.
     */
    public int getDeviceLunNo(int ctrlrNo, int channel, int target) {
        int lun = -1;
        final DeviceInf device = (DeviceInf)m_DeviceTable.get(
            new DeviceInf.Key(ctrlrNo, channel, target));
        if (null != device)
            lun = device.m_Lun;
        return lun;
    }

    /**
     * Searches the live device grid of ctrlrNo in NFRaid, not the cache, for any device at the
     * same enclosure, row and column; an exception during the scan counts as no match.
     */
    private boolean isDeviceInf(
        int ctrlrNo, int enclNo, int row, int col)
    {
        boolean result = false;

        if (!isValidController(ctrlrNo))
            return false;

        // Need to know if two PDs have the same
        // enclosure, row, and col.
        //
        final int numChannels =
            m_NFRaid.raid_controller[ctrlrNo].max_channels;
        final int numTargets =
            m_NFRaid.raid_controller[ctrlrNo].max_targets_per_channel;
        for (int chIdx = 0; chIdx < numChannels; ++chIdx) {
            for (int tgIdx = 0; tgIdx < numTargets; ++tgIdx) {

                try {

                    final NFDevice device =
                        m_NFRaid.raid_controller[ctrlrNo].device[chIdx][tgIdx];

                    if ((null != device) &&
                        (enclNo == device.enclosure_no) &&
                        (col == device.enclosure_col) &&
                        (row == device.enclosure_row))
                    {
                        result = true;
                        break;
                    }

                } catch (Exception e) {
                    return false;
                }

            }

            // The inner break only leaves the target loop, so the flag is checked here to end the
            // channel loop as well.
            if (result)
                break;

        } // end-for chIdx = 0...numChannels

        return result;
    }

    /**
     * Rebuilds every cache from NFRaid's current data in a fixed order: partner table, device
     * table, LUN table with a stale-entry sweep, free-extent list, then per-device free-extent
     * flags. The order matters because later steps read what earlier steps produced.
     */
    private void refreshDevices() {
        final int nCtrlr = getControllerCount();

        // refresh partner_ctlrno
        m_partner_ctlrno = new int[nCtrlr];
        for (int index = 0; index < nCtrlr; ++index) {
            if (isValidController(index)) {
                m_partner_ctlrno[index] =
                    m_NFRaid.raid_controller[index].partner_ctlrno;
            }
            else {
                m_partner_ctlrno[index] = -1;
            }
        }

        // If the array cannot cover the count, both tables are emptied rather than read out of
        // range.
        if ((null == m_NFRaid) ||
            (null == m_NFRaid.raid_controller) ||
            (nCtrlr > m_NFRaid.raid_controller.length))
        {
            m_DeviceTable.clear();
            m_LunTable.clear();
            return;
        }

        for (int ctlrIdx = 0; ctlrIdx < nCtrlr; ++ctlrIdx) {

            if (!isValidController(ctlrIdx))
                continue;
            final int partnerCtlrno = getPartnerCtlrNo(ctlrIdx);

            // update pd config table for this controller...
            //
            final int nChannels =
                m_NFRaid.raid_controller[ctlrIdx].max_channels;
            final int nTargets =
                m_NFRaid.raid_controller[ctlrIdx].max_targets_per_channel;

            // True unless the partner is a valid controller with a lower index; short-circuit
            // evaluation keeps -1 from reaching isValidController. Example: if controllers 0 and 1
            // are partners, the flag is true for 0 and false for 1.
            final boolean isNotPartnerEarlier =
                (-1 == partnerCtlrno) || (partnerCtlrno >= ctlrIdx) ||
                (!isValidController(partnerCtlrno));

            for (int chIdx = 0; chIdx < nChannels; ++chIdx) {

                for (int tgIdx = 0; tgIdx < nTargets; ++tgIdx) {

                    final DeviceInf deviceInf =
                        (DeviceInf)m_DeviceTable.get(
                            new DeviceInf.Key(ctlrIdx, chIdx, tgIdx));

                    // A missing device grid or an empty slot removes any cached device at that
                    // position.
                    if ((null == m_NFRaid.raid_controller[ctlrIdx].device) ||
                        (null == m_NFRaid.raid_controller[ctlrIdx].device[chIdx][tgIdx]))
                    {
                        if (null != deviceInf)
                            m_DeviceTable.remove(deviceInf.getKey());
                        continue;
                    }

                    final NFDevice device =
                        m_NFRaid.raid_controller[ctlrIdx].device[chIdx][tgIdx];
                    final int sizeMB  = device.size;
                    int status        = device.state;
                    final int encl    = device.enclosure_no;
                    final int row     = device.enclosure_row;
                    final int col     = device.enclosure_col;
                    int lun           = device.lun;

                    // Test to see if this device is not mapped
                    // If so, it is not part of any lun
                    if ((255 == lun)||
                            (4 == status))
                        lun = -1;
                    // After the unmapped test, an unmapped device in state 3 is reported as status
                    // 1. Example: LUN 255 in state 3 ends as LUN -1 with status 1, while state 4
                    // on LUN 2 ends as LUN -1 and keeps status 4.
                    if ((-1 == lun) && (3 == status))
                        status = 1;

                    // On 2882-family systems, a device that the lower-numbered partner already
                    // sees at the same enclosure, row and column is skipped, so a shared drive is
                    // listed once; any existing cache entry for this slot is left untouched.
                    if (isKindOf2882() &&
                        !isNotPartnerEarlier &&
                        isDeviceInf(partnerCtlrno, encl, row, col))
                    {
                        continue;
                    }

                    if (null == deviceInf) {
                        final DeviceInf deviceInfNew =
                            new DeviceInf(
                                ctlrIdx, chIdx, tgIdx,
                                encl, row, col,
                                status, sizeMB,
                                device.vendor_name,
                                lun,
                                device.luns,
                                device.phys_disk_type);
                        m_DeviceTable.put(deviceInfNew.getKey(), deviceInfNew);
                    }
                    else {
                        deviceInf.update(encl, row, col,
                            status, sizeMB, device.vendor_name,
                            lun, device.luns, device.phys_disk_type);
                    }
                } // end-for tgIdx = 0... nTargets
            } // end-for chIdx = 0... nChannels

            // update lun table for this controller
            //
            final int nLuns = m_NFRaid.raid_controller[ctlrIdx].luns_in_use;
            // Keys are built by KeyCreator from the controller's lun_id, so on id-keyed types the
            // same LUN reported by another controller updates one entry instead of adding a
            // second.
            for (int lunIdx = 0; lunIdx < nLuns; ++lunIdx) {

                if (!isLun(ctlrIdx, lunIdx))
                    continue;

                final LunInf lun =
                    (LunInf)m_LunTable.get(
                        LunInf.KeyCreator.create(
                            ctlrIdx,
                            lunIdx,
                            m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].lun_id));

                if (null == lun) {
                    final LunInf lunInf =
                        new LunInf(
                            m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].lun_name,
                            m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].lun_id,
                            m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].size,
                            m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].lun_state,
                            ctlrIdx,
                            lunIdx,
                            m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].raid_level,
                            m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].m_disks);
                    m_LunTable.put(lunInf.getKey(), lunInf);
                }
                else {
                    lun.update(
                        m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].lun_name,
                        m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].size,
                        m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].lun_state,
                        m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].raid_level,
                        ctlrIdx,
                        lunIdx,
                        m_NFRaid.raid_controller[ctlrIdx].lun[lunIdx].m_disks);
                }
            } //end-for lunIdx = 0... nLuns
        } //end-for ctlrIdx = 0... nCtrlr

        // Remove all the LUNs that was not refreshed
        LunInf.Key tempKey = null;
        // Entries refreshed in this pass are reset to false for the next pass; entries that were
        // not seen are removed.
        for (Enumeration e = m_LunTable.elements(); e.hasMoreElements();) {
            LunInf lun = (LunInf)e.nextElement();
            if (lun.getIsRefreshed()) {
                lun.setIsRefreshed(false);
                continue;
            }
            tempKey = lun.getKey();
            m_LunTable.remove(tempKey);
        }

        // Update FreeExtents cache
        // First clear the cached extent list
        m_FreeExtents.clear();

        // A separate NFRaid2 client, built from the server name, supplies free-extent data per
        // controller.
        final NFRaid2 nfraid2 =
            new NFRaid2(StartupInit.sysInfo.getSrvName());

        for (int ctlrIdx = 0; ctlrIdx < nCtrlr; ++ctlrIdx) {
            if (isValidController(ctlrIdx)) {
                final int partnerCtlrno = getPartnerCtlrNo(ctlrIdx);
                // Same partner test as above, so each partner pair contributes its free extents
                // once, from the lower index; a controller whose query throws NFApiException adds
                // none.
                if ((-1 == partnerCtlrno) ||
                    (partnerCtlrno >= ctlrIdx) ||
                    (!isValidController(partnerCtlrno)))
                {
                    NFRaid2.FreeExtentInfo tempFreeExtentTable;
                    try {
                        tempFreeExtentTable =
                            nfraid2.getFreeExtentInfo(ctlrIdx);
                    }
                    catch (NFApiException nfae) {
                        continue;
                    }

                    // Copy the contents of the free extent chain
                    // to this cache.
                    //
                    for ( int row = 0;
                          row < tempFreeExtentTable.number_of_free_extents;
                          ++row)
                    {
                        // Only the first number_of_free_extents entries of md are copied.
                        m_FreeExtents.add(
                            tempFreeExtentTable.md[row]
                            );
                    }
                }
            }
        } //end-for loop to scan through all the controllers

        //update cached devices' free extent flag and free extent details
        for (Enumeration e = m_DeviceTable.elements();
             e.hasMoreElements(); )
        {
            final DeviceInf deviceInf = (DeviceInf)e.nextElement();
            // Runs only after the extent list is complete, because each device is matched against
            // the whole list.
            updateFreeExtentDetails(deviceInf);
        } //end-for loop on all Devices
    }

    /**
     * Clears both fields, then takes the first extent on the same controller (or, on 2882-family
     * types, its partner, via isEqualCtlr) whose drive list has a tray, slot and row equal to the
     * device's enclosure, column and row.
     */
    public void updateFreeExtentDetails(DeviceInf dinfo)
    {
        // go through free extent list to determine if device is in this list
        dinfo.m_freeExtent = false;
        dinfo.m_freeExtentDetails = null;
        for ( int xIdx = 0; xIdx < m_FreeExtents.size(); ++xIdx) {
            final NFRaid2.MemberDetails memberDetails =
                (NFRaid2.MemberDetails)m_FreeExtents.get(xIdx);
            if (!isEqualCtlr(memberDetails.m_ctlrNo, dinfo.m_key.m_Ctrlr))
                continue;

            for (int drvIdx = 0;
                 drvIdx < memberDetails.number_of_drives;
                 ++drvIdx)
            {
                final NFRaid2.DriveLocInfo driveInfo =
                    memberDetails.drive_members[drvIdx];
                if ( ( dinfo.m_Encl == driveInfo.tray ) &&
                     ( dinfo.m_Col == driveInfo.slot ) &&
                     ( dinfo.m_Row == driveInfo.row ) )
                {
                    dinfo.m_freeExtent = true;
                    dinfo.m_freeExtentDetails = memberDetails;
                    break;
                }
            }

            // The inner break only leaves the drive loop; this ends the extent scan once a match
            // is found.
            if (dinfo.m_freeExtent)
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Controller methods

    public boolean isValidController(int ctrlrNo)
    {
        // Bounds the index from above by the controller count, which may itself trigger a refresh;
        // the array checks run only after that test passes.
        return ((getControllerCount() > ctrlrNo) &&
            (null != m_NFRaid.raid_controller) &&
            (null != m_NFRaid.raid_controller[ctrlrNo]));
    }

    /**
     * Always returns an object. m_failed is set when the index is invalid or a field cannot be
     * read and trimmed; fields read before such a failure keep their values, and the rest stay
     * empty.
     */
    public CtrlrInf getCtrlrInf(int ctrlrNo) {
        CtrlrInf ctrlr = new CtrlrInf(ctrlrNo);
        if (isValidController(ctrlrNo)) {
            try {
                ctrlr.m_vendor = m_NFRaid.raid_controller[ctrlrNo].vendor.trim();
                ctrlr.m_model = m_NFRaid.raid_controller[ctrlrNo].model_name.trim();
                ctrlr.m_firmwareRelease = m_NFRaid.raid_controller[ctrlrNo].firmware.trim();
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getControllerVendor");
                ctrlr.m_failed = true;
            }
        }
        else {
            ctrlr.m_failed = true;
        }
        return ctrlr;
    }

    /**
     * Empty when the controller is invalid; otherwise the vendor field, trimmed.
     */
    public String getControllerVendor(int ctrlrNo)
    {
        String vendor = "";
        if (isValidController(ctrlrNo)) {
            try {
                vendor = m_NFRaid.raid_controller[ctrlrNo].vendor;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getControllerVendor");
            }
        }
        return vendor.trim();
    }

    /**
     * The constructor uses this to choose the controller type by prefix; an invalid controller
     * yields an empty string, which matches no prefix.
     */
    public String getControllerModel(int ctrlrNo)
    {
        String result="";
        if (isValidController(ctrlrNo)) {
            try {
                result = m_NFRaid.raid_controller[ctrlrNo].model_name;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getControllerModel");
            }
        }
        return result.trim();
    }

    public String getFirmwareRelease(int ctrlrNo)
    {
        String result="";
        if (isValidController(ctrlrNo)) {
            try {
                result = m_NFRaid.raid_controller[ctrlrNo].firmware;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getFirmwareRelease");
            }
        }
        return result.trim();
    }

    /**
     * Partner index for each controller, -1 when there is none or the controller is invalid. It is
     * static and rebuilt by refreshDevices, so getPairId and getPartnerCtlrNo see the last
     * refresh.
     */
    public static int[] m_partner_ctlrno = new int[0];

    /**
     * Numbers partner pairs and unpaired controllers in index order. Example: table {1, 0, -1}
     * gives pair 0 for controllers 0 and 1 and pair 1 for controller 2. An empty table gives -1.
     */
    public static int getPairId(int ctlrno) {
        int num = -1;
        for (int i = 0; i < m_partner_ctlrno.length; ++i) {
            if (-1 == m_partner_ctlrno[i] || i < m_partner_ctlrno[i])
                ++num;
            if ((i == ctlrno) || (ctlrno == m_partner_ctlrno[i]))
                break;
        } //end-for loop to scan partner ctlrno table
        return num;
    }

    /**
     * Indices at or beyond the table length, which includes every index before the first refresh,
     * give -1.
     */
    public static int getPartnerCtlrNo(int ctlrno) {
        if (ctlrno >=  m_partner_ctlrno.length)
            return -1;
        return m_partner_ctlrno[ctlrno];
    }

    // Returns the status of the partner of the given controller,
    // or -1 if it is not known.
    //
    public int getPartnerStatus(int ctrlrNo) {
        int nStatus = -1;
        if (isValidController(ctrlrNo)) {
            try {
                nStatus = m_NFRaid.raid_controller[ctrlrNo].partner_status;
            } catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getPartnerStatus");
            }
        }
        return nStatus;
    }

    /**
     * Returns the controller's get_all_info result, or -1 when the index is invalid or a non-auth
     * exception was logged.
     */
    public int refreshControllerInfo(int ctrlrNo)
    {
        int result = -1;
        if (isValidController(ctrlrNo)) {
            try {
                result = m_NFRaid.raid_controller[ctrlrNo].get_all_info();
            }
            catch (AuthException ae) {
                // There was a controller detected that requires a password
                throw ae;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "refreshControllerInfo");
            }
        }
        return result;
    }

    public int doScanController(int ctrlrNo)
    {
        int result = -1;
        if (isValidController(ctrlrNo)) {
            try {
                // Clearing every bit above the low 16 removes the fast-scan flag that
                // doControllerFastScan sets, so this call does a full configuration read.
                m_NFRaid.raid_controller[ctrlrNo].controller &= 0xffff;
                result = m_NFRaid.raid_controller[ctrlrNo].get_controller_config();
            }
            catch (AuthException ae) {
                // There was a controller detected that requires a password
                throw ae;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "doScanController");
                result = -1;
            }
        }
        return result;
    }

    public int doControllerFastScan(int ctrlrNo)
    {
        int result = -1;
        if (isValidController(ctrlrNo)) {
            // Fast Scan
            // set the "SKIP physical scan" option for nf_raid_controller_get_controller_config()
            // before that API is called...
            //
            m_NFRaid.raid_controller[ctrlrNo].controller |= 0x10000;
            try {
                // Get the controller info....
                result = m_NFRaid.raid_controller[ctrlrNo].get_controller_config();
            }
            catch (AuthException ae) {
                // There was a controller detected that requires a password
                throw ae;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "doControllerFastScan");
                result = -1;
            }
            // after, the appropriate scan is done, unset this
            //
            m_NFRaid.raid_controller[ctrlrNo].controller &= ~0x10000;

            // LUNs and then devices are loaded only while each earlier step returns 0; the first
            // nonzero result is the one returned.
            if (0 == result) {
                // Get all the lun information...
                try {
                    result = m_NFRaid.raid_controller[ctrlrNo].populate_all_luns();
                    if (0 == result)
                        result = m_NFRaid.raid_controller[ctrlrNo].populate_all_devices();
                }
                catch (AuthException ae) {
                    // There was a controller detected that requires a password
                    throw ae;
                }
                catch (Exception e) {
                    PLog.getLog().write(
                        e.getMessage(), 1, getClass().toString(), "doControllerFastScan");
                    result = -1;
                }
            }
        }
        return result;
    }

    ///////////////////////////////////////////////////////////////////////////

    public int addHotSpare(int ctrlrNo, int channel, int target)
    {
        // Indexes the controller array without isValidController; a bad index ends in the generic
        // handler, and -1 is returned.
        int result = -1;
        try {
            result = m_NFRaid.raid_controller[ctrlrNo].addHotSpare(channel, target);
		}
        catch (AuthException ae) {
            // There was a controller detected that requires a password
            throw ae;
        }
        catch (Exception e) {
            PLog.getLog().write(
                e.getMessage(), 1, getClass().toString(), "addHotSpare");
        }
        return result;
    }

    public int removeHotSpare(int ctrlrNo, int channel, int target)
    {
        int result = -1;
        try {
            result = m_NFRaid.raid_controller[ctrlrNo].delHotSpare(channel, target);
        }
        catch (AuthException ae) {
            // There was a controller detected that requires a password
            throw ae;
        }
        catch (Exception e) {
            PLog.getLog().write(
                e.getMessage(), 1, getClass().toString(), "removeHotSpare");
        }
        return result;
    }

    public int removeLun(int nCtrlr, int lunNo)
    {
        int result = -1;
        try {
            // init must return 0 before delete is tried; the init or delete result is returned, or
            // -1 after a logged exception.
            NFLun lun = new NFLun(m_ServerName, nCtrlr, lunNo);
            if (null != lun) {
                result = lun.init();
                if (0 == result) {
                    StringBuffer buff = new StringBuffer("Removing LUN -> Ctrlr = ");
                                    buff.append(nCtrlr).append(" nIndex = ").append(lunNo);
                                    PLog.getLog().write(buff.toString(), 5, getClass().toString(), "println");
                    result = lun.delete();
                }
            }
        }
        catch (AuthException ae) {
            // There was a controller detected that requires a password
            throw ae;
        }
        catch (Exception e) {
            PLog.getLog().write(
                e.getMessage(), 1, getClass().toString(), "removeLun");
        }
        return result;
    }

    public int addLun(
        int ctrlrNo,
        String lunName,
        int raidLevel,
        int[][] devices,
        int cacheFlag,
        NFRaid2.MemberDetails specifiedMd)
    {
        // The NFLun is opened with index 0 only to initialize it; the new LUN is described by the
        // fields set below. No exception is caught here, so failures reach the caller.
        NFLun lun = new NFLun(m_ServerName, ctrlrNo, 0);
        int result = lun.init();
        if (0 == result) {

            // For now, we only handle write-back...
            //
            lun.write_through_policy = false;
            lun.device_index = devices;
            lun.raid_level = raidLevel;
            result = lun.add_lun(lunName, cacheFlag, specifiedMd);
        }
        return result;
    }

    public int rebuild(int ctrlrNo, int channel, int target)
    {
        // Needs the device cached with a LUN, so a refresh must have run first; otherwise -1 is
        // returned without contacting the controller.
        final int nLun = getDeviceLunNo(ctrlrNo, channel, target);
        if (-1 == nLun)
            return -1;

        final NFLun lun = new NFLun(m_ServerName, ctrlrNo, nLun);
        int result = lun.init();
        if (0 == result)
            result = lun.rebuild(channel, target);

        return result;
    }

    ///////////////////////////////////////////////////////////////////////////

    /**
    * Get the progress of the Add LUN operation of a LUN
    */
    public String getAddLunProgress(int nCtrlr, int nLun) {
        // Empty when init fails or no progress is returned; the percentage is passed as the first
        // MessageFormat argument for the states that format it.
        String msg = new String("");
        NFLun lun = new NFLun(m_ServerName, nCtrlr, nLun);
        if (0 != lun.init())
            return msg;

        NFProg prog = lun.check_addprogress();
        if (prog != null) {
            Object args[] = { new Integer(prog.percent_complete).toString() };
            switch(prog.state) {
                case 0:
                    // State 0 with 0 percent returns empty text instead of the success message.
                    if (0 != prog.percent_complete)
                        msg = Globalizer.res.getString("LUNPRG_ADDLUN_CMD_SUCCESS");
                    break;
                case 1:
                    msg = Globalizer.res.getString("LUNPRG_ADDLUN_CMD_PROCESSING");
                    break;
                case 2:
                    msg = Globalizer.res.getString("LUNPRG_ACTIVATE_LUN");
                    break;
                case 3:
                    msg = MessageFormat.format(
                        Globalizer.res.getString("LUNPRG_NEWFS_INPROGRESS"), args);
                    break;
                case 4:
                    msg = MessageFormat.format(
                        Globalizer.res.getString("LUNPRG_BGINIT_INPROGRESS"), args);
                    break;
                case 10:
                    msg = MessageFormat.format(
                        Globalizer.res.getString("LUNPRG_ADDLUN_CMD_PROCESSING_ERR"), args); 
                    break;
                case 11:
                    msg = Globalizer.res.getString("LUNPRG_ACTIVATE_LUN_ERR");
                    break;
                case 12:
                    msg = Globalizer.res.getString("LUNPRG_GETLUNINFO_CMD_ERR");
                    break;
                case 13:
                    msg = Globalizer.res.getString("LUNPRG_LUN_STATE_ERR");
                    break;
                case 14:
                    msg = Globalizer.res.getString("LUNPRG_BUILDING_FS_ERR");
                    break;
                case 15:
                    msg = Globalizer.res.getString("LUNPRG_CHK_BKGINIT_ERR");
                    break;
                case 77:
                    msg = "";
                    break;
                case 7001:
                    msg = MessageFormat.format(
                        Globalizer.res.getString("LUNPRG_BKGINIT_NOT_COMPLETE"), args);
                    break;
                default:
                    msg = "";
            }
        }
        return msg;
    }

    /**
    * Get the progress of the rebuild operation of a LUN
    */
    public String getRebuildProgress(boolean rebuild, int nCtrlr, int channel, int target, int nLun) {

        String str = "";
        NFLun lun = new NFLun(m_ServerName, nCtrlr, nLun);
        if (0 != lun.init())
            return str;

        NFProg prog = lun.check_progress(channel, target);
        // Progress outside 0 to 100 is treated like a missing reply and gives a fixed English
        // message.
        if ((prog == null) || (prog.percent_complete > 100) || (prog.percent_complete < 0)) {
            str = "Unable to get rebuild progress status";
        }
        else {
            switch (prog.state) {
            case 1: // Rebuild or copyback
                // The number shown is 100 minus percent_complete, e.g. a reported 30 gives "70";
                // the rebuild flag only chooses between rebuild and copyback wording.
                str = MessageFormat.format(
                        rebuild ? Globalizer.res.getString("LUNPRG_REBLUN_CMD_PROCESSING") :
                        Globalizer.res.getString("LUNPRG_COPYBACK_CMD_PROCESSING"),
                        Integer.toString(100-prog.percent_complete));
                break;
            case 2:
                // Error accessing the target's internal system info
                str = MessageFormat.format(
                        rebuild ? Globalizer.res.getString("LUNPRG_REBLUN_CMD_PROCESSING_ERR"):
                        Globalizer.res.getString("LUNPRG_COPYBACK_CMD_PROCESSING_ERR"),
                        Globalizer.res.getString("LUNPRG_REBLUN_SYSTEM"));
                break;
            case 3:
                // Block access error
                str = MessageFormat.format(
                        rebuild ? Globalizer.res.getString("LUNPRG_REBLUN_CMD_PROCESSING_ERR"):
                        Globalizer.res.getString("LUNPRG_COPYBACK_CMD_PROCESSING_ERR"),
                        Globalizer.res.getString("LUNPRG_REBLUN_BLOCKS"));
                break;
            case 4:
                // Drive or enclosure must be replaced before continuing with rebuild
                str = MessageFormat.format(
                        rebuild ? Globalizer.res.getString("LUNPRG_REBLUN_CMD_PROCESSING_ERR"):
                        Globalizer.res.getString("LUNPRG_COPYBACK_CMD_PROCESSING_ERR"),
                        Globalizer.res.getString("LUNPRG_REBLUN_DRIVE"));
                break;
            default:
                str = "";
            }
        }
        return str;
    }

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the maximum # of drives per LUN of the last valid controller
     * @return int If there is no valid controller, 0 is returned.
     */
    public int getMaxDrivesPerLUN()
    {
        int result = 0;
        final int nCtrlr = getControllerCount();
        // Each valid controller overwrites the result, so the last one wins, and a failed read
        // keeps the previous controller's value.
        for (int i = 0; i < nCtrlr; i++) {
            if (isValidController(i)) {
                try {
                    result = m_NFRaid.raid_controller[i].max_drives_per_lun;
                }
                catch (Exception e) {
                    PLog.getLog().write(
                        e.getMessage(), 1, getClass().toString(), "getMaxDrivesPerLUN");
                }
            }
        }
        return result;
    }

    ///////////////////////////////////////////////////////////////////////////
    public boolean setCurrentNFDevice(int ctrlrNo, int channel, int target)
    {
        // Cleared first so a failed selection leaves no earlier device behind; an out-of-range
        // channel or target is logged and returns false.
        m_CurrentNFDevice = null;
        if (isValidController(ctrlrNo)) {
            if ((null == m_NFRaid.raid_controller) ||
                (null == m_NFRaid.raid_controller[ctrlrNo]) ||
                (null == m_NFRaid.raid_controller[ctrlrNo].device))
                return false;

            try {
                m_CurrentNFDevice =
                    m_NFRaid.raid_controller[ctrlrNo].device[channel][target];
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "setCurrentNFDevice");
            }
        }
        return (m_CurrentNFDevice != null);
    }

    public int getCurrentDeviceDriveStatus()
    {
        int result = -1;
        if (m_CurrentNFDevice != null)
            result = m_CurrentNFDevice.get_drive_status();
        return result;
    }

    public int getCurrentDeviceSmartInfo()
    {
        int result = -1;
        if (m_CurrentNFDevice != null) {
            result = m_CurrentNFDevice.get_smart_info();
            // A zero result with no data becomes -1. The accessors below read smart_info directly,
            // so check for 0 here before calling them.
            if ((0 == result) && (null == m_CurrentNFDevice.smart_info))
                result = -1;
        }
        return result;
    }

    public char getCurrentDeviceSmartInfoErrorCode() {
        // A space is returned when no device is selected.
        char result = ' ';
        if (m_CurrentNFDevice != null)
            result = m_CurrentNFDevice.smart_info.ErrorCode;
        return result;
    }

    public char getCurrentDeviceSmartInfoSenseKey() {
        char result = ' ';
        if (m_CurrentNFDevice != null)
            result = m_CurrentNFDevice.smart_info.SenseKey;
        return result;
    }

    public char getCurrentDeviceSmartInfoASC() {
        char result = ' ';
        if (m_CurrentNFDevice != null)
            result = m_CurrentNFDevice.smart_info.AdditionalSenseCode;
        return result;
    }

    //------------------------------------------------------------------------
    // Enclosure info gathering methods

    ///////////////////////////////////////////////////////////////////////////
    // Enclosures
    ///////////////////////////////////////////////////////////////////////////

    public int getControllerEnclosureCount(int ctrlrNo)
    {
        int count = 0;
        if (isValidController(ctrlrNo)) {
            try {
                count = m_NFRaid.raid_controller[ctrlrNo].no_enclosures;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getControllerEnclosureCount");
            }
        }
        return count;
    }

    public int getEnclNo(int ctrlrNo, int enclIdx)
    {
        int enclNo = -1;

        // Also checks the enclosure array for null; a bad enclIdx is caught and logged, leaving
        // -1.
        if (isValidController(ctrlrNo) &&
            (null != m_NFRaid.raid_controller[ctrlrNo].enclosure))
            try {
                enclNo =
                    m_NFRaid.raid_controller[ctrlrNo].enclosure[enclIdx].enclosure_no;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclNo");
            }
        return enclNo;
    }

    public int getEnclFanCount(int ctrlrNo, int enclIdx) {
        // Like the other enclosure getters, a null or out-of-range index anywhere along the path
        // is caught and logged, and the default is returned: 0 for counts, and the NOT_PRESENT or
        // OK constants for statuses.
        int fans = 0;
        if (isValidController(ctrlrNo)) {
            try {
                fans = m_NFRaid.raid_controller[ctrlrNo].enclosure[enclIdx].n_fan;
            } catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclFanCount");
            }
        }
        return fans;
    }

    public int getEnclFanStatus(
        int ctrlrNo, int enclIdx, int fanIdx) {
        int status = FAN_NOT_PRESENT;
        if (isValidController(ctrlrNo)) {
            try {
                status = m_NFRaid.raid_controller[ctrlrNo].
                    enclosure[enclIdx].fans[fanIdx].status;
            } catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclFanStatus");
            }
        }
        return status;
    }

    public int getEnclPwrSpCount(
        int ctrlrNo, int enclIdx) {
        int pwrSupplies = 0;
        if (isValidController(ctrlrNo)) {
            try {
                pwrSupplies = m_NFRaid.raid_controller[ctrlrNo].enclosure[enclIdx].n_pwrsupply;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclPwrSpCount");
            }
        }
        return pwrSupplies;
    }

    public int getEnclPwrSpStatus(
        int ctrlrNo, int enclIdx, int pwrSIdx) {
        int status = PWR_NOT_PRESENT;
        if (isValidController(ctrlrNo)) {
            try {
                status = m_NFRaid.raid_controller[ctrlrNo].
                    enclosure[enclIdx].pwrsupplies[pwrSIdx].status;
            } catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclPwrSpStatus");
            }
        }
        return status;
    }

    public int getEnclTmpSensorCount(
        int ctrlrNo, int enclIdx) {
        int tmpSensors=0;
        if (isValidController(ctrlrNo)) {
            try {
                tmpSensors = m_NFRaid.raid_controller[ctrlrNo].
                    enclosure[enclIdx].n_tempsensor;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclTmpSensorCount");
            }
        }
        return tmpSensors;
    }

    public int getEnclTmpSensorStatus(
        int ctrlrNo, int enclIdx, int tmpSIdx)
    {
        int status = TMP_NOT_PRESENT;
        if (isValidController(ctrlrNo)) {
            try {
                status = m_NFRaid.raid_controller[ctrlrNo].
                    enclosure[enclIdx].tempsensors[tmpSIdx].status;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclTmpSensorStatus");
            }
        }
        return status;
    }

    public int getEnclTmpSensorOverheat(int ctrlrNo, int enclIdx, int tmpSIdx) {
        // The default of 0 equals HEAT_NORMAL, so an unreadable sensor looks normal.
        int result = 0;
        if (isValidController(ctrlrNo)) {
            try {
                result = m_NFRaid.raid_controller[ctrlrNo].
                    enclosure[enclIdx].tempsensors[tmpSIdx].otwarn;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclTmpSensorOverheat");
            }
        }
        return result;
    }

    public int getEnclTemperature(
        int ctrlrNo, int enclIdx, int tmpSIdx) {

        // The default of 0 is returned when the sensor cannot be read and cannot be told apart
        // from a real reading of 0.
        int result = 0;
        if (isValidController(ctrlrNo)) {
            try {
                result = m_NFRaid.raid_controller[ctrlrNo].
                    enclosure[enclIdx].tempsensors[tmpSIdx].temperature;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclTemperature");
            }
        }
        return result;
    }

    public int getEnclUPSCount(int ctrlrNo, int enclIdx) {

        int upses = 0;
        if (isValidController(ctrlrNo)) {
            try {
                upses = m_NFRaid.raid_controller[ctrlrNo].
                    enclosure[enclIdx].n_ups;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclUPSCount");
            }
        }
        return upses;
    }

    public int getEnclUPSStatus(int ctrlrNo, int enclIdx, int upsIdx) {

        int status = UPS_NOT_PRESENT;
        if (isValidController(ctrlrNo)) {
            try {
                status = m_NFRaid.raid_controller[ctrlrNo].
                    enclosure[enclIdx].upses[upsIdx].status;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclUPSStatus");
            }
        }
        return status;
    }

    public int getEnclUPSACPower(int ctrlrNo, int enclIdx, int upsIdx) {

        int status = UPS_AC_POWER_OK;
        if (isValidController(ctrlrNo)) {
            try {
                status = m_NFRaid.raid_controller[ctrlrNo].
                    enclosure[enclIdx].upses[upsIdx].ac_power;
            }
            catch (Exception e) {
                PLog.getLog().write(
                    e.getMessage(), 1, getClass().toString(), "getEnclUPSACPower");
            }
        }
        return status;
    }

    ///////////////////////////////////////////////////////////////////////////

    public boolean isLun(int ctrlrNo, int lunIdx)
    {
        // Any exception, such as an out-of-range ctrlrNo, gives false; refreshDevices uses this to
        // skip empty LUN slots.
        boolean result = false;
        try {
            result = (
                (null != m_NFRaid.raid_controller) &&
                (lunIdx < m_NFRaid.raid_controller[ctrlrNo].luns_in_use) &&
                (null != m_NFRaid.raid_controller[ctrlrNo].lun) &&
                (null != m_NFRaid.raid_controller[ctrlrNo].lun[lunIdx])
                );
        }
        catch (Exception e) {
            result = false;
        }
        return result;
    }

    public int getRaidLevels(int ctrlrNo)
    {
        int value = 0;
        // Unlike most getters, this skips isValidController and has no catch, so ctrlrNo must
        // already index the array; returns 0 when the slot is null.
        if ((null != m_NFRaid.raid_controller) &&
            (null != m_NFRaid.raid_controller[ctrlrNo])) {
            value = m_NFRaid.raid_controller[ctrlrNo].raid_levels;
        }
        return value;
    }

    public NFEnclsr[] getEnclosures(int ctrlrNo)
    {
        NFEnclsr result[] = null;

        if (isValidController(ctrlrNo)) {
            try {
                // Enclosures are loaded only while the array is still null; later calls return the
                // already loaded array.
                if (null == m_NFRaid.raid_controller[ctrlrNo].enclosure)
                    m_NFRaid.raid_controller[ctrlrNo].populate_all_enclosures();

                result = m_NFRaid.raid_controller[ctrlrNo].enclosure;
            }
            catch (AuthException ae) {
                throw ae;
            }
            catch (Exception e) {
                PLog.getLog().write(e.getMessage(), 1, getClass().toString(), "getEnclosures");
            }
        }
        return result;
    }

    /**
     * Types 2 through 6 mark the head enclosure with row and column -1, and every other type uses
     * 0, 0. Example: type 3 at (0, 0) is not a head enclosure.
     */
    public static boolean isHeadEnclosure(int row, int col, int type) {
        boolean result = false;
        switch (type) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                result = ((-1 == row) && (-1 == col));
                break;
            default:
                result = ((0 == row) && (0 == col));
        }

        return result;
    }

    /**
     * On 2882-family types, ctlr1 also matches when the static partner table lists it as ctlr0's
     * partner; for other types only equal numbers match.
     */
    public static boolean isEqualCtlr(int ctlr0, int ctlr1) {
        boolean result = false;
        if (isKindOf2882()) {
            if ((ctlr0 == ctlr1) || (ctlr1 == getPartnerCtlrNo(ctlr0)))
                result = true;
        } else {
            if (ctlr0 == ctlr1)
                result = true;
		}
        return result;
    }


} //end NFGRaid class
