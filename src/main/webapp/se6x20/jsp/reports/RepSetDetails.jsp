<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of RepSetDetailsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetDetailsViewBean">
<cc:header pageTitle="RepSetDetails"><body>
<jato:form name="RepSetDetailsForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:breadcrumbs name="BreadCrumb"/>
  <cc:hidden name="QueueCheckPrompt"/>
  <cc:hidden name="DeletePrompt"/>
  <cc:hidden name="MakeSyncPrompt"/>
  <cc:hidden name="RemoveFromGroupPrompt"/>
  <cc:hidden name="asyncQueueSizeHidden"/>
  <cc:hidden name="InvalidQSizePrompt"/>
  <cc:hidden name="InvalidBlockPendingPrompt"/>
  <cc:hidden name="InvalidSecondsPrompt"/>
  <cc:hidden name="ValidDecimalRegex"/>
  <cc:hidden name="ValidIntegerRegex"/>
  <cc:hidden name="DeleteAsyncQPrompt"/>
  <cc:hidden name="NoDecreaseQPrompt"/>
  <cc:hidden name="HasAsyncQ"/>
  <cc:hidden name="SyncTypeHidden"/>
  <cc:href name="RepSetSyncHandle"/>
  <cc:hidden name="ScoreboardTypeHidden"/>
  <cc:href name="RepSetScoreboardHandle"/>
  <cc:hidden name="ConsistencyGroupHidden"/>
  <cc:href name="RepSetAddToGroupHandle"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:propertysheet name="PropertySheet"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
