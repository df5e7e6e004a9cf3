/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Names a container view child of the view around it: the tags inside name their children
 * in it. Its display events (the parent's for the child, the container's own) frame its body.
 */
package com.iplanet.jato.taglib;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.event.JspDisplayEvent;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;

public class ContainerViewTag extends CCTagBase {

    private ContainerView containerView;

    public ContainerView getContainerView() {
        return containerView;
    }

    public int doStartTag() throws JspException {
        containerView = null;
        if (!fireBeginDisplayEvent()) {
            return SKIP_BODY;
        }
        containerView = (ContainerView) getView();
        try {
            containerView.beginDisplay(new JspDisplayEvent(this, pageContext));
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage());
        }
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        if (containerView != null) {
            containerView.endDisplay(new JspDisplayEvent(this, pageContext));
            containerView = null;
        }
        return EVAL_PAGE;
    }
}
