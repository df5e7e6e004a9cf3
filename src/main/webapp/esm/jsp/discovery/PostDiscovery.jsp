<%-- The page that the discovery setup page sends the user to once a search is started: the
     address ranges of the searches started in this session, and the way to the jobs page. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Map" %>
<html><head><title>PostDiscovery</title></head><body>
<ul id="PostDiscovery.Ranges">
<%
    Map started = (Map) session.getAttribute("discovery.job.ids");
    if (started != null) {
        for (java.util.Iterator i = started.values().iterator(); i.hasNext();) {
            out.println("<li>" + i.next() + "</li>");
        }
    }
%>
</ul>
<a href="/esm/job/JobSummary">Jobs</a>
</body></html>
