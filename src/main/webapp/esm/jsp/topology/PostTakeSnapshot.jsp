<%-- After the take-snapshot page: the SAN topology page takes the snapshot that was named there
     (the session's takeSnapshot) and tells that it was taken. --%>
<% response.sendRedirect(request.getContextPath() + "/topology/Topology"); %>
