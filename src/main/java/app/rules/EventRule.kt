/*
 * Parses a JSON object of rules into a concurrent set shared through the companion. Each top-level
 * key becomes a rule name, its "k" string is split on commas into keys, and its "v" string becomes
 * the value. Readers get copies of the set, the names and the keys.
 */
package app.rules

import com.facebook.internal.instrument.crashshield.AutoHandleExceptions
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

@AutoHandleExceptions
class EventRule private constructor(private val name: String, private val keys: List<String>, private val value: String) {
    fun getName(): String = name

    fun getKeys(): List<String> = ArrayList(keys)

    fun getValue(): String = value

    companion object {
        private val rules: MutableSet<EventRule> = CopyOnWriteArraySet()
        val ruleSet: Set<EventRule>
            get() {
                return HashSet(rules)
            }

        val ruleNames: Set<String>
            get() {
                val names: MutableSet<String> = HashSet()
                for (rule in rules) {
                    names.add(rule.getName())
                }
                return names
            }

        /**
         * The set is cleared first, so invalid JSON leaves no rules at all rather than the
         * previous ones.
         */
        fun loadRules(rulesFromServer: String) {
            try {
                rules.clear()
                parseRules(JSONObject(rulesFromServer))
            } catch (e: JSONException) {
                // malformed rules are ignored
            }
        }

        /**
         * For {"a":{"k":"x,y","v":"1"}} this adds rule a with keys [x, y] and value 1. Entries
         * that are not objects, and entries with a missing or empty "k", are skipped.
         */
        private fun parseRules(jsonObject: JSONObject) {
            val rulesKeyIterator = jsonObject.keys()
            while (rulesKeyIterator.hasNext()) {
                val key = rulesKeyIterator.next()
                val rule = jsonObject.optJSONObject(key)
                if (rule != null) {
                    val keys = rule.optString("k")
                    val value = rule.optString("v")
                    if (keys.isEmpty()) {
                        continue
                    }
                    rules.add(EventRule(key, keys.split(","), value))
                }
            }
        }
    }

}
