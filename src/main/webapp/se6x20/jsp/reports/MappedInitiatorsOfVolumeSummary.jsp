<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of MappedInitiatorsOfVolumeSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.MappedInitiatorsOfVolumeSummaryViewBean">
<cc:header pageTitle="MappedInitiatorsOfVolumeSummary"><body>
<jato:form name="MappedInitiatorsOfVolumeSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <jato:containerView name="MappedInitiatorsOfVolumeSummaryView">
    <cc:actiontable name="MappedInitiatorsOfVolumeSummaryTable" selectionType="multiple"/>
  </jato:containerView>
  <cc:hidden name="DBClickPrompt"/>
  <cc:hidden name="DBClickPromptMulti"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
