/*
 * Swing settings panel for remote syslog forwarding and a local log file. refresh() asks LunMgr
 * whether any volumes exist, which decides if local logging may be enabled. It then reloads the
 * shared NwkSyslogdInfo, reattaches the document listeners and calls onRefreshDisplay() to copy
 * the stored values into the controls. onApply() reads the controls back, checks the local path
 * against the server's volumes through VolProps, and then calls isDataValid(). Only after both
 * checks does it send the values through NwkSyslogdInfo.set() and refresh again. freeResources()
 * detaches the listeners and releases the info object, so refresh() must run again before the
 * panel is reused.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.VolProps;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NwkSyslogdInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumMaxTextFld;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * <B>MonConfLogPanel</B>
 *
 */

public class MonConfLogPanel extends NFGContentPanel {
    // syslog
    private static final String aPriInfo[] = {
	    Globalizer.res.getString("MON_PRI_INFO_1"),
	    Globalizer.res.getString("MON_PRI_INFO_2"),
	    Globalizer.res.getString("MON_PRI_INFO_3"),
	    Globalizer.res.getString("MON_PRI_INFO_4"),
	    Globalizer.res.getString("MON_PRI_INFO_5"),
	    Globalizer.res.getString("MON_PRI_INFO_6"),
	    Globalizer.res.getString("MON_PRI_INFO_7"),
	    Globalizer.res.getString("MON_PRI_INFO_8") };

    /**
     * Each row pairs a display label with its facility number, in combo-box order; numbers run 0
     * to 8 and then jump to 16 to 23, so the combo index equals the number only for the first nine
     * rows (index 9 holds 16), and numbers 9 to 15 have no row at all.
     */
    private static final Object[][] aFacility = {
	{Globalizer.res.getString("MON_FACILITY_01"), new Integer(0)},
	{Globalizer.res.getString("MON_FACILITY_02"), new Integer(1)},
	{Globalizer.res.getString("MON_FACILITY_03"), new Integer(2)},
	{Globalizer.res.getString("MON_FACILITY_04"), new Integer(3)},
	{Globalizer.res.getString("MON_FACILITY_05"), new Integer(4) },
	{Globalizer.res.getString("MON_FACILITY_06"), new Integer(5)},
	{Globalizer.res.getString("MON_FACILITY_07"), new Integer(6)},
	{Globalizer.res.getString("MON_FACILITY_08"), new Integer(7)},
	{Globalizer.res.getString("MON_FACILITY_09"), new Integer(8)},

	{Globalizer.res.getString("MON_FACILITY_17"),
		new Integer(16)},
	{Globalizer.res.getString("MON_FACILITY_18"),
		new Integer(17)},
	{Globalizer.res.getString("MON_FACILITY_19"),
		new Integer(18)},
	{Globalizer.res.getString("MON_FACILITY_20"),
		new Integer(19)},
	{Globalizer.res.getString("MON_FACILITY_21"),
		new Integer(20)},
	{Globalizer.res.getString("MON_FACILITY_22"),
		new Integer(21)},
	{Globalizer.res.getString("MON_FACILITY_23"),
		new Integer(22)},
	{Globalizer.res.getString("MON_FACILITY_24"),
		new Integer(23)}};

    /** Min and Max Faciliy number */
    public static final int MON_FACILITY_MIN = 0;
    /**
     * Bounds checked by getFacilityToIdx before it scans the table; 23 is also the number in the
     * table's last row.
     */
    public static final int MON_FACILITY_MAX = 23;

    /**
     * Monospaced bold font applied only to the facility combo box.
     */
    private static final Font aFont = new Font("Monospaced", Font.BOLD, 12);

    private NFCheckBox m_enableSyslog = new NFCheckBox(
		Globalizer.res.getString("MON_SYSLOG_ENABLE"), null);

    private NFLabel    m_serverNameTxt;
    private NFLimitTextField  m_serverNameTFld;
    private NFLabel    m_FacilityLbl;
    private NFComboBox m_FacilityCbx;
    /**
     * One checkbox per aPriInfo entry, in the same index order as the int array from
     * NwkSyslogdInfo.getRemote() and the priLvArr built in onApply().
     */
    private NFCheckBox[] m_PriErrorChx;

    private NFCheckBox m_enableLocalLog;
    /**
     * Hidden by default; refresh() shows it only when no volume names are found, that is, when
     * local logging has been disabled.
     */
    private NFLabel    m_enableWarning;

