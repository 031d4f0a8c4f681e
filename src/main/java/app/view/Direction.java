/*
 * Four sides, each with a fixed code from 0 to 3; fromValue maps a code back and throws
 * IllegalArgumentException for any other code.
 */
package app.view;

public enum Direction {
  LEFT(0),
  UP(1),
  RIGHT(2),
  DOWN(3);

  private int value;

  private Direction(int value) {
    this.value = value;
  }

  public static Direction fromValue(int value) {
    for (Direction type : Direction.values()) {
      if (type.value == value) {
        return type;
      }
    }
    throw new IllegalArgumentException();
  }
}
