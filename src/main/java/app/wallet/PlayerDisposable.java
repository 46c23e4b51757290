/*
 * A Compose disposal hook for an ExoPlayer. dispose first detaches listener through owner, then
 * releases the player in a fixed sequence: it logs the release, shuts down the internal playback
 * thread, drops the analytics listener entries, resets the playback info held in n1, frees the
 * output Surface and finally sets h1.
 */
package app.wallet;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerDisposable implements androidx.compose.runtime.DisposableEffectResult {
    public final androidx.lifecycle.u_2 owner;
    public final PlayerLifecycleObserver listener;
    public final ExoPlayer player;

    public PlayerDisposable(androidx.lifecycle.u_2 owner, PlayerLifecycleObserver listener, ExoPlayer player) {
        this.owner = owner;
        this.listener = listener;
        this.player = player;
    }

    @Override
    public final void dispose() {
        this.owner.h().i(this.listener);
        n2.B_2 player = (n2.B_2) this.player;
        // The log line names the player by its identity hash in hex, so releases of different
        // instances can be told apart.
        StringBuilder builder = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(player))).append(" [AndroidXMedia3/1.9.2] [").append(j2.H_2.a).append("] [");
        HashSet registered = g2.C_2.a;
        String registeredModules;
        synchronized (g2.C_2.class) {
            registeredModules = g2.C_2.b;
        }
        j2.a_2.j(builder.append(registeredModules).append("]").toString());
        player.x1();
        player.x0.c();
        player.y0.g(false);
        player.z0.g(false);
        l3.i deviceIdHelper = player.D0;
        // The device-id listener API exists only from Android API 34, so older devices skip this
        // step; a context already collected through the WeakReference is skipped too.
        if (deviceIdHelper != null && Build.VERSION.SDK_INT >= 34) {
            Context context = (Context) ((WeakReference) deviceIdHelper.s).get();
            if (context != null) {
                context.unregisterDeviceIdChangeListener((n2.z_2) deviceIdHelper.X);
            }
        }
        j2.z_2 playbackHelper = player.C0;
        playbackHelper.f.a.removeCallbacksAndMessages(null);
        playbackHelper.a.l1(playbackHelper.b);
        n2.H_2 internalPlayer = player.k0;
        boolean released;
        // Only the first release with a live thread posts message 7 and waits on the condition; a
        // repeat call, seen through H0, or a dead thread counts as already released.
        if (!internalPlayer.H0 && internalPlayer.h0.getThread().isAlive()) {
            internalPlayer.H0 = true;
            j2.f_2 condition = new j2.f_2(internalPlayer.n0);
            internalPlayer.f0.a(7, condition).b();
            released = condition.b(internalPlayer.s0);
        } else {
            released = true;
        }
        // When the wait reports false, l0.e(10, ...) is called, before l0.d() runs in either case.
        if (!released) {
            player.l0.e(10, new Y2.a_2(18));
        }
        player.l0.d();
        player.i0.a.removeCallbacksAndMessages(null);
        x2.d_2 meter = player.t0;
        o2.d_2 analytics = player.r0;
        CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) ((x2.g_2) meter).c.e;
        // CopyOnWriteArrayList iterates a snapshot, so removing entries inside the loop is
        // allowed; each entry tied to this player's analytics collector is marked through c before
        // it is removed.
        for (x2.c_2 entry : (CopyOnWriteArrayList<x2.c_2>) listeners) {
            if (entry.b == analytics) {
                entry.c = true;
                listeners.remove(entry);
            }
        }
        n2.a0_2 info = player.n1;
        if (info.p) {
            player.n1 = info.a();
        }
        n2.a0_2 idleInfo = n2.B_2.g1(player.n1, 1);
        player.n1 = idleInfo;
        n2.a0_2 resetInfo = idleInfo.c(idleInfo.b);
        player.n1 = resetInfo;
        resetInfo.q = resetInfo.s;
        player.n1.r = 0L;
        o2.d_2 analyticsCollector = player.r0;
        j2.D_2 handler = analyticsCollector.f0;
        handler.getClass();
        handler.c(new A1.p_2(24, analyticsCollector));
        player.m1();
        Surface surface = player.U0;
        // The field is nulled after release, so a later pass through this check cannot release the
        // same Surface twice.
        if (surface != null) {
            surface.release();
            player.U0 = null;
        }
        player.d1 = i2.c_2.c;
        player.h1 = true;
    }
}
