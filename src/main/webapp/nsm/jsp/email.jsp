<%-- The email notifications and the SMTP server (included by notification/Email after its masthead). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.notification.Email" %>
<% Email e = (Email) request.getAttribute("EmailId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<%= HTMLTags.getContentSubSectionTags(e.getSMTPHeaderLabel()) %>
<p><%= e.getIPHostLabel() %> <%= e.getSMTPServerField() %> <%= e.getUpdateButton() %></p>
<%= HTMLTags.getContentSubSectionTags(e.getAlarmLevelLabel()) %>
<%= e.getEmailTableTitle() %>
<%= e.getEmailTable() %>
<%= HTMLTags.getContentEndTags() %>
