package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFFsys;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr.VolInf;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Table of the file systems of the selected volume.
*/

public class VolConfPrtSys extends JPanel
{
    public VolConfPrtSys()
    {
        for( int i = 0; i < s_aColumnName.length; i ++ ) m_model.addColumn( s_aColumnName[ i ] );

        m_table = new NFSortableTable( m_model );

        // single selection model
        m_table.setColumnSelectionAllowed( false );
        m_table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        setLayout( new BorderLayout() );
        add( new JScrollPane( m_table ), BorderLayout.CENTER );
    } // ctor


    /**
     * Requests the selection of a volume.
     * @param volinf the volume to be selected, or null for no selection.
     */
    public void selectVol( final VolInf volinf )
    {
        // assign volume
        m_volInf = volinf;

        // clean table

        while( 0 != m_model.getRowCount() ) m_model.removeRow( 0 );

        // check if anything to do
        if( null == m_volInf ) return; // nothing to do

        // populate

        // get filesystems
        if( null == m_LunMgr ) m_LunMgr = LunMgr.getInstance();

        // Each call to selectVol queries the server again for the file systems of that volume.
        NFFsys fsystems[] = m_LunMgr.getFileSystems( m_volInf.getName() );

        for( int i = 0; i < fsystems.length; i ++ )
        {
            NFFsys fsys = fsystems[ i ];
            String lunName = "";
            String partitionName = "";

            // Parsing fs.origin
            int next_col_index = fsys.origin.indexOf( ',' );

            // The origin is expected to read "lun,partition". Without a comma both fields stay
            // empty, and the partition cell below is left blank.
            if( next_col_index >= 0 )
            {
                lunName = fsys.origin.substring( 0, next_col_index );
                partitionName = fsys.origin.substring( next_col_index + 1 );
            }

            // adding new row
            Object[] aRowData = new Object[ s_aColumnName.length ];
            aRowData[ 0 ] = lunName;
            // The partition is stored as an Integer so the table sorts it numerically, matching
            // getColumnClass.
            aRowData[ 1 ] = ( 0 == partitionName.length() ) ? null : new Integer( partitionName );
            aRowData[ 2 ] = new Integer( fsys.usage );
            aRowData[ 3 ] = fsys.typeName;
            aRowData[ 4 ] = new Integer( fsys.freeMB );
            aRowData[ 5 ] = new Integer( fsys.capacityMB );
            m_model.addRow( aRowData );
        } // for
    } // selectVol


    public void freeResources()
    {
        if( null != m_LunMgr )
        {
            m_LunMgr.release(); // "Volumes" Io-hive
            m_LunMgr = null;
        }
    } // freeResources


    private LunMgr m_LunMgr; ///< LUN manager
    private VolInf m_volInf; ///< can be null if nothing is selected
    private JTable m_table;
    private DefaultTableModel m_model = new DefaultTableModel()
    {
        public boolean isCellEditable( int row, int col ) { return false; }
        public Class getColumnClass( int col )
        {
            // Columns 0 (Lun) and 3 (Type) are strings and every other column is an Integer; this
            // must match the order in s_aColumnName and the row building in selectVol.
            if( 0 == col || 3 == col ) return String.class;
            return Integer.class;
        } // getColumnClass()
    };

    private static final String[] s_aColumnName =
    {
        "Lun",
        "Partition",
        "Use (%)",
        "Type",
        "Free (MB)",
        "Capacity (MB)"
    };
} // VolConfPrtSys
