<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface,com.sun.netstorage.array.mgmt.cfg.ui.forms.InitiatorForm" %>
<html><head><title>Initiator</title></head>
<body>
<h1>Initiator</h1>
<jsp:include page="../common/header.jsp"/>
<% InitiatorForm form = (InitiatorForm) request.getAttribute("initiatorForm");
   InitiatorInterface ini = form == null ? null : form.getCurrentInitiator();
   if (ini != null) { %>
<table border="1">
<tr><th>Name</th><td><%= ini.getName() %></td></tr>
<tr><th>WWN</th><td><%= ini.getWWN() %></td></tr>
<tr><th>OS type</th><td><%= ini.getOSType() %></td></tr>
<tr><th>Array</th><td><%= ini.getStorageDomain() %></td></tr>
<tr><th>Description</th><td><%= ini.getDescription() == null ? "" : ini.getDescription() %></td></tr>
</table>
<% } %>
</body></html>
