// Stands in for an unidentified library object whose evaluate() DispatchTask id 7 returns (R8 merged
// that lambda into DispatchTask).
package app.ui

interface EvaluationSubstitutor {
    fun evaluate(): Any?
}
