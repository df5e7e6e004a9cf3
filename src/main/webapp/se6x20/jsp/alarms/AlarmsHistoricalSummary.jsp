<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of AlarmsHistoricalSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsHistoricalSummaryViewBean">
<cc:header pageTitle="AlarmsHistoricalSummary"><body>
<jato:form name="AlarmsHistoricalSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="AlarmsHistoricalSummaryView">
    <cc:actiontable name="AlarmsHistoricalSummaryTable"/>
  </jato:containerView>
  <cc:pagetitle name="PageTitle" pageTitleText="se6920ui.alarms.historical.pageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
