<%-- The form of notification/SNMPDel (included after its masthead; posts back to it, with the query that opened it). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.notification.*" %>
<% SNMPBean b = (SNMPBean) request.getAttribute("SNMPDelId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<table>
<tr><td><%= b.getSeverityLabel() %></td><td><%= HTMLTags.getCustomTag("com.sun.netstorage.mgmt.nsmui.notification.Localization", "severity_level_" + b.getSeverity()) %></td></tr>
<tr><td><%= b.getHostnameLabel() %></td><td><%= b.getHostnameText() %></td></tr>
<tr><td><%= b.getPortLabel() %></td><td><%= b.getPortText() %></td></tr>
<tr><td><%= b.getLocaleLabel() %></td><td><%= b.getLocaleText() %></td></tr>
</table>
<p><%= b.getDeleteButton() %> <%= b.getCancelButton() %> </p>
<%= HTMLTags.getContentEndTags() %>
