<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The mirror wizard's review (MirrorSummaryPageView): the mirror, its priority, isolation,
     components and logs pool, and the warning for volumes that its components overwrite; Finish
     makes the mirror or adds the components. --%>
<cc:alertinline name="Alert"/>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorSummaryPage.Label.MirrorNameField"/></td><td><cc:text name="MirrorNameField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorSummaryPage.Label.ResilverField"/></td><td><cc:text name="ResilverField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorSummaryPage.Label.IsolationField"/></td><td><cc:text name="IsolationField"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorSummaryPage.Label.MirrorComponentFields"/></td><td><cc:text name="MirrorComponentField_1"/> <cc:text name="MirrorComponentField_2"/> <cc:text name="MirrorComponentField_3"/> <cc:text name="MirrorComponentField_4"/></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.MirrorSummaryPage.Label.MirrorLogsPoolField"/></td><td><cc:text name="MirrorLogsPoolField"/></td></tr>
</table>
<cc:text name="ProgressWarningField"/>
