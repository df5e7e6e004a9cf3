<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of StoragePoolsByArraySummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsByArraySummaryViewBean">
<cc:header pageTitle="StoragePoolsByArraySummary"><body>
<jato:form name="StoragePoolsByArraySummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="StoragePoolsByArraySummaryView">
    <cc:actiontable name="StoragePoolsByArraySummaryTable"/>
  </jato:containerView>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
