/*
 * Builds a Swing panel that shows replication statistics for one mirror volume at a time and keeps
 * it current through the observer pattern. The constructor creates every label, then lays them out
 * in titled sub-panes, positioning each one by mutating the single shared GridBagConstraints
 * through setGrid before each add. activate() fills the volume list, registers the panel with the
 * NFGMirrorStatistics singleton, attaches the selection listener and requests the first
 * statistics. The singleton later calls update(Observable, Object) with a MirrorStatisticsMeta,
 * whose strings are copied into the labels on the event dispatch thread. freeResources() undoes
 * the registration and listener and then clears the display, so activate() can fill it again.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.server.NFGMirrorStatistics;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.MirrorStatisticsMeta;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel to show replication (mirror) statistics
 */
public class MirrorStatisticsPanel extends SelectPanel implements Observer {


    //----------------------------------------------------------------------
    // FIELDS
    //----------------------------------------------------------------------

    /** String: at */
    private final String AT =
	Globalizer.res.getString("MIRROR_STATISTICS_TIME_AT");

    /** String: connected since */
    private final String CONNECTED_SINCE =
	Globalizer.res.getString("MIRROR_STATISTICS_TIME_CONNECTED");

    /** String: disconnected since */
    private final String DISCONNECTED_SINCE =
	Globalizer.res.getString("MIRROR_STATISTICS_TIME_DISCONNECTED");

    /** Layout manager */
    private GridBagLayout m_gbl;

    /** Constraint manager */
    private GridBagConstraints m_gbc;

    /** Pane showing incoming transactions */
    private JPanel m_inStatsPane;

    /** Pane showing outgoing transactions */
    private JPanel m_outStatsPane;

    /** List model */
    private DefaultListModel m_listModel;

    /** Volume list */
    private JList m_volumeList;

    /** No volume in list: true - yes, false - no */
    private boolean m_volListEmpty;

    /** Label: volume status */
    private JLabel m_lblVolStatus;

    /** Label: mirror buffer size */
    private JLabel m_lblBufferSize;

    /** Label: incoming average */
    private JLabel m_lblInAvg;

    /** Label: incoming minimum */
    private JLabel m_lblInMin;

    /** Label: incoming maximum */
    private JLabel m_lblInMax;

    /** Label: outgoing average */
    private JLabel m_lblOutAvg;

    /** Label: outgoing minimum */
    private JLabel m_lblOutMin;

    /** Label: outgoing maximum */
    private JLabel m_lblOutMax;

    /** Label: incoming minimum timestamp */
    private JLabel m_lblInMinTimestamp;

    /** Label: incoming maximum timestamp */
    private JLabel m_lblInMaxTimestamp;

    /** Label: outgoing minimum timestamp */
    private JLabel m_lblOutMinTimestamp;

    /** Label: outgoing maximum timestamp */
    private JLabel m_lblOutMaxTimestamp;

    /** Label: mirror buffer free */
    private JLabel m_lblFree;

    /** Label: fill rate */
    private JLabel m_lblFillRate;

    /** Progress bar: used part of the mirror buffer */
    private JProgressBar m_progressBar;

    /** Label: target host name */
    private JLabel m_lblHostname;

    /** Label: connected */
    private JLabel m_lblConnected;

    /** Label: connected or disconnected time stamp */
    private JLabel m_lblConnectTimeState;

    /** Label: time connected */
    private JLabel m_lblTimeConnected;

    /** Label: status */
    private JLabel m_lblStatus;

    /** Label: link quality */
    private JLabel m_lblLinkQuality;

    /** Label: total bytes sent */
    private JLabel m_lblTotalBytes;

    /** Label: last packet transfer time */
    private JLabel m_lblLastPacketTime;

    /** Label: RCBs sent */
    private JLabel m_lblRcbsSent;

    /** Label: RCB size */
    private JLabel m_lblRcbsSize;

    /** Label: RCB sending rate */
    private JLabel m_lblRcbsRate;

    /** Label: average Kb/s */
    private JLabel m_lblAvgKbs;

