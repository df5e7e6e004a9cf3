/*
 * Read-only table model for drive path rows with five columns fixed by the *_COL indexes. Each
 * DrivePathInfo fills one row from its toString, its volumes, and its active, primary and
 * alternate paths. Rows arrive one at a time through addRow, or all at once through setData, which
 * replaces the data and reapplies pathsHeader as column names. getColumnClass reports the class of
 * the row-0 value so that renderers can choose by type.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.table.DefaultTableModel;

/**
 * The class is subclass of <code>DefaultTableModel</code> which also imposes
 * limitations  on editing of the cells which makes them non-editable.
 *
 */

public class PathTableModel extends DefaultTableModel {

    /**
     * TABLE_COLS works out to 5 and sizes every row array built here.
     */
    public static final int LUN_COL = 0;
    public static final int VOL_COL = LUN_COL + 1;
    public static final int ACT_COL = VOL_COL + 1;
    public static final int PRIM_COL = ACT_COL + 1;
    public static final int SEC_COL = PRIM_COL + 1;
    public static final int TABLE_COLS = SEC_COL + 1;

    /**
     * Kept so that setData can restore the column names when it replaces the data vector.
     */
    String [] pathsHeader;

    public PathTableModel( String[] pathsHeader ) {

	super();

        this.pathsHeader = pathsHeader;

	for ( int i=0; i<pathsHeader.length; i++ ) {
        	addColumn( pathsHeader[ i ] );
    	}
    }


    public PathTableModel( String[] pathsHeader, DrivePathInfo pathInfos[] ) {

	super();

        this.pathsHeader = pathsHeader;
        for ( int i=0; i<pathsHeader.length; i++ ) {
    	    addColumn( pathsHeader[ i ] );
        }
        setData( pathInfos );
    }


    /**
     * Disables editing of the cells inside the table.
     */
    public boolean isCellEditable( int row, int column ) {
        return false;
    }

    
    public void addRow ( DrivePathInfo pathInfo ) {   
        Object[] rowData = new Object [TABLE_COLS];
        rowData[LUN_COL]  = pathInfo.toString();
        rowData[VOL_COL]  = pathInfo.getVolumes();
        rowData[ACT_COL]  = pathInfo.getActivePath();
        rowData[PRIM_COL] = pathInfo.getPrimaryPath();  
        rowData[SEC_COL]  = pathInfo.getAlternatePath();

        addRow(rowData);
    }


    /**
     * To get around getting values of table before the first row is inserted
     */
    public Class getColumnClass (int columnIndex) {

        Object row0val = null;

        // An empty table or a null first cell falls back to String. Otherwise the class of row 0's
        // value decides the type for the whole column; for example, an Integer in row 0 gives
        // Integer.class.
        if (getRowCount() == 0 || getValueAt(0, columnIndex) == null) {
            return new String ("").getClass();
        } else {
            return getValueAt(0, columnIndex).getClass();
        }
    }


    public void setData( DrivePathInfo pathInfos[] ) {
        Object data[][] = new Object[ pathInfos.length ][ TABLE_COLS ];

        for ( int i = 0; i < pathInfos.length; i++ ) {
            // A null entry still takes a row and leaves it all null. For example, three infos with
            // the middle one null give three rows, the second one empty.
            if ( pathInfos[ i ] == null ) {
                continue;
            }
            data[ i ][ LUN_COL ] =  pathInfos[ i ].toString();
            data[ i ][ VOL_COL ] =  pathInfos[ i ].getVolumes();
            data[ i ][ ACT_COL ] =  pathInfos[ i ].getActivePath();
            data[ i ][ PRIM_COL ] = pathInfos[ i ].getPrimaryPath(); 
            data[ i ][ SEC_COL ] = pathInfos[ i ].getAlternatePath();
        }


        setDataVector( data, pathsHeader );
    }
}
