/*
 * Builds the "Create Volume" select panel: a titled content panel holding one VolConfNewVolPanel,
 * plus a four-button bar of apply, cancel, scan disks and initialize partition table. The apply
 * and partition-table buttons are handed to the inner panel, and refresh, freeResources, cancel,
 * activate and the partition-table handler all forward to it. Apply runs onApply inside a
 * UserControlMgmt commit. Scan disks runs a SCSI rescan on a worker thread, refreshes the LunMgr,
 * and then re-enables its button on the event thread. The constructor must call createButtonPanel
 * before building the inner panel, because m_buttons is filled there.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFDisk;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * This class is part of the "Create Volume" dialog.
 * It contains a "new volume panel" inside a "select panel".
 */

public class VolConfNewVol extends SelectPanel
{
    /**
     * Inner panel holding the volume form; the lifecycle calls of this class are forwarded to it.
     */
    VolConfNewVolPanel m_NewVolPanelImpl;


    public VolConfNewVol()
    {
        // add SelectPanel stuff
        setDefaultLayout();
        setTitle( Globalizer.res.getString( "VOL_CREATE" ) );

        // add "content panel"
        NFGDefaultPanel panel = new NFGDefaultPanel();
        setContent( panel );

        // create & set button panel
        createButtonPanel();

        // createButtonPanel has just filled m_buttons, so indices 0 and 3 are valid here;
        // reordering these steps would index a null array.
        m_NewVolPanelImpl = new VolConfNewVolPanel( null, // volinf
                                                    m_buttons[0], // apply button
                                                    m_buttons[INIT_PART_TABLE_INDEX], // init-partition-table button
                                                    0 ); // mode

        // just one row
        panel.setWeight( 0.0, 0.0 );
        panel.add( m_NewVolPanelImpl, 0, 0, 1, 1 );
    } // ctor


