<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of RepSetsSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetsSummaryViewBean">
<cc:header pageTitle="RepSetsSummary"><body>
<jato:form name="RepSetsSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="RepSetsSummaryView">
    <cc:actiontable name="RepSetsSummaryTable"/>
  </jato:containerView>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="DeleteClickPrompt"/>
  <cc:hidden name="DeleteClickPromptMulti"/>
  <cc:text name="PageInlineHelp"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
