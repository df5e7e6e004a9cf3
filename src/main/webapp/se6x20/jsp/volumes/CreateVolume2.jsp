<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeCreateForm,java.util.List" %>
<html><head><title>New volume</title></head>
<body>
<h1>New volume: size, LUN and volume group</h1>
<jsp:include page="../common/header.jsp"/>
<% VolumeCreateForm form = (VolumeCreateForm) session.getAttribute("volumeCreateForm");
   String[] luns = form == null ? null : form.getAvailableLUNs();
   String size = form == null || form.getRequestedSize() == null ? "" : form.getRequestedSize();
   String unit = form == null ? null : form.getRequestedSizeUnit();
   String lun = form == null ? null : form.getSelectedLUN();
   String perm = form == null ? null : form.getVolumePermissions(); %>
<p>Volume <%= form == null ? "" : form.getName() %> in pool <%= form == null ? "" : form.getRaidName() %></p>
<form method="post" action="<%= request.getContextPath() %>/createVolumeWizard.do">
<input type="hidden" name="page" value="2"/>
<input type="hidden" name="wizardAction" value="nextPage"/>
Size <input type="text" name="requestedSize" value="<%= size.replace("&", "&amp;").replace("\"", "&quot;") %>"/>
<select name="requestedSizeUnit"><option>GB</option><option<%= "MB".equals(unit) ? " selected" : "" %>>MB</option></select>
LUN <select name="selectedLUN">
<% for (int i = 0; luns != null && i < luns.length; i++) { %><option<%= luns[i].equals(lun) ? " selected" : "" %>><%= luns[i] %></option><% } %>
</select>
Permissions <select name="volumePermissions"><option>readwrite</option><option<%= "readonly".equals(perm) ? " selected" : "" %>>readonly</option></select>
<input type="hidden" name="selectedVolumeGroup" value=""/>
<input type="submit" value="Next"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/createVolumeWizard.do">
<input type="hidden" name="page" value="2"/>
<input type="hidden" name="wizardAction" value="prevPage"/>
<input type="submit" value="Back"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/createVolumeWizard.do">
<input type="hidden" name="wizardAction" value="cancel"/>
<input type="submit" value="Cancel"/>
</form>
</body></html>
