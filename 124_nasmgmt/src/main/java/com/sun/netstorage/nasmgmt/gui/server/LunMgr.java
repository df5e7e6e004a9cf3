package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFApiErrors;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFAtticCfg;
import com.sun.netstorage.nasmgmt.api.NFChkPnt;
import com.sun.netstorage.nasmgmt.api.NFDisk;
import com.sun.netstorage.nasmgmt.api.NFFlovr2;
import com.sun.netstorage.nasmgmt.api.NFFsys;
import com.sun.netstorage.nasmgmt.api.NFProg;
import com.sun.netstorage.nasmgmt.api.NFQuotas;
import com.sun.netstorage.nasmgmt.api.NFStrg;
import com.sun.netstorage.nasmgmt.api.SECapability;
import com.sun.netstorage.nasmgmt.api.SEComplianceManager;
import com.sun.netstorage.nasmgmt.api.ptblInfo;
import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.exception.ObjectNotFoundException;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.utils.Pair;
import com.sun.netstorage.nasmgmt.util.PLog;
import com.sun.netstorage.nasmgmt.util.synch.ReadWriteLock;
import com.sun.netstorage.nasmgmt.util.synch.ReentrantReadWriteLockImpl;

import java.awt.Color;
import java.io.Serializable;
import java.security.InvalidParameterException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.Observer;

/**
 *  The LunMgr class keeps up-to-date info about LUNs, volumes and their
 *  subordinate partitions.
 */
public class LunMgr extends ApiWrapper {

    /*
     * Partition colors used in the UI:
     *
     * 1.  White is always reserved for free space.
     * 2.  Cyan is always an SFS2 segment volume.
     * 3.  Yellow is always an unknown partition type.
     * 4.  Blue is a dos partition.
     */

    /**
     * Color for NBD partition.
     */
    public static final Color COLOR_NBD      = new Color(0x99, 0xff, 0x66);
    /**
     * Color for sfs2ext partition.
     */
    public static final Color COLOR_SFS2EXT  = new Color(0x98, 0xf0, 0xf0);
    /**
     * Color for sfs2 partition.
     */
    public static final Color COLOR_SFS2     = new Color(0xff, 0xd2, 0x8a);
    /**
     * Color for free space.
     */
    public static final Color COLOR_FREE     = Color.white;
    /**
     * Color for dos partition.
     */
    public static final Color COLOR_DOS      = new Color(0x80, 0x80, 0xff);
    /**
     * Color for unknown partition.
     */
    public static final Color COLOR_UNK      = Color.yellow;

    /**
     * Maximum number of segments allowed per volume.
     */
    public static final int MAX_SEGMENTS_PER_VOLUME = 63;

    /**
     * Number of partitions allowed per disk.
     */
    public static final int MAX_PARTITIONS = 31;

    /**
     * First partition number for a disk.
     */
    public static final int FIRST_PARTITION = 1;

    /**
     * Last partition number for a disk.
     */
    public static final int LAST_PARTITION  = MAX_PARTITIONS;

    /** The SFS2 partition type string. **/
    public static final String SFS2_TYPE = "sfs2";
    /** The SFS2EXT partition type string. **/
    public static final String SFS2EXT_TYPE = "sfs2ext";
    /** The NBD partition type string. **/
    public static final String NBD_TYPE = "nbd";
    /** The DOS partition type string. **/
    public static final String DOS_TYPE = "dos16b";

	/** The SFS2EXT partition temporary type string. **/
	public static final String SFS2EXT_TMP = "?sfs2ext?";

	/**
	 * The UNKNOWN partition type string.
	 */
	public static final String UNKNOWN_TYPE = "--FA-- no DPMGR";

    /**
     * This class is a singleton and instance should be obtained by calling the
     * getInstance method.
     */
    private static volatile LunMgr    s_instance  = null;

    /** Class Lock object. */
    private static final Object s_classLock  = LunMgr.class;

    /**
     * Lock guarding access to m_NFStrg.
     */
    private Object m_NFStrgLock = new Object();

    /**
     * All server call abstractions are accessed through objects like this one.
     */
    private NFStrg m_NFStrg;

    // Accessors for changes to Volume Check Points
    /**
     * All server call abstractions are accessed through objects like this one.
     */
    private static VolChkPnt m_VolChkPnt;

    // Accessors for changes to file systems (Volume Quotas)
    /**
     * All server call abstractions are accessed through objects like this one.
     */
    private static VolFsys m_VolFsys;
    /**
     * This object allows configuration of Attic on file systems.
     */
    private static NFAtticCfg m_NFAtticCfg;

    /**
     * This object allows configuration of compliance settings on file systems.
     */
    private static SEComplianceManager m_complianceMgr;

    /**
     * All managed NAS volumes are kept in this array.
     */
    private VolMgr		m_VolMgr;

    /**
     * All system segment volumes are kept in this array.
     */
    private SegMgr		m_SegMgr;

    /**
     * All managed LUNs are kept in this array.
     */
    private LUNsMgr		m_LUNsMgr;

    /**
     * All pseudo mirrors are kept in this array.
     */
    private NDBsMgr		m_NDBsMgr;

    /**
     * All active DTQs are kept in this array.
     */
    private XObjInf		m_DTQMgr;

    /**
     * All system volumes are kept in this array.
     */
    private VolSysMgr	m_VolSysMgr;

    /**
     * Disks last read from the server.
     */
    private NFDisk[]	m_DiskList;

    /**
     * File systems last read from the server.
     */
    private NFFsys[]	m_FsysList;

    /**
     * A reference to the buffered logging facility is needed.
     */
    private PLog		m_sysLog;

    /**
     * Flag to decide if filtering unowned LUNs is needed.
     */
    private boolean m_bFilterUnowned;

    /**
     * Index of this head, used when filtering unowned LUNs.
     */
    private int m_bHeadIdx;

    /**
     * Delay between quota progress polls, in milliseconds.
     */
    private final int TIME_OUT_1 = 2000; // 2 sec

    /**
     * These errors represent NESTED, FILE_NOT_FOUND, DUPLICATE.
     */
    private final int NESTED = -1;
    private final int FILE_NOT_FOUND = -2;
    private final int DUPLICATE = -17;


    /**
     * Called internally to add a partition to the list matching its
     * partition type.
     *
     * @param p Information about the new partition.
     */
    private void addToList(PrtInf p) {
        // Handle different Partition types and insert into
        // appropriate list/map...
        PrtType ptype = p.getPrtType();

        // sfs2ext partitions go to the segment manager. A partition whose name equals SFS2EXT_TMP
        // (compared case-insensitively) is skipped. That name is reported while an extension is
        // still being set up.
        if (ptype.equals(PrtType.Prt_SFS2EXT)) {
            // There is a temporary sfs2ext partition that may
            // hang around for a while, so weed it out...
            if (!SFS2EXT_TMP.equalsIgnoreCase(p.toString())) {
                m_SegMgr.add(p); // top level segment list/map
            }

        } else if (ptype.equals(PrtType.Prt_NBD)) {
            m_NDBsMgr.add(p); // list of nbd's

        } else if (ptype.equals(PrtType.Prt_SFS2) ||
                   ptype.equals(PrtType.Prt_DOS)) {
            // it could be a system volume or a nas volume.
            if (0 != (0x1 & p.m_flags)) { // is a system volume
                m_VolSysMgr.add(p);
            } else {
                m_VolMgr.add(p);
            }

        }
    }

    /**
     * Utility function to test for whether or not a certain partition is
     * valid to be added as a volume.  A valid partition is not named
     * "Unowned-SFS2" or bracketed in (parens).
     *
     * @param prtName Name of partition to test.
     * @return True if is valid, otherwise false.
     */
    private static boolean isValidPartition(String prtName) {

        // Partitions named "Unowned-SFS2" in any case, or whose whole name is wrapped in
        // parentheses such as "(vol1)", are rejected. A name that is only "(" also counts, since
        // it both starts and ends with that character.
        if ((prtName.equalsIgnoreCase("Unowned-SFS2")) ||
            (prtName.startsWith("(") && prtName.endsWith(")"))) {
            return false;
        }
        return true;
    }


    /**
     * Service method used in updating LUN partitions info.
     *
     * @param li LUNInf to update with data from ptblInfo structure.
     * @param ptbl Partition info to update LUNInf with.
     * @return True if something changed.
     */
    private boolean updatePartition(LUNInf li, ptblInfo ptbl) {

        boolean bChanged = false;
        PrtInf  pi = null;

        // Names are cleaned with stripChars before any comparison. The validity check, the change
        // detection and the stored name all use the same cleaned form.
        String prtName = VolumeInf.VolUtils.stripChars(ptbl.Pname);

        if (!isValidPartition(prtName)) {
            m_sysLog.write("Unowned-SFS2 or unmounted partition " +
                            "returned by the server. Discarding", 5,
                            this.getClass().toString(), "update");
            // A rejected partition is neither added nor marked updated. If it was stored earlier,
            // the next removeRemoved sweep drops it.
            return bChanged;
        } // end if

        PrtType ptype  = PrtType.toPrtType(ptbl.PartitionKey);
        PrtInf  tmpPar = new PrtInf(li.getName(),
                                    ptbl.PartitionNum,
                                    prtName,
                                    ptbl.parSizeMB,
                                    ptype,
                                    ptbl.partitionFlags);

        // Check if the partition already exists in the list and get its index
        int partIndex = li.indexOf(tmpPar);
        if (-1 != partIndex) {
            // partition exists, check if anything needs to be changed for it
            pi = (PrtInf)li.get(partIndex);

            // The old name and type are captured before update() overwrites them. The old name is
            // what VolMgr.remove needs to find the volume when the new name is empty.
            String prtOldName = pi.getName();
            PrtType oldPType = pi.getPrtType();
            // check if something about this partition has changed
            if (pi.isChanged(prtName, ptbl.parSizeMB, ptype)) {
                bChanged = true;
                // check if the PTYPE changed as well
                if (!ptype.equals(oldPType)) {
                    // The PTYPE changed. Remove the partition from the list
                    //   of its old type to keep these lists in sync with
                    //   its parent LUN
                    if (oldPType.equals(PrtType.Prt_SFS2)) {
                        try {
                            m_VolMgr.remove(pi, prtOldName, true);
                        } catch (ObjectNotFoundException oe) {
                            m_sysLog.write("LunMgr::updatePartition()... " +
                                            oe.getMessage(), 1);
                        }
                    } else if (oldPType.equals(PrtType.Prt_SFS2EXT)) {
                        // The segment is checked for first, because SegMgr.remove throws when the
                        // partition is not there. An sfs2ext partition named SFS2EXT_TMP was never
                        // added to the segments.
                        if (null != m_SegMgr.get(pi)) {
                            try {
                                m_SegMgr.remove(pi, true);
                            } catch (ObjectNotFoundException oe) {
                                m_sysLog.write(
                                    "LunMgr::updatePartition()... " +
                                    oe.getMessage(), 1);
                            }
                        }
                    } else if (oldPType.equals(PrtType.Prt_NBD)) {
                        // NBD partition type is identified by its name
                        Object mObj =
                            m_NDBsMgr.get(pi.toString());
                        if ((null != mObj) &&
                            (mObj instanceof MirrInf)) {
                            MirrInf mi = (MirrInf)mObj;
                            try {
                                mi.removePartition(pi);
                            } catch (ObjectNotFoundException oe) {
                                m_sysLog.write("LunMgr::updatePartition()... " +
                                                oe.getMessage(), 1);
                            }
                        }
                    }

                    // The update runs after the removal from the old group and before addToList.
                    // addToList routes by the new type, so the order matters: adding first would
                    // put the partition back into its old group.
                    pi.update(prtName, ptbl.parSizeMB, ptype);
                    // We should add this updated partition to its
                    // new group (volume, segment, or mirror)
                    addToList(pi);
                } else {
                    // PTYPE is the same, still something must have changed
                    // for "pi". Update pi to reflect the "new" data
                    pi.update(prtName, ptbl.parSizeMB, ptype);
                }
            } else {
                // partition pi is the same, still need to set its updated flag
                pi.setUpdated(true);
            }
        } else {
            //partition is not in the list
            pi = tmpPar;
            // tag the partition
            pi.setUpdated(true);
            li.addPartition(pi);
            bChanged = true;
            // We should add this new partition to its
            // group (volume, segment, or mirror)
            if (!pi.m_eType.equals(PrtType.Prt_Free)) {
                addToList(pi);
            }
        } // end if (-1 != partIndex)

        return bChanged;
    } // end updatePartition


    /**
     * Method to update the LUN signified by "bn" with it partition info.
     * This method will not destroy existing data, only update it.
     *
     * @param bn LUN to update.
     * @param di Disk data used to update LUNInf.
     * @return True if changed something, otherwise false.
     */
    private boolean updatePartitions(LUNInf bn, NFDisk di) {

        // -- Sanity check --
        if ((null == di) || (null == di.partitions)) {
            bn.setUpdated(true);
            PLog.getLog().write("Invalid 'partitions' for " +
                                bn.toString(),
                                5,
                                this.getClass().toString(),
                                "updatePartitions");
            return true;
        }
        // -- Sanity check end --

        ptblInfo ptbl = null;
        boolean bChanged = false;

        // Slots 1 through 31 are read and slot 0 is never looked at. The partitions array must
        // therefore have at least 32 entries, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = FIRST_PARTITION; i <= LAST_PARTITION; i++) {

            if (null != di.partitions[i]) {
            	ptbl = di.partitions[i];
            	// grab non null partitions whose size is not 0
            	if ((ptbl.parSizeMB != 0) && (updatePartition(bn, ptbl))) {
            		bChanged = true;
            	} // end if
            } // end if

        }

        // The LUN itself is flagged after all its partitions, so a LUN with no current partitions
        // is still kept by the sweep.
        bn.setUpdated(true);

