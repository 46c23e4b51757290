/*
 * Reacts to lifecycle events for one stored target. For kind 0 it pauses or resumes a WebView held
 * in a Compose state; for any other kind it clears play-when-ready on an ExoPlayer when ON_STOP
 * arrives. Other events are ignored.
 */
package app.wallet;

import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
   public final int kind;
   public final Object target;

   public LifecycleObserverAdapter(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      switch (this.kind) {
         case 0: {
            // The state is read on each event rather than once, so a WebView set after
            // registration is still reached. A null value leaves nothing to pause or resume.
            androidx.compose.runtime.State webViewState = (androidx.compose.runtime.MutableState) this.target;
            if (event == Lifecycle.Event.ON_PAUSE) {
               WebView webView = (WebView) webViewState.getValue();
               if (webView != null) {
                  webView.onPause();
               }
            } else if (event == Lifecycle.Event.ON_RESUME) {
               WebView webView = (WebView) webViewState.getValue();
               if (webView != null) {
                  webView.onResume();
               }
            }

            return;
         }
         default: {
            ExoPlayer player = (ExoPlayer) this.target;
            if (event == Lifecycle.Event.ON_STOP) {
               player.setPlayWhenReady(false);
            }

            return;
         }
      }
   }
}
