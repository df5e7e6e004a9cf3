<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of LicenseSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.admin.LicenseSummaryViewBean">
<cc:header pageTitle="LicenseSummary"><body>
<jato:form name="LicenseSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:actiontable name="ActionTable"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:breadcrumbs name="BreadCrumb"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
