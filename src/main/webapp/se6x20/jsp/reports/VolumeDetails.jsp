<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of VolumeDetailsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean">
<cc:header pageTitle="VolumeDetails"><body>
<jato:form name="VolumeDetailsForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="VolumeValueHidden"/>
  <cc:hidden name="VolumeUnitHidden"/>
  <cc:hidden name="VolumeCapacityHidden"/>
  <cc:hidden name="VolumeSnapNumAllocatedHidden"/>
  <cc:hidden name="VolumeSnapExpectedWriteHidden"/>
  <cc:href name="VolumeExtendHandle"/>
  <cc:hidden name="BClickPrompt"/>
  <cc:hidden name="B2ClickPrompt"/>
  <cc:hidden name="NoShrinkSnapSpacePrompt"/>
  <cc:hidden name="BlankNamePrompt"/>
  <cc:hidden name="InvalidCharInNamePrompt"/>
  <cc:hidden name="InvalidCharInDescriptionPrompt"/>
  <cc:hidden name="InvalidCreateSnapResPrompt"/>
  <cc:hidden name="VolumeNameValidation"/>
  <cc:hidden name="VolumeDescriptionValidation"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:propertysheet name="PropertySheet"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
