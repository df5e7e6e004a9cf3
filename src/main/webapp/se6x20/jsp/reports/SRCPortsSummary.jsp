<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of SRCPortsSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.SRCPortsSummaryViewBean">
<cc:header pageTitle="SRCPortsSummary"><body>
<jato:form name="SRCPortsSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="SRCPortsSummaryView">
    <cc:actiontable name="SRCPortsSummaryTable"/>
  </jato:containerView>
  <cc:text name="PageInlineHelp"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
