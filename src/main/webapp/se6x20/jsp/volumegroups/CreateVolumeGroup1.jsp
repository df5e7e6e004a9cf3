<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeGroupCreateForm,java.util.List" %>
<html><head><title>New volume group</title></head>
<body>
<h1>New volume group: name and volumes</h1>
<jsp:include page="../common/header.jsp"/>
<% VolumeGroupCreateForm form = (VolumeGroupCreateForm) session.getAttribute("volumeGroupCreateForm");
   List volumes = form == null ? null : form.getVolumes(); %>
<form method="post" action="<%= request.getContextPath() %>/createVolumeGroupWizard.do">
<input type="hidden" name="page" value="1"/>
<input type="hidden" name="wizardAction" value="nextPage"/>
Name <input type="text" name="volumeGroupName"/>
<% for (int i = 0; volumes != null && i < volumes.size(); i++) { %>
<input type="checkbox" name="selectedVolumeIndices" value="<%= i %>"/><%=
    ((com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface) volumes.get(i)).getName() %>
<% } %>
<input type="submit" value="Next"/>
</form>
</body></html>
