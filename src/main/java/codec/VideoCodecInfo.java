/*
 * Builds a codec string from bytes in a ParsableByteArray and carries it as a named value that can
 * also create a SplittingIterator over input text.
 */
package codec;

import java.util.Iterator;

import naming.Named;

import androidx.media3.common.util.ParsableByteArray;

import security.SplitStrategy;
import security.SplittingIterator;

public final class VideoCodecInfo implements SplitStrategy, Named {
    public final String codecName;
    public final int kind;

    public VideoCodecInfo(String codecName, int kind) {
        this.kind = kind;
        this.codecName = codecName;
    }

    /**
     * Reads from the buffer's current position and skips two bytes. The next byte gives a 7-bit
     * profile from its high bits, and its low bit joins the following byte's top five bits to form
     * a 6-bit level. For example bytes 0x10, 0x30 give profile 8 and level 6, so the result is
     * "dvhe.08.06". Profiles other than 4, 5, 7, 8, 9 and 10 return null.
     */
    public static VideoCodecInfo parse(ParsableByteArray data) {
        int level;
        String family;
        data.skipBytes(2);
        int profileByte = data.readUnsignedByte();
        int profile = profileByte >> 1;
        int levelByte = data.readUnsignedByte() >> 3;
        level = levelByte & 31;
        level |= (profileByte & 1) << 5;
        if (profile != 4 && profile != 5 && profile != 7 && profile != 8) {
            if (profile == 9) {
                family = "dvav";
            } else {
                if (profile == 10) {
                    family = "dav1";
                } else {
                    return null;
                }
            }
        } else {
            family = "dvhe";
        }

        // Values below 10 get a leading zero, so profile 10 yields ".10" and level 5 yields ".05".
        String codec = family + (profile < 10 ? ".0" : ".") + profile + (level < 10 ? ".0" : ".") + level;
        return new VideoCodecInfo(codec, 2);
    }

    @Override  // SplitStrategy
    public Iterator splitIterator(splitting.SplitConfig config, CharSequence input) {
        return new SplittingIterator(this, config, input, 1);
    }

    @Override  // Named
    public String getName() {
        return codecName;
    }

    public String toString() {
        switch (this.kind) {
            // Only kind 1 prints the codec name; any other kind, including the 2 set by parse,
            // uses Object's default text.
            case 1:
                return codecName;
            default:
                return super.toString();
        }
    }
}
