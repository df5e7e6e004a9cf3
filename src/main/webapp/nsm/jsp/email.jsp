<%-- The email notifications and the SMTP server (included by notification/Email after its masthead). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.notification.Email" %>
<% Email e = (Email) request.getAttribute("EmailId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<%= HTMLTags.getContentSubSectionTags("\"left\"") %><h3><%= e.getSMTPHeaderLabel() %></h3>
<p><%= e.getIPHostLabel() %> <%= e.getSMTPServerField() %> <%= e.getUpdateButton() %></p>
<%= HTMLTags.getContentSubSectionTags("\"left\"") %><h3><%= e.getAlarmLevelLabel() %></h3>
<%= e.getEmailTableTitle() %>
<%= e.getEmailTable() %>
<%= HTMLTags.getContentEndTags() %>
