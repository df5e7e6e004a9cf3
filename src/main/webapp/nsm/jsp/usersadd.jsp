<%-- The form of admin/UsersAdd (included after its masthead; posts back to it, with the query that opened it). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.admin.*,com.sun.netstorage.mgmt.nsmui.notification.*" %>
<% UsersBean b = (UsersBean) request.getAttribute("UsersBeanId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<table>
<tr><td><%= b.getUserLabel() %></td><td><%= b.getUserField() %></td></tr>
<tr><td><%= b.getRoleLabel() %></td><td><%= b.getRoleMenu() %></td></tr>
</table>
<p><%= b.getSaveButton() %> <%= b.getCancelButton() %> </p>
<%= HTMLTags.getContentEndTags() %>
