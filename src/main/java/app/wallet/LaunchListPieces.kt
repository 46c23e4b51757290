package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.items.ExpandToggle
import org.json.JSONObject

/*
 * The launchpad list of the home tab's "Launch" section (LaunchListContent) and the pieces it
 * creates: the top tokens' header, the token rows, the show-more row, and the section and rows of
 * the launchpad tokens the wallet holds.
 */

/** A list header whose title is the state's text (kind 1: the top tokens' title). */
class StateHeader(private val title: MutableState<String>, private val kind: Int) : (Any?, Composer, Int) -> Any? {
    /**
     * The title is read on every call, so a change to the state shows in the header.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? {
        Text(title.value, fontWeight = FontWeight.SemiBold)
        return Unit
    }
}

/** Keys and content types of the launch list's rows: kind 0 a new launch's key, 1 its type; 4 a holding's key, 5 its type. */
class ItemKeys(private val kind: Int) : (Any?) -> Any {
    /**
     * The prefixes keep a launch's id and a holding's asset from producing the same key in one
     * LazyColumn, which needs unique keys. Kinds 2 and 3 throw.
     */
    override fun invoke(item: Any?): Any = when (kind) {
        0 -> "new:" + (item as JSONObject).optString("id")
        1 -> "token"
        4 -> "holding:" + (item as JSONObject).optString("asset")
        5 -> "holding"
        else -> throw IllegalArgumentException("ItemKeys kind $kind")
    }
}

/**
 * A token row of the launch list (kind 0 the top tokens, 1 the new launches): the market row with
 * its price, or its market cap while label names the cap; a tap or its trade button hands the
 * token's id to onClick.
 */
class TokenRows(private val items: List<*>, private val onClick: Function1<*, *>, private val label: MutableState<String>, private val kind: Int) :
    (Any?, Int, Composer, Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int): Any? {
        val token = items[index] as JSONObject
        // An empty id is handed on as null, not "". The row's tap and its trade button share this
        // one lambda.
        val open = { (onClick as (Any?) -> Any?)(token.string("id").ifEmpty { null }); Unit }
        TokenRow(OrderFactory.from(token, "spot"), label.value, open, open)
        return Unit
    }
}

