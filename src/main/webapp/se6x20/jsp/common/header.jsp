<%-- The console's menu and the user messages that the actions keep in the session (errors,
     warnings, information: CoreAction.saveUserMessages), shown once in the text of the
     message resources. --%>
<%@ page import="java.util.Iterator,org.apache.struts.Globals,org.apache.struts.action.ActionErrors,org.apache.struts.action.ActionError,org.apache.struts.util.MessageResources" %>
<% String ctx = request.getContextPath(); %>
<p class="menu">
<a href="<%= ctx %>/root.menu.item0.do">Arrays</a> |
<a href="<%= ctx %>/root.menu.item0arrayreg.do">Registration</a> |
<a href="<%= ctx %>/root.menu.item0.item2pools.do">Pools</a> |
<a href="<%= ctx %>/root.menu.item0.item1express.do?subReportFilter=1">Volumes</a> |
<a href="<%= ctx %>/root.menu.item1.item0volgrps.do">Volume groups</a> |
<a href="<%= ctx %>/root.menu.item1.item0ini.do">Initiators</a> |
<a href="<%= ctx %>/root.menu.item1.item0inigrps.do">Initiator groups</a> |
<a href="<%= ctx %>/root.menu.item4.item0.do">Jobs</a> |
<a href="<%= ctx %>/alarms/AlarmsCurrentSummary">Alarms</a> |
<a href="<%= ctx %>/root.menu.item3.item0.do">Administration</a> |
<a href="<%= ctx %>/root.menu.item3.item7.do">Users</a> |
<a href="<%= ctx %>/logoff.do">Log off</a>
</p>
<%
    String[][] kinds = {{"org.apache.struts.action.ERROR", "error"},
        {"WarningUserMessages", "warning"}, {"InfoUserMessages", "info"}};
    for (int k = 0; k < kinds.length; k++) {
        Object held = session.getAttribute(kinds[k][0]);
        if (held == null) {
            held = request.getAttribute(kinds[k][0]);
        }
        session.removeAttribute(kinds[k][0]);
        if (held instanceof ActionErrors) {
            for (Iterator i = ((ActionErrors) held).get(); i.hasNext();) {
                ActionError e = (ActionError) i.next();
                MessageResources resources = (MessageResources) application.getAttribute(Globals.MESSAGES_KEY);
                String text = resources == null ? e.getKey() : resources.getMessage(request.getLocale(), e.getKey(), e.getValues());
%><p class="<%= kinds[k][1] %>"><%= kinds[k][1] %>: <%= text %></p>
<%
            }
        }
    }
%>
