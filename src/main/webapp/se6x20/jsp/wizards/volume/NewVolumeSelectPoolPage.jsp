<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-volume wizard's pool step (NewVolumeSelectPoolPageView): the domain's pools, one
     chosen; Next refuses no choice. --%>
<jato:containerView name="StoragePoolsSummaryView">
  <cc:actiontable name="StoragePoolsSummaryTable" selectionType="single"/>
</jato:containerView>
<cc:hidden name="PoolCheckPrompt"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>wizardCheck(function () { return wizardChosen('StoragePoolsSummaryTable'); }, 'PoolCheckPrompt');</script>
