// Stand-in for a kotlin-reflect descriptor base class under the name R8 gave it (ka.m_2); the merged
// lambda WalletActionLambda (kinds 2-3) is kotlin-reflect code whose calls don't fit its public API.
package ka

abstract class m_2
