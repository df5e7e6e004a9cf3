<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The snapshot wizard's review (CreateSnapshotSummaryPageView): what the steps chose (the
     initiators one to a line); Finish makes the snapshot. --%>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Label.SnapshotNameField"/></td><td><cc:text name="SnapshotNameField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Label.SnapshotDescField"/></td><td><cc:text name="SnapshotDescField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Label.SnapshotSpaceField"/></td><td><cc:text name="SnapshotSpaceField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Label.SnapshotPoolField"/></td><td><cc:text name="SnapshotPoolField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Label.SnapshotPolicyField"/></td><td><cc:text name="SnapshotPolicyField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Label.SnapshotComponentField"/></td><td><cc:text name="SnapshotComponentField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Label.InitiatorsField"/></td><td><cc:text name="InitiatorsField" escape="false"/></td></tr>
</table>
<cc:text name="ProgressWarningField"/>
