<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-initiator wizard's domain step (CreateInitiatorPage1View): the storage domains, one
     chosen; Next refuses no choice. --%>
<jato:containerView name="SVSDSummaryView">
  <cc:actiontable name="SVSDSummaryTable" selectionType="single"/>
</jato:containerView>
<cc:hidden name="DomainCheckPrompt"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>wizardCheck(function () { return wizardChosen('SVSDSummaryTable'); }, 'DomainCheckPrompt');</script>
