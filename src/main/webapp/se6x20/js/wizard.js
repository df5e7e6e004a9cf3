/* The checks of a console wizard's step, read from the step's hidden fields: wizardCheck(test,
   prompt) keeps the step (the window's Next or Finish not taken) while test() is false, and
   shows the text of the hidden field prompt; the first check that fails speaks. A step's children
   are found in the window (.wizard) by the end of their qualified names. */
function wizardField(name) {
    return document.querySelector('.wizard [name$=".' + name + '"]');
}
/* Whether all of the field's value matches the pattern (a hidden field's value where one is named so). */
function wizardMatches(name, pattern) {
    var given = wizardField(pattern);
    return new RegExp('^(?:' + (given ? given.value : pattern) + ')$').test(wizardField(name).value);
}
/* Whether a row of the table (the end of its name) is ticked or chosen. */
function wizardChosen(table) {
    return document.querySelector('.wizard [name*=".' + table + '.Selection"]:checked') != null;
}
var wizardChecks = [];
function wizardCheck(test, prompt) {
    if (wizardChecks.length == 0) {
        document.forms[0].addEventListener('submit', function (event) {
            var step = event.submitter ? event.submitter.value : '';
            for (var i = 0; (step == 'next' || step == 'finish') && i < wizardChecks.length; i++) {
                if (!wizardChecks[i].test()) {
                    alert(wizardField(wizardChecks[i].prompt).value);
                    event.preventDefault();
                    return;
                }
            }
        });
    }
    wizardChecks.push({test: test, prompt: prompt});
}
