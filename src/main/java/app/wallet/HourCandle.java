/*
 * Immutable price candle that holds a timestamp with open, high, low and close values, and is
 * compared, hashed and printed field by field.
 */
package app.wallet;

public final class HourCandle {
   public final long time;
   public final double open;
   public final double high;
   public final double low;
   public final double close;

   public HourCandle(long time, double open, double high, double low, double close) {
      this.time = time;
      this.open = open;
      this.high = high;
      this.low = low;
      this.close = close;
   }

   public final double getClose() {
      return this.close;
   }

   public final double getHigh() {
      return this.high;
   }

   public final double getLow() {
      return this.low;
   }

   public final double getOpen() {
      return this.open;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof HourCandle) {
            HourCandle candle = (HourCandle) other;
            // Fields are checked in declaration order, and the first mismatch returns false.
            if (this.time != candle.time) {
               return false;
            }

            // Double.compare is used instead of ==, so NaN prices compare equal to themselves and
            // 0.0 differs from -0.0. This keeps equals consistent with Double.hashCode.
            if (Double.compare(this.open, candle.open) != 0) {
               return false;
            }

            if (Double.compare(this.high, candle.high) != 0) {
               return false;
            }

            if (Double.compare(this.low, candle.low) != 0) {
               return false;
            }

            if (Double.compare(this.close, candle.close) != 0) {
               return false;
            }

            return true;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The hash follows a 31-multiplier chain over time, open, high, low and close, so candles
      // that are equal by equals always get the same hash. Reordering the steps changes every hash
      // value.
      int result = Long.hashCode(this.time);
      result *= 31;
      result = (result + Double.hashCode(this.open)) * 31;
      result = (result + Double.hashCode(this.high)) * 31;
      result = (result + Double.hashCode(this.low)) * 31;
      return result + Double.hashCode(this.close);
   }

   @Override
   public final String toString() {
      StringBuilder builder = F0.o_2.v(this.time, "HourCandle(time=", ", open=");
      // The builder returned by F0.o_2.v is called with time and the first two labels. The prices
      // are appended here in declaration order, ending with a closing parenthesis.
      builder.append(this.open);
      builder.append(", high=");
      builder.append(this.high);
      builder.append(", low=");
      builder.append(this.low);
      builder.append(", close=");
      builder.append(this.close);
      builder.append(")");
      return builder.toString();
   }
}
