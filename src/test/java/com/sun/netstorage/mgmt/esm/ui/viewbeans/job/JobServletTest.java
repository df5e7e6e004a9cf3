package com.sun.netstorage.mgmt.esm.ui.viewbeans.job;

import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobDetails;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobFilter;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobSummary;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import junit.framework.TestCase;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The active jobs page through the job module servlet: the page's table listener reads the table
 * XML of the web app and fills the table from the job service found in the RMI registry.
 */
public class JobServletTest extends TestCase {

    /**
     * Stands for the page's JSP: displays the view bean as its useViewBean tag does, then shows
     * each row of the jobs table, name and run state.
     */
    public static class JobSummaryPage extends HttpServlet {
        protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException {
            JobSummaryViewBean viewBean = (JobSummaryViewBean)
                request.getAttribute(JobSummaryViewBean.class.getName());
            viewBean.beginDisplay(new DisplayEvent(this));
            CCActionTableModel model = (CCActionTableModel) ((CCActionTable)
                viewBean.getChild(JobSummaryViewBean.CHILD_JOBS_TABLE)).getModel();
            PrintWriter out = response.getWriter();
            for (int r = 0; r < model.getNumRows(); r++) {
                model.setRowIndex(r);
                out.print(model.getValue("JobName") + " " + model.getValue("RunState") + ";");
            }
        }
    }

    /** The job service: the jobs it lists are the ones the filter asks for. */
    public static class Jobs implements SSMJobService {
        public JobSummary[] getJobList(EsmContextInfo context, JobFilter filter, Locale locale) {
            return new JobSummary[] {new JobSummary("j.1", "Discover", "RUNNING", "Running",
                null, null, 40, new Date(), new String[] {"array1"})};
        }
        public java.util.Map getJobList(EsmContextInfo c, JobFilter f,
            com.sun.netstorage.mgmt.esm.logic.identity.api.Identity[] ids, Locale l) { return null; }
        public JobDetails getJobDetails(EsmContextInfo c, String id, Locale l) { return null; }
        public ESMResult cancelJobs(EsmContextInfo c, String[] ids, boolean t) { return null; }
        public ESMResult deleteJobs(EsmContextInfo c, String[] ids) { return null; }
    }

    public void testActiveJobsPageListsTheJobsOfTheJobService() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int registryPort = socket.getLocalPort();
        socket.close();
        Registry registry = LocateRegistry.createRegistry(registryPort);
        Jobs jobs = new Jobs();
        registry.rebind(SSMJobService.class.getName(), UnicastRemoteObject.exportObject(jobs, 0));
        ServiceLocator.setRegistryPort(registryPort);

        // the web app's files (the table and page title XML) as the build ships them
        File webApp = new File(getClass().getResource("/xml/table/JobSummaryTable.xml").toURI())
            .getParentFile().getParentFile().getParentFile();
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/esm");
        context.setResourceBase(webApp.getAbsolutePath());
        context.addServlet(JobServlet.class, "/job/*");
        context.addServlet(JobSummaryPage.class, "/jsp/job/JobSummary.jsp");
        server.setHandler(context);
        server.start();
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:"
                + port + "/esm/job/JobSummary").openConnection();
            assertEquals(200, connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            // the mast head's alerts (no discovery or alarm service here) come first
            assertTrue(body.toString("UTF-8"), body.toString("UTF-8").endsWith("Discover Running;"));
        } finally {
            server.stop();
            UnicastRemoteObject.unexportObject(jobs, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
