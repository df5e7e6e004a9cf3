<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-initiator wizard's step of the host port (CreateInitiatorPage2View): its name,
     description, WWN and OS type; Next refuses an empty name or WWN, a WWN of other than 16
     hexadecimal digits, or a name or description that its pattern refuses. --%>
<table>
<tr><td><cc:label name="InitiatorNameLabel" defaultValue="se6x20ui.wizards.initiator.CreateInitiatorPage2.Label.InitiatorNameField"/></td><td><cc:textfield name="InitiatorNameField"/></td></tr>
<tr><td><cc:label name="InitiatorDescLabel" defaultValue="se6x20ui.wizards.initiator.CreateInitiatorPage2.Label.InitiatorDescField"/></td><td><cc:textfield name="InitiatorDescField"/></td></tr>
<tr><td><cc:label name="InitiatorWWNLabel" defaultValue="se6x20ui.wizards.initiator.CreateInitiatorPage2.Label.InitiatorWWNField"/></td><td><cc:textfield name="InitiatorWWNField"/></td></tr>
<tr><td><cc:label name="InitiatorOSTypeLabel" defaultValue="se6x20ui.wizards.initiator.CreateInitiatorPage2.Label.InitiatorOSTypeMenu"/></td><td><cc:dropdownmenu name="InitiatorOSTypeMenu"/></td></tr>
</table>
<cc:hidden name="NoNamePrompt"/><cc:hidden name="NameCheckPrompt"/><cc:hidden name="DescCheckPrompt"/>
<cc:hidden name="NameValidation"/><cc:hidden name="DescriptionValidation"/><cc:hidden name="NoWWNPrompt"/><cc:hidden name="WWNCheckPrompt"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>
wizardCheck(function () { return wizardField('InitiatorNameField').value != ''; }, 'NoNamePrompt');
wizardCheck(function () { return wizardMatches('InitiatorNameField', 'NameValidation'); }, 'NameCheckPrompt');
wizardCheck(function () { return wizardMatches('InitiatorDescField', 'DescriptionValidation'); }, 'DescCheckPrompt');
wizardCheck(function () { return wizardField('InitiatorWWNField').value != ''; }, 'NoWWNPrompt');
wizardCheck(function () { return wizardMatches('InitiatorWWNField', '[0-9A-Fa-f]{16}'); }, 'WWNCheckPrompt');
</script>
