package util2;

import util.StringHelper;

public class Pair<F, S> {
  public final F first;
  public final S second;

  /**
   * Constructor for a Pair.
   * @param first the first object in the Pair
   * @param second the second objecte in the Pair
   */
  public Pair(F first, S second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object o) {
    // Any Pair can match, whatever its type arguments.
    if (!(o instanceof Pair)) {
      return false;
    }
    Pair<?, ?> p = (Pair<?, ?>) o;
    return ObjectsUtil.equals(p.first, first) && ObjectsUtil.equals(p.second, second);
  }

  @Override
  public int hashCode() {
    // Null elements count as 0. XOR makes (a, b) and (b, a) hash alike, and any (x, x) hashes to
    // 0.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override
  public String toString() {
    return StringHelper.newBuilder("Pair{")
            .append(first)
            .append(" ")
            .append(second)
            .append("}")
            .toString();
  }
}
