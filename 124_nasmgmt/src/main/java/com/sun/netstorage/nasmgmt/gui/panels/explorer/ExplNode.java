/*
 * Base for explorer tree nodes backed by directories that NFGAdminInfo lists by path; subclasses
 * supply children through createChild, popup contents through refreshPopup and an icon through
 * setObjIcon. When getNewExplorerObjects is called, it asks NFGAdminInfo for the node's directory
 * list and turns each name into a child. As an Observer, a node removes itself from the tree on an
 * ObjectDeleted notification and refreshes its display on ObjectChanged. A node is dragged as
 * itself under one custom flavor, and a background thread can swap its icon to make it blink until
 * stopBlinking restores the normal icon.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerObjectImp;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerObjectInf;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.utils.Terminator;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public abstract class ExplNode extends ExplorerObjectImp implements Transferable, Observer {
    
    protected JPopupMenu            m_popup;
    
    protected  JMenuItem            m_refreshMenu;
    protected  JMenuItem            m_propMenu;
    
    /**
     * Non-null from startBlinking until stopBlinking; isBlinking reports exactly this.
     */
    private Thread                  m_BlinkThread;
    
    protected boolean               m_bMenuCreated = false;
    /**
     * getNewExplorerObjects queries the server only while this is true and otherwise yields no
     * children.
     */
    protected boolean               m_bConstructed = true;
    
    protected  javax.swing.Icon    m_icon;
    
    protected  boolean             m_bEditable = true;
    
    /**
     * The only flavor this node offers; getTransferData hands back the node object itself for it.
     */
    public final static DataFlavor INFO_FLAVOR =
	new DataFlavor(ExplNode.class,
	"ExplNode Information");
    
    static DataFlavor flavors[] = { INFO_FLAVOR };
    
    
    public ExplNode(ExplorerTreeNode node, ExplorerTree tree, String sUrl, boolean bEditable) {
	this(node, tree, sUrl);
	// The delegated constructor has already built the popup and set the icon, so only the editable
	// flag differs.
	m_bEditable = bEditable;
    }
    
    
    public ExplNode(ExplorerTreeNode node, ExplorerTree tree, String sUrl) {
	super(node, tree, sUrl);
	
	m_popup = new JPopupMenu();
	// Because this runs inside the superclass constructor, an override executes before the
	// subclass's own field initializers and must not rely on them.
	setObjIcon();
    }
    
    /**
     * Update
     * @param ob Observable
     * @param obj Object
     */
    public void update(Observable ob, Object obj) {
	// Arguments that are not a Notification, and notification kinds other than the two below, are
	// ignored.
	if(obj instanceof Notification) {
	    Notification note = (Notification)obj;
	    if(note.m_what.equals(NotifType.ObjectDeleted)) {
		onDeleteSelf(note.m_who);
	    }
	    else if(note.m_what.equals(NotifType.ObjectChanged)) {
		onChangedSelf(note.m_who);
	    }
	}
    }
    
    /**
     * onChangedSelf
     * @param obj Object
     */
    protected void onChangedSelf(Object obj) {
	// The cast requires the tree's model to be a DefaultTreeModel; nodeChanged makes the tree
	// redraw this node's label and icon.
	DefaultTreeModel model = (DefaultTreeModel)m_ExplorerTree.getTree().getModel();
	model.nodeChanged(m_node);
    }
    
    /**
     * onDeleteSelf
     * @param obj Object
     */
    protected void onDeleteSelf(Object obj) {
	onDeleteNode();
    }
    
    /**
     * setExplorerTree
     * @param tr ExplorerTree
     */
    public void setExplorerTree(ExplorerTree tr) {
	m_ExplorerTree = tr;
    }
    
    
    /**
     * isConstructed
     * @return boolean
     */
    public boolean isConstructed() {
	return m_bConstructed;
    }
    
    /**
     * setConstructed
     * @return boolean
     */
    public boolean setConstructed() {
	m_bConstructed = true;
	return true;
    }
    
    protected void setObjIcon() {
    }
    
    public void onRefresh() {
    }
    
    /**
     * onRename
     */
    protected void onRename() {
	JTree tree = m_ExplorerTree.getTree();
	// Editing starts at the tree's current selection, not at this node's own path.
	tree.startEditingAtPath(tree.getSelectionPath());
    }
    
    /**
     * onDeleteNode
     */
    protected void onDeleteNode() {
	// The path runs from the root down to this node's tree node, which is what removeNode is
	// given.
	TreePath path = new TreePath(m_node.getPath());
	m_ExplorerTree.removeNode(path);
    }
    
    /**
     * onProperties
     */
    public void onProperties() {
    }
    
    
    
    /**
     * initPropMenu
     */
    protected void initPropMenu() {
	
	// Only the items and their listeners are created here; placing them in m_popup is left to the
	// subclass.
	m_refreshMenu = new JMenuItem("Refresh");
	m_propMenu = new JMenuItem("Properties...");
	
	m_refreshMenu.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ev) {
		onRefresh();
	    }
	});
	m_propMenu.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ev) {
		onProperties();
	    }
	});
    }
    
    
    /**
     * accept
     * @param node ExplorerTreeNode
     */
    public void accept( ExplorerTreeNode node) {
	m_node = node;
    }
    
    /**
     * isNodeEditable
     * @return boolean
     */
    public boolean isNodeEditable() {
	return m_bEditable;
    }

    public boolean isNodeDnd() {
	return false;
    }
    
    /**
     * isDirectory
     * @return boolean
     */
    public boolean isDirectory() {
	return true;
    }
    
    // ABSTRACT
    protected abstract void refreshPopup();
    
    
    /**
     * isPopupMenuDefined
     * @return boolean
     */
    public boolean isPopupMenuDefined() {
	return true;
    }
    
    /**
     * getPopupMenu
     * @return JPopupMenu
     */
    public JPopupMenu getPopupMenu() {
	// The popup is rebuilt on every request so its items reflect the node's current state.
	refreshPopup();
	return m_popup;
    }
    
    /**
     * isIconDefined
     * @return boolean
     */
    public boolean isIconDefined() {
	return null != m_icon;
    }
    
    /**
     * getIcon
     * @return Icon
     */
    public javax.swing.Icon getIcon() {
	return m_icon;
    }
    
    
    /**
     * createChild
     * @param newNode ExplorerTreeNode
     * @param view ExplorerTree
     * @param sUrl File system path
     */
    protected abstract ExplNode createChild(ExplorerTreeNode newNode, ExplorerTree view, String sUrl);
    
    
    /**
     * getNewExplorerObjects
     * @return ExplorerObjectInf[]
     */
    public ExplorerObjectInf[] getNewExplorerObjects() {
	
	// Returned unchanged when the node is not constructed.
	ExplNode explObjects[] = new ExplNode[0];
	
	if(m_bConstructed) {
	    NFGAdminInfo info  = NFGAdminInfo.getInstance();
	    String arr[] = info.getDirectoryList(getDirectoryPathWithoutRoot());
	    // The shared instance is released as soon as the directory list has been read.
	    info.release();
	    info = null;
	    
	    // One child per returned name, so a list of three names yields three children, each built
	    // by createChild with this node's tree node.
	    explObjects = new ExplNode[arr.length];
	    for (int i = 0; i < arr.length; i++) {
		explObjects[i] = createChild(m_node, m_ExplorerTree, arr[i]);
	    }
	    
	}
	// Marked loaded even when no query was made.
	m_bChildrenLoaded = true;
	return (ExplorerObjectInf[])explObjects;
    }
    
    /**
     * getDirectoryPathWithoutRoot
     * @return String
     */
    public String getDirectoryPathWithoutRoot() {
	// Without an ExplorerTree the node computes its path alone; otherwise the tree's directory
	// index is passed in.
	if(null == m_ExplorerTree) {
	    return m_node.getDirectoryPathWithoutRoot();
	}
	else {
	    return m_node.getDirectoryPathWithoutRoot(m_ExplorerTree.getDirectoryIndex());
	}
    }
    
    
    protected void repaintNode() {
	m_ExplorerTree.repaintNode(m_node);
    }
    
    //-----------------------------------
    // Transferable
    //-----------------------------------
    /**
     * getTransferData
     * @param flavor DataFlavor
     * @return Object
     * @throws java.awt.datatransfer.UnsupportedFlavorException
     * @throws java.io.IOException
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
	// Any other flavor is rejected with UnsupportedFlavorException, matching
	// isDataFlavorSupported.
	if(flavor.equals(INFO_FLAVOR)) {
	    return this;
	}
	else {
	    throw new UnsupportedFlavorException(flavor);
	}
    }
    /**getTransferDataFlavors
     * @return DataFlavor[]
     */
    public DataFlavor[] getTransferDataFlavors() {
	   return flavors;
    }
    /**isDataFlavorSupported
     * @param flavor DataFlavor
     * @return boolean
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
	return flavor.equals(INFO_FLAVOR);
    }
    
    /**
     *  @return isBlinking
     */
    public boolean isBlinking () {
	return null != m_BlinkThread;
    }
    
    // Icon blinking control
    public void startBlinking(javax.swing.Icon blinkIcon) {
	// Starts a new blink thread, first stopping any blink thread that is already running.
	if(null != m_BlinkThread) {
	    // Stopping the previous thread first keeps a single thread alternating m_icon.
	    stopBlinking();
	}
	m_BlinkThread = new Thread(new BlinkIcon(blinkIcon));
	m_BlinkThread.start();
    }
    
    
    public void stopBlinking() {
	
	if(null != m_BlinkThread) {
	    // Terminator is given 250 ms; a false result is only logged, and the reference is cleared
	    // regardless.
	    boolean bRC = Terminator.terminate(m_BlinkThread, 250L);
	    if(!bRC) {
		PLog.getLog().write("Cannot stop thread...", 5,
		this.getClass().toString(), "stopBlinking");
	    }
	    m_BlinkThread = null;
	}
	
	// Blinking may have left the blink icon in m_icon, so the normal icon is set again and the
	// node repainted.
	setObjIcon();
	repaintNode();
    }
    
    
    
    class BlinkIcon implements Runnable {
	
	/**
	 * Each icon swap waits this long, so one full on/off cycle takes 500 ms.
	 */
	private long m_Delay = 250;
	
	private Icon m_BlinkIcon;
	
	private boolean m_bRunning;
	
	public BlinkIcon(Icon blinkIcon) {
	    m_BlinkIcon = blinkIcon;
	}
	
	public void run() {
	    m_bRunning = true;
	    boolean isShowed = true;
	    // The icon at thread start is kept so the loop can alternate back to it.
	    Icon icon = m_icon;
	    
	    while(m_bRunning) {
		if(isShowed) {
		    m_icon = m_BlinkIcon;
		}
		else {
		    m_icon = icon;
		}
		// The first pass shows the blink icon and the second the saved one, alternating after
		// that.
		isShowed  = !isShowed;
		
		repaintNode();
		
		try {
		    Thread.currentThread().sleep(m_Delay);
		}
		catch (InterruptedException ex) {
		    // An interrupt ends the loop; otherwise it runs until stop clears m_bRunning.
		    break;
		}
	    }
	}
	
	public void stop() {
	    m_bRunning = false;
	}
    }
}
