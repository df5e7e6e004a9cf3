<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeCreateForm,com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface,java.util.List" %>
<html><head><title>New volume</title></head>
<body>
<h1>New volume: name and pool</h1>
<jsp:include page="../common/header.jsp"/>
<% VolumeCreateForm form = (VolumeCreateForm) session.getAttribute("volumeCreateForm");
   List pools = form == null ? null : form.getRaidGroups(); %>
<form method="post" action="<%= request.getContextPath() %>/createVolumeWizard.do">
<input type="hidden" name="page" value="1"/>
<input type="hidden" name="wizardAction" value="nextPage"/>
Name <input type="text" name="name" value="<%= form == null || form.getName() == null ? "" : form.getName() %>"/>
Pool <select name="selectedRaidGroupIndex">
<% for (int i = 0; pools != null && i < pools.size(); i++) { %>
<option value="<%= i %>"><%= ((RaidGroupInterface) pools.get(i)).getName() %></option>
<% } %>
</select>
<input type="submit" value="Next"/>
</form>
</body></html>
