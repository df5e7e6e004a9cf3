<%-- The form of admin/IPAdminMod (included after its masthead; posts back to it, with the query that opened it). --%>
<%@ page import="com.sun.netstorage.mgmt.nsmui.util.HTMLTags,com.sun.netstorage.mgmt.nsmui.admin.*,com.sun.netstorage.mgmt.nsmui.notification.*" %>
<% IPAdminBean b = (IPAdminBean) request.getAttribute("IPAdminBeanId"); %>
<%= HTMLTags.getContentStartTags(HTMLTags.createURL(request.getRequestURI(), request.getQueryString())) %>
<table>
<tr><td><%= b.getIPLabel() %></td><td><%= b.getIPText() %></td></tr>
<tr><td><%= b.getUserLabel() %></td><td><%= b.getUserField() %></td></tr>
<tr><td><%= b.getPasswordLabel() %></td><td><%= b.getPasswordField() %></td></tr>
<tr><td><%= b.getVerifyPasswordLabel() %></td><td><%= b.getVerifyPasswordField() %></td></tr>
</table>
<p><%= b.getSaveButton() %> <%= b.getCancelButton() %> </p>
<%= HTMLTags.getContentEndTags() %>
