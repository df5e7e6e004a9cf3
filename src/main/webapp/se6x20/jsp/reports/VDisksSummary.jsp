<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of VDisksSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean">
<cc:header pageTitle="VDisksSummary"><body>
<jato:form name="VDisksSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:href name="JobsHref">JobsHref</cc:href>
  <cc:href name="CurrentAlarmsHref">CurrentAlarmsHref</cc:href>
  <cc:href name="AlarmCountHref">AlarmCountHref</cc:href>
  <cc:href name="SearchHref">SearchHref</cc:href>
  <cc:href name="RefreshHref">RefreshHref</cc:href>
  <jato:containerView name="VDisksSummaryView">
    <cc:actiontable name="VDisksSummaryTable"/>
  </jato:containerView>
  <cc:href name="BackToPoolSummaryHref">BackToPoolSummaryHref</cc:href>
  <cc:href name="BackToPoolDetailsHref">BackToPoolDetailsHref</cc:href>
  <cc:href name="BackToVolumeSummaryHref">BackToVolumeSummaryHref</cc:href>
  <cc:href name="BackToVolumeDetailsHref">BackToVolumeDetailsHref</cc:href>
  <cc:href name="BackToComponentDetailsHref">BackToComponentDetailsHref</cc:href>
  <cc:href name="BackToArraySummaryHref">BackToArraySummaryHref</cc:href>
  <cc:href name="BackToArrayDetailsHref">BackToArrayDetailsHref</cc:href>
  <cc:href name="BackToTraySummaryHref">BackToTraySummaryHref</cc:href>
  <cc:href name="BackToTrayDetailsHref">BackToTrayDetailsHref</cc:href>
  <cc:hidden name="DBClickPrompt"/>
  <cc:hidden name="DBClickPromptMulti"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
