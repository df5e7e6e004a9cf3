<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The snapshot wizard's reserve step (CreateSnapshotPage2View): the volume's snapshots and
     reserve, the snapshots that the reserve holds and their write activity; where the volume has
     no reserve yet (SnapshotCreateReserve of the wizard's model), its pool and policy, and for a
     mirror (IsMirror) the component that holds it. --%>
<% com.iplanet.jato.model.Model wizard = ((com.iplanet.jato.view.ContainerViewBase) request.getAttribute(
       com.iplanet.jato.taglib.UseViewBeanTag.VIEW_BEAN_ATTRIBUTE)).getDefaultModel();
   boolean create = Boolean.TRUE.equals(wizard.getValue("SnapshotCreateReserve")); %>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage2.Label.SnapshotActiveCountField"/></td><td><cc:text name="SnapshotActiveCountField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage2.Label.SnapshotSizeField"/></td><td><cc:text name="SnapshotSizeField"/> <cc:text name="SnapshotUseField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage2.Label.SnapshotNumberMenu"/></td><td><cc:dropdownmenu name="SnapshotNumberMenu"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage2.Label.SnapshotActivityMenu"/></td><td><cc:dropdownmenu name="SnapshotActivityMenu"/></td></tr>
<% if (create) { %>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage2.Label.SnapshotPoolNameMenu"/></td><td><cc:dropdownmenu name="SnapshotPoolNameMenu"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage2.Label.SnapshotPolicyMenu"/></td><td><cc:dropdownmenu name="SnapshotPolicyMenu"/> <cc:text name="SnapshotPolicyInlineHelp"/></td></tr>
<% if (Boolean.TRUE.equals(wizard.getValue("IsMirror"))) { %>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage2.Label.SnapshotMirrorComponentMenu"/></td><td><cc:dropdownmenu name="SnapshotMirrorComponentMenu"/> <cc:text name="SnapshotMirrorComponentInlineHelp"/></td></tr>
<% } } else { %>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage2.Label.SnapshotPoolNameField"/></td><td><cc:text name="SnapshotPoolNameField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage2.Label.SnapshotPolicyField"/></td><td><cc:text name="SnapshotPolicyField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotPage2.Label.SnapshotMirrorComponentField"/></td><td><cc:text name="SnapshotMirrorComponentField"/></td></tr>
<% } %>
</table>
