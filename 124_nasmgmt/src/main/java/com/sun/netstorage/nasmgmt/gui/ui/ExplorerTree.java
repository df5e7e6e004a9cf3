package com.sun.netstorage.nasmgmt.gui.ui;

import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Implementation of an Explorer Tree component
 */
public class ExplorerTree {
    private JTree tree;
    private DefaultTreeModel model;
    private TreeSelectionModel selectionModel;
    /**
     * Directory index of this tree; it is set only by the constructor and read back by
     * getDirectoryIndex.
     */
    private int m_DirIdx = 1;
    private CollapsePolicy m_collapsePolicy;
    /**
     * Stays null until getScrollTree is called. A right click before that call fails, because the
     * mouse listener reads the viewport from it.
     */
    private JScrollPane m_JScrollPane;
    private JPopupMenu popup = new JPopupMenu("None");

    
    /**
     * constructor of ExplorerTree
     *
     * @param root root ExplorerTreeNode
     * @param onCollapse the action to be taken when the tree collapses.
     */
    public ExplorerTree(ExplorerTreeNode root, CollapsePolicy onCollapse) {
        // Defaults: the root is explored straight away and the directory index is 1.
        this(root, onCollapse, true, 1);
    }

    
    /**
     * constructor of ExplorerTree
     *
     * @param root root ExplorerTreeNode
     * @param onCollapse the action to be taken when the tree collapses.
     * @param obtainRootChilds whether the root is explored during construction
     * @param directoryIndex directory index of this tree
     */
    public ExplorerTree(final ExplorerTreeNode root, CollapsePolicy onCollapse,
						boolean obtainRootChilds, int directoryIndex) {
        // setup collapse policy
        if (null == onCollapse) {
            // With no policy given, collapsed nodes lose their children and are explored again on
            // their next expansion.
            m_collapsePolicy = new RemoveOnCollapsePolicy();
        } else {
            m_collapsePolicy = onCollapse;
        }


        m_DirIdx = directoryIndex;
        
        // When this is false the root is shown without children until it is first expanded, and
        // that expansion calls explore.
        if (obtainRootChilds) {
	    // populate the root
	    root.explore();
        } 
        
	// initialize the tree
        tree = new ToolTipTree(root);
    	tree.setShowsRootHandles(true);
    	tree.putClientProperty("JTree.lineStyle" , "Angled" );
    	model = (DefaultTreeModel)tree.getModel();
    	selectionModel = tree.getSelectionModel();
    	// Only one path can be selected, so getPath and getNode always refer to a single node.
    	selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    	ExplorerTreeCellRenderer renderer = new ExplorerTreeCellRenderer();
	tree.setCellRenderer(renderer);
	tree.addMouseListener(new MouseAdapter(){
		public void mousePressed(MouseEvent e) {
		    int x = e.getX();
		    int y = e.getY();
		    int row = tree.getRowForLocation(x, y);
		    // A press below the last row or beside a label selects nothing and shows no popup.
		    if(row == -1){
			// don't do anything.
		    }
		    else {
			TreePath currentSelection = tree.getPathForRow(row);
			// The row under the cursor is selected before the popup is shown, so getNode in the
			// next lines returns the clicked node.
			tree.setSelectionPath(currentSelection);
			if(SwingUtilities.isRightMouseButton(e)) {
			    // The popup is shown relative to the scroll pane, so x and y are moved by the scroll
			    // offset. For example, a click at y=500 with the view scrolled to y=420 gives 80
			    // inside the pane.
			    Point point = m_JScrollPane.getViewport().getViewPosition();
			    x = (x >= point.x)?(e.getX() - point.x):e.getX();
			    y = (y >= point.y)?(e.getY() - point.y):e.getY();
			    ExplorerObjectInf userObject = (ExplorerObjectInf)getNode().getUserObject();
			    if (userObject.isPopupMenuDefined()) {
				userObject.getPopupMenu().show(m_JScrollPane, x, y);
			    }
			}
		    }
		    
		} // mousePressed
		
	    }); // addMouseListener
        
        // setup event handler when tree collapses
    	tree.addTreeExpansionListener(new TreeExpansionListener() {
                public void treeCollapsed(TreeExpansionEvent event) {
                    // take necessary action on collapse
                    ExplorerTreeNode collapsedNode = (ExplorerTreeNode)
                        event.getPath().getLastPathComponent();
                    // The policy runs after the collapse, when the node's children are no longer
                    // visible.
                    m_collapsePolicy.onCollapse(collapsedNode);
                }
                public void treeExpanded(TreeExpansionEvent event) {
                    return;
                }
            });

        // setup event handler before tree expands
        tree.addTreeWillExpandListener(new TreeWillExpandListener() {
                public void treeWillCollapse(TreeExpansionEvent event) {
                    return;
                }
                public void treeWillExpand(TreeExpansionEvent event) {
                    // explore
                    ExplorerTreeNode expandingNode = (ExplorerTreeNode)
                        event.getPath().getLastPathComponent();
                    // A node holding one placeholder child shows an expand handle without having
                    // been explored; that placeholder is removed before the real children are
                    // added.
                    if (1 == expandingNode.getChildCount()) {
                        // check if the first child  is a dummy node
                        ExplorerTreeNode firstChild = 
                            (ExplorerTreeNode)expandingNode.
                            getFirstChild();
                        if (null != firstChild) {
                            if (firstChild.getUserObject() 
								instanceof 
                                NodeDummy) {
                                // remove the dummy node
                                expandingNode.removeAllChildren();
                            } 
                        } // First Child Not null
                    }
                    // get info on the expanding node
                    expandingNode.explore();
                    // notify listeners
                    model.reload(expandingNode);
                    return;
                }
            });
    }

