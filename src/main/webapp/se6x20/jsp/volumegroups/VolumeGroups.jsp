<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Volume groups</title></head>
<body>
<h1>Volume groups</h1>
<jsp:include page="../common/header.jsp"/>
<% request.setAttribute("list", "VolumeGroupsList"); request.setAttribute("columns", "name"); %>
<jsp:include page="../common/list.jsp"/>
<p><a href="<%= request.getContextPath() %>/createVolumeGroupWizard.do?wizardAction=open">New volume group</a></p>
</body></html>
