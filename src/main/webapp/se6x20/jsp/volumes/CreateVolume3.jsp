<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeCreateForm" %>
<html><head><title>New volume</title></head>
<body>
<h1>New volume: review</h1>
<jsp:include page="../common/header.jsp"/>
<% VolumeCreateForm form = (VolumeCreateForm) session.getAttribute("volumeCreateForm"); %>
<p>Volume <%= form.getName() %> in pool <%= form.getRaidName() %>, <%= form.getRequestedSize() %>
<%= form.getRequestedSizeUnit() %>, LUN <%= form.getSelectedLUN() %>, <%= form.getVolumePermissions() %></p>
<form method="post" action="<%= request.getContextPath() %>/createVolumeWizard.do">
<input type="hidden" name="page" value="3"/>
<input type="hidden" name="wizardAction" value="finish"/>
<input type="submit" value="Finish"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/createVolumeWizard.do">
<input type="hidden" name="page" value="3"/>
<input type="hidden" name="wizardAction" value="prevPage"/>
<input type="submit" value="Back"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/createVolumeWizard.do">
<input type="hidden" name="wizardAction" value="cancel"/>
<input type="submit" value="Cancel"/>
</form>
</body></html>
