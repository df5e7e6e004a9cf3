package com.sun.netstorage.mgmt.component.model.query;

/**
 * Implementation of "matches" operator
 */
public class MatchesFilter extends Filter
{
    private String operand_;
    private String pattern_;
    private boolean caseSensitive_;

    /** matches is implemented as '?' => '_' and
     * '*' => '%'
     */

    static final String sccs_id = "@(#)MatchesFilter.java 1.7   02/02/25 SMI";

    public MatchesFilter(String field, String pattern, boolean caseSensitive)
    {
	operand_= field;

	// The order matters. '!' is doubled first so the escapes added next stay intact. Literal _ and
	// % are escaped next, and only then are ? and * mapped. For example, "a_b*?" becomes "a!_b%_".
	pattern_ = pattern.replace("!", "!!").replace("_", "!_").replace("%", "!%")
	    .replace('?', '_').replace('*','%');
	caseSensitive_ = caseSensitive;
    }

    public String getFilterString()
    {
	String result = operand_ + " ";
	if (!caseSensitive_) {
	    result += "I";
	}
	return result + "LIKE " + asSqlString(pattern_) + " ESCAPE '!'";
   }
}
