<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of VolumesSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean">
<cc:header pageTitle="VolumesSummary"><body>
<jato:form name="VolumesSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="VolumesSummaryView">
    <cc:actiontable name="VolumesSummaryTable" selectionType="multiple"/>
  </jato:containerView>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="DBClickPrompt"/>
  <cc:hidden name="DBClickPromptMulti"/>
  <cc:hidden name="SBClickPrompt"/>
  <cc:hidden name="SBClickPromptMulti"/>
  <cc:hidden name="MBClickPromptError"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
