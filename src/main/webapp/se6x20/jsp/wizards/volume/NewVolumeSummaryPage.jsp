<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-volume wizard's review (NewVolumeSummaryPageView): what the steps chose, as the wizard
     words it (the pools and initiators one to a line); Finish makes the volume. --%>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.VolNameField"/></td><td><cc:text name="VolNameField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.VolDescField"/></td><td><cc:text name="VolDescField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.VolumeTypeField"/></td><td><cc:text name="VolumeTypeField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.PoolNameField"/></td><td><cc:text name="PoolNameField" escape="false"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.CapacityDisplayField"/></td><td><cc:text name="CapacityDisplayField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.MirrorCountField"/></td><td><cc:text name="MirrorCountField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.ResilverField"/></td><td><cc:text name="ResilverField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.IsolationPolicyField"/></td><td><cc:text name="IsolationPolicyField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.SnapshotSizeField"/></td><td><cc:text name="SnapshotSizeField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.SnapshotPoolField"/></td><td><cc:text name="SnapshotPoolField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.SnapshotPolicyField"/></td><td><cc:text name="SnapshotPolicyField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.SnapshotComponentField"/></td><td><cc:text name="SnapshotComponentField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeSummaryPage.Label.InitiatorsField"/></td><td><cc:text name="InitiatorsField" escape="false"/></td></tr>
</table>
<cc:text name="ProgressWarningField"/>
