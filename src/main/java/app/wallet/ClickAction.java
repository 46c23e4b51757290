/*
 * Builds a no-argument action for one post that passes one of three values to a one-argument
 * callback: the Post itself, the text from ScreenComposablesKt.contentText, or the author's name.
 * The kind given at construction decides which value is passed.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Invokes the callback with the post itself, its content text or its author name,
 * depending on kind.
 */
public final class ClickAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Post item;

    public ClickAction(Function1 oneArgFunction, Post post, int i) {
        this.kind = i;
        this.callback = oneArgFunction;
        this.item = post;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 pass the post. Kinds 2 and 4 pass the content text. Kind 3 and every other
        // value, for example 7, pass author.name. Each path returns Unit.
        switch (this.kind) {
            case 0:
            this.callback.invoke(this.item);
            return Unit.INSTANCE;
            case 1:
            this.callback.invoke(this.item);
            return Unit.INSTANCE;
            case 2:
            String str = ScreenComposablesKt.contentText(this.item);
            this.callback.invoke(str);
            return Unit.INSTANCE;
            case 3:
            String str2 = this.item.author.name;
            this.callback.invoke(str2);
            return Unit.INSTANCE;
            case 4:
            String str3 = ScreenComposablesKt.contentText(this.item);
            this.callback.invoke(str3);
            return Unit.INSTANCE;
            default:
            String str4 = this.item.author.name;
            this.callback.invoke(str4);
            return Unit.INSTANCE;
        }
    }
}
