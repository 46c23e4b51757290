package bridge

/** A callback bound to the DI component and the manager cell it reads; [kind] selects it. */
class ScopedCallback(val kind: Int, val component: Any?, val managerRef: Any?)
