<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Initiators</title></head>
<body>
<h1>Initiators</h1>
<jsp:include page="../common/header.jsp"/>
<% request.setAttribute("list", "InitiatorsList"); request.setAttribute("columns", "name,WWN,OSType,groupName"); request.setAttribute("link", "root.menu.item1.item0iniedit.do?index="); %>
<jsp:include page="../common/list.jsp"/>

</body></html>
