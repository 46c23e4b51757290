/*
 * An immutable price sample holding an id, a time and a value, compared by all three fields.
 */
package app.wallet;

public final class PriceTick {
    public final long id;
    public final long time;
    public final double value;

    public PriceTick(long id, long time, double value) {
        this.id = id;
        this.time = time;
        this.value = value;
    }

    public final long getTime() {
        return time;
    }

    public final double getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PriceTick)) {
            return false;
        }
        PriceTick other = (PriceTick) o;
        if (id != other.id) {
            return false;
        }
        if (time != other.time) {
            return false;
        }
        // Double.compare makes two NaN values equal and keeps 0.0 and -0.0 apart, unlike ==.
        return Double.compare(value, other.value) == 0;
    }

    @Override
    public final int hashCode() {
        int h = kotlinx.coroutines.internal.a_2.b(Long.hashCode(id) * 31, 31, this.time);
        // Double.hashCode treats NaN and signed zeros the same way Double.compare does, so the
        // value part of the hash agrees with equals.
        return Double.hashCode(value) + h;
    }

    @Override
    public final String toString() {
        return F0.o_2.v(id, "PriceTick(id=", ", time=").append(time).append(", value=").append(value).append(")").toString();
    }
}
