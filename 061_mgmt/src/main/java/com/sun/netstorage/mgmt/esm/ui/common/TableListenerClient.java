package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.web.ui.model.CCActionTableModel;

/**
 * A page that takes part as a table init listener fills the table model: it is told when the
 * filling begins, after the values of each row are set (so that it can set more) and when the
 * filling ends.
 */
public interface TableListenerClient {

    void beginModel(CCActionTableModel model);

    void setCurrentRowAttributes(CCActionTableModel model);

    void endModel(CCActionTableModel model);
}
