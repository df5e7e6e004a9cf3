<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Storage pools</title></head>
<body>
<h1>Storage pools</h1>
<jsp:include page="../common/header.jsp"/>
<% request.setAttribute("list", "PoolList"); request.setAttribute("columns", "name,raidLevel,profileName,totalCapacity,availableCapacity,state"); %>
<jsp:include page="../common/list.jsp"/>

</body></html>