    /** Label: maximum Kb/s */
    private JLabel m_lblMaxKbs;

    /** Label: when (moment) Kb/s rate hit maximum */
    private JLabel m_lblWhenMaxKbs;

    /** Label: average roundtrip */
    private JLabel m_lblAvgRoudtrip;

    /** Label: maximum roundtrip */
    private JLabel m_lblMaxRoundtrip;

    /** Label: when (moment) roudntrip hit maximum */
    private JLabel m_lblWhenMaxRoundtrip;

    /** Label: total number of errors */
    private JLabel m_lblTotalErrors;

    /** Label: number of timeouts */
    private JLabel m_lblTotalTimeouts;

    /** Label: number of dropped packets */
    private JLabel m_lblTotalDrops;

    /** Supports NFG call to get the statistics data */
    private NFGMirrorStatistics m_mirrorStats;

    /** List listener, for selection */
    private ListSelectionListener m_volListListener;

    //----------------------------------------------------------------------
    // CONSTRUCTOR
    //----------------------------------------------------------------------

    /**
     * Constructor
     */
    public MirrorStatisticsPanel() {

	// Runs before any pane is built so the base class has its layout in place before setTitle,
	// setContent and setButtons use it.
	setDefaultLayout();

	setTitle(
	    Globalizer.res.getString("MIRROR_STATISTICS_TITLE"));

	// Horizontal box
	Container hBox = Box.createHorizontalBox();

	// Left pane
	Box topPane = Box.createVerticalBox();

	// Right pane
	Box bottomPane = Box.createVerticalBox();

	// Components
	doCreateComponents();

	// Set up layout
	doSetupLayout();

	// The three calls below stack their panes vertically in topPane in call order, list first.
	// They must follow doCreateComponents and doSetupLayout because they add the labels created
	// there and position them with m_gbc.
	doCreateListPane(topPane);

	doCreateTransPane(topPane);

	doCreateMirBufPane(topPane);

	// Network statistics

	doCreateNetStatsPane(bottomPane);

	// topPane and bottomPane are vertical boxes placed side by side in the horizontal box, so the
	// network statistics appear to the right of the volume, transaction and buffer panes.
	hBox.add(topPane);

	hBox.add(bottomPane);

	// The content panel gets its own GridBagLayout rather than the shared m_gbl. It holds one
	// component, so the grid position left in m_gbc does not matter: the last setGrid call in
	// doCreateNetStatsPane leaves gridx 0, gridy 5.
	JPanel content = new JPanel(new GridBagLayout());

	// These settings overwrite the values from doSetupLayout so the scroll pane fills the content
	// panel in both directions with a 10-pixel margin. ipadx 10 and ipady 3 from doSetupLayout
	// still apply, since nothing resets them.
	m_gbc.weightx = 1.0;
	m_gbc.weighty = 1.0;
	m_gbc.fill = GridBagConstraints.BOTH;
	m_gbc.insets = new Insets(10, 10, 10, 10);

	content.add(new JScrollPane(hBox), m_gbc);

	// Setup content
	setContent(content);

	// Bottom panel for buttons
	JPanel btnDummy = new JPanel();

	// Dummy label
	JLabel btnLabel = new JLabel(" ");

	// The button area holds only a one-space label because this panel has no actions; doApply and
	// doCancel are empty.
	btnDummy.add(btnLabel);

	// Setup buttons
	setButtons(btnDummy);
    }


    //----------------------------------------------------------------------
    // METHODS
    //----------------------------------------------------------------------

