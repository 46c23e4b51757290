package app.dispatch2

/** What a screen state holds for StateAction kind 3; the reader only takes it back out. */
interface ViewModelHolder
