/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a drop-down menu; with a command child, also the submit
 * that raises that child's command with the chosen value, as a change of the choice does (after
 * the caller's own onChange script).
 */
package com.sun.web.ui.taglib.html;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.web.ui.taglib.common.CCHtml;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class CCDropDownMenuTag extends CCTagBase {

    private String commandChild;

    public String getCommandChild() {
        return commandChild;
    }

    public void setCommandChild(String value) {
        commandChild = value;
    }

    private String dynamic;

    public void setDynamic(String value) {
        dynamic = value;
    }

    private String escape;

    public void setEscape(String value) {
        escape = value;
    }

    private String onChange;

    public String getOnChange() {
        return onChange;
    }

    public void setOnChange(String value) {
        onChange = value;
    }

    private String onClick;

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String value) {
        onClick = value;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

    public String getHTMLString(Tag parent, PageContext pageContext, View view) throws JspException {
        String html = super.getHTMLString(parent, pageContext, view);
        View menu = view != null ? view : getView();
        if (commandChild == null || !(menu.getParent() instanceof ContainerView) || !html.startsWith("<select")) {
            return html;
        }
        return CCHtml.commandMenu(html, (ContainerView) menu.getParent(), commandChild, onChange);
    }

    /** The compiled pages use this tag without a body: nothing to buffer. */
    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }
}
