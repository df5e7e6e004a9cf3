<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeForm" %>
<html><head><title>Volume</title></head>
<body>
<h1>Volume</h1>
<jsp:include page="../common/header.jsp"/>
<% VolumeForm form = (VolumeForm) request.getAttribute("volumeForm"); %>
<p><%= form == null || form.getStorageVolume() == null ? "" : form.getStorageVolume().getName() %></p>
<% if (form != null && form.getStorageVolume() != null) { %>
<form method="post" action="<%= request.getContextPath() %>/root.menu.item0.item4edit.do">
<input type="hidden" name="action" value="delete"/>
<input type="hidden" name="name" value="<%= form.getStorageVolume().getName() %>"/>
<input type="submit" value="Delete"/>
</form>
<% } %>
</body></html>
