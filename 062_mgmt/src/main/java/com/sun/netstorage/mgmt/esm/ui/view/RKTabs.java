package com.sun.netstorage.mgmt.esm.ui.view;

import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCTabsModelInterface;
import com.sun.web.ui.view.tabs.CCTabs;

/**
 * This is the RKTabs class. It provides the
 * <code>RKTabs(View, CCTabsModelInterface, String)</code>
 * constructor and an empty <code>restoreStateData()</code>.
 *
 */
public class RKTabs extends CCTabs {


    /**
    * SCCS ID
    */
    public static final String sccs_id = "@(#)RKTabs.java\t1.3"
	    +" 06/12/03 SMI";


    /**
     * Call super ctor
     */
    public RKTabs(
	    View parent,
	    CCTabsModelInterface model,
	    String name) {
        // No extra state is kept; behaviour beyond the constructor differs from CCTabs only in
        // restoreStateData.
        super (parent, model, name);
    }




    /**
     * Empty stub for restoreStateData(); no state is restored.
     */
    public void restoreStateData() {
    } // restoreStateData

} // RKTabs
