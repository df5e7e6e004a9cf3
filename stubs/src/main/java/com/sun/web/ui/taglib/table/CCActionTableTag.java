/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes an action table.
 */
package com.sun.web.ui.taglib.table;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCActionTableTag extends CCTagBase {

    private String empty;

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

    /** The compiled pages use this tag without a body: nothing to buffer. */
    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }
}
