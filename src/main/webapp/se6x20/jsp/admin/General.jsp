<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of GeneralViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.admin.GeneralViewBean">
<cc:header pageTitle="General"><body>
<jato:form name="GeneralForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:propertysheet name="PropertySheet"/>
  <cc:hidden name="validationPromptString1"/>
  <cc:hidden name="validationPromptString2"/>
  <cc:hidden name="validationPromptString3"/>
  <cc:hidden name="validationPromptString4"/>
  <cc:hidden name="partialPowerPromptString"/>
  <cc:hidden name="shutdownPromptString"/>
  <cc:hidden name="fullPowerPromptString"/>
  <cc:hidden name="powerFlag"/>
  <cc:hidden name="passwordValidation"/>
  <cc:hidden name="passwordCheckPrompt"/>
  <cc:hidden name="timezonePrompt"/>
</jato:form>
<%-- the fields that the page disables are posted with the others: the view bean's Save reads each --%>
<script type="text/javascript">document.forms['GeneralForm'].addEventListener('submit', function() {
  for (var i = 0; i < this.elements.length; i++) { if (this.elements[i].type != 'submit') this.elements[i].disabled = false; }
});</script>
</body></cc:header>
</jato:useViewBean>
