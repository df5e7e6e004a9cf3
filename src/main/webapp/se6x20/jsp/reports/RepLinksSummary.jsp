<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of RepLinksSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.RepLinksSummaryViewBean">
<cc:header pageTitle="RepLinksSummary"><body>
<jato:form name="RepLinksSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="RepLinksSummaryView">
    <cc:actiontable name="RepLinksSummaryTable"/>
  </jato:containerView>
  <cc:hidden name="RemoteAddressValueHidden"/>
  <cc:hidden name="DescriptionValueHidden"/>
  <cc:hidden name="RemoveRepLinkPrompt"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:href name="AddRepLinkHandle"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