        return bChanged;
    } // end updatePartitions


    /**
     * Constructor for the LunMgr.  Create sub maps of volumes, sizes, etc.
     */
    private LunMgr() {
        super();

        /*
         * Add filter logic
         */
        NFGModelType modelType = NFGModelType.getInstance();

        // Unowned LUNs are filtered only when the system is multi-head and also supports the FFX
        // controller. In all other cases m_bHeadIdx stays -1.
        boolean bHasDPMGR = modelType.isMultiHeadSystem();

        boolean bHasFLOV = modelType.isFFXControllerSupported();

        // We need to filter unowned LUNs on multi head systems that
        // support FFX controllers.
        m_bFilterUnowned = bHasDPMGR && bHasFLOV;
        // The model-type reference is released as soon as the two flags are read. Only the derived
        // boolean is kept.
        modelType.release();
        modelType = null;

        // Store the current head index if we need filter
        m_bHeadIdx = -1;
        if (m_bFilterUnowned) {
            NFGAdminInfo adminInfo = NFGAdminInfo.getInstance();
            m_bHeadIdx = adminInfo.getHeadId();
            adminInfo.release();
            adminInfo = null;
        }

        m_sysLog = PLog.getLog();

        // Create top level volume tracking map/list.
        m_VolMgr = new VolMgr();

        // Create top level segment tracking map/list.
        m_SegMgr  = new SegMgr();

        // Create top level LUN tracking map/list.
        m_LUNsMgr = new LUNsMgr();

        // Create top level NBD tracking map/list.
        m_NDBsMgr = new NDBsMgr();

        // Create top level DTQ tracking map/list.
        //   The DTQs are associated with one particular NAS Volume,
        //   therefore we need an observer for it
        m_DTQMgr = new XObjInf();

        // Create top level dynamic system volume tracking map/list.
        m_VolSysMgr  = new VolSysMgr();

        // The first refresh runs inside the constructor, while getInstance still holds the class
        // lock. s_instance is therefore not yet assigned when refresh() runs, and refresh() should
        // not call LunMgr.getInstance().
        refresh();
    }


    /**
     * Static factory method for obtaining reference to singleton.
     *
     * @return LunMgr reference.
     */
    public static LunMgr getInstance() {
        // Double-checked locking on s_instance. The field is volatile, so a fully constructed
        // object is published to other threads.
        if (null == s_instance) {
            synchronized (s_classLock) {
                if (null == s_instance) {
                    s_instance = new LunMgr();
                }
            }
        }

        // Increment the number of references.
        s_instance.addRef();
        return s_instance;
    }


    /**
     * Used by clients to invalidate reference to singleton.
     */
    protected void releaseInstance() {
        // Clear any references to other singletons, make sure they free up
        // resources.

        if (null != m_VolChkPnt) {
            m_VolChkPnt.release();
            m_VolChkPnt = null;
        }

        if (null != m_VolFsys) {
            m_VolFsys.release();
            m_VolFsys = null;
        }

        // Set the NFAtticCfg persistent object to NULL
        m_NFAtticCfg = null;

        // Set the ComplianceManager to null
        m_complianceMgr = null;

    }



    /**
     * Creates and initializes the NFStrg API object if not done yet.
     * Synchronizes on m_NFStrgLock.<br>
     * <b>Post:</b>  m_NFStrg != null, throws exception otherwise.<br>
     *
     * @return True to indicated API is initialized.
     * @exception InitializeClassException Thrown to indicate NFStrg class is
     * not initialized.
     */
    private boolean initialized() throws InitializeClassException {
        // Check to see if API class is initialized.
        synchronized (m_NFStrgLock) {
            // NFStrg is created only once. A failed init() resets the field to null, so the next
            // call tries again instead of keeping a half-initialized object.
            if (null == m_NFStrg) {
                m_NFStrg = new NFStrg(StartupInit.sysInfo.getSrvName());

                if (0 != m_NFStrg.init()) {
                    m_NFStrg = null;
                    throw new InitializeClassException("NFStrg",
                                                       "Initialization failed");
                }
            }
        }

        return true;
    }


    /**
     * Refresh the LunMgr state; re-read all data from the server.
     *
     * @return True on success, false on failure.
     */
    public boolean refresh() {
        // Load our hook into the volume manager and check points
        try {
            // initialized() either returns true or throws, so this false branch never runs.
            if (!initialized()) {
                return false;
            }
        } catch (InitializeClassException e) {
            PLog.getLog().write("LunMgr::refresh()" +
                                e.getMessage(),
                                1);
            // When the server API cannot be set up, all managers are emptied. The UI then receives
            // deletion notices instead of showing stale data.
            m_NDBsMgr.clear();
            m_SegMgr.clear();
            m_VolMgr.clear();
            m_LUNsMgr.clear();
            m_VolSysMgr.clear();
            return false;
        }

        // VolFsys is created lazily here and shared through a static field with
        // VolInf.updateQuotaState.
        if (null == m_VolFsys) {
            m_VolFsys = VolFsys.getInstance();
        }

        m_VolFsys.refresh();

        //internal refresh for LUN and Volume List
        m_LUNsMgr.refreshDisks();

        // Update ChkPnt configuration info on each volume
        ArrayList volList = m_VolMgr.getAll();

        if (null != volList) {
            for (int iVol = 0; iVol < volList.size(); iVol++) {
                VolInf v = (VolInf) volList.get(iVol);
                v.updateChkPntInf();
                // new compliance is enabled volumes may NOT have been updated
                // we need to check all of them to update on force refresh
                v.updateComplianceInf();
                // To support unowned file systems we need to update
                //   quota state and attic config on force refresh.
                v.updateAtticCfg();
                v.updateQuotaState();
            }
        }

        return true;
    }


    /**
     * Refresh the partitions of an NDB volume.
     *
     * @param sysName The name of the mirror whose partitions should be
     *                refreshed.
     */
    public void refreshNdbVol(String sysName) {

        // The cast assumes the managers hold only group objects. Names are matched
        // case-insensitively.
        XObjGrpInf tmpNdb = (XObjGrpInf)m_NDBsMgr.get(sysName);

        if (null == tmpNdb) {
            return;
        }

        refreshPartitions(tmpNdb.getAllPartitions());
    }


    /**
     * Refresh the partitions of a system volume.
     *
     * @param sysName The name of the system volume whose partitions should
     *                be refreshed.
     */
    public void refreshSysVol(String sysName) {

        XObjGrpInf tmpSys = (XObjGrpInf)m_VolSysMgr.get(sysName);

        if (null == tmpSys) {
            return;
        }

        refreshPartitions(tmpSys.getAllPartitions());
    }


    /**
     * Refresh the partitions of a volume.
     *
     * @param name The name of the volume whose partitions should be
     *             refreshed.
     */
    public void refreshVol(String name) {

        XObjGrpInf tmpVol = (XObjGrpInf)m_VolMgr.get(name);

        if (null == tmpVol) {
            return;
        }

        refreshPartitions(tmpVol.getAllPartitions());
    }


    /**
     * Refresh the partitions in the array to represent current system
     * state.  This method can be called from within another class if
     * reconfigure can expose a consistency issue.  Calling this will
     * ensure consistent data from server.  The data in the passed in array
     * must be represented by LunMgr objects.
     *
     * @param downstreamPartitions Array list of PrtInf objects whose
     * underlying data is to be refreshed.
     */
    public void refreshPartitions(ArrayList downstreamPartitions) {
        // m_LUNsMgr is null only while the constructor has not yet reached its creation.
        if (null != m_LUNsMgr) {
            m_LUNsMgr.refreshArrayOfPartitions(downstreamPartitions);
        }
    }


    /**
     * Method to obtain a handle to the map of system volume objects.
     *
     * @return Reference to VolSysMgr instance.
     */
    public VolSysMgr getVolSysMgr() {
        return m_VolSysMgr;
    }


    /**
     * Method to obtain a handle to the map of Volume Objects.
     *
     * @return Reference to VolMgr instance.
     */
    public VolMgr getVolMgr() {
        return m_VolMgr;
    }


    /**
     * Method to obtain a handle to the map of NDB Objects.
     *
     * @return Reference to NDBsMgr instance.
     */
    public NDBsMgr getNDBsMgr() {
        return m_NDBsMgr;
    }


    /**
     * Method to get the list that tracks all of the segment objects in the
     * LUN Manager.
     *
     * @return Reference to SegMgr instance.
     */
    public SegMgr getSegmentsMgr() {
        return m_SegMgr;
    }


    /**
     * Method to obtain a handle to the map of LUN Objects.
     *
     * @return Reference to LUNsMgr instance.
     */
    public LUNsMgr getLUNsMgr() {
        return m_LUNsMgr;
    }


    /**
     *  Fetch names of all Nas volumes.
     *
     *  @return List of Nas volumes
     */
    public String[] getVolumeNames() {
        ArrayList vols = m_VolMgr.getAll();
        String[] result = new String [vols.size()];
        for (int i = 0; i < vols.size(); i++) {
            result[i] = ((VolInf) vols.get(i)).toString();
        }
        return result;
    }


    /**
     * This method queries for the NFDisk by name in the disk list and returns
     * it.
     *
     * @param diskName Name of disk to query.
     * @return NFDisk reference matching diskName.
     */
    private NFDisk getDisk(String diskName) {
        NFDisk tmpDisk = null;
        // The lookup requires m_DiskList to have been loaded by refreshDisks. Before the first
        // refresh it is null and this loop throws NullPointerException. The comparison is
        // case-sensitive, unlike the manager lookups.
        for (int ilc = 0; ilc < m_DiskList.length; ilc++) {
            if ((null != m_DiskList[ilc]) && (null != m_DiskList[ilc].name)) {
                if (0 == m_DiskList[ilc].name.compareTo(diskName)) {
                    tmpDisk = m_DiskList[ilc];
                    // Terminate search
                    break;
                } // end if
            } // end if
        }
        return tmpDisk;
    }


    /**
     * This method validates that the name of the partition and disk are
     * 32 chars or fewer and that the partition number is between 1 and 31.
     *
     * @param diskName Disk name to validate.
     * @param partitionName Name of partition to validate.
     * @param partitionNo Partition number to validate.
     * @param caller Method name caller should pass.  For latter error reporting
     * and for debugging.
     * @throws InvalidParameterException To indicate a parameter was invalid.
     * @return true Indicates the input was valid.
     */
    private boolean validatePartition(String diskName,
                                      String partitionName,
                                      int    partitionNo,
                                      String caller) {
        // Names longer than 32 characters are rejected, so a 33-character disk name throws. The
        // exception is unchecked; public callers receive it instead of a false result.
        if ((null == diskName) || (diskName.length() > 32)) {
            throw new InvalidParameterException("Invalid parameter "
                                                + "\"disk name\" passed to "
                                                + "method " + caller + ".");

        }
        if ((null == partitionName) || (partitionName.length() > 32)) {
            throw new InvalidParameterException("Invalid parameter "
                                                + "\"partition name\" passed "
                                                + "to method " + caller + ".");

        }
        // Only numbers 1 through 31 are accepted. For example, 0 and 32 both throw.
        if ((partitionNo < FIRST_PARTITION)
            || (partitionNo > LAST_PARTITION)) {
            throw new InvalidParameterException("Invalid parameter "
                                                + "\"partition number\" "
                                                + "passed to method "
                                                + caller + ".");

        }

        return true;
    }



    /**
     * This method creates a partition as indicated by the input parameter.
     * The passed in name, partition number and disk name is verified.
     *
     * @param partInfo Complete description of partition to create.
     * @return true Indicates partition creation succeeded.
     */
    public boolean createPartition(PrtInf partInfo) {
        validatePartition(partInfo.m_sDiskName,
                          partInfo.getName(),
                          partInfo.m_nPartitionNo,
                          "createPartition");

        int ret;

        // Get the disk that this partition is being put on.
        NFDisk tmpDisk = getDisk(partInfo.m_sDiskName);
        if (null == tmpDisk) {
            PLog.getLog().write("getDisk(" + partInfo.m_sDiskName + ") failed.",
                                1,
                                this.getClass().toString(),
                                "createPartition");
            return false;
        } // end if

        // for sfs2 we need to pass partition type 0
        // for other types, we use 1
        int partType;
        // The server expects type code 0 for sfs2 and 1 for every other type, so segments, mirrors
        // and DOS all go as 1.
        if (PrtType.Prt_SFS2.equals(partInfo.getPrtType())) {
            partType = 0;
        } else {
            partType = 1;
        }

        ret = tmpDisk.createPartition(partInfo.m_sDiskName,
                                      partInfo.m_nPartitionNo,
                                      partInfo.getName(),
                                      partType,
                                      partInfo.getSize(),
                                      true);

        switch (ret) {
             case 0: {
                 break;
             } // end case 0:

             default: {
                 NFApiException uninitErr = new NFApiException(ret);
                 StringBuffer msgLogString = new StringBuffer();
                 // The message uses the volume wording for type 0 and the segment wording for
                 // everything else.
                 msgLogString.append(Globalizer.res.getString((0 == partType)
                                                ? "CREATEVOL_CREATE_VOL2"
                                                : "CREATEVOL_CREATE_SEG2"));
                 msgLogString.append(" ").append(partInfo.getName())
                             .append(Globalizer.res.getString(
                                     "CREATEVOL_CREATE_FAIL"));
                 msgLogString.append(" ").append(uninitErr.getMessage());
                 MsgLog.sharedInstance().println(msgLogString.toString());
             } // default
        } // end switch

        // A nonzero server result is logged to the message log, and the caller only sees false.
        return (0 == ret);
    }


    /**
     * For a partition specified by the disk name and partition number, check
     * on the current progress of a "create partition" operation.
     *
     * @param diskName Name of disk that contains partition.
     * @param partitionName Name of partition in question.
     * @return Pair.  Pair.first is an Integer that represents an api return
     * code and Pair.second is Integer representing percent complete of
     * operation.
     */
    public Pair getCreatePartitionProgress(String diskName, //NOPMS
                                           String partitionName) {
        NFDisk tmpDisk = getDisk(diskName);
        if (null == tmpDisk) {
            return null;
        } // end if

        NFProg tmpStatus = tmpDisk.chkCreatePartitionProgress(partitionName);

        int status;
        int percent = 0;

        if (null == tmpStatus) {
            // With no progress record, the status is the disk's error code if it flagged an error.
            // Otherwise it is 0, which cannot be told apart from a success code.
            status = (tmpDisk.m_error ? tmpDisk.errorCode
                            : 0);
        } else {
            status  = tmpStatus.state;
            percent = tmpStatus.percent_complete;
        }

        return new Pair(new Integer(status),
                        new Integer(percent));
    }


    /**
     * Delete a partition from the disk.
     *
     * @param partInfo Partition to delete.  Note, only diskname, name,
     * and partition number are used to delete partition.
     * @return true Indicates partition deletion succeeded.
     */
    public boolean deletePartition(PrtInf partInfo) {

        String diskName = partInfo.m_sDiskName;
        String partitionName = partInfo.getName();
        int    partitionNo = partInfo.m_nPartitionNo;

        validatePartition(diskName,
                          partitionName,
                          partitionNo,
                          "deletePartition");

        int ret = -1;
        NFDisk tmpDisk = null;

        // Only the disk lookup and the delete call are serialized on the class lock. The messages
        // and the disk refresh run outside it.
        synchronized (s_classLock) {
            tmpDisk = getDisk(diskName);
            if (null == tmpDisk) {
                return false;
            } // end if

            ret = tmpDisk.deletePartition(diskName, partitionName, partitionNo);
        }

        StringBuffer msgLogString = new StringBuffer("");

        // DOS and unknown types get no prefix, so their message starts directly with the partition
        // name.
        if (partInfo.getPrtType().equals(PrtType.Prt_SFS2)) {
            msgLogString.append(
                Globalizer.res.getString("DELETEVOL_DELETE_VOL2"));
        } else if (partInfo.getPrtType().equals(PrtType.Prt_SFS2EXT)) {
            msgLogString.append(Globalizer.res.getString("DELETEVOL_DELETE_SEG"));
        } else if (partInfo.getPrtType().equals(PrtType.Prt_NBD)) {
            msgLogString.append(
                Globalizer.res.getString("DELETEVOL_DELETE_MIRR"));
        }

        msgLogString.append(partitionName);

        switch (ret) {
            case 0: {
                msgLogString.append(Globalizer.res.getString("DELETEVOL_SUCCESS"));
                break;
            } // end case 0:

            // All three codes are reported to the user as "disk not found".
            case -2009:
            case -2001:
            case -10: {
                msgLogString.append(Globalizer.res.getString(
                                                "DELETEVOL_FAILED")).append(
                                                Globalizer.res.getString(
                                                    "DELETEVOL_DISK_NOT_FOUND"));
                break;
            } // end disk not found cases

            case -2008: {
                msgLogString.append(Globalizer.res.getString(
                                                "DELETEVOL_FAILED")).append(
                                                Globalizer.res.getString(
                                                    "DELETEVOL_BAD_OPERATION"));
                break;
            } // end case -2008:

            case -2020: {
                msgLogString.append(Globalizer.res.getString(
                                                "DELETEVOL_FAILED")).append(
                                                Globalizer.res.getString(
                                                    "DELETEVOL_BAD_PART_NAME"));
                break;
            } // end case -2020:

            default: {
                msgLogString.append(Globalizer.res.getString(
                                                "DELETEVOL_FAILED"));
                break;
            } // end default
        } // end switch
        // just print out the message to the msgLog
        MsgLog.sharedInstance().println(msgLogString.toString());

        if (0 == ret) {
            // The cache is refreshed only after a successful delete. After a failure the local
            // lists stay as they were.
            m_LUNsMgr.refreshDisks();
        }

        return (0 == ret);
    }


    /**
     * Rename a volume.  This is done by changing the name of the partition in
     * the system to the new name.  Not all volumes can be renamed.  This
     * method however does not check for such errors.  Callers should ensure
     * that volumes do not have shares/exports/iscsi mounted.
     *
     * @param vi Volume to rename.
     * @param newName String containing the new name for vi.
     * @return true Indicates rename succeeded.
     */
    public boolean renamePartition(VolInf vi, String newName) {
        // get any old partition of the entire Volume, we just need the disk
        PrtInf prtInfo = null;
        try {
            // Any partition of the volume is enough, because the server renames by disk and
            // partition number. Index 0 is the first partition in list order.
            prtInfo = (PrtInf)vi.get(0);
        } catch (IndexOutOfBoundsException e) {
            PLog.getLog().write(
                "LunMgr::renamePartition(no partitions for this volume)",
                1);

            return false;
        }

        if (null == prtInfo) {
            PLog.getLog().write("LunMgr::renamePartition(get partition " +
                                "failed...)",
                                1);
            return false;
        }

        // Get the disk that this partition is on.
        NFDisk tmpDisk = getDisk(prtInfo.m_sDiskName);
        if (null == tmpDisk) {
            PLog.getLog().write(
                "LunMgr::renamePartition(getDisk() failed...)",
                1);

            return false;
        }

        int ret;

        ret = tmpDisk.renamePartition(prtInfo.m_sDiskName,
                                      prtInfo.m_nPartitionNo,
                                      newName);

        String msgString = "";
        switch (ret) {
             case 0: {
                 msgString = MessageFormat.format(
                                Globalizer.res.getString("VOL_REN_OK"),
                                vi.toString(),
                                newName);
                 break;
             } // end case 0:

             default: {
                // check if it is a mirrored volume: mirroring does not support renaming
                NFGMirror mirror = NFGMirror.getInstance();

                // After a failed rename, the message says whether the volume is mirrored, because
                // mirrored volumes cannot be renamed. The mirror helper is released again on both
                // paths.
                if (mirror.getMirrorData(vi.toString())) {
                    msgString = MessageFormat.format(
                                    Globalizer.res.getString("VOL_REN_FAILED"),
                                    vi.toString(),
                                    Globalizer.res.getString("VOL_REN_MIRR"));
                } else {
                    msgString = MessageFormat.format(
                                    Globalizer.res.getString("VOL_REN_FAILED"),
                                    vi.toString(),
                                    new NFApiErrors().getString(ret));
                }

                mirror.release();
                mirror = null;
             } // default
        } // end switch


        // just print out the message to the msgLog
        MsgLog.sharedInstance().println(msgString);

        // If the rename was successful, match the cache
        if (0 == ret) {
            // The old name is captured before the rename, because shares must be moved from the
            // old path to the new one.
            String oldName = vi.toString();
            // The cached objects are renamed first, and disks are then re-read. Both agree on the
            // new name before exports and shares refresh.
            vi.rename(newName);
            m_LUNsMgr.refreshDisks();

            ExportMgr exportMgr = ExportMgr.getInstance();
            exportMgr.refresh();
            exportMgr.release();
            exportMgr = null;

            // Update Shares
            ShareMgr shareMgr = ShareMgr.getInstance();
            shareMgr.pathChanged(oldName, newName);
            shareMgr.release();
            shareMgr = null;
        }

        return (0 == ret);
    }


    /**
     * The purpose of this method is to add another segment to the volume
     * specified as a parameter to this method.  The attach segment operation
     * can take some minutes to complete, therefore callers need to be
     * prepared to handle this situation.
     *
     * @param partInfo Partition to attach to the end of the volume.
     * @param vi Volume to attach partition to.
     * @return true Indicates success of the operation.
     */
    public boolean attachSegment(PrtInf partInfo, VolInf vi) {

        // This first sanity check is to ensure a safe attach.
        if (vi.getCount() >= MAX_SEGMENTS_PER_VOLUME) {
        	MsgLog.sharedInstance().println("Add segment failed. This file volume already has the maximum number of segments.");
        	return false;
        }

        int ret = -1;

        NFDisk tmpDisk = getDisk(partInfo.m_sDiskName);
        if (null == tmpDisk) {
            return false;
        }

        ret = tmpDisk.attachExtension(partInfo.m_sDiskName,
                                      partInfo.m_nPartitionNo,
                                      vi.toString());

        Object msgArg[] = {partInfo.toString(), vi.toString()};
        String msgString = "";

        if (0 == ret) {
            // do not report the percentage completion.
            while (true) {
            	// Progress is keyed by the volume name, not the partition name.
            	// getAttachExtensionProgress returns null if the disk is no longer in m_DiskList,
            	// and the attachProgress.first access then throws NullPointerException.
            	Pair attachProgress = getAttachExtensionProgress(
	                						partInfo.m_sDiskName,
	                						vi.toString());
            	int status = ((Integer)attachProgress.first).intValue();
            	switch (status) {
            	case -2038:
            		MsgLog.sharedInstance().println(Globalizer.res.getString("VOLSEG_ATTACH_MIRRVOL_FAIL"));
            		ret = -1;
            		break;
            	// State 12 means still in progress. It is re-polled every 100 ms with no overall
            	// time limit, so the calling thread waits until the server leaves that state.
            	case 12: //in progress, we do retry to read progress.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        // stop polling
                        break;
                    }
                    continue;
        		case 13: // complete
        			msgString = MessageFormat.format(Globalizer.res.getString("VOLSEG_ATTACH_SUCC"),
        							msgArg );
                    MsgLog.sharedInstance().println(msgString);
                    break;

        		default:
                    msgString = MessageFormat.format(Globalizer.res.getString("VOLSEG_ATTACH_FAIL"),
                    		msgArg);
                    // just print out the message to the msgLog
                    MsgLog.sharedInstance().println(msgString);
                    // Any state other than complete clears ret, so no disk refresh runs and false
                    // is returned.
                    ret = -1;
        		}
            	// Every state other than in-progress ends the loop after a single check.
            	break;
            }
        } else {
            msgString = MessageFormat.format(Globalizer.res.getString("VOLSEG_ATTACH_FAIL"),
                                             msgArg);
            // just print out the message to the msgLog
            MsgLog.sharedInstance().println(msgString);
        } // end else

        if (0 == ret) {
            m_LUNsMgr.refreshDisks();
        }

        return (0 == ret);
    }


    /**
     * Takes a volume and enables/disables it's checkpoint/snapshot
     * capabilities.
     *
     * @param vi Volume to configure.
     * @param bEnable True enables volume, false disables volume check
     * point/snapshots.
     * @param use4Backups USE4BACKUPS
     * @param automatic If Auto Checkpoints
     * @return True on success of operation, false on failure or if nothing
     * changed.
     */
    public boolean setVolumeCheckPointingEnabled(VolInf vi,
                                                 boolean bEnable,
                                                 boolean use4Backups,
                                                 boolean automatic) {

    	//if there is no change, we do not have to submit it to the server.
    	if ((vi.m_bChkPntEnabled == bEnable)&&
    		(vi.m_bUse4Backups == use4Backups)&&
    		(vi.m_bAutomatic == automatic)) {
    		return false;
    	}


        // Lazy evaluate m_VolChkPnt
        if (null == m_VolChkPnt) {
            m_VolChkPnt = VolChkPnt.getInstance();
        }

        int ret;

        ret = m_VolChkPnt.setVolumeCheckPointingEnabled(vi.getName(),
                                                        bEnable,
                                                        use4Backups,
                                                        automatic);

        Object msgArg[] = {vi.getName(),
                           bEnable ? Globalizer.res.getString("VOLPROPS_ENABLED")
                                   : Globalizer.res.getString("VOLPROPS_DISABLED"),
                           bEnable ? Globalizer.res.getString("VOLPROPS_ENABLING")
                                   : Globalizer.res.getString("VOLPROPS_DISABLING")
        };
        String msgString = "";

        switch (ret) {
             case 0: {
                 msgString = MessageFormat.format(
                                 "Checkpoints for volume {0} have been {1}",
                                 msgArg);
                 // The cached flags on the volume change only after the server accepted the new
                 // settings.
                 vi.m_bChkPntEnabled = bEnable;
        		vi.m_bUse4Backups = use4Backups;
        		vi.m_bAutomatic = automatic;
                 break;
             } // end case 0:

             default: {
                 // The failure text uses the third argument, the enabling or disabling word, and
                 // the volume name.
                 msgString = MessageFormat.format(
                                 "{2} checkpoints for volume {0} failed",
                                 msgArg);
             } // end default
        } // end switch

        // just print out the message to the msgLog
        MsgLog.sharedInstance().println(msgString);

        return (0 == ret);
    }


    /**
     * Used to initialize file systems.  Wrap any exception here and set list
     * to non-null value.
     */
    private void initNFFsys() {
        NFFsys[] tmpFsys = null;

        try {
            // The server call is made under the NFStrg lock. If the API was never initialized,
            // m_NFStrg is null and this throws NullPointerException, which is not caught by the
            // NFApiException handler.
            synchronized (m_NFStrgLock) {
                tmpFsys  = m_NFStrg.getFileSystemList();
            }
        } catch (NFApiException e) {
            // A failed read leaves an empty list, not null. Later lookups then find nothing
            // instead of trying to read the server again.
            m_FsysList = new NFFsys[0];
            return;
        }

        NFFsys[] newFsysList = new NFFsys[tmpFsys.length];
        // Final list index.
        int ridx = 0;

        // Process the file system list.
        for (int idx = 0; idx < tmpFsys.length; idx++) {
            // Skip empty entries.

            if ((null == tmpFsys[idx])) {
                    continue;
            }

            newFsysList[ridx] = tmpFsys[idx];
            ridx++;
        } // end for

        // We need to shrink m_FsysList array
        m_FsysList = new NFFsys[ridx];
        System.arraycopy(newFsysList, 0, m_FsysList, 0, ridx);
    }


    /**
     * This method queries for all the NFFsys by name in the file system list
     * and returns a list of them.
     *
     * @return The file systems whose name matches.
     * @param name name of the volume for which associated file systems
     * are requested.
     */
    public NFFsys[] getFileSystems(String name) { //NOPMS
        // The list is loaded lazily once. Afterwards it changes only when refreshDisks calls
        // initNFFsys again.
        if (null == m_FsysList) {
            initNFFsys();
        }

        NFFsys[] retFsysArray = new NFFsys[m_FsysList.length];

        // return list size.
        int retListSize = 0;
        // Process the file system list.
        for (int ilc = 0; ilc < m_FsysList.length; ilc++) {
            // A case-sensitive match that returns every file system with this exact name.
            if (0 == m_FsysList[ilc].name.compareTo(name)) {
                retFsysArray[retListSize] = m_FsysList[ilc];
                retListSize++;
            }
        }

        NFFsys[] retSize =  new NFFsys[retListSize];

        System.arraycopy(retFsysArray, 0, retSize, 0, retListSize);
        return retSize;
    }


    /**
     * This method queries for the NFFsys by name in the file system list and
     * returns it if it exists.  Right now it assumes that there is only one
     * entry in the array whose name exactly matches.
     *
     * @param name Name of file system to query.
     * @return NFFsys reference matching name.
     */
    private NFFsys getFileSystem(String name) {
        if (null == m_FsysList) {
            initNFFsys();
        }

        for (int ilc = 0; ilc < m_FsysList.length; ilc++) {
            // Only the first file system with a matching name is returned.
            if (0 == m_FsysList[ilc].name.compareTo(name)) {
                return m_FsysList[ilc];
            }
        } // end for

        return null;
    }


    /**
     * Enables or disables quotas on a volume.  When enabling, waits until
     * the server reports the operation complete.
     *
     * @param vi Volume to configure.
     * @param bEnable True enables volume, false disables volume qutoas.
     * @param showProgress ShowProgress to implement callback when progress
     *     calls show(int).
     * @return True on success of operation.
     */
    public boolean setVolumeQuotaState(VolInf vi,
                                       boolean bEnable,
                                       ShowProgress showProgress) {

        NFQuotas tmpQuotas =
            new NFQuotas(StartupInit.sysInfo.getSrvName());
        int ret = 0;

        NFFsys fsys =  getFileSystem(vi.getName());
        // Unmounted volumes have no file system entry, so they are refused here.
        if (null == fsys) {
            // quit quietly as alerts will be raised for enabling quotas for
            // unmounted volumes.
            return false;
        }

        // Quotas are set through the first partition of the volume
        PrtInf prtInfo = (PrtInf)vi.get(0);
        if (null == prtInfo) {
            return false;
        }

        try {
            tmpQuotas.setQuotaState(prtInfo.m_sDiskName,
                                     prtInfo.m_nPartitionNo,
                                     bEnable);
            
            // We need to know when the quota state process is complete
            if (bEnable) {
            	while (true) {
            		ret = tmpQuotas.getQuotaStateProgress();
            		// A negative progress value is taken as the server's error code and ends the
            		// loop.
            		if (ret >= 0) {
                        if (null != showProgress) {
            			    showProgress.doShow(ret);
                        }
                        // Below 100 the loop polls again after a 2 s pause. An interrupt stops the
                        // wait with ret still below 100, which the switch below reports as
                        // failure.
                        if (ret < 100) {
                            // sleep a bit
                            try {
                                Thread.currentThread().sleep(TIME_OUT_1);
                            } catch (InterruptedException ex) {
                                // stop waiting
                                break;
                            }
                        } else {
                            // 100% is reported, which counts as success
                            if (100 == ret) {
                                ret = 0;
                            }
                            break;
                        } // end if (ret < 100)
            		} else {
            			break;
            		} // end if (ret >= 0)
            	} // end while
            } // end if (bEnable)
        } catch (NFApiException e) {
            ret = e.getCode();
            m_sysLog.write(e.getMessage(), 1,
                           "LunMgr", "setVolumeQuotaState");
        }

        Object msgArg[] = {vi.getName(),
                           bEnable ? Globalizer.res.getString("VOLPROPS_ENABLED")
                                   : Globalizer.res.getString("VOLPROPS_DISABLED"),
                           bEnable ? Globalizer.res.getString("VOLPROPS_ENABLING")
                                   : Globalizer.res.getString("VOLPROPS_DISABLING")
        };
        String msgString = "";

        switch (ret) {
             case 0: {
                 msgString = MessageFormat.format("Quotas for volume {0} have been {1}",
                                                  msgArg);
                 // The cached flag changes only after success.
                 vi.m_bQuotasEnabled = bEnable;
                 break;
             } // end case 0:

             default: {
                 msgString = MessageFormat.format("{2} quotas for volume {0} failed",
                                                  msgArg);
             } // end default
        } // end switch

        // just print out the message to the msgLog
        MsgLog.sharedInstance().println(msgString);

        return (0 == ret);
    } // end setVolumeQuotaState


    /**
     * Get an XObjectInf that is notified when all active DTQs are added,
     * modified or deleted.
     *
     * @return XObjInf, The object that is notified when the volumes are
     * added, modified or deleted.
     */
    public XObjInf getDTQMgr() {
        return m_DTQMgr;
    }


    /**
     * This method is used to format a message that is displayed to the user.
     * It is fragile as it depends on DTQ add, edit, remove has same return
     * codes (atleast for the values passed into the method).
     *
     * @param retCode Return code of the DTQ operation.
     * @param pathName The name of pathname the operation was attempted for.
     * @param dtqName The dtq the operation was attempted for.
     */
    private void printDTQMsg(int retCode, String pathName, String dtqName) {
        String msg = "";

        switch (retCode) {
            // Code 0 means success and prints nothing, so callers may pass any result straight
            // through.
            case 0: {
                return;
            }

            case -2001: {
                msg = Globalizer.res.getString(
                                "DTQLST_OPERATION_FAIL_NO_DISK");
                break;
            }

            case FILE_NOT_FOUND: {
                msg = Globalizer.res.getString(
                                "DTQLST_OPERATION_FAIL_NO_FILE");
                break;
            }

            case NESTED: {
                Object[] msgArg = { pathName, dtqName };
                msg = MessageFormat.format(
                      Globalizer.res.getString("DTQLST_OPERATION_FAIL_NESTED"),
                      msgArg);
                break;
            }

            case DUPLICATE: {
                Object[] msgArg = { pathName, dtqName };
                msg = MessageFormat.format(Globalizer.res
                                        .getString("DTQLST_OPERATION_FAIL_DUPLICATE"), msgArg);
                break;
            }

            default: {
                msg = Globalizer.res.getString("DTQLST_OPERATION_FAIL");
                break;
            }
        }

        // just print out the message to the msgLog
        MsgLog.sharedInstance().println(msg);
    }


    /**
     * Try to remove the dtq indicated by dtqName in volume volName.
     *
     * @param volName The volumen from which to delete the dtq.
     * @param dtqName The name of the dtq to delete.
     * @param pathname The name of the pathname the dtq quotas are on.
     * @return True if the dtq was deleted.
     */
    public boolean removeDTQ(String volName, String dtqName, String pathname) {

        //
        // Retrieve an NFDisk corresponding to volName
        //

        VolInf volInfo = (VolInf)m_VolMgr.get(volName);

        if (null == volInfo) {
            PLog.getLog().write("Volume not found " + volName,
                                1,
                                this.getClass().toString(),
                                "removeDTQ");
            return false;
        }

        // The first partition stands for the whole volume in DTQ calls. An empty volume throws
        // IndexOutOfBoundsException here instead of taking the null branch.
        PrtInf partInfo = (PrtInf)volInfo.get(0);

        if (null == partInfo) {
            PLog.getLog().write("Partition not found " + volName,
                                1,
                                this.getClass().toString(),
                                "removeDTQ");
            return false;
        }

        NFDisk nfd = getDisk(partInfo.m_sDiskName);

        if (null == nfd) {
            PLog.getLog().write("Disk not found " + partInfo.m_sDiskName,
                                1,
                                this.getClass().toString(),
                                "removeDTQ");
            return false;
        }

        //
        // Perform the operation and print out an informative message
        //

        int retCode = nfd.removeDTQ(partInfo.m_sDiskName,
                                    partInfo.m_nPartitionNo,
                                    dtqName);

        if (0 == retCode) {
            //
            // An upstream change so notify
            //   The DiskTreeItem who only cares in case ALL dtq grps are
            //   removed for this particular volume.
            //
            m_DTQMgr.setChanged();
            m_DTQMgr.notifyObservers(new Notification(
                NotifType.ObjectDeleted, volName));

            String msg = Globalizer.res.getString("DTQLST_DELETED_SUCC");
            Object[] msgArg = { dtqName };
            msg = MessageFormat.format(msg, msgArg);
            // just print out the message to the msgLog
            MsgLog.sharedInstance().println(msg);
        } else {
            printDTQMsg(retCode, pathname, dtqName);
        } // end if (0 == retCode)

        return (0 == retCode);
    }


    /**
     * Create a new dtq indicated by parameters to the method.
     *
     * @param volName The name of the volume to add the dtq to.
     * @param dtqName The desired name of the dtq.
     * @param softQ The soft quota limit.
     * @param hardQ The hard quota limit.
     * @param pathname The full pathname of the directory to
     *      impose the quota on.
     * @return True if the dtq was added.
     */
    public boolean addDTQ(String volName, String dtqName,
        long softQ, long hardQ, String pathname) {

        //
        // Retrieve an NFDisk corresponding to volName
        //

        VolInf volInfo = (VolInf)m_VolMgr.get(volName);

        if (null == volInfo) {
            PLog.getLog().write("Volume not found " + volName,
                                1,
                                this.getClass().toString(),
                                "addDTQ");
            return false;
        }

        PrtInf partInfo = (PrtInf)volInfo.get(0);

        if (null == partInfo) {
            PLog.getLog().write("Partition not found " + volName,
                                1,
                                this.getClass().toString(),
                                "addDTQ");
            return false;
        }

        NFDisk nfd = getDisk(partInfo.m_sDiskName);

        if (null == nfd) {
            PLog.getLog().write("Disk not found " + partInfo.m_sDiskName,
                                1,
                                this.getClass().toString(),
                                "addDTQ");
            return false;
        }

        //
        // Perform the operation and print out an informative message
        //
        int retCode = nfd.addDTQ(partInfo.m_sDiskName,
                                 partInfo.m_nPartitionNo,
                                 dtqName, softQ, hardQ, pathname);

        if (0 == retCode) {
            // m_DTQMgr is notified when a dtq is added, changed or removed.
            //   The DiskTreeItem who only cares in case NO dtq grps are
            //   present for this particular volume.
            m_DTQMgr.setChanged();
            // ObjectAdded carries the volume name, not a partition. XMgr.update on a listening
            // manager would add that string as an object.
            m_DTQMgr.notifyObservers(new Notification(
                NotifType.ObjectAdded, volName));
            String msg = Globalizer.res.getString("DTQLST_ADDED_SUCC");
            Object[] msgArg = { pathname };
            msg = MessageFormat.format(msg, msgArg);
            // just print out the message to the msgLog
            MsgLog.sharedInstance().println(msg);
        } else {
            printDTQMsg(retCode, pathname, dtqName);
        } // end if (0 == retCode)

        return (0 == retCode);
    }


    /**
     * Edit an existing dtq indicated by parameters to the method.
     *
     * @param volName The name of the volume the dtq belongs to.
     * @param dtqName The name of the dtq.
     * @param oldPathName The current pathname of the dtq.
     * @param softQ The soft quota limit.
     * @param hardQ The hard quota limit.
     * @param newPathname The full pathname of the directory to
     *      impose the quota on.
     * @return True if the dtq was changed.
     */
    public boolean editDTQ(String volName,
                           String dtqName,
                           String oldPathName,
                           long softQ,
                           long hardQ,
                           String newPathname) {

        //
        // Retrieve an NFDisk corresponding to volName
        //
        VolInf volInfo = (VolInf)m_VolMgr.get(volName);

        if (null == volInfo) {
            PLog.getLog().write("Volume not found " + volName,
                                1,
                                this.getClass().toString(),
                                "editDTQ");
            return false;
        }

        PrtInf partInfo = (PrtInf)volInfo.get(0);

        if (null == partInfo) {
            PLog.getLog().write("Partition not found " + volName,
                                1,
                                this.getClass().toString(),
                                "editDTQ");
            return false;
        }

        NFDisk nfd = getDisk(partInfo.m_sDiskName);

        if (null == nfd) {
            PLog.getLog().write("Disk not found " + partInfo.m_sDiskName,
                                1,
                                this.getClass().toString(),
                                "editDTQ");
            return false;
        }

        //
        // Perform the operation and print out an informative message
        //
        int retCode = nfd.setDTQ(partInfo.m_sDiskName,
                                 partInfo.m_nPartitionNo,
                                 dtqName, softQ, hardQ, newPathname);

        if (0 == retCode) {
            //
            // m_DTQMgr is notified when a dtq is added, changed or removed
            //
            m_DTQMgr.setChanged();
            m_DTQMgr.notifyObservers(new Notification(
                NotifType.ObjectChanged, volName));

            String msg = Globalizer.res.getString("DTQLST_EDITED_SUCC");
            Object[] msgArg = { dtqName };
            msg = MessageFormat.format(msg, msgArg);
            // just print out the message to the msgLog
            MsgLog.sharedInstance().println(msg);
        } else {
            printDTQMsg(retCode, oldPathName, dtqName);
        } // end if (0 == retCode)

        return (0 == retCode);
    }


     /**
      * Get the volume info from the volume manager by its volume name.
      *
      * @param volName  The name of the volume.
      * @return  VolInf object for the volume
      */
    public VolInf getVolInfo(String volName) {

        VolInf volInfo = (VolInf)m_VolMgr.get(volName);

        if (volInfo == null) {
            PLog.getLog().write("Volume not found " + volName,
                                1,
                                this.getClass().toString(),
                                "getVolInfo");
        } // end if

        return volInfo;
    } // end getVolInfo


    /**
     * Get the volume names and pseudo volume names including checkpoint vol
     * and system volume in sorted order.
     *
     * @return volume names and pseudo volume names
     */
    public String[] getVolumeAndPseudoVolumeNames() {
        ArrayList allNamesList = new ArrayList();
        VolChkPnt volchkpnt = VolChkPnt.getInstance();

        // add all volumes and the check point volume for enabled vols
        ArrayList vols = m_VolMgr.getAll();
        if (null != vols) {
            for (int i = 0; i < vols.size(); i++) {
                String volName = ((VolInf)vols.get(i)).getName();
                allNamesList.add(volName);

                if (volchkpnt.isVolChkPntEnabled(volName)) {
                    allNamesList.add(volName + ".chkpnt");
                }
            }
        }

        volchkpnt.release();
        volchkpnt = null;

        // add all system vols
        vols = m_VolSysMgr.getAll();
        if (null != vols) {
            for (int i = 0; i < vols.size(); i++) {
                allNamesList.add(((SysVolInf)vols.get(i)).getName());
            }
        }

        // move everything to a new String array
        String[] allNames =
            (String[])allNamesList.toArray(new String[allNamesList.size()]);

        // sort the new String array
        Arrays.sort(allNames, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((String)o1).toLowerCase().compareTo(
                    ((String)o2).toLowerCase());
            }
        });

        return allNames;
    } // end getVolumeAndPseudoVolumeNames


    /**
     * For a partition specified by the disk name and partition number, check
     * on the current progress of an "attach ext" operation.
     *
     * @param diskName Name of disk that contains partition.
     * @param partitionName Name of partition in question.
     * @return Pair.  Pair.first is an Integer that represents an api return
     * code and Pair.second is Integer representing percent complete of
     * operation.
     */
    public Pair getAttachExtensionProgress(String diskName, //NOPMS
    									   String partitionName) {
        NFDisk tmpDisk = getDisk(diskName);
        if (null == tmpDisk) {
            return null;
        } // end if

        NFProg tmpStatus = tmpDisk.chkAttachExtensionProgress(partitionName);

        int status;
        int percent = 0;

        if (null == tmpStatus) {
            status = (tmpDisk.m_error ? tmpDisk.errorCode
                            		  : 0);
        } else {
            status  = tmpStatus.state;
            percent = tmpStatus.percent_complete;
        }

        return new Pair(new Integer(status),
                        new Integer(percent));
    }


    /**
     * Get the child dtq info of a specific virtual index from a dlg.
     *
     * @param partName The name of the dlg partition who has the dtq(s).
     * @param partNo The number of the of the dlg in attached set.
     * @param nDTQIndex The index of the child dtq in the hierarchy.
     * @return Helpful information about the specified quota index.
     */
    public NFDisk.lDTQ_Info getDTQIndex(String partName, //NOPMS
                                        int partNo, //NOPMS
                                        int nDTQIndex) {
      	//First initialize the return object to null
      	//so that we can tell if an error has occured.
      	//
        NFDisk.lDTQ_Info dtqInfo = null;

        NFDisk tmpDisk = getDisk(partName);
        if (null != tmpDisk) {
	        try {
	            dtqInfo = tmpDisk.getDTQIndex(partName, partNo, nDTQIndex);
	        } catch (Exception e) {
	            PLog.getLog().write("Caught exception: " + e.getMessage(),
	                                1,
	                                getClass().toString(), "getDTQIndex");
	        }
        }
        return dtqInfo;
    }


    /**
     * Get the dtq info of a specific virtual name from a dlg.
     *
     * @param partName The name of the dlg partition who has the dtq(s).
     * @param partNo The number of the of the dlg in attached set.
     * @param dtqName The name of the child dtq in the hierarchy.
     * @return Helpful information about the specified quota index.
     */
    public NFDisk.lDTQ_Info getDTQName(String partName, //NOPMS
                                       int partNo, //NOPMS
                                       String dtqName) {
      	//First initialize the return object to null
      	//so that we can tell if an error has occured.
      	//
        NFDisk.lDTQ_Info dtqInfo = null;

        NFDisk tmpDisk = getDisk(partName);
        if (null != tmpDisk) {
	        try {
	            dtqInfo = tmpDisk.getDTQName(partName, partNo, dtqName);
	        } catch (Exception e) {
	            PLog.getLog().write("Caught exception: " + e.getMessage(),
	                                1,
	                                getClass().toString(), "getDTQName");
	        }
        }
        return dtqInfo;
    }


     /**
      * Set the limits of the designated dtq.
      *
      * @param partName The dlg containing the dtq(s).
      * @param partNo The number of the dlg in the attached set.
      * @param dtqName The name of the dlg hierarchy.
      * @param softQ The new softQ to set on the designated dtq.
      * @param hardQ The new hardQ to set on the designated dtq.
      * @param pathName The new pathName to set on the designated dtq.
      * @return An error code, 0 on success.
      */
    public int setDTQ(String partName, //NOPMS
                      int partNo,
                      String dtqName,
                      long softQ,
                      long hardQ,
                      String pathName) {
        // -1 is returned when the disk is unknown or the call threw.
        int error = -1;

        NFDisk nfDisk = getDisk(partName);

        if (nfDisk != null) {
            try {
                error = nfDisk.setDTQ(partName, partNo, dtqName,
                                      softQ, hardQ, pathName);
            } catch (Exception e) {
                PLog.getLog().write("Caught exception: " + e.getMessage(),
                                    1,
                                    getClass().toString(), "setDTQ");
            }
        }
        return error;
    }


     /**
      * Add the limits of the designated dtq.
      *
      * @param partName The dlg containing the dtq(s).
      * @param partNo The number of the dlg in the attached set.
      * @param dtqName The name of the dlg hierarchy.
      * @param softQ The new softQ to set on the designated dtq.
      * @param hardQ The new hardQ to set on the designated dtq.
      * @param pathName The new pathName to set on the designated dtq.
      * @return An error code, 0 on success.
      */
    public int addDTQ(String partName, //NOPMS
                      int partNo,
                      String dtqName,
                      long softQ,
                      long hardQ,
                      String pathName) {
        int error = -1;

        NFDisk nfDisk = getDisk(partName);

        if (nfDisk != null) {
            try {
                error = nfDisk.addDTQ(partName, partNo, dtqName,
                                      softQ, hardQ, pathName);
            } catch (Exception e) {
                PLog.getLog().write("Caught exception: " + e.getMessage(),
                                    1,
                                    getClass().toString(), "addDTQ");
            }
        }
        return error;
    }


     /**
      * Remove a dtq on the path specified by pathname. The limits do NOT need
      * to be set only the path.
      *
      * @param partName The dlg containing the dtq(s).
      * @param partNo The number of the dlg in the attached set.
      * @param pathName The name of the dlg hierarchy.
      * @return An error code, 0 on success.
      */
    public int removeDTQ(String partName, int partNo, String pathName) {
        int error = -1;

        NFDisk nfDisk = getDisk(partName);

        if (nfDisk != null) {
            try {
                error = nfDisk.removeDTQ(partName, partNo, pathName);
            } catch (Exception e) {
                PLog.getLog().write("Caught exception: " + e.getMessage(),
                                    1,
                                    getClass().toString(), "removeDTQ");
            }
        }
        return error;
    }


    /**
     * Get the dtq per path info from the designated dlg.
     *
     * @param partName The name of the partition.
     * @param partNo The number of the partition in the attached set.
     * @param pathName The pathname from the root to fetch dtq info on.
     * @return DTQ_PPl structure containing the global dtq info for this dlg.
     */
    public NFDisk.DTQ_PPl getDTQPerPath(String partName, //NOPMS
                                        int partNo, //NOPMS
                                        String pathName) {

        NFDisk nfDisk = getDisk(partName);
        NFDisk.DTQ_PPl dtqList = null;

        if (nfDisk != null) {
            try {
                dtqList = nfDisk.getDTQPerPath(partName, partNo,
                                               pathName);
            } catch (Exception e) {
                PLog.getLog().write("Caught exception: " + e.getMessage(),
                                    1,
                                    getClass().toString(), "getDTQPerPath");
            }
        }
        return dtqList;
    }


    /**
     * Callback used to report the progress of a long running operation.
     */
    public interface ShowProgress {

        /**
         * Show the current progress.
         *
         * @param percent Percent complete.
         */
        void doShow(int percent);
    }


    /**
     * Manager of all LUNs known to the server.
     */
    public class LUNsMgr extends XMgr {

        /**
         * Default constructor.
         */
        public LUNsMgr() {
            super();
        }


        /**
         * Re-reads the disk list from the server and updates the LUNs and
         * their partitions.
         *
         * @return True on success, false if NFStrg is not initialized.
         */
        public boolean refreshDisks() {
            initNFFsys();

            // LUNs owned by this head, used when unowned LUNs are filtered
            ArrayList ownedLuns = new ArrayList();
            // The owners are read before taking the NFStrg lock, so the failover query does not
            // hold that lock.
            if (m_bFilterUnowned) {
                FlovrInfo flovrInfo = FlovrInfo.getInstance();
                if (null != flovrInfo) {
                    ArrayList lunOwners = flovrInfo.getRaidFailoverInfo();
                    if (null != lunOwners) {
                        for (int i = 0; i < lunOwners.size(); i++) {
                            NFFlovr2.LunOwnerInfo owner =
                                (NFFlovr2.LunOwnerInfo)lunOwners.get(i);
                            // Only LUNs whose current owner is this head's index are kept. When
                            // filtering is off, the list stays empty and is passed anyway.
                            if (m_bHeadIdx == owner.m_currOwner) {
                                ownedLuns.add(owner.m_lunName);
                            }
                        }
                    }
                }
            }

            synchronized (m_NFStrgLock) {
                if (null == m_NFStrg) {
                    PLog.getLog().write("NFStrg not initialized",
                                        5,
                                        this.getClass().toString(),
                                        "update");
                    return false;
                }

                try {
                    m_DiskList = m_NFStrg.getDiskList(m_bFilterUnowned,
                                                      ownedLuns);
                } catch (Exception e) {
                    PLog.getLog().write("Caught exception: " + e.getMessage(),
                                        1,
                                        getClass().toString(), "refreshDisks");
                    // Any error while reading disks leaves an empty list below. All LUNs then go
                    // unflagged and are removed by removeRemoved.
                    m_DiskList = null;
                }
            }

            if (null == m_DiskList) {
                m_DiskList = new NFDisk[0];
            }

            int count = m_DiskList.length;
            for (int ilc = 0; ilc < count; ilc++) {
                NFDisk disk = m_DiskList[ilc];
                if (null == disk) {
                    continue;
                }

                // The LUN object built here is the search key. It is kept only if no LUN with that
                // name, ignoring case, is stored yet.
                LUNInf newLun = new LUNInf(disk.name);
                LUNInf oldLun = (LUNInf)get(newLun);
                if (null == oldLun) {
                    // A new LUN gets its partitions before it is added, so observers of the add
                    // already see them.
                    updatePartitions(newLun, disk);
                    add(newLun);
                } else if (updatePartitions(oldLun, disk)) {
                    // Only existing LUNs whose partitions changed raise ObjectChanged. New ones
                    // announce themselves through add().
                    setChanged();
                    notifyObservers(new Notification(
                                        NotifType.ObjectChanged,
                                        oldLun));
                }
            }

            // Drop the LUNs and partitions that were not reported again
            removeRemoved();
            return true;
        }


        /**
         * Re-reads the given partitions from the server.
         *
         * @param partitions Array list of PrtInf objects to refresh.
         */
        public void refreshArrayOfPartitions(ArrayList partitions) {
            int count = partitions.size();
            for (int ilc = 0; ilc < count; ilc++) {
                PrtInf prt = (PrtInf)partitions.get(ilc);
                if (null == prt) {
                    m_sysLog.write("Retrieving partition info failed.",
                                   5,
                                   this.getClass().toString(),
                                   "refreshArrayOfPartitions");
                    continue;
                }

                // The LUN is located through the outer manager field, so this works on the same
                // data as refreshDisks.
                LUNInf lun = (LUNInf)m_LUNsMgr.get(prt.m_sDiskName);
                if (null == lun) {
                    m_sysLog.write("Retrieving LUN " + prt.m_sDiskName
                                   + " info failed.",
                                   5,
                                   this.getClass().toString(),
                                   "refreshArrayOfPartitions");
                    continue;
                }

                NFDisk disk = getDisk(prt.m_sDiskName);
                if (null == disk) {
                    m_sysLog.write("Retrieving NFDisk " + prt.m_sDiskName
                                   + " info failed.",
                                   5,
                                   this.getClass().toString(),
                                   "refreshArrayOfPartitions");
                    continue;
                }

                // A single partition is re-read from the server. Its updated flag is set but no
                // sweep follows, so nothing is removed here.
                ptblInfo ptbl = disk.getOnePartition(prt.m_sDiskName,
                                                     prt.m_nPartitionNo);
                if (null == ptbl) {
                    m_sysLog.write("failed to retrieve info for partion "
                                   + prt.m_sDiskName + "("
                                   + prt.m_nPartitionNo + ").",
                                   5,
                                   this.getClass().toString(),
                                   "refreshArrayOfPartitions");
                } else {
                    updatePartition(lun, ptbl);
                }
            }
        }
    } // end LUNsMgr class


    /**
     * Manager of all NAS volumes.
     */
    public class VolMgr extends XMgr {

        /**
         * Default constructor.
         */
        public VolMgr() {
            super();
        }


        /**
         * Adds the partition to the volume if it is not there yet.
         *
         * @param vi Volume to update.
         * @param prt Partition of the volume.
         * @return True if the partition was added.
         */
        private boolean updateVolPartitions(VolInf vi, PrtInf prt) {
            boolean bChanged = false;
            if (-1 == vi.indexOf(prt)) {
                vi.addPartition(prt);
                bChanged = true;
            }
            vi.setUpdated(true);
            return bChanged;
        }


        /**
         * Removes a volume, or a partition from its volume.
         *
         * @param obj Volume or partition to remove.
         * @param oldName Name of the volume to use if the partition has no
         * name.
         * @param deleteNotify Notify deleted or not, used for volumes.
         * @exception ObjectNotFoundException Thrown when the object is not
         * found.
         */
        void remove(Object obj, String oldName, boolean deleteNotify)
                                    throws ObjectNotFoundException {
            if (obj instanceof XObjGrpInf) {
                super.remove(obj, deleteNotify);
                return;
            }

            PrtInf prt = (PrtInf)obj;
            String volName = prt.getName();
            // A partition whose name was cleared on the server is still found through the volume
            // it belonged to. For that, the caller passes the name the partition had before the
            // update. For example, a partition renamed from "vol1" to "" is looked up under
            // "vol1".
            if (0 == volName.length()) {
                volName = oldName;
            }

            VolInf vi = (VolInf)get(volName);
            if (null == vi) {
                // A volume that is already gone is only logged, not raised as
                // ObjectNotFoundException, even though the signature allows it.
                m_sysLog.write("Removing " + obj.toString(),
                               5,
                               this.getClass().toString(),
                               "remove");
                return;
            }

            // removePartition itself notifies the volume's observers with ObjectDeleted when this
            // was the last partition. That lets the volume fall out of this manager through
            // update().
            vi.removePartition(prt);
        }


        /**
         * Adds an sfs2 partition to the volume of the same name, creating
         * the volume if needed.
         *
         * @param prt Partition to add.
         */
        void add(PrtInf prt) {
            if (null == prt) {
                return;
            }

            // Only sfs2 partitions form NAS volumes. DOS partitions sent here by addToList are
            // ignored without any notice.
            if (!PrtType.Prt_SFS2.equals(prt.getPrtType())) {
                return;
            }

            // Volumes are keyed by partition name, so every sfs2 partition carrying the same name
            // is grouped into one volume. For example, partitions named "data" on two LUNs end up
            // in one VolInf "data".
            VolInf newVol = new VolInf(prt.getName());
            // get(Object) matches by case-insensitive name. The freshly built newVol serves only
            // as the search key when a volume already exists, and is then discarded.
            VolInf oldVol = (VolInf)get(newVol);
            if (null == oldVol) {
                newVol.addPartition(prt);
                newVol.setUpdated(true);
                add(newVol);
            } else if (updateVolPartitions(oldVol, prt)) {
                oldVol.onNotifyChanged();
            }

            // The manager also observes each partition directly, not only the volume. A type
            // change on the partition then reaches this manager's update() as well.
            prt.addObserver(this);
        }
    } // end VolMgr class


    /**
     * Manager of all segments.
     */
    public class SegMgr extends XMgr {

        /**
         * Default constructor.
         */
        public SegMgr() {
            super();
        }


        /**
         * Removes a segment whose type is no longer sfs2ext.
         *
         * @param elem Changed partition.
         */
        protected void onChangeElement(Object elem) {
            if (!(elem instanceof PrtInf)) {
                m_sysLog.write("Wrong argument type " + elem.getClass(),
                               1,
                               this.getClass().toString(),
                               "onChangeElement");
                return;
            }

            PrtInf prt = (PrtInf)elem;
            // A segment whose type changed away from sfs2ext no longer belongs in this manager, so
            // it is dropped. Segments that stay sfs2ext are left alone even if their name or size
            // changed.
            if (!prt.getPrtType().equals(PrtType.Prt_SFS2EXT)) {
                try {
                    remove(prt, true);
                } catch (ObjectNotFoundException onfe) {
                    m_sysLog.write(onfe.getMessage(),
                                   1,
                                   this.getClass().toString(),
                                   "onChangeElement");
                }
            }
        }
    } // end SegMgr class


    /**
     * Manager of all system volumes.
     */
    public class VolSysMgr extends XMgr {

        /**
         * Default constructor.
         */
        public VolSysMgr() {
            super();
        }


        /**
         * Adds the partition to the system volume if it is not there yet.
         *
         * @param svi System volume to update.
         * @param prt Partition of the system volume.
         * @return True if the partition was added.
         */
        private boolean updateSysVolPartitions(SysVolInf svi, PrtInf prt) {
            boolean bChanged = false;
            if (-1 == svi.indexOf(prt)) {
                svi.addPartition(prt);
                bChanged = true;
            }
            svi.setUpdated(true);
            return bChanged;
        }


        /**
         * Adds a partition to the system volume of the same name, creating
         * the system volume if needed.
         *
         * @param prt Partition to add.
         */
        void add(PrtInf prt) {
            if (null == prt) {
                return;
            }

            // Unlike VolMgr.add, no type check is done here. Whatever addToList sends, sfs2 or DOS
            // with the system flag set, becomes part of a system volume.
            SysVolInf newVol = new SysVolInf(prt.getName());
            SysVolInf oldVol = (SysVolInf)get(newVol);
            if (null == oldVol) {
                newVol.addPartition(prt);
                newVol.setUpdated(true);
                add(newVol);
            } else if (updateSysVolPartitions(oldVol, prt)) {
                oldVol.onNotifyChanged();
            }

            prt.addObserver(this);
        }
    } // end VolSysMgr class


    /**
     * Manager of all NBD mirrors.
     */
    public class NDBsMgr extends XMgr {

        /**
         * Default constructor.
         */
        public NDBsMgr() {
            super();
        }


        /**
         * Adds the partition to the mirror if it is not there yet.
         *
         * @param mi Mirror to update.
         * @param prt Partition of the mirror.
         * @return True if the partition was added.
         */
        private boolean updateMirrPartitions(MirrInf mi, PrtInf prt) {
            boolean bChanged = false;
            if (-1 == mi.indexOf(prt)) {
                mi.addPartition(prt);
                bChanged = true;
            }
            mi.setUpdated(true);
            return bChanged;
        }


        /**
         * Adds an nbd partition to the mirror of the same name, creating the
         * mirror if needed.
         *
         * @param prt Partition to add.
         */
        void add(PrtInf prt) {
            if (null == prt) {
                return;
            }

            if (!PrtType.Prt_NBD.equals(prt.getPrtType())) {
                return;
            }

            // Mirrors are grouped by partition name, as volumes are. All nbd partitions with one
            // name form a single mirror.
            MirrInf newMirr = new MirrInf(prt.getName());
            MirrInf oldMirr = (MirrInf)get(newMirr);
            if (null == oldMirr) {
                newMirr.addPartition(prt);
                newMirr.setUpdated(true);
                add(newMirr);
                // Only a newly created mirror is observed here. The partition itself is not
                // registered with this manager, unlike in VolMgr and VolSysMgr.
                newMirr.addObserver(this);
            } else if (updateMirrPartitions(oldMirr, prt)) {
                oldMirr.onNotifyChanged();
            }
        }
    } // end NDBsMgr class


    /**
     * All of the Observer/Observables instantiatable in the LunMgr derive
     * from this.
     */
    abstract class XMgr extends XObjInf implements Observer {

        /**
         * All of the managed objects are kept in this array list.
         */
        ArrayList m_ObjsList;


        // Lock for this list.  This XXXXMgr will be accessed by user code on
        //   multiple threads.
        ReadWriteLock m_lock;


        /**
         * Snapshot of the objects kept in this manager.
         *
         * @return Copy of the list of managed objects.
         */
        public ArrayList getAll() {
            try {
                m_lock.readLock().acquire();
            } catch (InterruptedException e) {
               // When interrupted, an empty list comes back. Callers cannot distinguish this from
               // a manager that really has no objects.
               return new ArrayList();
            }
            
            try {
                // Only the list is copied. The elements are the same live objects the manager
                // holds.
                return new ArrayList(m_ObjsList);
            } finally {
                m_lock.readLock().release();
            }
        }


        /**
         * Iterator for the manager.  Internally this iterator iterates over a
         * snapshot of the manager so that differing numbers of items in each
         * list will not cause problems.
         *
         * @return Iterator for the class.
         */
        public Iterator iterator() {
            return new Iterator() {
               // The snapshot is taken once, under the read lock, when the iterator is created.
               // Later adds or removes on the manager are not seen, and iterating never throws
               // ConcurrentModificationException.
               private final Object[] snapshot = getList();
               private int cursor = 0;

               private Object[] getList() {
                   try {
                       m_lock.readLock().acquire();
                   } catch (InterruptedException e) {
                      // When interrupted while taking the lock, the iterator is simply empty. No
                      // exception reaches the caller.
                      return new Object[0];
                   }

                   try {
                       return m_ObjsList.toArray();
                   } finally {
                       m_lock.readLock().release();
                   }
	           }

                // size() is not part of java.util.Iterator. It can only be reached through
                // reflection or a subtype, never through the Iterator reference returned here.
                public int size() { return snapshot.length; }

    	        public boolean hasNext() { return cursor < snapshot.length; }

                public Object next() {
                    try {
                        return snapshot[cursor++];
                    } catch (IndexOutOfBoundsException e) {
                        throw new NoSuchElementException();
                    }
                }
                public void remove() {
                    throw new UnsupportedOperationException();
                }

            };
        }


        /**
         * Unlocked count of the managed objects; callers must hold the lock.
         *
         * @return The number of objects in the internal array list.
         */
        private int getCount() {
            // This reads the list without taking the lock itself. It is only called from get(int),
            // which already holds the read lock.
            return m_ObjsList.size();
        }


        /**
         * Base class constructor for all data managers.
         */
        XMgr() {
            m_ObjsList = new ArrayList();
            m_lock = new ReentrantReadWriteLockImpl();
        }


        /**
         * Adds the object to the manager unless an equal one is already
         * present, and starts listening to it.
         *
         * @param obj Object to add to manager.
         */
        void add(Object obj) {
            try {
                m_lock.writeLock().acquire();
            } catch (InterruptedException e) {
               return;
            }

            // Duplicates are decided by equals(), so a second object with the same identity (name
            // for groups, disk and number for partitions) is silently dropped. The caller's object
            // is then not observed by this manager.
            if (-1 != indexOf(obj)) {
                // Entry is already in set.
                m_lock.writeLock().release();
                return;
            }

            try {
                m_ObjsList.add(obj);
            } finally {
                m_lock.writeLock().release();
            }

            // Inform the UI.
            onNotifyAdded(obj);

            // Listen for changes...
            ((XObjInf)obj).addObserver(this);
        }


        /**
         * Removes the object from the manager.<br> Throws an
         * exception if obj is not in map.
         *
         * @param obj Object to remove from manager.
         * @param deleteNotify Notify deleted or not. Param is used by
         * onNotifyDeleted.
         * @exception ObjectNotFoundException Thrown when removing the object.
         */
        void remove(Object obj, boolean deleteNotify)
                                    throws ObjectNotFoundException {

            try {
                m_lock.writeLock().acquire();
            } catch (InterruptedException e) {
               // When interrupted while waiting for the lock, the method returns without throwing
               // ObjectNotFoundException. The caller cannot tell this case apart from a successful
               // removal.
               return;
            }

            try {
                int idx = indexOf(obj);
                if (-1 == idx) {
                    // This is thrown inside the try, so the finally still releases the write lock.
                    throw new ObjectNotFoundException(obj.toString());
                }

                m_ObjsList.remove(idx);
                // Remove this class as a listener from the object.
                ((XObjInf)obj).deleteObserver(this);

                // With deleteNotify false, which is the case when the removal was itself triggered
                // by a deletion notice in update(), the object is not told it was deleted again.
                // This prevents a second round of deletion notices.
                if (deleteNotify) {
                    ((XObjInf)obj).onNotifyDeleted();
                }
            } finally {
                m_lock.writeLock().release();
            }

            // Observers of the manager are notified after the lock is released. A listener that
            // re-enters the manager therefore cannot run into the write lock.
            setChanged();
            notifyObservers(new Notification(
                                 NotifType.ObjectDeleted,
                                 obj));
        }


        /**
         * Invoke this method when you wish to clear manager of all entries.
         * It will call notifyObserverDeleted for each entry before clearing
         * out the entries. It is used when the data manager will no longer
         * be used.
         */
        void clear() {
            // The entries are walked and told they are deleted before the write lock is taken. A
            // concurrent add during this loop can change the list under the iteration. If the lock
            // cannot be taken because the thread was interrupted, the list is still cleared and
            // the release below runs anyway.
            for (XObjInf xi : (ArrayList<XObjInf>)m_ObjsList) {
                xi.onNotifyDeleted();
            }

            try {
                m_lock.writeLock().acquire();
            } catch (InterruptedException e) {
               // clear anyway
            }

            // This try and its finally also run after an interrupted acquire above. In that case
            // release is called on a lock this thread does not hold.
            try {
                m_ObjsList.clear();
            } finally {
                m_lock.writeLock().release();
            }

            onNotifyChanged();
        }


        /**
         * When the data in the XXXXInf tree has been changed this method
         * should be called to remove all entries not marked updated.
         */
        void removeRemoved() {

            try {
                m_lock.writeLock().acquire();
            } catch (InterruptedException e) {
               return;
            }

            try {
            int size = m_ObjsList.size();
            // Walks the list backwards so that removing the entry at the current position does not
            // shift the entries still to be visited. A forward walk would skip the element that
            // slides into the freed slot.
            for (int ilc = size - 1; ilc >= 0; ilc--) {

                XObjInf tmp = (XObjInf)m_ObjsList.get(ilc);

                // Groups drop their own stale partitions first.
                if (tmp instanceof XObjGrpInf) {
                    ((XObjGrpInf)tmp).removeRemoved();
                }

                // Mark-and-sweep: the refresh sets the updated flag on every object the server
                // still reports. Anything left unflagged here was not reported and is removed.
                // Survivors have the flag cleared so the next refresh starts from an all-false
                // state.
                if (tmp.isUpdated()) {
                    // Reset the bit.
                    tmp.setUpdated(false);
                } else {
                    // Remove object from this list.
                    m_ObjsList.remove(tmp);
                    // Call onNotifyDeleted for this object and allow client
                    //   listeners to fall through.
                    tmp.onNotifyDeleted();
                }
            }
            } finally {
                m_lock.writeLock().release();
            }
        }


        /**
         * This method gets the XObjectInf with a given name, compared
         * case-insensitively.<br>
         *
         * @param name Name of Object to look for.
         * @return XObjInf if any found with matching name.<br> null if no XXX
         * object with this name found in this XXXX mgr.<br>
         */
        public Object get(String name) {
            try {
                m_lock.readLock().acquire();
            } catch (InterruptedException e) {
               return null;
            }

            try {
                for (int j = 0; j < m_ObjsList.size(); j++) {
                    Object tmp = m_ObjsList.get(j);
                    // The match is case-insensitive against toString(), which is the current name.
                    // Two managed objects that differ only in case resolve to the first one in
                    // list order.
                    if (name.equalsIgnoreCase(tmp.toString())) {
                        return tmp;
                    }
                }

                return null;

            } finally {
                m_lock.readLock().release();
            }
        }


        /**
         * This method gets the XObjectInf given the index into the internal
         * array.<br>
         *
         * @param idx index into the array of XObjectInf objects.<br>
         * @return XObjInf specified by idx.<br> null if interrupted.<br>
         * @exception IllegalArgumentException is thrown when invalid index is
         * used <br>
         */
        Object get(int idx) {
            try {
                m_lock.readLock().acquire();
            } catch (InterruptedException e) {
               return null;
            }

            try {
                // Only the upper bound is checked here. A negative index reaches ArrayList.get and
                // throws IndexOutOfBoundsException instead of IllegalArgumentException.
                if (idx >= this.getCount()) {
                    throw new IllegalArgumentException("Invalid array index");
                }

                return m_ObjsList.get(idx);
            } finally {
                m_lock.readLock().release();
            }
        }

        /**
         * This method gets the managed object equal to xi.<br>
         *
         * @param xi Object to find,if it is present in manager, must be of
         * same class type i.e. VolInf for VolMgr.
         * @return Managed object equal to xi.<br> null if there is none.<br>
         */
        Object get(Object xi) {

            try {
                m_lock.readLock().acquire();
            } catch (InterruptedException e) {
               return null;
            }

            try {
                int idx = indexOf(xi);
                if (-1 == idx) {
                    return null;
                }

                return m_ObjsList.get(idx);
            } finally {
                m_lock.readLock().release();
            }
        }


        /**
         * This method return the index in the array for an object.
         *
         * @param xobj Object for which the index is to be returned.
         * @return Index in this array list. -1 if not in the list
         */
        int indexOf(Object xobj) {
            // This is not locked itself. It relies on the caller holding the read or write lock;
            // add, remove and get(Object) call it under their locks.
            return m_ObjsList.indexOf(xobj);
        }


        /**
         * Callback from observer pattern.
         *
         * @param observable Initiator of message.
         * @param arg Contents of message.
         */
        public void update(Observable observable, Object arg) {
            if (!(arg instanceof Notification)) {
                m_sysLog.write("Wrong argument type "
                    + arg.getClass(),
                    1,
                    this.getClass().toString(),
                    "update");
                return;
            }

            // Notifications this manager raises about itself are ignored. Without this it would
            // try to add or remove itself.
            if (((Notification)arg).m_who.equals(this)) {
                return;
            }

            if (((Notification)arg).m_what.equals(
                                NotifType.ObjectDeleted)) {

                try {
                    // Need to remove object from our list!
                    remove(((Notification)arg).m_who, false);
                } catch (ObjectNotFoundException onfe) {
                    // Discard and, return...
                    return;
                }

            } else if (((Notification)arg).m_what.equals(
                                    NotifType.ObjectAdded)) {

                // An ObjectAdded notice adds its subject to this manager. add() ignores it if an
                // equal object is already present.
                add(((Notification)arg).m_who);

            } else if (((Notification)arg).m_what.equals(
                                        NotifType.ObjectChanged)) {

                onChangeElement(((Notification)arg).m_who);
            } //end else if (((Notification)arg).m_what.equals(
        }


        /**
         * Virtual call back used to notify a subclass that an element of the
         * derived instance has changed. See example use in SegMgr.
         *
         * @param elem Changed element.
         */
        protected void onChangeElement(Object elem) {}
    } // end XMgr abstract class



    /**
     * Internal class used to collate partition information.
     */
    public static class PrtType implements Serializable {
        /**
         * The partition is not of type free, sfs2, sfs2ext, nbd or dos.
         */
        public static final PrtType  Prt_UNK = new PrtType();
        /**
         * The partition is free.
         */
        public static final PrtType  Prt_Free = new PrtType();
        /**
         * The partition is of type sfs2.
         */
        public static final PrtType  Prt_SFS2 = new PrtType();
        /**
         * The partition is of type sfs2ext.
         */
        public static final PrtType  Prt_SFS2EXT = new PrtType();
        /**
         * The partition is of type nbd.
         */
        public static final PrtType  Prt_NBD = new PrtType();
        /**
         * The partition is of type dos.
         */
        public static final PrtType  Prt_DOS = new PrtType();


        /**
         * Internal constructor.
         */
        private PrtType() {
        }


        /**
         * Used to convert the string from the server to type constant.
         *
         * @param typeStr String representation/token describing partition.
         * @return Internal representation of the partition type.
         */
        public static PrtType toPrtType(String typeStr) {
            PrtType toPStr = LunMgr.PrtType.Prt_UNK;
            // An empty type string means free space. Unrecognized non-empty strings map to
            // unknown, and matching ignores case.
            if (0 == typeStr.length()) {
                toPStr = LunMgr.PrtType.Prt_Free;
            } else if (typeStr.equalsIgnoreCase(SFS2_TYPE)) {
                toPStr = LunMgr.PrtType.Prt_SFS2;
            } else if (typeStr.equalsIgnoreCase(SFS2EXT_TYPE)) {
                toPStr = LunMgr.PrtType.Prt_SFS2EXT;
            } else if (typeStr.equalsIgnoreCase(NBD_TYPE)) {
                toPStr = LunMgr.PrtType.Prt_NBD;
            } else if (typeStr.equalsIgnoreCase(DOS_TYPE)) {
                toPStr = LunMgr.PrtType.Prt_DOS;
            }
            return toPStr;
        }


        /**
         * Util function to convert from PrtType to String.
         *
         * @param pt Partition type to convert string.
         * @return String representation of PrtType pt.
         */
        public static String toString(PrtType pt) {
            if (pt.equals(LunMgr.PrtType.Prt_SFS2)) {
                return new String(SFS2_TYPE);
            } else if (pt.equals(LunMgr.PrtType.Prt_SFS2EXT)) {
                return new String(SFS2EXT_TYPE);
            } else if (pt.equals(LunMgr.PrtType.Prt_NBD)) {
                return new String(NBD_TYPE);
            } else if (pt.equals(LunMgr.PrtType.Prt_Free)) {
                return new String("Free");
            } else if (pt.equals(LunMgr.PrtType.Prt_DOS)) {
                return new String(DOS_TYPE);
            } else {
                return new String("Unknown");
            }
        }
    }


    /**
     * The class is, as the name suggests is an instance of a disk partition.
     * Its objects belong to the lists maintained by the LUN Manager (tree).
     */
    public static class PrtInf extends XObjInf implements Cloneable {
        /**
         * Name of the parent disk, can only be initialized in ctor.
         */
        public final String m_sDiskName;

        /**
         * Partition number.
         */
        public final int m_nPartitionNo;

        /**
         * Partition flags contain whether this partition is a system volume
         * or not.
         */
        public int m_flags;

        /**
         * Cached partition name, integer size and type.
         */
        private String m_sName;
        private int m_nSize;
        private PrtType   m_eType;


        /**
         * Constructor for the objects in the tree.
         *
         * @param crtDiskName Partition's parent disk name.
         * @param nPartNo Partition number.
         * @param prtName Name of partition.
         * @param nSize Size of partition, expressed in MB.
         * @param eType Partition type.
         * @param nFlags Partition flags sent by the server, used to
         * determine whether or not this is a system volume.
         */
        public PrtInf(String crtDiskName,
                      int    nPartNo,
                      String prtName,
                      int    nSize,
                      PrtType   eType,
                      int    nFlags) {
            super();
            m_sDiskName = crtDiskName;
            m_nPartitionNo = nPartNo;
            m_sName = prtName;
            m_nSize = nSize;
            m_eType = eType;
            m_flags = nFlags;
        }


        /**
         * Getter for determining partition color.  Resulting color is used
         * for partition color.
         *
         * @return Color for this partition type.
         */
        public Color getPrtColor() {
            Color crtColor;

            if (m_eType.equals(PrtType.Prt_SFS2)) {
                crtColor = LunMgr.COLOR_SFS2;
            } else if (m_eType.equals(PrtType.Prt_SFS2EXT)) {
                crtColor = LunMgr.COLOR_SFS2EXT;
            } else if (m_eType.equals(PrtType.Prt_NBD)) {
                crtColor = LunMgr.COLOR_NBD;
            } else if (m_eType.equals(PrtType.Prt_Free)) {
                crtColor = LunMgr.COLOR_FREE;
            } else if (m_eType.equals(PrtType.Prt_DOS)) {
                crtColor = LunMgr.COLOR_DOS;
            } else {
                crtColor = LunMgr.COLOR_UNK;
            }

            return crtColor;
        }


        /**
         * Getter for partition name.
         *
         * @return Partition name.
         */
        public synchronized String getName() {
            return m_sName;
        }


        /**
         * Getter for partition size.
         *
         * @return Partition size.
         */
        public synchronized int getSize() {
            return m_nSize;
        }


        /**
         * Getter for partition type.
         *
         * @return Partition type.
         */
        public synchronized PrtType getPrtType() {
            return m_eType;
        }


        /**
         * Setter for partition name.  Broadcasts the change only if bNotify
         * is set.
         *
         * @param theName Name of the new partition.
         * @param bNotify Notify about the changes or not.
         */
        public void setName(String theName, boolean bNotify) {
            synchronized (this) {
                m_sName = theName;
            }

            if (bNotify) {
                onNotifyChanged();
            }
        }


        /**
         * This method should be called from the LunMgr clients to update the
         * partition's data. It will notify the watchers if the either of the
         * changed parameters is different from the current one(see
         * XObjInf::onNotifyChanged())
         *
         * @param partName Partition's name
         * @param nSize Partition's size
         * @param ptType Partition's type nfPprt
         * @see XObjInf#onNotifyChanged
         */
        public void update(String partName,
                           int    nSize,
                           PrtType   ptType) {
            boolean bChanged = false;

            synchronized (this) {
                // The name is compared ignoring case, so a change only in letter case neither
                // updates nor notifies.
                if ((m_nSize != nSize) ||
                    (!m_eType.equals(ptType)) ||
                    (!m_sName.equalsIgnoreCase(partName))) {

                    m_sName = partName;
                    m_nSize = nSize;
                    m_eType = ptType;
                    bChanged = true;
                }

                // The updated flag is set even when nothing changed, so the sweep keeps the
                // partition.
                setUpdated(true);
            }

            if (bChanged) {
                onNotifyChanged();
            }
            // else do nothing.
        }


        /**
         * This method determines if the partition state represented by the
         * passed in parameters has changed from those stored in the state
         * variables for this instance.
         *
         * @param partName Partition's name
         * @param partSize Partition's size
         * @param ptType Partition's type nfPprt
         * @return True if anything differs.
         */
        public boolean isChanged(String partName,
                                 int    partSize,
                                 PrtType   ptType) {

            synchronized (this) {
                // This uses the same test as update(), so a case-only rename is not reported as a
                // change.
                return ((m_nSize != partSize) ||
                        (!m_eType.equals(ptType)) ||
                        (!m_sName.equalsIgnoreCase(partName)));
            }
        }


        /**
         * Checks for equality on PrtInfs are made by comparing
         * disk name and partition number.  No other field members are used.
         *
         * @param obj Object to compare this instance to.
         * @return True if this PrtInf is the same as obj, false otherwise.
         */
        public boolean equals(Object obj) {
            if (null == obj) {
                return false;
            }

            if (this == obj) {
                return true;
            }

            if (getClass() != obj.getClass()) {
                return false;
            }

            // Identity is the disk name (ignoring case) plus the partition number. hashCode is not
            // overridden, so these must not be used as keys in hash-based collections.
            return (m_nPartitionNo == (((PrtInf)obj).m_nPartitionNo)) &&
                    (m_sDiskName.equalsIgnoreCase(((PrtInf)obj).m_sDiskName));
        }

        /**
         * Perform a clone of the object.
         * @return clone of object.
         */
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                // Give up
                return null;
            }
        }


        /**
         * Outputs name of partition.
         *
         * @return Partition name.
         */
        public String toString() {
            return m_sName;
        }
    } // end PrtInf class



    /**
     * Derived class used to be able to distinguish volume objects for
     * filtering.
     */
    public static class VolInf extends XObjGrpInf {
        // For ChkPoint Management

        /**
         * VolInf for Nas volumes as well holds the compliance state of volume.
         */
        public SECapability.FsCapData m_fsCapData;

        /**
         * Check Points or SnapShot settings
         */
        public boolean m_bChkPntEnabled;
        public boolean m_bUse4Backups;
        public boolean m_bAutomatic;

        /**
         * Check point configuration of the volume.
         */
        public NFChkPnt.ChkPntInf m_chkPntInf;

        /**
         * Quotas settings for files and directories
         */
        public boolean m_bQuotasEnabled;

        /**
         * Attic settings for the volume
         */
        public boolean m_bAtticEnabled;

        /**
         * Constructor used to create a new VolInf.
         *
         * @param ipName Name of root partition associated with volume.
         */
        public VolInf(String ipName) {
            super(ipName);

            updateComplianceInf();

            updateChkPntInf();

            // To support unowned file systems we need to update attic state.
            updateAtticCfg();

            // To support unowned file systems we need to update quota state.
            updateQuotaState();
        }

        /**
         * Refresh quota state of volume.
         */
        void updateQuotaState() {
            if (null == m_VolFsys) {
                m_VolFsys = VolFsys.getInstance();
            }

            m_bQuotasEnabled = m_VolFsys.getVolumeQuotaState(m_sName);
        }

        /** Refresh attic configuration state of this volume.
         *  The attic is assumed disabled if it cannot be read.
         */
        void updateAtticCfg() {
            if (null == m_NFAtticCfg) {
                m_NFAtticCfg = new NFAtticCfg(StartupInit.sysInfo.getSrvName());
            }

			// On return, boolean is updated to reflect current attic settings.
            try {
                // The attic is read only for plain volumes. For SysVolInf it stays at its default
                // of false.
                if (VolInf.class == getClass()) { // Not for a sub-class instance
                    m_bAtticEnabled = m_NFAtticCfg.getAtticCfg(m_sName);
                }
            } catch (NFApiException e) {
                m_bAtticEnabled = false;
                PLog.getLog().write("Caught exception: " + e.getMessage(),
                                    1,
                                    getClass().toString(), "VolInf");
            }
        } // updateAtticCfg


        /** Refresh compliance info for volumes that have compliance enabled.
         *  If this flag is not set the information is not coherent.
         *  We do not want to update this info for EVERY instance creation.
         */
        void updateComplianceInf() {

            // initialize compliance manager if not yet done.
            if (null == m_complianceMgr) {
                m_complianceMgr = SEComplianceManager.getInstance();
            }

            // The first call always queries the server. Later calls query again only if compliance
            // was enabled last time, so a volume that later gains compliance is not noticed here.
            if (null == m_fsCapData) {
                // if this is the first time in, we need to find out the state
                if (m_complianceMgr.isVolumeComplianceEnabled(m_sName)) {
                    m_fsCapData = m_complianceMgr.getFSCapabilityData(m_sName);
                } else {
                    m_fsCapData = new SECapability.FsCapData();
                }
            } else if (m_fsCapData.isComplianceEnabled()) {
                // Just check if compliance was being enabled last time
                //   we retrieved the compliance info for this volume.
                m_fsCapData = m_complianceMgr.getFSCapabilityData(m_sName);
            }
            // if compliance was not enabled last time, there is nothing to do.
        }

        /** Refresh checkpoints configuration state of this volume. */
        void updateChkPntInf() {

            // Lazy evaluate m_VolChkPnt
            if (null == m_VolChkPnt) {
                m_VolChkPnt = VolChkPnt.getInstance();
            }

            m_chkPntInf =
                m_VolChkPnt.getVolChkPntInfo(m_sName);

            if (null != m_chkPntInf) {
                m_bChkPntEnabled =
                    (0 != m_chkPntInf.master_enable);
                m_bUse4Backups   =
                    (0 != m_chkPntInf.backupsUse);
                m_bAutomatic =
                    (0 != m_chkPntInf.enabAutoChkpnts);

            } else {
                m_chkPntInf =
                    new NFChkPnt.ChkPntInf();
            }
        } // end updateChkPntInf()


        /**
         * Refresh checkpoints configuration state of this volume and notify
         * observers.
         */
        void refreshChkpnts() {
            updateChkPntInf();

            onNotifyChanged();
        }


        /**
         * Rename the volume and all its partitions.
         *
         * @param volName New name of the volume.
         */
        public void rename(String volName) {

            // First lock the subpartitions
            synchronized (this.m_Partitions) {

                int pcount = this.m_Partitions.size();
                for (int ilc = 0; ilc < pcount; ilc++) {
                    PrtInf curPart = (PrtInf)this.m_Partitions.get(ilc);
                    curPart.setName(volName, false);
                    // No change in size or type.
                    curPart.onNotifyChanged();
                }
            }

            setName(volName);
            onNotifyChanged();
        }


        /**
         * Callback from XObjGrpInf.update().
         *
         * @param obj Object to change.
         */
        protected void onChangeElement(XObjInf obj) {
            // Check if this object's name has changed.
            if (!m_sName.equals(obj.toString())) {
                m_sName = obj.toString();
            }
        }
    }


    /**
     * This class represents a LUN that groups together 0,1 or more
     * partitions.
     */
    public static class LUNInf extends XObjGrpInf {

        /**
         * Default Constructor.
         *
         * @param lunName Name of the LUN.
         */
        public LUNInf(String lunName) {
            super(lunName);
        }
    }


    /**
     * This will serve as the parent class for partition grouping classes. The
     * grouping can be based on the parent LUN, volume, nbd or any other kind
     * of grouping deriving from PrtInf.<br>
     */
    public static class XObjGrpInf extends XObjInf implements Cloneable,
        Observer {
        /**
         * Each object is identify by it's name.
         */
        protected String m_sName;

        /**
         * List of partitions grouped by this parent parttion. Each element of
         * this array will be a PrtInf and it gets notifications from each
         * partition. Use this list to notify up the chain of reference.
         */
        protected ArrayList m_Partitions;


        /**
         * Constructor.
         *
         * @param cond Condition for grouping.
         */
        public XObjGrpInf(String cond) {
            super();
            // The name is copied, so later changes to the caller's string object do not affect the
            // grouping key.
            m_sName = new String(cond);
            m_Partitions = new ArrayList();
        }


        /**
         * Thread-safe getter for the name.
         *
         * @return Current name.
         */
        public synchronized String getName() {
            return m_sName;
        }


         /**
         * Thread-safe setter for the name.
         * @param newName The new name.
         */
        public synchronized void setName(String newName) {
            m_sName = newName;
        }


        /**
         * This method will remove all the partitions not updated and their
         * observer relationship, and resets the updated flag of the rest.
         * Observers are notified that this object was deleted if no
         * partition is left, or changed otherwise.<br>
         *
         * @return True if any partition was removed.
         */
        boolean removeRemoved() {
            boolean hasChanged = false;
            int left = 0;

            // Lock on Partitions list
            synchronized (m_Partitions) {

                for (int ilc = m_Partitions.size() - 1;
                     ilc >= 0;
                     ilc--) {

                    XObjInf tmp = (XObjInf)m_Partitions.get(ilc);
                    // The same mark-and-sweep as in XMgr.removeRemoved. Backward iteration keeps
                    // the remaining indices valid while removing.
                    if (tmp.isUpdated()) {
                        // Par was updated, reset bit for next query.
                        tmp.setUpdated(false);
                    } else {
                        // Remove this partition from this list
                        m_Partitions.remove(tmp);
                        // Stop listening to it.
                        tmp.deleteObserver(this);
                        // Inform its observers of the deletion.
                        tmp.onNotifyDeleted();

                        hasChanged = true;
                    }
                }

                left = m_Partitions.size();
            }

            // Observers learn of a deletion only when the last partition is gone; otherwise they
            // get a change notice.
            if (hasChanged) {
                setChanged();
                notifyObservers(new Notification(
                                         (0 == left
                                            ? NotifType.ObjectDeleted
                                            : NotifType.ObjectChanged),
                                         (XObjInf)this));
            }

            return hasChanged;
        }


        /**
         * Add the partition to the list of sub partitions managed and
         * notify observers of the change.
         *
         * @param prt Partition to add.
         */
        public void addPartition(XObjInf prt) {

            synchronized (m_Partitions) {

                // Add this partition to the list
                prt.setUpdated(true);
                // A new partition is flagged as seen, so the sweep in the same refresh keeps it.
                m_Partitions.add(prt);
            }

            // Listen to changes in (sub)PrtInf;
            prt.addObserver((Observer)this);

            // Has changed.  We added a sub partition.
            onNotifyChanged();
        }


        /**
         * Remove the partition from the list of sub partitions managed.
         * Observers are notified that this object was deleted if no
         * partition is left, or changed otherwise.<br>
         *
         * @param prt The partition to be removed.
         * @exception ObjectNotFoundException Thrown when the prt is not
         * present in the partitions list.
         */
        public void removePartition(XObjInf prt)
                                    throws ObjectNotFoundException {

            int size = 0;
            synchronized (m_Partitions) {
                //lock on Partition List
                int idx = indexOf(prt);
                if (-1 == idx) {
                    throw new ObjectNotFoundException(prt.toString());
                }

                // Remove this ptbl from the list
                m_Partitions.remove(idx);

                size = m_Partitions.size();
            }

            // Stop listening to this partition
            prt.deleteObserver(this);

            setChanged();
            notifyObservers(new Notification(((0 == size)
                                                  ? NotifType.ObjectDeleted
                                                  : NotifType.ObjectChanged),
                                                 (XObjInf)this));
        }


        /**
         * Get a refrence to specific XObjInf child of this parent.
         *
         * @param idx Index into the partition list.
         * @return XObjInf Xobjects for indexed entry.
         */
        public XObjInf get(int idx) {

            XObjInf xi;
            // Lock on Partition
            synchronized (m_Partitions) {

                // Only the upper bound is checked. A negative index throws
                // IndexOutOfBoundsException from ArrayList itself.
                if (idx >= m_Partitions.size()) {
                    throw new IndexOutOfBoundsException(
                                    "Invalid partition index");
                }

                xi = (XObjInf)m_Partitions.get(idx);
            }

            return xi;
        }


        /**
         * Service method used in getting a copy of the list of grouped
         * partitions.<br> <b>WARNING:</b> The partition objects in the copy
         * are the same references as in this group.
         *
         * @return Array list of PrtInf objects.
         */
        public ArrayList getAllPartitions() {
            // The copy is made without locking m_Partitions, unlike the other accessors.
            return new ArrayList(m_Partitions);
        }


        /**
         * Reference to list ordered according to comp.
         *
         * @param comp Comparator to order list by.
         * @return List of sorted objects.
         */
        public List getAllSorted(Comparator comp) {
            List sortedList = null;

            // Lock on Partitions
            synchronized (m_Partitions) {
                // Arrays.asList gives a fixed-size list. Callers may sort or set elements but
                // cannot add or remove.
                sortedList = Arrays.asList(m_Partitions.toArray());
            }

            Collections.sort(sortedList, comp);

            return sortedList;
        }


        /**
         * Find out the ptbl index in the array of partitions.<br>
         *
         * @param prt Partition to get index of.
         * @return Index in internal array of prt, -1 if prt is not in array.
         */
        public int indexOf(XObjInf prt) {
            synchronized (m_Partitions) {
                return m_Partitions.indexOf(prt);
            }
        }


        /**
         * Does this group contain this partition. Equivalent to indexOf(prt)
         * != -1.<br>
         *
         * @param prt Partition to find in internal mapping.
         * @return True if internal array contains a reference to 'prt'.
         */
        public boolean contains(XObjInf prt) {
            synchronized (m_Partitions) {
                return m_Partitions.contains(prt);
            }
        }


        /**
         * @return the number of partitions grouped by this object.
         */
        public int getCount() {
            synchronized (m_Partitions) {
                return m_Partitions.size();
            }
        }


        /**
         * The equality/uniqueness of these objects depends on the grouping
         * condition.
         *
         * @param obj Compare this object for equality.
         * @return True, if obj is deemed the same by this class.
         */
        public boolean equals(Object obj) {

            if (null == obj) {
                return false;
            }

            if (this == obj) {
                return true;
            } //end if (this == obj) {

            if (getClass() != obj.getClass()) {
                return false;
            }

            // these objects are equal if their names are the same
            return m_sName.
                equalsIgnoreCase(((XObjGrpInf)obj).m_sName);
        } //end equals(Object obj)


        /**
         * XXXXInf objects need to implement Cloneable.
         *
         * @return Newly constructed object of the correct type.
         */
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            } // end try/catch
        } // end clone method


        /**
         * Get 'um to convert to strings.
         *
         * @return Cached name of this class.
         */
        public String toString() {
            return m_sName;
        }


        /**
         * Virtual callback method used to notify a subclass that an element
         * of the derived instance has changed.  See example use in
         * VolInf::onChangeElement(XObjInf).
         *
         * @param obj XObjInf that was changed.
         */
        protected void onChangeElement(XObjInf obj) {
        }


        /**
         * Callback from the sub partitions.  Deleted partitions are removed
         * from this group, changes are passed on to onChangeElement and to
         * the observers of this group.<br>
         *
         * @param obs Invocation place.
         * @param arg Object that was changed.
         */
        public void update(Observable obs, Object arg) {
            if (!(arg instanceof Notification)) {
                PLog.getLog().write("Wrong argument type, "
                                    + arg.getClass(),
                                    1,
                                    this.getClass().toString(),
                                    "update");
                return;
            }

            // ignore notifications about this object itself
            if (((Notification)arg).m_who.equals(this)) {
                ; // eat the change
                return;
            }


            // Every notification that does not concern this group is assumed to come from a
            // PrtInf. Any other subject throws ClassCastException.
            PrtInf pip = (PrtInf)((Notification)arg).m_who;

            if (((Notification)arg).m_what.equals(
                                    NotifType.ObjectDeleted)) {

                try {
                    // A deleted partition leaves the group, and removePartition notifies upward.
                    removePartition(pip);
                } catch (ObjectNotFoundException onfex) {
                    PLog.getLog().write(onfex.getMessage(),
                                        1,
                                        this.getClass().toString(),
                                        "update");
                    return;
                }
            } else if (((Notification)arg).m_what.equals(
                                            NotifType.ObjectChanged)) {

                onChangeElement(pip);
                // indicate down chain the change...
                onNotifyChanged();
            } else if (((Notification)arg).m_what.equals(
                                        NotifType.ObjectAdded)) {
                ;
            } // end else if (((Notification)arg).m_what.equals(
        }


    } // end XObjGrpInf class


    /**
     * Derived class solely used to be able to differentiate between objects
     * parent XObjInf class.
     */
    public static class MirrInf extends XObjGrpInf {

        /**
         * Straight forward ctor.
         *
         * @param cn Condition as to why grouping partitions.
         */
        public MirrInf(String cn) {
            super(cn);
        }


        /**
         * Takes over the name of the changed partition if it differs.
         *
         * @param obj Changed partition.
         */
        protected void onChangeElement(XObjInf obj) {
            // Mirrors follow their partition's name, but a case-only change is ignored, unlike in
            // VolInf.
            if (!m_sName.equalsIgnoreCase(obj.toString())) {
                m_sName = obj.toString();
            }
        } // end onChangeElement method
    } // end MirrInf class


    /**
     * Derived class solely used to be able to differentiate between objects
     * parent XObjInf class.
     */
    public static class SysVolInf extends VolInf {
        /**
         * Straight forward ctor.
         *
         * @param pname Partition's name.
         */
        public SysVolInf(String pname) {
            super(pname);
        }
    }

} // end LunMgr class
