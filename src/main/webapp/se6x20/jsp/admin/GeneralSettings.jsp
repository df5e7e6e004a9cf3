<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminGeneralForm" %>
<html><head><title>Administration</title></head>
<body>
<h1>Administration: general</h1>
<jsp:include page="../common/header.jsp"/>
<% AdminGeneralForm form = (AdminGeneralForm) request.getAttribute("adminGeneralForm"); %>
<table border="1" id="general">
<tr><th>Description</th><td><%= form == null ? "" : form.getDescription() %></td></tr>
<tr><th>Array id</th><td><%= form == null ? "" : form.getMaseratiId() %></td></tr>
<tr><th>Model</th><td><%= form == null ? "" : form.getModel() %></td></tr>
<tr><th>Vendor</th><td><%= form == null ? "" : form.getVendor() %></td></tr>
</table>
<% request.setAttribute("list", "T4List"); request.setAttribute("columns", "name,healthStatus,firmwareVersion"); %>
<jsp:include page="../common/list.jsp"/>
</body></html>
