<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new replication set wizard's review (CreateRepSetSummaryPageView): what was chosen. --%>
<div><cc:alertinline name="Alert"/></div>
<table>
  <tr><th>Local volume</th><td><cc:text name="LocalVolumeField"/></td></tr>
  <tr><th>Peer WWN</th><td><cc:text name="RepPeerWWNField"/></td></tr>
  <tr><th>Remote volume WWN</th><td><cc:text name="RemoteVolumeWWNField"/></td></tr>
  <tr><th>Group</th><td><cc:text name="RepGroupField"/></td></tr>
  <tr><th><cc:text name="RoleLabel" defaultValue="se6x20ui.wizards.replication.CreateRepSetPage3.Role"/></th><td><cc:text name="RoleField"/></td></tr>
  <tr><th><cc:text name="ModeLabel" defaultValue="se6x20ui.wizards.replication.CreateRepSetPage3.Mode"/></th><td><cc:text name="ModeField"/></td></tr>
  <tr><th><cc:text name="PriorityLabel" defaultValue="se6x20ui.wizards.replication.CreateRepSetPage3.Priority"/></th><td><cc:text name="PriorityField"/></td></tr>
  <tr><th><cc:text name="SnapBeforeSyncLabel" defaultValue="se6x20ui.wizards.replication.CreateRepSetPage3.SnapBeforeSync"/></th><td><cc:text name="SnapBeforeSyncField"/></td></tr>
  <tr><th><cc:text name="SnapWithPrimaryLabel" defaultValue="se6x20ui.wizards.replication.CreateRepSetPage3.SnapWithPrimary"/></th><td><cc:text name="SnapWithPrimaryField"/></td></tr>
  <tr><th><cc:text name="AutoSyncLabel" defaultValue="se6x20ui.wizards.replication.CreateRepSetPage3.AutoSync"/></th><td><cc:text name="AutoSyncField"/></td></tr>
  <tr><th>Queue size</th><td><cc:text name="SizeField"/></td></tr>
  <tr><th>Queue full</th><td><cc:text name="QFullPolicy"/> <cc:text name="QFullBlocksField"/> <cc:text name="QFullCriteriaSeparator"/> <cc:text name="QFullSecondsField"/></td></tr>
  <tr><th>Queue pool</th><td><cc:text name="AsyncQPoolField"/></td></tr>
  <tr><th>Bitmap pool</th><td><cc:text name="BitmapPoolField"/></td></tr>
</table>
<div><cc:text name="ProgressWarningField"/></div>
