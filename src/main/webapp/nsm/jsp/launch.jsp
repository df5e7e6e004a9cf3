<%-- The launch of a device's application (included by launch/Launch; posts back to it, with the query that opened it). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.launch.Launch" %>
<% Launch l = (Launch) request.getAttribute("LaunchId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<p><%= l.getDescriptionText() %></p>
<p><%= l.getDisplayLabel() %> <%= l.getDisplayText() %></p>
<p><%= l.getLaunchButton() %> <%= l.getCancelButton() %></p>
<%= HTMLTags.getContentEndTags() %>
