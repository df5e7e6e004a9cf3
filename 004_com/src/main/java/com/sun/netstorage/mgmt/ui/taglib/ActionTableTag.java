package com.sun.netstorage.mgmt.ui.taglib;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.ui.model.ActionTableModel;
import com.sun.web.ui.taglib.table.CCActionTableTag;
import com.sun.web.ui.view.table.CCActionTable;

import javax.servlet.jsp.JspException;

/**
 * Action table tag with layout and table name attributes.
 */
public class ActionTableTag extends CCActionTableTag {

    //*****************  Members  ********************

    private String layoutName = null;
    private String tableName = null;

    //*****************  Accessor Methods  ********************

    public String getLayoutName() {
        return layoutName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }


    //************  Overriding of TagSupport methods  ********************

    /**
     * Checks that the named child of the parent container is an action table
     * before rendering it.
     * 
     * @exception JspException if the child is not an action table or rendering fails.
     */
    public int doEndTag() throws JspException {

	ContainerView parentContainer = this.getParentContainerView();
	View actionTableView = parentContainer.getChild(this.getName());
	checkChildType(actionTableView, com.sun.web.ui.view.table.CCActionTable.class);

	ActionTableModel tableModel = (ActionTableModel) 
		((CCActionTable ) actionTableView).getModel();

	return (super.doEndTag());
    }

}
