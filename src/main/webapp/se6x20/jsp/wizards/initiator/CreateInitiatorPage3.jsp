<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-initiator wizard's mapping step (CreateInitiatorPage3View): the volumes ticked, each
     with its LUN and permission. --%>
<jato:containerView name="MapVolumesView">
  <cc:actiontable name="MapVolumesTable" selectionType="multiple"/>
</jato:containerView>
