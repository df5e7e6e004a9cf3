<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.StorageProfileForm" %>
<html><head><title>Storage profile</title></head>
<body>
<h1>Storage profile</h1>
<jsp:include page="../common/header.jsp"/>
<% StorageProfileForm form = (StorageProfileForm) session.getAttribute("storageProfileForm");
   if (form == null) {
       form = new StorageProfileForm();
   } %>
<table border="1" id="profile">
<tr><th>RAID level</th><td><%= form.getRaidLevel() %></td></tr>
<tr><th>Segment size</th><td><%= form.getSegmentSize() %></td></tr>
<tr><th>Read-ahead mode</th><td><%= form.getReadaheadMode() %></td></tr>
<tr><th>Number of drives</th><td><%= form.getNumberOfDrives() == null ? "" : form.getNumberOfDrives() %></td></tr>
<tr><th>Dedicated hot spare</th><td><%= form.getDedicatedHotSpare() %></td></tr>
<tr><th>In use</th><td><%= form.isInUse() %></td></tr>
</table>
<form method="post" action="<%= request.getContextPath() %>/root.menu.item0.item3profiledetails.do">
<input type="hidden" name="action" value="modifyprofile"/>
Name <input type="text" name="name" value="<%= form.getName() == null ? "" : form.getName() %>"/>
Description <input type="text" name="description" value="<%= form.getDescription() == null ? "" : form.getDescription() %>"/>
<input type="submit" value="Save"/>
</form>
</body></html>
