// Stand-in for compose-ui's pointer-input node under the name R8 gave it here (F0.Q, FlingHandler):
// same as F0.Q_2 (its packed size field w0).
package F0

typealias Q = Q_2
