package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.DrvPathEntry;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFRaid2;
import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.VolLUN;
import com.sun.netstorage.nasmgmt.gui.ui.DrivePathCellRenderer;
import com.sun.netstorage.nasmgmt.gui.ui.DrivePathInfo;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.PathTableModel;
import com.sun.netstorage.nasmgmt.gui.ui.PrimaryDrivePathPopUp;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;

/**
 * The view panel that displays the LUN drive paths in a table and lets the
 * user edit, restore and auto-assign them.
 */
public class LUNDrivePathView extends NFGDefaultPanel {
    /**
     * <code>msg</code> is a reference to the shared <code>MsgLog</code>
     * instance, which is used to display log messages.
     *  
     */
    protected Log msg = MsgLog.sharedInstance();

    /**
     * A <code>GUIManager</code> object used to find the top level panel so
     * popup windows can be displayed.
     */
    protected GUIManager gmgr = GUIManager.instance.getGUIManager();

    /**
     * The VolLUN instance.
     */
    protected VolLUN lunServer;
    
    /**
     * pathTable, the table that shows the information about the LUN paths.
     */
    protected JTable pathTable;

    /**
     * The mouse listener when there more than 1 mouse click on the applicable
     * rows in this table
     */
    protected MouseAdapter tableClickLstnr;

    /**
     * The popup window that accepts user input regarding this panel.
     */
    protected PrimaryDrivePathPopUp pop;

    /**
     * A String array that stores the header information of the table. This
     * array is used to construct a <code>PathTableModel</code> instance.
     */
    protected String[] pathsHeader;

    // the LUN path entries currently shown in the table, one per row
    private DrivePathInfo[] shownPathInfo;

    // a timer that is used to automatically refresh the panel
    // ----------------------------------------------------------
    private Timer timer  = new Timer(
                            StatTimerDelay.getTimerDelay(),
                            new ActionListener() {
                                public void actionPerformed(ActionEvent ae) {
                                    autoRefresh();
                                }});

    /**
     * A constructor which sets the insets of this instance by speciy it to the
     * parent and then call a method which can initiate the components on this
     * panel.
     * 
     * @param srvName
     *            the server name that is being managed
     * @param insets
     *            The insets of this panel
     */
    public LUNDrivePathView(String srvName, Insets insets) {
        super(insets);
        
        // With zero initial delay the first refresh fires right after start() rather than after
        // one full period.
        timer.setInitialDelay(0);
        
        // init the controls
        initControls();
    }
    
    /**
     * Gets the LUN server and starts the timer that refreshes the panel.
     * 
     */   
    public void activate(){
        
        // The server is fetched only on activation, so autoRefresh, doEdit and the commits depend
        // on activate() having run first.
        lunServer = VolLUN.getInstance();
        
        // Each activate() starts the same timer again; starting a running Swing Timer does not add
        // a second one.
        timer.start();
    }
    
    /**
     * Stops the auto-refresh and releases the LUN server.
     */ 
    public void freeResources() {
        timer.stop();
        // Guards the case where freeResources is called before activate ever assigned lunServer.
        if (null != lunServer) {
            lunServer.release();           
        }
    }   
    
