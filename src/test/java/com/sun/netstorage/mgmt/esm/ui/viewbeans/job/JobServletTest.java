package com.sun.netstorage.mgmt.esm.ui.viewbeans.job;

import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobDetails;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobFilter;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobSummary;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Locale;

import junit.framework.TestCase;

/**
 * The active jobs page in the web apps' server (bin/web, the shipped web.xml and JSP): the page's
 * table listener reads the table XML of the web app and fills the table from the job service
 * found in the RMI registry.
 */
public class JobServletTest extends TestCase {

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

        WebAppsStart web = new WebAppsStart("job", "ops", "secret1", registryPort);
        try {
            String page = web.get("/esm/job/JobSummary", "ops", "secret1");
            assertTrue(page, page.indexOf("Discover") >= 0 && page.indexOf("Running") >= 0);
        } finally {
            web.stop();
            UnicastRemoteObject.unexportObject(jobs, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
