package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.view.html.CCDropDownMenu;

import java.util.ArrayList;

/**
 * Tiled view to display the entire rows in the initiator table.
 */
public class MapInitiatorsTiledView extends SETiledView {

/**
 * Creates a new instance of MapInitiatorsTiledView
 */
public MapInitiatorsTiledView(View owner, MapInitiatorsModel model, String name) {
    super(owner,model,name);
}


/**
 * regions need to be initialized correctly for display
 */
public boolean beginChildDisplay(ChildDisplayEvent event)
    throws ModelControlException {
    // Call to jato
    super.beginChildDisplay(event);
    // TODO : Is return true ok here ?

    Trace.verbose(this, "beginChildDisplay",
			"Entered with childName : " + event.getChildName());
    // The child name is read before any check, so an event without a child name fails here with a
    // NullPointerException.
    String evName = event.getChildName();

    if(evName.equals("LUN")) {

        // Get the row
        int i = ((MapInitiatorsModel)model).getRowIndex(); // the row index
        Trace.verbose(this, "beginChildDisplay", "Row is : " + i);

        try{

            // Any failure while fetching the menu or building its options is only logged, and the
            // LUN menu keeps whatever options it had.
            CCDropDownMenu ddm = (CCDropDownMenu) getChild("LUN",i);
            ddm.setOptions(createLunOptionList(i));


        } catch (Exception ex) {
            Trace.error(this, "beginChildDisplay", (Throwable)ex);
        }
    } // Lun

    // Always returns true, so every child is displayed whether or not its LUN options were set.
    return true;
} // beginChildDisplay


    // Create the optionlist corresponding to the lun list obtained from the model

    private OptionList createLunOptionList (int i) {

        // The model is keyed by the row index as a string, so row 3 asks for the LUNs under "3".
        ArrayList larray =
            ((MapInitiatorsModel)model).getAvailableLUNs(Integer.toString(i));

     Trace.verbose(this, "createLunOptionList",
			"Size of Arraylist LUNS(" + i + ") is " + larray.size());


        // JATO HTML API for OptionList

        Option [] options = new Option[larray.size()];
        String lunStr = "";

        for(int j=0;j<larray.size();j++) {

            // Each element must be an Integer; any other type throws ClassCastException, which the
            // caller logs.
            lunStr = ((Integer) larray.get(j)).toString();
            // Label and value are the same text, so LUN 5 shows as "5" and submits "5".
            options[j] = new Option(lunStr,lunStr);

        }

        OptionList ol = new OptionList(options);
        return ol;

} //createLunOptionList()

}
