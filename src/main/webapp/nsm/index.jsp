<%-- The web app's first page (its welcome file): the status page. --%>
<% response.sendRedirect("status"); %>
