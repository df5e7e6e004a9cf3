<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of JobsCurrentSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean">
<cc:header pageTitle="JobsCurrentSummary"><body>
<jato:form name="JobsCurrentSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="JobsCurrentSummaryView">
    <cc:actiontable name="JobsSummaryTable"/>
  </jato:containerView>
  <cc:hidden name="CancelButtonClickPrompt"/>
  <cc:hidden name="CancelButtonClickPromptMulti"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