    /** Create components and some of the header information */
    private void doCreateComponents() {

	// Support NFG call to get the statistics data
	m_mirrorStats = NFGMirrorStatistics.getInstance();

	// Volume status
	m_lblVolStatus = new JLabel();

	// Mirror buffer
	m_lblBufferSize = new JLabel();

	// Incoming transactions
	m_lblInAvg = new JLabel();
	// Each label starts empty and gets its text only in update(). cleanUp() later blanks the
	// transaction and buffer labels again.
	m_lblInMin = new JLabel();
	m_lblInMax = new JLabel();

	m_lblOutAvg = new JLabel();
	m_lblOutMin = new JLabel();
	m_lblOutMax = new JLabel();
	m_lblInMinTimestamp = new JLabel();
	m_lblInMaxTimestamp = new JLabel();
	m_lblOutMinTimestamp = new JLabel();
	m_lblOutMaxTimestamp = new JLabel();

	// Mirror buffer
	m_lblFree = new JLabel();
	m_lblFillRate = new JLabel();
	// The range 0..0 is temporary: update() sets the maximum to the buffer size before it sets the
	// value.
	m_progressBar = new JProgressBar(0, 0);

	// Network statistics
	m_lblHostname = new JLabel();
	m_lblConnected = new JLabel();
	m_lblTimeConnected = new JLabel();
	m_lblStatus = new JLabel();
	m_lblLinkQuality = new JLabel();
	m_lblLastPacketTime = new JLabel();
	m_lblTotalBytes = new JLabel();
	m_lblRcbsSent = new JLabel();
	m_lblRcbsSize = new JLabel();
	m_lblRcbsRate = new JLabel();
	m_lblAvgKbs = new JLabel();
	m_lblMaxKbs = new JLabel();
	m_lblWhenMaxKbs = new JLabel();
	m_lblAvgRoudtrip = new JLabel();
	m_lblMaxRoundtrip = new JLabel();
	m_lblWhenMaxRoundtrip = new JLabel();
	m_lblTotalErrors = new JLabel();
	m_lblTotalTimeouts = new JLabel();
	m_lblTotalDrops = new JLabel();

	// Layout manager
	m_gbl = new GridBagLayout();

	// Constraint manager
	m_gbc = new GridBagConstraints();

    }


    /** Layout manager and constraints */
    private void doSetupLayout() {

	// These are the base constraints for every add in the sub-panes. setGrid changes only position
	// and span, so fill, insets, anchor, weights and padding stay as set here until the
	// constructor overwrites some of them for the content panel.
	m_gbc.fill = GridBagConstraints.BOTH;
	m_gbc.insets = new Insets(1, 5, 1, 5);
	m_gbc.anchor = GridBagConstraints.NORTHWEST;
	m_gbc.weightx = 1.0;
	m_gbc.weighty = 0d;
	m_gbc.ipadx = 10;
	m_gbc.ipady = 3;
    }


    /** Set grid constratinst */
    private void setGrid(int x, int y, int w, int h) {

	// Every add in this class is preceded by a call here, because m_gbc is shared and would
	// otherwise keep the previous component's cell. GridBagLayout stores a copy of the constraints
	// at add time, so the next change to m_gbc does not move components already added.
	m_gbc.gridx = x;
	m_gbc.gridy = y;
	m_gbc.gridwidth = w;
	m_gbc.gridheight = h;
    }


    /** Populate list with mirror volumes */
    private void populateList() {

	// The volume names are appended to whatever the model already holds. cleanUp() is what empties
	// it, so a second activate() without freeResources() in between would list each volume twice.
	String[] volumes = m_mirrorStats.getMirrorVolumes();

	// Make sure there are something in the list
	if (0 != volumes.length) {

	    for (int i = 0; i < volumes.length; i++)
		m_listModel.addElement(
		    volumes[i]);

	    m_volListEmpty = false;

	} else {

	    // With no volumes, a placeholder entry fills the list and m_volListEmpty makes activate()
	    // skip the statistics request, so the placeholder text is never sent as a volume name from
	    // there.
	    m_listModel.addElement(
		"<no mirror volume>");

	    m_volListEmpty = true;
	}

	// activate() calls this before it attaches m_volListListener, so selecting the first row here
	// triggers no statistics fetch; activate() requests the first statistics itself.
	m_volumeList.setSelectedIndex(0);

	// Give initial focus
	SwingUtilities.invokeLater(
	    new Runnable() {
		public void run() {
		    // Focus is requested through invokeLater so it runs after the pending event-queue work
		    // that sets up the panel.
		    m_volumeList.requestFocus();
		}
	    }
	);
    }

