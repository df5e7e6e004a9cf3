package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr.VolInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr.VolMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VolConfPrtPanel extends SelectPanel
    implements VolumeInf, Observer
{
    public VolConfPrtPanel()
    {
        setDefaultLayout();
        setTitle( getTitle() );
        setContent( initComponents() );
        initEmptyButtonPanel();
    }


    private JPanel initComponents()
    {
        // Starts with no volume selected; selection is pushed in later through selectVol.
        m_LunsPanel     = new VolConfPrt( null );  // (create with empty selection)
        m_LunsSys       = new VolConfPrtSys();
        m_lstVolumes    = new NFList( new VolConfSegmentsPanel.VolumeListCellRenderer() );
        m_listSelectionListener = new ListSelectionListener()
            {
                public void valueChanged( ListSelectionEvent e )
                {
                    // Intermediate events from a drag are ignored; only the final selection is
                    // acted on.
                    if( e.getValueIsAdjusting() ) return;
                    onSelectVolume();
                } // valueChanged
            };

        m_listModel = (DefaultListModel)m_lstVolumes.getModel();
        NFGDefaultPanel leftPanel = new NFGDefaultPanel( new Insets( 5, 5, 5, 5 ) );

        leftPanel.setBorder( BorderFactory.createTitledBorder( "Volumes" ) );
        leftPanel.setWeight( 1.0, 1.0 );
        leftPanel.add( new JScrollPane( m_lstVolumes ), 0, 1/*at bottom*/, 1, 1 );

        NFGDefaultPanel rightPanel = new NFGDefaultPanel( new Insets( 5, 5, 5, 5 ) );

        rightPanel.setWeight( 0.0, 0.0 );
        rightPanel.add( new PrtLegendPanel(), 0, 0, 1, 1 );
        // Of the vertical space, 75 goes to the LUN cards and 25 to the file system table beneath
        // them.
        rightPanel.setWeight( 1.0, 75.0 );
        rightPanel.add( new JScrollPane( m_LunsPanel ), 0, 1/*at bottom*/, 1, 1 );
        rightPanel.setWeight( 1.0, 25.0 );
        rightPanel.add( m_LunsSys, 0, 2/*at bottom*/, 1, 1 );

        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout() );
        panel.add( leftPanel, BorderLayout.WEST );
        panel.add( rightPanel, BorderLayout.CENTER );

        return panel;
    } // initComponents()


    private void onSelectVolume()
    {
        // find out selected index

        final int index_sel = m_lstVolumes.getSelectedIndex();

        // No selection leaves both detail views as they are.
        if( -1 == index_sel ) return;
        final VolInf volinf = (VolInf)m_listModel.get( index_sel );

        m_LunsPanel.selectVol( volinf );
        m_LunsSys.selectVol( volinf );
    } // onSelectVolume


    private synchronized void onObjectAdded( final Notification notif )
    {
        // try to add volinf as is
        final VolInf volInf = (VolInf)notif.m_who;

        m_listModel.addElement( volInf );
        volInf.addObserver( this ); // listen for its changes

        // if it is the only one, select it
        if( 1 == m_listModel.getSize() ) m_lstVolumes.setSelectedIndex( 0 );
    } // onObjectAdded


    private synchronized void onObjectChanged( final Notification notif )
    {
        m_lstVolumes.repaint(); // refresh the list

        final int i = m_lstVolumes.getSelectedIndex();
        // With no selection i is -1 and get throws. update catches and logs that exception.
        final VolInf vi = (VolInf)m_listModel.get( i );

        if( ((VolInf)notif.m_who).equals( vi ) )
        {
            m_LunsPanel.selectVol( vi );
            m_LunsSys.selectVol( vi );
        } // if
    } // onObjectChanged


    private synchronized void onObjectDeleted( final Notification notif )
    {
        // find out whether the selected volume is deleted
        boolean volumeDeleted = false;
        int i = m_lstVolumes.getSelectedIndex();

        if( -1 != i )
        {
            VolInf vi = (VolInf)m_listModel.get( i );
            // The selection is checked before the element is removed, because after removal the
            // index no longer refers to the deleted volume.
            volumeDeleted = ((VolInf)notif.m_who).equals( vi );
        }

        // remove it from list
        if( !m_listModel.removeElement( (VolInf)notif.m_who ) )
        {
            PLog.getLog().write( "VolConfPrtPanel::update()... volume not found.", 5 );
        }

        // correct selection in the list
        if( volumeDeleted )
        {
            if( m_listModel.getSize() > 0 )
            {
                // Moving the selection to the first remaining volume fires the selection listener,
                // which updates both detail views.
                m_lstVolumes.setSelectedIndex( 0 );
            }
            else
            {
                // nothing to select
                m_LunsPanel.selectVol( null );
                m_LunsSys.selectVol( null );
            }
        } // if
    } // onObjectDeleted


    public void update( Observable o, Object arg )
    {
        if( arg instanceof Notification )
        {
            final Notification stoNotification = (Notification)arg;

            // Notifications about objects other than volumes are ignored silently.
            if( !( stoNotification.m_who instanceof VolInf ) ) return;

            try
            {
                if( stoNotification.m_what.equals( NotifType.ObjectAdded ) )
                {
                    onObjectAdded( stoNotification );
                }
                else if( stoNotification.m_what.equals( NotifType.ObjectDeleted ) )
                {
                    onObjectDeleted( stoNotification );
                }
                else if( stoNotification.m_what.equals( NotifType.ObjectChanged ) )
                {
                    onObjectChanged( stoNotification );
                } // if
            }
            catch( Exception e )
            {
                PLog.getLog().write( "VolConfPrtPanel::update()... failed (" + e.getMessage() + ").", 5 );
            }
        }
        else
        {
            // A non-Notification argument is logged here; a null argument would throw at
            // arg.getClass().
            PLog.getLog().write( "VolConfPrtPanel::update()... invalid argument type (" + arg.getClass() + ").", 5 );
        } // if
    } // update


    public void refresh()
    {
        // attach io-hive
        if( null == m_LunMgr )
        {
            m_LunMgr = LunMgr.getInstance();
        }

        // "Volumes" io-hive
        m_listModel.clear();

        // sync instance
        m_LunMgr.refresh();

        if( null == m_VolMgr )
        {
            m_VolMgr = m_LunMgr.getVolMgr();
        }

        // fill list
        ArrayList volumes = m_VolMgr.getAll();

        if( null != volumes )
        {
            for( int i = 0; i < volumes.size(); i ++ )
            {
                VolInf vi = (VolInf)volumes.get( i );
                m_listModel.addElement( vi );
                // Each refresh adds this observer to every volume again. java.util.Observable
                // keeps no duplicates, so nothing is registered twice.
                vi.addObserver( this ); // listen for its changes
            }
        }
        m_VolMgr.addObserver( this );

        // select volume if any
        if( m_listModel.getSize() > 0 )
        {
            m_lstVolumes.setSelectedIndex( 0 );
            // onSelectVolume is called directly as well, because setSelectedIndex fires no event
            // when the index is already 0.
            onSelectVolume(); // notify
        }
        else
        {
            // nothing to select
            m_LunsPanel.selectVol( null );
            m_LunsSys.selectVol( null );
        }
    } // refresh()


    public void activate()
    {
        m_LunsPanel.activate();
        // The listener is added on every activate and removed in freeResources, and the two calls
        // must stay paired so it is never registered twice.
        m_lstVolumes.addListSelectionListener( m_listSelectionListener );
        refresh();
    } // activate


    public void freeResources()
    {
        // stop listening to the listed volumes
        for( int i = 0; i < m_listModel.getSize(); i ++ )
        {
            ((VolInf)m_listModel.get( i )).deleteObserver( this );
        }

        // detach observers of "Volumes" io-hive
        if( null != m_VolMgr )
        {
            m_VolMgr.deleteObserver( this );
            m_VolMgr = null;
        }

        // detach io-hive
        if( null != m_LunMgr )
        {
            m_LunMgr.release();
            m_LunMgr = null;
        }

        m_lstVolumes.removeListSelectionListener( m_listSelectionListener );
        m_LunsPanel.freeResources();
        m_LunsSys.freeResources();
    } // freeResources()


    /**
     * Returns wizard page identifier (used for wizard).
     * @return wizard page identifier.
     * @throws UnsupportedOperationException this method shouldn't be called for this class.
     */
    public String getWizard() { throw new UnsupportedOperationException( "VolConfPrtPanel.getWizard()" ); } // getWizard


    /**
     * Handler for apply event (override).
     * @param e {@link ActionEvent} describing event.
     */
    public void doApply( final ActionEvent e ) {}


    /**
     * Handler for cancel event (override).
     * @param e {@link ActionEvent} describing event.
     */
    public void doCancel( final ActionEvent e ) {}


    /**
     * Returns panel title.
     * @return panel title.
     */
    public String getTitle() { return Globalizer.res.getString( "VOL_CONF_PRT" ); } // getTitle


    /**
     * Returns help id (used in help system).
     * @return help id.
     */
    public String getHelp() { return "fvprt_htm_wp1029762"; } // getHelp



    // ------------- //
    // == DATA == //
    // ------------- //


    private LunMgr          m_LunMgr;       ///< LUN manager
    private VolMgr          m_VolMgr;       ///< volume manager

    private NFList          m_lstVolumes;///< volume list (left)
    private DefaultListModel  m_listModel;///< volume list model
    private ListSelectionListener m_listSelectionListener; ///< listens list selection
    private VolConfPrt  m_LunsPanel; ///< LUN manager (right)
    private VolConfPrtSys m_LunsSys;
} // VolConfPrtPanel
