<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The initiators that the volumes chosen are mapped to (MapMultipleInitiatorsPage1View): those
     ticked, each with its permission; Next refuses none ticked. --%>
<jato:containerView name="MapMultipleInitiatorsView">
  <cc:actiontable name="MapMultipleInitiatorsTable" selectionType="multiple"/>
</jato:containerView>
<cc:hidden name="InitiatorCheckPrompt"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>wizardCheck(function () { return wizardChosen('MapMultipleInitiatorsTable'); }, 'InitiatorCheckPrompt');</script>
