/*
 * Extends the action table so that row selections survive paging and the pagination mode survives
 * requests. Both are kept in a map in the parent page's session, under a key built from the
 * table's qualified name. endDisplay saves the state after each display. Setting a model runs
 * restoreStateData, which merges the saved selections with the rows selected now and passes the
 * result to the model as previous IDs.
 */
package com.sun.netstorage.mgmt.ui.framework.view;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.ui.model.ActionTableModel;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

public class ESMActionTable extends CCActionTable {
  private static final String SHOW_PAGINATION_CONTROLS = "showPaginationControls";

  public static final String PREV_SELECTED_IDS = "prevSelectedIDs";

  public static final String PREV_DISPLAYED_IDS = "prevDisplayedIDs";


  /**
   * Instance initializers run after the superclass constructor returns, so this key is still null
   * during any call made from that constructor.
   */
  private final String STATE_DATA = getQualifiedName() + ".stateData";


  /**
   * Set after the first full restore, so the selection merge runs only once per table instance.
   */
  private boolean inited = false;

  public ESMActionTable(ContainerView parent, CCActionTableModelInterface model, String name) {

    super(parent, model, name);

    model.setProductNameAlt("esm.secondarymasthead.productname");
    model.setProductNameHeight("20");
    model.setProductNameWidth("167");
    model.setProductNameSrc("esm.secondarymasthead.image");
  }

  /**
   * Adds the previous selections, the IDs displayed now and the pagination flag to the base class
   * state map.
   */
  public Map getStateData() throws ModelControlException {
    Map state_data = super.getStateData();
    ActionTableModel model = (ActionTableModel)getModel();
    String[] displayed_ids = model.getDisplayedIDs();

    state_data.put(PREV_SELECTED_IDS, model.getPreviousIDs());
    state_data.put(PREV_DISPLAYED_IDS, displayed_ids);
    state_data.put(SHOW_PAGINATION_CONTROLS, new Boolean(model.isDataBeingPaginated()));

    return state_data;
  }

  public void restoreStateData() throws ModelControlException {

    super.restoreStateData();

    // Page 0 is treated as unset and moved to the first page; this runs on every call, before the
    // once-only guard.
    if(getModel().getPage() == 0) {
      getModel().setPage(1);
    }

    int i;
    if(inited) {
      return;
    }

    Map state_data = (Map)getParentViewBean().getPageSessionAttribute(STATE_DATA);

    String[] prev_sel_ids = null;
    String[] prev_displayed_ids = null;
    if(state_data != null) {
      prev_sel_ids = (String[] )state_data.get(PREV_SELECTED_IDS);
      prev_displayed_ids = (String[] )state_data.get(PREV_DISPLAYED_IDS);
    }
    ((ActionTableModel)getModel()).getSelectedIDs();
    Integer[] curr_sel_rows = ((ActionTableModel)getModel()).getSelectedRows();

    // Example: saved selection {a,b,c}, displayed {b,c,d}, rows 0 and 2 now selected. Removing the
    // displayed IDs leaves {a}, and adding b and d gives {a,b,d}.
    if(prev_sel_ids != null && prev_displayed_ids != null) {

      // drop the ids that were displayed on the previous page and re-add
      // the ones selected there now; selections on other pages remain selected

      List current_set = new ArrayList();

      for(i=0; i < prev_sel_ids.length; i++) {
        current_set.add(prev_sel_ids[i]);
      }

      List previously_set = new ArrayList();

      for(i=0; i < prev_displayed_ids.length; i++) {
        previously_set.add(prev_displayed_ids[i]);
      }
      current_set.removeAll(previously_set);

      for(i=0; i < curr_sel_rows.length; i++) {
        Integer select_index_obj = curr_sel_rows[i];
        int select_index = select_index_obj.intValue();
        // Row indexes at or past the number of previously displayed IDs are ignored.
        if(select_index < prev_displayed_ids.length) {
          current_set.add(prev_displayed_ids[select_index]);
        }
      }
      // build new previous_ids array

      prev_sel_ids = (String[]) current_set.toArray(new String[current_set.size()]);
    }

    if(state_data == null) {
      state_data = new HashMap();
      // A new map is registered in the page session before it is filled.
      getParentViewBean().setPageSessionAttribute(STATE_DATA, (HashMap) state_data);
    }
    // With no saved data, the model's previous IDs become an empty array rather than null.
    state_data.put(PREV_SELECTED_IDS, prev_sel_ids != null ? prev_sel_ids : new String[0]);
    ((ActionTableModel)getModel()).setPreviousIDs(prev_sel_ids != null ? prev_sel_ids : new String[0]);
    inited = true;
  }

  public void endDisplay(DisplayEvent event) {

    super.endDisplay(event);

    try {
      // The cast requires the base class state map to be a HashMap. A ModelControlException here
      // leaves the session state as it was.
      getParentViewBean().setPageSessionAttribute(STATE_DATA, (HashMap) getStateData());
    } catch(ModelControlException mce) {}
  }

  public void handlePaginationHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

    getParentViewBean();

    Map state_data = (Map) getParentViewBean().getPageSessionAttribute(STATE_DATA);
    if (state_data != null) {
      Boolean pagination_shown = (Boolean) state_data.get(SHOW_PAGINATION_CONTROLS);
      CCActionTableModelInterface model = getModel();
      // Stores the opposite of the flag saved at the last display, so each pagination click
      // switches the mode.
      if (model instanceof ActionTableModel) {
        ((ActionTableModel) model).setDataBeingPaginated(!pagination_shown.booleanValue());
      }
    } else
      CCDebug.trace1("Unable to obtain state data value.");

    super.handlePaginationHrefRequest(event);
  }

  public void beginDisplay(DisplayEvent event) throws ModelControlException {
    super.beginDisplay(event);
  }

  public void setModel(CCActionTableModelInterface model) throws IllegalArgumentException {

    super.setModel(model);

    getParentViewBean();

    try {
      restoreStateData();
    } catch(ModelControlException mce) {};

    // Rebuilds the same key when the final field is still unset, as happens during construction.
    String state_id = (STATE_DATA == null ? getQualifiedName() + ".stateData" : STATE_DATA);

    Map state_data = (Map) getParentViewBean().getPageSessionAttribute(state_id);

    if(state_data != null) {
      Boolean pagination_shown = (Boolean)state_data.get(SHOW_PAGINATION_CONTROLS);
      // A missing saved flag leaves the model's pagination setting unchanged; otherwise the
      // Boolean is unboxed into it.
      if (model instanceof ActionTableModel && pagination_shown != null) {
        ((ActionTableModel)model).setDataBeingPaginated(pagination_shown);
      }
    } else
      CCDebug.trace1("Unable to obtain state data value.");
  }
}
