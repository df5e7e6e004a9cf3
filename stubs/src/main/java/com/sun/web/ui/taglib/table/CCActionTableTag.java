/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes an action table.
 */
package com.sun.web.ui.taglib.table;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.JspDisplayEvent;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;

/**
 * A tag that keeps the table's attributes as strings; at its end tag it begins the display of a
 * ContainerViewBase view, turning a ModelControlException into a JspException with its message,
 * and then hands over to the base tag's end-tag handling.
 */
public class CCActionTableTag extends CCTagBase {

    private String empty;

    public String getEmpty() {
        return empty;
    }

    public void setEmpty(String value) {
        empty = value;
    }

    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String value) {
        page = value;
    }

    private String selectionJavascript;

    public String getSelectionJavascript() {
        return selectionJavascript;
    }

    public void setSelectionJavascript(String value) {
        selectionJavascript = value;
    }

    private String selectionType;

    public String getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(String value) {
        selectionType = value;
    }

    private String showAdvancedSortingIcon;

    public void setShowAdvancedSortingIcon(String value) {
        showAdvancedSortingIcon = value;
    }

    private String showLowerActions;

    public void setShowLowerActions(String value) {
        showLowerActions = value;
    }

    private String showPaginationControls;

    public String getShowPaginationControls() {
        return showPaginationControls;
    }

    public void setShowPaginationControls(String value) {
        showPaginationControls = value;
    }

    private String showPaginationIcon;

    public void setShowPaginationIcon(String value) {
        showPaginationIcon = value;
    }

    private String showSelectionIcons;

    public void setShowSelectionIcons(String value) {
        showSelectionIcons = value;
    }

    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String value) {
        summary = value;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    /** The table begins its display (it keeps its rows' keys for the next request), then is written. */
    public int doEndTag() throws JspException {
        View table = getView();
        if (table instanceof ContainerViewBase) {
            try {
                ((ContainerViewBase) table).beginDisplay(new JspDisplayEvent(this, pageContext));
            } catch (ModelControlException e) {
                throw new JspException(e.getMessage());
            }
        }
        return super.doEndTag();
    }

    /** The compiled pages use this tag without a body: nothing to buffer. */
    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }
}
