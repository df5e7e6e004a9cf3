/*
 * Builds a baseline XML text from the device's topology tree, using the view and topology service
 * helpers looked up on the device. For each root node of the tree it writes one MSE element keyed
 * by the node's class name, key name and escaped key value. viewXML then adds an Asset view and a
 * Health view to that element from the view helper's items. Child nodes are not visited.
 */
package com.sun.netstorage.mgmt.esm.device.array.t3;

import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.view.ViewHelper;
import com.sun.jade.logic.view.ViewItem;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.InstrumentationComponent;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

public class StorAdeInstrumentaion implements InstrumentationComponent {

//basic ctor
    public StorAdeInstrumentaion(MF device, Properties props) {

	this.device = device;
    }

 /**
  * Baseline instrumentation for StorADE
  */
    public String doBaseline() {
        // Any remote failure while fetching helpers, tree or views makes the whole baseline null,
        // discarding anything already built.
        try {

        StringBuffer keyValue = new StringBuffer();

        ViewHelper viewHelper = (ViewHelper)
                        device.getServiceHelper("com.sun.jade.logic.view.ViewHelper");

        TopologyHelper helper = (TopologyHelper)
                        device.getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");

        Tree tree = helper.getTree();

        Iterator topRoots = tree.getRoots();

            while (topRoots.hasNext()) {
                TreeNode top = (TreeNode)topRoots.next();
                // Null roots are skipped without producing an element.
                if (top == null)
                    continue;
                ReferenceForMSE topRef =
                        (ReferenceForMSE)top.getUserObject();

                // Names and values are quoted with '; values are escaped.
                keyValue.append("<MSE classname=");
                keyValue.append("'" + topRef.getCreationClassName() + "' ");
                keyValue.append("keyname=");
                keyValue.append("'" + topRef.getKeyName() + "' ");
                keyValue.append("keyvalue=");
                keyValue.append("'" + SMISInstrumentation.escapeXml(topRef.getKeyValue()) + "'>\n");

                // Asset comes before Health inside each element, the same order the T3 pool
                // baseline uses.
                StorAdeInstrumentaion.viewXML(viewHelper, topRef, "Asset", keyValue);
                StorAdeInstrumentaion.viewXML(viewHelper, topRef, "Health", keyValue);

                //end on MSE
                keyValue.append("</MSE>\n");

            } //end walk objects in topo view

        return keyValue.toString();

        } catch (RemoteException re) {

            return null;

        }

     }

    private static void viewXML(ViewHelper viewHelper, ReferenceForMSE top, String view,
                                StringBuffer keyValue) throws RemoteException {

        // Only the exact name "Health" selects the health view; any other name, including "Asset",
        // selects the asset view, both in the default locale.
        ViewItem[] assetItems = "Health".equals(view) ? viewHelper.getHealthView(Locale.getDefault(), top)
                : viewHelper.getAssetView(Locale.getDefault(), top);
        keyValue.append("<view type=");
        keyValue.append("'" + view + "'>\n");

        // A null or empty item array still yields an empty view element.
        if ((assetItems != null) && (assetItems.length > 0)) {

            for (int i = 0; i < assetItems.length; i++) {

                keyValue.append("\t<item name=");
                keyValue.append("'" + assetItems[i].getName() + "'");
                keyValue.append(" value=");
                // String.valueOf turns a null value into the text null before escaping; item names
                // are written as given.
                keyValue.append("'" + SMISInstrumentation.escapeXml(String.valueOf(assetItems[i].getValue())) + "'/>\n");

            } //ends assets
        }

        keyValue.append("</view>\n");

    } //end viewXML

    /*
     * This string is sccs id
     */

    public static final String sccs_id =
        "@(#)StorAdeInstrumentaion.java\t1.2 03/07/03 SMI";

    /**
     * Set by the constructor and used to look up both service helpers on each baseline call.
     */
    MF device;

} //end class
