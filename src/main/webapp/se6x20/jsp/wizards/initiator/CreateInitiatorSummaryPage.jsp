<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-initiator wizard's review (CreateInitiatorSummaryPageView): what the steps chose (the
     volumes one to a line); Finish makes the initiator and maps it. --%>
<table>
<tr><td><cc:label name="DomainLabel" defaultValue="se6x20ui.wizards.initiator.CreateInitiatorSummaryPage.Label.DomainField"/></td><td><cc:text name="DomainField"/></td></tr>
<tr><td><cc:label name="InitiatorNameLabel" defaultValue="se6x20ui.wizards.initiator.CreateInitiatorSummaryPage.Label.InitiatorNameField"/></td><td><cc:text name="InitiatorNameField"/></td></tr>
<tr><td><cc:label name="InitiatorDescLabel" defaultValue="se6x20ui.wizards.initiator.CreateInitiatorSummaryPage.Label.InitiatorDescField"/></td><td><cc:text name="InitiatorDescField"/></td></tr>
<tr><td><cc:label name="InitiatorWWNLabel" defaultValue="se6x20ui.wizards.initiator.CreateInitiatorSummaryPage.Label.InitiatorWWNField"/></td><td><cc:text name="InitiatorWWNField"/></td></tr>
<tr><td><cc:label name="InitiatorOSTypeLabel" defaultValue="se6x20ui.wizards.initiator.CreateInitiatorSummaryPage.Label.InitiatorOSTypeField"/></td><td><cc:text name="InitiatorOSTypeField"/></td></tr>
<tr><td><cc:label name="MapVolumesLabel" defaultValue="se6x20ui.wizards.initiator.CreateInitiatorSummaryPage.Label.MapVolumesField"/></td><td><cc:text name="MapVolumesField" escape="false"/></td></tr>
</table>
