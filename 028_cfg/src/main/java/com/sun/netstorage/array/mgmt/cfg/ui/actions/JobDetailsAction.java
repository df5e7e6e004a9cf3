/*
 * Shows the detail page for one job. doAction looks up the job named by the "jobid" request
 * parameter in the "JobsList" session list, reloads it and puts it on the request as "CurrentJob"
 * for the view. The same parameter is used as the breadcrumb text. Any exception during the lookup
 * goes to handleSystemError, and the forward is still picked from the action name.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.CoreAction;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JobDetailsAction extends CoreAction {

    static String MENU_ITEM = ".item4";
    static String MENU_SUB_ITEM = ".item0";

    protected String getMenuItemId() {
        return MENU_ITEM;
    }

    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {
        // The breadcrumb is the raw jobid parameter, which is null when the parameter is absent.
        return argReq.getParameter("jobid");
    }

    public ActionForward doAction (String argAction,
            ActionMapping argMap,
            ActionForm argForm,
            HttpServletRequest argReq,
            HttpServletResponse argRes)
    throws IOException, ServletException
    {
        HttpSession session = argReq.getSession();
        // The returned context is discarded.
        getConfigContext(argReq);

        String action = (argAction == null) ? "show": argAction;

        try {
            Jobs jobs = (Jobs)getUIBusinessObj(argReq,
                                                       "com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs");
            if ("show".equals(action)) {

                //get the job ID
                JobInterface job = jobs.getJobById((List)session.getAttribute("JobsList"), argReq.getParameter("jobid"));
                // Reloaded so the page shows the job's state as of this request.
                job.reload();
                argReq.setAttribute("CurrentJob", job);

                Trace.verbose(this, "doAction", job.toString());
            }
        } catch(Exception e) {
            handleSystemError(argReq, e);
        }        
        
        return doForward(argReq, action, argMap);

    }

}
