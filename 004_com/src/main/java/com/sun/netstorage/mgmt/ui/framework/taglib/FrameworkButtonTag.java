/*
 * Renders a button whose model holds an Action for a multivalue table. When the button has a
 * value, the Action is taken from the button's CCActionTableModel under esm.multivalue.action.key
 * and stored in the session under a new RMI UID string. The onclick handler then writes that UID
 * into the parent container's SeeMoreHidden field of the PageRenderer form, so a later request can
 * find the Action by that key. CCButtonTag then produces the actual HTML.
 */
package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;

import java.rmi.server.UID;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Multivalue Actions based buttons tag base.
 */
public class FrameworkButtonTag extends CCButtonTag {

    /**
     * The default constructor.
     */
    public FrameworkButtonTag() {
    }

    /**
    * The default HTML generating method.
    * <p>
    * @param parentTag   Tag object from parent jsp tag.
    * @param tagView     The view instance this tag represent.
    * @return  The HTML string.
    */
    public String getHTMLString(Tag parentTag, PageContext context, View tagView)
        throws JspException {

        setParent(parentTag);
        checkChildType(tagView, ccButtonClass == null ?
            (ccButtonClass = loadClass("com.sun.web.ui.view.html.CCButton")) :
                ccButtonClass);
        CCActionTableModel buttonModel = null;

        // A button with a null value renders nothing, and no Action is stored.
        if (((CCButton) tagView).getValue() == null) {
            return BLANK;
        }

        ContainerView parentView = getParentContainerView();
        CCHiddenField seeMoreHF =
            (CCHiddenField)parentView.getChild("SeeMoreHidden");

        String hiddenValueName = seeMoreHF.getQualifiedName();

        buttonModel = (CCActionTableModel)
            ((CCButton)tagView).getModel();
        Action action = (Action)
            buttonModel.getValue("esm.multivalue.action.key");
        // Each rendering stores a fresh session entry under a new UID; nothing here removes
        // entries.
        UID uid = new UID();
        String stringUID = uid.toString();
        context.getSession().setAttribute(stringUID, action);

        if (stringUID != null) {
            setOnClick("javascript:document.PageRenderer.elements['" +
                hiddenValueName +
                "'].value='" + stringUID + "'");
        }

        return super.getHTMLString(parentTag, context, tagView);
    }

    private static final String BLANK = "";

    static Class ccButtonClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
