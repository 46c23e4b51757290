/*
 * Picks one field of a PostDraft by kind and returns what a0.y_2.l gives for it.
 */
package app.wallet;

public final class FieldLoaderAction implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final PostDraft data;

    @Override
    public final Object invoke() {
        // Kinds 0 to 7 map to text, asset, file, media, requestKey, signalEnabled, signalTarget
        // and signalStop. Every other value, negative ones too, falls to signalDirection.
        switch (this.kind) {
            case 0:
                return a0.y_2.l(this.data.text);
            case 1:
                return a0.y_2.l(this.data.asset);
            case 2:
                return a0.y_2.l(this.data.file);
            case 3:
                return a0.y_2.l(this.data.media);
            case 4:
                return a0.y_2.l(this.data.requestKey);
            case 5:
                return a0.y_2.l(this.data.signalEnabled);
            case 6:
                return a0.y_2.l(this.data.signalTarget);
            case 7:
                return a0.y_2.l(this.data.signalStop);
            default:
                return a0.y_2.l(this.data.signalDirection);
        }
    }

    /**
     * The field is read at each call, not here, so changes made to the draft after construction
     * show up in later results.
     */
    public FieldLoaderAction(PostDraft draft, int i2) {
        this.kind = i2;
        this.data = draft;
    }
}
