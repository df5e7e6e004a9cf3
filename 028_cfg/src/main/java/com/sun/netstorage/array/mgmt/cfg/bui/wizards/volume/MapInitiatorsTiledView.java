/*
 * Fills each row's LUN drop-down in the initiator mapping table, using the shared
 * MapInitiatorsModel for both the per-row list of available LUNs and the LUNs picked earlier.
 * beginChildDisplay builds the options with createLunOptionList for the current row, then restores
 * a prior choice by matching the row index against the saved row selections.
 */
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
 * This is the tiled view class for the CCActionTable used on this page.
 *
 */
public class MapInitiatorsTiledView extends SETiledView {

    public MapInitiatorsTiledView(View parent, MapInitiatorsModel model,
        String name) {

        super(parent, model, name);

    }

    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {

        super.beginChildDisplay(event);

        Trace.verbose(this, "beginChildDisplay", "Entered with childName : " +
          event.getChildName());

        // rowsSel and lunsSel are parallel arrays: lunsSel[i] is the LUN chosen for row
        // rowsSel[i].
        String lunsSel[] = ((MapInitiatorsModel)model).getSelectedLuns();
        Integer rowsSel[] = ((MapInitiatorsModel)model).getUserSelectedRows();

        if (event.getChildName().equals(MapInitiatorsModel.CHILD_LUN)) {

            // The model's current row index identifies which row's LUN list and saved selection to
            // use.
            int index = model.getRowIndex();
            com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose(this,
                "beginChildDisplay", "Row is : "+ index);
            try {
                CCDropDownMenu menu =
                    (CCDropDownMenu)getChild(MapInitiatorsModel.CHILD_LUN,index);

                menu.setOptions(createLunOptionList(index));

                if( rowsSel != null ) {
                    for (int i = 0; i< rowsSel.length; i++) {
                        // For example, with rowsSel {0, 3} and lunsSel {"5", "7"}, row 3 matches
                        // at i = 1 and the menu shows "7".
                        if(rowsSel[i].intValue() == index) {
                            if( (lunsSel != null) && (i < lunsSel.length) ) {
                                menu.setValue(lunsSel[i]); 
                            }
                            // Stops at the first matching entry, so a duplicate row index later in
                            // rowsSel is ignored.
                            return true;
                        }
                    }
                }

            } catch (Exception ex) {
                // Errors are only traced; the row still displays because true is returned below.
                com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this,
                    "beginChildDisplay", ex);
            }
        }

        return true;
    }

    /**
     * private method to create the dropdown list containing
     * the available LUNs of this row and also the next available LUN
     * @param index Row index
     * @return dropdown option list containing the possible LUNs
     */
    private OptionList createLunOptionList(int index) {

        ArrayList luns =
            ((MapInitiatorsModel) model).getAvailableLUNs(Integer.toString(index));

        Trace.verbose(this, "createLunOptionList", "Size of Arraylist LUNS(" + index
            + ") is " + luns.size());
        // One extra slot holds the leading "next available" option.
        Option lunOptions[] = new Option[luns.size() + 1];

        // fill the first option forced as next available LUN
        lunOptions[0] = new Option("se6x20ui.common.Mapping.nextavailable", "-1");

        String lunStr = "";
        // Each element is cast to Integer, so LUNs [2, 4] give options "-1", "2", "4".
        for (int i = 0; i < luns.size() ; i++) {
            lunStr = ((Integer)luns.get(i)).toString();
            lunOptions[i + 1] = new Option(lunStr, lunStr);
        }

        return new OptionList(lunOptions);
    }
}
