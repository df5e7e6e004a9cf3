<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of VDiskDetailsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.VDiskDetailsViewBean">
<cc:header pageTitle="VDiskDetails"><body>
<jato:form name="VDiskDetailsForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:propertysheet name="PropertySheet"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
