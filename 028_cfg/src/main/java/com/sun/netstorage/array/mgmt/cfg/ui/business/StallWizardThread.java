/*
 * Runs the wizard's finish step on a background thread while the user is shown a working page.
 * run() marks the thread as started on the session, then stores the forward returned by
 * finishWizard. If that forward is null, or an IO or servlet error occurs, it falls back to the
 * wizard_confirm forward. It marks the thread done in finally. req and forward are inherited from
 * StallThread.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.ui.actions.WizardContent;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Runs the wizard as a thread so user sees working page
 */

public class StallWizardThread
    extends StallThread {

	WizardContent wc;
	int lp;
	String action;
	ActionMapping mapping;
	ActionForm form;
	HttpServletResponse resp;

    /**
     * Constructs a StallWizardThread object.
     *
     */

    public StallWizardThread(WizardContent argW, int lastPage, String argAction, ActionMapping argMapping,
		ActionForm argForm, HttpServletRequest argReq, HttpServletResponse argResp) {

	this.wc = argW;
	this.lp = lastPage;
	this.action = argAction;
	this.mapping = argMapping;
	this.form = argForm;
	setHttpRequest(argReq);
	this.resp = argResp;
    }

    /**
     * Runs the thread
     */

    public void run() {

    // The start is marked on the session before any wizard work begins.
    setThreadStart(req.getSession());

    try {

		Trace.verbose(this, "run",
			  "forward to >finishWizard<");
	    forward = wc.finishWizard(lp, action, mapping, form, req, resp);

		Trace.verbose(this, "run",
			  "finishWizard returned");

	    // if finish doesn't return a forward, send user to confirm
	    if (forward == null) {
		// A null result from finishWizard is replaced by the confirm page, so the stored forward
		// is not null after a normal return.
		forward = mapping.findForward("wizard_confirm");
	    }


	} catch (IOException e) {
	    Trace.verbose(this, "run",
			  e);
	    forward = mapping.findForward("wizard_confirm");
	} catch (ServletException e) {
	    Trace.verbose(this, "run",
			  e);
	    forward = mapping.findForward("wizard_confirm");
	} catch (Throwable t) {
	    Trace.verbose(this, "run",
			  t);
	} finally {

	    // Runs on every path, including after a Throwable, so the session is always marked done.
	    setThreadDone(req.getSession());
	}

    }

}