    /**
     * This method gets the LUN paths from the SE server and refresh the panel. 
     * 
     */        
    public synchronized void autoRefresh() {
         
            // get the selected row
        int selRow = pathTable.getSelectedRow();

        // The selected row is read before the data is replaced, because setData and removeRow
        // clear or shift the selection.
        try {
            // get the LUN paths and put them into
            // the table
            DrivePathInfo[] drivePathInfo = lunServer.getDrivePathInfo();

            PathTableModel tableM = 
                (PathTableModel) pathTable.getModel();

            // Widths are captured only when data arrives, since setData may rebuild the columns
            // and lose user-resized widths; five columns match the five header strings.
            if (drivePathInfo.length > 0) {

                // get the current column widths
                // -------------------------------------------------
                int col0Width0 =
                    pathTable.getColumnModel().getColumn(0).getWidth();

                int col1Width0 =
                    pathTable.getColumnModel().getColumn(1).getWidth();

                int col2Width0 =
                    pathTable.getColumnModel().getColumn(2).getWidth();

                int col3Width0 =
                    pathTable.getColumnModel().getColumn(3).getWidth();

                int col4Width0 =
                    pathTable.getColumnModel().getColumn(4).getWidth();

                // Replacing the data resets the column layout, hence the width save before and
                // restore after.
                tableM.setData(drivePathInfo);

                // restore the column widths
                pathTable.getColumnModel().getColumn(0).setPreferredWidth(
                    col0Width0);
                pathTable.getColumnModel().getColumn(1).setPreferredWidth(
                    col1Width0);
                pathTable.getColumnModel().getColumn(2).setPreferredWidth(
                    col2Width0);
                pathTable.getColumnModel().getColumn(3).setPreferredWidth(
                    col3Width0);
                pathTable.getColumnModel().getColumn(4).setPreferredWidth(
                    col4Width0);

                // Selects the first row as a default; the saved selection below overrides it when
                // still in range.
                pathTable.setRowSelectionInterval(0,0);

            } else {

                // An empty result clears the table row by row instead of replacing the model,
                // keeping the renderer and listeners attached.
                while (0 != tableM.getRowCount()) {
                    tableM.removeRow(0);
                }
            }
            shownPathInfo = drivePathInfo;

        } catch (AuthException authExc) {

            // pLog
            PLog.getLog().write(
                "Caught exception: " + authExc.getMessage(),
                1,
                getClass().toString(),
                "refresh.run()");
            // stop the auto-refresh
            timer.stop();

        } catch (Exception exc) {

            // pLog
            PLog.getLog().write(
                "Caught exception: " + exc.getMessage(),
                1,
                getClass().toString(),
                "refresh.run()");
        }
        
        // Restores the earlier selection only if that row still exists, e.g. row 4 is dropped when
        // only 3 rows came back.
        if (-1 != selRow && 
            ((PathTableModel) pathTable.getModel()).getRowCount()
             > selRow) {
            pathTable.setRowSelectionInterval(selRow,selRow);
        }        
    }
    
