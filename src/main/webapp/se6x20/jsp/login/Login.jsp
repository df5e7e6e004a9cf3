<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Sign in</title></head>
<body>
<h1>Array configuration: sign in</h1>
<jsp:include page="../common/header.jsp"/>
<form method="post" action="<%= request.getContextPath() %>/login.do">
User <input type="text" name="username"/>
Password <input type="password" name="password"/>
<input type="submit" value="Sign in"/>
</form>
</body></html>
