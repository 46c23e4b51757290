package app.wallet

/** The view-model actions behind the settings rows under the name the profile screens use (kind 0 signs out). */
internal typealias ViewModelAction = FeedActionDispatcher
