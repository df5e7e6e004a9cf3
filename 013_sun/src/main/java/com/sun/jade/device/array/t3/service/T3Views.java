package com.sun.jade.device.array.t3.service;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.NoDataFoundException;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.bean.StorEdgeT3_DiskDrive;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.view.ViewHelperImpl;
import com.sun.jade.logic.view.ViewItem;
import com.sun.jade.logic.view.ViewItemImpl;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

//NOT Remove UnitTest subclass from this class.

public class T3Views extends ViewHelperImpl {

    private static final String BUNDLE_NAME = 
	"com.sun.jade.device.array.t3.service.Asset";
     
    private static final String DISK_KEY = ".diskInVolumeColumnName";

    public static final String sccs_id = "@(#)T3Views.java\t1.3 05/08/03 SMI";

    T3Views(T3MFImpl mf) {
	super(mf);
    }

    public ViewItem[] getAssetView(Locale locale, ReferenceForMSE ref) {

	ViewItem[] vItems = null;

        /**
         * Here is the pseudo logic for this method:
         * <pre>
         *        If StorEdgeT3_StorageVolume then
         *  	     Get Views
         *  	     Give a list of disks in the volumes
         *        else
         *           Get Views
         *        endif
         * </pre>
         */

         if ("StorEdgeT3_StorageVolume".equals(
		    ref.getCreationClassName())) {
            // Storage volumes get the standard asset view plus one extra row listing the disks
            // that belong to the volume; every other class gets the standard view unchanged.
            vItems = volViews(locale, ref);
         } else {
            vItems = super.getAssetView(locale, ref);
         }

	return vItems;
    }

    private ViewItem[] volViews(Locale locale, ReferenceForMSE ref) {

        String volId = ref.getKeyValue();
	ViewItem viewItems[] = super.getAssetView(locale, ref);
	ViewItem volItem = null;
	//Now get the volume disk list;
        Collection disks = getDiskFrus(); //list of disk references
	// With no disk references the standard view is returned without the extra row, so a volume's
	// row count depends on whether the topology tree could be read.
	if (disks.isEmpty()) 
	   return viewItems;
	StringBuffer diskList = new StringBuffer();
        CIMBeanPersistence persistence = getPersistence();
        Iterator it = disks.iterator();
        while (it.hasNext()) {
            ReferenceForMSE diskRef = (ReferenceForMSE)it.next();
            CIMBean disk = CIMBeanUtil.createBean(diskRef.getCIMObjectPath());
            try {
                // A disk that fails to load is logged and skipped, so one unreachable drive
                // shortens the list instead of dropping the whole view.
                disk = persistence.retrieveBean(disk);
                if (disk instanceof StorEdgeT3_DiskDrive) {
		    StorEdgeT3_DiskDrive diskDrive = 
		    (StorEdgeT3_DiskDrive)disk;
                    String tmpKey = diskDrive.getVolId();
                    diskDrive.getVolIndex();
                    String tmpId = diskDrive.getDeviceID();
		    // A disk belongs to this volume only when its volume id equals the volume reference's
		    // key value.
		    if (volId.equals(tmpKey)) {
			diskList.append(tmpId + ", ");
		    }
		}
            }
            catch (ConnectionException ex) {
                Report.error.log(ex, "Persistence error.");
            }
            catch (NoDataFoundException ndex) {
                Report.error.log(ndex, disk.getCIMObjectPath().toString());
            }
        }
	//Now blow away the last space and comma
	if (diskList.length() > 2)
	   diskList.setLength(diskList.length()-2);
	// The list may be empty when no disk matches; the row is still added with an empty value.
	volItem = new ViewItemImpl(getDiskColumnName(locale),
				       diskList.toString());
	//Now replace the viewItems list with a new one
	ViewItem[] newViews = new ViewItem[viewItems.length+1];
	for (int i=0; i< viewItems.length; i++) {
	   newViews[i] = viewItems[i];
	}
	newViews[viewItems.length] = volItem;
	return newViews;
    }


    private String getDiskColumnName(Locale locale) {
	//Inner class for this method
        class Inner {
            /**
             * Initializes the DISK_KEY message.
             * @param locale the locale
             * @return the disk message
             */
            String initDisk(Locale locale) {
                String diskKey = null;
                try {
                    ResourceBundle msgs =
                        ResourceBundle.getBundle(BUNDLE_NAME, locale);
                    diskKey = msgs.getString(DISK_KEY);
                }
                catch (MissingResourceException mex) {
                    // Falls back to a fixed label when the bundle or key is missing for the
                    // locale, so the view never fails on resources.
                    diskKey = "disks";
                }
                return diskKey;
            }
        }
        return new Inner().initDisk(locale);
    }


    /**
     * Only the tree roots and their direct children are searched; drive nodes nested deeper are
     * not collected.
     */
    private Collection getDiskFrus() {
	Collection disks = new ArrayList();
	//Need to get the jade tree now
	try {
           TopologyHelper helper = (TopologyHelper)getMF().getServiceHelper(
			  TopologyHelper.class.getName());
	   if (helper == null) 
		return disks;
	   Tree tree = helper.getTree();
	   if (tree == null)
		return disks;
	   //tree is the tree, need to get the objects
	   Iterator roots = tree.getRoots();
	   if (roots == null) {
		return disks;
	   }
	   while(roots.hasNext()) {
           	TreeNode treeNode= (TreeNode)roots.next();
		if (treeNode == null)
		    continue;
		// Assumes every tree node's user object is a ReferenceForMSE; another type throws
		// ClassCastException.
		ReferenceForMSE mse = (ReferenceForMSE)treeNode.getUserObject();
		if ("StorEdgeT3_DiskDrive".equals(
						mse.getCreationClassName())) {
	            disks.add(mse);
	        }
		//hmm, see if any children are frus. In this case, maybe
		//it is a powerTray or partner group or something
		Iterator children = treeNode.getChildren();
		if (children == null) 
		   continue;
		while(children.hasNext()) {
		   TreeNode tmpNode = (TreeNode)children.next();
		   ReferenceForMSE tmpMSE =
					(ReferenceForMSE)tmpNode.getUserObject();
		  if ("StorEdgeT3_DiskDrive".equals(
						tmpMSE.getCreationClassName())) {
	            disks.add(tmpMSE);
		  }
		}
	   }
	}

	catch (RemoteException rex) {
	    Report.error.log(rex, "Topology tree error.");
	    disks.clear();
	}
	return disks;
    }

    public static class Test extends UnitTest {

	public void testa() {
	   T3Views t3Views = new T3Views(null);
	   String title = t3Views.getDiskColumnName(new Locale("en"));
	   assertEquals("Disks In Volume", title);
	}
    }
}
