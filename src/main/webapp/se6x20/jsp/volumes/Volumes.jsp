<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Volumes</title></head>
<body>
<h1>Volumes</h1>
<jsp:include page="../common/header.jsp"/>
<% request.setAttribute("list", "VolumeList"); request.setAttribute("columns", "name,size,LUN,raidGroupName,volumeGroupName,status"); request.setAttribute("link", "root.menu.item0.item4edit.do?index="); %>
<jsp:include page="../common/list.jsp"/>
<p><a href="<%= request.getContextPath() %>/createVolumeWizard.do?wizardAction=open">New volume</a></p>
</body></html>
