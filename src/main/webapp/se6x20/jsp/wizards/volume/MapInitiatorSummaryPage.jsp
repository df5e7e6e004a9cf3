<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The map wizard's review (MapInitiatorSummaryPageView): the initiators with their LUNs and
     permissions, one to a line; Finish maps them. --%>
<table>
<tr><td><cc:label name="InitiatorsLabel" defaultValue="se6x20ui.wizards.volume.MapInitiatorSummaryPage.Label.InitiatorsField"/></td><td><cc:text name="InitiatorsField" escape="false"/></td></tr>
</table>
<cc:text name="ProgressWarningField"/>
