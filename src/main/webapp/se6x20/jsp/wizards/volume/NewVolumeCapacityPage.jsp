<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new-volume wizard's size step (NewVolumeCapacityPageView): the pool's available capacity
     (the first choice) or the size given (the second), each choice on its row with its words,
     striped over all the pool's disks or not;
     Next refuses a size given that is no whole number above 0. --%>
<table>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeCapacityPage.Label.CapacityRadioButton"/></td><td><div><cc:radiobutton name="CapacityRadioButton" elementId="0"/> <cc:text name="MaxCapacityText" defaultValue="se6x20ui.wizards.volume.NewVolumeCapacityPage.MaxCapacityText"/></div>
<div><cc:radiobutton name="CapacityRadioButton" elementId="1"/> <cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeCapacityPage.Label.CapacityField"/> <cc:textfield name="CapacityField"/> <cc:dropdownmenu name="CapacityMenu"/></div></td></tr>
<tr><td><cc:label name="Label" defaultValue="se6x20ui.wizards.volume.NewVolumeCapacityPage.Label.StripeAllCheckBox"/></td><td><cc:checkbox name="StripeAllCheckBox"/> <cc:text name="StripeAllText"/></td></tr>
</table>
<cc:hidden name="CapacityCheckPrompt"/><cc:hidden name="StripeAllAlert"/>
<script src="<%= request.getContextPath() %>/js/wizard.js"></script>
<script>
wizardCheck(function () {
    return !document.querySelector('.wizard [name$=".CapacityRadioButton"][value="1"]:checked')
        || wizardMatches('CapacityField', '0*[1-9][0-9]*');
}, 'CapacityCheckPrompt');
</script>
