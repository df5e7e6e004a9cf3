package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Manages the UI appearance of the Table. The UI includes the Column
 * data sorting apprearance. 
 *
 */

public class NFSortableTable extends JTable { 

   private TableSorter m_sorter;

   public NFSortableTable (DefaultTableModel model) {
       // The table is always backed by a TableSorter that wraps the given model, so view rows and
       // model rows may differ.
       super (new TableSorter (model));

       // Lazily caches the Number class in a static field; Number columns get a left-aligned label
       // renderer.
       setDefaultRenderer (
            (null == class$java$lang$Number) ? 
            (class$java$lang$Number = 
                classForName ("java.lang.Number")) : class$java$lang$Number, 
            new LabelRenderer ());
       m_sorter = (TableSorter) super.getModel ();
       // The sorter listens for header clicks on this table to trigger sorting.
       m_sorter.addMouseListenerToHeaderInTable (this);
   }


   public void setTableModel (DefaultTableModel model) {
       // Remove the old listener from the sorter associated with the
       // current table model
       m_sorter.removeMouseListenerToHeaderInTable ();

       // Create a new sorter model associated with the new table model
       super.setModel (new TableSorter (model));

       // Now add this table to listen to this sorter so that up/down 
       // actions are relayed to the newly created sorter model
       m_sorter = (TableSorter) super.getModel ();
       m_sorter.addMouseListenerToHeaderInTable (this);
   }


   public void clearSelectedColumn () {
       m_sorter.clearSelectedColumn ();
   }


   /**
    * Returns a model row index rather than a view index, unlike JTable; -1 still means no
    * selection.
    */
   public int getSelectedRow () {
       int selectedRow = super.getSelectedRow();
       if (selectedRow >= 0) {
           // Convert the sorted row index to model row index
	   selectedRow = m_sorter.convertSortedRowIndexToModel (selectedRow);
       }
       return selectedRow;
   }


   /**
    * Model row to its position in the sorted view.
    */
   public int getSortedRowIndex (int row) {
       return m_sorter.convertModelToSortedRowIndex (row);
   }

   /**
    * Sorted view row back to its model row.
    */
   public int getModelRowIndex (int sortedRowIndex) {
       return m_sorter.convertSortedRowIndexToModel (sortedRowIndex);
   }


   static Class class$java$lang$Number;
    
   public class LabelRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent (JTable table, 
                                        Object value,
                                        boolean isSelected, 
                                        boolean hasFocus,
                                        int row, 
                                        int column) {
            // Overrides the right alignment DefaultTableCellRenderer would use for numbers.
            setHorizontalAlignment (SwingConstants.LEFT);
            return super.getTableCellRendererComponent (table, 
                                        value, 
                                        isSelected,
                                        hasFocus, 
                                        row, 
                                        column);
        }
    }


   private static Class classForName (String className) {
        try {
	    return Class.forName (className);
        } catch (ClassNotFoundException e) {
	    // A missing core class is treated as a fatal linkage error, keeping the
	    // ClassNotFoundException as its cause.
	    throw (NoClassDefFoundError) new NoClassDefFoundError ().initCause (e);
        }
    }
}
