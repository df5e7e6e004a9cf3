<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Users</title></head>
<body>
<h1>Users</h1>
<jsp:include page="../common/header.jsp"/>
<% request.setAttribute("list", "UserList"); request.setAttribute("columns", "name,role"); %>
<jsp:include page="../common/list.jsp"/>

</body></html>
