<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of RepGrpDetailsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.RepGrpDetailsViewBean">
<cc:header pageTitle="RepGrpDetails"><body>
<jato:form name="RepGrpDetailsForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="QueueCheckPrompt"/>
  <cc:hidden name="DeletePrompt"/>
  <cc:hidden name="MakeSyncPrompt"/>
  <cc:hidden name="asyncQueueSizeHidden"/>
  <cc:hidden name="InvalidQSizePrompt"/>
  <cc:hidden name="InvalidWriteRequestPrompt"/>
  <cc:hidden name="InvalidBlockPendingPrompt"/>
  <cc:hidden name="InvalidSecondsPrompt"/>
  <cc:hidden name="InvalidNamePrompt"/>
  <cc:hidden name="InvalidDescPrompt"/>
  <cc:hidden name="BlankNamePrompt"/>
  <cc:hidden name="ValidNameRegex"/>
  <cc:hidden name="ValidDescRegex"/>
  <cc:hidden name="ValidDecimalRegex"/>
  <cc:hidden name="ValidIntegerRegex"/>
  <cc:hidden name="DeleteAsyncQPrompt"/>
  <cc:hidden name="NoDecreaseQPrompt"/>
  <cc:hidden name="HasAsyncQ"/>
  <cc:hidden name="SyncTypeHidden"/>
  <cc:href name="RepSetSyncHandle"/>
  <cc:hidden name="ScoreboardTypeHidden"/>
  <cc:href name="RepSetScoreboardHandle"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:propertysheet name="PropertySheet"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
