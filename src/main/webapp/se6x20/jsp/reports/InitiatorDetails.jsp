<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of InitiatorDetailsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorDetailsViewBean">
<cc:header pageTitle="InitiatorDetails"><body>
<jato:form name="InitiatorDetailsForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="DBClickPrompt"/>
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
