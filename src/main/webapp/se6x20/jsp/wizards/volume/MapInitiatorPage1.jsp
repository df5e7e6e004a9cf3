<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The map wizard's initiators (MapInitiatorPage1View): those ticked, each with its LUN and
     permission; Next refuses none ticked. --%>
<jato:containerView name="MapInitiatorsView">
  <cc:actiontable name="MapInitiatorsTable" selectionType="multiple"/>
</jato:containerView>
<cc:hidden name="InitiatorCheckPrompt"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>wizardCheck(function () { return wizardChosen('MapInitiatorsTable'); }, 'InitiatorCheckPrompt');</script>
