/*
 * Panel for uploading an OS image file to the server named by StartupInit and, when the server
 * accepts it, offering to reboot the server. The Browse button fills the path field with an image
 * picked in a file chooser, and a document listener enables the Update button while that field
 * holds non-blank text. Update runs a UserControlMgmt commit that opens a progress dialog. The
 * dialog's doWork starts DoUploadThread, which calls uploadFile, then tears down the dialog and
 * re-enables Update. refresh and freeResources pair up to acquire and release the admin-info
 * instance and the path-field listener.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFFlovr2;
import com.sun.netstorage.nasmgmt.api.sendFile;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.FlovrInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.RebootServer;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;

/**
 * The tools panel for updating the server software; refresh fills in the current version and
 * resets the form, and freeResources undoes what refresh acquired.
 */
public class TlsSoftUpdatePanel extends NFGContentPanel
{
    ////////////////////////////////////////////////////////////////////
    //  Data Members                                                  //
    ////////////////////////////////////////////////////////////////////
    private NFLabel   m_OsVersion;
    private NFGButton m_bUpdate;
    private NFGButton m_bBrowse;
    /**
     * Holds the image path; its document gets m_NFDocListener in refresh, and it loses it again in
     * freeResources.
     */
    NFTextField        m_path;

    /**
     * Lets the anonymous listeners and the progress dialog reach this panel's getTitle without
     * writing an outer-class qualifier.
     */
    private TlsSoftUpdatePanel  myPanel   = this;

    /**
     * Written by doCommit from the trimmed path field and read by uploadFile on the upload thread;
     * it is the only input the upload takes from the form.
     */
    String  m_sUpFileName  = "";

    private NFGAdminInfo  m_NFGAdminInfo;
    /**
     * Set only by uploadFile when sendFile returns status 0, and cleared by doCommit as soon as it
     * has been read, so each successful upload offers the reboot once.
     */
    boolean               m_bNeedRebooting;
    /**
     * Shared by the commit code, the dialog's stopWork and the upload thread; it is read and
     * cleared under the panel's lock so that the dialog is destroyed at most once.
     */
    NFProgressPopUp       m_ProgDlg;
    /**
     * Holds the most recently started upload thread; doWork creates a new one for each dialog.
     */
    DoUploadThread        m_runner;
    
