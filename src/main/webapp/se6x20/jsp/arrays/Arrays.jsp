<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Arrays</title></head>
<body>
<h1>Arrays</h1>
<jsp:include page="../common/header.jsp"/>
<% request.setAttribute("list", "T4List"); request.setAttribute("columns", "name,healthStatus,firmwareVersion"); request.setAttribute("link", "root.menu.item0.do?index="); %>
<jsp:include page="../common/list.jsp"/>
</body></html>
