<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The review of volumes mapped to initiators (MapMultipleInitiatorsSummaryPageView): the volumes
     and the initiators, one to a line; Finish maps them. --%>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MapMultipleInitiatorsSummaryPage.Label.VolumesField"/></td><td><cc:text name="VolumesField" escape="false"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MapMultipleInitiatorsSummaryPage.Label.InitiatorsField"/></td><td><cc:text name="InitiatorsField" escape="false"/></td></tr>
</table>
<cc:text name="ProgressWarningField"/>
