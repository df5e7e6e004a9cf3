/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of an action table.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.DatasetModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;

public interface CCActionTableModelInterface extends DatasetModel {

    void appendRow();

    int getRowIndex();

    void setRowIndex(int index);

    Integer[] getSelectedRows() throws ModelControlException;

    boolean isRowSelected();

    void setRowSelected(boolean selected);

    boolean isChildSupported(String name);

    View createChild(View parent, String name);

    void registerChildren(ContainerViewBase view);

    void setActionValue(String name, String value);

    String getActionValue(String name);

    int getPage();

    void setPage(int page);

    int getMaxRows();

    void setMaxRows(int rows);

    void setTitle(String title);

    void setProductNameAlt(String alt);

    void setProductNameHeight(String height);

    void setProductNameSrc(String src);

    void setProductNameWidth(String width);
}
