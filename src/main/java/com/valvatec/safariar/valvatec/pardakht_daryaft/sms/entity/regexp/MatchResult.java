/*
 * Extends the standard regex MatchResult with lookups by group name and with the groups as an
 * ordered list and as name-to-value maps.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.entity.regexp;

import java.util.List;
import java.util.Map;

public interface MatchResult extends java.util.regex.MatchResult {
    List<String> orderedGroups();

    List<Map<String, String>> namedGroups();

    String group(String name);

    int start(String name);

    int end(String name);
}