    public int getDirectoryIndex() {
	return m_DirIdx;
    }   

    /**
     * retrieves the JTree for this ExplorerTree
     * @return the JTree for this ExplorerTree.
     */
    public JTree getTree() {
        return tree;
    }

    /**
     * retrieves the DefaultTreeModel for this tree
     * @return the DefaultTreeModel for this tree.
     */
    public DefaultTreeModel getTreeModel() {
        return model;
    }

    /**
     * retrieves a scrollable version of this tree
     * @return a scrollable version of this tree.
     */
    public JScrollPane getScrollTree() {
        // Every call creates a new scroll pane and replaces the one the popup positioning uses, so
        // only the latest pane stays in step.
        m_JScrollPane = new JScrollPane(tree);
        return m_JScrollPane;
    }
    
    /**
     * Sets the default popup menu for the tree.
     *
     * @param menu the popup menu to use
     */
    public void setDefaultPopupMenu(JPopupMenu menu) {
        popup = menu;
    }

    /**
     * retrieves the currently selected tree path
     * @return the currently selected tree path.
     */
    public TreePath getPath() {
        // Returns null when nothing is selected.
        return  selectionModel.getSelectionPath();
    }

    /**
     * retrieves the node of the currently selected tree path
     * @return node of the currently selected tree path.
     */
    public ExplorerTreeNode getNode() {
        // Throws NullPointerException when there is no selection.
        return (ExplorerTreeNode) getPath().getLastPathComponent();
    }

    /**
     * performs the Add Node, inserting the new node right after the
     * path's last component node within its parent
     * @param path tree path
     * @param newNode new node
     */
    public void addNode(TreePath path, final ExplorerTreeNode newNode) {
        final ExplorerTreeNode selectedNode = (ExplorerTreeNode) path.getLastPathComponent();
        // For the root (path length 1) the new node goes in as the root's first child, because
        // getIndex of a non-child returns -1 and +1 gives 0.
        final ExplorerTreeNode parent = (ExplorerTreeNode) ((path.getPathCount() > 1) ? selectedNode.getParent() : selectedNode);
        final int	index = parent.getIndex(selectedNode)+1;

	// The insert is deferred to the event thread, so the node is not yet in the model when this
	// method returns.
	SwingUtilities.invokeLater(new Runnable() {
        	public void run() {
		    model.insertNodeInto(newNode, parent, index);
		}
	    });
    }

    /**
     *  Exception thrown when a node cannot be added to the tree.
     *
     */
    public class ExplorerExp_AddNode extends Exception {
        /**
         * default constructor
         */ 
        public ExplorerExp_AddNode() {
        }

	/**
	 * Constructor with a message
	 *
	 * @param	msg		Related message
	 */
        public ExplorerExp_AddNode(String msg) {
            super(msg); 
        }
    }

    /**
     * performs the Add Node, inserting the new node as the first child
     * of the parent node
     * @param parent the parent insertion node
     * @param newNode new node
     */
    public void addNode(ExplorerTreeNode parent, final ExplorerTreeNode newNode) throws
        ExplorerExp_AddNode {
        try {
            model.insertNodeInto(newNode, parent, 0);
        } catch (Exception e) {
            // The cause and message of the failure are dropped; callers only learn that the insert
            // failed.
            throw new ExplorerExp_AddNode();
        }
    }

