<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Sign in</title></head>
<body>
<h1>Array configuration: sign in</h1>
<p>User <%= request.getAttribute("existingUserName") %> is signed in from
<%= request.getAttribute("existingUserIP") %> (<%= request.getAttribute("existingUserClientType") %>).</p>
<form method="post" action="<%= request.getContextPath() %>/login.do">
<input type="hidden" name="force" value="force"/>
User <input type="text" name="username"/>
Password <input type="password" name="password"/>
<input type="submit" value="Sign in and end the other session"/>
</form>
</body></html>
