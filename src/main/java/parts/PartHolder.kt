package parts

/** The parts one SDK service is assembled from, kept as given. */
class PartHolder(vararg parts: Any?) {
    /**
     * toList copies the array; later writes to it are not seen.
     */
    val parts: List<Any?> = parts.toList()

    companion object {
        val shared = PartHolder()
    }
}
