/*
 * Fills the per-row LUN drop-down menus of the map volumes table. When a LUNMenu child is about to
 * display, the current row's menu gets a fresh option list built from the model's available LUNs,
 * and if that row is among the user's selected rows, the LUN stored for it is restored as the menu
 * value.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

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
 *
 * This class defines a tiled view for MapVolumesTable
 *
 */
public class MapVolumesTiledView extends SETiledView {

    /**
     * Constructor
     * @param parent Parent view which view this is contained in
     */
    public MapVolumesTiledView(View parent, MapVolumesModel model, String name) {
        super(parent, model, name);
    }



    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        //
        // Call the parent's method
        //
        super.beginChildDisplay(event);

        String sig = "beginChildDisplay";

        Trace.verbose(this, sig, "Entered with childName : "
                      + event.getChildName());
        String[] lunsSel = ((MapVolumesModel)model).getSelectedLuns();
        Integer[] rowsSel = ((MapVolumesModel)model).getUserSelectedRows();
        int rowIndex;
        // Uses a substring match, so any child name containing "LUNMenu" is handled here.
        if (event.getChildName().indexOf("LUNMenu") != -1) {
            rowIndex = model.getRowIndex();
            try{
                CCDropDownMenu combo;
                combo = (CCDropDownMenu)getChild("LUNMenu", rowIndex);
                combo.setOptions(createLunOptionList());
                if (rowsSel != null) {
                    for (int i = 0; i < rowsSel.length; i++) {
                        // Selected rows and LUNs are parallel arrays: with rowsSel {2, 5} and
                        // lunsSel {"7", "3"}, row 5 gets "3". If lunsSel is shorter than rowsSel,
                        // that row keeps no value.
                        if (rowsSel[i].intValue() == rowIndex) {
                            if ((lunsSel != null) && (i < lunsSel.length)) {
                                combo.setValue(lunsSel[i]);
                                return true;
                            }
                        }
                    }
                }
            }catch(Exception e){
                // Any failure, such as a bad cast, is only logged and the child is still
                // displayed.
                Trace.error(this, sig, e.getMessage());
            }
        }
        // Return true to include this child in the request
        return true;
    }

    /**
     * This method formats the optionlist needed for the LUN menu
     * @return OptionList the option list of the available LUNs
     */
    private OptionList createLunOptionList(){
        final String sig = "createLunOptionList";
        Option[] lunOptions = null;
        Trace.verbose(this, sig, "Calling model.getAvailableLUNS");

        ArrayList availableLUNs = ((MapVolumesModel)model).getAvailableLUNs();
        int size = availableLUNs.size();
        Trace.verbose(this, sig, "AvailableLUNS size is " + size);


        // One extra slot holds the "next available" entry at index 0, ahead of the real LUNs.
        lunOptions = new Option[size+1];

        // The label is a resource key, and the value "-1" stands for the next available LUN rather
        // than a real LUN number.
        lunOptions[0] = new Option(
            "se6x20ui.common.Mapping.nextavailable", "-1");

        String lunStr = null;
        for (int i = 0; i < size; i++){
            // Each element is cast to Integer; available LUNs [0, 4] give options "-1", "0", "4".
            lunStr = ( (Integer)availableLUNs.get(i) ).toString();
            lunOptions[i+1] = new Option(lunStr, lunStr);
        }

        return new OptionList(lunOptions);

    }

}
