package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.ServInfo;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.RebootServer;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Panel for enabling and disabling the server's network services.
 */
public class TlsSecurityPanel extends NFGContentPanel {

    /**
     * Public constructor
     */
    public TlsSecurityPanel(ISelectPanel parent) {
	super(parent);

	setLayout(new BorderLayout());

	// Create the table with a custom table model to handle
	//  cell in readonly mode and proper storage type
	m_model = createTableModel();
	m_table = new NFSortableTable(m_model);
	// set the column able to select
	m_table.setColumnSelectionAllowed(false);
	m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	m_table.setRowHeight(32);
	m_table.sizeColumnsToFit(-1);

	m_Secure = new NFCheckBox("Secure Mode", "");

	m_Secure.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		enableSecure(m_Secure.isSelected());
	    }
	});

	NFGDefaultPanel controlPanel = new NFGDefaultPanel();
	NFGDefaultPanel p0 = new NFGDefaultPanel();
	p0.add(m_Secure, 0,0, 1,1); 

	add(p0, BorderLayout.NORTH);
	add(controlPanel, BorderLayout.EAST);
	add(new NFLabel("   "), BorderLayout.WEST);
	add(new NFLabel("   "), BorderLayout.SOUTH);

	add(new JScrollPane(m_table), BorderLayout.CENTER);

	m_ListSelectionListener = new ListSelectionListener() {
	    public void valueChanged(ListSelectionEvent evt) {
		// Selecting a row toggles its enabled flag in the model, since cells are never editable. A
		// click that also changes the selection fires both this and the mouse listener.
		int selectedRow = m_table.getSelectedRow();
		if (-1 != selectedRow) {
		    Boolean isEnabled = (Boolean) m_model.getValueAt(selectedRow, 1);
		    m_model.setValueAt(new Boolean(!isEnabled.booleanValue()), selectedRow, 1);
		}
	    }
	};

	m_mouseListener = new MouseAdapter() {
	    public void mouseClicked(MouseEvent evt) {
		// Clicking a row toggles it as well, so clicking a row that is already selected still
		// flips it.
		int selectedRow = m_table.rowAtPoint(evt.getPoint());
		if (-1 != selectedRow) {
		    Boolean isEnabled = (Boolean) m_model.getValueAt(selectedRow, 1);
		    m_model.setValueAt(new Boolean(!isEnabled.booleanValue()), selectedRow, 1);
		}
	    }
	};

	m_table.addMouseListener(m_mouseListener);
	m_table.getSelectionModel().addListSelectionListener(m_ListSelectionListener);
    }

    /**
     * Refresh Opertation needs to be performed on panel show
     */
    public void refresh() {
	// The ServInfo is created lazily on first show, so onApply and enableSecure depend on refresh
	// having run at least once.
	if (null == m_serv)
	    m_serv = new ServInfo(StartupInit.sysInfo.getSrvName());

	doRefresh();
    }

    public boolean doRefresh() {
	try {
	    m_serv.getServ();
	} catch (NFApiException e) {
	    MsgLog.sharedInstance().println("Unable to get net service informations. " + e.getMessage());
	}

	// If the fetch failed and left no list, an empty list stands in so the table clears and
	// nothing is dereferenced. svc_count keeps its default value.
	if (null == m_serv.m_servlist) {
	    m_serv.m_servlist = new ServInfo.ServList();
	    m_serv.m_servlist.svc_info = new ServInfo.Serv[0];
	}

	return refreshDisplay(m_serv.m_servlist);

    } // doRefresh
    
    protected boolean refreshDisplay(ServInfo.ServList servlist) {
	boolean pending = false;

	// clean up the table
	while (m_model.getRowCount() > 0)
	    m_model.removeRow(0);

	ServInfo.ServList servList = servlist;

	// populate all the service name
	for (int i = 0; i < servList.svc_count; i++) {
	    // Each row holds the service name, a Boolean enabled flag in column 1 and a comment
	    // string; onApply reads column 1 back by row index, so rows must stay in svc_info order.
	    Object row[] = new Object[3];

	    row[0] = servList.svc_info[i].name;
	    // Status 2 means the service still runs but is set to be disabled, so the box shows
	    // checked; status 3 is the reverse. Either one makes this method return true.
	    if (servList.svc_info[i].status == 2) { // is disable pending
		row[1] = new Boolean(true);
		row[2] = "Disable Pending";
		pending = true;
	    }
	    else if (servList.svc_info[i].status == 3) { // is enable pending
		row[1] = new Boolean(false);
		row[2] = "Enable Pending";
		pending = true;
	    }
	    else {
		// Any status other than 1, 2 or 3 is shown as disabled with a blank comment.
		boolean b = (servList.svc_info[i].status == 1); 
		row[1] = new Boolean(b);
		row[2] = " ";
	    }

	    m_model.addRow(row);
	}

	// set to secure mode it's true
	m_Secure.setSelected(true);
	// If any service having flag 2 is disabled, or
	// if any service without flag 2 is enabled,
	// then secure mode is false
	for (int i = 0; i < servList.svc_count; i++) {
	    // Secure mode holds only if every service with flag bit 2 set is enabled (status 1 or 2)
	    // and every other service is disabled (status 0 or 3). The first mismatch clears the box
	    // and returns early, since the pending result is already final.
	    if (0 != (servList.svc_info[i].flags & 2)) {
		if (servList.svc_info[i].status == 0
			|| servList.svc_info[i].status == 3) {
		    m_Secure.setSelected(false);
		    return pending;
		}
	    }
	    else {
		if (servList.svc_info[i].status == 1
			|| servList.svc_info[i].status == 2) {
		    m_Secure.setSelected(false);
		    return pending;
		}
	    }
	}

	// True when at least one row is pending, which tells callers a reboot is needed.
	return pending;
    }

    /**
     * Parenting panel method called when apply button is hit
     */
    public boolean onApply() {
	ServInfo.ServList servlist = new ServInfo.ServList();

	// customized the table but with copy of original value
	servlist.svc_count = m_serv.m_servlist.svc_count;
	servlist.svc_info = new ServInfo.Serv[m_serv.m_servlist.svc_count];
	// Only the array of Serv references is copied, so setting status below also changes the
	// entries held in m_serv.m_servlist.
	System.arraycopy(m_serv.m_servlist.svc_info, 0, servlist.svc_info, 0, m_serv.m_servlist.svc_count);


	for (int i = 0; i < servlist.svc_count; i++) {
	    Boolean b = (Boolean) m_model.getValueAt(i, 1);

	    // Every row is sent as plainly enabled (1) or disabled (0). Pending states shown in the
	    // table are collapsed into the checkbox value.
	    servlist.svc_info[i].status = (b.booleanValue()) ? 1 : 0;
	}

	// check if there's at least one service enabled.
	boolean someEnable = false;

	for (int i = 0; i < servlist.svc_count; i++) {
	    if (servlist.svc_info[i].status == 1) {
		someEnable = true;
		break; // quit if get a enable service
	    }

	}

	if (!someEnable) {
	    String msg = "Only Console is accessible when all services disabled.";
	    MsgLog.sharedInstance().println(msg);

	    // Any answer other than Yes, including closing the dialog, cancels the apply and reloads
	    // the server state. Returning true still reports the apply as handled.
	    if (0 != JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(), 
			msg + "  Do you want to continue?", 
			Globalizer.res.getString("TOOL_SECURITY"), 
			JOptionPane.YES_NO_OPTION)) {

		// force the Refresh
		this.doRefresh();
		return true;
	    }

	}

	// Enable/Disable services accordingly
	try {
	    m_serv.setServ(servlist);
	} catch (NFApiException e) {
	    // A failed set is only logged, and the refresh below then shows whatever the server really
	    // holds.
	    MsgLog.sharedInstance().println("Unable to get net service informations. " + e.getMessage());
	}

	// force the Refresh
	if (doRefresh()) {
	    // Some Service is pending  restart. 
	    MsgLog.sharedInstance().println("Enable/Disable service pending restart required");

	    // A reboot is offered only when the refreshed list still shows a pending service. After
	    // the reboot the applet reconnects to the same server name.
	    if (0 == JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
			"Enable/Disable service pending - Server reboot required.  " + "Do you want to reboot now?",
			Globalizer.res.getString("TOOL_SECURITY"),
			JOptionPane.YES_NO_OPTION)) {
		RebootServer.reboot();
		StartupInit.sysInfo.getMainApplet().reconnect(StartupInit.sysInfo.getSrvName());
	    }

	}

	return true;
    } // onApply


    public boolean isDataValid(boolean silent) {
	return true;
    }

    /**
     * Returns title string
     *
     * @return title string
     */
    public String getTitle() {
	return Globalizer.res.getString("TOOL_SECURITY");
    }

    /**
     * Returns HELP context
     *
     * @return help Id
     */
    public String getHelp() {
	return "soremacc_htm_wp1031393";
    }

    /**
     * Free allocated memory
     */
    public void freeResources() {
    }

    /**
     * Clearing the box does nothing. Only setting it rewrites the table so that flag-2 services
     * are enabled and the rest disabled. Nothing is sent to the server until Apply.
     */
    public void enableSecure(boolean b) {
	if (!b)
	    return;

	ServInfo.ServList servlist = new ServInfo.ServList();

	// customized the table but with copy of original value
	servlist.svc_count = m_serv.m_servlist.svc_count;
	servlist.svc_info = new ServInfo.Serv[m_serv.m_servlist.svc_count];
	// The copy shares the Serv objects, so the statuses written below also change m_serv's cached
	// list before any apply.
	System.arraycopy(m_serv.m_servlist.svc_info, 0, servlist.svc_info, 0, m_serv.m_servlist.svc_count);


	for (int i = 0; i < servlist.svc_count; i++) {
	    if (0 != (servlist.svc_info[i].flags & 2))
		servlist.svc_info[i].status = 1;
	    else
		servlist.svc_info[i].status = 0;
	 }

	 refreshDisplay(servlist);
    }

    /*
     * Create a custom table model override to handle cell in readonly mode
     * and proper storage type
     */
    private DefaultTableModel createTableModel() {
	DefaultTableModel model = new DefaultTableModel() {
	    public Class getColumnClass(int col) {
		switch (col) {
		    // Reporting Boolean for column 1 makes the table draw the enabled flag as a checkbox.
		    // The class is looked up once and kept in a static field.
		    case 1: return (booleanClass == null) 
			? (booleanClass = classForName("java.lang.Boolean"))
			: booleanClass;
		    default: return super.getColumnClass(col);
		}
	    }

	    public boolean isCellEditable(int row, int col) {
		// All cells are read-only; toggling happens only through the listeners.
		return false;
	    }
	};

	model.addColumn(Globalizer.res.getString("TOOL_SECURITY_SVC"));
	model.addColumn(Globalizer.res.getString("TOOL_SECURITY_STATUS"));
	model.addColumn(Globalizer.res.getString("TOOL_SECURITY_COMMENT"));

	return (model);
    }

    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException ex) {
	    // A missing core class can only mean a broken runtime, so this throws an Error rather than
	    // a checked exception.
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
	}
    }


    /**
     * Local Class variables
     */
    private NFSortableTable m_table;
    private DefaultTableModel m_model;
    private MouseListener m_mouseListener;
    private ListSelectionListener m_ListSelectionListener;
    private NFCheckBox m_Secure;
    private ServInfo m_serv;
    static Class booleanClass;
}
