/*
 * Swing panel that lets the user pick a LUN, a free partition on it, a name and a size, and then
 * creates a volume or segment there while showing its progress. refresh loads the LUN list on
 * background threads, fills the list on the event thread, and registers the panel as an Observer
 * on each LUN and on the LUN manager, so that update can follow later additions, changes and
 * deletions. Selecting a LUN fills the partition combo with its free partitions and shows a cached
 * card that draws every partition to scale; choosing a partition presets the largest allowed size.
 * isDataValid gates the apply button on each edit. onApply starts the creation and a progress
 * popup whose worker thread polls updateProgress until it reports done, then refreshes the
 * managers and either closes the parent window or refreshes the panel. The compliance controls
 * stay hidden until refresh finds the license active.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiErrors;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFStrg;
import com.sun.netstorage.nasmgmt.api.SECapability;
import com.sun.netstorage.nasmgmt.api.SEComplianceManager;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr.PrtInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr.PrtType;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.VolFsys;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericDoubleTextFld;
import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFVolName;
import com.sun.netstorage.nasmgmt.gui.utils.Pair;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VolConfNewVolPanel extends NFGDefaultPanel implements VolumeInf, Observer {

    // Volume size limits and sizes of the partition view
    private static final int MAX_VOL_SIZE = 262144;
    /**
     * Sizes are in MB throughout, because GB entries are multiplied by 1024 before they are
     * checked. The upper limit 262144 MB is therefore 256 when shown in GB.
     */
    private static final int MIN_VOL_SIZE = 8;
    /**
     * CARDS_WIDTH is the width into which partition widths are scaled. CARDS_EXTRA_WIDTH widens
     * the card panel itself to 961 pixels, so partitions raised to CARDS_MIN_WIDTH can run past
     * 403 pixels and the scroll pane can reach them.
     */
    private static final int CARDS_WIDTH = 403;
    private static final int CARDS_MIN_WIDTH = 18;
    private static final int CARDS_EXTRA_WIDTH = 558;
    private static final int CARDS_HEIGHT = 100;
    private static final int PART_NUM_HEIGHT = 27;
    private static final int PART_NUM_WIDTH = 50;

    NFList m_LunsList;
    private NFComboBox m_PartNumCbx;
    NFVolName m_txtName;
    private NFNumericDoubleTextFld m_txtSize;
    NFRadioButton m_PrimaryCbx;
    private NFRadioButton m_SegmentCbx;
    private NFComboBox m_UnitsCbx;
    DefaultListModel m_model;
    private NFDocListener m_NFDocListener;

    private String m_ProgressDisk = "";
    private String m_ProgressVol = "";
    /**
     * Set by the progress worker thread and by updateProgress, and read after polling ends to
     * decide whether the managers are refreshed; it is volatile because those threads differ from
     * the event thread.
     */
    volatile boolean m_bFailed;
    /**
     * Highest percentage shown so far; updateProgress only moves the bar forward past it, and
     * refresh resets it to 0.
     */
    int m_PctProg;
    private NFLabel m_lblMaxSize;
    private JPanel m_CardsPanel;
    CardLayout m_CardLayout;
    /**
     * Maps a LUN name to its partition card so each card is built only once; entries are dropped
     * on refresh and on change or delete notifications, which forces onSelectLUN to rebuild them.
     */
    HashMap m_CardsMap;
    private LunMgr.PrtInf m_prtInf;
    JButton m_applyButton;
    JButton m_initPartTableButton;
    Window m_parentWindow;
    private NFProgressPopUp m_ProgDlg;
    LunMgr m_LunMgr;
    LunMgr.LUNsMgr m_LUNsMgr;
    LunMgr.VolMgr m_VolMgr;
    LunMgr.SegMgr m_SegMgr;
    /**
     * The apply operation and the popup constructor use the same text, chosen by whether a volume
     * or a segment is being created.
     */
    private volatile String m_sDisplayString;
    NFCheckBox m_enableComplianceCheckBox;
    NFRadioButton m_CompTypeFull;
    NFRadioButton m_CompTypeLite;
    NFGDefaultPanel m_compliancePanel;

    // Does the model have the compliance license activated
    boolean complianceLicenseActivated = false;

    /**
     * The units combo holds localized strings, so GB is detected by comparing the selected item
     * with this string.
     */
    public static final String s_sGB = Globalizer.res.getString("CREATEVOL_GB");

    // Types of LUN: Volumes, Segments, or Both
    public static final int TYPE_BOTH = 0;
    public static final int TYPE_VOLUME = 1;
    public static final int TYPE_SEGMENT = 2;
    /**
     * Fixed at construction; it decides whether the type radio buttons and the compliance panel
     * are built, and which partition type onApply creates.
     */
    int m_nMyType = TYPE_BOTH;

    // Is the panel busy?
    volatile boolean m_bInProgress;

    // Used for creating size strings
    private static DecimalFormat s_myFormatter = new DecimalFormat("###.###");

    // Is the gateway supported on the system?
    boolean m_bGateway;
    /**
     * Index restored by refresh. It starts at 0, and resetIndex sets it to -1 so that the next
     * refresh picks a default.
     */
    int m_lunIndex;

    /**
     * Creates the panel.
     *
     * @param mainFrm               parent window, or null if embedded
     * @param applyComponent        button that applies the new volume
     * @param initPartTableButton   button that initializes the partition table
     * @param nType                 one of TYPE_BOTH, TYPE_VOLUME, TYPE_SEGMENT
     */
    public VolConfNewVolPanel(Window mainFrm, JButton applyComponent, JButton initPartTableButton,
        int nType) {
        // The type must be stored before initComponents runs, because the layout built there
        // depends on it.
        m_nMyType = nType;
        m_parentWindow = mainFrm;
        m_applyButton = applyComponent;
        m_initPartTableButton = initPartTableButton;
        initComponents();
    }

    /**
     *  Set the cards panel size to fixed values
     */
    private void setCardsSize() {
        // Preferred, minimum and maximum sizes are all set to the same value so the card layout
        // never resizes the cards panel.
        Dimension cardsMinSize = new Dimension(CARDS_WIDTH + CARDS_EXTRA_WIDTH, CARDS_HEIGHT);

        m_CardsPanel.setPreferredSize(cardsMinSize);
        m_CardsPanel.setMaximumSize(cardsMinSize);
        m_CardsPanel.setMinimumSize(cardsMinSize);
    }

    /**
     *  Init the main components
     *
     */
    public void initComponents() {
        // The cards panel starts with an empty placeholder card, shown until a LUN is selected and
        // its own card is added.
        m_CardsMap = new HashMap(11, (float) 0.75);
        m_CardsPanel = new JPanel();
        setCardsSize(); // Fixed sizes for the cards panel
        m_CardLayout = new CardLayout();
        m_CardsPanel.setLayout(m_CardLayout);
        m_CardsPanel.add(new JPanel(), "<<>>", 0);
        m_CardLayout.show(m_CardsPanel, "<<>>");

        m_LunsList = new NFList(ResIcon.getIconRes(111));
        m_LunsList.setFixedCellHeight(32);
        m_LunsList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Selection is handled only once adjusting has finished, and an empty selection
                // (-1) is ignored. The index is remembered so that refresh can restore it.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                int nIndex = m_LunsList.getSelectedIndex();
                if (-1 != nIndex) {
                    onSelectLUN(nIndex);
                    m_lunIndex = nIndex;
                }
            }
        });

        m_model = (DefaultListModel) m_LunsList.getModel();
        m_txtName = new NFVolName();
        m_txtSize = new NFNumericDoubleTextFld();
        m_PartNumCbx = new NFComboBox();
        m_PartNumCbx.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // No state-change filter is applied here, so a single selection change can run
                // onChangedPartNum for both the deselected and the selected event; the method is
                // idempotent for the current selection.
                onChangedPartNum();
            }
        });

        m_PartNumCbx.setPreferredSize(new Dimension(PART_NUM_WIDTH, PART_NUM_HEIGHT));
        m_UnitsCbx = new NFComboBox();
        m_UnitsCbx.addItem(Globalizer.res.getString("CREATEVOL_MB"));
        m_UnitsCbx.addItem(s_sGB);
        m_UnitsCbx.setSelectedIndex(0);
        m_UnitsCbx.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // A units switch fires a DESELECTED event and then a SELECTED one; converting only
                // on SELECTED keeps the value from being converted twice.
                if (ItemEvent.SELECTED == e.getStateChange()) {
                    onChangedUnits();
                }
            }
        });

        m_PrimaryCbx =
            new NFRadioButton(Globalizer.res.getString("CREATEVOL_PRIMARY_TYPE"));
        m_SegmentCbx =
            new NFRadioButton(Globalizer.res.getString("CREATEVOL_SEGMENT_TYPE"));
        ButtonGroup btVolType = new ButtonGroup();
        btVolType.add(m_PrimaryCbx);
        btVolType.add(m_SegmentCbx);
        m_PrimaryCbx.setSelected(true);

        m_PrimaryCbx.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Switching to a volume re-enables the compliance checkbox, because only
                    // volumes can carry compliance.
                    m_applyButton.setEnabled(isDataValid());
                    if (m_enableComplianceCheckBox != null) {
                        m_enableComplianceCheckBox.setEnabled(true);

                        // Default to the lite mode on non-gateway systems
                        if (!m_bGateway) {
                            m_CompTypeLite.setSelected(true);
                        }
                        enableCompType();
                    }
                }
            }
        );

        m_SegmentCbx.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Segments cannot carry compliance, so the checkbox is both disabled and
                    // cleared, and enableCompType then disables the enforcement buttons.
                    m_applyButton.setEnabled(isDataValid());
                    if (m_enableComplianceCheckBox != null) {
                        m_enableComplianceCheckBox.setEnabled(false);
                        m_enableComplianceCheckBox.setSelected(false);
                        enableCompType();
                    }
                }
            }
        );

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder("LUN"));
        JScrollPane sp = new JScrollPane(m_LunsList);
        sp.setPreferredSize(new Dimension(100, 175));
        NFGDefaultPanel left = new NFGDefaultPanel(new Insets(2, 2, 2, 2));
        left.addToPanel(sp, 0, 1, 1, 1);
        NFGDefaultPanel right = new NFGDefaultPanel(new Insets(2, 5, 2, 5));
        right.setWeight(1.0, 0.0);
        right.add(m_txtName, 1, 1, 1, 1);
        right.add(m_txtSize, 1, 2, 1, 1);
        right.setWeight(0.0, 0.0);
        JScrollPane spCards = new JScrollPane(m_CardsPanel);
        Dimension cardsPaneSize = new Dimension(CARDS_WIDTH, CARDS_HEIGHT + 17);
        spCards.setPreferredSize(cardsPaneSize);
        spCards.setMinimumSize(cardsPaneSize);
        right.add(spCards, 0, 0, 4, 1);

        right.add(new NFLabel(Globalizer.res.getString("CREATEVOL_NAME")), 0, 1, 1, 1);
        right.add(new NFLabel(Globalizer.res.getString("CREATEVOL_PARTITION_NUM")),
            2, 1, 1, 1);
        right.add(m_PartNumCbx, 3, 1, 1, 1);
        right.add(new NFLabel(Globalizer.res.getString("CREATEVOL_SIZE")), 0, 2, 1, 1);
        right.add(m_UnitsCbx, 2, 2, 1, 1);

        NFGDefaultPanel pTypePanel = null;
        // The type group exists only when the panel offers both kinds; otherwise the kind is fixed
        // by m_nMyType.
        if (TYPE_BOTH == m_nMyType) {
            pTypePanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
            pTypePanel.setBorder(BorderFactory.createTitledBorder(" Type "));

            pTypePanel.setWeight(0.0, 0.0);
            pTypePanel.add(m_PrimaryCbx, 0, 0, 1, 1);
            pTypePanel.add(m_SegmentCbx, 1, 0, 1, 1);
        }

        m_lblMaxSize = new NFLabel(" ");
        right.add(m_lblMaxSize, 1, 3, 3, 1);
        if (TYPE_BOTH == m_nMyType) {
            right.add(pTypePanel, 0, 4, 4, 1);
        }
        int nComp = 5;
        // Panels that offer only segments get no compliance panel, so m_enableComplianceCheckBox
        // stays null, and every compliance handler checks for that.
        if ((TYPE_BOTH == m_nMyType) || (TYPE_VOLUME == m_nMyType)) {
            m_compliancePanel = createCompliancePanel();
            right.add(m_compliancePanel, 0, nComp++, 4, 1);
        }
        add(left, BorderLayout.WEST);
        add(right, BorderLayout.CENTER);

        PrtLegendPanel p = new PrtLegendPanel();
        Dimension sz = p.getPreferredSize();
        // The legend is at least 600 pixels wide so it stays readable next to the wide cards area.
        sz.setSize(Math.max(sz.width, 600), sz.height);
        p.setMinimumSize(sz);
        p.setPreferredSize(sz);
        add(p, BorderLayout.SOUTH);

        m_NFDocListener = new NFDocListener(
            new NFDocListener.IDocUpdate() {
                public void onUpdate(DocumentEvent e) {
                    // Every keystroke in the name or size field revalidates the whole form and
                    // enables or disables the apply button.
                    m_applyButton.setEnabled(isDataValid());
                }
            }
        );
        // Apply starts disabled because no LUN is selected yet, so isDataValid would return false
        // anyway.
        m_applyButton.setEnabled(false);
        m_txtName.getDocument().addDocumentListener(m_NFDocListener);
        m_txtSize.getDocument().addDocumentListener(m_NFDocListener);

        if ((TYPE_BOTH == m_nMyType) || (TYPE_VOLUME == m_nMyType)) {
            // Hidden until refresh confirms the compliance license on a background thread.
            m_compliancePanel.setVisible(false);
        }
        doLayout();
    }

    /**
     *  Called when a user selects a partition number for the selected LUN
     *
     */
    private void onChangedPartNum() {
        // The finally block revalidates the form on every exit path, including the early returns
        // that clear the size field.
        try {
            int ii = m_LunsList.getSelectedIndex();
            if (-1 == ii) {
                m_txtSize.setText("");
                m_lblMaxSize.setText(" ");
                return;
            }

            // The combo is null when the LUN has no free partitions, for example right after
            // removeAllItems, and the size field is then cleared.
            String sNo = (String) m_PartNumCbx.getSelectedItem();
            if (null == sNo) {
                m_txtSize.setText("");
                m_lblMaxSize.setText(" ");
                return;
            }
            int nNo = 0;
            try {
                nNo = Integer.parseInt(sNo);
            } catch (NumberFormatException nfe) {
                // A non-numeric item falls back to 0, so only a partition numbered 0 could match
                // below.
                nNo = 0;
            }

            LunMgr.LUNInf li = (LunMgr.LUNInf) m_model.getElementAt(ii);
            int nCnt = li.getCount();
            for (int i = 0; i < nCnt; i++) {
                PrtInf pi = (PrtInf) li.get(i);
                if (pi.m_nPartitionNo == nNo) {
                    long maxSize = pi.getSize();
                    // The preset is capped at the volume limit, but the free-space figure is not.
                    // Example: a 300000 MB free partition in GB shows 256 as the preset and 292 as
                    // free space (300000/1024 with integer division).
                    maxSize = Math.min(maxSize, MAX_VOL_SIZE);
                    long FreeSpace = pi.getSize();

                    String sUnits = (String) m_UnitsCbx.getSelectedItem();
                    if (0 == sUnits.compareTo(s_sGB)) {
                        // Long division truncates, so sizes in GB are rounded down to whole GB; a
                        // 1500 MB partition shows as 1 GB.
                        maxSize /= 1024;
                        FreeSpace /= 1024;
                    }
                    m_txtSize.setText("" + maxSize);
                    m_txtSize.setEnabled(true);
                    m_txtName.setEnabled(true);

                    StringBuffer buff = new StringBuffer();
                    buff.append("(").append(Globalizer.res.getString(
                        "CREATEVOL_MAX_AVAIL_SPACE")).append(maxSize).append(" ").
                        append(sUnits).append(" / ").
                        append(Globalizer.res.getString("CREATEVOL_TOTAL_FREE_SPACE")).
                        append(FreeSpace).append(" ").append(sUnits).append(")");

                    m_lblMaxSize.setText(buff.toString());
                    return;
                }
            }
        } finally {
            m_applyButton.setEnabled(isDataValid());
        }
    }

    /**
     *  Change the units between GB and MB
     */
    private void onChangedUnits() {
        String sNewUnit = (String) m_UnitsCbx.getSelectedItem();

        // An empty or unparsable size is treated as 0, so the field then shows 0 in the new unit.
        String sSize = m_txtSize.getText();
        double dSize = 0;
        try {
            if (0 != sSize.length()) {
                dSize = Double.parseDouble(sSize);
            }
        } catch (Exception nfe) {
            dSize = 0;
        }

        // Adjust the displayed value to the new units
        String sNew;
        // MB to GB keeps up to three decimals: 1536 MB becomes "1.5" and 100 MB becomes "0.098".
        // GB to MB rounds to whole MB: 1.5 GB becomes 1536.
        if (0 == sNewUnit.compareTo(s_sGB)) {
            // MB to GB
            sNew = s_myFormatter.format(dSize / 1024);
        } else {
            // GB to MB
            sNew = Long.toString(Math.round(dSize * 1024));
        }

        m_txtSize.setText(sNew);
        m_applyButton.setEnabled(isDataValid());
    } // onChangedUnits

    /**
     *  Select a LUN and show its partitions
     *
     *  @param nIndex    LUN Index
     */
    private void onSelectLUN(int nIndex) {
        if (nIndex < 0) {
            return;
        }

        LunMgr.LUNInf li = (LunMgr.LUNInf) m_model.getElementAt(nIndex);

        // Load partition box
        if (m_PartNumCbx.getItemCount() > 0) {
            // The combo is cleared first; any item events this fires reach onChangedPartNum, which
            // handles an empty combo by clearing the size.
            m_PartNumCbx.removeAllItems();
        }

        int nCount = li.getCount();

        for (int i = 0; i < nCount; i++) {
            PrtInf pi = (PrtInf) li.get(i);
            // Only free partitions can be chosen as a target, but every partition is drawn in the
            // card below.
            if (PrtType.Prt_Free.equals(pi.getPrtType())) {
                m_PartNumCbx.addItem("" + pi.m_nPartitionNo);
            }
        }

        if (null != m_initPartTableButton) {
            // The partition table can only be initialized on a LUN that has no partitions at all.
            m_initPartTableButton.setEnabled(0 == nCount);
        }
        // If partitions exist but none are free, the combo is empty and onChangedPartNum clears
        // the size and disables apply through isDataValid.
        if (nCount > 0) {
            onChangedPartNum();
        } else {
            m_applyButton.setEnabled(false);
            m_txtSize.setText("");
            m_txtName.setText("");
            m_txtSize.setEnabled(false);
            m_txtName.setEnabled(false);
            m_lblMaxSize.setText(" ");
        }

        // The card is built only for a LUN name not yet cached; update and refresh remove entries
        // to force a rebuild after changes.
        if (!m_CardsMap.containsKey(li.getName())) {
            JPanel p = new JPanel();
            p.setLayout(null);
            m_CardsMap.put(li.getName(), p);

            long maxSize = 0;
            for (int i = 0; i < nCount; i++) {
                PrtInf pi = (PrtInf) li.get(i);
                maxSize += pi.getSize();
            }

            double xmax = CARDS_WIDTH;
            // Each partition's width is its share of the LUN total, scaled to 403 pixels. Example:
            // with a 100000 MB total, a 1000 MB partition gets 4 pixels, which is then raised to
            // the 18-pixel minimum. With no partitions the loop below adds nothing and the card
            // stays empty.
            double factor = xmax / maxSize;
            int xOffset = 0;

            // Sorting by partition number places the hatched panels left to right in partition
            // order, whatever order the LUN returns them in.
            List lPi = li.getAllSorted(new Comparator() {
                public int compare(Object o1, Object o2) {
                    int n1 = ((PrtInf) o1).m_nPartitionNo;
                    int n2 = ((PrtInf) o2).m_nPartitionNo;
                    if (n1 > n2) {
                        return 1;
                    } else if (n1 < n2) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });

            for (int i = 0; i < nCount; i++) {
                PrtInf pi = (PrtInf) lPi.get(i);
                int cx = (int) (pi.getSize() * factor);
                if (cx < CARDS_MIN_WIDTH) {
                    cx = CARDS_MIN_WIDTH;
                }
                HatchedPanel pnl = new HatchedPanel(pi);
                // Panels are placed with absolute bounds, since the card has a null layout;
                // xOffset accumulates the widths, so panels never overlap.
                pnl.setBounds(xOffset, 0, cx, CARDS_HEIGHT);
                xOffset += cx;
                p.add(pnl);
            }
            m_CardsPanel.add(p, li.getName(), 0);
        }

        // show the corresponding card
        m_CardLayout.show(m_CardsPanel, li.getName());
    } // onSelectLUN

    final void removeObservers() {
        // Detaches this panel from each LUN in the list and from the LUN manager, so that objects
        // dropped from the list no longer call update.
        int nCount = m_model.size();
        for (int i = 0; i < nCount; i++) {
            ((LunMgr.LUNInf) m_model.getElementAt(i)).deleteObserver(this);
        }
        if (null != m_LUNsMgr) {
            m_LUNsMgr.deleteObserver(this);
        }
    } // removeObservers

    public void freeResources() {
        // After this the manager fields are null, so a refresh must run before validation or apply
        // use them again.
        removeObservers();
        m_LUNsMgr = null;
        m_VolMgr = null;
        m_SegMgr = null;
        if (null != m_LunMgr) {
            m_LunMgr.release();
            m_LunMgr = null;
        }
    } // freeResources

    /**
     *  Reload the LUN list in a background thread
     *
     */
    public void refresh() {

        new Thread(
            new Runnable() {
                public void run() {
                    // Observers are detached before the model is cleared so the old LUN objects
                    // stop sending notifications to this panel; the list is changed on the event
                    // thread.
                    try {
                        // invokeAndWait blocks this thread until the list is cleared, so the new
                        // LUNs added later cannot mix with the old ones. If the wait fails, the
                        // refresh is abandoned after logging.
                        EventQueue.invokeAndWait(
                            new Runnable() {
                                public void run() {
                                    removeObservers();
                                    m_model.clear();
                                    if (!m_CardsMap.isEmpty()) {
                                        Iterator itr = m_CardsMap.values().iterator();
                                        while (itr.hasNext()) {
                                            m_CardsPanel.remove((JPanel) itr.next());
                                        }
                                        m_CardsMap.clear();
                                    }
                                }
                            }
                        );
                    } catch (Exception e) {
                        PLog.getLog().write("Error: Clearing LUN list", 5);
                        return;
                    }

                    m_bFailed = false;
                    m_PctProg = 0;
                    if (null == m_LunMgr) {
                        m_LunMgr = LunMgr.getInstance();
                    }

                    // The manager refresh runs on this background thread, off the event thread;
                    // the sub-managers are fetched only after it, so they reflect the reloaded
                    // state.
                    m_LunMgr.refresh();
                    m_LUNsMgr = m_LunMgr.getLUNsMgr();
                    m_VolMgr = m_LunMgr.getVolMgr();
                    m_SegMgr = m_LunMgr.getSegmentsMgr();

                    ArrayList luns = m_LUNsMgr.getAll();
                    int nCount = luns.size();

                    // Model changes and observer registration go to the event thread, because the
                    // list model backs a visible JList.
                    EventQueue.invokeLater(
                        new Runnable() {
                            public void run() {
                                for (int i = 0; i < nCount; i++) {
                                    LunMgr.LUNInf li = (LunMgr.LUNInf) luns.get(i);
                                    m_model.addElement(li);
                                    li.addObserver(VolConfNewVolPanel.this);
                                }
                                m_LUNsMgr.addObserver(VolConfNewVolPanel.this);
                                if (nCount > 0) {
                                    // With no remembered index the second LUN is preferred when
                                    // there are at least two. A remembered index is kept when it
                                    // is still in range; otherwise the same default applies.
                                    // Example: index 3 with only 2 LUNs now becomes 1.
                                    if (-1 == m_lunIndex) {
                                        m_lunIndex = (nCount > 1) ? 1 : 0;
                                    } else {
                                        m_lunIndex = (nCount > m_lunIndex) ? m_lunIndex : (nCount > 1 ? 1 : 0);
                                    }
                                    m_LunsList.setSelectedIndex(m_lunIndex);
                                }

                                m_txtName.setText("");
                                // Selecting the primary button programmatically does not fire its
                                // ActionListener, so the compliance controls are not reset here.
                                m_PrimaryCbx.setSelected(true);

                                new Thread(
                                    new Runnable() {
                                        public void run() {
                                            // Segment-only panels have no compliance panel, so the
                                            // license check is skipped.
                                            if (null == m_compliancePanel) {
                                                return;
                                            }

                                            // This program has no system tab whose count updater
                                            // the check would have to wait for.
                                            complianceLicenseActivated = isComplianceLicenseActivated();

                                            EventQueue.invokeLater(
                                                new Runnable() {
                                                    public void run() {
                                                        m_compliancePanel.setVisible(
                                                            complianceLicenseActivated);
                                                        // A dialog parent is made resizable only for the
                                                        // pack, so it can grow or shrink when the compliance
                                                        // panel appears or disappears, and is then fixed
                                                        // again.
                                                        if ((null != m_parentWindow) && (
                                                            m_parentWindow instanceof JDialog)) {
                                                            ((JDialog) m_parentWindow).setResizable(true);

                                                            doLayout();
                                                            m_parentWindow.pack();

                                                            ((JDialog) m_parentWindow).setResizable(false);
                                                        }
                                                    }
                                                }
                                            );
                                        }
                                    }
                                ).start();
                            }

                        }
                    );
                }
            }
        ).start();
    } // refresh

    /**
     *  Create the volume or segment from the entered data
     *
     */
    public boolean onApply() {
        // Check the compliance panel to see if the user is enabling compliance.
        boolean approve = true;
        // Enabling compliance needs explicit confirmation; cancelling aborts apply and returns
        // false.
        if (complianceLicenseActivated) {
            if (m_enableComplianceCheckBox != null) {
                if (m_enableComplianceCheckBox.isSelected()) {
                    approve = NFJOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(), new String[]{
                            Globalizer.res.getString("COMPLIANCE_CONFIRM_MSG_PART1"),
                            Globalizer.res.getString("COMPLIANCE_CONFIRM_MSG_PART2"),
                            Globalizer.res.getString("COMPLIANCE_CONFIRM_MSG_PART3"),
                            " ",
                            Globalizer.res.getString("COMPLIANCE_CONFIRM_MSG_PART4")
                    }, false, JOptionPane.OK_CANCEL_OPTION);

                    if (!approve) {
                        return false;
                    }
                }
            }
        }

        PrtType prtType;
        if (TYPE_VOLUME == m_nMyType) { // Volumes only
            prtType = PrtType.Prt_SFS2;
        } else if (TYPE_SEGMENT == m_nMyType) { // Segments only
            prtType = PrtType.Prt_SFS2EXT;
        } else { // Does the user want a volume or a segment?
            prtType = m_PrimaryCbx.isSelected() ? PrtType.Prt_SFS2 :
                PrtType.Prt_SFS2EXT;
        }

        String sName = m_txtName.getText().trim();
        // Name uniqueness is checked again here, right before creation, as well as in isDataValid.
        if (PrtType.Prt_SFS2 == prtType) { // Permanent volume?
            if (!isVolNameUnique(sName)) {
                return false;
            }
        } else if (PrtType.Prt_SFS2EXT == prtType) {
            if (!isSegNameUnique(sName)) {
                return false;
            }
        }

        try {
            GUIManager.instance.getGUIManager().setSystemWaitCursor();

            // Get the selected LUN to which partitions are added. Also
            // validate the data entered in the fields
            int ii = m_LunsList.getSelectedIndex();
            // No LUN selected, or invalid data, returns true without creating anything; the
            // finally block still restores the cursor and listeners.
            if (-1 == ii) {
                return true;
            }
            if (!isDataValid()) {
                return true;
            }

            double dSize = 0;
            try {
                dSize = Double.parseDouble(m_txtSize.getText());
            } catch (NumberFormatException nfe) {
                PLog.getLog().write("Error: Parsing entered Size", 5);
                return false;
            }
            String sUnit = (String) m_UnitsCbx.getSelectedItem();
            if (0 == sUnit.compareTo(s_sGB)) {
                dSize *= 1024;
            }
            // The size is rounded to whole MB before the range check. Example: 1.5 GB becomes
            // 1536; 0.0001 GB becomes 0, which fails the 8 MB minimum and shows a message.
            dSize = Math.round(dSize);

            if (!isSizeValid(dSize, true)) {
                return false;
            }

            // Create the partition information and use it to create the partition
           LunMgr.LUNInf li = (LunMgr.LUNInf) m_model.getElementAt(ii);
            PrtInf pi = new PrtInf(li.toString(), new Integer((String)
                m_PartNumCbx.getSelectedItem()), sName, (int) dSize,
                prtType, 0);
            // Apply is disabled and the document listeners are detached so that edits during the
            // creation do not re-enable apply.
            m_applyButton.setEnabled(false);
            m_txtName.getDocument().removeDocumentListener(m_NFDocListener);
            m_txtSize.getDocument().removeDocumentListener(m_NFDocListener);

            m_bFailed = false;
            m_bInProgress = true;
            // When the creation starts, the disk and volume names are stored for updateProgress to
            // poll by. When it fails to start, listeners are re-attached here only in dialog mode,
            // because the finally block handles the embedded case.
            if (m_LunMgr.createPartition(pi)) {
                m_ProgressDisk = pi.m_sDiskName;
                m_ProgressVol = pi.getName();
                final String sn = sName;

                final String progressTitle =
                        Globalizer.res.getString(prtType.equals(PrtType.Prt_SFS2) ?
                            "CREATEVOL_CREATE_VOL2" : "CREATEVOL_CREATE_SEG2") +
                    sn;
                m_sDisplayString = prtType.equals(PrtType.Prt_SFS2) ?
                    Globalizer.res.getString("CREATEVOL_CREATE_VOL") :
                    Globalizer.res.getString("CREATEVOL_CREATE_SEG");

                m_ProgDlg = new NFProgressPopUp(
                    JOptionPane.getFrameForComponent(this), m_sDisplayString, false, 250) {
                    volatile boolean bstop = false;

                    // Stopping the popup only sets the flag; the worker thread sees it on its next
                    // loop pass and then runs its normal cleanup.
                    protected void stopWork() {
                        bstop = true;
                        closeProgDlg();
                    }

                    protected void doWork() {
                        // start refreshing thread
                        new Thread() {
                            public void run() {
                                // poll until the operation is done or the dialog is stopped
                                try {
                                    // Polls every 100 ms until updateProgress reports completion
                                    // or failure, the popup is stopped, or the thread is
                                    // interrupted. An AuthException counts as a failure.
                                    while (!bstop && !updateProgress(progressTitle)) {
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException ignore) {
                                            break;
                                        }
                                    }
                                } catch (AuthException ae) {
                                    m_bFailed = true;
                                }
                                // On success the volume and LUN managers are refreshed so the new
                                // volume appears at once; the LUN manager is fetched again if
                                // freeResources has released it.
                                if (!m_bFailed) {
                                    // refresh volume manager so the newly created volume shows immediately
                            VolFsys m_VolFsys = VolFsys.getInstance();
                                m_VolFsys.refresh();
                                m_VolFsys.release();
                                m_VolFsys = null;
                                    // Refresh the LUN manager
                                    if (null == m_LunMgr) {
                                        m_LunMgr = LunMgr.getInstance();
                                    }
                                    m_LunMgr.refresh();
                                    }
                                closeProgDlg();
                                // close parent dialog
                                if (null != m_parentWindow) {
                                    // In dialog mode the worker sends a closing event to the
                                    // parent window instead of refreshing this panel.
                                    m_parentWindow.dispatchEvent(new WindowEvent(m_parentWindow,
                                        WindowEvent.WINDOW_CLOSING));
                                }
                                // refresh this panel if embedded
                                else if (!m_bFailed) { // Don't refresh when failed
                                    SwingUtilities.invokeLater(
                                        new Runnable() {
                                            public void run() {
                                                refresh();
                                            }
                                        }
                                    );
                                }
                                // Cleared last, so notifications stay ignored in dialog mode until
                                // cleanup is done.
                                m_bInProgress = false;
                            }
                        }
                            .start();
                    }
                };
                // The popup starts at 0% and is placed at fixed screen coordinates before it is
                // shown.
                m_ProgDlg.setDisplayString("0%");

                m_ProgDlg.setLocation(300, 200);
                m_ProgDlg.pack();
                m_ProgDlg.showPopUp();
            } else {
                m_bInProgress = false;
                if (null != m_parentWindow) {
                    m_txtName.getDocument().addDocumentListener(m_NFDocListener);
                    m_txtSize.getDocument().addDocumentListener(m_NFDocListener);
                }
                m_applyButton.setEnabled(isDataValid());
            }
        } catch (AuthException ae) {
            // An AuthException returns true, like the other early exits, after clearing the busy
            // flag.
            m_bInProgress = false;
            return true;
        } finally {
            // In embedded mode the listeners are always re-attached. Removing before adding keeps
            // a listener from being registered twice when the failed-start path has not added it.
            if (null == m_parentWindow) {
                m_txtName.getDocument().removeDocumentListener(m_NFDocListener);
                m_txtName.getDocument().addDocumentListener(m_NFDocListener);
                m_txtSize.getDocument().removeDocumentListener(m_NFDocListener);
                m_txtSize.getDocument().addDocumentListener(m_NFDocListener);
            }
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }
        return true;
    }

    /**
     * Update the progress of the Apply operation. This routine is called from the Progress Bar's
     * doWork worker thread.
     * @param  message - Message string to use when writing to the MsgLog.
     * @return true if done, false otherwise.
     *
     */
    public boolean updateProgress(String message) {
        // The pair holds a status code first and a percentage second; only the in-progress code
        // carries a meaningful percentage.
        Pair p = m_LunMgr.getCreatePartitionProgress(m_ProgressDisk, m_ProgressVol);
        int sc = ((Integer) p.first).intValue();
        switch (sc) {
            case 10: { // in progress
                int percent = ((Integer) p.second).intValue();
                if (percent > m_PctProg) {
                    // The bar only moves forward. Example: reports of 40 then 35 leave it at 40.
                    m_ProgDlg.setValue(percent + "%", percent);
                    m_PctProg = percent;
                }
                return false;
            }
            case 11: { // completed
                MsgLog.sharedInstance().println(message +
                    Globalizer.res.getString("CREATEVOL_CREATE_SUCC"));

                // Modify compliance data for the new volume
                if (complianceLicenseActivated) {
                    if (m_enableComplianceCheckBox != null) {
                        if (m_enableComplianceCheckBox.isSelected()) {
                            // The volume name is the one recorded when the creation started.
                            String VOLNAME = m_ProgressVol;
                            SEComplianceManager cm = SEComplianceManager.getInstance();

                            SECapability.FsCapData mdCap = new SECapability.FsCapData();

                            // The strict button sets capability 1 with count 0xFFFFFFFFL, and lite
                            // sets capability 2 with count 0; both use unit 3. If neither is
                            // selected, only the unit is set.
                            mdCap.retPeriod.unit = 3;

                            // Strict
                            if (m_CompTypeFull.isSelected()) {
                                mdCap.capability = 1L;
                                mdCap.retPeriod.count = 0xFFFFFFFFL;
                            } else if (m_CompTypeLite.isSelected()) {
                                mdCap.capability = 2L;
                                mdCap.retPeriod.count = 0;
                            }

                            cm.enableVolumeCompliance(VOLNAME, mdCap);
                        } // if
                    } // if
                } // if

                return true;
            }
            default: { // failed
                String errmsg;
                try {
                    // Unknown status codes fall back to a plain "rc = " text when the error lookup
                    // throws.
                    errmsg = new NFApiErrors().getString(sc);
                } catch (Exception e) {
                    errmsg = "rc = " + sc;
                }

                MsgLog.sharedInstance().println(message +
                    Globalizer.res.getString("CREATEVOL_CREATE_FAIL") + " - " + errmsg);
                // Returning true ends polling; m_bFailed makes the worker skip the manager refresh
                // and, in embedded mode, the panel refresh.
                m_bFailed = true;
                return true;
            }
        }
    }

    /**
     * Is the given volume name not used yet?
     * @param sVolumeName Volume (target) name to check against existing volumes
     * @return boolean                    true if volume name is unique
     */
    private boolean isVolNameUnique(String sVolumeName) {
        // m_VolMgr is set by refresh, so this lookup needs a refresh to have run; a null result
        // means the name is free.
        LunMgr.VolInf v = (LunMgr.VolInf) m_VolMgr.get(sVolumeName);
        return null == v;
    }

    /**
     * Is the given segment name not used yet?
     * @param sSegName Segment name
     * @return boolean                    true if segment name is unique
     */
    private boolean isSegNameUnique(String sSegName) {
        LunMgr.PrtInf pi = (LunMgr.PrtInf) m_SegMgr.get(sSegName);
        return null == pi;
    }

    private NFGDefaultPanel createCompliancePanel() {
        m_enableComplianceCheckBox =
            new NFCheckBox(Globalizer.res.getString("COMPLIANCE_ENABLE"), "");
        m_enableComplianceCheckBox.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    enableCompType();
                }
            }
        );

        m_CompTypeFull = new NFRadioButton(Globalizer.res.getString("COMPLIANCE_STRICT"));
        // Lite is the initial enforcement choice; the two buttons share a group so exactly one
        // stays selected.
        m_CompTypeLite =
            new NFRadioButton(Globalizer.res.getString("COMPLIANCE_LITE"), true);

        m_CompTypeFull.setToolTipText(Globalizer.res.getString(
            "SYSTAT_COMPLIANCE_STRICT_TIP"));
        m_CompTypeLite.setToolTipText(Globalizer.res.getString(
            "SYSTAT_COMPLIANCE_LITE_TIP"));

        ButtonGroup bg = new ButtonGroup();
        bg.add(m_CompTypeFull);
        bg.add(m_CompTypeLite);

        NFGDefaultPanel enforcementPanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        enforcementPanel.setWeight(0.0, 0.0);
        enforcementPanel.setBorder(BorderFactory.createTitledBorder(
            Globalizer.res.getString("COMPLIANCE_ENFORCEMENT")));
        enforcementPanel.add(m_CompTypeFull, 0, 0, 1, 1);
        enforcementPanel.add(m_CompTypeLite, 0, 1, 1, 1);

        NFGDefaultPanel main = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        main.setBorder(BorderFactory.createTitledBorder(
            Globalizer.res.getString("COMPLIANCE_TITLE2")));
        main.setWeight(0.0, 0.0);
        main.add(m_enableComplianceCheckBox, 0, 0, 1, 1);
        main.add(enforcementPanel, 1, 0, 1, 1);

        return main;
    } // createCompliancePanel

    /**
     * Get information about compliance
     *
     * @return           true: compliance license is activated, false: not activated
     */
    final boolean isComplianceLicenseActivated() {
        // The gateway flag is recorded as a side effect here and later read by enableCompType and
        // the primary-type listener; the model object is released right after use.
        NFGModelType md = NFGModelType.getInstance();
        m_bGateway = md.isNasGatewaySupported();
        md.release();
        md = null;

        return SEComplianceManager.getInstance().isComplianceLicenceActivated();
    } // isComplianceLicenseActivated

    /**
     * Validate entered data
     *
     * @return    true if data is correct, false otherwise
     */
    public boolean isDataValid() {
        // Checks run cheapest first: a selected LUN, a non-empty name that starts with a letter,
        // valid characters, a name not already used, and finally a parseable size within limits.
        // No message boxes are shown here.
        int ii = m_LunsList.getSelectedIndex();
        if (-1 == ii) {
            return false;
        }
        String sName = m_txtName.getText().trim();
        if (0 == sName.length()) {
            return false;
        }
        if (!VolUtils.isAlpha(sName.charAt(0))) {
            return false;
        }
        if (!VolUtils.validateVolumeNameChars(sName)) {
            return false;
        }

        // Check if volume name was not used before
        boolean bLocalIsVolume = true;
        switch (m_nMyType) {
            case TYPE_VOLUME:
                bLocalIsVolume = true;
                break;
            case TYPE_SEGMENT:
                bLocalIsVolume = false;
                break;
            case TYPE_BOTH:
            default:
                bLocalIsVolume = m_PrimaryCbx.isSelected();
                break;
        }
        if (bLocalIsVolume) {
            if (!isVolNameUnique(sName)) {
                return false;
            }
        } else {
            // Segment names are looked up with a "~" prefix. Example: typing "seg1" checks "~seg1"
            // against the segment manager.
            sName = "~" + sName;
            if (!isSegNameUnique(sName)) {
                return false;
            }
        }

        // Check the requested size is ok...
        String sSize = m_txtSize.getText();
        double dSize = 0;
        try {
            // The size field is parsed again here, so an empty field fails with
            // NumberFormatException and keeps apply disabled.
            dSize = Double.parseDouble(m_txtSize.getText());
        } catch (NumberFormatException nfe) {
            return false;
        }

        String sUnit = (String) m_UnitsCbx.getSelectedItem();
        if (0 == sUnit.compareTo(s_sGB)) {
            dSize *= 1024;
        }
        // Rounded to whole MB, like onApply, so validation and apply judge the same value.
        long l = Math.round(dSize);

        if (!isSizeValid(l, false)) {
            return false;
        }

        return true;
    } // isDataValid

    /**
     *  Handles LUN add, change and delete notifications
     *
     *  @param o      observed object
     *  @param arg    notification
     */
    public void update(Observable o, Object arg) {
        // In dialog mode, notifications during a creation are ignored; the dialog closes
        // afterwards. In embedded mode they are still processed.
        if ((null != m_parentWindow) && m_bInProgress) {
            // ignore, we'll close dialog or refresh after create procedure finished
            return;
        }
        if (arg instanceof Notification) {
            Notification nftn = (Notification) arg;
            if (!(nftn.m_who instanceof LunMgr.LUNInf)) {
                PLog.getLog().write("Unexpected argument type " +
                    this.getClass().toString(), 2, this.getClass().toString(), "update");
            } else if (nftn.m_what.equals(NotifType.ObjectDeleted) ||
                nftn.m_what.equals(NotifType.ObjectChanged)) {
                LunMgr.LUNInf liRemoved = (LunMgr.LUNInf) nftn.m_who;
                int n = m_model.size();
                for (int i = 0; i < n; i++) {
                    LunMgr.LUNInf lii = (LunMgr.LUNInf) m_model.getElementAt(i);
                    if (liRemoved.equals(lii)) {
                        // The cached card is removed for both change and delete, so a changed LUN
                        // gets a fresh card the next time it is selected.
                        JPanel pnl = (JPanel) m_CardsMap.remove(lii.getName());
                        if (null != pnl) {
                            m_CardsPanel.remove(pnl);
                        }
                        int nSelected = m_LunsList.getSelectedIndex();

                        if (nftn.m_what.equals(NotifType.ObjectChanged)) {
                            // A changed LUN is redrawn at once only if it is the selected one;
                            // others are rebuilt when next selected.
                            if (i == nSelected) {
                                onSelectLUN(nSelected);
                            }
                        } else { //DELETE
                            // After removal the panel stops observing the LUN. If the deleted LUN
                            // was selected and others remain, the first is selected and shown.
                            m_model.remove(i);
                            liRemoved.deleteObserver(this);
                            if ((i == nSelected) && (m_model.size() > 0)) {
                                m_LunsList.setSelectedIndex(0);
                                onSelectLUN(0);
                            }
                        }
                        break;
                    }
                }
            } else if (nftn.m_what.equals(NotifType.ObjectAdded)) {
                LunMgr.LUNInf li = (LunMgr.LUNInf) nftn.m_who;
                int ix = m_model.size(); // current size

                // add new element to m_model
                m_model.addElement(li);
                li.addObserver(this);
                // Only the first LUN added to an empty list is auto-selected; later additions
                // leave the selection alone.
                if (0 == ix) { // first LUN in the list
                    m_LunsList.setSelectedIndex(0);
                }
            }
        } else {
            PLog.getLog().write("VolConfNewVolPanel::update()... " + "invalid argument type.", 5);
        }
    } // update

    /**
     *  Close progress dialog
     *
     */
    public synchronized void closeProgDlg() {
        // Destruction runs later on the event thread, so the null check is repeated there; a
        // second call queued before the first runs then does nothing.
        if (null != m_ProgDlg) {
            final Runnable r = new Runnable() {
                public void run() {
                    if (null != m_ProgDlg) {
                        m_ProgDlg.destroy();
                        m_ProgDlg = null;
                    }
                }
            };
            SwingUtilities.invokeLater(r);
        }
    }

    /**
     *  Enable/Disable the compliance type buttons based on if compliance is enabled
     */
    final void enableCompType() {
        boolean enbl = m_enableComplianceCheckBox.isSelected();

        // On a gateway only the lite mode button is toggled
        if (m_bGateway) {
            m_CompTypeLite.setEnabled(enbl);
        } else {
            m_CompTypeFull.setEnabled(enbl);
            m_CompTypeLite.setEnabled(enbl);
        }

    } // enableCompType

    /**
     * Is the given size valid
     *
     *  @return    true if valid, false otherwise
     */
    private boolean isSizeValid(double dSize, boolean bShowMsgBoxIfInvalid) {
        // Callers check for a selected LUN first, because an index of -1 here would fail in
        // getElementAt.
        int ii = m_LunsList.getSelectedIndex();
        LunMgr.LUNInf li = (LunMgr.LUNInf) m_model.getElementAt(ii);

        int nPartNo = 0;
        try {
            String sPartNo = (String) m_PartNumCbx.getSelectedItem();
            // A blank partition number leaves nPartNo at 0. If no partition 0 exists, nMaxSize
            // stays 0 and any size fails as too large.
            if (!(null == sPartNo || 0 >= sPartNo.length())) {
                nPartNo = Integer.parseInt(sPartNo);
            }
        } catch (NumberFormatException nfe) {
            PLog.getLog().write("Error: Parsing Selected Partition Number", 5);
            return false;
        }

        int nMaxSize = 0;
        int nCount = li.getCount();
        for (int i = 0; i < nCount; i++) {
            LunMgr.PrtInf pi = (LunMgr.PrtInf) li.get(i);
            if (pi.m_nPartitionNo == nPartNo) {
                nMaxSize = pi.getSize();
                break;
            }
        }

        // Three limits apply: at least 8 MB, at most 262144 MB, and no more than the chosen
        // partition. Example: 5 MB shows the invalid-size message; 500 MB on a 400 MB partition
        // shows the greater-than-partition message, which takes priority.
        if ((dSize < MIN_VOL_SIZE) || (dSize > MAX_VOL_SIZE) ||
            (dSize > nMaxSize)) {
            String sMsg = Globalizer.res.getString("CREATEVOL_INVALID_SIZE");
            if (dSize > nMaxSize) {
                sMsg = Globalizer.res.getString("CREATEVOL_GREATER_VOLUME_SIZE");
            }
            if (bShowMsgBoxIfInvalid) {
                JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this), sMsg,
                    Globalizer.res.getString("CREATEVOL_ERROR"), JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }

        return true;
    }

    public void resetIndex() {
        // Makes the next refresh choose a default LUN instead of restoring the previous selection.
        m_lunIndex = -1;
    }

    public boolean doInitPartitionTable() {
        boolean bSuccess = false;
        int iLUNIndex = m_LunsList.getSelectedIndex();

        if (-1 != iLUNIndex) {
            LunMgr.LUNInf li = (LunMgr.LUNInf) m_model.getElementAt(iLUNIndex);
            // The table is initialized only when the LUN reports no partitions; otherwise the
            // method returns false without contacting the server.
            if (0 == li.getAllPartitions().size()) {

                // Initialize the partition table of the LUN
                NFStrg strg = new NFStrg(StartupInit.sysInfo.getSrvName());
                String rStr = "";

                try {
                    rStr = strg.initDiskPtab(li.toString());
                    // An empty result string means success; any other text is the failure reason
                    // and is logged.
                    if (0 == rStr.length()) {
                        bSuccess = true;
                        MsgLog.sharedInstance().println(
                            "Successfully initialized partition table.");
                    } else {
                        MsgLog.sharedInstance().println("Initialize partition table failed. " + rStr);
                    }
                } catch (NFApiException nfae) {
                    MsgLog.sharedInstance().println("Initialize partition table failed. " +
                        nfae.getMessage());
                }
            }
        }

        return bSuccess;
    }

    public void setInitPartTableButton(JButton initPartTableButton) {
        m_initPartTableButton = initPartTableButton;
    }

    public void initPartitionTable() {
        new UserControlMgmt() {
            public void doCommit() {
                // Disable the button while initializing the partition table
                if (null != m_initPartTableButton) {
                    m_initPartTableButton.setEnabled(false);
                }

                // Initialize the partition table and refresh the panel
                new Thread(
                    new Runnable() {
                        public void run() {
                            // The server call runs on a background thread. refresh starts its own
                            // threads, and the button is re-enabled on the event thread.
                            if (doInitPartitionTable()) {
                                refresh();
                            } else if (null != m_initPartTableButton) {
                                EventQueue.invokeLater(
                                    new Runnable() {
                                        public void run() {
                                            // Re-enable the button to try again
                                            m_initPartTableButton.setEnabled(true);
                                        }
                                    }
                                );
                            }
                        }
                    }
                ).start();
            }
        }
            .start();
    } // initPartitionTable
} // VolConfNewVolPanel
