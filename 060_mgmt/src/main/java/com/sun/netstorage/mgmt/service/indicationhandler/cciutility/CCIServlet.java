package com.sun.netstorage.mgmt.service.indicationhandler.cciutility;

import com.sun.netstorage.mgmt.service.util.ServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  CCI Servlet to handle remote requests to CR.
 *
 */

public class CCIServlet extends HttpServlet {
    /** base for naming of ESM job
     */
    private static String BASE = "esm.cr.";

    /** suffix for naming of ESM job
     */
    private static String SUFFIX = "Task";

    /** tracer for logging
     */
    private static ESMTracer tracer =
        new ESMTracer("com.sun.netstorage.mgmt.service.indicationhandler.cciutility.CCIServlet");

    /** Servlet doGet implementation which uses the req parameter to identify
     * the reuqest type. Based on the parameters, an ESM job is invoked with
     * submit().
     * @param req Servlet request
     * @param res Servlet result
     * @throws ServletException servlet exceptions
     * @throws IOException general io exceptions
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        MiddleTierJobService jobSvc = null;
        ESMResult result = null;
        String jobService = null;
        HashMap paramMap = new HashMap();


        // create request varible
        PrintWriter out = res.getWriter();

        try {
            // setup response
            res.setContentType("text/html");

            // verify the client supplied a job type
            if (null != req.getParameter("jobType")) {
                // save jobType
                String jobType = req.getParameter("jobType");

                // map the parameters
                for (Iterator i =
                     req.getParameterMap().entrySet().iterator();
                     i.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) i.next();
                    paramMap.put((String) entry.getKey(),
                                 ((String[]) entry.getValue())[0]);
                }

                // which job
                if (jobType.equalsIgnoreCase("registerESMOM")) {
                    jobService = BASE + "registerESMOM" + SUFFIX;
                } else if (jobType.equalsIgnoreCase("registerARPS")) {
                    jobService = BASE + "registerARPS" + SUFFIX;
                } else if (jobType.equalsIgnoreCase("registerScanner")) {
                    jobService = BASE + "registerScanner" + SUFFIX;
                } else if (jobType.equalsIgnoreCase("registerTarget")) {
                    jobService = BASE + "registerTarget" + SUFFIX;
                } else if (jobType.equalsIgnoreCase("unregisterESMOM")) {
                    jobService = BASE + "unregisterESMOM" + SUFFIX;
                } else if (jobType.equalsIgnoreCase("unregisterARPS")) {
                    jobService = BASE + "unregisterARPS" + SUFFIX;
                } else if (jobType.equalsIgnoreCase("unregisterScanner")) {
                    jobService = BASE + "unregisterScanner" + SUFFIX;
                } else if (jobType.equalsIgnoreCase("unregisterTarget")) {
                    jobService = BASE + "unregisterTarget" + SUFFIX;
                } else if (jobType.equalsIgnoreCase("Synchronize")) {
                    jobService = BASE + "Synchronize" + SUFFIX;
                } else {
                    out.println("ERROR: Invalid job request");
                    throw new ServletException();
                }

                // lookup the job service
                jobSvc = (MiddleTierJobService)
                          ServiceFactory.getService("JobService");

                if (jobSvc != null) {
                    // submit the job
                    result =
                        jobSvc.submit(EsmContextInfo.SYSTEM_CONTEXT,
                                      jobService, paramMap);

                    if ("F".equals(Character.toString(result.getSeverity()))) {
                        out.println(result.getLocalizedMessage());
                        return;
                    }

                    // display result
                    out.println("SUCCESS");
                } else {
                    out.println("ERROR: Lookup of service name failed");
                    return;
                }
            } else {
                throw new ServletException();
            }
        } catch (ServletException e) {
            // log error with tracer
            tracer.severeESM(this, e.getMessage(), e);

            // setup error message
            String errorExcept = getClass().getName() +
                                     "::doGet_Servlet" +
                                     "@main_block";

            // log the error
            ServiceLogUtil.lognTrace(Level.SEVERE,
                                     "F_CCI_INDICATION_PROCESS_FAILED.ARG",
                                     new Object [] {errorExcept});
            out.println(errorExcept);
        } catch (RemoteException e) {
            // log error with tracer
            tracer.severeESM(this, e.getMessage(), e);

            // setup error message
            String errorExcept = getClass().getName() +
                                     "::doGet_remote" +
                                     "@main_block";

            ServiceLogUtil.lognTrace(Level.SEVERE,
                                     "F_CCI_INDICATION_PROCESS_FAILED.ARG",
                                     new Object [] {errorExcept});
            out.println(errorExcept);
        } catch (Throwable f) {
            // log error with tracer
            tracer.severeESM(this, f.getMessage(), f);

            // setup error message
            String errorExcept = getClass().getName() +
                                     "::doGet_throwable" +
                                     "@main_block";

            ServiceLogUtil.lognTrace(Level.SEVERE,
                                     "F_CCI_INDICATION_PROCESS_FAILED.ARG",
                                     new Object [] {errorExcept});
            out.println(errorExcept);
        }
    }

    /** Servlet doPost implementation
     * @param req Servlet request
     * @param res Servlet result
     * @throws ServletException servlet exceptions
     * @throws IOException general io exceptions
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        this.doGet(req, res);
    }
}
