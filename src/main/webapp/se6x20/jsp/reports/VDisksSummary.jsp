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
  <jato:containerView name="VDisksSummaryView">
    <cc:actiontable name="VDisksSummaryTable" selectionType="multiple"/>
  </jato:containerView>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="DBClickPrompt"/>
  <cc:hidden name="DBClickPromptMulti"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
