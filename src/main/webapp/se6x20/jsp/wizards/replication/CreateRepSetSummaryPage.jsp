<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new replication set wizard's review (CreateRepSetSummaryPageView): what was chosen. --%>
<div><cc:alertinline name="Alert"/></div>
<table>
  <tr><th>Local volume</th><td><cc:text name="LocalVolumeField"/></td></tr>
  <tr><th>Peer WWN</th><td><cc:text name="RepPeerWWNField"/></td></tr>
  <tr><th>Remote volume WWN</th><td><cc:text name="RemoteVolumeWWNField"/></td></tr>
  <tr><th>Group</th><td><cc:text name="RepGroupField"/></td></tr>
  <tr><th><cc:label name="RoleLabel"/></th><td><cc:text name="RoleField"/></td></tr>
  <tr><th><cc:label name="ModeLabel"/></th><td><cc:text name="ModeField"/></td></tr>
  <tr><th><cc:label name="PriorityLabel"/></th><td><cc:text name="PriorityField"/></td></tr>
  <tr><th><cc:label name="SnapBeforeSyncLabel"/></th><td><cc:text name="SnapBeforeSyncField"/></td></tr>
  <tr><th><cc:label name="SnapWithPrimaryLabel"/></th><td><cc:text name="SnapWithPrimaryField"/></td></tr>
  <tr><th><cc:label name="AutoSyncLabel"/></th><td><cc:text name="AutoSyncField"/></td></tr>
  <tr><th>Queue size</th><td><cc:text name="SizeField"/></td></tr>
  <tr><th>Queue full</th><td><cc:text name="QFullPolicy"/> <cc:text name="QFullBlocksField"/> <cc:text name="QFullCriteriaSeparator"/> <cc:text name="QFullSecondsField"/></td></tr>
  <tr><th>Queue pool</th><td><cc:text name="AsyncQPoolField"/></td></tr>
  <tr><th>Bitmap pool</th><td><cc:text name="BitmapPoolField"/></td></tr>
</table>
<div><cc:text name="ProgressWarningField"/></div>
