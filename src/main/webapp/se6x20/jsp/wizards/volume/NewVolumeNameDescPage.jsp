<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-volume wizard's name step (NewVolumeNameDescPageView): name, description, domain, type
     and the mirror's pool filter; Next refuses a name or description that its pattern refuses. --%>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeNameDescPage.Label.VolNameField"/></td><td><cc:textfield name="VolNameField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeNameDescPage.Label.VolDescField"/></td><td><cc:textfield name="VolDescField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeNameDescPage.Label.DomainMenu"/></td><td><cc:dropdownmenu name="DomainMenu"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeNameDescPage.Label.VolumeTypeRadioButton"/></td><td><cc:radiobutton name="VolumeTypeRadioButton"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeNameDescPage.Label.MirrorPoolsFilterMenu"/></td><td><cc:dropdownmenu name="MirrorPoolsFilterMenu"/> <cc:text name="MirrorPoolsFilterInlineHelp"/></td></tr>
</table>
<cc:hidden name="NoNamePrompt"/><cc:hidden name="NameCheckPrompt"/><cc:hidden name="DescCheckPrompt"/>
<cc:hidden name="NameValidation"/><cc:hidden name="DescriptionValidation"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>
wizardCheck(function () { return wizardField('VolNameField').value != ''; }, 'NoNamePrompt');
wizardCheck(function () { return wizardMatches('VolNameField', 'NameValidation'); }, 'NameCheckPrompt');
wizardCheck(function () { return wizardMatches('VolDescField', 'DescriptionValidation'); }, 'DescCheckPrompt');
</script>