    /**
     * performs the Add Node, inserting the new node as a child
     * of the parent node
     * @param newNode node to be inserted
     * @param parent parent insertion node
     * @param index index at which the node will be inserted.
     */
    public void addNode(MutableTreeNode newNode, 
            final MutableTreeNode parent, int index) throws ExplorerExp_AddNode {
        try {
            model.insertNodeInto(newNode, parent, index);
        } catch (Exception e) {
            throw new ExplorerExp_AddNode();
        }
    }

    /**
     * performs the Remove Node action
     * @param path tree path
     */
    public void removeNode(final TreePath path) {
        // A path of length 1 is the root, which has no parent to remove it from.
        if (path.getPathCount() == 1) {
            // cannot remove root
	    PLog.getLog().write("Cannot delete root", 4, getClass().toString() , "removeNode");
            return;
        }
        final ExplorerTreeNode node = (ExplorerTreeNode) path.getLastPathComponent();

        SwingUtilities.invokeLater(new Runnable() {

                public void run() {
		    // The node may already have been detached by the time this deferred task runs, so a
		    // second removal is skipped.
		    if (null != node.getParent()) {
			model.removeNodeFromParent(node);
		    }
		    model.nodeChanged(node);
                }
            });
    }

    /**
     * performs the replace node action
     * @param path tree path
     * @param newExplorerObject the explorer object to set on the path's last node.
     */
    public void replaceExplorerObject(final TreePath path,  
            final ExplorerObjectInf newExplorerObject) {
    
        final ExplorerTreeNode node = (ExplorerTreeNode) path.getLastPathComponent();

        SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    node.setExplorerObject(newExplorerObject);
                    model.nodeChanged(node);
                }
            });
    }

    public void collapseRoot() {
        DefaultMutableTreeNode rootNode 
            = (DefaultMutableTreeNode)model.getRoot();
        // new never yields null, so this check always passes.
        TreePath parentPath = new TreePath(rootNode.getPath());
        if (null != parentPath) {
            tree.collapsePath(parentPath);
        } 
    }

    public void collapse(final ExplorerTreeNode node) {
        TreePath parentPath = new TreePath(node.getPath());
        if (null != parentPath) {
            tree.collapsePath(parentPath);
        }
    }

    public void expandRoot() {
        DefaultMutableTreeNode rootNode 
            = (DefaultMutableTreeNode)model.getRoot();
        TreePath parentPath = new TreePath(rootNode.getPath());
        if (null != parentPath) {
            // Expanding only when collapsed avoids firing treeWillExpand again, which would
            // explore and reload the root once more.
            if (!tree.isExpanded(parentPath)) {
                tree.expandPath(parentPath);
            } 
        }
    }

    public void expand(final ExplorerTreeNode node) {
        TreePath parentPath = new TreePath(node.getPath());
        if (null != parentPath) {
            // Unlike expandRoot there is no isExpanded check here.
            tree.expandPath(parentPath);
        } 
    }

    /**
     * mark the node as changed
     *
     * @param node node
     */
    public void repaintNode(final ExplorerTreeNode node) {
        model.nodeChanged(node);
    }
    

    /**
     * Implementation of a JTree where tips are displayed for
     * nodes.
     *
     */
    public class ToolTipTree extends JTree implements Autoscroll {
        /**
         * constructor for ToolTipTree
         *
         * @param root root
         */
        public ToolTipTree(TreeNode root) {
            super(root);
	    // A non-null tooltip text registers the tree with the ToolTipManager, so
	    // getToolTipText(MouseEvent) is consulted for each row.
	    setToolTipText(""); 
        }
	
        // determine where the cursor is and set the
        // appropriate tool tip
        public String getToolTipText(MouseEvent e) {
	    int row = getRowForLocation(e.getX(), e.getY());
	    if(row == -1) {
		// Returning null shows no tooltip over empty space.
		return null;
	    } else {
		TreePath currentSelection = getPathForLocation(e.getX(), e.getY());
		DefaultMutableTreeNode node =
		    (DefaultMutableTreeNode)(currentSelection.getPathComponent(
								   currentSelection.getPathCount()-1));
		return ((ExplorerObjectInf)node.getUserObject()). getObjToolTipText();
	    }
        }
	
	
	/**
         * returns the autoscroll insets of the tree
         *
         * @return the autoscroll insets
         */
        public Insets getAutoscrollInsets() {
            int border = 50;
            Rectangle rect = getVisibleRect();
            // Autoscroll starts when the pointer comes within 50 pixels of any edge of the visible
            // area.
            return new Insets(rect.y + border, rect.x + border,
                    getHeight() - (rect.y + rect.height) + border,
                    getWidth() - (rect.x + rect.width) + border);
        }

	
	/**
         * autoscrolls the tree
         *
         * @param loc location param
         */
        public void autoscroll(Point loc) {
            int row = getClosestRowForLocation(loc.x, loc.y);
            Rectangle outer = getRowBounds(row);

            // 30 pixels is used when the closest row has no bounds, for example when the tree is
            // empty.
            int size = 30; 
            if (outer != null){
                size = (int)outer.getHeight();
            }
            int shrink = size/2;
	    
            // The rectangle is one row high and centred on the pointer. With 20-pixel rows, a
            // point (100,200) gives (90,190,20,20).
            scrollRectToVisible(new Rectangle(loc.x - shrink, loc.y - shrink, size,size));
        }
    }

    /**
     * interface CollapsePolicy
     */ 
    public interface CollapsePolicy {
	/**
	 * method onCollapse
	 *
	 * @param node	ExplorerTreeNode
	 */
        public void onCollapse(ExplorerTreeNode node);
    };

    /**
     * NodeDummy implementation
     * 
     *
     */ 
    public static class NodeDummy extends ExplorerObjectImp {
	/**
	 * Default constructor for the NodeDummy
	 *
	 * @param parent		parent ExplorerTreeNode
	 */
        public NodeDummy(ExplorerTreeNode parent){
	    // This placeholder only marks a node as expandable; treeWillExpand removes it before
	    // exploring.
	    super(parent, (ExplorerTree)null,  "<<Dummy>>");
	}

	/**
	 * overloaded constructor for the NodeDummy
	 *
	 * @param selectedNode		parent ExplorerTreeNode
	 * @param parentTree		parent ExplorerTree
	 */
        public NodeDummy(ExplorerTreeNode selectedNode, ExplorerTree parentTree){
	    super(selectedNode, parentTree, "<<Dummy>>");
	}


	/**
	 * method isPopupMenuDefined
	 *
	 * @ return boolean
	 */
	public boolean isPopupMenuDefined()	{
	    return false;
	}

	/**
	 * method getPopupMenu
	 *
	 * @ return JPopupMenu
	 */
	public JPopupMenu getPopupMenu() {
	    return (JPopupMenu)null;
	}

	/**
	 * method isIconDefined
	 *
	 * @ return boolean
	 */
	public boolean isIconDefined() {
	    return  false;
	}
        
	/**
	 * method getIcon
	 *
	 * @ return Icon
	 */
	public Icon getIcon() {
	    return (Icon)null;
	}
        
	/**
	 * method setName
	 *
	 * @param name		object name
	 */
	public void setName(String name) {
	}

	/**
	 * method getObjToolTipText
	 *
	 * @ return String
	 */
	public String getObjToolTipText() {
	    return "";
	}

	/**
	 * method isToolTipDefined
	 *
	 * @ return boolean
	 */
	public boolean isToolTipDefined() {
	    return false;
	}

	/**
	 * method getNewExplorerObjects
	 *
	 * @ return ExplorerObjectInf[]
	 */
	public ExplorerObjectInf[] getNewExplorerObjects() {
	    return (ExplorerObjectInf[])null;
        }

	/**
	 * method isDirectory
	 *
	 * @ return boolean
	 */
        public boolean isDirectory() {
            // Never a directory, so the placeholder is a leaf and is never explored.
            return (false);
        }

	/**
	 * method accept
	 *
	 * @param node		ExplorerTreeNode node object
	 */
        public void accept(ExplorerTreeNode node) {
	    
	}
    }

    /**
     * RemoveOnCollapsePolicy
     * 
     *
     */ 
    public final static class RemoveOnCollapsePolicy implements
        CollapsePolicy {
	/**
	 * method onCollapse
	 *
	 * @param node		ExplorerTreeNode
	 */
        public void onCollapse(ExplorerTreeNode node) {
            // remove all children, for re exploration
            node.removeAllChildren();
        }
    }

    /**
     * KeepChildrenOnCollapsePolicy
     * 
     *
     */ 
    public final static class KeepChildrenOnCollapsePolicy implements
        CollapsePolicy {
	/**
	 * method onCollapse
	 *
	 * @param node		ExplorerTreeNode
	 */
        public void onCollapse(ExplorerTreeNode node) {
            // add a dummy node to collapsed nodes
            // so that we can expand for further viewing
            if (0 ==  node.getChildCount()) {
                // add a dummy node to the expandable node
                node.add(
                    new ExplorerTreeNode(
                        new NodeDummy(node)
                    )
                );
            }
        }
    }
}
