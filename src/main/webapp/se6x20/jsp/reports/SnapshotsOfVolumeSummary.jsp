<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of SnapshotsOfVolumeSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotsOfVolumeSummaryViewBean">
<cc:header pageTitle="SnapshotsOfVolumeSummary"><body>
<jato:form name="SnapshotsOfVolumeSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <jato:containerView name="SnapshotsOfVolumeSummaryView">
    <cc:actiontable name="SnapshotsOfVolumeSummaryTable"/>
  </jato:containerView>
  <cc:hidden name="DBClickPrompt"/>
  <cc:hidden name="DBClickPromptMulti"/>
  <cc:hidden name="ResnapButtonClickPrompt"/>
  <cc:hidden name="ResnapButtonClickPromptMulti"/>
  <cc:hidden name="parentRollbackInProgress"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
