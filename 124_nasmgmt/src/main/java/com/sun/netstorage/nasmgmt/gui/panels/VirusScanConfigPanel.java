/*
 * Builds a Swing settings panel that loads a virus-scan configuration from a server through
 * SEVirusScanManager, lets the user edit it, and writes it back. refresh() must run before the
 * panel is used: it fetches a VirusScanConfig and fills a four-row scan-engine table (address,
 * port, max connections), a three-way mode radio group, and five string lists split from delimited
 * text. The list editor works through one shared index: the selection in the left list picks which
 * of the five ArrayLists modifyList, displayList and isDataValid act on. onApply() commits any
 * open cell edit, validates the rows, joins the lists back into strings and sends the config. The
 * enable checkbox gates every editing control and, through the table model, cell editing too.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.SEVirusScanManager;
import com.sun.netstorage.nasmgmt.api.VirusScanConfig;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFAbstractCellEditor;
import com.sun.netstorage.nasmgmt.gui.ui.NFAbstractTableModel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumMaxTextFld;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.text.StyleContext;

public class VirusScanConfigPanel extends NFGContentPanel {

    /*                --- Private Fields ---                  */

    private static final String VIRUS_SCAN_CONFIGURATION = "Virus Scan Configuration";
    /**
     * Values written into a cleared table row; onApply later turns a 0 port or connection count
     * into DEFAULT_VALID_PORT or DEFAULT_VALID_MAX_CONN.
     */
    private static final String DEFAULT_PORT = "0";
    private static final String DEFAULT_MAX_CONN = "0";
    private static final int DEFAULT_VALID_PORT = 1344;
    private static final int DEFAULT_VALID_MAX_CONN = 2;

    private static final int MAX_PORT_VAL = 65535;
    private static final int MAX_CONNECTIONS_VAL = 99;
    private static final int MAX_NAME_VAL = 256;

    /**
     * Indexes into m_fileTypesList; they must match the order in which initComponents adds the
     * five entries to m_fileTypelistModel.
     */
    private static final int FILE_TYPES_INCLUDED   = 0;
    private static final int FILE_TYPES_EXCLUDED   = 1;
    private static final int EXEMPT_CLIENTS        = 2;
    private static final int EXEMPT_GROUPS         = 3;
    private static final int EXEMPT_SHARES         = 4;
    /**
     * Action codes passed to modifyList; any other value leaves the chosen list unchanged.
     */
    private static final int ADD                   = 1;
    private static final int REMOVE                = 2;
    /**
     * Upper bound, exclusive, on the joined string for one list: isDataValid rejects an entry once
     * convert2String(list) plus the new name reaches 256 characters.
     */
    private static final int VSCAN_MAX_ENTRY_LENGTH = 256;

    private SEVirusScanManager vsManager = null; /// Virus Scan manager object

    /**
     * Null until the first successful refresh(); onApply refuses to save while it is still null.
     */
    private VirusScanConfig m_config = null;
    /**
     * Captured once from the table after construction so the cell renderers can paint selected
     * rows in the table's own selection colour.
     */
    private Color  m_SelectionBackground;
    private JTable m_table;
    private NFGButton m_deleteButton;
    private NFCheckBox m_enableChkBx =
	new NFCheckBox(Globalizer.res.getString("ANTI_VIRUS_ENABLE"), null);

    // These are Generic global variables
    // used to maintain the data values selected in the UI.
    private ArrayList m_typesIncludedList; // A List of Types to be scanned.
    private ArrayList m_typesExcludedList; // A List of Types to not be scanned.
    private ArrayList m_clientsExemptList; // A List of IP Address to be exempted.
    private ArrayList m_groupsExemptList;  // A List of Groups to be exempted.
    private ArrayList m_sharesExemptList;  // A List of shares to be exempted.
    private JButton m_AddBtn;
    private JButton m_RemoveBtn;
    // Lists of Types
    private NFList          m_fileTypesList;	// List of all file types
    private NFList          m_selectedList;	// List containing user's selections

    private NFLimitTextField   m_newFileName; // A user original entry

    private DefaultListModel m_fileTypelistModel;
    private DefaultListModel m_selectedListModel;
    private NFRadioButton   m_scantype1;
    private NFRadioButton   m_scantype2;
    private NFRadioButton   m_scantype0;


    /*                --- Public Constructors ---                  */

    /**
      * Default constructor for VirusScanConfigPanel class
      */
    public VirusScanConfigPanel() {

	// Enable/disable repective components by adding action listeners.
	ActionListener aListener = new ActionListener() {
                // Turning scanning on asks for confirmation first; on cancel the box is unticked
                // again and the controls stay disabled. setSelected does not fire another action
                // event, so this handler is not re-entered.
                public void actionPerformed(ActionEvent e) {
                    if (m_enableChkBx.isSelected()) {
			if (JOptionPane.showConfirmDialog(
				StartupInit.sysInfo.getTopFrame(),
				Globalizer.res.getString("AVIRUS_AVA_ENABLE_MSG"),
				Globalizer.res.getString("AVIRUS_AVA_ENABLE_INFO"),
				JOptionPane.OK_CANCEL_OPTION,   JOptionPane.INFORMATION_MESSAGE)
			    != JOptionPane.OK_OPTION) {
				m_enableChkBx.setSelected(false);
				return;
			}
			 enableControls(true);
		    } else {
			 enableControls(false);
		    }
		}
	    };
	m_enableChkBx.addActionListener(aListener);

	m_deleteButton = new NFGButton(ResIcon.getIconRes(30),
			  Globalizer.res.getString("REMOVE_TIP"));
        m_deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
			// Only the selected row is reset to blank address and "0" values; with no selection,
			// getSelectedRow returns -1 and nothing happens.
			int row = m_table.getSelectedRow();
		        if(-1 != row) {
				   clearRow(row);
			    }
                     }
            });

	// initComponents must run before the table's selection colour is read below, because it is
	// what creates m_table.
	initComponents();
        doLayout();

        m_SelectionBackground = m_table.getSelectionBackground();

    }

    /**
     * Builds every child component and lays them out. The order matters: the table columns are
     * looked up by their localized header text, so the model must exist first, and addListeners
     * needs both buttons and both lists already created.
     */
    private void initComponents() {

	m_scantype0 = new NFRadioButton(
				Globalizer.res.getString("SCAN_MODE_0"));

	m_scantype1 = new NFRadioButton(
				Globalizer.res.getString("SCAN_MODE_1"));

	m_scantype2 = new NFRadioButton(
				Globalizer.res.getString("SCAN_MODE_2"));

	// Grouping the three mode buttons makes them mutually exclusive, so onApply can rely on
	// exactly one being selected after refresh has set one.
	ButtonGroup aButtonGroup = new ButtonGroup();
	aButtonGroup.	add(m_scantype0);
	aButtonGroup.	add(m_scantype1);
	aButtonGroup.	add(m_scantype2);

	NFGDefaultPanel aModePanel = new NFGDefaultPanel(
					new Insets(1, 1, 1, 1));

	aModePanel.setBorder(BorderFactory.createTitledBorder(
		Globalizer.res.getString("SCAN_MODE")));
	aModePanel.setWeight(0.0, 0.0);
	aModePanel.add(m_scantype0, 0, 0, 1, 1);
	aModePanel.add(m_scantype1, 1, 0, 1, 1);
	aModePanel.add(m_scantype2, 2, 0, 1, 1);

	m_table = new JTable(new VirusScanModel()) {
		// Each column resize first asks the table to start editing cell (0,0), then resizes. When
		// scanning is disabled the model refuses editing, so editCellAt returns false and only the
		// resize happens.
		public void columnMarginChanged(ChangeEvent ce) {
			editCellAt(0, 0);
			super.columnMarginChanged(ce);
		    }
	    };

	m_table.setColumnSelectionAllowed(false);
	m_table.getTableHeader().setReorderingAllowed(false);
	m_table.setRowHeight(25);
	FontMetrics fm = StyleContext.getDefaultStyleContext().getFontMetrics(m_table.getFont());

        //IP Addresses column
        TableColumn editCol = m_table.getColumn(Globalizer.res.getString(
						 "AVA_IP_ADDRESS"));
        editCol.setCellRenderer(new IPAddressRenderer());
        editCol.setCellEditor(new IPAddressEditor());
	// The width is the larger of the header text and a sample of the widest dotted address, so a
	// full four-octet value fits without clipping.
	editCol.setPreferredWidth(Math.max(fm.stringWidth(
		Globalizer.res.getString("AVA_IP_ADDRESS")),
		fm.stringWidth(" 255 . 255 . 255 . 255 ")));

        //Port No column
        editCol = m_table.getColumn(Globalizer.res.getString(
						 "AVA_PORT_NO"));
        editCol.setCellRenderer(new PortRenderer());
        editCol.setCellEditor(new PortEditor());
	editCol.setPreferredWidth(fm.stringWidth(
		Globalizer.res.getString("AVA_PORT_NO")));

        //Max Connections column
        editCol = m_table.getColumn(Globalizer.res.getString(
						 "AVA_MAX_CONNECTIONS"));
        editCol.setCellRenderer(new MaxConnRenderer());
        editCol.setCellEditor(new MaxConnEditor());
	editCol.setPreferredWidth(fm.stringWidth(
		Globalizer.res.getString("AVA_MAX_CONNECTIONS")));




        JScrollPane jsp = new JScrollPane(m_table);
        jsp.setMinimumSize(new Dimension(150, 200));

	JPanel tablePanel = new JPanel();
	tablePanel.setLayout(new BorderLayout());
        tablePanel.add(jsp, BorderLayout.CENTER);

	JPanel deletePanel = new JPanel();
        deletePanel.setLayout(new BorderLayout());
        deletePanel.add(m_deleteButton, BorderLayout.NORTH);

        tablePanel.add(deletePanel, BorderLayout.EAST);

	m_newFileName = new NFLimitTextField(MAX_NAME_VAL, 20);
	m_fileTypesList          = new NFList();
	m_selectedList      = new NFList();
	// The casts assume NFList is backed by a DefaultListModel; both models are then edited
	// directly by add, remove and displayList.
	m_fileTypelistModel = (DefaultListModel)m_fileTypesList.getModel();
	m_selectedListModel = (DefaultListModel)m_selectedList.getModel();
        m_fileTypelistModel.addElement(
			Globalizer.res.getString("FILE_TYPES_INCLUDED"));
        m_fileTypelistModel.addElement(
			Globalizer.res.getString("FILE_TYPES_EXCLUDED"));
	m_fileTypelistModel.addElement(
			Globalizer.res.getString("CLIENTS_EXEMPT"));
	m_fileTypelistModel.addElement(
			Globalizer.res.getString("GROUPS_EXEMPT"));
	m_fileTypelistModel.addElement(
			Globalizer.res.getString("SHARES_EXEMPT"));

	m_AddBtn = new NFGButton(ResIcon.getIconRes(27),
			  Globalizer.res.getString("ADD_TIP"));
	m_RemoveBtn = new NFGButton(ResIcon.getIconRes(30),
			  Globalizer.res.getString("REMOVE_TIP"));

	// Listeners are attached here, before the list entries are selected, so the first selection
	// made by refresh already triggers displayList.
	addListeners();

	NFGDefaultPanel listsPanel = new NFGDefaultPanel(
					new Insets(5, 1, 5, 1));
	NFGDefaultPanel typePanel = new NFGDefaultPanel(
					new Insets(5, 1, 5, 1));
	typePanel.setBorder(BorderFactory.createTitledBorder("Type"));
	typePanel.addToPanel(new JScrollPane(m_fileTypesList), 0,0, 1, 5);

	NFGDefaultPanel selectedPanel = new NFGDefaultPanel(
					new Insets(5, 1, 5, 1));
	selectedPanel.setBorder(BorderFactory.createTitledBorder("List"));
	selectedPanel.addToPanel(m_newFileName, 0, 0, 1, 1);
	selectedPanel.addToPanel(m_AddBtn, 1, 0, 1, 1);
	selectedPanel.addToPanel(new JScrollPane(m_selectedList), 0,1, 1, 5);
	selectedPanel.addToPanel(m_RemoveBtn, 1, 1, 1, 1);

	listsPanel.addToPanel(typePanel, 0, 0, 2, 1);
	listsPanel.addToPanel(selectedPanel, 2, 0, 1, 1);

	NFGDefaultPanel aPanel = new NFGDefaultPanel(
					new Insets(1, 15, 15, 15));
	aPanel.setLayout(new BorderLayout());
	aPanel.add(aModePanel, BorderLayout.NORTH);
	aPanel.add(tablePanel, BorderLayout.CENTER);
	aPanel.add(listsPanel, BorderLayout.SOUTH);

	aPanel.setBorder(BorderFactory.createTitledBorder(""));

	NFGDefaultPanel enablePanel = new NFGDefaultPanel(
					new Insets(5, 15, 1, 15));
	enablePanel.setLayout(new BoxLayout(enablePanel, BoxLayout.X_AXIS));
	enablePanel.add(m_enableChkBx);
	enablePanel.add(Box.createGlue());

	NFGDefaultPanel mainPanel = new NFGDefaultPanel(
					new Insets(5, 15, 15, 15));

	// Fixing minimum, maximum and preferred sizes to the same 550 by 550 keeps the layout from
	// stretching or shrinking the inner panel.
	Dimension size = new Dimension(550, 550);
	mainPanel.setMaximumSize(size);
	mainPanel.setMinimumSize(size);
	mainPanel.setPreferredSize(size);

	mainPanel.add(enablePanel, 0, 0, 1, 1);
	mainPanel.add(aPanel, 0, 1, 1, 1);
	add(mainPanel, 0, 0, 1, 1);
	setWeight(1.0, 1.0);

    }

    /*            ---                      ---                      ---
   *
   *            ---  Public Methods   ---
   *
   *            ---                      ---                      ---
   */

    public void update(Observable o, Object s) {
    }

    /**
     * Discards rather than commits an open edit, so the editor cannot later write its old text
     * back over a row that clearRow has just reset.
     */
    private void stopEditing (){
        // Stop if the table is currently editing
	if (m_table.isEditing()) {
	    m_table.getCellEditor(m_table.getEditingRow(), m_table.getEditingColumn()).
	            cancelCellEditing();
	}
    }

    /**
     * Resets one engine row to an empty address and "0" for port and connection count. Columns 0,
     * 1 and 2 are address, port and max connections, in the order VirusScanModel declares them.
     */
    private void clearRow(int row) {
	    TableModel tblmod = m_table.getModel();
            stopEditing();

		    tblmod.setValueAt("", row, 0);
		    tblmod.setValueAt(DEFAULT_PORT, row, 1);
		    tblmod.setValueAt(DEFAULT_MAX_CONN, row, 2);
	}

    /**
      * Populate the UI panels with data retrieved from the
      * Virus Scan manager on request
      */
    public void refresh() {

        // The manager is created lazily for the current server name and kept until freeResources
        // drops it.
        if (null == vsManager) {
            vsManager = new SEVirusScanManager(
		StartupInit.sysInfo.getSrvName());
	    }

	// All four table rows are blanked before the fetch, so a failed fetch leaves an empty table
	// instead of stale values.
	for (int i = 0; i < 4; i++) {
                clearRow(i);
	}

        try {
            /// retrieve Virus Scan configuration
            m_config = vsManager.getVirusScanConfig();
        } catch (Exception re) {
            MsgLog.sharedInstance().println(
                Globalizer.res.getString("E_AVIRUS_CONFIG_EXCEPTION") +
                re.getMessage());
            // On failure m_config keeps its previous value, which is null on the first call, and
            // the lists, mode and checkbox are left as they were.
            return;
        }

	boolean enabled = m_config.isEnable();
	m_enableChkBx.setSelected(enabled);
	enableControls(enabled);

	// Types and client addresses are split on both spaces and commas, while groups and shares are
	// split on commas only, so a group such as "Domain Users" survives as one entry: "Domain
	// Users,Admins," gives ["Domain Users", "Admins"].
	String tokenizer = " ,";

	//Types include list
	String delimiter = ",";
	m_typesIncludedList = convert2ArrayList(m_config.getIncludeTypes(),
			tokenizer);

	//Types exclude list
	m_typesExcludedList = convert2ArrayList(m_config.getExcludeTypes(),
			tokenizer);

	//IP Address exempt list
	m_clientsExemptList = convert2ArrayList(m_config.getExemptClients(),
			tokenizer);

	//Groups exempt list
	m_groupsExemptList = convert2ArrayList(m_config.getExemptGroups(),
			delimiter);

	//Shares exempt list
	m_sharesExemptList = convert2ArrayList(m_config.getExemptshares(),
			delimiter);

	// Mode 1 and mode 2 pick their buttons; any other value, including unexpected ones, falls back
	// to the first button.
	int aScanMode = m_config.getScanMode();
	if (aScanMode == 1) {
			m_scantype1.setSelected(true);
	} else if (aScanMode == 2) {
                m_scantype2.setSelected(true);
        } else {
		m_scantype0.setSelected(true);		//default
	}

        /// set the table data from the configuration
	TableModel tblmod = m_table.getModel();
        VirusScanConfig.ScanEngine[] sengines;
        sengines = m_config.getScanEngines();
        // Assumes the config supplies at least four scan engines, one per table row. Port and
        // connection count are stored as strings, because the renderers and editors work on text.
        for (int i = 0; i < 4; i++) {
			tblmod.setValueAt(sengines[i].getaddress(), i, 0);
			tblmod.setValueAt(Integer.toString(
				sengines[i].getPort()), i, 1);
			tblmod.setValueAt(Integer.toString(
				sengines[i].getMaxCon()), i, 2);
		}

	// Selecting the first engine row and the first list type gives the panel a defined starting
	// state. The single space in the text field is harmless, because the Add handler trims input
	// before using it.
	m_table.setRowSelectionInterval(0, 0);
	m_fileTypesList.setSelectedIndex(FILE_TYPES_INCLUDED);
	m_newFileName.setText(" ");
	displayList(FILE_TYPES_INCLUDED);
    }

    /**
      * Callback for Main Console Apply button
      *
      * @return boolean - whether the data field validations succeeded
      */
    public boolean onApply() {

        // Committing, not cancelling, the open edit makes the value the user is still typing count
        // in the validation below.
        if (m_table.isEditing()) {
            m_table.getCellEditor(m_table.getEditingRow(), m_table.getEditingColumn()).
                    stopCellEditing();
        }

        if (m_config == null) {
            JOptionPane.showConfirmDialog(
                StartupInit.sysInfo.getTopFrame(),
                Globalizer.res.getString("E_AVIRUS_CONFIG_ERROR"),
                VIRUS_SCAN_CONFIGURATION,
                JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        VirusScanConfig.ScanEngine [] sengines  = m_config.getScanEngines();

	// Data Validation
        TableModel tblmod       = m_table.getModel();
        int validentries        = 0;
        String ip               = null;
        String portstr          = null;
        String maxconnstr       = null;
        int    port             = DEFAULT_VALID_PORT;
        int    maxconn          = DEFAULT_VALID_MAX_CONN;
	ArrayList IPAddressList = new ArrayList();

	// Each row starts from the valid defaults, so a blank port or connection field becomes 1344
	// and 2 rather than inheriting the previous row's numbers.
	for (int i = 0; i < 4;  i++){

            port                = DEFAULT_VALID_PORT;
            maxconn             = DEFAULT_VALID_MAX_CONN;

            // Get the table content
            ip = (String)tblmod.getValueAt(i, 0);
            portstr = (String)tblmod.getValueAt(i, 1);
            maxconnstr = (String)tblmod.getValueAt(i, 2);

	    // A blank address clears that engine by sending it with port and connection count 0; it is
	    // not counted as a valid entry.
	    if (NFIpAdCtrl.isEmpty(ip)) {
                // Allow for disabling/removal of scan engine entries
                sengines[i].setEngineParams(ip, 0, 0);
                continue;
            }

            // Check for duplicate IP addresses
            if (IPAddressList.contains(ip)) {
                JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
                    "Duplicate scan engine IP addresses not allowed.",
                    VIRUS_SCAN_CONFIGURATION, JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE);
                return false;
            }
            IPAddressList.add(ip);

            if (null != portstr && portstr.length()  > 0) {
                port = Integer.parseInt(portstr);
		}

            if (null != maxconnstr && maxconnstr.length() > 0) {
                maxconn = Integer.parseInt(maxconnstr);
		}

            if (!isIPValid(ip)) {
                JOptionPane.showConfirmDialog(
                    StartupInit.sysInfo.getTopFrame(),
                    Globalizer.res.getString("E_AVIRUS_IP"),
                    VIRUS_SCAN_CONFIGURATION,
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		    return false;
                }
            ///  set the defaults , if value is given as 0
            if (port == 0) {
		port = DEFAULT_VALID_PORT;
		tblmod.setValueAt(Integer.toString(DEFAULT_VALID_PORT), i, 1);
            }
            if (maxconn == 0) {
		maxconn = DEFAULT_VALID_MAX_CONN;
                tblmod.setValueAt(Integer.toString(DEFAULT_VALID_MAX_CONN), i, 2);
		}

            validentries++;
            sengines[i].setEngineParams(ip, port, maxconn);
	}

	// With no usable engine address and a mode other than the first selected, the user must either
	// cancel the whole apply or accept a switch to mode 0.
	if (validentries < 1 && !(m_scantype0.isSelected())) {
		// NAS Viral Scan Alert : No IP Address Specified
		if ((JOptionPane.showConfirmDialog(this,
		    Globalizer.res.getString("AVIRUS_NO_IPADDRESS_MSG"),
                    Globalizer.res.getString("AVIRUS_NO_IPADDRESS_WARNING"),
                    JOptionPane.OK_CANCEL_OPTION,   JOptionPane.WARNING_MESSAGE))
                        != JOptionPane.OK_OPTION){
				return false;
                        } else {
				m_config.setScanMode(0);
				m_scantype0.setSelected(true);
			}
	}

	// Set the scan mode
	if (m_scantype0.isSelected()) {
		m_config.setScanMode(0);
	} else if (m_scantype1.isSelected()) {
		m_config.setScanMode(1);
	} else {
		m_config.setScanMode(2);
	}

	// Set the different lists
	m_config.setIncludeTypes(convert2String(m_typesIncludedList));
	m_config.setExcludeTypes(convert2String(m_typesExcludedList));
	m_config.setExemptClients(convert2String(m_clientsExemptList));
	m_config.setExemptGroups(convert2String(m_groupsExemptList));
	m_config.setExemptShares(convert2String(m_sharesExemptList));

	m_config.setEnable(m_enableChkBx.isSelected());

        if (null == vsManager) {
            vsManager = new SEVirusScanManager(
				StartupInit.sysInfo.getSrvName());
        }

        try {
            vsManager.setVirusScanConfig(m_config);
        } catch (Exception e) {
            MsgLog.sharedInstance().println(
                Globalizer.res.getString("E_AVIRUS_CONFIG_EXCEPTION") +
                e.getMessage());
		e.printStackTrace();
		return false;
	}

        // When scanning was saved as disabled, the panel reloads from the server so the shown
        // values match what was stored.
        if (!m_config.getEnable()) {
		refresh();
	}

	return true;
    }

    /**
      * Data validation callback; always reports the data as valid.
      */
    public boolean isDataValid(boolean silent) {
        return true;
    }

    /*                --- End of Public Methods ---                  */

    /**
      * Validate the format of an IP address
      *
      * @param address the IP address to validate
      */
    private boolean isIPValid(String address) {

	int tokencounter = 0;
	int len = address.length();
	if (len < 7 )
		return false;
	StringTokenizer strtok = new StringTokenizer(address);
	while (strtok.hasMoreTokens()) {
		// Passing "." to nextToken switches the tokenizer's delimiters for all later calls, so
		// only the first hasMoreTokens test uses the default whitespace set.
		String str = strtok.nextToken(".");
		if (str.trim().length() < 1)
			return false;
		tokencounter++;
	}
	if (tokencounter < 4)
		return false;
	return true;
    }

    public String getTitle() {
        return Globalizer.res.getString("ANTI_VIRUS_CONFIG2");
    }

    public String getHelp() {
        return "avirus_htm_wp1028978";
    }

    /**
     * Turns all editing controls on or off together. Cell editability is not set here; it follows
     * the checkbox through VirusScanModel.isCellEditable.
     */
    private void enableControls(boolean enable) {

	m_scantype0.setEnabled(enable);
	m_scantype1.setEnabled(enable);
	m_scantype2.setEnabled(enable);

        m_deleteButton.setEnabled(enable);
	m_table.setEnabled(enable);
	if (enable) {
		m_table.setGridColor(Color.black);
		m_table.getTableHeader().setForeground(Color.black);
	} else {
            // Stop editing on table if needed.
	    if (m_table.isEditing()) {
		m_table.getCellEditor(m_table.getEditingRow(),
			m_table.getEditingColumn()).stopCellEditing();
            }
		m_table.setGridColor(Color.lightGray);
		m_table.getTableHeader().setForeground(Color.darkGray);
	}

	m_table.getTableHeader().setResizingAllowed(enable);
	m_fileTypesList.setEnabled(enable);
	m_selectedList.setEnabled(enable);
	m_newFileName.setEnabled(enable);
	m_RemoveBtn.setEnabled(enable);
	m_AddBtn.setEnabled(enable);

    }

    /**
      * Callback to free up any allocated resources
      */
    public void freeResources() {
        if (null != vsManager) {
            vsManager = null;
        }
    }

    private void addListeners() {
	/// Add the listener for the "Add" button

        m_AddBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
		// get string from user's entry and validate
		String newName = m_newFileName.getText().trim();
		int selectedListID = m_fileTypesList.getSelectedIndex();
		if (  (newName.length() != 0) &&
		      (isDataValid(newName, selectedListID))
		 ) {
			modifyList(ADD, newName, selectedListID);
			// clear out text field
			m_newFileName.setText("");
			displayList(selectedListID);
		    }
            }
        });


	/// Add the listener for the "Remove" button

        m_RemoveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
				int selectedListID = m_fileTypesList.getSelectedIndex();
		       	// Removal works by value: the selected text is looked up in the backing list,
		       	// which is then redisplayed.
		       	int selectedName = m_selectedList.getSelectedIndex();
				if (selectedName == -1) {
					// No name selected
					return;
				}

				String deleteName = (String)m_selectedListModel.get(selectedName);
				modifyList(REMOVE, deleteName, selectedListID);
				displayList(selectedListID);
            	 }
        });

	/// Listener to show the entries of the selected list
        m_fileTypesList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent le) {
		    // Ignores intermediate events while the selection is still changing, so the list is
		    // rebuilt once per final selection.
		    if (le.getValueIsAdjusting()) return;
		        int selectedListID = m_fileTypesList.getSelectedIndex();
			if (-1 != selectedListID) {
				// Populate the initial entries into the
				// selected list.
				displayList(selectedListID);
			    }	
		    }
        });
    }

    /**
     * Joins items with a comma after each one, trailing comma included: ["exe","com"] gives
     * "exe,com,", and an empty list gives "".
     */
    private String convert2String(ArrayList list) {

	StringBuffer aBuf = new StringBuffer();
	for (String item : (ArrayList<String>)list)
	 	aBuf.append(item).append(",");

	    return aBuf.toString();
    }

    /**
     * Splits txt into a new list. Empty or all-whitespace text gives an empty list, because the
     * first hasMoreTokens test still uses the default whitespace delimiters. Each nextToken call
     * then switches to the given delimiter set, so with " ," the text "exe, com," gives
     * ["exe","com"].
     */
    private ArrayList convert2ArrayList(String txt, String tokenizer) {

	ArrayList retList = new ArrayList();
            StringTokenizer aStringTokenizer = new StringTokenizer(txt);
            while (aStringTokenizer.hasMoreTokens()) {
                retList.add(aStringTokenizer.nextToken(tokenizer));
            }
	 return retList;
    }

    /**
     * Applies ADD or REMOVE to the list chosen by index. ADD compares exactly, so case matters,
     * and logs instead of adding when the name is already there; REMOVE drops the first equal
     * entry, if any.
     */
    private void modifyList(int action, String name, int index) {

	ArrayList list = null;

	switch (index) {
	case FILE_TYPES_INCLUDED:
			list = m_typesIncludedList;
			break;
	case FILE_TYPES_EXCLUDED:
			list = m_typesExcludedList;
			break;
    	case EXEMPT_CLIENTS:
			list = m_clientsExemptList;
			break;
    	case EXEMPT_GROUPS:
			list = m_groupsExemptList;
			break;
    	case EXEMPT_SHARES:
			list = m_sharesExemptList;
			break;
	}
	if (null != list) {
		if (action == ADD) {
			if (list.contains(name)) {
				MsgLog.sharedInstance().println(
				    Globalizer.res.getString("E_AVIRUS_DUPLICATE_ENTRY"));
			} else {
				list.add(name);
			}
		} else if (action == REMOVE) {
			list.remove(name);
		}
	}
    }

    /**
     * Maps a list index to its backing ArrayList, with any unknown index, including -1, falling
     * back to the included-types list. It returns the live list, not a copy.
     */
    private ArrayList getSelectedData(int index) {

	ArrayList data = null;
	switch (index){

	 case FILE_TYPES_INCLUDED:
			data = m_typesIncludedList;
	 		break;
    	 case FILE_TYPES_EXCLUDED:
			data  = m_typesExcludedList;
	 		break;
    	 case EXEMPT_CLIENTS:
			data = m_clientsExemptList;
	 		break;
    	 case EXEMPT_GROUPS:
			data = m_groupsExemptList;
	 		break;
    	 case EXEMPT_SHARES:
			data = m_sharesExemptList;
	 		break;
	 default:
			//we always default to type list
			data = m_typesIncludedList;
	}
	return data;
    }

    /**
     * Rebuilds the right-hand list from the backing list and selects the last entry, so a name
     * just added ends up highlighted. An empty list leaves the view empty with nothing selected.
     */
    private void displayList(int index) {

	m_selectedListModel.clear();
	ArrayList data = getSelectedData(index);
	int count = data.size();
	if (0 == count)
		return;

	for (String item : (ArrayList<String>)data)
	 	m_selectedListModel.addElement(item);
	m_selectedList.setSelectedIndex(count-1);
    }

    /**
     * Returns false, after showing a dialog for the specific rule broken, when the trimmed name
     * breaks a rule for the chosen list. File types must be at most four characters, contain no
     * space or comma, and must not already be in either type list, compared without regard to
     * case: "html" passes, "jpeg2" fails. Client addresses, groups and shares only reject commas.
     */
    public boolean isDataValid(String newName, int index) {

	newName = newName.trim();
	int len = newName.length ();
	if (len == 0) {
	    return false;
        }

	switch (index){

	    case FILE_TYPES_INCLUDED :
	    case FILE_TYPES_EXCLUDED :
	    	 if (len > 4) {
			JOptionPane.showConfirmDialog(
				StartupInit.sysInfo.getTopFrame(),
				Globalizer.res.getString("E_AVIRUS_FILE_TYPES"),
				VIRUS_SCAN_CONFIGURATION,
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	    	 	return false;
	    	 } else if  (newName.indexOf(" ") != -1 || newName.indexOf(",") != -1 ) {
			JOptionPane.showConfirmDialog(
				StartupInit.sysInfo.getTopFrame(),
				Globalizer.res.getString("E_AVIRUS_FILE_TYPES2"),
				VIRUS_SCAN_CONFIGURATION,
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	    	 	return false;
	    	 } else {
	    		           	// search for the same item in includeTypes list
	            	int size = m_typesIncludedList.size();
	            	for (int i = 0; i < size; i++) {
	                	if (((String)m_typesIncludedList.get(i)).equalsIgnoreCase(newName)) {
	                        	JOptionPane.showConfirmDialog(
						StartupInit.sysInfo.getTopFrame(),
						"Duplicate entry found in types included list.",
						VIRUS_SCAN_CONFIGURATION,
						JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
					return false; // duplicates
	                	}
	            	}

			// search for the same item in excludedTypes List
		        int seSize = m_typesExcludedList.size();
	            	for (int i = 0; i < seSize; i++) {
	                	if (((String)m_typesExcludedList.get(i)).equalsIgnoreCase(newName)) {
			               JOptionPane.showConfirmDialog(
					StartupInit.sysInfo.getTopFrame(),
					"Duplicate entry found in types excluded list.",
					VIRUS_SCAN_CONFIGURATION,
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
					return false; // duplicates
	                	}
	            	}
		}
		break;

	    case EXEMPT_CLIENTS :
    	    case EXEMPT_SHARES :
		 if  (newName.indexOf(",") != -1 ) {
			JOptionPane.showConfirmDialog(
				StartupInit.sysInfo.getTopFrame(),
				Globalizer.res.getString("E_EXEMPT_SHARES"),
				VIRUS_SCAN_CONFIGURATION,
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	    	 	return false;
	    	 }
		break;

	    case EXEMPT_GROUPS :
		  if  (newName.indexOf(",") != -1 ) {
			JOptionPane.showConfirmDialog(
				StartupInit.sysInfo.getTopFrame(),
				Globalizer.res.getString("E_EXEMPT_GROUPS"),
				VIRUS_SCAN_CONFIGURATION,
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	    	 	return false;
		  }
		break;
         default:
		break;

	}

	// Check the combined length of the list with the new entry

		ArrayList list = getSelectedData(index);
		// The check counts the joined form that onApply will send: with 51 four-letter types
		// already stored the joined string is 255 characters, so adding "abcd" makes 259 and is
		// refused.
		String mStr =  convert2String(list) + newName;
		if (mStr.length() >= VSCAN_MAX_ENTRY_LENGTH) {
			JOptionPane.showConfirmDialog(
				StartupInit.sysInfo.getTopFrame(),
				Globalizer.res.getString("E_AVIRUS_MAXLEN_ERROR"),
				VIRUS_SCAN_CONFIGURATION,
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return false;
		}

    	    return true;   // Everything looks good!
	}



    /**
      * Label renderer for IP Address
      */
    public class IPAddressRenderer extends JPanel implements TableCellRenderer{

	private NFIpAdCtrl m_ip = new NFIpAdCtrl("");

	public IPAddressRenderer() {
            setLayout(new BorderLayout());
            add(m_ip);
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // The stored selection colour is used instead of the table's current one, so selected
            // rows keep the colour read when the panel was built.
            if(null != m_ip) {
                m_ip.set((String)table.getValueAt(row, column));

                if(isSelected) {
		  m_ip.setBackground(m_SelectionBackground);
                } else {
		  m_ip.setBackground(Color.white);
                }
            }
            return  m_ip;
        }
    }

    /**
      * Cell Editor class of IP Address
      */
    public class IPAddressEditor extends NFAbstractCellEditor implements Observer {

	private NFIpAdCtrl m_IpAdCtrl = new NFIpAdCtrl("");

	public IPAddressEditor() {
            m_IpAdCtrl.addObserver(this);

			m_IpAdCtrl.addMouseListener
			    (new MouseAdapter() {
				// A double-click inside the editor cancels editing, discarding what was typed and
				// keeping the cell's previous value.
				public void mousePressed(MouseEvent e) {
				    if(e.getClickCount() == 2) {
					// cancel editing
					cancelCellEditing();
				    }
				}
			    });
        }

        /**
         * The editor registers itself as an observer of its control but ignores every
         * notification.
         */
        public void update(Observable o, Object s) {
        }

        public Object getCellEditorValue() {
		return  m_IpAdCtrl.getDottedIpAddress();
        }

	public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {
            m_IpAdCtrl.set((String)table.getValueAt(row, column));
            return m_IpAdCtrl;
        }
    }

    /**
      * Cell Renderer  class for the case of Port
      */
    public class PortRenderer extends JPanel implements TableCellRenderer{

	private NFNumMaxTextFld m_Port = new NFNumMaxTextFld(8, MAX_PORT_VAL);

	public PortRenderer() {
            setLayout(new BorderLayout());
            add(m_Port);
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            if(null != m_Port) {
				m_Port.setText((String)table.getValueAt(row, column));
                if(isSelected) {
		  m_Port.setBackground(m_SelectionBackground);
                } else {
		  m_Port.setBackground(Color.white);
                }
            }
            return m_Port;
        }
    }

    /**
      * Cell Editor class for Port
      */
    public class PortEditor extends NFAbstractCellEditor {
	private NFNumMaxTextFld m_Port = new NFNumMaxTextFld(8, MAX_PORT_VAL);
	public PortEditor() {
			m_Port.addMouseListener
			    (new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
				    if(e.getClickCount() == 2) {
					// cancel editing
					cancelCellEditing();
				    }
				}
			    });

        }

        public Object getCellEditorValue() {
		return  m_Port.getText();
        }

	public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {
		m_Port.setText((String)table.getValueAt(row, column));
		return m_Port;
        }
    }

    /**
      * Cell Renderer  class for the case of MaxConnections
      */
    public class MaxConnRenderer extends JPanel implements TableCellRenderer{

	private NFNumMaxTextFld m_MaxConnections = new NFNumMaxTextFld(2, MAX_CONNECTIONS_VAL);

	public MaxConnRenderer() {
            setLayout(new BorderLayout());
            add(m_MaxConnections);
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            if(null != m_MaxConnections) {
				m_MaxConnections.setText((String)table.getValueAt(row, column));
                if(isSelected) {
		  m_MaxConnections.setBackground(m_SelectionBackground);
                } else {
		  m_MaxConnections.setBackground(Color.white);
                }
            }
            return m_MaxConnections;
        }
    }

    /**
      * Cell Editor class for Cell Renderer  class for the case of MaxConnections
      */
    public class MaxConnEditor extends NFAbstractCellEditor {
	private NFNumMaxTextFld m_MaxConnections = new NFNumMaxTextFld(2, MAX_CONNECTIONS_VAL);
	public MaxConnEditor() {

			m_MaxConnections.addMouseListener
			    (new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
				    if(e.getClickCount() == 2) {
					// cancel editing
					cancelCellEditing();
				    }
				}
			    });
        }

        public Object getCellEditorValue() {
		return  m_MaxConnections.getText();
        }

	public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {

		m_MaxConnections.setText((String)table.getValueAt(row, column));
		return m_MaxConnections;
        }
    }
    /**
      * TableModel class for "scan engine" table
      */
    public class VirusScanModel extends NFAbstractTableModel  {

        /**
          * Constructor
          */
        public VirusScanModel() {
            String[] columnNames = { Globalizer.res.getString(
						 "AVA_IP_ADDRESS"),
                                 Globalizer.res.getString("AVA_PORT_NO"),
                                 Globalizer.res.getString(
					   "AVA_MAX_CONNECTIONS") };
            Object[][] data = { { new String(""), new String(""), new String("") },
                                { new String(""), new String(""), new String("") },
                                { new String(""), new String(""), new String("") },
                                { new String(""), new String(""), new String("") } };
            m_columnNames = columnNames;
            m_data        = data;
        }

        /*
         *  Cells are editable only while virus scanning is enabled
         */
        public boolean isCellEditable(int row, int col) {
	    // Cells are editable only while the enable checkbox is ticked, so disabling scanning
	    // blocks any new edit regardless of the table's own enabled state.
	    if (!m_enableChkBx.isSelected())
		    return false;
            return true;
        }

    } /// class VirusScanModel
}
