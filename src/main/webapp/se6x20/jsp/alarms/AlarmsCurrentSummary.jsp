<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of AlarmsCurrentSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsCurrentSummaryViewBean">
<cc:header pageTitle="AlarmsCurrentSummary"><body>
<jato:form name="AlarmsCurrentSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="AlarmsCurrentSummaryView">
    <cc:actiontable name="AlarmsCurrentSummaryTable"/>
  </jato:containerView>
  <cc:pagetitle name="PageTitle" pageTitleText="se6920ui.alarms.summary.pageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
