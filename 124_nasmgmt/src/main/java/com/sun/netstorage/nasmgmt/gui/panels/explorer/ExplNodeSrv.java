package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.api.NFDisk;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.VolChkPnt;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerObjectImp;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerObjectInf;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.utils.Pair;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

import javax.swing.JMenuItem;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

//
// Server node.
//

public class ExplNodeSrv extends ExplNode {

    // popup items
    private JMenuItem addVolumeMenu = new JMenuItem (Globalizer.res.getString("EX_ADD_VOL"));
    /**
     * Like the other menu items, these get their listeners once in createSubMenu and are re-added
     * on every popup refresh.
     */
    private JMenuItem addSegmentMenu = new JMenuItem (Globalizer.res.getString("EX_ADD_SEG"));
    private JMenuItem scanDisksMenu = new JMenuItem (Globalizer.res.getString("EX_SCAN_DISKS"));
    // manager objects
    LunMgr.VolMgr m_VolMgr;
    /**
     * Managers are kept so this node stays their observer; they are filled in by
     * getNewExplorerObjects.
     */
    LunMgr.SegMgr m_SegMgr;
    LunMgr.NDBsMgr m_NDBsMgr;

    /**
     * Root form: no parent node.
     */
    public ExplNodeSrv(ExplorerTree explorerTree, String sName) {
        // don't have to populate. Children are created on first access (see getNewExplorerObjects() method)
        super (null, explorerTree, sName, false);
    }

    public ExplNodeSrv(ExplorerTreeNode parentNode, ExplorerTree explorerTree, String sName) {
        super (parentNode, explorerTree, sName, false);
    }

    //
    // This method initalizes m_icon memeber variable
    //

    protected void setObjIcon() {
        m_icon = ResIcon.getIconRes (92);
    }

    //
    // Observer interface
    //

