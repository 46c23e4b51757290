package app.util

object ArrayUtils {

  @JvmField val EMPTY_INTS: IntArray = IntArray(0)
  @JvmField val EMPTY_LONGS: LongArray = LongArray(0)
  @JvmField val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

  // Returns the index of key, or the inverted insertion point if it is absent.
  @JvmStatic
  fun binarySearchInts(size: Int, key: Int, values: IntArray): Int {
    var left = 0
    var right = size - 1
    while (left <= right) {
      // Unsigned shift keeps the midpoint correct even when left + right overflows Int.
      val mid = (left + right) ushr 1
      val midValue = values[mid]
      when {
        midValue < key -> left = mid + 1
        midValue > key -> right = mid - 1
        else -> return mid
      }
    }
    // Absent keys return -(insertion point) - 1, so the result is negative even when the insertion
    // point is 0; for example, inserting before index 2 gives -3.
    return left.inv()
  }

  // Returns the index of key, or the inverted insertion point if it is absent.
  @JvmStatic
  fun binarySearchLongs(size: Int, key: Long, values: LongArray): Int {
    var left = 0
    var right = size - 1
    while (left <= right) {
      val mid = (left + right) ushr 1
      val midValue = values[mid]
      when {
        midValue < key -> left = mid + 1
        midValue > key -> right = mid - 1
        else -> return mid
      }
    }
    return left.inv()
  }

}
