package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.ui.core.action.CoreAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class extends CoreAction for handling 
 * stalls.
 */
public class StallAction extends CoreAction {

    public StallAction() {}

    /**
     * Forwards to the last known good location stored in the session.
     * 
     * @param action 
     * @param argMap
     * @param argForm
     * @param argReq
     * @param argRes
     * @return ActionForward
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward doAction(String action, ActionMapping argMap,
        ActionForm argForm, HttpServletRequest argReq,
        HttpServletResponse argRes) throws IOException, ServletException {
        // The forward comes only from the session; if nothing was stored under this key, null is
        // returned and the superclass decides what a null forward means.
        ActionForward af =
            (ActionForward) argReq.getSession().getAttribute(
                "_last_known_good_location");
        return af;
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.array.mgmt.cfg.ui.core.action.CoreAction#getMenuSubItemId()
     */
    protected String getMenuSubItemId() {
      // Both menu ids are the same fixed value, so this action is never tied to a real menu entry.
      return "__stall";
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.array.mgmt.cfg.ui.core.action.CoreAction#getMenuItemId()
     */
    protected String getMenuItemId() {
        return "__stall";
    }
}
