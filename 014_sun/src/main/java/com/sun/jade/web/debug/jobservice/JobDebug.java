/*
 * Renders an HTML debug page that queries the job service over RMI and prints job data. execute
 * reads the CMD property and always prints a header. When CMD is missing, empty or unrecognised it
 * shows the three query forms; otherwise it runs one of three report methods. Each form submits
 * CMD and an id back to ROOT by GET, so the next request passes through the same switch. Every
 * report gets the service from getJobSvc, which looks it up once and caches it in a static field
 * shared by all instances, then prints results as nested lists through printJobSummary and the
 * history printers.
 */
package com.sun.jade.web.debug.jobservice;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobAssetEntry;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobAuditEntry;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobDetails;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobFilter;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobSummary;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class JobDebug implements DebugCommand {
    private static final String sccs_id = "@(#)JobDebug.java 1.7   04/03/05 SMI";
    
    /**
     * ROOT is the ACTION of every form this class prints, so each submitted form sends its CMD and
     * id to the handler at this path.
     */
    public static String ROOT = "/jade/debug/jobservice";
    
    // Form target parameters.
    private static final String PRINT_JOB_DETAILS = "Print_Job_Details";
    /**
     * These strings are both the values of the hidden CMD form fields and the values execute
     * compares with equals, so changing one here changes both sides together.
     */
    private static final String PRINT_JOB_SUMMARIES = "Print_Job_Summaries";
    private static final String PRINT_ELEMENT_JOBS = "Print_Element_Jobs";
    
    //  The SSMJobSvc Remote Object
    private static SSMJobService js = null;
    
    // Locale for messages
    private static Locale locale = Locale.getDefault();
    
    public String getHelp() {
        return "ESM JobService Debug.";
    }
    
    /**
     *  The main switch for invoking interactions.
     */
    public int execute(Properties properties, PrintWriter out)
    throws IOException {
        // The header is printed before dispatch, so it appears on every response, including ones
        // where a stack trace follows it.
        try {
            printHeader(out);
            String cmd = properties.getProperty("CMD");
            // A missing or empty CMD shows the menu of general info and forms; the final else
            // below does the same for any CMD that matches none of the three constants.
            if ((cmd == null) || ("".equals(cmd)))
            {
                printGeneralInfo(properties, out);
                out.println("<HR>");
                printCommands(out);
                return 0;
            }
            else if (cmd.equals(PRINT_JOB_DETAILS))
                printJobDetails(properties, out);
            else if (cmd.equals(PRINT_JOB_SUMMARIES))
                printJobSummaries(out);
            else if (cmd.equals(PRINT_ELEMENT_JOBS))
                printElementJobs(properties, out);
            else
            {
                printGeneralInfo(properties, out);
                out.println("<HR>");
                printCommands(out);
                return 0;
            }
        } catch (Exception e) {
            // The three report methods catch their own exceptions and print the trace themselves,
            // so this catch and the return value 1 only cover exceptions thrown outside them, such
            // as a null properties argument.
            e.printStackTrace(out);
            return 1;
        }
        return 0;
    }
    
    private void printHeader(PrintWriter out) {
        out.println("<b><font STYLE=\"font-size: 18pt\">ESM " +
                "JobService</font></b><br>");
        out.println("com.sun.netstorage.mgmt.esm.logic.jobservice.*");
        out.println("<HR>");
    }
    
    private void printGeneralInfo(Properties properties, PrintWriter out) {
        out.println("This debug page goes to the JobService directly " +
                "to retrieve job info.");
    }
    
    private void printCommands(PrintWriter out) {
        out.println("<b><font STYLE=\"font-size: 12pt\">" +
                "View Job Details:</font></b>");
        printJobDetailsForm(out);
        out.println("<hr>");
        out.print("<b><font STYLE=\"font-size: 12pt\">" +
                "List All Job Summaries:</font></b>");
        printJobsSummariesForm(out);
        out.println("<hr>");
        out.println("<b><font STYLE=\"font-size: 12pt\">" +
                "List Job Summaries For ElementID(s):</font></b>");
        printElementJobsForm(out);
    }
    
    private void printJobDetailsForm(PrintWriter out) {
        // The hidden CMD field carries PRINT_JOB_DETAILS so the request selects printJobDetails in
        // execute, and the text field is named id, the key printJobDetails reads.
        out.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
        out.println("<INPUT TYPE=\"HIDDEN\" " +
                "NAME=\"CMD\" " +
                "VALUE=\"" + PRINT_JOB_DETAILS + "\">");
        
        out.print("Job Id:");
        out.println("<INPUT TYPE=\"text\" " +
                "NAME=\"id\" " +
                "VALUE=\"\" " +
                "SIZE=\"16\">");
        
        out.print("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
        out.println("<INPUT TYPE=\"reset\">");
        out.println("</FORM>");
    }
    
    private void printJobsSummariesForm(PrintWriter out) {
        out.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
        out.println("<INPUT TYPE=\"HIDDEN\" " +
                "NAME=\"CMD\" " +
                "VALUE=\"" + PRINT_JOB_SUMMARIES + "\">");
        
        out.print("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
        out.println("</FORM>");
    }
    
    private void printElementJobsForm(PrintWriter out) {
        out.println("Note:");
        out.println("Enter element's GUID.");
        out.println("If enter more than one id, seperate them with \",\".");
        out.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
        out.println("<INPUT TYPE=\"HIDDEN\" " +
                "NAME=\"CMD\" " +
                "VALUE=\"" + PRINT_ELEMENT_JOBS + "\">");
        
        out.print("Element ID(s): ");
        // The same parameter name id is used as in the job form, but printElementJobs reads it as
        // a comma-separated list of GUIDs rather than a single job id.
        out.println("<INPUT TYPE=\"text\" " +
                "NAME=\"id\" " +
                "VALUE=\"\" " +
                "SIZE=\"48\">");
        
        out.print("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
        out.println("<INPUT TYPE=\"reset\">");
        out.println("</FORM>");
    }
    
    private void printJobDetails(Properties properties, PrintWriter out) {
        String jobID = properties.getProperty("id");
        // A null or empty id stops before any registry lookup, so an empty submit never contacts
        // the service.
        if ((jobID == null) || ("".equals(jobID))) {
            out.println("Empty job id.\nPlease enter a job id.");
            return;
        }
        
        try {
            // If the lookup fails, getJobSvc prints its own trace and returns null; the call on
            // the next line then throws NullPointerException, which the catch below also prints,
            // so the page shows two traces.
            SSMJobService jobsvc = getJobSvc(out);
            
            JobDetails jd = jobsvc.getJobDetails(EsmContextInfo.SYSTEM_CONTEXT,
                    jobID, locale);
            // A null result is reported as an invalid id rather than as an error; the id is
            // escaped because it is text the user typed.
            if (jd == null) {
                out.println("job id= " + escapeHtml(jobID) + " is invalid");
                return;
            }
            
            // This opens the outer list; the nested lists for assets, audit entries and children
            // are each closed inside their own branch, and this one is closed after the children
            // block.
            out.println("<b>JobDetails for id = " +
                    escapeHtml(String.valueOf(jd.getJobID())) +
                    "</b><UL>");
            printJobSummary(jd, out);
            out.println("<LI>description = " +
                    escapeHtml(String.valueOf(jd.getDescription())));
            out.println("<LI>parentJobID = " +
                    escapeHtml(String.valueOf(jd.getParentJobID())));
            out.println("<LI>startTime = " + jd.getStartTime());
            out.println("<LI>endTime = " + jd.getEndTime());
            out.println("<LI>completionCode = " + jd.getCompletionCode());
            out.println("<LI>completionCodeDisplay = " +
                    escapeHtml(String.valueOf(jd.getCompletionCodeDisplay())));
            out.println("<LI>jobOwnerType = " + jd.getJobOwnerType());
            out.println("<LI>synchronous = " + jd.getSynchronous());
            out.println("<LI>serial = " + jd.getSerial());
            out.println("<LI>exclusive = " + jd.getExclusive());
            out.println("<LI>cancelRequested = " + jd.getCancelRequested());
            
            JobAssetEntry[] jaes = jd.getAssetHistory();
            // Null and empty arrays print the same "= null" line, here and for the audit and
            // children arrays below, so the page does not tell them apart.
            if ((jaes == null) || (jaes.length == 0))
                out.println("<LI>assetHistory = null");
            else {
                out.println("<LI><i>assetHistory =</i><UL>");
                for(int i=0; i<jaes.length; i++)
                    printAssetHistory(jaes[i], out);
                out.println("</UL>");
            }
            
            JobAuditEntry[] jaus = jd.getAuditHistory();
            if ((jaus == null) || (jaus.length == 0))
                out.println("<LI>auditHistory = null");
            else {
                out.println("<LI><i>auditHistory =</i><UL>");
                for(int i=0; i<jaus.length; i++)
                    printAuditHistory(jaus[i], out);
                out.println("</UL>");
            }
            
            // Children are printed with printJobSummary only, so a child's own assets, audit
            // entries and grandchildren are not shown.
            JobSummary[] jss = jd.getJobChildren();
            if ((jss == null) || (jss.length == 0))
                out.println("<LI>children = null");
            else {
                out.println("<LI><i>children =</i><UL>");
                for(int i=0; i<jss.length; i++) {
                    out.println("<b>Child JobSummary for id = " +
                            escapeHtml(String.valueOf(jss[i].getJobID())) +
                            "</b><UL>");
                    printJobSummary(jss[i], out);
                    out.println("</UL>");
                }
                out.println("</UL>");
            }
            
            out.println("</UL>");
        }
        catch (Exception e) {
            e.printStackTrace(out);
        }
    }
    
    private void printJobSummaries(PrintWriter out) {
        try {
            out.println("<b><font STYLE=\"font-size: 12pt\">" +
                    "List JobSummary For All Jobs:</font></b><br>");
            SSMJobService jobsvc = getJobSvc(out);
            // JobFilter.ALLJOBS requests every job; summaries are printed in the order returned,
            // each in its own nested list.
            JobSummary[] jss = jobsvc.getJobList(EsmContextInfo.SYSTEM_CONTEXT,
                    JobFilter.ALLJOBS, locale);
            
            if ((jss == null) || (jss.length == 0)) {
                out.println("There are no jobs.");
                return;
            }
            
            for(int i=0; i<jss.length; i++) {
                out.println("<b>JobSummary for id = " +
                        escapeHtml(String.valueOf(jss[i].getJobID())) +
                        "</b><UL>");
                printJobSummary(jss[i], out);
                out.println("</UL>");
            }
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }
    
    private void printElementJobs(Properties properties, PrintWriter out) {
        String idList = properties.getProperty("id");
        if ((idList == null) || ("".equals(idList))) {
            out.println("Empty element id.\nPlease enter an element id.");
            return;
        }
        
        try {
            out.println("<b><font STYLE=\"font-size: 12pt\">" +
                    "List JobSummry for the given " +
                    "element ID(s):</font></b><br>");
            
            // getElementIDs returns null rather than an empty array both when no token is found
            // and when parsing throws, so either way lands in this message; an input of ",," has
            // no tokens.
            Identity[] ids = getElementIDs(idList, out);
            if ((ids == null) || (ids.length == 0)) {
                out.println("All elementID(s) are invalid");
                return;
            }
            
            SSMJobService jobsvc = getJobSvc(out);
            // This overload takes the ids as its third argument and returns a Map from each
            // Identity to its JobSummary array; the first two arguments are null here, while the
            // other calls pass the system context.
            Map jmap = jobsvc.getJobList(null,
                    null,
                    ids,
                    locale);
            if ((jmap == null) || (jmap.size() == 0)) {
                out.println("There is no job for the specified " +
                        "ElementID(s):<br>" + escapeHtml(idList));
                return;
            }
            
            Set idset = jmap.keySet();
            Iterator iter = idset.iterator();
            // Output order follows the map's key iteration order, not the order the ids were
            // typed; an id whose array is null or empty still gets a heading, followed by
            // "JobSummary = null".
            while (iter.hasNext()) {
                Identity id = (Identity)iter.next();
                JobSummary[] jss = (JobSummary[])jmap.get(id);
                out.println("<b>ElementID = " + escapeHtml(id.getValue()) + "</b>" +
                        "<UL>");
                if ((jss != null) && (jss.length != 0))
                    for(int i=0; i<jss.length; i++) {
                        out.println("<b>JobSummary for jobID = " +
                                escapeHtml(String.valueOf(jss[i].getJobID())) +
                                "</b><UL>");
                        printJobSummary(jss[i], out);
                        out.println("</UL>");
                    }
                else
                    out.println("JobSummary = null");
                out.println("</UL>");
            }
        }
        catch (Exception e) {
            e.printStackTrace(out);
        }
    }
    
    /**
     * Each call catches its own exceptions, so a failure while printing one summary puts a trace
     * inside that summary's list and the caller's loop goes on to the next one.
     */
    private static void printJobSummary(JobSummary js, PrintWriter out) {
        try {
            out.println("<LI>jobName = " +
                    escapeHtml(String.valueOf(js.getJobName())));
            out.println("<LI>jobStatus = " + js.getJobStatus());
            out.println("<LI>jobStatusDisplay = " +
                    escapeHtml(String.valueOf(js.getJobStatusDisplay())));
            out.println("<LI>completionStatus = " + js.getCompletionStatus());
            out.println("<LI>completionStatusDisplay = " +
                    escapeHtml(String.valueOf(js.getCompletionStatusDisplay())));
            out.println("<LI>percentComplete = " + js.getPercentComplete());
            // Numeric, status and time values are written through string concatenation without
            // escaping; only the text fields go through escapeHtml.
            out.println("<LI>timeSubmitted = " + js.getTimeSubmitted());
            
            String[] ens = js.getElementNames();
            if ((ens == null) || (ens.length == 0))
                out.println("<LI>elementNames = null");
            else {
                out.println("<LI><i>elementNames =</i><UL>");
                for(int i=0; i<ens.length; i++)
                    out.println("<LI>" + escapeHtml(String.valueOf(ens[i])));
                out.println("</UL>");
            }
        }
        catch (Exception e) {
            e.printStackTrace(out);
        }
    }
    
    /**
     * The closing tag is the last step, so an exception partway through leaves the stack trace
     * inside this entry's list.
     */
    private static void printAssetHistory(JobAssetEntry jae, PrintWriter out) {
        try {
            out.println("<LI><b>entryID = " +
                    escapeHtml(String.valueOf(jae.getEntryID())) + "</b>" +
                    "<ul>");
            out.println("<LI>elementID = " +
                    escapeHtml(String.valueOf(jae.getIdentity().getValue())));
            out.println("<LI>elementName = " +
                    escapeHtml(String.valueOf(jae.getElementName())));
            out.println("<LI>elementType = " +
                    escapeHtml(String.valueOf(jae.getElementType())));
            out.println("<LI>startTime = " + jae.getStartTime());
            out.println("<LI>endTime = " + jae.getEndTime());
            out.println("<LI>actionProgress = " + jae.getActionProgress());
            out.println("<LI>runState = " + jae.getRunState());
            out.println("<LI>runStateDisplay = " +
                    escapeHtml(String.valueOf(jae.getRunStateDisplay())));
            out.println("<LI>endStatus = " + jae.getEndStatus());
            out.println("<LI>endStatusDisplay = " +
                    escapeHtml(String.valueOf(jae.getEndStatusDisplay())));
            out.println("</ul>");
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }
    
    /**
     * Follows the same layout as printAssetHistory: a bold sequence heading, escaped text fields,
     * then plugin names as a sub-list, with null and empty plugin arrays both printed as "plugins
     * = null".
     */
    private static void printAuditHistory(JobAuditEntry jae, PrintWriter out) {
        try {
            out.println("<LI><b>sequence = " + jae.getSequence() + "</b>" +
                    "<ul>");
            out.println("<LI>bundle = " +
                    escapeHtml(String.valueOf(jae.getBundle())));
            out.println("<LI>message = " +
                    escapeHtml(String.valueOf(jae.getMessage())));
            out.println("<LI>messageLevel = " + jae.getMsgLevel());
            out.println("<LI>time = " + jae.getTime());
            out.println("<LI>type = " + jae.getType());
            
            String[] ps = jae.getPlugins();
            if ((ps == null) || (ps.length == 0))
                out.println("<LI>plugins = null");
            else {
                out.println("<LI>plugins =<ul>");
                for(int i=0; i<ps.length; i++)
                    out.println("<LI>" + escapeHtml(String.valueOf(ps[i])));
                out.println("</ul>");
            }
            
            out.println("</ul>");
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }
    
    private static Identity[] getElementIDs(String listedids, PrintWriter out) {
        Identity[] ids = null;
        try {
            Vector v = new Vector();
            // StringTokenizer treats consecutive commas as one separator and does not trim tokens:
            // "g1,,g2" yields "g1" and "g2", while "g1, g2" yields "g1" and " g2" with its leading
            // space; every token is wrapped as a GUID identity with no check here.
            StringTokenizer st = new StringTokenizer(listedids, ",");
            while (st.hasMoreTokens()) {
                String id = st.nextToken();
                v.add(new Identity(id, IdentityType.GUID));
            }
            
            // ids stays null when no tokens were found, and also when an exception is thrown
            // before this assignment.
            if (v.size() > 0)
                ids = (Identity[])v.toArray(new Identity[v.size()]);
        } catch (Exception e) {
            e.printStackTrace(out);
        }
        
        return ids;
    }
    
    private static SSMJobService getJobSvc(PrintWriter out) {
        try {
            // After the first successful lookup the proxy is cached in the static js field and
            // reused by every later call and every instance; a failed lookup leaves it null, so
            // the next request tries again.
            if (js == null) {
                Registry rmi =
                        LocateRegistry.getRegistry(Configuration.getRMIRegistryHost(),
                        Configuration.getRMIRegistryPort());
                // The registry binding name is the package name of SSMJobService read at run time,
                // and the registry host and port come from Configuration on each lookup attempt.
                js = (SSMJobService)rmi.lookup(SSMJobService.class.getPackage().getName());
                if (js == null)
                    throw new Exception("Lookup SSMJobService.class failed");
            }
        } catch (Exception e) {
            e.printStackTrace(out);
            return null;
        }
        
        return js;
    }
    
    // Escapes plain text before it is written into the page.
    private static String escapeHtml(String s) {
        // A null input gives null, which string concatenation prints as "null"; most callers wrap
        // values in String.valueOf first, so they pass the text "null" instead.
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer();
        // Each of the five special characters is replaced by its entity and every other character
        // is copied, so a"b<c becomes a&quot;b&lt;c; an existing entity such as &lt; is escaped
        // again to &amp;lt;.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