    /** List pane at top */
    private void doCreateListPane(Box topPane) {

	final JPanel listPane = new JPanel(m_gbl);

	listPane.setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_SELECT_VOLUME")));

	// Model
	m_listModel = new DefaultListModel();

	// Create volume list
	m_volumeList = new JList(m_listModel);

	// Single selection keeps getSelectedValue() unambiguous in the listener and in activate().
	m_volumeList.setSelectionMode(
	    ListSelectionModel.SINGLE_SELECTION);

	m_volumeList.setVisibleRowCount(5);

	JScrollPane listScroll = new JScrollPane(m_volumeList);

	listScroll.setPreferredSize(
	    new Dimension(200, 100));

	// Listener for selection change
	m_volListListener =
	    new ListSelectionListener() {
		// The listener is only created here; activate() attaches it and freeResources() detaches
		// it. On each selection change it points the statistics object at the newly selected name
		// and calls update(). Results reach the labels only through the observer callback, not
		// through a return value.
		public void valueChanged(ListSelectionEvent event) {

	    // Set volume name
	    m_mirrorStats.setVolume(
		(String)m_volumeList.getSelectedValue());

	    // Get statistics, then observer will update GUI
	    m_mirrorStats.update();

		}
	    };

	// The list sits at cell (0,0) with a span of 1, and the status row below spans two columns.
	setGrid(0, 0, 1, 1);

	listPane.add(listScroll, m_gbc);

	// Volume status
	JPanel volPane = new JPanel(new BorderLayout());

	volPane.add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_STATE")),
	    BorderLayout.WEST);

	// The status text fills the centre so it takes the width left over after the caption on the
	// west side.
	volPane.add(m_lblVolStatus, BorderLayout.CENTER);

	setGrid(0, 1, 2, 1);

	listPane.add(volPane, m_gbc);

