/*
 * Builds and runs the storage server's management console: a frame with a toolbar, a left pane, a
 * card area for work panels and a message pane underneath. Startup runs init (logging, RPC, look
 * and feel, view, help), then start shows the frame with the login card. After a successful login,
 * postLoginProcessing builds the explorer tree, swaps it into the left pane, enables the toolbar
 * and opens the system status panel. Tree selections, toolbar actions and refresh calls all end in
 * createAndSelectPanel, which swaps the active SelectPanel and its card. The tree also supports
 * inline renaming and drag-and-drop, coordinated through the m_bDragging and m_bEditing flags.
 */
package com.sun.netstorage.nasmgmt.gui.app;

import com.sun.netstorage.nasmgmt.api.Login;
import com.sun.netstorage.nasmgmt.api.TimeInfo;
import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.panels.EditSrvTime;
import com.sun.netstorage.nasmgmt.gui.panels.LogLevelSelectPanel;
import com.sun.netstorage.nasmgmt.gui.panels.LoginLeftPanel;
import com.sun.netstorage.nasmgmt.gui.panels.LoginPanel;
import com.sun.netstorage.nasmgmt.gui.panels.PanelToken;
import com.sun.netstorage.nasmgmt.gui.panels.SelectPanelFactory;
import com.sun.netstorage.nasmgmt.gui.panels.SelectPanelFactoryIF;
import com.sun.netstorage.nasmgmt.gui.panels.TlsDiagEmailPopUp;
import com.sun.netstorage.nasmgmt.gui.panels.TlsWizardPanel;
import com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplAttachSeg;
import com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNode;
import com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeDir;
import com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeOper;
import com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeRoot;
import com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeVol;
import com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplUtils;
import com.sun.netstorage.nasmgmt.gui.server.CpuInfo;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NwkNetwrk;
import com.sun.netstorage.nasmgmt.gui.server.NwkTimeZn;
import com.sun.netstorage.nasmgmt.gui.server.TimeStamp;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerObjectInf;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeCellRenderer;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.HelpManager;
import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.ProcomTheme;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.rpc.RPC;
import com.sun.netstorage.nasmgmt.util.PConsoleLogDevice;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Observable;
import java.util.Observer;

import javax.help.BadIDException;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.CellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The MainApplet class instantiates the application objects and
 * starts the other main classes
 */
