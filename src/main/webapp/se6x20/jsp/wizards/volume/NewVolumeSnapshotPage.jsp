<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-volume wizard's snapshot reserve step (NewVolumeSnapshotPageView): the snapshots it
     holds, their expected write activity, its policy, its pool and, for a mirror (the wizard's
     session value isMirror), its component. --%>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSnapshotPage.Label.SnapshotMenu"/></td><td><cc:dropdownmenu name="SnapshotMenu"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSnapshotPage.Label.ActivityMenu"/></td><td><cc:dropdownmenu name="ActivityMenu"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSnapshotPage.Label.PolicyMenu"/></td><td><cc:dropdownmenu name="PolicyMenu"/> <cc:text name="SnapshotPolicyInlineHelp"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSnapshotPage.Label.AllocateFromMenu"/></td><td><cc:dropdownmenu name="AllocateFromMenu"/></td></tr>
<% if ("true".equals(session.getAttribute("isMirror"))) { %>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSnapshotPage.Label.MirrorComponentMenu"/></td><td><cc:dropdownmenu name="MirrorComponentMenu"/> <cc:text name="MirrorComponentInlineHelp"/></td></tr>
<% } %>
</table>
