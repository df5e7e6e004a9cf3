<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Jobs</title></head>
<body>
<h1>Jobs</h1>
<jsp:include page="../common/header.jsp"/>
<% request.setAttribute("list", "JobsList"); request.setAttribute("columns", "id,name,description,statusKey,percentComplete,startTime"); %>
<jsp:include page="../common/list.jsp"/>

</body></html>
