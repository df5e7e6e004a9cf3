<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The snapshot wizard's name step (CreateSnapshotPage1View): the snapshot's name and description;
     Next refuses an empty name, or a name or description that its pattern refuses. --%>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage1.Label.SnapshotNameField"/></td><td><cc:textfield name="SnapshotNameField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage1.Label.SnapshotDescField"/></td><td><cc:textfield name="SnapshotDescField"/></td></tr>
</table>
<cc:hidden name="SnapshotNamePrompt"/><cc:hidden name="NameCheckPrompt"/><cc:hidden name="DescCheckPrompt"/>
<cc:hidden name="NameValidation"/><cc:hidden name="DescriptionValidation"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>
wizardCheck(function () { return wizardField('SnapshotNameField').value != ''; }, 'SnapshotNamePrompt');
wizardCheck(function () { return wizardMatches('SnapshotNameField', 'NameValidation'); }, 'NameCheckPrompt');
wizardCheck(function () { return wizardMatches('SnapshotDescField', 'DescriptionValidation'); }, 'DescCheckPrompt');
</script>
