/*
 * Runs a CoreAction's doAction, breadCrumbInfo and postProcessAction, in that order, on a separate
 * thread. It works on the request copy that StallThread.setHttpRequest builds, so the container
 * may recycle the original request. The session's done marker is cleared at the start and set in
 * finally, even when a step throws.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.CoreAction;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Runs a Struts action of the console (its doAction, then the bread crumb and the
 * post-processing, as CoreAction does for an action run in place) in a stall thread.
 */
public class StallActionThread extends StallThread {

    private final CoreAction coreAction;
    private final String action;
    private final ActionMapping mapping;
    private final ActionForm form;
    private final HttpServletResponse resp;

    public StallActionThread(CoreAction argAction, String argActionName, ActionMapping argMapping,
        ActionForm argForm, HttpServletRequest argReq, HttpServletResponse argResp) {
        this.coreAction = argAction;
        this.action = argActionName;
        this.mapping = argMapping;
        this.form = argForm;
        // The request is copied here, while the container's request is still valid; run reads only
        // that copy.
        setHttpRequest(argReq);
        this.resp = argResp;
    }

    public void run() {
        setThreadStart(req.getSession());
        try {
            // forward is assigned before the later steps, so a failure in breadCrumbInfo or
            // postProcessAction still leaves the chosen forward for getForward.
            forward = coreAction.doAction(action, mapping, form, req, resp);
            coreAction.breadCrumbInfo(req, form);
            coreAction.postProcessAction(action, mapping, form, req, resp);
        } catch (Throwable t) {
            Trace.verbose(this, "run", t);
        } finally {
            setThreadDone(req.getSession());
        }
    }
}
