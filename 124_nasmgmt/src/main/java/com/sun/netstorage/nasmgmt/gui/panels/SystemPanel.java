/*
 * Shows NAS system status in a Swing panel: a model picture, identity labels and a list of
 * licensed features, all inside a scroll pane. The constructor copies model flags from
 * NFGModelType into fields, and the child panels read those flags while they are being built.
 * activate obtains the admin and CPU info handles, fills the identity labels, rebuilds the
 * features list and registers this panel as an observer. update then receives CPU data and passes
 * uptime, load and head status to IdentityPanel, and freeResources unregisters and releases the
 * handles. The RAID status helpers turn hardware codes into status or error lines and raise the
 * shared m_nStatus through setStatus; paintStatus shows that severity as a border colour and a
 * label.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.IsMirrEnabled;
import com.sun.netstorage.nasmgmt.api.NFAdmin;
import com.sun.netstorage.nasmgmt.api.SEComplianceManager;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.CpuInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * This module is the user interface section for displaying NAS system
 * information: a picture of the system, identity data (name, model,
 * serial number, uptime, CPU load, OS and web admin version) and the
 * licensed features.
 *
 * This class extends from the SelectPanel class for the basic button actions.
 *
 * StartupInit.sysInfo member is used for the server name.
 */
public class SystemPanel
			extends SelectPanel
			implements VolumeInf, Observer {

	static final String SYSTAT_CPU_LOAD_PEAK =
			Globalizer.res.getString("SYSTAT_CPU_LOAD_PEAK");
	/**
	 * IdentityPanel.getSystemUptime appends these suffixes directly after each number, so any
	 * spacing must be part of the resource text.
	 */
	private static final String SYSTAT_DAYS =
			Globalizer.res.getString("SYSTAT_DAYS");
	private static final String SYSTAT_HOURS =
			Globalizer.res.getString("SYSTAT_HOURS");
	private static final String SYSTAT_MINUTES =
			Globalizer.res.getString("SYSTAT_MINUTES");

	private static final String SYSTAT_CONTROLLER_COUNT =
			Globalizer.res.getString("SYSTAT_CONTROLLER_COUNT");
	/**
	 * A MessageFormat pattern; getDevicesStatus fills its first argument with the controller index
	 * as a string.
	 */
	private static final String SYSTAT_CONTROLLER_STR =
			Globalizer.res.getString("SYSTAT_CONTROLLER_STR");

	/**
	 * Severity rises with the number. setStatus relies on this to escalate the shared status and
	 * never lowers it unless STATUS_OK is passed explicitly.
	 */
	private static final int STATUS_OK = 0;
	private static final int STATUS_WARNING = 1;
	private static final int STATUS_FAILURE = 2;

	private static final float MAX_ACCEPTABLE_TEMP = (float)55;
	/**
	 * PicturePanel uses these colours for the picture border and DetailPanel for the status label
	 * text; the OK label uses a darker shade of the green.
	 */
	private static final Color COLOR_OK = Color.green;
	private static final Color COLOR_WARNING = Color.yellow;
	private static final Color COLOR_FAILURE = Color.red;

	// a pannel which presents the picture of the system and
	// shows the status using different color borders
	private PicturePanel m_PicturePanel;
	// a panel which presents textual info about the system
	private IdentityPanel m_IdentityPanel;
	// a panel which provides all details of system status
	private DetailPanel m_DetailPanel;

	private NFGDefaultPanel m_noticePanel = null;
	private NFGDefaultPanel m_topPanel = null;
	private FeaturesPanel m_featuresPanel = null;

	/**
	 * Set in the constructor before NF1x00Panel is created, because that constructor picks its
	 * image from this value; getHelp also switches on it.
	 */
	private int m_nModelType;
	/**
	 * Starts at 0, which is STATUS_OK. It is shared by the status helpers, setStatus, the picture
	 * border and DetailPanel.
	 */
	private int m_nStatus;

	private CpuInfo m_CpuInfo;
	private NFGAdminInfo m_NFGAdminInfo;
	private NFGRaid m_NFGRaid;

    private NFGDefaultPanel mainContentPanel;

    private boolean m_bNEBS;
    /**
     * Must be set before IdentityPanel is constructed, because that constructor reads it to decide
     * whether to add the head and partner rows; update checks it again before setting head status.
     */
    private boolean m_multiHeadSystem;

    /**
     *  This sets the various panels and their contents.
     *  mainContentPanel holds the picture and identity panels.
    */
    public SystemPanel() {

    	setDefaultLayout();
        setTitle(Globalizer.res.getString("TOOL_SYSSTAT"));
        // The model-type handle is read for three values and released at once; the copies kept in
        // fields mean no later code needs to hold this handle.
        NFGModelType mt = NFGModelType.getInstance();
        m_nModelType = mt.getModelType();
    	m_bNEBS = mt.isNEBS();
        m_multiHeadSystem = mt.isMultiHeadSystem();
    	mt.release();
    	mt = null;

        // init main panels
        mainContentPanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        mainContentPanel.setWeight(1, 0);

        // Both panels are built only after the model fields above are assigned, since their
        // constructors read m_nModelType and m_multiHeadSystem.
        m_IdentityPanel = new IdentityPanel();
        m_PicturePanel = new NF1x00Panel();

        // The picture goes in column 0 of row 0 and the identity panel in column 1, each added
        // after its own setWeight call; row 2 is left free for the compliance notice that
        // updateLicenses may place there.
        m_topPanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        m_topPanel.setWeight(0, 0);
        m_topPanel.add(m_PicturePanel, 0, 0, 1, 1);
        m_topPanel.setWeight(1, 0);
        m_topPanel.add(m_IdentityPanel, 1, 0, 1, 1);

        mainContentPanel.add(m_topPanel, 0, 0, 1, 1);
        NFGDefaultPanel np = new NFGDefaultPanel();
        np.setWeight(1, 1);

        // The scroll pane lets the picture, identity and feature rows scroll when the panel is
        // smaller than its content.
        np.add(new JScrollPane(mainContentPanel), 1, 0, 1, 1);
        setContent(np);

        // assign no button panel
        initEmptyButtonPanel();
    }

    /**
     * Builds a new single-column panel with blank rows 1 to 3, the notice title at row 4, a blank
     * row 5 and the notice message at row 6. updateLicenses builds it once and keeps it in
     * m_noticePanel.
     */
    private NFGDefaultPanel getComplianceNoticePanel() {

    	// for compliant system show the message
        NFGDefaultPanel panel0 = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        panel0.setWeight(0,0);

        JLabel temp = new JLabel(Globalizer.res.getString("SYSTAT_COMPLIANCE_NOTICE"));
        panel0.add(new JLabel(" "), 0, 1, 1, 1);
        panel0.add(new JLabel(" "), 0, 2, 1, 1);
        panel0.add(new JLabel(" "), 0, 3, 1, 1);
        panel0.add(temp, 0, 4, 1, 1);
        panel0.add(new JLabel(" "), 0, 5, 1, 1);

        panel0.add(new JLabel(Globalizer.res.getString("SYSTAT_COMPLIANCE_NOTICE_MSG")), 0, 6, 1, 1);

        return panel0;

    }

    // Override of parent
    public void freeResources() {

        // The observer is removed before release. Each handle is set to null so the next activate
        // obtains a new instance through getInstance.
        if (null != m_CpuInfo) {
            m_CpuInfo.deleteObserver(this);
            m_CpuInfo.release();
            m_CpuInfo = null;
        }

        if (null != m_NFGAdminInfo) {
            m_NFGAdminInfo.release();
            m_NFGAdminInfo = null;
        }

        if (null != m_NFGRaid) {
            m_NFGRaid.release();
            m_NFGRaid = null;
        }
    }

    //Override of parent
    public void activate() {

        // Get handles on the nfgadmin api for use during the lifetime of this panel.
        if (null == m_NFGAdminInfo)
            m_NFGAdminInfo = NFGAdminInfo.getInstance();

        // Runs after the admin handle is obtained because setData reads m_NFGAdminInfo; with a
        // null handle it leaves the OS, model, serial and host fields empty.
        m_IdentityPanel.setData();

        // update licenses
        updateLicenses();

        // Lays out again because updateLicenses may have added or removed the notice panel and
        // attached the features panel.
        doLayout();

        // CPU info is obtained and the observer registered last, after setData and updateLicenses
        // have filled the labels and features.
        if (null == m_CpuInfo)
            m_CpuInfo = CpuInfo.getInstance();
        m_CpuInfo.addObserver(this);

    }

    public void refresh() {
    }

    /** updateLicenses
     *  This updates all licenses. The currently licensable features
     *  are handled by the feautures panel now.
     */
    private void updateLicenses()  {

    	// The features panel is created on first use and cleared on later calls, so every
    	// activation rebuilds the list from the current license checks.
    	if (m_featuresPanel != null) {

    		m_featuresPanel.clearall();

    	} else {

    		m_featuresPanel = new FeaturesPanel();
    	}

    	// add records to compliance panel
    	// check system for file archiving software
    	if(isSystemCompliant()) {
    	    m_featuresPanel.addFeature(Globalizer.res.getString("SYSTAT_COMPLIANCE_ARCHIVING_SOFTWARE"));
            if (m_noticePanel == null) {
                m_noticePanel = getComplianceNoticePanel();
            }

            // add information panel to display compliance notice
            m_topPanel.add(m_noticePanel, 0, 2, 2, 1);
    	} else {
            if (m_noticePanel != null)
                m_topPanel.remove(m_noticePanel);
    	}

    	// check for mirrored state
        boolean bIsMirr = false;

        // Any exception from the mirror query is swallowed and bIsMirr stays false, so a failed
        // query only leaves the replicator feature out of the list.
        IsMirrEnabled mirrInstance = new IsMirrEnabled(StartupInit.sysInfo.getSrvName());

        try {
            bIsMirr = mirrInstance.isMirrEnabled();
        } catch (Exception e) {

		} finally {

            mirrInstance = null;
        }

        if (bIsMirr) {
            m_featuresPanel.addFeature(Globalizer.res.getString("SYSTAT_FILE_REPLICATOR"));
        }

        // check for Gateway
        if(isGatewayLicenceActivated()) {
            m_featuresPanel.addFeature(Globalizer.res.getString("SYSTAT_NAS_Gateway"));
    	}

    	// Attached only when at least one feature was found. Each attachment takes the next free
    	// identity row, so IdentityPanel's row counter advances on every activation that finds
    	// features.
    	if (m_featuresPanel.getFeatureCount() > 0) {
    		// if features are found, add feature panel to idpanel
    		m_IdentityPanel.addFeaturesPanel();
    	}

    }

    /**
     * Writes one line per entry of the LUN table to the error list, including LUNs reported
     * online; m_NFGRaid must be set before this is called.
     */
    private void getLunsStatus() {
        logMsg(Globalizer.res.getString("SYSTAT_LUN_CHECKING"));

        NFGRaid.LunInf lun_inf;
        Enumeration luns = m_NFGRaid.getLunTable().elements();

        while (luns.hasMoreElements()) {
            lun_inf = (NFGRaid.LunInf) luns.nextElement();
            String lun_str =
                    MessageFormat.format(
                            Globalizer.res.getString("SYSTAT_LUN_NAME"),
                            lun_inf.m_Name);

            String msg;
            // Code 0 is online. Codes 1 and 8 (critical) and 4 (rebuild) raise a warning. Codes 2
            // (offline), 5 (missing) and any other value raise a failure. For example, a LUN with
            // status 4 logs its name plus the rebuild text and moves the status from OK to
            // warning.
            switch (lun_inf.getStatus()) {
            case 0:
                msg =
                        lun_str
                                + Globalizer.res.getString(
                                        "SYSTAT_LOGICALDRIVE_ONLINE");
                break;
            case 1:
            case 8:
                setStatus(STATUS_WARNING);
                msg =
                        lun_str
                                + Globalizer.res.getString(
                                        "SYSTAT_LOGICALDRIVE_CRITICAL");
                break;
            case 2:
                setStatus(STATUS_FAILURE);
                msg =
                        lun_str
                                + Globalizer.res.getString(
                                        "SYSTAT_LOGICALDRIVE_OFFLINE");
                break;
            case 4:
                setStatus(STATUS_WARNING);
                msg =
                        lun_str
                                + Globalizer.res.getString(
                                        "SYSTAT_LOGICALDRIVE_REBUILD");
                break;
            case 5:
                setStatus(STATUS_FAILURE);
                msg =
                        lun_str
                                + Globalizer.res.getString(
                                        "SYSTAT_LOGICALDRIVE_MISSING");
                break;
            default:
                setStatus(STATUS_FAILURE);
                msg =
                        lun_str
                                + Globalizer.res.getString(
                                        "SYSTAT_LOGICALDRIVE_UNKNOWN");
            }

            logError(msg);
        }
    }

    /**
     * Logs the enclosure count for one controller, then for each enclosure its number followed by
     * the fan, power supply, temperature and UPS checks, in that order. The number printed comes
     * from getEnclNo, while the sub-checks receive the loop index enclidx.
     */
    private void getEnclStatus(int ctrlidx) {
        int encl_cnt = 0;
  
        encl_cnt = m_NFGRaid.getControllerEnclosureCount(ctrlidx);

        logMsg("");
        logMsg(
                "    "
                        + Globalizer.res.getString("SYSTAT_ENCL_COUNT")
                        + encl_cnt);

        for (int enclidx = 0; enclidx < encl_cnt; enclidx++) {
            int enclno = m_NFGRaid.getEnclNo(ctrlidx, enclidx);

            logMsg(
                    "      "
                            + Globalizer.res.getString("SYSTAT_ENCLOSURE")
                            + enclno);

            getEnclFansStatus(ctrlidx, enclidx);

            getEnclPwrSpStatus(ctrlidx, enclidx);

            getEnclTmpSensorsStatus(ctrlidx, enclidx);

            getEnclUPSStatus(ctrlidx, enclidx);

        }
    }

    private void getEnclFansStatus(int ctrlidx, int encl) {
        int enclfan_cnt = m_NFGRaid.getEnclFanCount(ctrlidx, encl);

        for (int fanidx = 0; fanidx < enclfan_cnt; fanidx++) {
            // Codes 0 (not present) and 1 (OK) are informational; 2 (failed) and any other code
            // raise only a warning. Fans are numbered from 1 in messages, so index 0 prints as fan
            // 1.
            switch (m_NFGRaid.getEnclFanStatus(ctrlidx, encl, fanidx)) {
            case 0:
                logMsg(
                        "      "
                                + Globalizer
                                        .res
                                        .getString(
                                                "SYSTAT_ENCL_FAN_NOT_PRESENT")
                                + (fanidx + 1));
                break;
            case 1:
                logMsg(
                        "      "
                                + Globalizer.res.getString("SYSTAT_ENCL_FAN_OK")
                                + (fanidx + 1));
                break;
            case 2:
                setStatus(STATUS_WARNING);
                logError(
                        Globalizer.res.getString("SYSTAT_ENCL_FAN_FAILED")
                                + (fanidx + 1));
                break;
            default:
                setStatus(STATUS_WARNING);
                logError(
                        Globalizer.res.getString("SYSTAT_ENCL_FAN_UNKNOWN_ERR")
                                + (fanidx + 1));
            }
        }
    }

    private void getEnclPwrSpStatus(int ctrlidx, int encl) {
        int enclps_cnt = m_NFGRaid.getEnclPwrSpCount(ctrlidx, encl);

        for (int ps = 0; ps < enclps_cnt; ps++) {
            int status = m_NFGRaid.getEnclPwrSpStatus(ctrlidx, encl, ps);

            Object[] msgArgs = {
                Integer.toString(encl),
                Integer.toString(ps + 1) };

            // Unlike fans, a missing power supply (code 0) counts as a warning. The format
            // arguments are the enclosure index as passed, starting at 0, and the supply number
            // starting at 1, so the first supply of the first enclosure prints as 0 and 1.
            switch (status) {
            case 0:
                setStatus(STATUS_WARNING);
                logError(
                        MessageFormat.format(
                                Globalizer.res.getString(
                                        "SYSTAT_ENCL_PWR_NOT_PRESENT"),
                                msgArgs));
                break;
            case 1:
                logMsg(
                        Globalizer.res.getString("SYSTAT_ENCL_PWR_PRESENT")
                                + (ps + 1));
                break;
            case 2:
                setStatus(STATUS_WARNING);
                logError(
                        MessageFormat.format(
                                Globalizer.res.getString(
                                        "SYSTAT_ENCL_PWR_INSTALLED_BUT_FAILED"),
                                msgArgs));
                break;
            default:
                setStatus(STATUS_WARNING);
                logError(
                        Globalizer.res.getString("SYSTAT_ENCL_PWR_UNKNOWN_ERR")
                                + (ps + 1));
            }
        }
    }

    private void getEnclTmpSensorsStatus(int ctrlidx, int encl) {
        int tmp_cnt = m_NFGRaid.getEnclTmpSensorCount(ctrlidx, encl);

        for (int sensor = 0; sensor < tmp_cnt; sensor++) {
            // Code 0 is informational. For code 1, any nonzero overheat flag is a failure, and the
            // Celsius reading is logged whether or not the sensor overheated. Code 2 and unknown
            // codes are failures, which is stricter than the handling of fan faults.
            switch (m_NFGRaid.getEnclTmpSensorStatus(ctrlidx, encl, sensor)) {
            case 0:
                logMsg(
                        Globalizer.res.getString("SYSTAT_ENCL_TMP_NOT_PRESENT")
                                + (sensor + 1));
                break;
            case 1:
                logMsg(
                        Globalizer.res.getString("SYSTAT_ENCL_TMP_PRESENT")
                                + (sensor + 1));
                int over_heat =
                        m_NFGRaid.getEnclTmpSensorOverheat(
                                ctrlidx,
                                encl,
                                sensor);
                if (0 == over_heat)
                    logMsg(Globalizer.res.getString("SYSTAT_ENCL_TMP_HEAT_NORMAL"));
                else {
                    setStatus(STATUS_FAILURE);
                    logError(
                            Globalizer.res.getString(
                                    "SYSTAT_ENCL_TMP_OVERHEAT")
                                    + (sensor + 1));
                }

                int temp =
                        m_NFGRaid.getEnclTemperature(ctrlidx, encl, sensor);

                Object[] msgArgs = { Integer.toString(temp)};

                logMsg(
                        MessageFormat.format(
                                Globalizer.res.getString(
                                        "SYSTAT_ENCL_TMP_CELSIUS"),
                                        msgArgs));
                break;
            case 2:
                setStatus(STATUS_FAILURE);
                logError(
                        Globalizer.res.getString(
                                "SYSTAT_ENCL_TMP_INSTALLED_BUT_FAILED")
                                + (sensor + 1));
                break;
            default:
                setStatus(STATUS_FAILURE);
                logError(
                        Globalizer.res.getString("SYSTAT_ENCL_TMP_UNKNOWN_ERR")
                                + (sensor + 1));
            }
        }
    }

    private void getEnclUPSStatus(int ctrlidx, int encl) {
        int ups_cnt = m_NFGRaid.getEnclUPSCount(ctrlidx, encl);

        // Returns without logging anything when there is no UPS.
        if (0 == ups_cnt)
            return;

        for (int ups = 0; ups < ups_cnt; ups++) {
            // For a present UPS (code 1), an AC power value of 0 means OK and any other value is a
            // failure. Code 2 is a failure, and any other code is skipped with no message or
            // status change.
            switch (m_NFGRaid.getEnclUPSStatus(ctrlidx, encl, ups)) {
            case 0:
                logMsg(
                        Globalizer.res.getString("SYSTAT_ENCL_UPS_NOT_PRESENT")
                                + (ups + 1));
                break;
            case 1:
                logMsg(
                        Globalizer.res.getString("SYSTAT_ENCL_UPS_PRESENT")
                                + (ups + 1));
                if (m_NFGRaid.getEnclUPSACPower(ctrlidx, encl, ups) == 0)
                    logMsg(Globalizer.res.getString("SYSTAT_ENCL_UPS_AC_POWER_OK"));
                else {
                    setStatus(STATUS_FAILURE);
                    logError(
                            Globalizer.res.getString(
                                    "SYSTAT_ENCL_UPS_AC_POWER_NOT_OK")
                                    + (ups + 1));
                }

                break;
            case 2:
                setStatus(STATUS_FAILURE);
                logError(
                        Globalizer.res.getString(
                                "SYSTAT_ENCL_UPS_INSTALLED_BUT_FAILED")
                                + (ups + 1));
                break;
            default:
            }
        }

    }

    /**
     * Prints the controller header, then walks the whole device table. ctrlidx is used only in the
     * header; the table is not filtered by it.
     */
    private void getDevicesStatus(int ctrlidx) {
        logMsg("");
        Object[] ctrlArgs = {new Integer(ctrlidx).toString() };
        logMsg(MessageFormat.format(SYSTAT_CONTROLLER_STR, ctrlArgs));
        logMsg("");
        logMsg("    " + Globalizer.res.getString("SYSTAT_DEVICES"));

        NFGRaid.DeviceInf dev_inf;
        Enumeration devs = m_NFGRaid.getDeviceTable().elements();

        while (devs.hasMoreElements()) {
            dev_inf = (NFGRaid.DeviceInf) devs.nextElement();

            int encl = dev_inf.getEncl();
            int row = dev_inf.getRow();
            int col = dev_inf.getCol();
            Object[] encArgs = {
                new Integer(encl).toString(),
                new Integer(row).toString(),
                new Integer(col).toString() };
            String encl_str =
                    MessageFormat.format(
                            Globalizer.res.getString("SYSTAT_ENCL_ROW_COL"),
                            encArgs);

            int status = dev_inf.getStatus();
            String statusMsg = getDeviceStatusMsg(status);
            // Devices with code 6, 2 or 5 raise a failure and go to the error list with their
            // enclosure, row and column text; every other code goes to the status list with
            // indentation.
            if (status == 6
                    || status == 2
                    || status == 5) {
                setStatus(STATUS_FAILURE);
                logError(encl_str + "  " + statusMsg);
            } else {
                logMsg("      " + encl_str + "  " + statusMsg);
            }

            // display the smart info if the device could be selected
            if (true == m_NFGRaid.setCurrentNFDevice(
                    dev_inf.getCtrlrNo(),
                    dev_inf.getChannel(),
                    dev_inf.getTarget()))
                getCurrentDeviceSmartInfo(encl_str);

        }
    }

    private void getCurrentDeviceSmartInfo(String dev_str) {

        // -1 means no drive status could be read (warning). 1 is a predicted failure (warning) and
        // also logs the error code, sense key and ASC in hex when the SMART read returns 0. 2
        // means the drive needs replacing (failure). Any other value logs the OK line.
        int val = m_NFGRaid.getCurrentDeviceDriveStatus();
        if (val == -1) {
            setStatus(STATUS_WARNING);
            logError(
                    dev_str
                            + "  "
                            + Globalizer.res.getString(
                                    "SYSTAT_NO_DRIVE_STATUS"));
        } else {
            if (val == 1) {
                setStatus(STATUS_WARNING);
                logError(
                        dev_str
                                + "  "
                                + Globalizer.res.getString(
                                        "SYSTAT_PREDICTED_FAILURE"));
                if (m_NFGRaid.getCurrentDeviceSmartInfo() == 0) {
                    Object[] smartArgs = {
                        getHexString(
                                m_NFGRaid.getCurrentDeviceSmartInfoErrorCode()),
                        getHexString(
                                m_NFGRaid.getCurrentDeviceSmartInfoSenseKey()),
                        getHexString(
                                m_NFGRaid.getCurrentDeviceSmartInfoASC())};
                    logError(
                            dev_str
                                    + MessageFormat.format(
                                            Globalizer.res.getString(
                                                    "SYSTAT_DEV_SMART_INFO"),
                                            smartArgs));
                }
            } else {
                if (val == 2) {
                    setStatus(STATUS_FAILURE);
                    logError(
                            dev_str
                                    + "  "
                                    + Globalizer.res.getString(
                                            "SYSTAT_REPLACE_DRIVE"));
                } else {
                    // print ok status
                    logMsg(
                            "      "
                                    + Globalizer.res.getString(
                                            "SYSTAT_SMART_INFO_OK"));
                }
            }
        }
    }

    /**
     * Formats a char's numeric value as lowercase hex with a suffix; for example, a value of 42
     * gives "2a Hex".
     */
    private String getHexString(char c) {
        Integer c_int = new Integer((int) c);
        return Integer.toHexString(c_int.intValue()) + " Hex";
    }

    /**
     * Maps device codes to RAIDMG_ texts. There is no case 5, so code 5, which getDevicesStatus
     * treats as a failure, shows the unknown text.
     */
    private String getDeviceStatusMsg(int status) {
        String msg = "";
        switch (status) {
        case 0:
            msg = Globalizer.res.getString("RAIDMG_NOTHERE");
            break;
        case 1:
            msg = Globalizer.res.getString("RAIDMG_UNCONFIGURED");
            break;
        case 2:
            msg = Globalizer.res.getString("RAIDMG_REBUILD");
            break;
        case 3:
            msg = Globalizer.res.getString("RAIDMG_ONLINE");
            break;
        case 4:
            msg = Globalizer.res.getString("RAIDMG_STANDBY");
            break;
        case 6:
            msg = Globalizer.res.getString("RAIDMG_OFFLINE");
            break;
        case 7:
            msg = Globalizer.res.getString("RAIDMG_FAILED");
            break;
        case 8:
            msg = Globalizer.res.getString("RAIDMG_CRITICAL");
            break;
        case 9:
            msg = Globalizer.res.getString("RAIDMG_REPLACED");
            break;
        case 10:
            msg = Globalizer.res.getString("RAIDMG_COPYBACK");
            break;
        case 11:
            msg = Globalizer.res.getString("RAIDMG_HSINUSE");
            break;
        default:
            msg = Globalizer.res.getString("RAIDMG_UNKNOWN");
        }

        return msg;
    }

    /**
     * Pushes m_nStatus to the picture border and the detail panel; it should run after the status
     * helpers so both show the final severity.
     */
    private void paintStatus() {
        m_PicturePanel.setStatusBorder(m_nStatus);
        m_DetailPanel.paintPanel();
    }

    private void logMsg(String msg) {
        m_DetailPanel.logMsg(msg);
    }

    private void logError(String msg) {
        m_DetailPanel.logError(msg);
    }

    /**
     * A warning replaces only OK, a failure always wins, and STATUS_OK resets the status. For
     * example, OK then warning then failure then warning ends at failure. Values outside the three
     * constants are ignored.
     */
    private void setStatus(int sev) {
        switch (sev) {
        case STATUS_WARNING:
            if (m_nStatus == STATUS_OK)
                m_nStatus = STATUS_WARNING;
            break;
        case STATUS_FAILURE:
            m_nStatus = STATUS_FAILURE;
            break;
        case STATUS_OK:
            m_nStatus = STATUS_OK;
            break;
        }
    }

    public String getHelp() {
        String helpfile = "";

        // The switch has only a default branch, so every model type gets the same help key.
        switch (m_nModelType) {
        default:
            helpfile = "system12_htm_wp1034961";
            break;
        }

        return helpfile;
    }
    
    /**
     * Determine if this system is compliance enabled.
     * 
     * @return a boolean value indicating whether system is compliance enabled
     */
    private boolean isSystemCompliant() {
        // Reads the compliance license state from the compliance manager instance; unlike the
        // NFGModelType calls, no release is made here.
        SEComplianceManager complianceMgr = SEComplianceManager.getInstance();
        return complianceMgr.isComplianceLicenceActivated();
    }

    /**
     * Determine if this system is gateway enabled.
     * 
     * @return a boolean value indicating whether system is gateway enabled
     */
    private boolean isGatewayLicenceActivated() {
    	// Takes the model-type handle only for this one query and releases it before returning, as
    	// the constructor does.
    	NFGModelType mt = NFGModelType.getInstance();
    	boolean m_bNasGatewayEnabled = mt.isNasGatewaySupported();
    	mt.release();
    	mt = null;
    	return m_bNasGatewayEnabled;
    }    

    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    // Override of parent
    public void doApply(ActionEvent ev) {
    }

    // Override of parent
    public void doCancel(ActionEvent ev) {
    } 

    public void update(Observable o, Object arg) {
        // The argument is cast to NFAdmin.CpuInfo, so an argument of another type throws
        // ClassCastException; a null argument is ignored.
        NFAdmin.CpuInfo ci = (NFAdmin.CpuInfo) arg;
        if (null != ci) {
            // Uptime and load are passed to IdentityPanel methods that use invokeLater. Head and
            // partner status are set directly on the calling thread, and only on multi-head
            // systems.
            m_IdentityPanel.setSystemUptime(ci.optime);
            m_IdentityPanel.setCPULoadAndPeak(ci.load, ci.peak);
            if(m_multiHeadSystem){
                m_IdentityPanel.setHeadStatus(ci.status);
                m_IdentityPanel.setPartnerStatus(ci.partner_status);
            }
        }
    }

    /**
     * Holds a status label, a details button and two lists placed in the same grid cell, 2,0:
     * logMsg adds to the status list and logError adds to the error list. It reads severity from
     * the outer m_nStatus.
     */
    class DetailPanel extends NFGDefaultPanel {
        private final String SYSTAT_DETAILS_STR =
                Globalizer.res.getString("SYSTAT_DETAILS_STR");
        private final String SYSTAT_DETAILS_TOOL_TIP_STR =
                Globalizer.res.getString("SYSTAT_DETAILS_TOOL_TIP_STR");
        private final String SYSTAT_STATUS_OK =
                Globalizer.res.getString("SYSTAT_STATUS_OK");
        private final String SYSTAT_STATUS_WARNING =
                Globalizer.res.getString("SYSTAT_STATUS_WARNING");
        private final String SYSTAT_STATUS_FAILURE =
                Globalizer.res.getString("SYSTAT_STATUS_FAILURE");

        /**
         * getListWithModel gives each list its own DefaultListModel, which the clear and log
         * methods below cast the model to.
         */
        private NFList m_StatusList = getListWithModel();
        private NFList m_ErrorList = getListWithModel();
        private NFLabel m_StatusLabel;
        private NFGButton m_DetailButton;

        /**
         * Field initializers run in text order, so the lists above already exist when these scroll
         * panes wrap them.
         */
        private JScrollPane m_StatusScrollPane = new JScrollPane(m_StatusList);
        private JScrollPane m_ErrorScrollPane = new JScrollPane(m_ErrorList);

        public DetailPanel() {
            m_StatusLabel = new NFLabel("        ");

            m_StatusList.setVisibleRowCount(8);
            m_ErrorList.setVisibleRowCount(8);

            m_DetailButton =
                    new NFGButton(SYSTAT_DETAILS_STR, SYSTAT_DETAILS_TOOL_TIP_STR);

            setInsets(new Insets(0, 2, 2, 2));
            setWeight(0, 0);
            addToPanel(m_StatusLabel, 0, 0, 1, 1, false);

            addToPanel(m_DetailButton, 1, 0, 1, 1, false);

            setWeight(1, 1);
            addToPanel(m_StatusScrollPane, 2, 0, 1, 1, false);
            addToPanel(m_ErrorScrollPane, 2, 0, 1, 1, false);

            // Both lists and the button start hidden; paintPanel decides what to reveal.
            setStatusVisible(false);
            setErrorVisible(false);
            m_DetailButton.setVisible(false);

            // show the details when the button is pressed
            ActionListener al = new ActionListener() {
                // event handler
                public void actionPerformed(ActionEvent e) {
                    doDetails();
                }
            };

            m_DetailButton.addActionListener(al);
        }

        /**
         * On OK, only the details button appears and the lists stay hidden. On a warning or
         * failure, the error list is shown at once and no button appears.
         */
        public void paintPanel() {
            setStatusLabel(m_nStatus);
            if (m_nStatus == STATUS_OK)
                m_DetailButton.setVisible(true);
            else
                setErrorVisible(true);
        }

        /**
         * Shows the list that matches the current severity, then disables and hides the button, so
         * the details can be opened only once.
         */
        private void doDetails() {
            if (m_nStatus == STATUS_OK) {
                // show status list
                setErrorVisible(false);
                setStatusVisible(true);
            } else {
                // show error list
                setStatusVisible(false);
                setErrorVisible(true);
            }
            // turn button off
            m_DetailButton.setEnabled(false);
            m_DetailButton.setVisible(false);
        }

        public void setStatusVisible(boolean on) {
            m_StatusScrollPane.setVisible(on);
            m_StatusList.setVisible(on);
            doLayout();

            // Each time the status list is shown, a blank entry is appended to it.
            if (on == true) {
                logMsg(" ");
            }
        }

        public void setErrorVisible(boolean on) {
            m_ErrorScrollPane.setVisible(on);
            m_ErrorList.setVisible(on);
            doLayout();
        }

        public void clearStatusList() {
            ((DefaultListModel) m_StatusList.getModel()).removeAllElements();

        }

        public void clearErrorList() {
            ((DefaultListModel) m_ErrorList.getModel()).removeAllElements();

        }

        public void logMsg(String msg) {
            ((DefaultListModel) m_StatusList.getModel()).addElement(msg);
        }

        public void logError(String error) {
            ((DefaultListModel) m_ErrorList.getModel()).addElement(error);
        }

        /**
         * Values other than the three constants leave the label text and colour unchanged.
         */
        public void setStatusLabel(int status) {
            switch (status) {
            case STATUS_OK:
                m_StatusLabel.setText(SYSTAT_STATUS_OK);
                m_StatusLabel.setForeground(COLOR_OK.darker());
                break;
            case STATUS_WARNING:
                m_StatusLabel.setText(SYSTAT_STATUS_WARNING);
                m_StatusLabel.setForeground(COLOR_WARNING);
                break;
            case STATUS_FAILURE:
                m_StatusLabel.setText(SYSTAT_STATUS_FAILURE);
                m_StatusLabel.setForeground(COLOR_FAILURE);
                break;
            }
        }

        public void setDetailButtonEnabled(boolean on) {
            m_DetailButton.setEnabled(on);
        }

        /**
         * Each call makes an opaque list backed by a new DefaultListModel.
         */
        private NFList getListWithModel() {
            NFList list = new NFList();
            if (list != null) {
                DefaultListModel lm = new DefaultListModel();
                if (lm != null) {
                    list.setModel(lm);
                    list.setOpaque(true);
                } else {
                    list = null;
                }
            }

            return list;
        }

    }

    /***
     * This class shows textual key information about the system like
     * Hostname, Model, Serialno, Uptime, CPU load, OS and Webadmin version,
     * and the licensed features.
     */
    class IdentityPanel extends NFGDefaultPanel {

        private NFLabel m_SystemName = new NFLabel();
        private NFLabel m_ProductNo = new NFLabel();
        private NFLabel m_SerialNo = new NFLabel();
        private NFLabel m_OSVersion = new NFLabel();
        NFLabel m_UpTime = new NFLabel();
        NFLabel m_CPU = new NFLabel();
        private NFLabel m_WebAdminVersion = new NFLabel();

        // dedicated lables for multiheads
        private NFLabel m_HeadStatus = new NFLabel();
        private NFLabel m_PartnerStatus = new NFLabel();

        /**
         * The next free row. Each value add uses ycoord++, so a caption and its value share one
         * row and the next pair moves down; addFeaturesPanel continues from the same counter.
         */
        private int ycoord = 0;

        IdentityPanel() {
            setWeight(0, 0);
            setInsets(new Insets(1, 10, 0, 10));

            add(
                    new NFLabel(Globalizer.res.getString("SYSTAT_NAME_STR")),
                    0,
                    ycoord,
                    1,
                    1);
            add(m_SystemName, 1, ycoord++, 1, 1);

            add(
                    new NFLabel(Globalizer.res.getString("SYSTAT_MODEL_STR")),
                    0,
                    ycoord,
                    1,
                    1);
            add(m_ProductNo, 1, ycoord++, 1, 1);

            add(
                    new NFLabel(
                            Globalizer.res.getString("SYSTAT_SERIAL_NO_STR")),
                    0,
                    ycoord,
                    1,
                    1);
            add(m_SerialNo, 1, ycoord++, 1, 1);

            add(
                    new NFLabel(Globalizer.res.getString("SYSTAT_UP_TIME_STR")),
                    0,
                    ycoord,
                    1,
                    1);
            add(m_UpTime, 1, ycoord++, 1, 1);

            add(
                    new NFLabel(
                            Globalizer.res.getString("SYSTAT_CPU_LOAD_STR")),
                    0,
                    ycoord,
                    1,
                    1);
            add(m_CPU, 1, ycoord++, 1, 1);

            add(
                    new NFLabel(
                            Globalizer.res.getString("SYSTAT_OS_VERSION_STR")),
                    0,
                    ycoord,
                    1,
                    1);
            add(m_OSVersion, 1, ycoord++, 1, 1);

            add(
                    new NFLabel(
                            Globalizer.res.getString(
                                    "SYSTAT_WEB_ADMIN_VERSION_STR")),
                    0,
                    ycoord,
                    1,
                    1);
            add(m_WebAdminVersion, 1, ycoord++, 1, 1);

            // Reads the outer panel's flag, which is set before this panel is constructed.
            if(m_multiHeadSystem){
                add(
                        new NFLabel(
                                Globalizer.res.getString("CLUST_HEAD_STATUS")),
                        0,
                        ycoord,
                        1,
                        1);
                add(m_HeadStatus, 1, ycoord++, 1, 1);

                add(
                        new NFLabel(Globalizer.res.getString(
                                "CLUST_PARTNER_STATUS")),
                        0,
                        ycoord,
                        1,
                        1);
                add(m_PartnerStatus, 1, ycoord++, 1, 1);

            }

        }

        /**
         * All text fields are cleared first, so values from an earlier activation do not remain
         * when a query below fails or the handle is null.
         */
        public void setData() {

            m_OSVersion.setText("");
            m_ProductNo.setText("");
            m_SerialNo.setText("");
            m_SystemName.setText("");
            m_UpTime.setText("");
            m_CPU.setText("");
            
            // The web admin version is formatted from fixed arguments, not from a server query.
            m_WebAdminVersion.setText(MessageFormat.format(Globalizer.res.getString("APP_VERSION"),"4","20","0.62"));

            if (m_NFGAdminInfo != null) {

                NFGAdminInfo.OsVersion ver = new NFGAdminInfo.OsVersion();
                boolean rc = m_NFGAdminInfo.getCurrentVersion(ver);
                // OS version, model and serial are set only when getCurrentVersion returns true;
                // the host name below is set whenever the admin handle exists.
                if (rc) {

                    String min = Integer.toString(ver.nVerMinor);
                    // Minor versions below 10 are zero padded, so minor 5 renders as 05 while 12
                    // stays 12.
                    if (ver.nVerMinor < 10) {
                        min = "0" + ver.nVerMinor;
                    }

                    Object[] msgArg =
                            { Integer.toString(ver.nVerMajor),
                                min,
                                Integer.toString(ver.nMaintLevel),
                                Integer.toString(ver.nBuildNo) };

                    m_OSVersion.setText(MessageFormat.format(Globalizer.res.getString("OS_VERSION"), msgArg));

                    m_ProductNo.setText(m_NFGAdminInfo.getModelNo());

					m_SerialNo.setText(m_NFGAdminInfo.getSerialNo());
                }

                m_SystemName.setText(m_NFGAdminInfo.getHostName());
            }

        }

        public void addFeaturesPanel() {
            // Places the outer features panel across both columns on the next free row and
            // advances ycoord.
            add(m_featuresPanel, 0, ycoord++, 2, 1);

        }

        public void setCPULoadAndPeak(final int nCPULoad, final int nCPUPeak) {
            // invokeLater runs the update later on the Swing event dispatch thread; the runnable
            // receives this panel and both values.
            SwingUtilities.invokeLater(new CpuLoadRunnable(this, nCPULoad, nCPUPeak));

        }

        public void setSystemUptime(final int nUptime) {
            SwingUtilities.invokeLater(new UptimeRunnable(this, nUptime));

        }

        /**
         * Splits seconds into days, hours and minutes and drops leftover seconds. For 93784: days
         * 1, remainder 7384, hours 2, remainder 184, minutes 3, giving 1, 2 and 3, each followed
         * by its suffix. An uptime of -1 returns the unknown text.
         */
        String getSystemUptime(int nUptime) {

            // uptime of -1 indicates unknown
            if (-1 == nUptime) {
                return Globalizer.res.getString("SYSTAT_UNKNOWN");
            }
            StringBuffer sb = new StringBuffer();
            int remainder = nUptime;

            int days = remainder / (24 * 3600);
            sb.append(days).append(SYSTAT_DAYS);

            remainder = remainder % (24 * 3600);

            int hours = remainder / 3600;
            sb.append(hours).append(SYSTAT_HOURS);

            remainder = remainder % 3600;

            int mins = remainder / 60;
            sb.append(mins).append(SYSTAT_MINUTES);

            return sb.toString();

        }

        /**
         * Codes 0 to 4 map to their HEAD_STATUS_ resource texts and any other value to
         * HEAD_STATUS_UNKNOWN; the local head and its partner both use this mapping.
         */
        private String getHeadStatusString(int nHeadStatus){
            String s="";
            switch(nHeadStatus){
                case 0: s=Globalizer.res.getString("HEAD_STATUS_NORMAL"); break;
                case 1: s=Globalizer.res.getString("HEAD_STATUS_ALONE"); break;
                case 2: s=Globalizer.res.getString("HEAD_STATUS_QUIET"); break;
                case 3: s=Globalizer.res.getString("HEAD_STATUS_TRAN"); break;
                case 4: s=Globalizer.res.getString("HEAD_STATUS_TRAN_NET"); break;
                default: s=Globalizer.res.getString("HEAD_STATUS_UNKNOWN");
            }
            return s;
        }

        private void setHeadStatus(final int nHeadStatus){
            m_HeadStatus.setText(getHeadStatusString(nHeadStatus));
        }

        private void setPartnerStatus(final int nHeadStatus){
            m_PartnerStatus.setText(getHeadStatusString(nHeadStatus));
        }

    }

    class NF1x00Panel extends PicturePanel {

        NF1x00Panel() {
            super();
            setInsets(new Insets(0, 0, 0, 0));
            setWeight(0, 0);

            Icon icon = null;
            // Model types 1 to 3 share icon resource 67, type 6 uses 69 and any other type uses
            // 68; m_nModelType must already be set when this runs.
            switch (m_nModelType) {
            case 1:
            case 2:
            case 3:
                icon = ResIcon.getIconRes(67);
                break;

            case 6:
                icon = ResIcon.getIconRes(69);
                break;

            default:
                icon = ResIcon.getIconRes(68);
                break;
            }

            add(new JLabel(icon), 0, 0, 1, 1);
        }

    }

    class NavigateButton extends JButton implements ActionListener {

        /**
         * A border-only button: the label is kept in m_text and used as the tool tip. It starts
         * with an empty one-pixel border, the same width as the yellow matte border held in
         * m_activeBorder.
         */
        protected Border m_activeBorder;
        protected Border m_inactiveBorder;
        protected String m_text;

        NavigateButton(String text) {
            setText(text);

            setOpaque(false);

            // set mouse events enabled
            enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK);

            m_activeBorder =
                    javax.swing.BorderFactory.createMatteBorder(
                            1,
                            1,
                            1,
                            1,
                            Color.yellow);

            m_inactiveBorder =
                    javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1);

            setBorder(m_inactiveBorder);
            addActionListener(this);

        }

        public void setText(String text) {
            // The label is kept only in m_text and the tool tip; JButton's own text is not set by
            // this override.
            m_text = text;
            setToolTipText(text);
        }

        public String getText() {
            return m_text;
        }

        // Override mouse entered exited
        protected void processMouseEvent(MouseEvent e){

            switch (e.getID()) {
            case MouseEvent.MOUSE_ENTERED :
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                break;

            case MouseEvent.MOUSE_EXITED :
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                break;

            default :
                break;
            }

            // The superclass handler must still run after the cursor change, or the button would
            // lose its normal press and click handling.
            super.processMouseEvent(e);

        }

        public void actionPerformed(ActionEvent ev) {
        }

        /**
         * Paints only the border, so no text, icon or background is drawn.
         */
        public void paintComponent(java.awt.Graphics g) {
            paintBorder(g);
        }
    }

    /**
     * Lists feature names under a title that is added with the first feature; the title sits in
     * column 0 and each feature in column 1 on its own row, prefixed with a dash.
     */
    class FeaturesPanel extends NFGDefaultPanel {
        private int m_Ycoordinate = 0;
		private boolean titleSet = false;
		private int count = 0;

        FeaturesPanel (){
        	super();
			setWeight(0, 0);
			setInsets(new Insets(1, 1, 1, 10));
        }

		private void addTitle() {
			add(new NFLabel(Globalizer.res.getString("SYSTAT_FEATURES"), 2), 0, m_Ycoordinate++, 1, 1);
			titleSet = true;
		}

        public void addFeature(String strFeature) {
			if(!titleSet) {
				addTitle();
			}

			add(new NFLabel("- "+strFeature), 1, m_Ycoordinate++, 1, 1);
			count++;
        }

        /**
         * Removes every row and resets the title flag and count, but m_Ycoordinate is not reset,
         * so rebuilt rows continue from the old row indices.
         */
        public void clearall() {
			removeAll();
			titleSet = false;
			count = 0;
        }

        /**
         * updateLicenses uses this count to decide whether to attach the panel to IdentityPanel.
         */
        public int getFeatureCount() {
        	return count;
        }

    }

    abstract class PicturePanel extends NFGDefaultPanel {

        private final int BORDER_THICKNESS = 5;

        /**
         * Draws a five-pixel line border coloured by severity; an unrecognised value falls back to
         * the panel's background colour.
         */
        public void setStatusBorder(int nStatus) {
            Color clr;
            switch (nStatus) {
            case STATUS_OK :
                clr = COLOR_OK;
                break;
            case STATUS_WARNING :
                clr = COLOR_WARNING;
                break;
            case STATUS_FAILURE :
                clr = COLOR_FAILURE;
                break;
            default :
                clr = this.getBackground();
            }

            setBorder(new javax.swing.border.LineBorder(clr, BORDER_THICKNESS));
        }

    }
}
