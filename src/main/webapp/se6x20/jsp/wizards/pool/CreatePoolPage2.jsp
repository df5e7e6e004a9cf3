<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new pool wizard's name page (CreatePoolPage2View): its name and description; Next refuses
     an empty name, the name Default (the engine's own pool, in any case), or a name or description
     that its pattern refuses. --%>
<div>Name <cc:textfield name="PoolNameField"/></div>
<div>Description <cc:textfield name="PoolDescField"/></div>
<cc:hidden name="NoNamePrompt"/><cc:hidden name="NameCheckPrompt"/><cc:hidden name="DescCheckPrompt"/>
<cc:hidden name="DefaultNameCheckPrompt"/><cc:hidden name="NameValidation"/><cc:hidden name="DescriptionValidation"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>
wizardCheck(function () { return wizardField('PoolNameField').value != ''; }, 'NoNamePrompt');
wizardCheck(function () { return wizardMatches('PoolNameField', 'NameValidation'); }, 'NameCheckPrompt');
wizardCheck(function () { return wizardField('PoolNameField').value.toLowerCase() != 'default'; }, 'DefaultNameCheckPrompt');
wizardCheck(function () { return wizardMatches('PoolDescField', 'DescriptionValidation'); }, 'DescCheckPrompt');
</script>
