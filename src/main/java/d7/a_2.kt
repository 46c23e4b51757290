package d7

import app.cash.sqldelight.ColumnAdapter

/** The column adapters of the ProposalNamespaceDao table: its list columns (chains, methods, events) as one TEXT each. */
class a_2(val listAdapter: ColumnAdapter<List<String>, String>)