	topPane.add(listPane);
    }


    /** Incoming box */
    private void doCreateIncPane() {

	// Builds a three-column grid of caption, value and timestamp. The average row has no
	// timestamp, so its third cell stays empty.
	m_inStatsPane = new JPanel(m_gbl);

	m_inStatsPane.setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_INC_TRANS")));

	setGrid(0, 0, 1, 1);

	m_inStatsPane.add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_AVG")),
	    m_gbc);

	setGrid(1, 0, 1, 1);

	m_inStatsPane.add(m_lblInAvg, m_gbc);

	setGrid(0, 1, 1, 1);

	m_inStatsPane.add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_MIN")),
	    m_gbc);

	setGrid(1, 1, 1, 1);

	m_inStatsPane.add(m_lblInMin, m_gbc);

	setGrid(2, 1, 1, 1);

	m_inStatsPane.add(m_lblInMinTimestamp, m_gbc);

	setGrid(0, 2, 1, 1);

	m_inStatsPane.add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_MAX")),
	    m_gbc);

	setGrid(1, 2, 1, 1);

	m_inStatsPane.add(m_lblInMax, m_gbc);

	setGrid(2, 2, 1, 1);

	m_inStatsPane.add(m_lblInMaxTimestamp, m_gbc);
    }


    /** Outgoing box */
    private void doCreateOutPane() {

	// Uses the same three-column layout as doCreateIncPane, with the outgoing labels in place of
	// the incoming ones.
	m_outStatsPane = new JPanel(m_gbl);

	m_outStatsPane.setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_OUT_TRANS")));

	setGrid(0, 0, 1, 1);

	m_outStatsPane.add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_AVG")),
	    m_gbc);

	setGrid(1, 0, 1, 1);

	m_outStatsPane.add(m_lblOutAvg, m_gbc);

	setGrid(0, 1, 1, 1);

	m_outStatsPane.add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_MIN")),
	    m_gbc);

	setGrid(1, 1, 1, 1);

	m_outStatsPane.add(m_lblOutMin, m_gbc);

	setGrid(2, 1, 1, 1);

	m_outStatsPane.add(m_lblOutMinTimestamp, m_gbc);

	setGrid(0, 2, 1, 1);

	m_outStatsPane.add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_MAX")),
	    m_gbc);

	setGrid(1, 2, 1, 1);

	m_outStatsPane.add(m_lblOutMax, m_gbc);

	setGrid(2, 2, 1, 1);

	m_outStatsPane.add(m_lblOutMaxTimestamp, m_gbc);
    }


    /** Incoming and outgoing transactions pane */
    private void doCreateTransPane(Box topPane) {

	// doCreateIncPane and doCreateOutPane must run before the adds below, because they are what
	// assign m_inStatsPane and m_outStatsPane.
	final JPanel transPane = new JPanel(m_gbl);

	transPane.setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_TRANS")));

	// Incoming
	doCreateIncPane();

	// Outgoing
	doCreateOutPane();

	setGrid(0, 0, 1, 1);

	// Incoming sits above outgoing: both are in column 0, at rows 0 and 1.
	transPane.add(m_inStatsPane, m_gbc);

	setGrid(0, 1, 1, 1);

	transPane.add(m_outStatsPane, m_gbc);

	topPane.add(transPane);
    }


    /** Mirror buffer pane */
    private void doCreateMirBufPane(Box topPane) {

	final JPanel mirBufPane = new JPanel(m_gbl);

	mirBufPane.setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_MIRROR_BUFFER")));

	setGrid(0, 0, 1, 1);

	mirBufPane.add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_BUFFER_SIZE")),
	    m_gbc);

	setGrid(1, 0, 1, 1);

	mirBufPane.add(m_lblBufferSize, m_gbc);

	setGrid(0, 1, 1, 1);

	mirBufPane.add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_FREE")),
	    m_gbc);

	setGrid(1, 1, 1, 1);

	mirBufPane.add(m_lblFree, m_gbc);

	setGrid(0, 2, 1, 1);

	// The caption on this row belongs to the progress bar beside it. update() sets that bar to the
	// used part of the buffer.
	JLabel lblWmark = new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_WMARK"));

	mirBufPane.add(lblWmark, m_gbc);

	setGrid(1, 2, 1, 1);

	mirBufPane.add(m_progressBar, m_gbc);


	setGrid(0, 3, 1, 1);

	mirBufPane.add(
	    new JLabel(Globalizer.res.getString(
		"MIRROR_STATISTICS_FILL_RATE")), m_gbc);

	setGrid(1, 3, 1, 1);

	mirBufPane.add(m_lblFillRate, m_gbc);

	topPane.add(mirBufPane);
    }


    /** Network statistics pane */
    private void doCreateNetStatsPane(Box parent) {

	// Five titled sub-panes (host, link, RCBs, transfer rate, roundtrip) are built into this array
	// and stacked in array order by the loop at the end.
	JPanel[] stat = new JPanel[5];

	JPanel netStatsPane = new JPanel(m_gbl);

	netStatsPane.setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_NET_STATS")));

	// Target host
	//----------------------------------------------------------------------

	stat[0] = new JPanel(m_gbl);

	stat[0].setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_NET_STATS_HOST")));

	setGrid(0, 0, 1, 1);

	stat[0].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_HOSTNAME")), m_gbc);

	setGrid(1, 0, 1, 1);

	stat[0].add(m_lblHostname, m_gbc);

	setGrid(0, 1, 1, 1);

	stat[0].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_CONNECTED")), m_gbc);

	setGrid(1, 1, 1, 1);

	stat[0].add(m_lblConnected, m_gbc);

	setGrid(0, 2, 1, 1);

	// This label is created here rather than in doCreateComponents. Its text is not fixed:
	// update() sets it to the connected-since or disconnected-since string.
	m_lblConnectTimeState = new JLabel();

	stat[0].add(m_lblConnectTimeState, m_gbc);

	setGrid(1, 2, 1, 1);

	stat[0].add(m_lblTimeConnected, m_gbc);


	// Link
	//----------------------------------------------------------------------

	stat[1] = new JPanel(m_gbl);

	stat[1].setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_NET_STATS_LINK")));

	// Rows in this sub-pane and the next three start at 1, not 0. GridBagLayout gives an empty row
	// no height, so the result looks the same as the host pane, which starts at row 0.
	setGrid(0, 1, 1, 1);

	stat[1].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_STATUS")), m_gbc);

	setGrid(1, 1, 1, 1);

	stat[1].add(m_lblStatus, m_gbc);


	setGrid(0, 2, 1, 1);

	stat[1].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_LINK_QUALITY")), m_gbc);

	setGrid(1, 2, 1, 1);

	stat[1].add(m_lblLinkQuality, m_gbc);

	setGrid(0, 3, 1, 1);

	stat[1].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_TOTAL_ERRORS")), m_gbc);

	setGrid(1, 3, 1, 1);

	stat[1].add(m_lblTotalErrors, m_gbc);

	setGrid(0, 4, 1, 1);

	stat[1].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_TOTAL_TIMEOUTS")), m_gbc);

	setGrid(1, 4, 1, 1);

	stat[1].add(m_lblTotalTimeouts, m_gbc);

	setGrid(0, 5, 1, 1);

	stat[1].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_TOTAL_DROPS")), m_gbc);

	setGrid(1, 5, 1, 1);

	stat[1].add(m_lblTotalDrops, m_gbc);

	setGrid(0, 6, 1, 1);

	stat[1].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_TIME_LAST_PACKET")), m_gbc);

	setGrid(1, 6, 1, 1);

	stat[1].add(m_lblLastPacketTime, m_gbc);

	// RCBs
	//----------------------------------------------------------------------

	stat[2] = new JPanel(m_gbl);

	stat[2].setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_RCBS")));


	setGrid(0, 1, 1, 1);

	stat[2].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_RCBS_SENT")), m_gbc);

	setGrid(1, 1, 1, 1);

	stat[2].add(m_lblRcbsSent, m_gbc);

	setGrid(0, 2, 1, 1);

	stat[2].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_TOTAL_BYTES")), m_gbc);

	setGrid(1, 2, 1, 1);

	stat[2].add(m_lblTotalBytes, m_gbc);

	setGrid(0, 3, 1, 1);

	stat[2].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_RCBS_SIZE")), m_gbc);

	setGrid(1, 3, 1, 1);

	stat[2].add(m_lblRcbsSize, m_gbc);

	setGrid(0, 4, 1, 1);

	stat[2].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_RCBS_RATE")), m_gbc);

	setGrid(1, 4, 1, 1);

	stat[2].add(m_lblRcbsRate, m_gbc);

	// Transfer rate
	//----------------------------------------------------------------------

	stat[3] = new JPanel(m_gbl);

	stat[3].setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_NET_STATS_TRANSFER_RATE")));

	setGrid(0, 1, 1, 1);

	stat[3].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_AVG_KBS")), m_gbc);

	setGrid(1, 1, 1, 1);

	stat[3].add(m_lblAvgKbs, m_gbc);

	setGrid(0, 2, 1, 1);

	stat[3].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_MAX_KBS")), m_gbc);

	setGrid(1, 2, 1, 1);

	stat[3].add(m_lblMaxKbs, m_gbc);

	setGrid(0, 3, 1, 1);

	stat[3].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_WHEN_MAX_KBS")), m_gbc);

	setGrid(1, 3, 1, 1);

	stat[3].add(m_lblWhenMaxKbs, m_gbc);

	// Roundtrip
	//----------------------------------------------------------------------

	stat[4] = new JPanel(m_gbl);

	stat[4].setBorder(
	    BorderFactory.createTitledBorder(
		Globalizer.res.getString("MIRROR_STATISTICS_NET_STATS_RESPONSE_TIME")));

	setGrid(0, 1, 1, 1);

	stat[4].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_AVG_ROUNDTRIP")), m_gbc);

	setGrid(1, 1, 1, 1);

	stat[4].add(m_lblAvgRoudtrip, m_gbc);

	setGrid(0, 2, 1, 1);

	stat[4].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_MAX_ROUNDTRIP")), m_gbc);

	setGrid(1, 2, 1, 1);

	stat[4].add(m_lblMaxRoundtrip, m_gbc);

	setGrid(0, 3, 1, 1);

	stat[4].add(
	    new JLabel(
		Globalizer.res.getString("MIRROR_STATISTICS_WHEN_MAX_ROUNDTRIP")), m_gbc);

	setGrid(1, 3, 1, 1);

	stat[4].add(m_lblWhenMaxRoundtrip, m_gbc);

	// Places stat[0] to stat[4] at rows 1 to 5 of column 0. The bound 5 must match the array
	// length set at the top of this method.
	for (int c = 0; c < 5; c ++) {

	    setGrid(0, c + 1, 1, 1);

	    netStatsPane.add(stat[c], m_gbc);
	}

	parent.add(netStatsPane);
    }


    /**
     * Update GUI to get new mirror statistics
     *
     * @param obs (Observable) observable event
     * @param obj (Object) callback object
     */
    public void update(Observable obs, final Object obj) {

	// The cast assumes the observable always passes a MirrorStatisticsMeta; any other argument
	// throws ClassCastException on the notifying thread before anything is queued.
	final MirrorStatisticsMeta meta =
	    (MirrorStatisticsMeta)obj;

	// Update labels on the event dispatch thread
	SwingUtilities.invokeLater(
	    new Runnable() {
		// Runs through invokeLater so every Swing change happens on the event dispatch thread,
		// whatever thread delivered the notification.
		public void run() {

		    m_lblVolStatus.setText(meta.status);

		    m_lblInAvg.setText(meta.avgInc);
		    m_lblInMin.setText(meta.minInc);
		    m_lblInMax.setText(meta.maxInc);
		    m_lblOutAvg.setText(meta.avgOut);
		    m_lblOutMin.setText(meta.minOut);
		    m_lblOutMax.setText(meta.maxOut);

		    // Each timestamp is shown after the localized AT prefix. StringBuffer.append turns a
		    // null stamp into the text "null".
		    m_lblInMinTimestamp.setText(
			new StringBuffer().append(AT).append(meta.minIncTStamp).toString());

		    m_lblInMaxTimestamp.setText(
			new StringBuffer().append(AT).append(meta.maxIncTStamp).toString());

		    m_lblOutMinTimestamp.setText(
			new StringBuffer().append(AT).append(meta.minOutTStamp).toString());

		    m_lblOutMaxTimestamp.setText(
			new StringBuffer().append(AT).append(meta.maxOutTStamp).toString());

		    m_lblBufferSize.setText(meta.buffer);
		    m_lblFree.setText(meta.free);
		    m_lblFillRate.setText(meta.fillRate);
		    // buffer and free must be decimal integer strings. A non-numeric value throws
		    // NumberFormatException out of run(), and every label set after this point keeps its
		    // old text.
		    m_progressBar.setMaximum(Integer.parseInt(meta.buffer));

		    int size = new Integer(meta.buffer).intValue();

		    int free = new Integer(meta.free).intValue();

		    // The bar shows the used part of the buffer. Example: buffer 1000 and free 250 give
		    // maximum 1000 and value 750. If free is larger than the size, say 1200, the bar is
		    // pinned full at 1000 rather than going negative.
		    int value = free > size ? size : size - free;

		    m_progressBar.setValue(value);

		    m_lblHostname.setText(meta.hostname);

		    m_lblConnected.setText(meta.connectedState);

		    // The caption in front of the time depends on the boolean meta.connected, while the
		    // label beside it shows the state string meta.connectedState.
		    m_lblConnectTimeState.setText(
			meta.connected ?
			CONNECTED_SINCE : DISCONNECTED_SINCE);

		    m_lblTimeConnected.setText(meta.timeConnected);

		    // Link
		    m_lblStatus.setText(meta.nbdStatus);
		    m_lblLinkQuality.setText(meta.linkQuality);

		    m_lblTotalBytes.setText(meta.totalBytes);

		    // RCBs
		    m_lblRcbsSent.setText(meta.rcbsSent);
		    m_lblRcbsSize.setText(meta.rcbsSize);

		    // The rate string gets a unit suffix; for example "12" is shown as "12/sec".
		    m_lblRcbsRate.setText(meta.rcbsRate + "/sec");

		    m_lblLastPacketTime.setText(meta.lastTransferTime);

		    // Transfer
		    m_lblAvgKbs.setText(meta.avgKbs);
		    m_lblMaxKbs.setText(meta.maxKbs);

		    m_lblWhenMaxKbs.setText(meta.whenMaxKbs);

		    // Roundtrip
		    m_lblAvgRoudtrip.setText(meta.avgRoundtrip);
		    m_lblMaxRoundtrip.setText(meta.maxRoundtrip);

		    m_lblWhenMaxRoundtrip.setText(meta.whenMaxRoundtrip);

		    // Error, timeout and drop
		    m_lblTotalErrors.setText(meta.totalErrors);
		    m_lblTotalTimeouts.setText(meta.totalTimeouts);
		    m_lblTotalDrops.setText(meta.totalDrops);
		}
	    });
    }


    /**
     * Callback method to apply changes
     *
     * @param event (ActionEvent) event
     */
    public void doApply(final ActionEvent event) {
    }


    /**
     * Callback method to cancel changes
     *
     * @param event (ActionEvent) event
     */
    public void doCancel(final ActionEvent event) {
    }


    /** Cleanup GUI */
    public void cleanUp() {

	// Only the volume-status, transaction and buffer labels, the progress value and the list are
	// cleared. The network-statistics labels and the progress maximum keep their last values until
	// the next update().
	SwingUtilities.invokeLater(
	    new Runnable() {
		public void run() {

		    m_lblVolStatus.setText("");

		    m_lblInAvg.setText("");
		    m_lblInMin.setText("");
		    m_lblInMax.setText("");
		    m_lblOutAvg.setText("");
		    m_lblOutMin.setText("");
		    m_lblOutMax.setText("");

		    m_lblInMinTimestamp.setText("");
		    m_lblInMaxTimestamp.setText("");
		    m_lblOutMinTimestamp.setText("");
		    m_lblOutMaxTimestamp.setText("");

		    m_lblBufferSize.setText("");
		    m_lblFree.setText("");
		    m_lblFillRate.setText("");

		    m_progressBar.setValue(0);

		    // Emptying the model here is what lets the next activate() repopulate the list without
		    // duplicate entries.
		    m_listModel.clear();
		}
	    }
	);
    }


    /** Free all resources */
    public void freeResources() {

	// Deregistering first means no new statistics notifications reach this panel while it is being
	// cleared.
	m_mirrorStats.deleteObserver(this);

	// The listener is removed before cleanUp() empties the model, so the selection change that
	// clearing causes does not call setVolume or update() on the statistics object.
	m_volumeList.removeListSelectionListener(m_volListListener);

	cleanUp();
    }


    /**
     * Empty volume list, true - empty, false - not
     *
     * @return (boolean) true - empty, false - not
     */
    private boolean isVolumeListEmpty() {

	// Reflects the most recent populateList() call; cleanUp() clears the model but leaves this
	// flag unchanged.
	return m_volListEmpty;
    }


    /** Show up */
    public void activate() {

	// The list is filled while the selection listener is still detached, so its initial
	// setSelectedIndex(0) triggers no fetch. The observer is then registered before the first
	// request so the first results reach update().
	populateList();

	m_mirrorStats.addObserver(this);

	m_volumeList.addListSelectionListener(m_volListListener);

	// For the case of no mirror volume
	if (!isVolumeListEmpty()) {

	    // Set volume name
	    m_mirrorStats.setVolume(
		(String)m_volumeList.getSelectedValue());

	    // Get statistics for the first time
	    // then observer will update GUI
	    m_mirrorStats.doService();
	}
    }


    /**
     * Get help string
     *
     * @return (String) help string
     */
    public String getHelp() {

	// The help text comes from the shared resource bundle.
	return Globalizer.res.getString("MIRROR_STATS_HELP");
    }


    /**
     * Which wizard is this SelectPanel
     *
     * @return (String) wizard name
     */
    public String getWizard() {

	// Returns null on every call; this panel names no wizard.
	return null;
    }
}
