/*
 * Orders JSON items by the ResearchSorter first and, on a tie, by a profit value in descending
 * order. When useMonthly is true the value comes from JsonUtils.getPnl; when false it is "pnlMON"
 * from the item's "research" object.
 */
package app.wallet;

import java.util.Comparator;

import org.json.JSONObject;

public final class PnlComparator implements Comparator {
    public final ResearchSorter base;
    public final boolean useMonthly;

    public PnlComparator(ResearchSorter sorter, boolean z) {
        this.base = sorter;
        this.useMonthly = z;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Any nonzero result from the base order wins outright; the profit values are read only on
        // ties.
        int compare = this.base.compare(obj, obj2);
        if (compare != 0) {
            return compare;
        }
        JSONObject jSONObject = (JSONObject) obj2;
        Double d3;
        if (this.useMonthly) {
            d3 = JsonUtils.getPnl(jSONObject);
        } else {
            JSONObject research = jSONObject.optJSONObject("research");
            d3 = research == null ? null : JsonUtils2.getDouble(research, "pnlMON");
        }
        // A missing value, or a missing "research" object, becomes -Double.MAX_VALUE. Such items
        // sort after every item that has a value, and two items without one compare as equal.
        Double valueOf = d3 == null ? Double.valueOf(-1.7976931348623157E308d) : d3;
        // obj's value is read second. For example, obj 5 and obj2 3 give compareValues(3, 5) < 0,
        // placing obj first.
        JSONObject jSONObject2 = (JSONObject) obj;
        Double d2 = null;
        if (this.useMonthly) {
            d2 = JsonUtils.getPnl(jSONObject2);
        } else {
            JSONObject optJSONObject = jSONObject2.optJSONObject("research");
            if (optJSONObject != null) {
                d2 = JsonUtils2.getDouble(optJSONObject, "pnlMON");
            }
        }
        if (d2 == null) {
            d2 = Double.valueOf(-1.7976931348623157E308d);
        }
        // Descending: the second item's value is compared against the first's
        return kotlin.comparisons.ComparisonsKt.compareValues(valueOf, d2);
    }
}
