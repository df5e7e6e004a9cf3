package com.sun.netstorage.array.mgmt.cfg.bui.quicksearch;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.web.ui.model.CCActionTableModel;

/**
 * Tiled view of the quick search results table: one tile a found object; its link opens the
 * object's details page (the link is made by {@link DetailRef#getLink}).
 */
public class ResultsTableTiledView extends SETiledView {

    public ResultsTableTiledView(View parent, CCActionTableModel model, String name) {
        super(parent, model, name);
    }

    public void handleHrefRequest(RequestInvocationEvent event) {
        if (event instanceof TiledViewRequestInvocationEvent) {
            model.setRowIndex(((TiledViewRequestInvocationEvent) event).getTileNumber());
        }
        DetailRef.forwardTo(this, (String) model.getValue(ResultsTableModel.CHILD_HREF));
    }
}
