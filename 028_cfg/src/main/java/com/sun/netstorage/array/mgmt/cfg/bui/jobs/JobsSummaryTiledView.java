/*
 * Lets a row link in a jobs summary table open the current-job details page. When the link is
 * clicked, the handler resolves the details view bean through a Class that is loaded once and
 * cached in a static field. It then moves the table model to the clicked tile's row so that the
 * hidden job id field reads that row. Finally it stores the id on the target as the page session
 * attribute CurJob and forwards the request there.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;

import javax.servlet.ServletException;

public class JobsSummaryTiledView extends SETiledView {
    public JobsSummaryTiledView(View parent, CCActionTableModel model, String name) {
        super(parent, model, name);
    }


    /**
     * Handle drill down request, hrefDetail
     *
     * @param event Request invocation event
     * @throws ServletException servlet exception
     * @throws IOException      io exception
     *
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        Trace.methodBegin(this, "handleHrefRequest");

        // The class is looked up by name on first use and kept in the static field; if it is
        // missing, loadClass throws NoClassDefFoundError here.
        ViewBean targetView =
            getViewBean(jobsCurrentDetailsViewBeanClass == null ?
                        (jobsCurrentDetailsViewBeanClass =
                         loadClass("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentDetailsViewBean")) :
                        jobsCurrentDetailsViewBeanClass);

        RequestContext rq = event.getRequestContext();

        // The row index must be set before hiddenJobId is read, otherwise the field value comes
        // from whatever row the model already points at. An event that is not a tile event leaves
        // the row unchanged.
        if (event instanceof TiledViewRequestInvocationEvent) {

            TiledViewRequestInvocationEvent te =
                (TiledViewRequestInvocationEvent) event;

            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }

        String jobId = (String) getDisplayFieldValue("hiddenJobId");
        Trace.verbose(this, "handleHrefRequest", "The job is:" + jobId);
        targetView.setPageSessionAttribute("CurJob", jobId);
        targetView.forwardTo(rq);
    }

    /**
     * Load a class
     */
    static Class jobsCurrentDetailsViewBeanClass;
    /**
     * Wraps Class.forName and turns the checked ClassNotFoundException into an unchecked
     * NoClassDefFoundError, so it can be called inline inside an expression.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
