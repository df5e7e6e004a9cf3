<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.ArrayRegistrationForm" %>
<html><head><title>Array registration</title></head>
<body>
<h1>Array registration</h1>
<jsp:include page="../common/header.jsp"/>
<%
    ArrayRegistrationForm form = (ArrayRegistrationForm) request.getAttribute("arrayRegistrationForm");
    request.setAttribute("list", "registeredArrays");
    request.setAttribute("registeredArrays", form == null ? null : form.getRegisteredArrays());
    request.setAttribute("columns", "IPAddress,name,WWN");
%>
<jsp:include page="../common/list.jsp"/>
<form method="post" action="<%= request.getContextPath() %>/root.menu.item0arrayreg.do">
<input type="hidden" name="action" value="create"/>
IP address <input type="text" name="IPAddress"/>
Password <input type="password" name="rootPassword"/>
<input type="submit" value="Register"/>
</form>
</body></html>
