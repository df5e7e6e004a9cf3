package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.CoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base of the wizards' content frames. The request's "wizardAction" (open, nextPage, prevPage,
 * gotoPage, finish, cancel) and "page" (the page shown, 1 being the first) parameters drive the
 * wizard: the input of the page shown is processed, then the next page is prepared and its
 * forward "page" + number taken, or the wizard finished (its confirmation, forward
 * "wizard_confirm", as StallWizardThread gives) or left ("cancel").
 * A wizard's hooks give a forward of their own (an error page, a page to stay on) or null to let
 * the wizard go on. The wizard keeps the menu of the page it was opened from.
 */
public abstract class WizardContent extends CoreAction {

    /** Session attribute: the page the wizard shows. */
    public static final String ACTIVE_PAGE = "WizardActivePage";
    /** Session attribute: the resource keys of the wizard's steps, for its table of contents. */
    public static final String TOC_TITLES = "WizardTocTitles";

    protected String getMenuItemId() {
        return "__stall";
    }

    protected String getMenuSubItemId() {
        return "__stall";
    }

    /** The wizard action of this request: open, nextPage, prevPage, gotoPage, finish, cancel. */
    public String getWizardAction(HttpServletRequest request) {
        String wizardAction = request.getParameter("wizardAction");
        return (wizardAction == null) ? "open" : wizardAction;
    }

    /**
     * Makes the given page the active one of the wizard; the steps' titles are kept when none
     * are given.
     */
    public void updateWizard(HttpServletRequest request, int activePage, String[] tocTitles) {
        request.getSession().setAttribute(ACTIVE_PAGE, new Integer(activePage));
        if (tocTitles != null) {
            request.getSession().setAttribute(TOC_TITLES, tocTitles);
        }
    }

    /**
     * With error messages, saves them and stays on the given page (its forward); else null,
     * the wizard going on.
     */
    public ActionForward handleWizardErrors(HttpServletRequest request, ActionMapping mapping,
            UserMessages messages, int page) {
        if (messages == null || messages.getErrorMessages().isEmpty()) {
            return null;
        }
        saveUserMessages(request, messages);
        updateWizard(request, page, null);
        return mapping.findForward("page" + page);
    }

    public ActionForward doAction(String argAction, ActionMapping argMap, ActionForm argForm,
            HttpServletRequest argReq, HttpServletResponse argRes)
            throws IOException, ServletException {
        String wizardAction = getWizardAction(argReq);
        String wizardName = argMap.getPath();
        Trace.verbose(this, "doAction", "wizard action = " + wizardAction);
        if ("cancel".equals(wizardAction)) {
            return argMap.findForward("cancel");
        }
        int page = 1;
        try {
            page = Integer.parseInt(argReq.getParameter("page"));
        } catch (NumberFormatException nfe) {
            page = 1;
        }
        ActionForward forward;
        int nextPage = page;
        if ("open".equals(wizardAction)) {
            forward = openWizard(1, wizardName, argMap, argForm, argReq, argRes);
            nextPage = 1;
        } else if ("prevPage".equals(wizardAction)) {
            forward = null;
            nextPage = Math.max(1, page - 1);
        } else {
            forward = processInput(page, wizardName, argMap, argForm, argReq, argRes);
            if (forward == null && "finish".equals(wizardAction)) {
                forward = finishWizard(page, wizardName, argMap, argForm, argReq, argRes);
                return (forward != null) ? forward : argMap.findForward("wizard_confirm");
            }
            if ("nextPage".equals(wizardAction)) {
                nextPage = page + 1;
            } else if ("gotoPage".equals(wizardAction)) {
                nextPage = Integer.parseInt(argReq.getParameter("gotoPage"));
            }
        }
        if (forward == null) {
            forward = prepareDisplay(nextPage, wizardName, argMap, argForm, argReq, argRes);
        }
        if (forward == null) {
            updateWizard(argReq, nextPage, null);
            forward = argMap.findForward("page" + nextPage);
        }
        return forward;
    }

    /** Sets the wizard up when it opens; a forward to show instead of the first page, or null. */
    public abstract ActionForward openWizard(int page, String wizardName, ActionMapping mapping,
            ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException;

    /** Readies the page about to be shown; a forward to show instead, or null. */
    public ActionForward prepareDisplay(int page, String wizardName, ActionMapping mapping,
            ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        return null;
    }

    /** Takes the input of the page shown; a forward to stay on or go to, or null. */
    public abstract ActionForward processInput(int page, String wizardName,
            ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException;

    /**
     * Does the wizard's work on the last page; a forward to show instead of the confirmation,
     * or null.
     */
    public abstract ActionForward finishWizard(int page, String wizardName,
            ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException;
}
