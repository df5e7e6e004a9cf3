package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * The Segment type of tree node.  
 *
 */
public class ExplNodeSeg extends ExplNode {

	/** Delete the segment. */
	private JMenuItem delSegmentMenu = new JMenuItem(
        Globalizer.res.getString("EX_DELETE"));

	/** Partition information object */
    private LunMgr.PrtInf m_prtInf;


    /**
     * Constructor
     *
     * @param parent The parent node
     * @param tree The tree object
     * @param name A node name
     * @param prtInf A Partition provided by <code>LunMgr</code>
     */
    public ExplNodeSeg(ExplorerTreeNode parent, ExplorerTree tree,
            String name, LunMgr.PrtInf prtInf) {
        // A null partition is accepted, but every event handler and the drag data dereference
        // m_prtInf.
        super(parent, tree, name, false);
        m_prtInf = prtInf;
        if (null != m_prtInf) {
            // add me to the PrtInf's observers list
            m_prtInf.addObserver(this);
        }
    }


	/**
	 * Return the PrtInf object.
	 *
	 * @return PrtInf Network Partition information object <code>PrtInf</code>
	 */
	public final LunMgr.PrtInf getPrtInf() {
	    return m_prtInf;
	}


	/**
     * Sets the object's icon.
     */
	protected void setObjIcon() {
        m_icon = ResIcon.getIconRes(95);
	}


	/**
     * Handles onChangedSelf event.
	 */
	protected void onChangedSelf(Object arg) {
		if (!m_prtInf.equals(arg)) {
			return;
		}
	    // Once the partition's type is no longer Prt_SFS2EXT, the node removes itself instead of
	    // renaming, so only extension segments stay in the tree.
	    if (!m_prtInf.getPrtType().equals(LunMgr.PrtType.Prt_SFS2EXT)) {
	        // onDeleteSelf repeats the equality check, which passes here, and then detaches the
	        // observer.
	        onDeleteSelf(arg);
	    } else {
	        // adjust name
    		setName(m_prtInf.toString());
    		// call super.onChangeSelf
    		super.onChangedSelf(arg);
	    }
	}

    /**
     * Handles onDeleteSelf even.
     */
    protected void onDeleteSelf(Object arg) {
        // Events about other partitions are ignored, so only this partition's removal deletes the
        // node.
        if (!m_prtInf.equals(arg)) {
            return;
        }

        // delete me from the prtInf object's observer list
	    // and remove the node
		m_prtInf.deleteObserver(this);
        // The observer is removed first so that no notification reaches a node already taken out
        // of the tree.
        onDeleteNode();
    }


	/**
	 * Creates the sub popup menu.
	 */ 
	private void createSubMenu() {
		
		// The listener is attached only once; rebuilding the menu would queue duplicate deletes
		// for each click.
		if (m_bMenuCreated) {
			return ;
		}
		m_bMenuCreated = true;

        delSegmentMenu.addActionListener(
			new ActionListener () {
				public void actionPerformed(ActionEvent event) {
                    if (NFJOptionPane.showConfirmDialog(
                        StartupInit.sysInfo.getTopFrame(),
                        new String[] {
                            Globalizer.res.getString("EX_DEL_SEG")})) {
    					// The partition is deleted in a later event-queue task after confirmation,
    					// with the wait cursor always restored in finally.
    					SwingUtilities.invokeLater(
                            new Runnable() {
        						public void run () {
        							LunMgr lunMgr = null;
        							GUIManager.instance.getGUIManager().
                                        setSystemWaitCursor();
                                    try {
                                        lunMgr = LunMgr.getInstance();
                                        lunMgr.deletePartition(
                                            m_prtInf);
                                    } finally {
                                        // lunMgr is released whether or not the delete succeeds.
                                        if (null != lunMgr) {
                                            lunMgr.release();
                                        }
            							GUIManager.instance.getGUIManager().
            								setSystemDefaultCursor();
                                    }
        						}
    						}
                        );
                    }
				}
            }
        );

		initPropMenu();

	}


	/**
	 * Refresh a popup menu items according to the status. For instance, enable|
	 * disable each menu entries.
	 *
	 */
	protected void refreshPopup() {
		m_popup.removeAll();

		createSubMenu();

		// The Delete item is shown in every state, unlike mirrored volumes, where it depends on
		// the name.
		m_popup.add(delSegmentMenu);

		m_popup.addSeparator();
		m_popup.add(m_refreshMenu);
		m_popup.add(m_propMenu);
	}

	/**
	 * Return whether this node is the Directory Type.
	 *
	 * @return false ALWAYS return 'false' since this node is a leaf.
	 */
	@Override
	public boolean isDirectory() {
	    return false;
	}
	  
   /**
     * Return whether this node is an object to deal with the Drag&Drop.
     *
     * @return boolean Return TRUE, always.
     */
    public boolean isNodeDnd() {
      // Segments can be dragged; getTransferData supplies the partition for INFO_FLAVOR.
      return true;
    }  
	
    /**
     * Handles the Properties.
     */
    public void onProperties() {
        ExplorerPopUpFactory.getInstance().launchDlg(103, this);
    }	
	
	/**
	 * Handle a refresh menu operation. 
	 * 
	 * Refreshes the LUN information.
	 */
    public void onRefresh() {
        ExplUtils.refreshLUNs();
    }


    /**
     * The message to be displayed in the Tooltip
     *
     * @return The message to be displayed on tooltip.
     */
    public String getObjToolTipText() {
        StringBuffer sb = new StringBuffer("");
        sb.append("<HTML><PRE><FONT COLOR=#081F59>");
        sb.append(Globalizer.res.getString("CREATEVOL_SEGMENT_TYPE")).
            append("\n");
        sb.append("</FONT></PRE></HTML>");
        return sb.toString();
    }

	/**
	 * This is a leaf node. It can not create a child node.
	 *
	 * @param parent The parent for the child
	 * @param tree   The tree to be appended by a new node
	 * @param name   The name to be displayed for the new child
	 *
	 * @throws UnsupportedOperationException always
	 */
	protected ExplNode createChild(ExplorerTreeNode parent, ExplorerTree tree,
            String name) {
		throw new UnsupportedOperationException();
	}

    /**
     * Return the transfer data
     */
    public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException, IOException {
        // Only INFO_FLAVOR is supported; any other flavor throws, as the DataFlavor contract
        // requires.
        if (flavor.equals(INFO_FLAVOR)) {
            // The live partition object is returned, so the drop target sees later changes to it.
            return m_prtInf;
        }
        throw new UnsupportedFlavorException(flavor);
    }



}
