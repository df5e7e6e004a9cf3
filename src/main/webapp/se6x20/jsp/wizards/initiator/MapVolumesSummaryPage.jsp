<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The review of the volumes that an initiator is mapped to (MapVolumesSummaryPageView), one to a
     line; Finish maps them. --%>
<table>
<tr><td><cc:label name="VolumesLabel" defaultValue="se6x20ui.wizards.initiator.MapVolumesSummaryPage.Label.VolumesField"/></td><td><cc:text name="VolumesField" escape="false"/></td></tr>
</table>
