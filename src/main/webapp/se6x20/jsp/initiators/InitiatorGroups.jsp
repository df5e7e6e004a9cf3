<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Initiator groups</title></head>
<body>
<h1>Initiator groups</h1>
<jsp:include page="../common/header.jsp"/>
<% request.setAttribute("list", "InitiatorGroupsList"); request.setAttribute("columns", "name"); %>
<jsp:include page="../common/list.jsp"/>

</body></html>