    public void update (Observable observable, Object updateInfo) {
        // Only Notification objects are handled; any other update payload is ignored.
        if (updateInfo instanceof Notification) {
            Notification notification = (Notification)updateInfo;
            if (notification.m_what.equals (NotifType.ObjectAdded)) {

                // new object is added to the ExpolorerTree in appropriate location.
                // notification.m_who is object added. it is a key to position in the tree
                TreeModel treeModel = m_ExplorerTree.getTree().getModel();

                // is this first actual node added? replace NodeDummy with created one
                if (1 == m_node.getChildCount()) {
                    // A single NodeDummy child is the placeholder of an unexpanded node; it must
                    // go before real children are inserted, or it would stay next to them.
                    ExplorerTreeNode firstChild = (ExplorerTreeNode)m_node.getFirstChild();
                    if (null != firstChild && firstChild.getUserObject() instanceof ExplorerTree.NodeDummy) {
                        m_node.removeAllChildren();
                    }
                }

                ExplorerObjectImp newObj = null;
                int nodeIndex = 0;
				// Child count is taken after the dummy is removed, so insert positions are
				// computed against real children only.
				int nChildren = treeModel.getChildCount (m_node);;

                // volume add?
                if (notification.m_who instanceof LunMgr.VolInf) {
                    LunMgr.VolInf volToAdd = (LunMgr.VolInf)notification.m_who;
                    newObj = new ExplNodeVol (m_node, m_ExplorerTree, volToAdd.toString(), true, volToAdd);
                    // get offset to insert volume at (into first subgroup of vols tq: segments)
                    boolean bVolumesDone = false;
                    // asume node will be at the end
					for (int ii = 0; ii < nChildren; ++ii) {
						// Volume insert position: just after the last volume (or its checkpoint)
						// in the leading volume group; with no volumes found it stays 0, the head
						// of the list.
						DefaultMutableTreeNode oneChild = (DefaultMutableTreeNode)treeModel.getChild (m_node, ii);
						Object oneObj = oneChild.getUserObject();
						if (oneObj instanceof ExplNode) {
							if ((ExplNode)oneObj instanceof ExplNodeVol) {
								// it is volume. in group still
								bVolumesDone = true;
								// slot after this is preferred (for now)
								nodeIndex = ii + 1;
							} else {
								// it is a child
								if (bVolumesDone) {
									// in we were in volume group; this is first next group child
									nodeIndex = ii;
									// First non-volume after the volume group ends the search;
									// that index becomes the insert slot.
									break;
								}
							} 
						}
					} 
                    // Observing the new volume lets ObjectChanged notifications for it reach this
                    // node.
                    volToAdd.addObserver (this);
                }

                // partition add? it can be anything
                if (notification.m_who instanceof LunMgr.PrtInf) {
                    LunMgr.PrtInf prtToAdd = (LunMgr.PrtInf)notification.m_who;
                    // create appropriate object
                    if (prtToAdd.getPrtType().equals (LunMgr.PrtType.Prt_SFS2EXT)) {
						// Only SFS2EXT partitions become segment nodes; NBD partitions become
						// mirror nodes; other types add nothing.
						newObj = new ExplNodeSeg (m_node, m_ExplorerTree, prtToAdd.getName(), prtToAdd);
						// get offset to insert segment at (into second subgroup of vols tq: segments)
						boolean bSegsDone=false;
						// asume node will be at the end
						for (int ii=0; ii<nChildren; ii++) {
							ExplNode oneChild = (ExplNode)((DefaultMutableTreeNode)treeModel.getChild (m_node, ii)).getUserObject();
							// Volumes and checkpoints lead the list, so every one of them pushes
							// the segment slot past itself.
							if (!(oneChild instanceof ExplNodeVol) && !(oneChild instanceof ExplNodeChkpnt)) {
								if (oneChild instanceof ExplNodeSeg) {
									// it is segment. in group still
									bSegsDone = true;
									// slot after this is preferred (for now)
									nodeIndex = ii + 1;
								} else {
									// it is a child
									if (bSegsDone) {
										// in we were in segment group; this is first next group child
										nodeIndex = ii;
										// Stop at the first non-segment after the segment group,
										// e.g. children vol, chkpnt, seg, mirr give index 3.
										break;
									}
								} 
							} else {
								// it is volume chkpnt or vol
								nodeIndex = ii+1;
							}
						}                                
                    } else if (prtToAdd.getPrtType().equals (LunMgr.PrtType.Prt_NBD)) {
                        // Mirror nodes are always appended after all existing children.
                        newObj = new ExplNodeMirr (m_node, m_ExplorerTree, prtToAdd.getName(), (LunMgr.MirrInf)m_NDBsMgr.get (prtToAdd.getName()));
                        // add it to the end of list
                        nodeIndex = nChildren;
                    }
                }

                if (null != newObj) {
                    // add it to the tree
                    ExplorerTreeNode addObjNode = new ExplorerTreeNode (newObj);
                    // The node is bound to its explorer object before insertion, as in the other
                    // add paths.
                    addObjNode.getExplorerObject().accept (addObjNode);
                    try {
                        // A failed insert is only logged; the checkpoint step below still runs.
                        m_ExplorerTree.addNode (addObjNode, m_node, nodeIndex);
                    } catch (ExplorerTree.ExplorerExp_AddNode addExc) {
                        // couldn't add node
                        PLog.getLog().write ("ExplNodeSrv::update()... Add tree node failed", 2);
                    } 
                    // check to see if we should create Chkpnt node
                    if (ExplNodeVol.class == newObj.getClass()) {
                        VolChkPnt volChk = VolChkPnt.getInstance();
                        // Checkpoint state is looked up by the volume display name.
                        boolean bVolChk = volChk.isVolChkPntEnabled (newObj.toString());
                        volChk.release(); volChk = null;
                        // add it if needed
                        if (bVolChk) {
                            // The checkpoint node goes directly after its volume, at nodeIndex +
                            // 1.
                            ExplNodeChkpnt chkNode = new ExplNodeChkpnt (m_node, m_ExplorerTree,
                            newObj.toString() + ".chkpnt", (LunMgr.VolInf)notification.m_who);
                            ExplorerTreeNode addChkNode = new ExplorerTreeNode (chkNode);
                            addChkNode.getExplorerObject().accept (addChkNode);
                            try {
                                m_ExplorerTree.addNode (addChkNode, m_node, nodeIndex+1);
                            } catch (ExplorerTree.ExplorerExp_AddNode addExc) {
                                // couldn't add node
                                PLog.getLog().write ("ExplNodeSrv::update()... Add tree node failed", 2);
                            }

                        }
                    }
                }

            } else if (notification.m_what.equals (NotifType.ObjectChanged)) {

                // object changed event. find LunMgr.VolInf and
                // check if there is a Chkpnt partner. If there is none
                // add one

                // for quick search
				boolean volMatched = false;

                // Changed volumes only gain a missing checkpoint node here; nothing is removed
                // when checkpoints are turned off.
                if (notification.m_who instanceof LunMgr.VolInf) {
                    LunMgr.VolInf volChanged = (LunMgr.VolInf)notification.m_who;
                    if (volChanged.m_bChkPntEnabled) {
                        // we have Chkpnt. check if we already have snapshot node for this
                        // lun. if not add one
                        DefaultTreeModel treeModel = m_ExplorerTree.getTreeModel();
                        // get number of nodes for current root
                        int nChildren = treeModel.getChildCount (m_node);
                        // loop to search lun. Searching pattern vols followed by
                        // snapshots
                        for (int ii=0; ii<nChildren; ii++) {
							 // Search assumes children start with volumes and checkpoints; the
							 // first other node ends it.
							 ExplNode explNode  = (ExplNode)((DefaultMutableTreeNode)treeModel.getChild (m_node, ii)).getUserObject();
							if (ExplNodeChkpnt.class == explNode.getClass()) {
								// if lun matched then we have snapshot node for current
								// lun. we are done
								volMatched = ((ExplNodeChkpnt)explNode).getVolInf().equals (volChanged);
								if (volMatched) {
									break; 
								} 
							} else if (ExplNodeVol.class != explNode.getClass()) {
								// it is segment or heffy.. it is safe to break;
								break;
							} 
						}

                        if (!volMatched) {
                            // lookup stopped prior to finding current lun.
                            // this means snapshot lun is not in the tree

                            // search for Vol node of the changed lun
                            int matchIdx = -1;
                            // If the volume node itself is present the checkpoint node goes
                            // right after it.
                            for (int ii=0; ii<nChildren; ++ii) {
                                ExplNode oneChild = (ExplNode)((DefaultMutableTreeNode)treeModel.getChild (m_node, ii)).getUserObject();
                                if (ExplNodeVol.class == oneChild.getClass()) {
                                    // is it for changed lun?
                                    if (((ExplNodeVol)oneChild).getVolInf().equals (volChanged)) {
                                        // vol node is in the tree; add checkpoint right after it
                                        matchIdx = ii + 1;
                                        break;
                                    }
                                } else if (ExplNodeChkpnt.class != oneChild.getClass()) {
                                    // node is of class other then vol or
                                    // chkpnt. just exit
                                    break;
                                }
                            }

                            // build name based on LunInf name
                            ExplNodeChkpnt chkNode = new ExplNodeChkpnt (m_node, m_ExplorerTree,
                                volChanged.toString() + ".chkpnt", volChanged);
                            ExplorerTreeNode addChkNode = new ExplorerTreeNode (chkNode);
                            addChkNode.getExplorerObject().accept (addChkNode);
                            // Without a matching volume node the checkpoint node is appended at
                            // the end.
                            if (-1 == matchIdx) {
                                // add it at the end of the list
                                matchIdx = m_node.getChildCount();
                            }
                            try {
                                // Failure to add is logged, as in the ObjectAdded path.
                                m_ExplorerTree.addNode (addChkNode, m_node, matchIdx); 
                            } catch (ExplorerTree.ExplorerExp_AddNode addExc) {
                                // couldn't add node
                                PLog.getLog().write ("ExplNodeSrv::update()... Add tree node failed", 2);
                            } 
                        }
                    }
                }
            }
        }
    }

