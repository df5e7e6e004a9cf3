<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of MirroredVolumeDetailsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean">
<cc:header pageTitle="MirroredVolumeDetails"><body>
<jato:form name="MirroredVolumeDetailsForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:href name="JobsHref">JobsHref</cc:href>
  <cc:href name="CurrentAlarmsHref">CurrentAlarmsHref</cc:href>
  <cc:href name="AlarmCountHref">AlarmCountHref</cc:href>
  <cc:href name="SearchHref">SearchHref</cc:href>
  <cc:href name="RefreshHref">RefreshHref</cc:href>
  <cc:href name="BackToIndexHref">BackToIndexHref</cc:href>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="VolumeValueHidden"/>
  <cc:hidden name="VolumeUnitHidden"/>
  <cc:hidden name="VolumeCapacityHidden"/>
  <cc:hidden name="VolumeSnapNumAllocatedHidden"/>
  <cc:hidden name="VolumeSnapExpectedWriteHidden"/>
  <cc:href name="VolumeExtendHandle">VolumeExtendHandle</cc:href>
  <cc:hidden name="RepairMirrorPrompt"/>
  <cc:hidden name="SplitPrompt"/>
  <cc:hidden name="RejoinPrompt"/>
  <cc:hidden name="ReverseRejoinPrompt"/>
  <cc:hidden name="BreakPrompt"/>
  <cc:hidden name="ForceBreakPrompt"/>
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
