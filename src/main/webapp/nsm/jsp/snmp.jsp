<%-- The SNMP notifications (included by notification/SNMP after its masthead). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.notification.SNMP" %>
<% SNMP s = (SNMP) request.getAttribute("SNMPId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<%= HTMLTags.getContentSubSectionTags("\"left\"") %><h3><%= s.getAlarmLevelLabel() %></h3>
<%= s.getSNMPTableTitle() %>
<%= s.getSNMPTable() %>
<%= HTMLTags.getContentEndTags() %>