    ////////////////////////////////////////////////////////////////////
    //  Methods                                                       //
    ////////////////////////////////////////////////////////////////////
    /** 
     * Creates the software update panel.
     */
    public TlsSoftUpdatePanel()
    {
        ////////////////////////////////////////////////////////////////
        //  Initialize the UI Components                              //
        ////////////////////////////////////////////////////////////////
        m_OsVersion   = new NFLabel();

        // Field sized for 60 columns; the next lines then pin both its preferred and minimum width
        // to 250 pixels, keeping only the computed height.
        m_path = new NFTextField( 60 );
        
        //  Fix the preferred and minimum widths of the path textfield
        m_path.setPreferredSize(new Dimension(250, m_path.getPreferredSize().height));
        m_path.setMinimumSize(new Dimension(250, m_path.getPreferredSize().height));
        
        m_bUpdate = new NFGButton( Globalizer.res.getString( "TLS_SOFTUP_UPDATE" ), "");
        m_bBrowse = new NFGButton( Globalizer.res.getString( "TLS_SOFTUP_BROWSE" ), "");

        ////////////////////////////////////////////////////////////////
        //  Create the doc listener                                   //
        ////////////////////////////////////////////////////////////////
        m_NFDocListener = new NFDocListener( new NFDocListener.IDocUpdate() {
                // Runs on every edit of the path field. A path of only spaces counts as empty, so
                // Update stays disabled, which matches the trim that doCommit applies.
                public void onUpdate( DocumentEvent e ){
                    String sPath;

                    sPath = m_path.getText().trim();
                    m_bUpdate.setEnabled( 0 != sPath.length() );
                }
            } );

        m_bUpdate.addActionListener( new ActionListener() {
                //////////////////////////////////////////////
                //  Called when the Update button is pushed //
                //////////////////////////////////////////////
                public void actionPerformed(ActionEvent e) {
                    // The whole update, from checking the path through the optional reboot,
                    // happens in doCommit of this UserControlMgmt, which is launched by
                    // ucm.start() below.
                    UserControlMgmt    ucm = new UserControlMgmt()
                        {
                            public void doCommit()
                            {
                                // The field is read again here instead of trusting the enabled
                                // state of Update; an empty path beeps, logs a prompt and stops
                                // before any dialog is created.
                                m_sUpFileName = m_path.getText().trim();
                                if( 0 == m_sUpFileName.length() ){
                                    Toolkit.getDefaultToolkit().beep();
                                    MsgLog.sharedInstance().println(Globalizer.res.getString("TLS_SOFTUP_SELECT"));
                                    return;
                                }

                                //  Create progress dialog
                                m_ProgDlg = new NFProgressPopUp(GUIManager.instance.getGUIManager().getTopPanel(), 
                                                                myPanel.getTitle(), true, 500){
                                        // stopWork and the upload thread both take the dialog
                                        // and set it to null under the panel's lock, then destroy
                                        // it outside the lock, since destroy waits for the event
                                        // thread; the second one to run finds null.
                                        protected void stopWork(){
                                            NFProgressPopUp dlg;
                                            synchronized (TlsSoftUpdatePanel.this){
                                                dlg = m_ProgDlg;
                                                m_ProgDlg = null;
                                            }
                                            if (null != dlg){
                                                dlg.destroy();
                                            }
                                        }
                                        // Called by the progress dialog to begin the work; the
                                        // upload runs on its own thread, and that thread destroys
                                        // the dialog when it is done.
                                        protected void doWork(){
                                            m_runner = new DoUploadThread();
                                            m_runner.start();
                                        }
                                    };
                                
                                // The dialog is labelled and sized before showPopUp, because it is
                                // built with only the title and the 500 argument.
                                m_ProgDlg.setDisplayString(Globalizer.res.getString("TLS_SOFTUP_UPLOADING"));
                                m_ProgDlg.pack();
                                m_ProgDlg.showPopUp();
                                
                                ////////////////////////////////////////////////
                                //  If the software update requires that we   //
                                //  reboot the server in order to activate    //
                                //  the new software then perform a reboot.   //
                                ////////////////////////////////////////////////
                                if( m_bNeedRebooting == true ){
                                    // Cleared before any branch can return, so neither the
                                    // failover early exit nor a No answer leaves the flag set for
                                    // a later commit.
                                    m_bNeedRebooting = false;
                                    // The model instance is released right after its single query;
                                    // only the boolean result is kept for choosing between a
                                    // single-head reboot and a whole-server reboot below.
                                    NFGModelType modelType = NFGModelType.getInstance();
                                    boolean multiHeadSystem = modelType.isMultiHeadSystem();
                                    modelType.release();
                                    modelType = null;
                                        // On a multi-head system, failover info is fetched. If it
                                        // exists and head failover is enabled, the user is told to
                                        // reboot by hand and the commit ends without offering a
                                        // reboot. The FlovrInfo instance is released on both
                                        // paths.
                                        if (multiHeadSystem) {
                                        FlovrInfo flovrInfo = FlovrInfo.getInstance();
                                        NFFlovr2.NFFlvHdr flovrHdr = null;
                                        if ((flovrHdr = flovrInfo.getHeadFailoverInfo()) != null) {
                                            if (flovrHdr.headFailoverEnabled) {
                                                flovrInfo.release();
                                                flovrInfo = null;
                                                JOptionPane.showMessageDialog(StartupInit.sysInfo.getTopFrame(),
                                                        "You must manually reboot after both heads have completed the upgrade.");
                                                return;
                                            }
                                        }
                                        flovrInfo.release();
                                        flovrInfo = null;
                                    }
                                    
                                    // showConfirmDialog returns 0 (JOptionPane.YES_OPTION) only
                                    // when the user picks Yes; No or closing the dialog skips the
                                    // reboot. The prompt joins the success message and the reboot
                                    // question with a newline.
                                    if( 0 == JOptionPane.showConfirmDialog( 
                                        StartupInit.sysInfo.getTopFrame(), 
                                            Globalizer.res.getString( "TLS_SOFTUP_OK" )+"\n"+
                                            Globalizer.res.getString( "TLS_SOFTUP_REBOOT" ), 
                                        Globalizer.res.getString( "TOOL_SW_UPDATE" ), 
                                        JOptionPane.YES_NO_OPTION )){

                                        // A multi-head system reboots only this head, since the
                                        // failover-enabled case has already returned; otherwise
                                        // the whole server is rebooted.
                                        if (multiHeadSystem) {
                                            RebootServer.rebootThisHead();
                                        } else {
                                            RebootServer.reboot();
                                        }

                                        // After a reboot request, the main applet reconnects to
                                        // the same server name, so the session follows the server
                                        // through its restart.
                                        StartupInit.sysInfo.getMainApplet().reconnect( 
                                            StartupInit.sysInfo.getSrvName() );
                                    }
                                }
                            }
                        };

                    //  Launch the thread
                    ucm.start();
                }
            } );

        m_bBrowse.addActionListener( new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser     fc;

                    // A fresh chooser each time. FILES_ONLY blocks picking a directory, and
                    // removing the accept-all filter leaves IMGFilter as the only filter, so the
                    // list shows directories and files ending in img.
                    fc = new JFileChooser();
                    fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
                    fc.addChoosableFileFilter( new IMGFilter() );
                    fc.removeChoosableFileFilter( fc.getAcceptAllFileFilter() );
                    
                    if( JFileChooser.APPROVE_OPTION == 
                        fc.showOpenDialog( StartupInit.sysInfo.getTopFrame() )){
                        // The chooser filter checks only the suffix, so the chosen name is checked
                        // again with isBuildNameOk, which also checks the first letter. A rejected
                        // name shows an error and leaves the path field as it was.
                        File file = fc.getSelectedFile();
                        //  check file name first
                        if( ! isBuildNameOk( file.getName() )){
                            JOptionPane.showMessageDialog( StartupInit.sysInfo.getTopFrame(),
                                                           Globalizer.res.getString( "TLS_SOFTUP_INV_FILENAME" ),
                                                           myPanel.getTitle(),
                                                           JOptionPane.OK_OPTION );
                            return;
                        }

                        // The full path goes into the field; the resulting document event enables
                        // Update through the listener.
                        String sPath = file.getPath();
                        m_path.setText( sPath );
                    }
                }
            } );

        ////////////////////////////////////////////////////////////////
        //  Create panels that hold the various controls              //
        ////////////////////////////////////////////////////////////////
        NFGDefaultPanel   opSys;

        // Top box holding the current-version label that refresh fills in; zero weights keep the
        // box at its preferred size.
        opSys  = new NFGDefaultPanel( new Insets( 5, 5, 5, 5 ));
        opSys.setBorder( BorderFactory.createTitledBorder( 
            Globalizer.res.getString( "TLS_SOFTUP_CURR_VER" )));
        opSys.setWeight( 0.0, 0.0 );
        opSys.add( m_OsVersion, 0, 0, 1, 1 );

        NFGDefaultPanel   path;

        path = new NFGDefaultPanel( new Insets( 5, 5, 5, 5 ));
        path.setBorder( 
            BorderFactory.createTitledBorder( 
                Globalizer.res.getString( "TLS_SOFTUP_UPDATE_SERVER" )));
        path.setWeight( 0.0, 0.0 );

        // Grid of the path box: label, text field and Browse in row 0, with Update alone under
        // Browse in column 2 of row 1.
        path.add( new NFLabel( Globalizer.res.getString( "NFSADD_PATH" )), 0, 0, 1, 1 );
        path.add( m_path, 1, 0, 1, 1 );
        path.add( m_bBrowse, 2, 0, 1, 1 );

        path.add( m_bUpdate, 2, 1, 1, 1 );

        ////////////////////////////////////////////////////////////////
        //  Create a panel to hold all panels                         //
        ////////////////////////////////////////////////////////////////
        setWeight(  0.0, 0.0 );
        // The version box sits in row 0 and the path box in row 2 of this panel's grid.
        add( opSys, 0, 0, 1, 1 );
        add( path, 0, 2, 1, 1 );
    }

    /************************************************************
     * refresh
     ************************************************************/
    public void refresh()
    {
        // The admin-info instance is fetched lazily and kept between refreshes; freeResources
        // releases it and sets it to null, so the next refresh fetches a new one.
        if (null == m_NFGAdminInfo ){
            m_NFGAdminInfo = NFGAdminInfo.getInstance();
        }

        NFGAdminInfo.OsVersion osver = new NFGAdminInfo.OsVersion();
        StringBuffer szVersion = new StringBuffer("");

        // When the version cannot be read, the buffer stays empty and the label is cleared instead
        // of showing a stale version.
        if( m_NFGAdminInfo.getCurrentVersion( osver ) == true ){
            String sMinorVer;

            sMinorVer = osver.nVerMinor < 10 ? "0"+osver.nVerMinor : Integer.toString(osver.nVerMinor );
            szVersion.append(osver.nVerMajor)
                                 .append(".")
                                 .append( sMinorVer)
                                 .append(".")
                                 .append(osver.nMaintLevel)
                                 .append(".")
                                 .append(osver.nBuildNo);
        }

        m_OsVersion.setText( szVersion.toString() );
        // Any earlier registration is removed first, so a refresh without freeResources between
        // leaves a single listener; freeResources removes it.
        m_path.getDocument().removeDocumentListener( m_NFDocListener );
        m_path.getDocument().addDocumentListener( m_NFDocListener );
        // Clearing the field and then disabling Update leaves each refresh with an empty form that
        // cannot submit until a path is entered.
        m_path.setText("");
        m_path.requestFocus();
        m_bUpdate.setEnabled( false );

        // Makes Update the panel's default button, so Enter triggers it once the button is
        // enabled.
        GUIManager.instance.getGUIManager().setDefaultButton(m_bUpdate);
        
        osver = null;
    }

    /************************************************************
     * uploadFile
     ************************************************************/
    private boolean uploadFile()
    {
        // sendFile takes an array of source paths; only the first slot holds the image, and the
        // other two are left null.
        String  src_path[]  = new String[3];

        src_path[0]  = m_sUpFileName;
        src_path[1]  = null;
        src_path[2]  = null;
        
        sendFile  sf  = new sendFile( StartupInit.sysInfo.getSrvName(),  src_path );
        // dispatch performs the transfer to the server and returns a status code; it can throw,
        // and DoUploadThread.run handles that.
        int ret_stat  = sf.dispatch();
        String szMsg   = "";

        // Each known negative status logs its own message key and any other non-zero status logs a
        // generic failure; all of them fall through to the log line and return false.
        switch( ret_stat ){
            case -11:
                szMsg = Globalizer.res.getString( "TLS_SOFTUP_OPEN_FILE" );
                break;
            case -12:
                szMsg = Globalizer.res.getString( "TLS_SOFTUP_NAK" );
                break;
            case -10:
                szMsg = Globalizer.res.getString( "TLS_SOFTUP_TOO_LARGE" );
                break;
            case 0:
                // Software update requires that we reboot the server 
                //in order for it to be activated.
                m_bNeedRebooting = true;   
                szMsg = Globalizer.res.getString( "TLS_SOFTUP_OK" );
                MsgLog.sharedInstance().println( szMsg );
                // Status 0 logs the success message and returns at once, so the shared log line
                // below runs only for failures.
                return( true );
            default:
                szMsg = Globalizer.res.getString( "TLS_SOFTUP_UP_FAILED" );
                break;
        }

        MsgLog.sharedInstance().println( szMsg );
        
        return( false );
    }

    /***********************************************************
     * onApply.
     * --------------------------------------------------------
     * @return always true
     */
    public boolean onApply()
    {
        ////////////////////////////////////////////////////////
        //  Always return true.                               //
        ////////////////////////////////////////////////////////
        return( true );
    }

    /***********************************************************
     * isDataValid.
     * --------------------------------------------------------
     * @return true if all data on panel is valid..
     */
    public boolean isDataValid(boolean bApply)
    {
        //  Return true in all cases
        return true;
    }

    /***********************************************************
     * getTitle
     * --------------------------------------------------------
     * @return title for this panel
     */
    public String getTitle()
    {
        /////////////////////////////////
        //  Construct the panel title  //
        /////////////////////////////////
        return( Globalizer.res.getString( "TOOL_SW_UPDATE" ));
    }
    
    public String getHelp()    {
        return "sosoftup_htm_wp1109771";
    }

    /*************************************************************
     * freeResources.
     * ----------------------------------------------------------
     * Called when the panel is no longer needed.  Allows the panel
     * to release any resources it is holding.
     */
    public void freeResources() 
    {
        //  Release document listeners
        m_path.getDocument().removeDocumentListener(m_NFDocListener);

        // Released and set to null only if refresh acquired it, so calling this twice or without a
        // refresh does nothing.
        if (null != m_NFGAdminInfo){
            m_NFGAdminInfo.release();
            m_NFGAdminInfo = null;
        }
    }

    /**
     * Checks a bare file name: it must be non-empty, start with n, g, m or f in either case, and
     * end in an img suffix. For example Nx.IMG passes, abc.img fails on its first letter, and
     * N.img.bak fails on its suffix.
     */
    private boolean isBuildNameOk( String sName )
    {
        /////////////////////////////////////////////////////
        //  First char must be either of N, G, M, or F     //
        /////////////////////////////////////////////////////
        if( null == sName || 0 == sName.length() ){
            return( false );
        }
        // Only the first character is tested, after lowering it, so N and n are treated alike.
        char   ch = Character.toLowerCase( sName.charAt( 0 ));
        if( ch != 'n' &&
            ch != 'g' &&
            ch != 'm' && 
            ch != 'f' ){
            return( false );
        }
        
        /////////////////////////////////////////////////////
        //  suffix must be .img                            //
        /////////////////////////////////////////////////////
        String    extension  = IMGFilter.getSuffix( sName );

        // getSuffix returns null for names with no usable dot, such as nimg or n., and such names
        // are rejected.
        if( extension != null ){
            if(  extension.equalsIgnoreCase( "img" ) ){
                return( true );
            }
        }

        return( false );
    }

    /**
     * Chooser filter that shows directories and files whose suffix is img in any case, because
     * getSuffix lowercases the suffix before this filter compares it.
     */
    public static class IMGFilter extends javax.swing.filechooser.FileFilter {

        public boolean accept( File f ) {
            boolean bValid = false;

            // Directories are always accepted so that the user can navigate into them in the
            // chooser.
            if( f.isDirectory() ) {
                bValid = true;
            }
            else {
                String      extension = getSuffix( f );

                if( extension != null ){
                    if( extension.equals( "img" )){
                        bValid = true;
                    }
                }
            }

            return( bValid );
        }
        
	/** The description of this filter. For example: 
         * "OS image (*.img)" */
        public String getDescription() {
            return( "OS image (*.img)" );
        }

        /**
         * Returns the lowercased text after the last dot, or null when the dot is missing, first
         * or last. For example, nf1.IMG has its dot at index 3 of length 7 and yields img, .img
         * yields null because its dot is at index 0, and nf1. yields null.
         */
        public static String getSuffix( String sName )
        {
            String    extension = null;

            int       dot_loc = sName.lastIndexOf( '.' );

            if ( dot_loc > 0 && dot_loc < ( sName.length() - 1 )){
                extension = sName.substring( dot_loc  + 1 ).toLowerCase();
            } 
            
            return( extension );
        }
        
        /**
         * Works on the whole path, so a directory name containing a dot does not matter; only the
         * last dot in the path counts.
         */
        public static String getSuffix(File f) {
            return getSuffix( f.getPath() );
        }        
    } // End of class IMGFilter

    //////////////////////////////////////////////////////////////////////
    //  This class defines and implements the thread that uploads       //
    //  the software image to the server.                               //
    //////////////////////////////////////////////////////////////////////
    public class DoUploadThread  extends Thread {

        ///////////////////////////////////////////////////
        //  Run the thread                               //
        ///////////////////////////////////////////////////
        public void run() {
            // Runs the upload off the event thread. Auth exceptions are dropped, and other
            // exceptions are logged with the class name. In every case the code below then tears
            // down the progress dialog and re-enables Update.
            try {
                uploadFile();
            }
            catch( AuthException authEx ){
                //  Authentication errors are silently ignored.
            }
            catch( Exception e ){
                // The log call passes level 1, this class's name and the method name.
                PLog.getLog().write( "Caught exception: " + e.getMessage(), 
                                        1, getClass().toString(), "run" );
            }

            NFProgressPopUp dlg;
            synchronized (TlsSoftUpdatePanel.this){
                dlg = m_ProgDlg;
                m_ProgDlg = null;
            }
            // dlg is non-null only if stopWork has not already taken the dialog; destroy is called
            // outside the lock, for the reason given in the dialog's own comment.
            if (null != dlg){
                dlg.destroy();
            }

            //  re-enable 
            m_bUpdate.setEnabled( true );
        }
    }

}