public class MainApplet extends JApplet
        implements Globalizer, Observer, StartupInit, HelpManager, GUIManager {

    /**
     * Name of the browser window used for help pages.
     */
    protected static final String HELP_PAGE = "HELP";
    /**
     * Target window name passed to showDocument when the vendor toolbar button opens its web page.
     */
    protected static final String PROCOM_PAGE = "ACME";
    protected final int SPLASH_DELAY = 1500;

    /**
     * Pixel width of both split pane dividers.
     */
    protected static final int dividerSize = 3;
    /**
     * Pixel offset of the left/right divider, applied at startup and again by resetDividers.
     */
    protected static final int verticalDividerDefaultLocation = 200;
    /**
     * Pixel offset of the top/bottom divider; it is not final because initView replaces it with
     * three quarters of the computed frame height.
     */
    protected static int horizontalDividerDefaultLocation = 100;
    /**
     * Fetched lazily by the vendor toolbar action the first time it runs; null until then.
     */
    protected AppletContext appCntxt = null;
    protected JFrame app; // our frame and main component
    protected JLabel loadingLabel;

    protected JToolBar toolBar;
    protected JButton procomBtn, homeBtn, diagEmailBtn, wizardBtn,
            helpBtn, logoutBtn, srvRefreshBtn, srvlogBtn;
    /**
     * Scrolling explorer tree, taken from m_explorer in createExplorer and placed in the left pane
     * after login.
     */
    protected JScrollPane m_treePane;
    /**
     * Panel currently shown in the card area; each panel switch deactivates it before replacing
     * it.
     */
    protected SelectPanel m_selectPanel;
    /**
     * Login panel, kept so logout can show it again under the LOGIN_PANEL card.
     */
    protected SelectPanel loginPanel;

    /**
     * Token for the system status panel, created after login and reused by the Home button.
     */
    protected PanelToken m_sysPanelToken;

    protected JSplitPane m_verticalSplitPane; // left/right
    protected JSplitPane m_horizontalSplitPane; // top/down

    /**
     * Shared message log used for user-visible messages and cleared on logout.
     */
    protected Log  mlog;
    /**
     * Background thread that loads the toolbar icons; initView joins it before the toolbar is
     * built.
     */
    protected Thread loader;
    /**
     * Background thread that builds loginLeftPanel; joined in initView before the split pane uses
     * that panel.
     */
    protected Thread logleftThd;
    protected LoginLeftPanel loginLeftPanel;
    protected Toolkit kit;
    protected Dimension frameSize;

    protected Icon homeIcon, procomIcon, diagEmailIcon,
            wizardIcon, helpIcon, logoutIcon, companyLogoIcon, srvlogIcon, srvRefreshIcon, explorerIcon;

    /** Handle to the NF supported model type */
    protected NFGModelType m_NFGModelType;

    /** System log */
    protected PLog sysLog;

    /**
     * m_vendor - Vendor id passed to the login left panel.
     */
    public int m_vendor = 1;

    /** Server time configuration dialog */
    protected EditSrvTime m_EditSrvTime;

    /**
     * Factory to create the select panels
     */
    protected SelectPanelFactoryIF m_factory = new SelectPanelFactory();

    /**
     * Static guard that keeps connectionTerminated from showing its dialog more than once; start
     * resets it.
     */
    static boolean m_reconnected = false;

    /**
     * CPU info source this applet observes while logged in; non-null only between login and logout
     * or stop.
     */
    protected CpuInfo m_CpuInfo;

    /**
     * Card container for the login, wait and work panels, each card keyed by name.
     */
    protected JPanel cards = new JPanel(new CardLayout());
    protected CardLayout cl = (CardLayout) (cards.getLayout());
    /**
     * Card names checked by createAndSelectPanel before it adds a new panel card.
     */
    protected ArrayList cardList = new ArrayList();
    public static final String WAIT_PANEL = "waiting";
    public static final String LOGIN_PANEL = "";

    /** The JavaHelp Stuff */
    public static final String helpSetName = "en/nashlp.hs";
    /**
     * Help set loaded by createHelpBroker from helpSetName; hb is the broker created from it and
     * used by showHelp.
     */
    private HelpSet hs;
    private HelpBroker hb;

    /* Variables of explorer */
    protected JTree m_tree;
    /**
     * Wrapper that owns m_tree and its scroll pane; m_NodeRoot and m_root are the root explorer
     * object and its tree node.
     */
    protected ExplorerTree m_explorer;
    protected ExplNodeRoot m_NodeRoot;
    protected ExplorerTreeNode m_root;

    /**
     * Default system drag source, assigned in createExplorer and used to start drags from the
     * tree.
     */
    protected DragSource m_dragSource = null;
    protected DragSourceContext m_dragSourceContext = null;

    /**
     * Path and node being dragged, captured when the drag gesture is recognized and compared
     * against the hover path by testDropTarget.
     */
    protected TreePath m_SelectedTreePath;
    protected ExplorerTreeNode m_SelectedNode;

    /**
     * True from the start of a drag until dragDropEnd; while set, the cell editor refuses to start
     * editing.
     */
    protected boolean m_bDragging;
    /**
     * True while a tree cell is being edited; while set, drag gestures are ignored, so editing and
     * dragging never overlap.
     */
    protected boolean m_bEditing;

    // Cached class lookups
    static Class classExplNodeSrv, classOperationFolder;
    /**
     * Class objects resolved on first use by loadClass and kept in these static fields; node types
     * are compared by exact class, so subclasses never match.
     */
    static Class classExplNodeOper, classPrtInf, classExplNodeVol;
    static Class classExplNodeRoot, classExplNodeSeg, classExplNodeDir;

    /**
     * Sets up the process-wide log and sends its output to the console; init calls it first so
     * later startup failures can be logged.
     */
    protected void initSysLog() {
        // Set up the System Log object
        sysLog = PLog.getLog();
        sysLog.addDevice(new PConsoleLogDevice());
    }


    /**
     * Prepares the RPC layer; it runs before initView because the view and the login flow talk to
     * the server through it.
     */
    protected void initConnection() {
        //init RPC connection
        RPC.init();
    }

    /**
     * Installs the custom Metal theme and then the Metal look and feel, so components built
     * afterwards use that theme.
     */
    protected void initTheme() {
        // The theme must be set before the look and feel is installed, because installing it reads
        // the current theme.
        MetalLookAndFeel.setCurrentTheme(new ProcomTheme());

        try {
            // If the look and feel cannot be installed, the failure is logged at level 1 and
            // startup goes on with the current look and feel.
            UIManager.setLookAndFeel(new MetalLookAndFeel());
        } catch (UnsupportedLookAndFeelException e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                    1, getClass().toString(), "init");
        }
        // Refreshes the UI delegates of components that already exist under this applet.
        SwingUtilities.updateComponentTreeUI(this);
    }


    /**
     * Takes the server name from the host part of the applet's code base URL, so the console
     * manages the host it was loaded from.
     */
    protected void initServerIP() {
        // The server name is the host of the applet's code base
        StartupInit.sysInfo.setSrvName(getCodeBase().getHost());
    }

    /**
     * Registers this applet in the shared system info and GUI manager and stores the default
     * toolkit; initView needs kit right after this call to size the frame.
     */
    protected void initGlobalVariables() {
        initServerIP();
        StartupInit.sysInfo.setMainApplet(this);
        mlog = MsgLog.sharedInstance();
        GUIManager.instance.setGUIManager(this);
        StartupInit.sysInfo.setMainApplet(this);
        kit = Toolkit.getDefaultToolkit();
        StartupInit.sysInfo.setKit(kit);
    }


    /**
     * Applet entry point. The order matters: logging, then the RPC connection, then the theme,
     * then the view built with that theme, and help last.
     */
    public void init() {

        initSysLog();
        initConnection();
        initTheme();
        initView();

        // Initialize Help System
        createHelpBroker();
    }

  /**
   * Card shown by createAndSelectPanel while a work panel is being built.
   */
  protected JPanel createWaitPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JLabel(res.getString("LOADING"), JLabel.CENTER), BorderLayout.CENTER);

        return panel;
    }

    /**
     * Builds the frame and its layout but does not show it; start makes it visible.
     */
    protected void initView() {

        // Instantiate the app objects.
        String appTitle = res.getString("APP_TITLE");
        app = new JFrame(appTitle);
        PLog.getLog().write(res.getString("APP_TITLE") + " " +
                MessageFormat.format(res.getString("APP_VERSION"),
                        new Object[] {"4", "20", "0.62"}),
                3, getClass().toString(), "init");

        // Must run before the screen size is read below, because it assigns kit.
        initGlobalVariables();

        // size the frame from the screen
        frameSize = kit.getScreenSize();
        // Takes 20 pixels off the screen height and then scales both sides to 61/64. For a
        // 1280x1024 screen: height 1004, width 1280*61/64 = 1220, height 1004*61/64 = 956.
        frameSize.height -= 20;
        frameSize.setSize(frameSize.width * 61 / 64,
                frameSize.height * 61 / 64);

        // With the 956-pixel height from the example above, the top/bottom divider sits at 956*3/4
        // = 717.
        horizontalDividerDefaultLocation = frameSize.height * 3 / 4;

        // Both loaders run on their own threads at once; the join below waits for both, because
        // the toolbar needs the icons and the split pane needs loginLeftPanel.
        loadIcons();
        createLoginLeft();

        // If the wait is interrupted, the exception is only logged and the build goes on, even if
        // a loader is still running.
        try {
            loader.join();
            logleftThd.join();
        } catch (InterruptedException e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(), "init");
        }
        // create the components and add
        // them to the content pane.
        doCreateToolBar();
        // The login panel starts as the current panel so showHelp and stop have a panel to work
        // with before login.
        loginPanel = new LoginPanel(this);
        m_selectPanel = loginPanel;
        // Both cards are added here; the login card shows first because CardLayout displays the
        // first card it holds.
        cards.add(loginPanel, LOGIN_PANEL);
        cards.add(createWaitPanel(), WAIT_PANEL);

    // Top/bottom split: the card area on top, the message pane below.
    m_horizontalSplitPane =
            new JSplitPane(JSplitPane.VERTICAL_SPLIT,
            cards,
            new MessagePane());

        m_horizontalSplitPane.setDividerSize(dividerSize);
        m_horizontalSplitPane.setDividerLocation(horizontalDividerDefaultLocation);
        m_horizontalSplitPane.setContinuousLayout(true);

        // Left/right split: the login left panel at first, replaced by the explorer tree after
        // login.
        m_verticalSplitPane =
                new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                        loginLeftPanel,
                        m_horizontalSplitPane);

        m_verticalSplitPane.setDividerSize(dividerSize);
        m_verticalSplitPane.setDividerLocation(verticalDividerDefaultLocation);
        m_verticalSplitPane.setContinuousLayout(true);

        // show it
        app.getContentPane().setLayout(new BorderLayout());
        // The toolbar goes on top and the split panes fill the rest of the frame.
        app.getContentPane().add(toolBar, BorderLayout.NORTH);
        app.getContentPane().add(m_verticalSplitPane, BorderLayout.CENTER);
        app.getContentPane().setSize(frameSize);
        app.pack();
        validate();

        // Set the company logo
        Image companyLogo = ((ImageIcon) companyLogoIcon).getImage();
        // Sets the frame icon only when the logo image is available.
        if (null != companyLogo) {
            app.setIconImage(companyLogo);
        }
        // Closing the main window ends the whole client through shutdownClient.
        app.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                shutdownClient();
            }
        });
       }


    /**
     * Builds the login left panel on a new thread and stores it in loginLeftPanel; a failure is
     * logged and leaves the field unset.
     */
    public void createLoginLeft() {
        logleftThd = new Thread() {
            public void run() {
                try {
                    // Passes m_vendor to the panel constructor.
                    loginLeftPanel = new LoginLeftPanel(m_vendor);
                } catch (Exception e) {
                    PLog.getLog().write("Caught exception: " + e.getMessage(),
                            1, getClass().toString(), "createLoginLeft");
                }
            }
        };
        logleftThd.start();
    }

    /**
     * Loads the toolbar icons on a background thread
     */
    protected void loadIcons() {
        // Only starting the thread is guarded here; exceptions raised inside run are not caught by
        // this block.
        try {
            // Each icon field is filled from a numbered icon resource; initView reads these fields
            // only after joining this thread.
            loader =
                    new Thread(
                            new Runnable () {
                                public void run() {
                                    homeIcon = ResIcon.getIconRes(118);
                                    procomIcon = ResIcon.getIconRes(119);
                                    diagEmailIcon = ResIcon.getIconRes(120);
                                    wizardIcon = ResIcon.getIconRes(24);
                                    helpIcon = ResIcon.getIconRes(26);
                                    logoutIcon = ResIcon.getIconRes(121);
                                    companyLogoIcon = ResIcon.getIconRes(116);
                                    srvlogIcon = ResIcon.getIconRes(122);
                                    srvRefreshIcon = ResIcon.getIconRes(88);
                                }
                            });
            // The thread is started here and joined later by initView.
            loader.start();
        } catch (Throwable e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                    1, getClass().toString(), "loadIcons");
        }
    }

    /**
     * Starts the application by making the main window visible
     */
    public void start() {
        // Clears the one-time termination guard so a later lost connection is reported again.
        m_reconnected = false;

        MsgLog.sharedInstance().clean();
        app.setVisible(true);
    }

    /**
     * Stops the application and cleans up
     */
    public void stop() {
        // Detaches from CpuInfo and releases it before dropping the reference, the same steps
        // logout takes.
        if (null != m_CpuInfo) {
            m_CpuInfo.deleteObserver(this);
            m_CpuInfo.release();
            m_CpuInfo = null;
        }
        // Lets the current panel run its own deactivation before the applet is disabled and
        // emptied.
        if (null != m_selectPanel)
            m_selectPanel.deactivate();

        // Disables and hides the applet and removes its child components.
        setEnabled(false);
        setVisible(false);
        removeAll();
    }

    /**
     * Show the Panel
     */
    public void showPanel(final SelectPanel panel, final String cardName) {
        // Runs the switch later on the Swing event thread, so it can be called from any thread;
        // the old panel is deactivated before the new one is activated and its card shown.
        SwingUtilities.invokeLater(new Runnable () {
            public void run() {
                // Deactivate current panel
                if (null != m_selectPanel)
                    m_selectPanel.deactivate();

                m_selectPanel = panel;
                panel.activate();
                cl.show(cards, cardName);
        }
      }
        );
    }

    /**
     * Switches the console from the login state to the working state: caches the server time
     * stamp, unlocks the server, builds the explorer and opens the system status panel.
     */
    public void postLoginProcessing() {

        // Caches the server time stamp right after login; refreshAll updates it again.
        TimeStamp.getInstance().getAndUpdateCachedTimeStamp();

        // Unlock the server.
        UserControlMgmt cf = new UserControlMgmt(){
            // The unlock only needs the server call, so the commit step is left empty.
            public void doCommit() {
                // no-op
            }
        };

        // Unlocks the server using this client's local IP address; if the local host cannot be
        // resolved, no unlock is sent and login goes on.
        try {
            cf.unlockServer(InetAddress.getLocalHost().getHostAddress());
        } catch (UnknownHostException one) {
            // ignore
        }

        // Puts the server name in the frame title, then releases the network info handle.
        NwkNetwrk nwkTitle = NwkNetwrk.getInstance();
        StartupInit.sysInfo.getTopFrame().setTitle(res.getString("APP_TITLE") + " - " +
                nwkTitle.getServerName());
        nwkTitle.release();

        // Gets the model type on a separate thread, only if it is not already cached.
        Thread ndf = new Thread(new Runnable () {
            public void run() {
                // Get Model Type Instance
                if (null == m_NFGModelType)
                    m_NFGModelType = NFGModelType.getInstance();
            }
        }
                                              ); // Anonymous inner class.
        ndf.start();

        // Update message log
        sysLog.write("LOGIN_POST_PROCESSING",
                5, "MainApplet", "postLoginProcessing");
        mlog.printMessage("LOGIN_POST_PROCESSING");
        // Waits for the model type before building the explorer; if the wait is interrupted, the
        // exception is logged and createExplorer is skipped.
        try {
            ndf.join();
            createExplorer();
        } catch (InterruptedException e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                    1, getClass().toString(), "postLoginProcessing");
        }

        // Replaces the login left panel with the explorer tree and puts a new message pane at the
        // bottom.
        m_verticalSplitPane.setLeftComponent(m_treePane);
        m_verticalSplitPane.setRightComponent(m_horizontalSplitPane);
        m_horizontalSplitPane.setBottomComponent(new MessagePane());

        // Token for the system status panel, with panel ID 1; the Home button reuses it.
        m_sysPanelToken = new PanelToken(res.getString("TOOL_SYSSTAT"),
                1);

        // Timezone info: the zone's name, as the time screens keep it on the server

        NwkTimeZn timeZn = NwkTimeZn.getInstance(StartupInit.sysInfo.getSrvName());
        // Reads the server's time zone ID and releases the time zone handle right after.
        String zone = timeZn.getZoneID();
        timeZn.release();

        // A missing, empty or unknown zone opens the server time dialog; invokeLater delays it
        // until after this method has shown the status panel.
        if (null == zone || 0 == zone.length() ||
                            zone.equalsIgnoreCase(TimeInfo.UNKNOWN_TZ)) {
            SwingUtilities.invokeLater(new Runnable () {
                public void run() {
                    onEditSrvTime();
                }
            });

        }

    Object pnlSysStat = null ;

    // Opens the system status panel as the first work panel after login.
    createAndSelectPanel(m_sysPanelToken);


        // Enables the buttons that need a logged-in session and the explorer tree built above.
        diagEmailBtn.setEnabled(true);
        wizardBtn.setEnabled(true);
        homeBtn.setEnabled(true);
        logoutBtn.setEnabled(true);
        srvlogBtn.setEnabled(true);
        srvRefreshBtn.setEnabled(true);

        // Puts the dividers back to their default spots after the split pane contents change, then
        // lays out and repaints the root pane.
        resetDividers();
        rootPane.validate();
        rootPane.repaint();

        // Start the CpuInfoUpdates
        m_CpuInfo = CpuInfo.getInstance();
        // Registers for CPU info updates; logout and stop remove this observer again.
        m_CpuInfo.addObserver(this);
    }

    /**
     * Ends the session and returns the window to the login state, undoing postLoginProcessing step
     * by step.
     */
    public void logout() {
        if (null != m_CpuInfo) {
            m_CpuInfo.deleteObserver(this);
            m_CpuInfo.release();
            m_CpuInfo = null;
        }
        // Ends the login session before the UI is reset.
        Login.getInstance().terminate();
        mlog.println("Logged out.");

        // Takes the explorer out and puts the login left panel back; the right side is set again
        // so the split pane keeps the card and message area.
        m_verticalSplitPane.remove(m_treePane);
        m_verticalSplitPane.setLeftComponent(loginLeftPanel);
        m_verticalSplitPane.setRightComponent(m_horizontalSplitPane);

        diagEmailBtn.setEnabled(false);
        wizardBtn.setEnabled(false);
        homeBtn.setEnabled(false);
        logoutBtn.setEnabled(false);
        srvlogBtn.setEnabled(false);
        srvRefreshBtn.setEnabled(false);

        // Shows the login card; showPanel runs on the event thread, so the switch happens after
        // this method returns.
        showPanel(loginPanel, LOGIN_PANEL);

        // Restores the default divider positions after the components were swapped.
        resetDividers();
        rootPane.validate();
        rootPane.repaint();

        // Clears the message log text so the next session starts with an empty log.
        mlog.setText("");
    }

    /**
     * Cleans up the objects and uninitializes everything
     */
    public void destroy() {
    }

    /**
     * Create the toolbar and its buttons.
     */
    protected void doCreateToolBar() {

        ///refresh button
        AbstractAction refreshAction =
                new AbstractAction("Refresh", srvRefreshIcon) {
            // Refreshes the explorer, the current panel and the cached time stamp.
            public void actionPerformed(ActionEvent ae) {
                refreshAll();
            }
        };

        // vendor web site
        AbstractAction procomAction =
                new AbstractAction("Acme", procomIcon) {
            // Opens the vendor web page named by the TBAR_SUN_URL resource in the PROCOM_PAGE
            // window.
            public void actionPerformed(ActionEvent ae) {
                // The applet context is fetched only once and then kept.
                if (appCntxt == null) {
                    appCntxt = getAppletContext();
                }
                try {
                    String procomUrlAddr = Globalizer.res.getString("TBAR_SUN_URL");
                    // A malformed URL in the resource is logged and nothing opens.
                    appCntxt.showDocument(new URL(procomUrlAddr), PROCOM_PAGE);
                } catch (MalformedURLException mue) {
                    PLog.getLog().write("Caught exception: " + mue.getMessage(),
                            1, getClass().toString(), "doCreateToolBar");
                }
            }
        };


        // home button
        AbstractAction maHomeAction =
                new AbstractAction("Home", homeIcon) {
            // Clears the tree selection first so the leaf that was selected can be picked again,
            // then shows the system status panel.
            public void actionPerformed(ActionEvent ae) {
                m_tree.clearSelection();
                createAndSelectPanel(m_sysPanelToken);
            }
        };

        // mail button
        AbstractAction diagMailAction =
                new AbstractAction("Diagnostic Email", diagEmailIcon) {
            // Each click creates a new diagnostic email popup.
            public void actionPerformed(ActionEvent ae) {
                new TlsDiagEmailPopUp();
            }
        };

        // wizard
        AbstractAction wizAction =
                new AbstractAction("Wizard", wizardIcon) {
            // Each click creates a new wizard and starts it.
            public void actionPerformed(ActionEvent ae) {
                TlsWizardPanel w = new TlsWizardPanel();
                w.launchWizard();
            }
        };

        // help
        AbstractAction helpAction =
                new AbstractAction("Help", helpIcon) {
            // Opens help for the current panel.
            public void actionPerformed(ActionEvent ae) {
                showHelp();
            }
        };


        // logout
        AbstractAction logoutAction =
                new AbstractAction("Logout", logoutIcon) {
            public void actionPerformed(ActionEvent ae) {
                // Logs out only when the user answers Yes in the dialog; any other answer leaves
                // the session open.
                int confirmed = JOptionPane.showConfirmDialog(app,
                        "Do you really want to logout?",
                        "Logout",
                        JOptionPane.YES_NO_OPTION);

                if (JOptionPane.YES_OPTION == confirmed) {
                    m_tree.clearSelection();
                    logout();
                }
            }
        };

        //Server Log
        AbstractAction srvlogAction =
                new AbstractAction("Server Log", srvlogIcon) {
            // Opens the server log panel with panel type 302, reusing the token from the explorer
            // when that type is found there.
            public void actionPerformed(ActionEvent ae) {
                m_tree.clearSelection();
                createAndSelectPanel(res.getString("MON_DIS_LOG"), 302);
            }
        };

        // MenuButton receives each action together with its localized label from the resources.
        homeBtn = new MenuButton(maHomeAction, res.getString("TBAR_HOME"));
        diagEmailBtn = new MenuButton(diagMailAction, res.getString("TBAR_DIAG_EMAIL"));
        procomBtn = new MenuButton(procomAction, res.getString("TBAR_SUN"));
        wizardBtn = new MenuButton(wizAction, res.getString("TBAR_SETUP_WIZARD"));
        helpBtn = new MenuButton(helpAction, res.getString("TBAR_HELP"));
        logoutBtn = new MenuButton(logoutAction, res.getString("TBAR_LOGOUT"));
        srvlogBtn = new MenuButton(srvlogAction, res.getString("TBAR_SRV_LOG"));
        srvRefreshBtn = new MenuButton(refreshAction, res.getString("TBAR_SRV_REFRESH"));

        // Only help and the vendor button work before login; the rest stay disabled until
        // postLoginProcessing enables them, since their actions use m_tree and m_sysPanelToken,
        // which exist only after login.
        diagEmailBtn.setEnabled(false);
        wizardBtn.setEnabled(false);

        homeBtn.setEnabled(false);
        logoutBtn.setEnabled(false);
        srvlogBtn.setEnabled(false);
        srvRefreshBtn.setEnabled(false);

        // Button order on the toolbar; the glue pushes the vendor button to the far right.
        toolBar = new JToolBar();
        toolBar.add(homeBtn);
        toolBar.add(logoutBtn);
        toolBar.add(diagEmailBtn);
        toolBar.add(wizardBtn);
        toolBar.add(srvlogBtn);
        toolBar.add(srvRefreshBtn);
        toolBar.add(helpBtn);
        toolBar.add(Box.createGlue());
        toolBar.add(procomBtn);

        // Double-clicking the toolbar opens a dialog that sets the level of every registered log.
        toolBar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {
                // Single clicks are ignored; the event is consumed so no other listener handles
                // the double click.
                if (me.getClickCount() > 1) {
                    me.consume();
                    GridBagConstraints gbc = new GridBagConstraints();
                        JPanel panel = new JPanel(new GridBagLayout());
                        // Builds one level selector per log, stacked one per grid row, each
                        // starting at that log's current level.
                        int size = PLog.logCount();
                        LogLevelSelectPanel[] llsp = new LogLevelSelectPanel[size];
                        Object[] options = new Object[] {"Apply", "Cancel"};
                        gbc.fill = GridBagConstraints.BOTH;
                        gbc.insets = new Insets(1, 5, 1, 5);
                        gbc.anchor = GridBagConstraints.NORTHWEST;
                        gbc.weightx = 1.0;
                        gbc.weighty = 0.0;
                        gbc.ipadx = 10;
                        gbc.ipady = 3;
                        gbc.gridx = 0;
                        gbc.gridy = 0;
                        // Walks the logs with getNextLog, which hands out one log per call; the
                        // panels are filled in that order.
                        for (int i = 0; i < size; i++) {
                            PLog plog = PLog.getNextLog();
                            llsp[i] = new LogLevelSelectPanel(plog.getName(), plog.getLevel());
                            panel.add(llsp[i], gbc);
                            gbc.gridy++;
                        }

                    // Option 0 is Apply. Cancel or closing the dialog changes nothing.
                    if (0 == JOptionPane.showOptionDialog(toolBar,
                                    panel, "Set Logging Level",
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.PLAIN_MESSAGE,
                                    null, options, options[0])) {
                        // Apply the selected log levels
                        for (int i = 0; i < size; i++) {
                            // Walks the logs again with getNextLog and pairs them with the
                            // selectors by position, so the i-th selector sets the i-th log
                            // returned here.
                            PLog.getNextLog().setLevel(llsp[i].getSelectedLevel());
                        }
                    }
                }
            }
        });
    }

    /**
     * Display the help for the current panel
     */

    public void showHelp() {
        // Uses the help key of the current panel; after initView this is at least the login panel.
        showHelp(m_selectPanel.getHelp());
    }

    /**
     * Tells the user the server cannot be reached and then exits the client; synchronized so only
     * one caller runs this at a time.
     */
    public synchronized void reconnect() {
        int confirmed = JOptionPane.showConfirmDialog(app,
                "Unable to connect to server.",
                "No Connection",
                JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        shutdownClient();
    }

    /**
     * Passes false for forceTerminate.
     */
    public void reconnect(String msg) {
        reconnect(msg, false); // do not force terminate
    }

    /**
     * Tells the user the console will exit and then exits; msg and forceTerminate are not used in
     * the body.
     */
    public synchronized void reconnect(String msg, boolean forceTerminate) {
        int confirmed = JOptionPane.showConfirmDialog(app,
                "Web Admin will exit.",
                "No Connection",
                JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
        shutdownClient();
    }

    /**
     * Ends the whole JVM with status 0, which closes the frame and every other window along with
     * it.
     */
    public void shutdownClient() {
        System.exit(0);
    }

    /**
     * Revalidates after each resize so the layout follows the new size.
     */
    public void setSize(int w, int h) {
        super.setSize(w, h);
        validate();
    }

    /**
     * Sends Dimension calls to the int version so both re-layout the same way.
     */
    public void setSize(Dimension d) {
        setSize(d.width, d.height);
    }

    /**
     * Resizes the applet to its parent's minimum size.
     */
    public void resize() {
        setSize(getParent().getMinimumSize());
    }

    /**
     * Puts both dividers back to their default positions; the top/bottom one uses the value
     * computed in initView.
     */
    protected void resetDividers() {
        m_horizontalSplitPane.setDividerLocation(horizontalDividerDefaultLocation);
        m_verticalSplitPane.setDividerLocation(verticalDividerDefaultLocation);
    }

    /**
     * May return null until the vendor button has been used.
     */
    AppletContext getAppCntxt() {
        return appCntxt;
    }

    /**
     * Returns the main frame, which other windows use as their parent and which cursor changes
     * apply to.
     */
    public JFrame getTopPanel() {
        return app;
    }

    /**
     * Sets the button the frame's root pane triggers when Enter is pressed.
     */
    public void setDefaultButton(JButton b) {
        app.getRootPane().setDefaultButton(b);
    }

    public JButton getDefaultButton() {
        return app.getRootPane().getDefaultButton();
    }

    /**
     * printMsg and printFormatMsg forward to the shared message log; the formatted version fills
     * the message's placeholders from args.
     */
    public void printMsg(String key) {
        mlog.printMessage(key);
    }

    public void printFormatMsg(String key, Object[] args) {
        mlog.printFormattedMessage(key, args);
    }

    /**
     * Sets a predefined cursor, given by its Cursor type constant, on the main frame rather than
     * on the applet.
     */
    public void setSystemCursor(int newCursor) {
        // set the cursor on the top frame
        getTopPanel().setCursor(Cursor.getPredefinedCursor(newCursor));
    }

    /**
     * Wait and default cursor shortcuts; getSystemCursorType returns the type of the frame's
     * current cursor.
     */
    public void setSystemWaitCursor() {
        setSystemCursor(Cursor.WAIT_CURSOR);
    }

    public void setSystemDefaultCursor() {
        setSystemCursor(Cursor.DEFAULT_CURSOR);
    }

    public int getSystemCursorType() {
        return getTopPanel().getCursor().getType();
    }

    /**
     * refresh button:
     * refresh the explorer and the first level panel
     */
    public void refreshAll() {
        // Order: tree first, then the open panel, then the cached server time stamp.
        refreshExplorer();
        refreshCurrentPanel();
        TimeStamp.getInstance().getAndUpdateCachedTimeStamp();
    }

    /**
     * Finds the server node named "System Manager" anywhere in the tree and asks it to refresh; if
     * it is not found, nothing happens.
     */
    public void refreshExplorer() {
        // Refresh the explorer
        refreshExplNode("System Manager",
                classExplNodeSrv == null ? (classExplNodeSrv = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeSrv")) : classExplNodeSrv);
    }

    /**
     * Refreshes the panel being shown; an AuthException is ignored without logging, and any other
     * exception is logged.
     */
    public void refreshCurrentPanel() {
        try {
            if (null != m_selectPanel) {
                try {
                    m_selectPanel.refresh();
                } catch (AuthException e) {
                    //do nothing
                }
            }
        } catch (Exception e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                    1, getClass().toString(), "refreshCurrentPanel");
        }
    }

    /**
     * Get a formatted text
     *
     * @param resKey resource Key
     * @param args the format arguments
     * @return the formatted text
     */
    protected String getFormattedText(String resKey, Object[] args) {
        // Formats a resource pattern with the given arguments; for a pattern "{0} of {1}" and
        // arguments {3, 5} the result is "3 of 5".
        return MessageFormat.format(res.getString(resKey), args);
    }

    /**
     * Depth-first search for the operation node whose token has the requested panel ID.
     */
    public PanelToken getPanelToken(int panelType,
            TreeModel treeModel,
            DefaultMutableTreeNode node) {

        // Checks node's children in model order and returns the first match.
        int count = treeModel.getChildCount(node);
        for (int i = 0; i < count; i++) {
            DefaultMutableTreeNode snode = (DefaultMutableTreeNode) treeModel.getChild(node, i);

            // Every child's user object is cast to ExplNode, so this search expects every node in
            // the tree to hold one.
            ExplNode enode = (ExplNode) snode.getUserObject();

            // Operation folders are searched recursively; a match inside one returns at once,
            // otherwise the loop goes on with the next sibling.
            if ((classOperationFolder == null ? (classOperationFolder = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeRoot$OperationFolder")) : classOperationFolder) == enode.getClass()) {
                PanelToken token = getPanelToken(panelType, treeModel, snode);
                if (null != token)
                    return token;
            } else if ((classExplNodeOper == null ? (classExplNodeOper = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeOper")) : classExplNodeOper) == enode.getClass()) {
                // Returns the token stored on the operation node itself, so its cached panel is
                // reused instead of a new one being built.
                PanelToken token = ((ExplNodeOper) enode).getToken();
                if (panelType == token.getPanelID())
                    return token;
            }
        }

        // Null means no operation node in this subtree has that panel ID.
        return null;
    }

    /**
     * Get the PanelToken associated with the operation in the explorer
     *
     * @param panelType The PanelToken ID
     * @return PanelToken
     */
    public PanelToken getPanelToken(int panelType) {
        // Searches from the tree's root; m_tree exists only after createExplorer, so this is meant
        // for use after login.
        TreeModel treeModel = m_tree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();

        return getPanelToken(panelType, treeModel, root);
    }


    /**
     * Recursive search for an operation folder whose label matches folderName, ignoring case; only
     * operation folders are searched, other branches are skipped.
     */
    public boolean isOperationFolder(String folderName, TreeModel treeModel, DefaultMutableTreeNode node) {
        int count = treeModel.getChildCount(node);
        for (int i = 0; i < count; i++) {
            DefaultMutableTreeNode snode = (DefaultMutableTreeNode) treeModel.getChild(node, i);

            ExplNode enode = (ExplNode) snode.getUserObject();

            if ((classOperationFolder == null ? (classOperationFolder = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeRoot$OperationFolder")) : classOperationFolder) == enode.getClass()) {
                // For example, "network" matches a folder shown as "Network".
                if (folderName.equalsIgnoreCase(enode.toString()))
                    return true;

                // A nested folder with the name also counts as a match.
                if (isOperationFolder(folderName, treeModel, snode))
                    return true;
            }
        }

        return false;
    }

    /**
     * Returns false before login, when the explorer tree does not exist yet.
     */
    public boolean isOperationFolder(String folderName) {
        if (null == m_tree)
            return false;

        TreeModel treeModel = m_tree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();

        return isOperationFolder(folderName, treeModel, root);
    }

    /**
     * Create and select the select panel
     *
     * @param name       Name
     * @param panelType  PanelType
     */
    public void createAndSelectPanel(String name, int panelType) {
        // Prefers the token already held by the explorer, so a panel opened from the toolbar and
        // from the tree is the same cached panel; only unknown types get a new token.
        PanelToken token = getPanelToken(panelType);
        if (null == token) {
            token = new PanelToken(name, panelType);
        }
        createAndSelectPanel(token);
    }

    /**
     * createAndSelectPanel.
     * <p>This method is called to create a new/cached panel
     * If the panel is a new one, the panel itself (a JPanel extensions) is created
     * and added to the layout.
     *
     * @param token  PanelToken
     */
    public synchronized void createAndSelectPanel(final PanelToken token) {
        // creating panel
        try {
            // Shows the wait card first and deactivates the current panel, then builds the new
            // panel if needed.
            cl.show(cards, WAIT_PANEL);

            // The panel being left is deactivated before the new one is built or activated.
            if (null != m_selectPanel)
                m_selectPanel.deactivate();

            // add the panel if not found
            if (!cardList.contains(token.getName()))
                cards.add(m_factory.createSelectPanel(token), token.getName());

        } catch (Exception ex) {
            PLog.getLog().write("Caught exception: " + ex.getMessage(),
                    1, getClass().toString(), "createAndSelectPanel");

        } finally {
            // Runs even after an exception: the token's cached panel is activated, becomes current
            // and its card is shown, using the token's name as the card name.
            token.getCache().activate();
            m_selectPanel = token.getCache();
            cl.show(cards, token.getName());
        }
    }

    /**
     * Returns false when the explorer has not been built yet.
     */
    public boolean isTreeEnabled() {
        if (null == m_tree)
            return false;
        return m_tree.isEnabled();
    }

    /**
     * Enables and disables editing together with the tree; before the explorer exists this does
     * nothing.
     */
    public void enableTree(boolean enable) {
        if (null != m_tree) {
            m_tree.setEnabled(enable);
            m_tree.setEditable(enable);
        }
    }

    /**
         * isValidFilename.
     * This method creates a dialog box if there is an invalid
     * character found in an user supplied directory name
     */
    protected boolean isValidFilename(String tmpname) {
        // Scans characters in order and stops at the first one in the set below; for example "a:b"
        // stops at ':'.
        boolean bisValid = true;
        // An empty name has no characters and passes this check, so callers test for empty names
        // themselves.
        char[] chars = tmpname.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // A forbidden character sets the flag and falls through to the default break; the
            // check after the switch then ends the loop.
            switch (chars[i]) {
            case 34: //"
            case 42: //*
            case 47: // /
            case 58: //:
            case 62: // > sign
            case 60: //<sign
            case 92: // backslash
            case 124: //|
            case 63: //?
                // Once set, the flag makes the loop end after this character.
                bisValid = false;
            default:
                break;
            }

            if (!bisValid)
                break;
        }

        // Shows an error dialog that lists the forbidden characters and returns false; the caller
        // only needs to stop.
        if (!bisValid) {
            JOptionPane.showMessageDialog(
                    null,
                    "A filename cannot contain any of the following characters: \\ / : * ? \" < > |",
                    "Rename",
                    JOptionPane.ERROR_MESSAGE);

            return false;
        }
        return true;
    }

    /* Create  the tree (explorer) model.*/

    public void createExplorer() {
        // The root node is named after the server name reported by the network info.
        String nodename = "";

        // The handle is released as soon as the name has been read.
        NwkNetwrk nwknet = NwkNetwrk.getInstance();
        nodename = nwknet.getServerName();
        nwknet.release();

        // The root explorer object starts with no parent.
        m_NodeRoot = new ExplNodeRoot(null, nodename);

        // Wraps the root object in a tree node and links the object back to it through accept.
        m_root = new ExplorerTreeNode(m_NodeRoot);
        m_root.getExplorerObject().accept(m_root);

        // Builds the tree with a collapse policy; the other arguments are passed to ExplorerTree
        // unchanged.
        m_explorer = new ExplorerTree(
                m_root,
                new ExplorerTree.CollapsePolicy() {
                    // A collapsed node with no children gets a dummy child so it still shows an
                    // expand handle and can load its contents again.
                    public void onCollapse(ExplorerTreeNode node) {
                        // Only empty nodes get the dummy, so a node never ends up with more than
                        // one.
                        if (0 == node.getChildCount())
                            node.add(new ExplorerTreeNode(
                                    new ExplorerTree.NodeDummy(node)));
                    }
                },
                false,
                2);

        // Editing starts enabled; the selection listener then turns it on or off for each selected
        // node.
        m_tree = m_explorer.getTree();
        m_tree.setEditable(true);

        // The root object needs the tree before explore can add children through it.
        m_NodeRoot.setExplorerTree(m_explorer);
        // Loads the top level of the tree.
        m_root.explore();

        // Collapsing and then expanding the root shows the freshly explored top level.
        m_explorer.collapseRoot();
        m_explorer.expandRoot();
        // Enable tool tips
        ToolTipManager.sharedInstance().registerComponent(m_tree);

        // setup the cell editor
        DefaultTreeCellEditor tcEditor = new DefaultTreeCellEditor(m_tree, new ExplorerTreeCellRenderer()) {

            String sOldName = "";

            // After the usual offset is worked out, the editing icon is replaced by the node's own
            // icon when it defines one, so the icon does not change while editing.
            protected void determineOffset(JTree tree, Object value,
                    boolean isSelected, boolean expanded,
                    boolean leaf, int row) {
                super.determineOffset(tree, value, isSelected, expanded, leaf, row);

                if (null == value)
                    return;

                // The value is a tree node whose user object is the explorer object.
                ExplorerObjectInf obj = (ExplorerObjectInf) ((DefaultMutableTreeNode) value).getUserObject();

                // Nodes without their own icon keep the default editing icon.
                if (null != obj && obj.isIconDefined())
                    editingIcon = obj.getIcon();
            }

            // Refuses to start editing during a drag so a drag gesture does not open the editor.
            public boolean isCellEditable(EventObject event) {
                if (m_bDragging)
                    return false;

                return super.isCellEditable(event);
            }

            // Sets the editing flag before editing starts, which makes dragGestureRecognized
            // ignore drags until editing ends.
            protected void prepareForEditing() {
                m_bEditing = true;

                super.prepareForEditing();
            }

            // Returns the selected explorer object itself, not the typed text; the tree gives this
            // to the model when editing stops, and the text is applied by the editingStopped
            // listener below.
            public Object getCellEditorValue() {
                Object obj = null;
                ExplorerObjectInf node = null;
                // The selected node is the one being edited.
                TreePath path = tree.getSelectionPath();
                if (null != path) {
                    DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) path.getLastPathComponent();
                    Object objtreenode = treenode.getUserObject();
                    node = (ExplorerObjectInf) objtreenode;
                } else {
                    // Nothing selected: use a dummy node bound to
                    // the last edited path
                    node = new ExplorerTree.NodeDummy(null, m_explorer);
                    // With no selection, a dummy object is bound to the last edited tree node so
                    // the model still gets an explorer object.
                    node.accept((ExplorerTreeNode) lastPath.getLastPathComponent());
                }
                return (Object) node;
            }

        };

        // Installs this editor so the overridden icon, editability and value rules apply to every
        // edit.
        m_tree.setCellEditor(tcEditor);

        // DefaultTreeCellEditor passes these listeners on to its inner text editor, so the events
        // come from that editor and its value is the typed string.
        m_tree.getCellEditor().addCellEditorListener(new CellEditorListener() {
                    // Cancelling clears the editing flag; a node that is not yet constructed was
                    // only just added for a new directory, so it is removed from the tree.
                    public void editingCanceled(ChangeEvent e) {
                        m_bEditing = false;

                        ExplorerObjectInf node = null;
                        TreePath path = m_tree.getSelectionPath();
                        if (null != path) {
                            DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) path.getLastPathComponent();
                            Object objtreenode = treenode.getUserObject();
                            node = (ExplorerObjectInf) objtreenode;
                        }

                        if (null == node)
                            return;

                        // Constructed nodes stay as they were when editing is cancelled.
                        if (((ExplNode) node).isConstructed() == false)
                            m_explorer.removeNode(path);
                    }

                    // Applies the typed name to the selected node. Directories are renamed or
                    // created on the server, volumes are renamed, and any other node is left
                    // unchanged.
                    public void editingStopped(ChangeEvent e) {
                        m_bEditing = false;

                        // The typed name is trimmed, so a name of only spaces counts as empty.
                        CellEditor cellEditor = (CellEditor) e.getSource();
                        // The cast to String relies on the event coming from the inner text
                        // editor.
                        String tmpname = ((String) cellEditor.getCellEditorValue()).trim();

                        ExplorerObjectInf node = null;
                        TreePath path = m_tree.getSelectionPath();
                        if (null != path) {
                            DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) path.getLastPathComponent();
                            Object objtreenode = treenode.getUserObject();
                            node = (ExplorerObjectInf) objtreenode;
                        }

                        if (null == node)
                            return;

                        // Directory nodes follow one of two paths: rename an existing directory,
                        // or create a new one.
                        if (node instanceof ExplNodeDir) {

                            // Directory.
                            if (((ExplNodeDir) node).isConstructed() == true) {
                                // Need to rename an existing directory.
                                int nlen = tmpname.length();
                                // An empty name leaves an existing directory unchanged.
                                if (0 == nlen)
                                    return;

                                // check for max directory name length
                                if (nlen > 226 || !isValidFilename(tmpname)) {
                                    MsgLog.sharedInstance().println("Invalid directory name.");
                                    return;
                                }

                                // rename directory;
                                String oldname = ((ExplNodeDir) node).getDirectoryPathWithoutRoot();
                                // Builds the new path from the parent's path, adding '/' if
                                // needed; a parent "vol1/data" and name "docs" give
                                // "vol1/data/docs".
                                String ppath = ((ExplNode) ((DefaultMutableTreeNode) path.getParentPath().getLastPathComponent()).getUserObject()).getDirectoryPathWithoutRoot();
                                // A parent path that already ends in '/' is used as it is, so no
                                // double slash appears.
                                if (ppath.endsWith("/") == false)
                                    ppath += "/";

                                // The name was checked above: names longer than 226 characters, or
                                // with a forbidden character, never reach this point.
                                String newname = ppath + tmpname;

                                // If the server rename fails, the node keeps its old name.
                                if (ExplUtils.renameDir(oldname, newname) == false) {
                                    return;
                                }
                            } else {
                                // A new directory with an empty name is dropped from the tree and
                                // never created.
                                int nlen = tmpname.length();
                                if (0 == nlen) {
                                    // Removing the node leaves no half-made entry in the tree.
                                    m_explorer.removeNode(path);
                                    return;
                                }

                                // check for max directory name length
                                if (nlen > 226 || !isValidFilename(tmpname)) {
                                    // An invalid name also drops the new node, and the reason is
                                    // written to the message log.
                                    m_explorer.removeNode(path);
                                    MsgLog.sharedInstance().println("Invalid directory name.");
                                    return;
                                }

                                // The server path is the parent directory path plus '/' and the
                                // new name.
                                StringBuffer stbPath = new StringBuffer(((ExplNodeDir) node).getParentDirectoryPathWithoutRoot());
                                stbPath.append("/").append(tmpname);

                                // The dir was just created, we need to create it (on the server side).
                                if (ExplUtils.makeDir(stbPath.toString()) == true) {
                                    // Remember the dir was created (otherwise the cancel would remove it).
                                    ((ExplNodeDir) node).setConstructed();
                                } else {
                                    // If the server cannot create the directory, the node is
                                    // removed so the tree matches the server.
                                    m_explorer.removeNode(path);
                                    return;
                                }
                            }
                        } else if (node instanceof ExplNodeVol) {
                            // A volume keeps its old name if the rename fails.
                            if (!((ExplNodeVol) node).rename(tmpname))
                                return;
                        } else
                            return;
                        // Reached only after a successful server change; the node takes the new
                        // name and its part of the model is reloaded.
                        node.setName(tmpname);
                        ((DefaultTreeModel) m_tree.getModel()).reload((ExplorerTreeNode) path.getLastPathComponent());
                    }
                });

        // Selecting a node sets whether the tree is editable, and selecting an operation leaf
        // opens its panel.
        m_tree.addTreeSelectionListener(new TreeSelectionListener() {
                    // Also fires when the drop target's dragOver selects the row under the
                    // pointer, so hovering over an operation leaf during a drag opens that panel
                    // too.
                    public void valueChanged(TreeSelectionEvent e) {
                        TreePath path = e.getPath();
                        // A null path is printed to standard output and ignored.
                        if (null == path) {
                            System.out.println("TreeSelectionListener::valueChanged(null == path)");
                            return;
                        }
                        ExplorerTreeNode treenode = (ExplorerTreeNode) path.getLastPathComponent();

                        Object objtreenode = treenode.getUserObject();

                        // Nodes whose user object is not an ExplNode are skipped; editability is
                        // left unchanged for them.
                        if (!(objtreenode instanceof ExplNode))
                            return;

                        ExplNode node = (ExplNode) objtreenode;
                        // Editing follows the node's own editable flag.
                        m_tree.setEditable(node.isNodeEditable());

                        // Folders and other inner nodes only change editability; only leaves can
                        // open a panel.
                        if (!treenode.isLeaf())
                            return;

                        // Exact class match: only plain operation nodes open panels, not
                        // subclasses or other leaf types.
                        if (node.getClass() !=
                            (classExplNodeOper == null ? (classExplNodeOper = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeOper")) : classExplNodeOper))
                            return;
                        // leaf selected

                        createAndSelectPanel(((ExplNodeOper) node).getToken());
                    }

                    // Builds a panel for an operation node's token through the factory.
                    public SelectPanel createLeafSelectPanel(ExplNodeOper node) {
                        return m_factory.createSelectPanel(node.getToken());
                    }
                });

        /* Allocate the drag listener attached to m_dragSource. */
        DragSourceListener dsl = new DragSourceListener() {
            public void dragEnter(DragSourceDragEvent e) {
            }

            // Sets the drag cursor to show whether the node under the pointer is a valid target.
            public void dragOver(DragSourceDragEvent e) {
                // During a drag, the drop target's dragOver selects the row under the pointer, so
                // the selection path here is the hovered path, not the dragged node.
                TreePath selectionpath = m_tree.getSelectionPath();
                if (null == selectionpath)
                    return;

                ExplorerTreeNode dragnode = (ExplorerTreeNode) selectionpath.getLastPathComponent();
                if (null == dragnode)
                    return;

                // Copy is shown by default and replaced by the no-drop cursor when testDropTarget
                // rejects the target.
                Cursor cursor = DragSource.DefaultCopyDrop;

                // legal drop target
                if (!testDropTarget(selectionpath, m_SelectedTreePath))
                    cursor = DragSource.DefaultCopyNoDrop;

                // The cursor is cleared before being set so the new one is applied afresh.
                e.getDragSourceContext().setCursor(null);
                e.getDragSourceContext().setCursor(cursor);
            }

            public void dropActionChanged(DragSourceDragEvent e) {
            }

            // Leaving the tree shows the no-drop cursor.
            public void dragExit(DragSourceEvent e) {
                DragSourceContext context = e.getDragSourceContext();
                context.setCursor(null);
                context.setCursor(DragSource.DefaultCopyNoDrop);
            }

            // Clears the dragging flag when a drag ends, whether it succeeded or not, so editing
            // is allowed again.
            public void dragDropEnd(DragSourceDropEvent e) {
                m_bDragging = false;

                if (false == e.getDropSuccess())
                    return;
            }
        };

        /* Allocate the listener for the tree. */
        DragGestureListener dgl = new DragGestureListener() {
            // Starts a copy drag of the selected node's ExplNode, unless an edit is in progress or
            // the node does not allow drag-and-drop.
            public void dragGestureRecognized(DragGestureEvent e) {
                // Editing has priority; a gesture that starts while editing is ignored.
                if (m_bEditing)
                    return;

                // Remembers the dragged path so later dragOver calls can test each hover path
                // against it.
                m_SelectedTreePath = m_tree.getSelectionPath();
                if (null == m_SelectedTreePath)
                    return;

                m_SelectedNode = (ExplorerTreeNode)
                                              (m_SelectedTreePath.getLastPathComponent());
                if (null == m_SelectedNode)
                    return;

                // The explorer object itself is the Transferable; the drop handler reads it back
                // with ExplNode.INFO_FLAVOR.
                Transferable transferableNode = (Transferable) m_SelectedNode.getUserObject();
                // Only nodes that allow drag-and-drop start a drag; others leave m_bDragging
                // false.
                if (!((ExplNode) transferableNode).isNodeDnd())
                    return;

                // Set before the drag starts so the cell editor refuses edits for its whole
                // length.
                m_bDragging = true;
                m_dragSource.startDrag(e,
                        null,
                        transferableNode,
                        dsl);
            }
        };

        /* The DragSource which recognizes drag gestures. */
        m_dragSource = DragSource.getDefaultDragSource();

        /* Create the recognizer which recognizes drag gestures on the tree. */
        DragGestureRecognizer dgrTree = m_dragSource.
                createDefaultDragGestureRecognizer(
                        m_tree,
                        DnDConstants.ACTION_COPY,
                        dgl);

        // Clears the bit with value 4 from the recognizer's source actions.
        dgrTree.
        setSourceActions(dgrTree.getSourceActions()
                         & ~4);

        // Drop side of the tree: follows the pointer, opens folders under it and accepts or
        // rejects each hover position.
        DropTargetListener dtl = new DropTargetListener() {
            public void dragEnter(DropTargetDragEvent e) {
            }

            // Selects and expands the node under the pointer, then accepts or rejects the drag
            // there.
            public void dragOver(DropTargetDragEvent e) {
                Point pt = e.getLocation();
                // Selecting the row under the pointer is what lets the drag source's dragOver see
                // the hovered path.
                int row = m_tree.getRowForLocation(pt.x, pt.y);

                // setSelectionRow does nothing when the pointer is not over a row.
                m_tree.setSelectionRow(row);

                // Collapsed nodes under the pointer open, so a user can reach deeper targets while
                // dragging.
                TreePath selectionpath = m_tree.getPathForLocation(pt.x, pt.y);

                // Leaves that are already expanded or that have no path are not touched.
                if (null != selectionpath && !m_tree.isExpanded(selectionpath))
                    m_tree.expandPath(selectionpath);

                // legal drop target
                if (!testDropTarget(selectionpath, m_SelectedTreePath))
                    e.rejectDrag();
                else
                    e.acceptDrag(DnDConstants.ACTION_COPY);
            }

            public void dropActionChanged(DropTargetDragEvent e) {
            }

            public void dragExit(DropTargetEvent e) {
            }

            // Accepts only data offered in ExplNode.INFO_FLAVOR and acts only when a partition is
            // dropped on a volume.
            public void drop(DropTargetDropEvent e) {
                Transferable trans = e.getTransferable();
                // Any other flavor is rejected before the data is read.
                if (!trans.isDataFlavorSupported(ExplNode.INFO_FLAVOR)) {
                    e.rejectDrop();
                    return;
                }

                Object data = null;
                // If the data cannot be read, the method returns, but the finally block below
                // still runs first.
                try {
                    data = trans.getTransferData(
                            ExplNode.INFO_FLAVOR);

                } catch (UnsupportedFlavorException ufe) {
                    return;
                } catch (IOException ioe) {
                    return;
                } finally {
                    // Runs on every path through the try, including the early returns: the drop is
                    // accepted and reported complete even when reading the data failed.
                    e.acceptDrop(DnDConstants.ACTION_COPY);
                    e.dropComplete(true);
                }

                if (null == data)
                    return;

                // The drop target is the node at the drop point, found again from the tree.
                Point pt = e.getLocation();
                TreePath dropth = m_tree.getPathForLocation(pt.x, pt.y);
                // The node's user object is cast to ExplNode.
                ExplNode dropnode = (ExplNode) ((ExplorerTreeNode) dropth.getLastPathComponent()).getUserObject();

                // Exact class checks: only a LunMgr.PrtInf dropped on an ExplNodeVol attaches a
                // segment, built from the volume's info and the dropped partition; other pairs do
                // nothing.
                if ((classPrtInf == null ? (classPrtInf = loadClass("com.sun.netstorage.nasmgmt.gui.server.LunMgr$PrtInf")) : classPrtInf) == data.getClass() &&
                    (classExplNodeVol == null ? (classExplNodeVol = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeVol")) : classExplNodeVol) == dropnode.getClass()) {
                    ((ExplNodeVol) dropnode).onAttachSegment(
                            new ExplAttachSeg.AttSegInf(
                                    ((ExplNodeVol) dropnode).getVolInf(),
                                    (LunMgr.PrtInf) data)
                            );
                }
            }
        };

        /* Allocate the drop listener for the tree. */
        DropTarget dtTree = new DropTarget(m_tree, dtl);

        // The scroll pane from the explorer is what postLoginProcessing puts in the left pane.
        m_treePane = m_explorer.getScrollTree();
    }


    /*
     * Test if a dragged explorer node on a tree path (treepath) can be dropped
     * on a drop tree path (droppath). If the treepath is null the drop is
     * rejected.
     */

    protected boolean testDropTarget(TreePath droppath, TreePath treepath) {
        // No dragged path or no hover path means no valid drop.
        if (null == treepath)
            return false;

        if (null == droppath)
            return false;

        // A node cannot be dropped on itself.
        if (droppath.equals(treepath))
            return false;

        // Both classes are compared exactly, so a subclass of a node type does not qualify as that
        // type.
        Class clsDragNode = ((ExplNode) ((ExplorerTreeNode) treepath.
                             getLastPathComponent()).
                             getUserObject()).
                             getClass();

        Class clsDropNode = ((ExplNode) ((ExplorerTreeNode) droppath.
                             getLastPathComponent()).
                             getUserObject()).
                             getClass();

        // Nothing can be dropped on the root node.
        if ((classExplNodeRoot == null ? (classExplNodeRoot = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeRoot")) : classExplNodeRoot) == clsDropNode)
            return false;

        // treepath.getParentPath is null only for the root node, and equals then returns false.
        if (droppath.equals(treepath.getParentPath())) {
            // Cannot drop to parent.
            return false;
        }

        // dragable Segment.
        if ((classExplNodeSeg == null ? (classExplNodeSeg = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeSeg")) : classExplNodeSeg) == clsDragNode) {
            // good drop target for a Segment.
            if ((classExplNodeVol == null ? (classExplNodeVol = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeVol")) : classExplNodeVol) == clsDropNode)
                return true;
            else {
                // bad drop object: not a Volume
                return false;
            }
        } // dragable directory
        else if ((classExplNodeDir == null ? (classExplNodeDir = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeDir")) : classExplNodeDir) == clsDragNode) {
            // good drop target for a directory.
            if ((classExplNodeDir == null ? (classExplNodeDir = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeDir")) : classExplNodeDir) == clsDropNode) {
                // isDescendant is true when droppath is treepath or lies under it, so a directory
                // cannot be moved into its own subtree; for example, "/a" cannot go to "/a/b", but
                // "/a/b" can go to "/c".
                if (treepath.isDescendant(droppath))
                    return false;
                else
                    return true;
            } else {
                // bad drop object: not a directory
                return false;
            }
        } else
            return false;
    }

    /*
     * Update the operation folder listing.
     */

    public void updateOperationFolder(ExplorerTreeNode node) {
        // Makes the folder reload its contents.
        node.getExplorerObject().forceReload();
        // Builds the folder's path from the root so its expanded state can be checked.
        TreePath tp = new TreePath(node.getPath());

        // The node is in the tree.
        if (m_tree.isExpanded(tp)) {
            // Refresh collapse and expand the listing..
            m_explorer.collapse(node);
            m_explorer.expand(node);
        }
    }

    /*
     * Refresh the named operation folder, creating it if it does not exist
     */

    public void refreshOperationFolder(String oprName) {
        // If the tree cannot be reached, the failure is logged and nothing is refreshed.
        TreeModel tm = null;
        try {
            tm = m_tree.getModel();
        } catch (Exception e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                    1, getClass().toString(), "refreshOperationFolder");
            return;
        }

        // Looks for an existing operation folder with this exact name anywhere under the root.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tm.getRoot();

        // Lookup the existing operation folder node
        ExplorerTreeNode etnode = getExplTreeNode(classOperationFolder == null ? (classOperationFolder = loadClass("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeRoot$OperationFolder")) : classOperationFolder, oprName, root);

        // Did not find the folder, we need to create it and add the new operation node.
        if (null == etnode) {
            // No folder yet: a new OperationFolder holding that group's operations is created
            // under the explorer root.
            etnode = new ExplorerTreeNode(m_NodeRoot.new OperationFolder(m_root,
                    m_explorer,
                    oprName,
                    m_NodeRoot.getOperations(oprName, (Object[][]) null)));

            // Links the new explorer object to its tree node before it is added.
            etnode.getExplorerObject().accept(etnode);

            try {
                // Uses the root's child count as the index, so the new folder goes after all
                // existing top-level nodes.
                int nidx = tm.getChildCount(m_root);

                // A failed insert is logged and the tree stays unchanged.
                m_explorer.addNode(etnode, m_root, nidx);
            } catch (ExplorerTree.ExplorerExp_AddNode eean) {
                PLog.getLog().write("Caught exception: " + eean.getMessage(),
                        1, getClass().toString(), "refreshOperationFolder");
            }
        } else {
            // Update existing operation folder.
            updateOperationFolder(etnode);
        }
    }

    /**
     * The java.utils.Observer interface
     *
     */
    public void update(Observable observed, Object info) {
    }

  /** Display a popup box to indicate that the connection has been
   * terminated. Once the OK button is clicked shutdown the client
   *
   */
    public void connectionTerminated() {
        // Only the first call shows the dialog and exits; later calls return at once, and start
        // resets the flag.
        if (m_reconnected) { return; }

    m_reconnected = true;
    // Closes any progress popup so it does not hide the error dialog.
    NFProgressPopUp.stopPopUp();
        JOptionPane.showMessageDialog(m_selectPanel,
                res.getString("CONN_TERMINATED"),
                res.getString("SHUTDOWN"),
                JOptionPane.ERROR_MESSAGE);
        // Exits once the user dismisses the dialog.
        shutdownClient();
    }


    /**
     * Depth-first search for the tree node whose user object has exactly this class and whose
     * toString equals sName, matching case.
     */
    public ExplorerTreeNode getExplTreeNode(Class type,
            String sName,
            DefaultMutableTreeNode root) {

        TreeModel tm = m_tree.getModel();

        // nidx is the child count; nIdx is the loop index.
        int nIdx, nidx = tm.getChildCount(root);

        for (nIdx = 0; nIdx < nidx; nIdx++) {
            DefaultMutableTreeNode etnLeaf = (DefaultMutableTreeNode) tm.getChild(root, nIdx);
            ExplNode leaf = (ExplNode) etnLeaf.getUserObject();

            // The exact class and exact name both have to match; for example "Network" does not
            // match "network".
            if (type == leaf.getClass() && sName.equals(leaf.toString()))
                return (ExplorerTreeNode) etnLeaf;

            // Only directory nodes are searched into; other branches are skipped.
            if (leaf.isDirectory()) {
                ExplorerTreeNode etn = getExplTreeNode(type, sName, etnLeaf);

                if (null != etn)
                    return etn;
            }
        }

        return null;
    }

    /**
     * Same search as getExplTreeNode, but returns the ExplNode user object instead of its tree
     * node.
     */
    public ExplNode getExplNode(Class type,
            String sName,
            DefaultMutableTreeNode root) {

        TreeModel tm = m_tree.getModel();

        int nIdx, nidx = tm.getChildCount(root);

        for (nIdx = 0; nIdx < nidx; nIdx++) {
            DefaultMutableTreeNode etnLeaf = (DefaultMutableTreeNode) tm.getChild(root, nIdx);
            ExplNode leaf = (ExplNode) etnLeaf.getUserObject();

            // The first match in depth-first order wins, so when names repeat, the one nearest the
            // start of the tree is returned.
            if (type == leaf.getClass() && sName.equals(leaf.toString()))
                return leaf;

            if (leaf.isDirectory()) {
                ExplNode node = getExplNode(type, sName, etnLeaf);
                if (null != node)
                    return node;
            }
        }

        return null;
    }

    /**
     * Refreshes the first node that matches the type and name; does nothing if none matches.
     */
    public void refreshExplNode(String sName, Class eNodeType) {
        TreeModel treeModel = m_tree.getModel();
        DefaultMutableTreeNode root =
                (DefaultMutableTreeNode) treeModel.getRoot();
        ExplNode explNode = getExplNode(eNodeType, sName, root);

        if (null != explNode)
            explNode.onRefresh();

    }

    /**
     * Closes the server time dialog only after a time zone has been saved; until then it beeps and
     * stays open, so the user cannot leave the zone unset.
     */
    public void onEditSrvTimeCancel() {
        // After a save, the dialog's cancel and destroy steps run and the field is cleared so a
        // new dialog can be made later.
        if (m_EditSrvTime.m_TzSaved) {
            m_EditSrvTime.doCancel();
            m_EditSrvTime.destroy();
            m_EditSrvTime = null;
        } else
            Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Opens the server time dialog. Closing it, cancelling and a successful apply all go through
     * onEditSrvTimeCancel.
     */
    public void onEditSrvTime() {
        // Closing the window follows the same rule as the Cancel button.
        WindowAdapter esWA =
                new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onEditSrvTimeCancel();
            }

        };

        // Apply first sends the settings to the server; on failure it logs, shows an error and
        // keeps the dialog open.
        ActionListener applyLis =
                new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Any exception from apply counts as a failure.
                    m_EditSrvTime.doApply();
                } catch (Exception ex) {
                    PLog.getLog().write("Caught exception: " + ex.getMessage(),
                            1, getClass().toString(), "onEditSrvTime");
                    JOptionPane.showMessageDialog(m_EditSrvTime,
                            "Unable to apply the server time settings.",
                            "Server Time",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }

                // After a successful apply the dialog closes, but only if the time zone was saved.
                onEditSrvTimeCancel();
            }

        };

        ActionListener cancelLis =
                new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onEditSrvTimeCancel();
            }

        };

        // Builds the dialog with the apply and cancel listeners; the last two arguments are passed
        // unchanged.
        m_EditSrvTime = new EditSrvTime(applyLis,
                cancelLis,
                false,
                null);

        // Puts the dialog 80 pixels in from the top-left, sizes it to its contents and shows it.
        m_EditSrvTime.setLocation(new Point(80, 80));
        m_EditSrvTime.addWindowListener(esWA);
        m_EditSrvTime.pack();
        m_EditSrvTime.setVisible(true);
    }


    //////////////
    //////////////    help
    //////////////
    protected void createHelpBroker() {
        // Get the class loader
        ClassLoader cl = getClass().getClassLoader();

        // If the help set cannot be found or loaded, the error is logged and the method returns
        // before any broker is made.
        try {
            // Locate the help set
            URL hsURL = HelpSet.findHelpSet(cl, helpSetName);

            // Create the HelpSet
            hs = new HelpSet(cl, hsURL);
        } catch (Exception ee) {
            PLog.getLog().write("Caught exception: " + ee.getMessage(),
                    1, getClass().toString(), "createHelpBroker");
            return;
        }

        // Create HelpBroker object
        hb = hs.createHelpBroker();
        // The help window opens at 800 by 600 pixels.
        hb.setSize(new Dimension(800, 600));
    }

    /**
     * Opens help at the given topic ID; an unknown ID or an unsupported display is logged, and no
     * help is shown.
     */
    public void showHelp(String key) {
        try {
            hb.setCurrentID(key);
            hb.setDisplayed(true);
        } catch (BadIDException bide) {
            PLog.getLog().write("Caught exception: " + bide.getMessage(),
                    1, getClass().toString(), "showHelp");
        } catch (UnsupportedOperationException eue) {
            PLog.getLog().write("Caught exception: " + eue.getMessage(),
                    1, getClass().toString(), "showHelp");
        }
    }

    /**
     * Resolves a class by name for the cached class fields; a missing class becomes a
     * NoClassDefFoundError whose cause is the lookup failure.
     */
    static Class loadClass(String name) {
        try {
            // The inner try turns the checked ClassNotFoundException into an error; the outer
            // catch passes it, and any other throwable, through rethrow.
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // initCause returns Throwable, so the error is thrown as a Throwable and caught by
                // the outer block.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Throws t unchanged, with no wrapping, even when it is a checked exception; the
     * RuntimeException return type only lets callers write "throw rethrow(t)" so the compiler sees
     * the method as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