    //
    // ExplNode base callbacks
    //

   /**
    * Launches relevant dialog (property sheet) and performs property modification
    */
    public void onProperties() {
        // this launches dialog/wizard
        ExplorerPopUpFactory.getInstance().launchDlg (101, (Object)null);
    }

   /**
    * Launches relevant wizard to add a segment
    */
    private void onAddSegment () {
        // Same wizard id as onAddVolume; the Integer argument selects segment (2) versus volume
        // (1).
        ExplorerPopUpFactory.getInstance().launchDlg (1, 
			new Integer(2));
    }

   /**
    * Launches relevant wizard to add a volume
    */
    private void onAddVolume () {
        ExplorerPopUpFactory.getInstance().launchDlg (1,
			new Integer(1));
    }

   /** 
    * Scans for new disks. This function is invoked in response to user action click
    */
    private void onScanForNewDisks() {
        // just call resource manager api
		NFDisk diskMgr = new NFDisk (StartupInit.sysInfo.getSrvName());
		// A non-zero result is only printed; the LunMgr refresh still runs so the tree reflects
		// whatever the scan found.
		int nRet = diskMgr.scsiscan ();
        if (0 != nRet) {
			System.out.println ("NFDisk.scsiscan failed...");
        } 
		diskMgr = null;
        // kick off LunMgr update
        LunMgr lunMgr = LunMgr.getInstance();
        // refresh makes the managers post ObjectAdded notifications, which update() turns into new
        // tree nodes.
        lunMgr.refresh();
        lunMgr.release();
        lunMgr = null;
    }