    private void createButtonPanel()
    {
        // Index layout: 0 is apply, 1 is cancel, 2 is scan disks and 3 (INIT_PART_TABLE_INDEX) is
        // initialize partition table; handler i is paired with button i.
        m_buttons = new JButton[4];
        // Final local alias, so the anonymous handlers below can capture the array.
        final JButton button[] = m_buttons;
        ActionListener abuttonhandler[] = new ActionListener[4];

        // cancel button
        button[1] =
            new JButton( Globalizer.res.getString( "CANCEL" ) );
        abuttonhandler[ 1 ] = new ActionListener()
            {
                public void actionPerformed( final ActionEvent e )
                {
                    doCancel( e );
                }
            };

        // apply button
        button[0] =
            new JButton( Globalizer.res.getString( "APPLY" ) );
        abuttonhandler[0] = new ActionListener()
            {
                public void actionPerformed( final ActionEvent e )
                {
                    doApply( e );
                }
            };


        // scan disks button
        button[ 2 ] =
            new JButton( Globalizer.res.getString( "EX_SCAN_DISKS" ));
        abuttonhandler[ 2 ] = new ActionListener()
            {
                public void actionPerformed( final ActionEvent e)
                {
                    new UserControlMgmt() {
                        public void doCommit()
                        {
                            // Disabled before the worker starts so a second click cannot launch an
                            // overlapping scan; it is re-enabled only at the end of the worker,
                            // whatever the scan returned.
                            button[ 2 ].setEnabled( false );

                            new Thread( new Runnable() // detach from EDT
                                {
                                    public void run()
                                    {
                                        // do scan
                                        try
                                        {
                                            // Opens an RPC session to the server named in
                                            // StartupInit.sysInfo; a nonzero scsiscan result skips
                                            // the form refresh, and an AuthException skips it too.
                                            NFDisk rpcSession = new NFDisk( StartupInit.sysInfo.getSrvName() );
                                            int disk_error = rpcSession.scsiscan();
                                            if( 0 != disk_error ) {
                                                // scsiscan fails, do not try to refresh
                                                System.out.println( "NFDisk.scsiscan failed" );
                                            } else {
                                                m_NewVolPanelImpl.refresh();
                                            }
                                        }
                                        catch( AuthException ae )
                                        {
                                            // invalid session. Do nothing
                                        } // catch

                                        // refresh LunMgr
                                        LunMgr lunMgr = null;

                                        // Runs after every scan attempt, including a failed scan
                                        // or an AuthException, so the LunMgr is always refreshed.
                                        try
                                        {
                                            lunMgr = LunMgr.getInstance();
                                            lunMgr.refresh();
                                        }
                                        catch( AuthException authExc ) {} // do nothing
                                        finally
                                        {
                                            // If getInstance threw, lunMgr is still null and there
                                            // is nothing to release; otherwise it is released even
                                            // when refresh threw.
                                            if( lunMgr != null ) {
                                                lunMgr.release();
                                            }
                                            lunMgr = null; // help gc
                                        } // finally

                                        // Swing components belong to the event thread, so the
                                        // worker re-enables the button through invokeLater rather
                                        // than directly.
                                        EventQueue.invokeLater( new Runnable()
                                            {
                                                public void run()
                                                {
                                                    button[ 2 ].setEnabled( true );
                                                } // run()
                                            } // Runnable()
                                            ); // invokeLater
                                    } // run
                                } ) // Runnable
                                .start();
                        } // doCommit
                    } // UserControlMgmt
                    .start();
                } // actionPerformed
            }; // ActionListener()


        // initialize partition table
        button[ INIT_PART_TABLE_INDEX ] =
            new JButton( "Initialize Partition Table" );
        // Calls the inner panel straight on the event thread, without the UserControlMgmt wrapping
        // used by apply and scan.
        abuttonhandler[ INIT_PART_TABLE_INDEX ] =
            new ActionListener()
            {
                /** invoked on user's clicking <em>Initialize Partition Table</em> button */
                public void actionPerformed( final ActionEvent e ) { m_NewVolPanelImpl.initPartitionTable(); }
            };

        // If the button and handler arrays do not match, the exception is only logged and no
        // button bar is set; otherwise button 0, apply, becomes the default.
        try
        {
            buttonPanel = new NFGButtonPanel( button, abuttonhandler );
            setButtons( buttonPanel );
            buttonPanel.setDefaultButton( 0 );
        } catch( ButtonHandlerMismatchException e )
        {
            PLog.getLog().write( "Caught exception: " + e.getMessage(),
                1, getClass().toString(), "createButtonPanel" );
        } // catch
    } // createButtonPanel


    public void refresh() { m_NewVolPanelImpl.refresh(); }


    public void freeResources() { m_NewVolPanelImpl.freeResources(); }


    /**
     * Cancel only reloads the inner panel via refresh; the event is ignored.
     */
    public void doCancel( ActionEvent e ) { m_NewVolPanelImpl.refresh(); }


    public void doApply( ActionEvent e )
    {
        // The apply work is placed in doCommit of a UserControlMgmt and launched with start(), the
        // same wrapper the scan button uses.
        UserControlMgmt controlMgr = new UserControlMgmt()
        {
            public void doCommit() { m_NewVolPanelImpl.onApply(); }
        };

        controlMgr.start();
    } // doApply


    public void activate()
    {
        super.activate();
        // resetIndex runs before refresh, so the reload sees the reset index.
        m_NewVolPanelImpl.resetIndex();
        m_NewVolPanelImpl.refresh();
    } // activate


    /** returns help id */
    public String getHelp() { return "fvcreate_htm_wp1038255"; }


    /**
     * Returns wizard page identifier (used for wizard).
     *
     * @return wizard page identifier.
     * @throws UnsupportedOperationException this method shouldn't be called for this class.
     */
    public String getWizard()
    {
        // This panel is not a wizard page, so asking for its wizard id fails.
        throw new UnsupportedOperationException( "VolConfNewVol.getWizard()" );
    } // getWizard



    // -------- //
    // = Data = //
    // -------- //


    private static final int INIT_PART_TABLE_INDEX = 3; // index of "Initialize Partition Table" button


    /**
     * Filled by createButtonPanel; entries 0 and 3 are also held by the inner panel.
     */
    JButton m_buttons[];  ///< buttons.
} // VolConfNewVol