/** The "Show more" row under the top tokens: shows them all (the same row as ExpandToggle kind 2). */
class ShowMoreItem(private val shown: MutableState<Boolean>, private val items: List<*>) : (Any?, Composer, Int) -> Any? {
    /**
     * This builds a new ExpandToggle of kind 2 on each call and composes it at once.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? = ExpandToggle(2, shown, items)(scope, composer, changed)
}

/**
 * The holdings section's head: its title (label), the wallet's value and profit from the loaded
 * portfolio (balance), then the status, detail and extra lines that are set.
 */
class PaidLaunchSection(
    private val onClick: MutableState<*>,
    private val label: MutableState<String>,
    private val status: MutableState<String>,
    private val detail: MutableState<String>,
    private val extras: List<String>,
    private val items: List<JSONObject>,
    private val action: MutableState<ArrayList<JSONObject>>,
    private val balance: MutableState<JSONObject?>,
) : (Any?, Composer, Int) -> Any? {
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? {
        Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
            Text(label.value, fontWeight = FontWeight.SemiBold)
            // The value line is shown only once the portfolio has loaded. While it is null the
            // title is followed directly by the status lines.
            balance.value?.let { wallet ->
                Text(
                    "Value " + formatPrice(wallet.string("value")) + " \u00b7 PnL " + formatPrice(wallet.string("pnl")),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The order is status, then detail, then extras. Blank lines are skipped, so unset
            // states leave no empty rows.
            for (line in listOf(status.value, detail.value) + extras) if (line.isNotBlank()) Text(line, style = MaterialTheme.typography.bodySmall)
        }
        return Unit
    }
}

/** A held launchpad token's row: symbol, quantity and value; a tap hands the token's id to onClick. */
class PaidRows(
    private val items: List<JSONObject>,
    private val onClick: Function1<*, *>,
    private val toggle: MutableState<*>,
    private val confirm: MutableState<Pair<String, String>?>,
) : (Any?, Int, Composer, Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int): Any? {
        // The index must be within items; the list passes indices only up to its size.
        val holding = items[index]
        Row(
            Modifier.fillMaxWidth().clickable { (onClick as (Any?) -> Any?)(holding.string("asset")) }.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The symbol takes the free width, so quantity and value stay at the row's end.
            Text(holding.string("symbol"), Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            Text(holding.string("quantity"))
            Text(formatPrice(holding.string("value")))
        }
        return Unit
    }
}

/** Loads the launchpad's tokens by market cap and its newest launches (at the start and once a launch completes). */
fun loadLaunchpad(vm: TokenViewModel) {
    // There are two pages under separate keys, 24 tokens each, one by cap and one by newest.
    // LaunchListScreen reads them back by these keys.
    vm.load("launch", "/api/nadfun/tokens?sort=cap&limit=24", "tokens")
    vm.load("launch:new", "/api/nadfun/tokens?sort=new&limit=24", "tokens")
}

/**
 * The launchpad list: the search field with its All/Free/Paid chooser, the launchpad's tokens by
 * market cap (four until "Show more"), the newest launches (three until "Show more"), both
 * narrowed by the search text, then the launchpad tokens the signed-in wallet holds. A token's row
 * opens it through onOpen. A failed holdings load can be retried (the reload counter).
 */
@Composable
fun LaunchListScreen(vm: TokenViewModel, onOpen: (Any?) -> Unit) {
    val state = ScreenHelpers.appState(vm)
    val query = remember { mutableStateOf("") }
    val filter = remember { mutableStateOf("All") }
    val title = remember { mutableStateOf("Top by market cap") }
    val showMore = remember { mutableStateOf(false) }
    val label = remember { mutableStateOf("Market cap") }
    val showMoreNew = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf<Any?>(null) }
    val heading = remember { mutableStateOf("Your launchpad tokens") }
    val status = remember { mutableStateOf("") }
    val detail = remember { mutableStateOf("") }
    val pending = remember { mutableStateOf(ArrayList<JSONObject>()) }
    val balance = remember { mutableStateOf<JSONObject?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // The retry counter starts at 0. The effect below keys on its value, so each increment reloads
    // once.
    val reloads = remember { a0.g0_2(0) }
    val expanded = remember { mutableStateOf<Any?>(null) }
    val confirm = remember { mutableStateOf<Pair<String, String>?>(null) }
    // Keyed on vm, this runs once per view model, not on each recomposition.
    LaunchedEffect(vm) { loadLaunchpad(vm) }
    // The holdings come with the portfolio (refresh); a retry loads it again.
    LaunchedEffect(reloads.intValue) { if (reloads.intValue > 0 || vm.state.value.portfolio == null) vm.reload() }
    // These are copied into states on every composition, so the pieces holding the states see the
    // latest portfolio.
    balance.value = state.portfolio
    error.value = state.portfolioError
    // Trimmed so stray spaces around the query don't block a match.
    val text = query.value.trim()
    // The match is case-insensitive on name, symbol or address, and an empty query keeps all
    // tokens. For example, "mon" matches the symbol "MON".
    val matches = { token: JSONObject -> text.isEmpty() || listOf("name", "symbol", "address").any { token.string(it).contains(text, true) } }
    val top = state.pages["launch"]?.tokens.orEmpty()
    val newest = state.pages["launch:new"]?.tokens.orEmpty()
    // These are the ids from both pages. A held token on neither page is left out of the holdings.
    val launchpad = (top + newest).map { it.string("id") }.toSet()
    val held = state.portfolio?.objectList("positions").orEmpty().filter { it.string("asset") in launchpad }
    // Only the token lists are narrowed by the search text; the holdings are passed unfiltered.
    // The arguments are positional.
    val content = LaunchListContent(
        ArrayList<Any>(top.filter(matches)), newest.filter(matches), held, query, filter, title, showMore, onOpen, label, showMoreNew,
        selected, heading, status, detail, emptyList(), pending, balance, error, reloads, onOpen, expanded, confirm,
    )
    LazyColumn { content(this) }
}
