<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The mirror wizard's second step (MirrorSelectComponentsPageView): the pool or volume of each new
     component (the menus after the known components, one for each way chosen: CreationStrategies
     of the wizard's model) and the isolation policy; Next refuses a menu left at its first choice
     (MenuSelect) or no policy. --%>
<% com.iplanet.jato.model.Model wizard = ((com.iplanet.jato.view.ContainerViewBase) request.getAttribute(
       com.iplanet.jato.taglib.UseViewBeanTag.VIEW_BEAN_ATTRIBUTE)).getDefaultModel();
   int first = ((java.util.List) wizard.getValue("KnownMirrorComponentNames")).size() + 1;
   int last = first + ((java.util.List) wizard.getValue("CreationStrategies")).size() - 1; %>
<table>
<% if (first <= 2 && last >= 2) { %><tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorSelectComponentsPage.Label.ComponentMenu_2"/></td><td><cc:dropdownmenu name="ComponentMenu_2"/></td></tr><% } %>
<% if (first <= 3 && last >= 3) { %><tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorSelectComponentsPage.Label.ComponentMenu_3"/></td><td><cc:dropdownmenu name="ComponentMenu_3"/></td></tr><% } %>
<% if (last >= 4) { %><tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorSelectComponentsPage.Label.ComponentMenu_4"/></td><td><cc:dropdownmenu name="ComponentMenu_4"/></td></tr><% } %>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorSelectComponentsPage.Label.IsolationRadioButton"/></td><td><cc:radiobutton name="IsolationRadioButton"/> <cc:text name="IsolationInlineHelp"/></td></tr>
</table>
<cc:hidden name="StripeSizeCheckPrompt"/><cc:hidden name="NoStorageSelectedPrompt"/><cc:hidden name="NoIsolationPrompt"/><cc:hidden name="MenuSelect"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>
wizardCheck(function () {
    var menus = document.querySelectorAll('.wizard select[name*=".ComponentMenu_"]');
    for (var i = 0; i < menus.length; i++) {
        if (menus[i].value == '' || menus[i].value == wizardField('MenuSelect').value) {
            return false;
        }
    }
    return true;
}, 'NoStorageSelectedPrompt');
wizardCheck(function () {
    return document.querySelector('.wizard [name$=".IsolationRadioButton"]:checked') != null;
}, 'NoIsolationPrompt');
</script>
