<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-volume wizard's size of a mirror (NewVolumeCapacityMirrorPageView): its size and its
     resync priority; Next refuses a size that is no whole number above 0. --%>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.Label.CapacityField"/></td><td><cc:textfield name="CapacityField"/> <cc:dropdownmenu name="CapacityMenu"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.Label.ResilverMenu"/></td><td><cc:dropdownmenu name="ResilverMenu"/> <cc:text name="ResilverInlineHelp"/></td></tr>
</table>
<cc:hidden name="CapacityCheckPrompt"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>wizardCheck(function () { return wizardMatches('CapacityField', '0*[1-9][0-9]*'); }, 'CapacityCheckPrompt');</script>
