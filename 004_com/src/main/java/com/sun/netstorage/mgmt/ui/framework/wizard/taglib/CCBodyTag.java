package com.sun.netstorage.mgmt.ui.framework.wizard.taglib;

import com.sun.web.ui.common.CCClientSniffer;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class renders the body element. It will render
 * body in IE-compatible manner, and if the request asks
 * for it, will enable reload of the opener window
 * on unload.
 */ 
public class CCBodyTag extends TagSupport {

    //-----------------------------------------------------
    // Member veriables
    //-----------------------------------------------------

    /**
     * Request attribute which indicates if the parent is to be
     * refreshed on unload. In a wizard, the parent is the
     * page the wizard was launched from.
     */
    public static final String RELOAD_PARENT_ONUNLOAD
        = "com.sun.web.ui.wizard.reload_parent_on_unload";

    //-----------------------------------------------------
    // TagSupport implementation
    //-----------------------------------------------------

    /**
     * Render the tag.
     * 
     * @exception JspException if a JSP exception has occurred
     */
    public int doEndTag() throws JspException {
        HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
        JspWriter jWriter = pageContext.getOut();
        // Rendering for the ie5+ libs
        String s = BASE;
        if (new CCClientSniffer(req).isIe5up()) {
            s += IE5UP;
        }
        Boolean reload = (Boolean)req.getAttribute(RELOAD_PARENT_ONUNLOAD);
        if ((reload != null) && reload) {
            s += OPEN_RELOAD;
        } else {
            s += OPEN_NORELOAD;
        }
        try {
            jWriter.println(s);
        } catch (IOException ie) {
            throw new JspException(ie);
        }
        return EVAL_PAGE;
    }

    
    //-----------------------------------------------------
    // Private stuff
    //-----------------------------------------------------
    private static final String BASE = "<body class=\"DefBdy\" ";
    private static final String IE5UP = 
	"onload=\"ie_resize();\" onresize=\"ie_resize();\" ";
    private static final String OPEN_RELOAD =
	"onUnLoad=\"window.opener.location.reload(true);\">";
    private static final String OPEN_NORELOAD = ">";
}
