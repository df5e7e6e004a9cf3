<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-volume wizard's mapping step (NewVolumeInitiatorsPageView): the initiators ticked, each
     with its LUN and permission. --%>
<jato:containerView name="MapInitiatorsView">
  <cc:actiontable name="MapInitiatorsTable" selectionType="multiple"/>
</jato:containerView>
