<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of MappedVolumesOfInitiatorSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.MappedVolumesOfInitiatorSummaryViewBean">
<cc:header pageTitle="MappedVolumesOfInitiatorSummary"><body>
<jato:form name="MappedVolumesOfInitiatorSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <jato:containerView name="MappedVolumesOfInitiatorSummaryView">
    <cc:actiontable name="MappedVolumesOfInitiatorSummaryTable" selectionType="multiple"/>
  </jato:containerView>
  <cc:hidden name="DBClickPrompt"/>
  <cc:hidden name="DBClickPromptMulti"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
