<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Please wait</title>
<meta http-equiv="refresh" content="3;url=<%= request.getContextPath() %>/stall.do"></head>
<body><jsp:include page="header.jsp"/><p>The array is working; this page follows when it is done.</p></body></html>
