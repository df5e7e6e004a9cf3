/*
 * Supplies text for ResourceBundle lookups: getContents returns key-message pairs that the bundle
 * loads, so getString can fetch each message by its key.
 */
package examples.resources;

import java.util.ListResourceBundle;

public class ValidationExampleResources extends ListResourceBundle {

	/**
	 * Each row is a key then its message; a null key or value makes loading the bundle fail.
	 */
	private Object[][] ValidationExampleErrors = {

		{ "example.resources.invalid.password", "Passwords must contain at least 5 characters and cannot include the '*' character"},
		{ "example.resources.null.entry", "User name needs to be a non-null entry" },

		{ "esm.access.path", "ESM Access Path" },
		{ "esm.access.username", "Access Username" },
		{ "esm.access.password", "Access Password" },
		{ "esm.privileged.username", "Privileged Username" },
		{ "esm.privileged.password", "Privileged Password" },
		
	};

	@Override
	protected Object[][] getContents() {
		return ValidationExampleErrors;
	}
}