   /**
    * Creates and initializes pop-up menu object. Also adds concrete listeners
    */
    private void createSubMenu() {
        // Guard keeps one listener per menu item across repeated popup refreshes.
        if (m_bMenuCreated) return;
        m_bMenuCreated = true;

        // concrete button actions
        addVolumeMenu.addActionListener (
            new ActionListener () {
                public void actionPerformed(ActionEvent e) {
                    onAddVolume();
                }
            }
        );

        addSegmentMenu.addActionListener (
            new ActionListener () {
                public void actionPerformed(ActionEvent e) {
                    onAddSegment();
                }
            }
        );

        scanDisksMenu.addActionListener (
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                   onScanForNewDisks();
                }
            }
        );

        initPropMenu();
    }

   /**
    * Refresh pop-up menu. Creates the menu items if necessary and adds them to the pop-up
    */
    protected void refreshPopup() {
        m_popup.removeAll();
        createSubMenu();
        // add menus
        m_popup.add (addVolumeMenu);
        m_popup.add (addSegmentMenu);
        m_popup.add (scanDisksMenu);
        m_popup.addSeparator();
        m_popup.add (m_refreshMenu);
        m_popup.add (m_propMenu);
    }

   /**
    * Invoked as callback from ExplorerTreeNode to refresh its content
    */
    public void onRefresh() {
        ExplUtils.refreshLUNs();
        ExplUtils.refreshShares();
        ExplUtils.refreshExports();
        // remove all as we refresh luns
        m_bChildrenLoaded = false;
        m_node.removeAllChildren();
        // force reload
        m_ExplorerTree.collapseRoot();
        m_ExplorerTree.expandRoot();
    }

   /**
    * Not applicable - abstract base method
    */
	protected ExplNode createChild (ExplorerTreeNode node, ExplorerTree exTree, String sName) {
		// can't happen
		throw new UnsupportedOperationException ();
	}

    /**
     * Called by the ExplorerTreeNode parent class to get the children of this node:
     * volumes (each followed by its checkpoint), segments and heffys (each followed
     * by its checkpoint)
     *
     * @return array of explorerobjectinf stuff
     */
	public ExplorerObjectInf[] getNewExplorerObjects()
	
	{
		// Resulting order: each volume followed by its checkpoint, then segments, then each heffy
		// followed by its checkpoint.
		int nVols=0;
		int nSegs=0;
		int nChkPnt=0;
		int nHeffys=0;
		int ii=0;
		LunMgr lunMgr = null;
		ArrayList nbds=null;
		ArrayList segs=null;
		ArrayList vols=null;
		// Keyed by name; value is a Pair of checkpoint node name and the info object.
		HashMap hmChkPntVols = new HashMap (11, 0.75f);
        HashMap hmChkPntHeffys = new HashMap (11, 0.75f);

		// Share refresh result is used in volume children creation
	    // and has to be up to date
	    ExplUtils.refreshShares();

	    lunMgr = LunMgr.getInstance();

	    // register as observer for any managed objects
	    m_VolMgr = lunMgr.getVolMgr();
    	// getAll may return null, which is treated as an empty list.
    	vols = m_VolMgr.getAll();
    	if (null != vols) {
    	    nVols = vols.size();
    	} 
    	// now get notified if volume gets added
        m_VolMgr.addObserver (this);

    	// get segments
    	m_SegMgr = lunMgr.getSegmentsMgr();
    	segs = m_SegMgr.getAll();
    	if (null != segs) {
    	    nSegs = segs.size();
    	} 
    	// now get notified if segment gets added
        m_SegMgr.addObserver (this);

    	// get heffys
    	m_NDBsMgr = lunMgr.getNDBsMgr();
    	nbds = m_NDBsMgr.getAll();
    	if (null != nbds) {
    	    nHeffys = nbds.size();
    	} 
    	// now get notified if heffy gets added
        m_NDBsMgr.addObserver (this);

    	// release LunMgr as not needed anymore
    	lunMgr.release();
    	// Managers obtained above are kept past release.
    	lunMgr = null;

    	// query all volumes for checkpoint. Store those who have it enabled
    	// in hash map for quick retrieval in a loop
    	VolChkPnt volMgr = VolChkPnt.getInstance();
    	for (ii=0; ii<nVols; ii++) {
    	    LunMgr.VolInf volInf = (LunMgr.VolInf)vols.get (ii);
    	    String sVolName = volInf.toString();
    	    boolean bChkPnt = volMgr.isVolChkPntEnabled (sVolName);
    	    if (bChkPnt) {
    	        // volume name is the key; value holds the name with ".chkpnt" extension
    	        hmChkPntVols.put (sVolName, new Pair (sVolName+".chkpnt", volInf));
    	    }
    	}
    	volMgr.release();
    	nChkPnt = hmChkPntVols.size();

        // query heffys for checkpoint. Store those who have it enabled
        // in hash map for quick retrieval in a loop
        volMgr = VolChkPnt.getInstance();
        for (ii=0; ii<nHeffys; ii++) {
            LunMgr.MirrInf prtInfc = (LunMgr.MirrInf)nbds.get (ii);
            String sHeffyName = prtInfc.getName();
			// A trailing '*' is stripped before lookup, e.g. "m1*" is checked as "m1".
			if (sHeffyName.endsWith ("*"))
				// cut star 
				sHeffyName = sHeffyName.substring (0, sHeffyName.length()-1);
            boolean bChkPnt = volMgr.isVolChkPntEnabled (sHeffyName);
            if (bChkPnt) {
                // heffy name is the key; value holds the name with ".chkpnt" extension
                hmChkPntHeffys.put (sHeffyName, new Pair (sHeffyName+".chkpnt", prtInfc));
            }
        }
        volMgr.release();
        volMgr = null;

		// create return array
		ExplNode[] retObjs = new ExplNode[nVols + nHeffys + nSegs + nChkPnt + hmChkPntHeffys.size()];

        // clean export cache
		ExplUtils.refreshExports();

        int nAddidtional = 0;
	    // create objects that should be installed in the tree
	    // volumes first
	    for (ii=0; ii<nVols; ii++) {
    	    LunMgr.VolInf volInf = (LunMgr.VolInf)vols.get (ii);
			// nAddidtional shifts later volumes past checkpoint slots already inserted.
			retObjs[ii + nAddidtional] = new ExplNodeVol (m_node, m_ExplorerTree, volInf.toString(),
                                            true, volInf);
			// check if vol has checkpoint enabled. If yes add snapshot right after the volume
			Pair volNameChkPnt = (Pair)hmChkPntVols.get (volInf.toString());
			if (null != volNameChkPnt) {
			    retObjs[ii + nAddidtional + 1] = new ExplNodeChkpnt (m_node, m_ExplorerTree,
		                                (String)volNameChkPnt.first,
                        				(LunMgr.VolInf)volNameChkPnt.second);
                ++nAddidtional;
			}
    	}

    	// segments. add them right after vols
    	for (ii=0; ii<nSegs; ii++) {
    	    LunMgr.PrtInf prtInf = (LunMgr.PrtInf)segs.get (ii);
			// Segments start after all volumes and volume checkpoints; this needs nChkPnt to match
			// the number of checkpoints inserted above.
			retObjs[ii + nVols + nChkPnt] = new ExplNodeSeg (m_node, m_ExplorerTree, prtInf.getName(), prtInf);
    	}

    	// finally heffys, each followed by its checkpoint if enabled
		nAddidtional = 0;
    	for (ii=0; ii<nHeffys; ii++) {
    	    LunMgr.MirrInf prtInfc = (LunMgr.MirrInf)nbds.get (ii);
			retObjs[ii + nVols + nChkPnt + nSegs + nAddidtional] =
            			new ExplNodeMirr (m_node, m_ExplorerTree, prtInfc.getName(), prtInfc);

			// check if heffy has checkpoint enabled. If yes add snapshot right after it
            String sMirrVolName = prtInfc.getName();
            // Same star stripping as the lookup map, so keys match.
            if (sMirrVolName.endsWith ("*"))
                // cut star
                sMirrVolName =  sMirrVolName.substring (0, sMirrVolName.length()-1);
			Pair mirrNameChkPnt = (Pair)hmChkPntHeffys.get (sMirrVolName);
			if (null != mirrNameChkPnt) {
			    retObjs[ii + nVols + nChkPnt + nSegs + nAddidtional + 1] = 
                        new ExplNodeMirrChkpnt (m_node, m_ExplorerTree, (String)mirrNameChkPnt.first,
                        (LunMgr.MirrInf)mirrNameChkPnt.second);
                ++nAddidtional;
			}
    	}

		// ok mark children as loaded
		m_bChildrenLoaded = true;
		// Array is completely filled only when each stripped name maps to one entry; duplicate
		// names would leave null slots.
		return retObjs;
	}
}
