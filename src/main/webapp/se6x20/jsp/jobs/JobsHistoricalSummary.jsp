<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of JobsHistoricalSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsHistoricalSummaryViewBean">
<cc:header pageTitle="JobsHistoricalSummary"><body>
<jato:form name="JobsHistoricalSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="JobsHistoricalSummaryView">
    <cc:actiontable name="JobsHistoricalSummaryTable"/>
  </jato:containerView>
  <cc:hidden name="RemoveButtonClickPrompt"/>
  <cc:hidden name="RemoveButtonClickPromptMulti"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
