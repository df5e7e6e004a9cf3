<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeGroupCreateForm,java.util.List" %>
<html><head><title>New volume group</title></head>
<body>
<h1>New volume group: permissions and initiator groups</h1>
<jsp:include page="../common/header.jsp"/>
<% VolumeGroupCreateForm form = (VolumeGroupCreateForm) session.getAttribute("volumeGroupCreateForm");
   List groups = form == null ? null : form.getInitiatorGroups(); %>
<form method="post" action="<%= request.getContextPath() %>/createVolumeGroupWizard.do">
<input type="hidden" name="page" value="2"/>
<input type="hidden" name="wizardAction" value="finish"/>
Permissions <select name="permissions"><option>readwrite</option><option>readonly</option></select>
<% for (int i = 0; groups != null && i < groups.size(); i++) { %>
<input type="checkbox" name="selectedIgIndices" value="<%= i %>"/><%=
    ((com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface) groups.get(i)).getName() %>
<% } %>
<input type="submit" value="Finish"/>
</form>
</body></html>
