package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Configure a volume. From the list of existing volumes, the user chooses
 * one to be configured. The user then selects an available segment on the
 * right of the panel and clicks 'Apply' to attach it to the volume.
 * <p>
 * If the segment was attached, its row is removed from the list of
 * available segments.
 * </p>
 *
 */
public class VolConfSegmentsPanel extends SelectPanel
						   implements VolumeInf, Observer {
	
	/** Content panel */
	private NFGDefaultPanel m_contentPanel;
	
	/** List of the configured volumes */
	private NFList m_lstVolumes;
	private DefaultListModel m_listModel;
	
	private ListSelectionListener m_listSelectionListener;
	
	/**
	 * A table with lists of available storage segments. The table should not
	 * allow user input.
	 */
	private JTable m_table;
	private DefaultTableModel m_model;
	
	/** LUN manager */
	private LunMgr			m_LunMgr;
	
	/** Volumes */
	private LunMgr.VolMgr m_VolMgr;
	
	/** Segments */
	private LunMgr.SegMgr	m_SegMgr;
	
	private static final int COL_ICON_IDX = 0;		// Segment icon
	private static final int COL_SEG_IDX  = 1;		// The PrtInf
	private static final int COL_DISK_IDX = 2;		// The disk
	private static final int COL_SIZE_IDX = 3;		// The segment size
	
	private static final int COL_HWM = 4;
	
	/**
	 * Constructor
	 *
	 */
	public VolConfSegmentsPanel ()  {
		setDefaultLayout();
		setTitle(Globalizer.res.getString("VOL_CONF_SEGMENTS"));
		
		// init the page content panel
		m_contentPanel = new NFGDefaultPanel ();
		initDisplayComponents();
		setContent(m_contentPanel);
		
		// init the help/wizard and apply/cancel buttons
		setButtons();
	}  // end constructor
	
	/**
	 * Updates this panel when it receives a {@link Notification}
	 * notification.
	 *
	 * @param	o	The observing {@link Observable}
	 * @param	arg	The notification and details
	 * @see		Notification
	 */
	public void update (Observable o, Object arg) {
		if (arg instanceof Notification)  {
			Notification notification = (Notification) arg;
			// Object deleted
			if (notification.m_what.equals(NotifType.ObjectDeleted)) {
			
				// Deleted volume?
				if (notification.m_who instanceof LunMgr.VolInf) {
					((LunMgr.VolInf) notification.m_who).deleteObserver(this);
					// A volume that is not in the list is only logged, and the list is left
					// unchanged.
					if (!m_listModel.removeElement(notification.m_who))
						PLog.getLog().write("VolConfSegmentsPanel::update()... volume not found.", 5);
				
				// Deleted segment?
				} else if (notification.m_who instanceof LunMgr.PrtInf) {
					
					((LunMgr.PrtInf) notification.m_who).deleteObserver(this);
					// Locate the deleted segment
					try {
						int rowCount = m_model.getRowCount();
						for (int i = 0; i < rowCount; i++) {
							// Only the first matching row is removed. The early return after
							// removal also skips the apply-button update at the end of this
							// method.
							if (((LunMgr.PrtInf) m_model.getValueAt(i, COL_SEG_IDX)).equals(notification.m_who)) {
								// Remove it
								m_model.removeRow(i);
								return;
							}
						}
						
					} catch (Exception e) {
						PLog.getLog().write("Caught exception: " + e.getMessage(), 5, this.getClass().toString(), "update");
					}
				}
			
			// Object changed
			} else if (notification.m_what.equals(NotifType.ObjectChanged)) {
				// Update segment information
				if (notification.m_who instanceof LunMgr.PrtInf) {
					updateSegmentRow ((LunMgr.PrtInf) notification.m_who);
				}
				// Update volume information (only need to update the list)
				if (notification.m_who instanceof LunMgr.VolInf) {
					// The list holds the VolInf objects themselves, so a repaint is enough to show
					// their new state.
					m_lstVolumes.repaint();
				}
				
			} else if (notification.m_what.equals(NotifType.ObjectAdded)) {
			
				// Add new volume
				if (notification.m_who instanceof LunMgr.VolInf) {
					m_listModel.addElement(notification.m_who);
					((LunMgr.VolInf) notification.m_who).addObserver(this);
				
				// Add new segment
				} else if (notification.m_who instanceof LunMgr.PrtInf) {
					addSegmentRow((LunMgr.PrtInf) notification.m_who);
					((LunMgr.PrtInf) notification.m_who).addObserver(this);
				}
			}
			
			// Any notification can add or remove the selected volume or row, so the button state
			// is recomputed afterwards.
			updateApplyButton ();
		} else
			PLog.getLog().write("VolConfSegmentsPanel::update()... invalid argument type.", 5);
	}
	
	/**
	 * Change the "apply" button state
	 * @param enabled true to enable the button; false to disable it
	 */
	private void setApplyButtonEnabled(boolean enabled) {
		buttonPanel.setEnabled(0, enabled);
	}
	
	/**
	 * Set up the layout manager and add the components to this panel.
	 *
	 */
	protected void initDisplayComponents() {
		// Create the table
		m_model = new DefaultTableModel ()  {
			public boolean isCellEditable (int row, int col)  {
				// Disable edit
				return false;
			}
			
			/**
			 * This function is used to set image-icons into first column
			 */
			public Class getColumnClass(int col)  {
				// Reporting ImageIcon makes the table draw the icon instead of its text. Reporting
				// Integer lets the size column be handled as a number rather than as text.
				if (COL_ICON_IDX == col)
					return imageIconClass == null ? (imageIconClass = classForName("javax.swing.ImageIcon")) : imageIconClass;
				if (COL_SIZE_IDX == col)
					return integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass;
				return super.getColumnClass(col);
			}
		};
		
		m_model.addColumn(Globalizer.res.getString("SEC_EMPTY_COL")); // Empty column
		m_model.addColumn("Name");
		m_model.addColumn("LUN");
		m_model.addColumn(Globalizer.res.getString("GLOB_SIZE_MB"));
		
		// Create the table
		m_table = new NFSortableTable (m_model);
		m_table.setColumnSelectionAllowed(false);
		m_table.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
		m_table.setRowHeight(26);
		// The column is looked up by its header, so this key must match the one passed to
		// addColumn above.
		TableColumn c = m_table.getColumn(Globalizer.res.getString("SEC_EMPTY_COL"));
		c.setMaxWidth(26);
		c.setMinWidth(24);
		
		// Create the Volumes list
		m_lstVolumes = new NFList(new VolumeListCellRenderer());
		m_listSelectionListener = new ListSelectionListener ()  {
			public void valueChanged (ListSelectionEvent et)  {
				updateApplyButton ();
			}
		};
		// NFList is expected to supply a DefaultListModel, and the cast fails at construction time
		// if it does not.
		m_listModel = (DefaultListModel) m_lstVolumes.getModel();
		
		JScrollPane volListScrollPane = new JScrollPane (m_lstVolumes);
		Dimension volListScrollPaneSize = new Dimension (150, 250);
		volListScrollPane.setPreferredSize (volListScrollPaneSize);
		volListScrollPane.setMinimumSize (volListScrollPaneSize);
		
		JScrollPane tableScrollPane = new JScrollPane (m_table);
		tableScrollPane.setBorder(BorderFactory.createTitledBorder(
			Globalizer.res.getString("VOLSEG_AVAIL_SEG")));
		
		// create layout
		NFGDefaultPanel leftPanel =
			new NFGDefaultPanel (new Insets (5, 5, 5, 5));
		leftPanel.setBorder(BorderFactory.createTitledBorder(
			Globalizer.res.getString("VOLSEG_EXIST_VOL")));

		leftPanel.add (volListScrollPane, 0, 1, 1, 1);
		
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(leftPanel, BorderLayout.WEST);
		centerPanel.add(tableScrollPane, BorderLayout.CENTER);
		centerPanel.add(new NFLabel(Globalizer.res.getString("VOLSEG_SELECT")),BorderLayout.SOUTH);
		
		m_contentPanel.setWeight (0.0, 0.0);
		m_contentPanel.add (centerPanel, 0, 0, 1, 1);
	}  // end initDisplayComponents
	
	/**
	 * If a list volume is selected and a segment is selected, then apply
	 * button should be enabled.
	 */
	private void updateApplyButton () {
		// The button is enabled only when a volume and a segment row are both selected. An index
		// of -1 means nothing is selected.
		setApplyButtonEnabled(m_lstVolumes.getSelectedIndex() >= 0 && m_table.getSelectedRow() >= 0);
	}
	
	/**
	 * Removes all registered observers. Called before a refresh, so we don't
	 * receive notifications for unwanted objects.
	 */
	public void removeObservers() {
		if (null != m_VolMgr)
			m_VolMgr.deleteObserver(this);
			
		int size = m_listModel.getSize();
		for (int i = 0; i < size; i++)
			((LunMgr.VolInf) m_listModel.get(i)).deleteObserver(this);
			
		if (null != m_SegMgr)
			m_SegMgr.deleteObserver(this);
			
		size = m_model.getRowCount();
		for (int i = 0; i < size; i++)
			((LunMgr.PrtInf) m_model.getValueAt(i, COL_SEG_IDX)).deleteObserver(this);
	}
	
	/**
	 * Free up all resources by releasing the LunMgr instance
	 *
	 */
	public void freeResources () {
		// activate adds these listeners every time it runs, so they are removed here to keep
		// repeated activations from stacking duplicates.
		m_lstVolumes.removeListSelectionListener (m_listSelectionListener);
		m_table.getSelectionModel().removeListSelectionListener (m_listSelectionListener);
		
		removeObservers();
		// The manager is released once and then nulled, so a second call, for example from
		// finalize, does not release it again.
		if (null != m_LunMgr) {
			m_LunMgr.release ();
			m_LunMgr = null;
		}
		m_SegMgr   = null;
		m_VolMgr   = null;
	}
	
	/**
	 * Called when the panel is disposed.
	 *
	 * @exception	Throwable
	 */
	protected void finalize () throws Throwable  {
		super.finalize ();
		freeResources ();
	}
	
	/**
	 * Activate this panel. Disable apply on activate.
	 *
	 */
	public void activate ()  {
		// The button starts disabled, and refresh recomputes it from the current selections.
		setApplyButtonEnabled(false);
		
		refresh ();
		
		// The listeners are attached after refresh, so clearing and refilling the models does not
		// trigger them.
		m_lstVolumes.addListSelectionListener (m_listSelectionListener);
		m_table.getSelectionModel().addListSelectionListener (m_listSelectionListener);
	}  // end activate
	
	/**
	 * Update one particular row, referred by a segment object.
	 *
	 * @param segment	The segment defining the row to be updated.
	 */
	private void updateSegmentRow (LunMgr.PrtInf segment) {
		int count = m_model.getRowCount();
		for(int index = 0; index < count; ++index) {
			if(segment.equals((LunMgr.PrtInf) m_model.getValueAt(index, COL_SEG_IDX))) {
				// Only the disk name and size are rewritten. The icon and segment cells keep the
				// values they were given when the row was added.
				m_model.setValueAt (new String (segment.m_sDiskName), index, COL_DISK_IDX);
				m_model.setValueAt (new Integer (segment.getSize()), index, COL_SIZE_IDX);
				return;
			}
		}
	}  // end updateSegmentRow
	
	/**
	 * Add a segment row to avail segment list.
	 *
	 * @param segment	Append this segment to the avail list.
	 */
	private void addSegmentRow (LunMgr.PrtInf segment) {
		// The array has one entry per column, in the COL_*_IDX order. The segment object itself is
		// stored so that rows can later be matched by equals.
		Object [] icons_data = new Object [COL_HWM];
		icons_data [COL_ICON_IDX] = ResIcon.getIconRes (95);
		icons_data [COL_SEG_IDX] = segment;
		icons_data [COL_DISK_IDX] = new String (segment.m_sDiskName);
		// The size is stored as an Integer, which matches the class reported for this column.
		icons_data [COL_SIZE_IDX] = new Integer (segment.getSize());
		m_model.addRow (icons_data);
		segment.addObserver(this);
	}  // end addSegmentRow
	
	/**
	 * Reloads the available segments and the volumes and registers this
	 * panel as their observer.
	 *
	 */
	public void refresh() {
		// This must run before the rows and list entries are cleared, because it finds the objects
		// to unobserve by walking those same rows and entries.
		removeObservers();
		
		// Rows are removed from index 0 until none are left, since each removal shifts the
		// remaining rows up.
		while (m_model.getRowCount() != 0)
			m_model.removeRow (0);
				
		// The manager instances are fetched once and reused on later refreshes until freeResources
		// clears them.
		if (null == m_LunMgr)
			m_LunMgr = LunMgr.getInstance();
		
		m_LunMgr.refresh ();
		
		// Fetch segments
		if (null == m_SegMgr)
			m_SegMgr = m_LunMgr.getSegmentsMgr ();
		ArrayList tableVector = m_SegMgr.getAll();
		for (int index=0; index < tableVector.size (); ++index)  {
			LunMgr.PrtInf segment = (LunMgr.PrtInf) tableVector.get (index);
			addSegmentRow (segment);
			segment.addObserver(this);
		}
		
		// Observe changes on segments
		m_SegMgr.addObserver(this);
		
		// Fetch volumes
		m_listModel.removeAllElements();
		if (null == m_VolMgr)
			m_VolMgr = m_LunMgr.getVolMgr();
			
		ArrayList tableList = m_VolMgr.getAll();
		
		// A null result from getAll leaves the volume list empty, but the manager is still
		// observed so later additions appear.
		if (null != tableList) {
			for (int idx = 0; idx < tableList.size(); idx++) {
				LunMgr.VolInf volume = (LunMgr.VolInf) tableList.get (idx);
				m_listModel.addElement (volume);
				volume.addObserver(this);
			}
		}
		
		// Observe changes on volumes
		m_VolMgr.addObserver(this);
		
		updateApplyButton ();
	}
	
	/**
	 * Set the help file in documentation.
	 *
	 * @return the help file name for this panel.
	 */
    public String getHelp () {
		return "fvsegmnt_htm_wp1037822";
	}
	
	/**
	 * Set the wizard file in documentation.
	 *
	 * @return the wizard file name for this panel.
	 */
    public String getWizard () {
		return Globalizer.res.getString("NOT_IMPLEMENTED");
	}
	
	/**
	 * Invoked when the user clicks the Apply button. Attaches the selected
	 * segment to the selected volume.
	 *
	 * @param e	the event that triggered this handler.
	 */
	public void doApply (ActionEvent e) {		
		(new UserControlMgmt () {
			public void doCommit () {
				// Get the selected vol and the segment
				int volIdx = m_lstVolumes.getSelectedIndex ();
				if (-1 == volIdx)
					return;
				
				// Volume list indices match model indices directly. Table rows are read from the
				// model by the view index returned by getSelectedRow.
				LunMgr.VolInf volume = (LunMgr.VolInf) m_listModel.get (volIdx);
				
				int segIdx = m_table.getSelectedRow ();
				if (-1 == segIdx)
					return;

				LunMgr.PrtInf segment = (LunMgr.PrtInf) m_model.getValueAt(segIdx, COL_SEG_IDX);
				
				// Just invoke function to add a segment to vol
				if (null != m_LunMgr) {
					// The row is removed only when the attach reports success; on failure the
					// segment stays listed and selectable.
					if(m_LunMgr.attachSegment (segment, volume)) {
						try {
							// Notifications can remove or reorder rows while attachSegment runs,
							// so the row is removed only if segIdx is still in range and still
							// holds the same segment.
							if(segIdx < m_model.getRowCount() &&
							   segment.equals((LunMgr.PrtInf) m_model.getValueAt(segIdx, COL_SEG_IDX))) {
								// Stop observing the attached segment to avoid unnecessary notifications.
								segment.deleteObserver (VolConfSegmentsPanel.this);
								m_model.removeRow(segIdx);
							}
						} catch (Exception e) {
							PLog.getLog().write("Caught exception: " + e.getMessage(), 5, this.getClass().toString(), "doApply");
						}
					} 
				}
			}
		}).start();
	}
	
	/**
	 * Invoked when the user clicks the Cancel button. Reloads the panel.
	 *
	 * @param e	the event that triggered this handler.
	 */
	public void doCancel (ActionEvent e) {
		refresh ();
	}  // end doCancel

	/**
	 * Render the list of Volumes.
	 *
	 */
	public static class VolumeListCellRenderer extends DefaultListCellRenderer {
		
		public VolumeListCellRenderer () {
			super ();
		}
		
		public Component getListCellRendererComponent (JList list,
				Object value, int index, boolean _isSelected, boolean cellHasFocus) {
			
			// super is called first because it resets the label. The icon has to be set afterwards
			// so that it is not overwritten.
			Component ret = super.getListCellRendererComponent (list, value,
								index, _isSelected, cellHasFocus);
			// Compliance-enabled volumes get their own icon
			if (((LunMgr.VolInf) value).m_fsCapData.isComplianceEnabled())
				setIcon (ResIcon.getIconRes (127));
			else
				setIcon (UIManager.getIcon ("Tree.closedIcon"));
								
			return ret;
		}  // end getListCellRendererComponent
		
	}  // end inner class VolumeListCellRenderer
    /**
     * Loads a class by name, failing with a NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A missing platform class is treated as fatal, and the ClassNotFoundException is kept
            // as the cause.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }

    /** Class for <code>ImageIcon</code> */
    private static Class imageIconClass;
    /**  Class <code>Integer</code> */
    private static Class integerClass;

}  // end class VolConfSegmentsPanel
