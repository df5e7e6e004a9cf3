<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-volume wizard's pools of a mirror (NewVolumeSelectPoolMirrorPageView): the pools
     ticked, each with the number of components it gives, and the isolation policy; Next refuses no
     pool or no policy. --%>
<jato:containerView name="StoragePoolsSummaryView">
  <cc:actiontable name="StoragePoolsSummaryTable" selectionType="multiple"/>
</jato:containerView>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.Label.IsolationRadioButton"/></td><td><cc:radiobutton name="IsolationRadioButton"/> <cc:text name="IsolationInlineHelp"/></td></tr>
</table>
<cc:hidden name="PoolsCheckPrompt"/><cc:hidden name="ComponentCheckPrompt"/><cc:hidden name="StripeSizeCheckPrompt"/><cc:hidden name="NoIsolationPrompt"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>
wizardCheck(function () { return wizardChosen('StoragePoolsSummaryTable'); }, 'PoolsCheckPrompt');
wizardCheck(function () {
    return document.querySelector('.wizard [name$=".IsolationRadioButton"]:checked') != null;
}, 'NoIsolationPrompt');
</script>
