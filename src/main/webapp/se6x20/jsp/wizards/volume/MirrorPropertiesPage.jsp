<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The mirror wizard's first step (MirrorPropertiesPageView): the resync priority, the mirror's
     components known (KnownMirrorComponentNames of the wizard's model) and, for each of the four
     that is not, how it is made (from a pool, a volume or a legacy volume); Next refuses none. --%>
<% java.util.List known = (java.util.List) ((com.iplanet.jato.view.ContainerViewBase) request.getAttribute(
       com.iplanet.jato.taglib.UseViewBeanTag.VIEW_BEAN_ATTRIBUTE)).getDefaultModel().getValue("KnownMirrorComponentNames"); %>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorPropertiesPage.Label.ResilverMenu"/></td><td><cc:dropdownmenu name="ResilverMenu"/> <cc:text name="ResilverInlineHelp"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorPropertiesPage.Label.MirrorPoolsFilterMenu"/></td><td><cc:dropdownmenu name="MirrorPoolsFilterMenu"/> <cc:text name="MirrorPoolsFilterInlineHelp"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorPropertiesPage.Label.Component1"/></td><td><cc:label name="Component1Name"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorPropertiesPage.Label.Component2"/></td><td><% if (known.size() > 1) { %><cc:label name="Component2Name"/><% } else { %><cc:dropdownmenu name="Strategy2Menu"/><% } %></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorPropertiesPage.Label.Component3"/></td><td><% if (known.size() > 2) { %><cc:label name="Component3Name"/><% } else { %><cc:dropdownmenu name="Strategy3Menu"/><% } %></td></tr>
<% if (known.size() < 4) { %>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorPropertiesPage.Label.Component4"/></td><td><cc:dropdownmenu name="Strategy4Menu"/></td></tr>
<% } %>
</table>
<cc:hidden name="NoStrategiesSelectedPrompt"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>
wizardCheck(function () {
    var menus = document.querySelectorAll('.wizard select[name*=".Strategy"]');
    for (var i = 0; i < menus.length; i++) {
        if (!/Select$/.test(menus[i].value)) {
            return true;
        }
    }
    return false;
}, 'NoStrategiesSelectedPrompt');
</script>
