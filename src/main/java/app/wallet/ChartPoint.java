/*
 * Immutable pair of a timestamp and a float value, with equality, hashing and text form based on
 * both fields.
 */
package app.wallet;

public final class ChartPoint {
   public final long time;
   public final float value;

   /**
    * Arguments come value first and then time, the reverse of the field order.
    */
   public ChartPoint(float value, long time) {
      this.time = time;
      this.value = value;
   }

   public final long getTime() {
      return this.time;
   }

   public final float getValue() {
      return this.value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ChartPoint) {
            ChartPoint point = (ChartPoint) other;
            if (this.time == point.time) {
               // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
               // matches Float.hashCode, so equal points always hash alike.
               if (Float.compare(this.value, point.value) == 0) {
                  return true;
               }

               return false;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int result = Long.hashCode(this.time);
      result *= 31;
      return result + Float.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return "ChartPoint(time=" + this.time + ", value=" + this.value + ")";
   }
}
