<%-- The general settings of nsmui (included by admin/Admin after its masthead; posts back to it). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.admin.Admin" %>
<% Admin a = (Admin) request.getAttribute("AdminId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<table>
<tr><td><%= a.getLabelTag("email_label") %></td><td><input type="radio" name="email" value="on" <%= a.isOptionChecked("email", "on") %>>on
 <input type="radio" name="email" value="off" <%= a.isOptionChecked("email", "off") %>>off <%= a.getEmailLinkButton() %></td></tr>
<tr><td><%= a.getLabelTag("snmp_label") %></td><td><input type="radio" name="snmp" value="on" <%= a.isOptionChecked("snmp", "on") %>>on
 <input type="radio" name="snmp" value="off" <%= a.isOptionChecked("snmp", "off") %>>off <%= a.getSNMPLinkButton() %></td></tr>
<tr><td><%= a.getLabelTag("expiration_label") %></td><td><%= a.getTimeField() %> <%= a.getPeriodMenu() %></td></tr>
<tr><td><%= a.getLabelTag("log_threshold_label") %></td><td><%= a.getLogThresholdMenu() %></td></tr>
<tr><td><%= a.getLabelTag("t3_management_label") %></td><td><%= a.getT3ManagementMenu() %></td></tr>
<tr><td><%= a.getLabelTag("contact_email_label") %></td><td><%= a.getContactEmailField() %></td></tr>
<tr><td><%= a.getLabelTag("polling_interval_label") %></td><td><%= a.getPollingIntervalField() %></td></tr>
</table>
<%= a.getApplicationTable() %>
<p><%= a.getSaveButton() %> <%= a.getCancelButton() %></p>
<%= HTMLTags.getContentEndTags() %>
