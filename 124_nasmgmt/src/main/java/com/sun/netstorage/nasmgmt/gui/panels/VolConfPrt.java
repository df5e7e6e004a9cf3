package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.XObjInf;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Panel to be used to create the LUNs representation.
 * It represents the LUNs as cards populated with partitions as expressed in terms of percentages
*/

public class VolConfPrt extends NFGDefaultPanel
    implements Observer
{
    private LunMgr m_LunMgr;
    private LunMgr.LUNsMgr m_LUNsMgr;
    private LunMgr.VolMgr m_VolMgr;

    private ArrayList m_aLUNs;///< collection of LUN's to be displayed

    private final ArrayList m_aObservedLUNs = new ArrayList(); ///< added LUN's this panel observes

    /**
     * A one-element array so every HatchedPanel shares this slot. selectVol only rewrites element
     * 0 and repaints, and the partitions see the new name without being rebuilt.
     */
    private String m_volName[] = new String[1]; ///< by reference to volume display name, so partitions can be selected


    /**
     * Constructor
     * @param volInf volume information
     */
    public VolConfPrt( final LunMgr.VolInf volInf )
    {
        // allocats
        m_aLUNs = new ArrayList();

        if( null != volInf ) m_volName[ 0 ] = volInf.getName();

        // complementary setup
        setWeight( 0.0, 0.0 );
        setInsets( new Insets( 1, 1, 1, 1 ) );

        // initialize yourself
        onRefresh();
    } // ctor


    // Owned methods


    /**
    * Repopulate this panel with LUNInf's as represented by each LUN[0..n]+partition[1..n] panel (each of type JPanel)
    */
    private void onRefresh()
    {
        // The managers are fetched lazily and observed only once. After freeResources nulls them,
        // the next refresh attaches them again.
        if( null == m_LunMgr ) m_LunMgr = LunMgr.getInstance();

        if( null == m_LUNsMgr )
        {
            m_LUNsMgr = m_LunMgr.getLUNsMgr();
            m_LUNsMgr.addObserver( this );
        }

        if( null == m_VolMgr )
        {
            m_VolMgr = m_LunMgr.getVolMgr();
            m_VolMgr.addObserver( this );
        }

        // Remove all previous
        removeAll();
        // The cached list is replaced by a fresh snapshot, so entries added in update last only
        // until this line.
        m_aLUNs = m_LUNsMgr.getAll();

        // populate
        final int n = m_aLUNs.size();

        for( int i = 0; i < n; ++ i )
        {
            final JPanel card = getLUNPanel( (LunMgr.LUNInf)m_aLUNs.get( i ) );
            // Each LUN card takes its own grid row i, in column 1.
            add( card, 1, i, 1/*width*/, 1/*height*/ );
        }

        doLayout();
    } // onRefresh


    /**
    * populates a LUN panel with LUNInf children and returns it
    * @return a populated LUN panel
    * @param luninf a LUN
    */

    public JPanel getLUNPanel( LunMgr.LUNInf luninf )
    {
        final JPanel retval = new JPanel();

        retval.setLayout( null ); // absolute layout NOTE: not recommended
        retval.setPreferredSize( m_d );
        retval.setMaximumSize( m_d );
        retval.setMinimumSize( m_d );

        // total size of all partitions
        final int nSize = luninf.getCount();
        long ulUnits    = 0;

        for( int i = 0; i < nSize; ++ i ) ulUnits += ( (LunMgr.PrtInf)luninf.get( i ) ).getSize();

        // Pixels per size unit, with partitions scaled to fill CARDS_WIDTH. For example, sizes 100
        // and 300 give 403/400, about 1.0 pixel per unit, so the widths are 100 and 302. With no
        // partitions ulUnits is 0 and the ratio becomes Infinity, but the loop below then never
        // runs.
        double kUnitSize = (double)CARDS_WIDTH / (double)ulUnits;
        int  dx             = 2;

        final LunLabelPanel lunLabelPanel = new LunLabelPanel( luninf.getName() );

        // The label square sits at the left edge with a 2-pixel margin on each side of the card
        // height.
        lunLabelPanel.setBounds( dx, 2, CARDS_HEIGHT - 4, CARDS_HEIGHT - 4 );
        retval.add( lunLabelPanel );

        dx += CARDS_HEIGHT;

        for( int i = 0; i < nSize; ++ i )
        {
            final LunMgr.PrtInf prtInf = (LunMgr.PrtInf)luninf.get( i );
            int cards_width = (int)( kUnitSize * prtInf.getSize() );

            // Tiny partitions are widened to stay visible and clickable, so the row can run past
            // CARDS_WIDTH.
            if( cards_width < CARDS_MIN_WIDTH ) cards_width = CARDS_MIN_WIDTH;

            final HatchedPanel partitionRectPanel = new HatchedPanel( prtInf );
            partitionRectPanel.setSelectedVolName( m_volName );
            partitionRectPanel.setBounds( dx, 2, cards_width, CARDS_HEIGHT - 4 );
            dx += cards_width;

            retval.add( partitionRectPanel );
        } // for

        retval.setBorder( BorderFactory.createBevelBorder( BevelBorder.RAISED ) );

        return retval;
    } // getLUNPanel


    /**
     * Requests the selection of a volume.
     * @param volInf the volume to be selected, or null for no selection.
     */
    public void selectVol( LunMgr.VolInf volInf )
    {
        if( null == volInf ) m_volName[ 0 ] = null;
        else                    m_volName[ 0 ] = volInf.getName(); // reference to string

        repaint();
    } // selectVol


    // ------------ //
    // == ABSTRS == //
    // ------------ //


    /**
     * Activates the panel, fetches data and initializes selection.
     */
    public void activate()
    {
        // The added LUN's that freeResources stopped observing are observed again.
        for( int i = 0; i < m_aObservedLUNs.size(); ++ i ) ( (Observable)m_aObservedLUNs.get( i ) ).addObserver( this );
        onRefresh();
    }


    /**
     * Notifies UI elements about changes in LunMgr.LUNsMgr
     * @param o observable
     * @param arg additional information about change
     */
    public void update( Observable o, Object arg )
    {
        if( arg instanceof Notification )
        {
            final Notification stoNotification = (Notification)arg; 

            // A newly added LUN is also observed itself, so changes to it trigger a refresh too.
            if( stoNotification.m_what.equals( NotifType.ObjectAdded ) && stoNotification.m_who instanceof LunMgr.LUNInf )
            {
                m_aLUNs.add( stoNotification.m_who );
                ( (XObjInf)stoNotification.m_who ).addObserver( this );
                m_aObservedLUNs.add( stoNotification.m_who );
            }

            // Any notification rebuilds the whole panel from the manager, not just the item that
            // changed.
            onRefresh();
        } // if( arg instanceof Notification )

    } // update


    public void freeResources()
    {
        // detach object, but just for "Volumes & LUNs" io-hive
        if( null != m_LunMgr )
        {
            // This release pairs with the getInstance in onRefresh.
            m_LunMgr.release();
            m_LunMgr = null;
        }

        if( null != m_LUNsMgr )
        {
            m_LUNsMgr.deleteObserver( this );
            m_LUNsMgr = null;
        }

        if( null != m_VolMgr )
        {
            m_VolMgr.deleteObserver( this );
            m_VolMgr = null;
        }

        for( int i = 0; i < m_aObservedLUNs.size(); ++ i ) ( (Observable)m_aObservedLUNs.get( i ) ).deleteObserver( this );
    } // freeResources



    // -------------- //
    // = INNERCLASS = //
    // -------------- //



    /**
     * Label panel
     */

    public static class LunLabelPanel extends NFGDefaultPanel
    {
        /**
         * Card label panel.
         * Contains an icon and a label.
         *
         * @param name LUN name.
         */
        public LunLabelPanel( final String name )
        {
            final JLabel lbllun = new JLabel( ResIcon.getIconRes( 111 ) );
            final JLabel lblname = new JLabel( name );

            setLayout( null );
            lbllun.setBounds( 28, 4, 18, 18 );
            lblname.setBounds( 8, 22, 71, 45 );
            lblname.setFont( s_Font );
            add( lbllun );
            add( lblname );
        }


        private static final Font s_Font = new Font( "Dialog", Font.BOLD, 12 );
    } // class LunLabelPanel



    // ========= //
    // = Const = //
    // ========= //


    private static final int CARDS_WIDTH = 403; ///< usable width of the card in terms of pixels

    private static final int CARDS_MIN_WIDTH = 18; ///< minimum allowed width of a partitions panel in pixels

    private static final int CARDS_EXTRA_WIDTH = 558;

    private static final int CARDS_HEIGHT = 75; ///< height of a card in pixels

    private static final Dimension m_d = new Dimension( 1036, CARDS_HEIGHT ); ///< a dimension reused for all components associated with a card
} // VolConfPrt
