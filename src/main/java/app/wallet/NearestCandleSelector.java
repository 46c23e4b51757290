/*
 * Turns a tap position on a chart into a timestamp. It then hands the HourCandle whose time plus
 * 1800 lies closest to that timestamp to a callback read from a state at tap time.
 */
package app.wallet;

import java.util.Iterator;
import java.util.List;

public final class NearestCandleSelector implements kotlin.jvm.functions.Function1 {
   public final long start;
   public final F0.PointerInputScope chart;
   public final float scale;
   public final long interval;
   public final List candles;
   public final androidx.compose.runtime.MutableState onSelected;

   public NearestCandleSelector(
         long start,
         F0.PointerInputScope chart,
         float scale,
         long interval,
         List candles,
         androidx.compose.runtime.MutableState onSelected
   ) {
      this.start = start;
      this.chart = chart;
      this.scale = scale;
      this.interval = interval;
      this.candles = candles;
      this.onSelected = onSelected;
   }

   @Override
   public final Object invoke(Object offset) {
      // Map the touch x position to a timestamp on the chart
      float x = Float.intBitsToFloat((int) (((s0.b_2) offset).a >> 32));
      float width = (int) (((F0.Q_2) this.chart).w0 >> 32) - this.scale;
      // Width is floored at 1, so a tiny or negative span never divides by zero. For example, x =
      // 150, width = 300 and interval = 3600 give elapsed 1800 and target = start + 1800.
      long elapsed = (long) (x / (width < 1.0F ? 1.0F : width) * this.interval);
      long target = this.start + elapsed;
      kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.onSelected.getValue();
      Iterator iterator = this.candles.iterator();
      Object nearest;
      if (!iterator.hasNext()) {
         nearest = null;
      } else {
         nearest = iterator.next();
         if (iterator.hasNext()) {
            // Compare against the middle of each hourly candle
            long halfHour = 1800;
            long bestDistance = Math.abs(((HourCandle) nearest).time + halfHour - target);
            do {
               Object candidate = iterator.next();
               long distance = Math.abs(((HourCandle) candidate).time + halfHour - target);
               // Strict > keeps the earlier candle on ties. A single candle is returned as is, and
               // an empty list sends null to the callback.
               if (bestDistance > distance) {
                  nearest = candidate;
                  bestDistance = distance;
               }
            } while (iterator.hasNext());
         }
      }

      callback.invoke(nearest);
      return kotlin.Unit.INSTANCE;
   }
}
