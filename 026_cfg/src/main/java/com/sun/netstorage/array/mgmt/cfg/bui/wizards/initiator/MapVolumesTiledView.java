/*
 * Fills each row's LUN drop-down menu in the map-volumes action table. Before a child whose name
 * contains "LUNMenu" is shown, it builds one option per available LUN number from the
 * MapVolumesModel it shares with its parent view. It uses the model's current row index to pick
 * which row's menu to fill, and rebuilds the list on every such event.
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
 * The class that handles the display event for the table that lists
 * all the available LUNs.
 *
 */
public class MapVolumesTiledView extends SETiledView {

    public MapVolumesTiledView(View parent, MapVolumesModel model,
                    String name) {
        super(parent, model, name);
    }

    // Fills the LUN drop down menu of the current row before it is displayed.
    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {

        super.beginChildDisplay(event);
        Trace.verbose(this, "beginChildDisplay",
            "Entered with childName : " + event.getChildName());

        // This is a substring match, so any child name containing LUNMenu gets its options filled
        // here.
        if (event.getChildName().indexOf("LUNMenu") !=
            -1) {
            // The option building runs inside this try as well. A null or badly typed LUN list is
            // logged and skipped, and the menu shows without options instead of failing the page.
            try {
                // Assuming LUNMenu is within a tiledview
                CCDropDownMenu lunMenu =
                    (CCDropDownMenu)getChild("LUNMenu",
                        ((MapVolumesModel)model).
                        getRowIndex());
                lunMenu.setOptions(this.createLunOptionList());
            } catch (Exception e) {
                Trace.error(this, "beginChildDisplay",
                    e.getMessage());
            }
        }
        // This always returns true, so the child is displayed whether or not filling the menu
        // succeeded.
        return true;
    }

    private OptionList createLunOptionList() {
        Option[] lunOptions = null;

        Trace.verbose(this, "createLunOptionList",
            "Calling model.getAvailableLUNS");
        ArrayList availableLUNs = ((MapVolumesModel)model).
            getAvailableLUNs();
        // An empty list yields an empty option array, so the menu renders with no choices.
        int size = availableLUNs.size();
        Trace.verbose(this, "createLunOptionList",
            "AvailableLUNS size is " + size);

        // build one option per available LUN.
        lunOptions = new Option[size];
        String lunStr = null;

        for (int i = 0; i < size; i++) {
            // Each element must be an Integer; any other type throws a ClassCastException, which
            // beginChildDisplay catches.
            lunStr = ((Integer)availableLUNs.get(i)).
                toString();
            // The label and value are the same text; for example, LUN 5 becomes Option("5", "5").
            lunOptions[i] = new Option(
                lunStr, lunStr);
        }

        return new OptionList(lunOptions);
    }
}
