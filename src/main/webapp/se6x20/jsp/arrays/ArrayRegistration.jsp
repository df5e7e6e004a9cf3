<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.ArrayRegistrationForm" %>
<html><head><title>Array registration</title></head>
<body>
<h1>Array registration</h1>
<jsp:include page="../common/header.jsp"/>
<%
    ArrayRegistrationForm form = (ArrayRegistrationForm) session.getAttribute("arrayRegistrationForm");
    request.setAttribute("list", "registeredArrays");
    request.setAttribute("registeredArrays", form == null ? null : form.getRegisteredArrays());
    request.setAttribute("columns", "IPAddress,hostname");
%>
<jsp:include page="../common/list.jsp"/>
<% java.util.List listed = form == null ? null : form.getRegisteredArrays();
   java.util.List removals = form == null ? null : form.getRemovals();
   if (removals != null && !removals.isEmpty()
       && "/root.menu.item0.item3rmvregconfirm.do".equals(request.getAttribute("javax.servlet.forward.servlet_path"))) { %>
<form method="post" action="<%= request.getContextPath() %>/root.menu.item0arrayreg.do">
<input type="hidden" name="action" value="remove"/>
Remove the registrations of <% for (int i = 0; i < removals.size(); i++) { %><%= ((com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration) removals.get(i)).getIPAddress() %> <% } %>
<input type="submit" value="Remove"/>
</form>
<% } else if (listed != null && !listed.isEmpty()) { %>
<form method="post" action="<%= request.getContextPath() %>/root.menu.item0.item3rmvregconfirm.do">
<% for (int i = 0; i < listed.size(); i++) { %><input type="checkbox" name="selectedIndices" value="<%= i %>"/><%= ((com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration) listed.get(i)).getIPAddress() %>
<% } %><input type="submit" value="Remove..."/>
</form>
<% } %>
<form method="post" action="<%= request.getContextPath() %>/root.menu.item0arrayreg.do">
<input type="hidden" name="action" value="create"/>
IP address <input type="text" name="IPAddress"/>
Password <input type="password" name="rootPassword"/>
<input type="submit" value="Register"/>
</form>
</body></html>
