// Stand-in for compose-ui's AccessibilityIterators.ParagraphTextSegmentIterator under the invented name
// platform.ParagraphSegmentIterator (CommonHelpers.paragraphIterator): its shared instance, created
// lazily by the caller.
package platform

class ParagraphSegmentIterator {
    companion object {
        @JvmField
        var instance: ParagraphSegmentIterator? = null
    }
}
