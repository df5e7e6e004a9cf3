<%-- After a scope is chosen in the scope tree: on to the SAN topology page, which shows the
     topology of the scope (the fabric or zone) now set. --%>
<% response.sendRedirect(request.getContextPath() + "/topology/Topology"); %>
