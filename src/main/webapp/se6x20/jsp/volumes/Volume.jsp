<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeForm" %>
<html><head><title>Volume</title></head>
<body>
<h1>Volume</h1>
<jsp:include page="../common/header.jsp"/>
<% VolumeForm form = (VolumeForm) request.getAttribute("volumeForm"); %>
<p><%= form == null || form.getStorageVolume() == null ? "" : form.getStorageVolume().getName() %></p>
</body></html>
