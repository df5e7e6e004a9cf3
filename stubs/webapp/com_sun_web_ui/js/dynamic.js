// The UI components' page scripts that the project's pages call (004 PageRendererTag's
// frameworkControlTableActions): a form by name, a button and a menu option enabled or disabled.
function ccGetForm(formName) {
    return document.forms[formName] || null;
}

function ccSetButtonDisabled(name, formName, disabled) {
    var form = ccGetForm(formName);
    var button = form == null ? null : form.elements[name];
    if (button != null) {
        button.disabled = disabled;
    }
}

function ccSetDropDownMenuOptionDisabled(name, formName, disabled, index) {
    var form = ccGetForm(formName);
    var menu = form == null ? null : form.elements[name];
    if (menu != null && menu.options != null && index < menu.options.length) {
        menu.options[index].disabled = disabled;
    }
}
