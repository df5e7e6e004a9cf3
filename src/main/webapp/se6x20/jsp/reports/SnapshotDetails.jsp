<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of SnapshotDetailsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotDetailsViewBean">
<cc:header pageTitle="SnapshotDetails"><body>
<jato:form name="SnapshotDetailsForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="DeleteButtonClickPrompt"/>
  <cc:hidden name="ResnapButtonClickPrompt"/>
  <cc:hidden name="RollbackButtonClickPrompt"/>
  <cc:hidden name="descriptionValidation"/>
  <cc:hidden name="descCheckPrompt"/>
  <cc:hidden name="nameValidation"/>
  <cc:hidden name="nameCheckPrompt"/>
  <cc:hidden name="NoNamePrompt"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:propertysheet name="PropertySheet"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
