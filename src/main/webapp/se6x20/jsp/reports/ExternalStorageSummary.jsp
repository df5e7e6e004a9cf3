<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of ExternalStorageSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.ExternalStorageSummaryViewBean">
<cc:header pageTitle="ExternalStorageSummary"><body>
<jato:form name="ExternalStorageSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="ExternalStorageSummaryView">
    <cc:actiontable name="ExternalStorageSummaryTable" selectionType="multiple"/>
  </jato:containerView>
  <cc:hidden name="RescanPrompt"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