    /**
     * Initializes all control elements in this panel.
     */
    protected void initControls() {

        // initialize the table header
        initTableHeader();

        // initialize event handlers
        initTableListener();
        
        // The header array must be filled first, because the model is built from it.
        pathTable = new JTable(new PathTableModel(pathsHeader));
        
        // pause the auto-refresh while the header is pressed
        pathTable.getTableHeader().addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
            }
            public void mousePressed(MouseEvent e) {
                // Stops refreshing while a header is held, so a column drag or resize is not reset
                // by setData mid-gesture.
                timer.stop();
            }
            public void mouseReleased(MouseEvent e) {
                timer.start();
            }
            public void mouseEntered(MouseEvent e) {}
            public void mouseExited(MouseEvent e) {}
        });
        
        // set cell render for the table
        // ---------------------------------------------
        try {
            // The renderer is registered by class name at run time; if the class cannot be loaded
            // the table falls back to the default renderer and only a log line records it.
            pathTable.setDefaultRenderer(
                Class.forName("com.sun.netstorage.nasmgmt.gui.ui.DrivePath"), 
                new DrivePathCellRenderer());
        } catch (ClassNotFoundException cnfe) {
            PLog.getLog().write(
                "Caught exception: " + cnfe.getMessage(),
                1,
                getClass().toString(),
                "initControls");
        }

        // set the event handlers for the tables
        // -------------------------------------------------
        pathTable.addMouseListener(tableClickLstnr);

        // put the table into a scroll pane
        pathTable.setRequestFocusEnabled(false);
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(pathTable);
        addToPanel(scrollPane, 0, 0, 1, 1, false);

        setOpaque(true);
        setVisible(true);

        // set selection mode to single row
        pathTable.setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);

        // Columns cannot be reordered, because the width save and restore in autoRefresh addresses
        // columns by fixed index 0 to 4.
        pathTable.getTableHeader().setReorderingAllowed(false);        
    }
    
    /**
     * Initialize the table header Strings from the resources.
     */
    protected void initTableHeader() {
        pathsHeader = new String[5];
        
        pathsHeader[0] = getResString("LUNPATH_LUN_NAME"); 
        pathsHeader[1] = getResString("LUNPATH_VOL_LIST"); 
        pathsHeader[2] = getResString("LUNPATH_SELECT_PATH_HBA_SID");
        pathsHeader[3] = getResString("LUNPATH_PRIME_PATH_HBA_SID"); 
        pathsHeader[4] = getResString("LUNPATH_SECOND_PATH_HBA_SID"); 
    
    }

    /**
     * Initialize the mouse event handlers for the table.
     */
    protected void initTableListener() {
        tableClickLstnr = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
   
                // Only double or more clicks open the editor; single clicks just select.
                if (e.getClickCount() > 1) {
                
                    Object sourceObj = e.getSource();
                       
                    if (sourceObj instanceof JTable) {
                        
                        JTable clickedTbl = (JTable) sourceObj;
                        
                        int selectedRow =
                            clickedTbl.getSelectedRow();

                        // A double click on empty space below the rows leaves no selection and
                        // does nothing.
                        if (-1 == selectedRow) {
                            return;
                        } 
 
                        // The first column holds the LUN name; rows with an empty name are not
                        // edited.
                        String lnObj = clickedTbl.getModel().getValueAt(
                            selectedRow,
                            0).toString();
                            
                        if (null != lnObj &&
                            lnObj.length() > 0) {
                            
                            doEdit(new ActionEvent(
                                        e.getSource(), 
                                        ActionEvent.ACTION_PERFORMED, 
                                        "doEdit")); 
                        }
                    }

                    // Consumed so the double click is not handled again by other table listeners.
                    e.consume();
                }
            }
        };
    }

    /**
     * This method is invoked when the "Edit" button is pressed.
     * 
     * @param e
     *            An ActionEvent instance.
     */
    public void doEdit(ActionEvent e) {
        
        // Edit with no row selected is ignored.
        if (-1 == pathTable.getSelectedRow() || null == shownPathInfo
            || pathTable.getSelectedRow() >= shownPathInfo.length) {
            return;
        }
                
        // action listener for committing changes
        ActionListener doAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new UserControlMgmt() {
                    public void doCommit() {
                        Object[] values = (Object[]) pop.getResult();
    
                        // The server call takes a fixed 256-slot array; only slot 0 is filled and
                        // the rest stay null.
                        DrvPathEntry[] list = new DrvPathEntry[256];
                        // The popup result is expected to be an Object array whose first three
                        // values are Integers in this order.
                        list[0]= 
                            new DrvPathEntry(
                                (Integer) values[0],
                                (Integer) values[1],
                                (Integer) values[2]);
                        lunServer.setDrivePathInfo(list);
                        pop.dispose();
                    }
                }.start();
            }
        };
        
        // action listener to close the window without committing changes
        ActionListener doCancel = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pop.dispose();
            }
        };

        // The entry passed to the popup is the one shown in the selected table row.
        pop =
            new PrimaryDrivePathPopUp(
                gmgr.getTopPanel(),
                doAction,
                doCancel,
                shownPathInfo[pathTable.getSelectedRow()]);
 
        pop.setHelp(
            "primpath_htm_wp1041303", 
            StartupInit.sysInfo.getHelpManager());
        // pack() right after overrides this size with the preferred size of the content.
        pop.setSize(480, 640);
        pop.pack();
        pop.setVisible(true);
    }
    
    
    /**
     * Restore the LUN Paths to its original state. 
     * 
     * @param e the action event that causes this action.
     */
    public void doRestore(ActionEvent e) {
        
        // commit the restore of the paths
        new UserControlMgmt() {
            public void doCommit() {
                lunServer.restorPaths();
            }
        }.start();
              
    }
    
    public void doAutoAssign() {
        
        // commit the automatic assignment of the LUN paths
        new UserControlMgmt() {
            public void doCommit() {
                // Uses a new API connection to the current server each time instead of lunServer;
                // failures are reported through the message log.
                NFRaid2 raid = 
                    new NFRaid2(StartupInit.sysInfo.getSrvName());
                try {
                    raid.autoAssignLunPaths();
                } catch (NFApiException e) {
                    MsgLog.sharedInstance().println(
                        "Auto-assign LUN paths failed. " + 
                        e.getMessage());
                }
            }
        }.start();              
    }

    /**
     * A convenience method that returns a String form a resource bundle given
     * the specified key.
     * 
     * @param key
     *            A String key whose value will be used to match with the
     *            resource file.
     * @return A String object match the given key from the resource file.
     */
    protected String getResString(String key) {
        return Globalizer.res.getString(key);
    }
    
    /**
     * Intentionally empty; updates come from the timer started in activate().
     */
    public void refresh() {
        // nothing to do
    }
}
