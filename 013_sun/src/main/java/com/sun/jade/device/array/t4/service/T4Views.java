/*
 * Extends the inherited asset view of storage volumes with one extra item listing the disk drives
 * assigned to that volume. Disk references come from the topology tree held by the topology
 * service helper, searching only root nodes and their direct children. Each disk is loaded through
 * the persistence layer and kept when its volume id matches the volume's key value. Other object
 * classes get the inherited asset view unchanged. The extra column's heading is read from a
 * resource bundle for the caller's locale.
 */
package com.sun.jade.device.array.t4.service;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.NoDataFoundException;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.bean.StorEdgeArray_DiskDrive;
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
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class T4Views extends ViewHelperImpl {
    private static final String BUNDLE_NAME =
        "com.sun.jade.device.array.t4.service.Asset";

    private static final String DISK_KEY =
        ".diskInVolumeColumnName";

    public static final String sccs_id = "@(#)T4Views.java\t1.2 06/26/02 SMI";

    T4Views(T4MFImpl mf) {
        super(mf);
    }

    /**
     * Find the views supported for the object path
     */
    public ViewItem[] getAssetView(Locale loc, ReferenceForMSE ref) {

	// Only storage volumes get the extra disk list; calling equals on the literal keeps a null
	// class name on the inherited path instead of failing.
	if ("StorEdgeArray_StorageVolume".equals(ref.getCreationClassName()))
	    return volViews(loc, ref);

        return super.getAssetView(loc, ref);
    }

    private ViewItem[] volViews(Locale loc, ReferenceForMSE ref) {

        // Each disk's VolId is compared against this key value.
        String volId = ref.getKeyValue();

        ViewItem[] items = super.getAssetView(loc, ref);

        Collection disks = getDiskFrus();
        // With no disks in the topology the inherited items come back untouched; if disks exist
        // but none match, an item with an empty value is still added.
        if (disks.isEmpty())
            return items;

        CIMBeanPersistence persist = getPersistence();
        StringBuffer disksBuf = new StringBuffer();

        for (Iterator ite = disks.iterator(); ite.hasNext(); ) {
            ReferenceForMSE diskRef = (ReferenceForMSE)ite.next();

            // A template bean is built from the disk's object path so persistence can fill in the
            // stored properties.
            CIMBean template = CIMBeanUtil.createBean(diskRef.getCIMObjectPath());

            try {
                template = persist.retrieveBean(template);
                if (template instanceof StorEdgeArray_DiskDrive) {
                    StorEdgeArray_DiskDrive disk =
                        (StorEdgeArray_DiskDrive)template;

                    String vId = disk.getVolId();
                    disk.getVolIndex();
                    String name = disk.getDeviceID();

                    // Matching example: disks d1 (VolId v0), d2 (v1) and d3 (v0) with volume key
                    // v0 build "d1, d3, ".
                    if (volId.equals(vId)) {
                        disksBuf.append(name + ", ");
                    }
                }
            } catch (ConnectionException e) {
                // A failed lookup is logged and that disk is skipped, so the list holds only disks
                // that could be read.
                Report.error.log(e, "Persistence error.");
                continue;
            } catch (NoDataFoundException e) {
                Report.error.log(e, template.getCIMObjectPath().toString());
                continue;
            }
        }

        // Drops the trailing ", " left by the last append, so "d1, d3, " becomes "d1, d3"; an
        // empty buffer fails the check and stays empty.
        if (disksBuf.length() > 2)
            disksBuf.setLength(disksBuf.length() - 2);

        ViewItem disks4Vol =
            new ViewItemImpl(getDiskColumnName(loc), disksBuf.toString());

        // The disk item goes after all inherited items, so it is the last entry of the returned
        // array.
        ViewItem[] all = new ViewItem[items.length + 1];
        for (int i = 0; i < items.length; i++)
            all[i] = items[i];
        all[items.length] = disks4Vol;

        return all;
    }

    private String getDiskColumnName(Locale loc) {
        // Heading used when the bundle or the key cannot be found for the locale.
        String str = "disks";
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME, loc);
            str = bundle.getString(DISK_KEY);
        } catch (MissingResourceException e) {
            //no-op
        }

        return str;
    }

    /**
     * Returns a Collection of ReferenceForMSE objects for the Disk FRUs
     * contained in the topology tree.
     */
    private Collection getDiskFrus() {
        // A missing helper, tree or root iterator yields an empty list rather than an error.
        List disks = new ArrayList();
        try {
            TopologyHelper topo = (TopologyHelper)
                getMF().getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");
            if (topo == null)
                return disks;

            Tree tree = topo.getTree();
            if (tree == null)
                return disks;

            Iterator topRoots = tree.getRoots();
            if (topRoots == null)
                return disks;

            // Only two levels are searched, each root and its immediate children; deeper nodes are
            // not visited.
            while (topRoots.hasNext()) {
                TreeNode top = (TreeNode)topRoots.next();
                if (top == null)
                    continue;

                ReferenceForMSE topRef =
                    (ReferenceForMSE)top.getUserObject();
                if ("StorEdgeArray_DiskDrive".equals(topRef.getCreationClassName()))
                    disks.add(topRef);

                Iterator level1Roots = top.getChildren();
                if (level1Roots == null)
                    continue;

                while (level1Roots.hasNext()) {
                    TreeNode level1Node = (TreeNode)level1Roots.next();
                    ReferenceForMSE level1Ref =
                        (ReferenceForMSE)level1Node.getUserObject();
                    if ("StorEdgeArray_DiskDrive".equals(level1Ref.getCreationClassName()))
                        disks.add(level1Ref);
                }
            }
        } catch (RemoteException e) {
            Report.error.log(e, "Topology tree error.");
            // On a remote failure the partial list is cleared, so callers see either every disk
            // found or none.
            disks.clear();
        }

        return disks;
    }

    public static class Test extends UnitTest {
        public void testa() {
            T4Views views = new T4Views(null);
            assertEquals("Disks In Volume", views.getDiskColumnName(new Locale("en")));
        }
    }
}
