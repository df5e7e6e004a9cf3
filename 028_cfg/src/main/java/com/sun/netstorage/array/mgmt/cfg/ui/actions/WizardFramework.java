package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.ui.forms.WizardFrameworkForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * This class is used to generate the contents of the following frames
 * in a wizard.
 *
 * wizardFrame - This frame contains the wizardTOC, wizardTitle and wizardButtons frames.
 * wizardButtons - contains the wizard buttons
 * wizardTOC - contains the wizard table of contents
 * wizardTitle - contains the details window for each step.
 */
public class WizardFramework extends DispatchAction {

    /**
     * Wizard frame
     */
    public ActionForward wizardFrame(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
    ) throws Exception {
        // Each method only selects a forward, and the frame layout itself lives in the mapped
        // pages.
        return mapping.findForward("WizardFrame");
    } // wizardFrame



    /**
     * Wizard buttons
     *
     * @param mapping mapping
     * @param form    form
     * @param request request
     * @param response response
     * @return forward
     * @throws Exception if an exception occurs
     */
    public ActionForward wizardButtons(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
    ) throws Exception {
        return mapping.findForward("WizardButtons");
    } // wizardButtons


    /**
     * wizard TOC
     */
    public ActionForward wizardTOC(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
    ) throws Exception {

        // Set the locale
        WizardFrameworkForm wform = (WizardFrameworkForm)form;
        // The TOC and title frames render text for the request's locale, so it is copied onto the
        // form first; the frame and button methods skip this.
        wform.setLocale(getLocale(request));

        return mapping.findForward("WizardTOC");
    } // wizardTOC



    /**
     * wizard title bar
     */
    public ActionForward wizardTitle(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
    ) throws Exception {

        // Set the locale
        WizardFrameworkForm wform = (WizardFrameworkForm)form;
        wform.setLocale(getLocale(request));

        return mapping.findForward("WizardTitle");
    } // wizardTitle


}
