<%-- The form of notification/EmailAdd (included after its masthead; posts back to it, with the query that opened it). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.admin.*,com.sun.netstorage.mgmt.nsmui.notification.*" %>
<% EmailBean b = (EmailBean) request.getAttribute("EmailAddId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<table>
<tr><td><%= b.getSeverityLabel() %></td><td><%= b.getSeverityMenu() %></td></tr>
<tr><td><%= b.getMediumLabel() %></td><td><%= b.getMediumMenu() %></td></tr>
<tr><td><%= b.getAddressLabel() %></td><td><%= b.getAddressField() %></td></tr>
<tr><td><%= b.getTimeLabel() %></td><td><%= b.getTimeField() %> <%= b.getPeriodMenu() %></td></tr>
<tr><td><%= b.getLocaleLabel() %></td><td><%= b.getLocaleMenu() %></td></tr>
</table>
<p><%= b.getSaveButton() %> <%= b.getSendTestButton() %> <%= b.getCancelButton() %> </p>
<%= HTMLTags.getContentEndTags() %>
