<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of StoragePoolsSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean">
<cc:header pageTitle="StoragePoolsSummary"><body>
<jato:form name="StoragePoolsSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="StoragePoolsSummaryView">
    <cc:actiontable name="StoragePoolsSummaryTable" selectionType="multiple"/>
  </jato:containerView>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="DBClickPrompt"/>
  <cc:hidden name="DBClickPromptMulti"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
