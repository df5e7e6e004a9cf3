<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of MirrorComponentDetailsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.MirrorComponentDetailsViewBean">
<cc:header pageTitle="MirrorComponentDetails"><body>
<jato:form name="MirrorComponentDetailsForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:propertysheet name="PropertySheet"/>
  <cc:hidden name="SplitPrompt"/>
  <cc:hidden name="RejoinPrompt"/>
  <cc:hidden name="ReverseRejoinPrompt"/>
  <cc:hidden name="BreakPrompt"/>
  <cc:hidden name="ForceBreakPrompt"/>
  <cc:hidden name="BlankNamePrompt"/>
  <cc:hidden name="InvalidCharInNamePrompt"/>
  <cc:hidden name="InvalidCharInDescriptionPrompt"/>
  <cc:hidden name="NameValidation"/>
  <cc:hidden name="DescriptionValidation"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