    /** Max Log file length */
    public  final static int MAX_LOG_FILE_LEN = 20;

    // Local File
    private NFLabel    m_LogFileLbl;
    private NFLabel    m_ArchivesLbl;
    private NFLabel    m_SizeLbl;
    private NFLimitTextField  m_LogFileTFld;
    private NFNumMaxTextFld   m_ArchivesTFld;
    private NFNumMaxTextFld   m_SizeTFld;

    /**
     * Obtained lazily in refresh() and cleared by freeResources(); onRefreshDisplay() and
     * onApply() dereference it without a null check, so refresh() must have run first.
     */
    private NwkSyslogdInfo m_NwkSyslogdInfo;

    /**
     * get string from resource bundle
     */
    private String getStr(String key) {
	return Globalizer.res.getString(key);
    }

    /**
    Constructor
    @param selectPanel the selectPanel to which this belongs to
    */
    public MonConfLogPanel(ISelectPanel selectPanel) {
	super(selectPanel);

        // syslogd
        //
	ActionListener syslogdETAL = new ActionListener() {
		// Ticking or unticking the remote checkbox enables or disables the server, facility and
		// priority controls, then re-evaluates the apply button.
		public void actionPerformed(ActionEvent e) {
		    enableControls(m_enableSyslog.isSelected());
		    updateApplyButton();
		}
	};
	m_enableSyslog.addActionListener(syslogdETAL);

	m_serverNameTxt = new NFLabel(
		Globalizer.res.getString("MON_SYSLOG_SERVER"));
	// isDataValid() separately rejects a trimmed server name that is empty or longer than 32
	// characters.
	m_serverNameTFld = new NFLimitTextField(32,
		33);

	m_FacilityLbl = new NFLabel(Globalizer.res.getString("MON_FACILITY"));
	m_FacilityCbx = new NFComboBox();
	m_FacilityCbx.setFont(aFont);
	for (int i = 0; i<aFacility.length; i++) {
	    m_FacilityCbx.addItem((String) aFacility[i][0]);
	}

	// Fixed at eight slots, which must stay equal to aPriInfo.length because every loop over the
	// checkboxes is bounded by aPriInfo.length.
	m_PriErrorChx = new NFCheckBox[8];

	for (int i = 0; i< aPriInfo.length; i++ ) {
	    m_PriErrorChx[i] = new NFCheckBox(aPriInfo[i], "");
	}

	ActionListener localSyslogETAL = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    // Same pattern as the remote checkbox, but for the local file, archives and size
		    // fields.
		    enableLocals(m_enableLocalLog.isSelected());
		    updateApplyButton();
		}
	};
	m_enableLocalLog = new NFCheckBox(
		Globalizer.res.getString("MON_SYSLOG_LOCAL_ENABLE"),
		null);
	m_enableLocalLog.addActionListener(localSyslogETAL);

	m_enableWarning  = new NFLabel(
		Globalizer.res.getString("MON_SYSLOG_LOCAL_WEARN"));
	m_enableWarning.setVisible(false);

	m_LogFileLbl = new NFLabel(Globalizer.res.getString("MON_LOCAL_FILE"));
	m_ArchivesLbl = new NFLabel(
			Globalizer.res.getString("MON_LOCAL_ARCHIVES"));
	m_SizeLbl = new NFLabel(
			Globalizer.res.getString("MON_LOCAL_SIZE"));
	m_LogFileTFld = new NFLimitTextField(MAX_LOG_FILE_LEN);
	m_LogFileTFld.setToolTipText(
	    Globalizer.res.getString("MON_LOCAL_FILE_TIP"));
	// The tooltip built below states the range 1 to 9, which is the range isDataValid() enforces
	// on this field.
	m_ArchivesTFld = new NFNumMaxTextFld(6, 9);
	 // Max number of m_ArchivesTFld
	Object msgArgs[] = {new Integer(1), new Integer(9)};
	String tip = MessageFormat.format(
	    Globalizer.res.getString("MON_LOCAL_ARCHIVES_TIP"), msgArgs);
	m_ArchivesTFld.setToolTipText(tip);

	// The tooltip states 100 to 999999, the range isDataValid() enforces, even though the field
	// itself is created with 1 as its first argument.
	m_SizeTFld = new NFNumMaxTextFld(1, 999999);
	 // min and Max number of size
	Object msgArgs1[]={new Integer(100), new Integer(999999)};
	tip = MessageFormat.format(
		Globalizer.res.getString("MON_LOCAL_SIZE_TIP"), msgArgs1);
	m_SizeTFld.setToolTipText(tip);

	NFGDefaultPanel serverPane = new NFGDefaultPanel(
		new Insets(5, 5, 5, 5));
	serverPane.setBorder(BorderFactory.createTitledBorder(""));
	serverPane.add(m_serverNameTxt, 0, 1, 1, 1);
	serverPane.add(m_serverNameTFld, 1, 1, 3, 1);

	serverPane.add(m_FacilityLbl, 0, 2, 1, 1);
	serverPane.add(m_FacilityCbx, 1, 2, 2, 1);


	NFGDefaultPanel priPane = new NFGDefaultPanel(
		new Insets(5, 5, 5, 5));

	// Lays the eight priority checkboxes out as two rows of four, in aPriInfo order.
	priPane.add(m_PriErrorChx[0], 0, 0, 1, 1);
	priPane.add(m_PriErrorChx[1], 1, 0, 1, 1);
	priPane.add(m_PriErrorChx[2], 2, 0, 1, 1);
	priPane.add(m_PriErrorChx[3], 3, 0, 1, 1);
	priPane.add(m_PriErrorChx[4], 0, 1, 1, 1);
	priPane.add(m_PriErrorChx[5], 1, 1, 1, 1);
	priPane.add(m_PriErrorChx[6], 2, 1, 1, 1);
	priPane.add(m_PriErrorChx[7], 3, 1, 1, 1);

	serverPane.add(priPane, 0, 3, 4, 1);

	JPanel checkPane = new JPanel();
	checkPane.setLayout(new BoxLayout(checkPane, BoxLayout.X_AXIS));
	checkPane.add(m_enableSyslog);
	checkPane.add(Box.createGlue());

	JPanel localPane = new JPanel();
	localPane.setLayout(new BoxLayout(localPane, BoxLayout.X_AXIS));
	localPane.add(m_enableLocalLog);
	localPane.add(m_enableWarning);
	localPane.add(Box.createGlue());

	NFGDefaultPanel localFilePane = new NFGDefaultPanel(
		new Insets(5, 5, 5, 5));
	localFilePane.setBorder(BorderFactory.createTitledBorder(""));
	localFilePane.add(m_LogFileLbl, 0, 0, 1, 1);
	localFilePane.add(m_LogFileTFld, 1, 0, 1, 1);

	localFilePane.add(m_ArchivesLbl, 0, 1, 1, 1);
	localFilePane.add(m_ArchivesTFld, 1, 1, 1, 1);

	localFilePane.add(m_SizeLbl, 0, 2, 1, 1);
	localFilePane.add(m_SizeTFld, 1, 2, 1, 1);

	// Stacks the four sections vertically: remote enable checkbox, remote settings, local enable
	// row with its warning, and local file settings.
	add(checkPane, 0, 0, 1, 1);
        add(serverPane, 0, 1, 1, 1);
        add(localPane, 0, 2, 1, 1);
        add(localFilePane, 0, 3, 1, 1);

	doLayout();
    }

    /**
     * Enables or disables the local-log checkbox together with all of the local file fields;
     * refresh() passes whether any volume exists.
     */
    private void setLocalEnabled(boolean enabled) {
	m_enableLocalLog.setEnabled(enabled);
	enableLocals(enabled);
    }

    /**
     * Refresh the panels on this content panel
     **/
    public void refresh() {
	LunMgr aLunMgr = LunMgr.getInstance();
	String[] LvList = aLunMgr.getVolumeNames();

	// True only when at least one volume name came back; a null or empty list disables local
	// logging.
	boolean p = (null == LvList || 0 == LvList.length) ? false : true;
	// The manager is released right after its single query, and the local reference is dropped.
	aLunMgr.release();
	aLunMgr = null;

	setLocalEnabled(p);
	m_enableWarning.setVisible(!p);

	if (null == m_NwkSyslogdInfo)
	    m_NwkSyslogdInfo = NwkSyslogdInfo.getInstance();
	m_NwkSyslogdInfo.refresh();

	// start listening for document events
	if (null != m_selectPanel) {
	    // Each listener is removed before it is added so that repeated refresh() calls do not
	    // register it twice on the same document.
	    m_serverNameTFld.getDocument().removeDocumentListener(m_NFDocListener);
	    m_serverNameTFld.getDocument().addDocumentListener(m_NFDocListener);
	    m_LogFileTFld.getDocument().removeDocumentListener(m_NFDocListener);
	    m_LogFileTFld.getDocument().addDocumentListener(m_NFDocListener);
	    m_ArchivesTFld.getDocument().removeDocumentListener(m_NFDocListener);
	    m_ArchivesTFld.getDocument().addDocumentListener(m_NFDocListener);
	    m_SizeTFld.getDocument().removeDocumentListener(m_NFDocListener);
	    m_SizeTFld.getDocument().addDocumentListener(m_NFDocListener);
	}

	// Loads the freshly refreshed values into the controls.
	onRefreshDisplay();
    }

    protected void onRefreshDisplay() {
	boolean b = m_NwkSyslogdInfo.isEnabled();
	m_enableSyslog.setSelected(b);
	if (b) {
	    m_serverNameTFld.setText(m_NwkSyslogdInfo.getServer());

	    // A facility of -1 selects the first row. A number with no table row, such as 12, leaves
	    // the current selection unchanged. 17 selects index 10.
	    int facility = m_NwkSyslogdInfo.getFacility();
	    int idx = -1;
	    if (-1 != facility) {
		idx = getFacilityToIdx(facility);
		if (idx >= 0)
		    m_FacilityCbx.setSelectedIndex(idx);
	    } else
		m_FacilityCbx.setSelectedIndex(0);

	    // The array is read in aPriInfo order and must hold at least eight entries; 1 ticks a
	    // checkbox, and any other value clears it. A null array leaves the checkboxes as they
	    // were.
	    int[] remoteArr = m_NwkSyslogdInfo.getRemote();
	    if (null != remoteArr) {
		for (int i = 0; i < aPriInfo.length; i++)
		    m_PriErrorChx[i].setSelected(1 == remoteArr[i]);
	    }
	} else
	    m_serverNameTFld.setText("");
	enableControls(b);

	boolean b1 = m_NwkSyslogdInfo.isLocalEnabled();
	// If the local checkbox was disabled because no volumes exist, it is shown unticked even when
	// the stored setting says local logging is on.
	if (!m_enableLocalLog.isEnabled())
	    b1 = false;
	m_enableLocalLog.setSelected(b1);

	m_LogFileTFld.setText(m_NwkSyslogdInfo.getLocalFile());
	// The stored integers are turned into text by string concatenation so that the numeric fields
	// can display them.
	m_ArchivesTFld.setText("" + m_NwkSyslogdInfo.getLocalArchives());
	m_SizeTFld.setText("" + m_NwkSyslogdInfo.getLocalArchivesize());
	enableLocals(b1);

	updateApplyButton();
    }

    /**
     * Attempt to apply and save the panel state.
     * @return flag indicating success of operation
     */
    public boolean onApply() {
	// Converts each priority checkbox to 1 when ticked and 0 when not, keeping the same index
	// order as getRemote().
	int[] priLvArr = new int[aPriInfo.length];
	for (int i = 0; i< aPriInfo.length; i++)
	    priLvArr[i] = m_PriErrorChx[i].isSelected() ? 1 : 0;

	String localFile = "";
	int archives = 0;
	int size = 0;
	if (m_enableLocalLog.isSelected()) {
	    String str = m_LogFileTFld.getTrimmedText();
	    String str1 = m_ArchivesTFld.getText();

	    // An empty or unparsable field becomes 0. isDataValid() rejects 0 for both fields, so such
	    // input never reaches set().
	    try {
		if (0 != str1.length())
		    archives = Integer.parseInt(str1);
	    } catch (Exception e) {
		archives = 0;
	    }
	    str1 = m_SizeTFld.getText();
	    try {
		if (0 != str1.length())
		    size = Integer.parseInt(str1);
	    } catch (Exception e) {
		size = 0;
	    }


	    // The path check runs before isDataValid(). An empty path, a path the server does not
	    // accept as a log volume, or an NFApiException each logs a message and makes onApply()
	    // return false.
	    VolProps aVolProps = new VolProps(
		StartupInit.sysInfo.getSrvName());
	    try  {
		if (0 == str.length() ||
			!aVolProps.isValidLogVol(str)){
		    MsgLog.sharedInstance().println(getStr("REMOTELOG_EDIT_FAIL") +
			    str + ": " + getStr("REMOTELOG_INVALID_PATH"));
		    return false;
		}
	    } catch (NFApiException e) {
		MsgLog.sharedInstance().println(getStr("REMOTELOG_EDIT_FAIL") +
			str + ": " + e.getMessage());
		return false;
	    }

	    localFile = str;
	} else {
	    // when local log was disabled
	    // use old value
	    localFile = m_NwkSyslogdInfo.getLocalFile();
	    archives = m_NwkSyslogdInfo.getLocalArchives();
	    size = m_NwkSyslogdInfo.getLocalArchivesize();
	}

	// set() is called only when isDataValid() returns true. The combo index is converted back to a
	// facility number, so index 9 sends 16.
	boolean okay = (isDataValid())? m_NwkSyslogdInfo.set(
	    m_enableSyslog.isSelected(),
	    m_serverNameTFld.getTrimmedText(),
	    getIdxToFacility(m_FacilityCbx.getSelectedIndex()),
	    priLvArr,
	    /* local info */
	    m_enableLocalLog.isSelected(),
	    localFile,
	    archives,
	    size
	) : false;

	// After a successful save, refresh() reloads the stored values, so the controls show what the
	// server now holds.
	if (okay)
	    refresh();
	return okay;
    }

    /**
     * Check whether the data is valid
     * @param report indicates if we should do a popup dialog to describe the
     * problem
     * @return true if the data is valid
     */
    public boolean isDataValid(boolean report) {
	// Only the server-name failure is reported, and only when report is true. Every failure in the
	// local file fields returns false silently.
	if (m_enableSyslog.isSelected()) {
	    int length = m_serverNameTFld.getTrimmedText().length();
	    if (0 == length || length > 32) {
		if (report)
		    MsgLog.sharedInstance().println(
			Globalizer.res.getString("MON_SYSLOG_INV_SRV"));
		return false;
	    }
	}

	if (m_enableLocalLog.isSelected()) {
	    int length = m_LogFileTFld.getTrimmedText().length();
	    if (0 == length || length > MAX_LOG_FILE_LEN)
		return false;

	    // Check if m_ArchivesTFld
	    String str = m_ArchivesTFld.getText();
	    // An empty field leaves i at 0, which fails the range check below, so an empty field
	    // counts as invalid. For example, "0" and "10" both fail and "5" passes.
	    int i = 0;
	    try {
		if (0 != str.length())
			i = Integer.parseInt(str);
	    } catch (Exception e) {
		return false;
	    }
	    if (i < 1 || i > 9)
		return false;

	    // Check if m_SizeTFld
	    str = m_SizeTFld.getText();
	    // The same pattern applies to the size field: "50" and an empty field fail, while "100"
	    // and "999999" pass.
	    i = 0;
	    try {
		if (0 != str.length())
			i = Integer.parseInt(str);
	    } catch (Exception e) {
		return false;
	    }
	    if (i < 100 || i > 999999)
		return false;
	}
	return true;
    }

    /**
     * Toggles only the local file labels and fields; the local-log checkbox itself is handled by
     * setLocalEnabled().
     */
    private void enableLocals(boolean b) {
	m_LogFileLbl.setEnabled(b);
	m_LogFileTFld.setEnabled(b);

	m_ArchivesLbl.setEnabled(b);
	m_ArchivesTFld.setEnabled(b);

	m_SizeLbl.setEnabled(b);
	m_SizeTFld.setEnabled(b);
    }

    /**
     * enable or disable the remote syslog controls
     */
    private void enableControls(boolean b) {
	// Toggles only the remote settings; the enable checkbox stays usable so that remote logging
	// can be switched back on.
	m_serverNameTxt.setEnabled(b);
	m_serverNameTFld.setEnabled(b);

	m_FacilityLbl.setEnabled(b);
	m_FacilityCbx.setEnabled(b);

	for (int i = 0; i < aPriInfo.length; i++)
	    m_PriErrorChx[i].setEnabled(b);
	// Re-evaluates the apply button every time the remote controls change state.
	updateApplyButton();
    }

    /**
     * Get the title of this Content panel
     * @return the String representation of the name for this ContentPanel
     */
    public String getTitle() {
	return Globalizer.res.getString("MON_SYSLOGD");
    }

    /**
     * Get the Help key associated with this Content panel
     * @return the String representation of keyword associated with this
     * ContentPanel
     */
    public String getHelp() {
	// Fixed key that identifies this panel's help topic.
	return "mnremlog_htm_wp1033085";
    }

    /**
     * Releases all resources Needs to be called when class is no longer needed.
     */
    public void freeResources() {
	// stop listening for document events
	if (null != m_selectPanel) {
	    // Detaches the listeners added in refresh(); the same m_selectPanel condition guards both
	    // places.
	    m_serverNameTFld.getDocument().removeDocumentListener(
		m_NFDocListener);
	    m_LogFileTFld.getDocument().removeDocumentListener(
		m_NFDocListener);
	    m_ArchivesTFld.getDocument().removeDocumentListener(
		m_NFDocListener);
	    m_SizeTFld.getDocument().removeDocumentListener(
		m_NFDocListener);
	}
	if (null != m_NwkSyslogdInfo) {
	    // Releases the shared instance and drops the reference, so the next refresh() fetches a
	    // new one from getInstance().
	    m_NwkSyslogdInfo.release();
	    m_NwkSyslogdInfo = null;
	}
    }

    /**
     * Outputs summary information, using pane as the output
     */
    public void printSummary(NFGTextPane textPane) {
	// The summary reflects the current, possibly unsaved, state of the controls rather than the
	// stored NwkSyslogdInfo values.
	MutableAttributeSet aDefattr = textPane.getDefaultAttribute();
	textPane.println("", null);
	textPane.printlnBold("--- " + getTitle() + " ---");
	if (m_enableSyslog.isSelected()) {
		textPane.println("\t" +
		    Globalizer.res.getString("MON_SYSLOG_SERVER") +
		    "\t\t\t" + m_serverNameTFld.getTrimmedText());

		textPane.println("\t" +
		    Globalizer.res.getString("MON_FACILITY") +
		    "\t\t\t" +
		    (String) aFacility[m_FacilityCbx.getSelectedIndex()][0]);

		for (int i = 0; i < aPriInfo.length; i++) {
			String sPadding = "\t\t\t";
			// The label is compared with a literal word; when they match, it gets one tab less so
			// that its value column lines up with the shorter labels.
			if (aPriInfo[i].equals("emergency"))
				sPadding = "\t\t";
		    textPane.println("\t" + aPriInfo[i] + sPadding +
			(m_PriErrorChx[i].isSelected()
				? Globalizer.res.getString("GLOB_YES")
				: Globalizer.res.getString("GLOB_NO")));
		}
	} else {
	    // A disabled section prints its label in black and then the disabled word in red, by
	    // changing the foreground of the same attribute set between the two prints.
	    StyleConstants.setForeground(aDefattr, Color.black);
	    textPane.print("\t" + Globalizer.res.getString("MON_SYSLOG_1") +
		    "\t", aDefattr);
	    StyleConstants.setForeground(aDefattr, Color.red);
	    textPane.print("\t" + Globalizer.res.getString("GLOB_DISABLED") +
		    "\n", aDefattr);
	}

	if (m_enableLocalLog.isSelected()) {
	    textPane.println("\t" +
			Globalizer.res.getString("MON_LOCAL_FILE") +
			"\t\t" + m_LogFileTFld.getTrimmedText());

	    textPane.println("\t" +
			Globalizer.res.getString("MON_LOCAL_ARCHIVES") +
			"\t\t\t" + m_ArchivesTFld.getText());

	    textPane.println("\t" +
			Globalizer.res.getString("MON_LOCAL_SIZE") +
			"\t\t\t" + m_SizeTFld.getText());

	} else {
	    // Same black label and red disabled word as the remote section, here for the local log
	    // line.
	    StyleConstants.setForeground(aDefattr, Color.black);
	    textPane.print("\t" +
		Globalizer.res.getString("MON_LOCAL_LOG") + "\t", aDefattr);
	    StyleConstants.setForeground(aDefattr, Color.red);
	    textPane.print("\t" + Globalizer.res.getString("GLOB_DISABLED") +
								"\n",
			aDefattr);

	}
    }

    /**
     * Map a combo box index to its facility number; out of range gives 3.
     */
    private int getIdxToFacility(int idx) {
	// Only an index past the end of the table falls back to 3. Otherwise the stored number is
	// returned, for example index 9 gives 16.
	if (idx >=aFacility.length)
	    return 3;
	return ((Integer) aFacility[idx][1]).intValue();
    }

    /**
     * Returns the table row holding num, or -1. For example, 17 gives 10, 12 passes the bounds
     * check but matches no row and gives -1, and 30 fails the bounds check at once.
     */
    private int getFacilityToIdx(int num) {
	if (num < MON_FACILITY_MIN || num > MON_FACILITY_MAX)
	    return -1;

	for (int i=0; i<aFacility.length; i++) {
	    if (num == ((Integer) aFacility[i][1]).intValue())
		return i;
	}
	return -1;
    }
}
