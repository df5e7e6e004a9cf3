<%-- The alarms to delete (included by alarms/AlarmsDel after its masthead; posts back to it). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.alarms.AlarmsDel" %>
<% AlarmsDel a = (AlarmsDel) request.getAttribute("AlarmsDelId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<%= a.getAlarmsTable() %>
<p><%= a.getDeleteButton() %> <%= a.getCancelButton() %></p>
<%= HTMLTags.getContentEndTags() %>
