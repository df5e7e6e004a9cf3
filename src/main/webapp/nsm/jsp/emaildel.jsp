<%-- The form of notification/EmailDel (included after its masthead; posts back to it, with the query that opened it). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.admin.*,com.sun.netstorage.mgmt.nsmui.notification.*" %>
<% EmailBean b = (EmailBean) request.getAttribute("EmailDelId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<table>
<tr><td><%= b.getSeverityLabel() %></td><td><%= b.getSeverityText() %></td></tr>
<tr><td><%= b.getMediumLabel() %></td><td><%= b.getMediumText() %></td></tr>
<tr><td><%= b.getAddressLabel() %></td><td><%= b.getAddressText() %></td></tr>
<tr><td><%= b.getTimeLabel() %></td><td><%= b.getTimeText() %> <%= b.getPeriodText() %></td></tr>
<tr><td><%= b.getLocaleLabel() %></td><td><%= b.getLocaleText() %></td></tr>
</table>
<p><%= b.getDeleteButton() %> <%= b.getCancelButton() %> </p>
<%= HTMLTags.getContentEndTags() %>
