package app.dispatch2

/** A relay result a screen state holds (app/screen/StateAction kinds 1 and 2 read it back). */
interface ResultItem
