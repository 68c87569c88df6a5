// Stand-in for the Matter controller's path id (chip.devicecontroller.model.ChipPathId); the Matter
// controller is JNI and not served. Called members only.
package chip.devicecontroller.model;

public final class ChipPathId {
  private final long id;

  private ChipPathId(long id) {
    this.id = id;
  }

  public static ChipPathId forId(long id) {
    return new ChipPathId(id);
  }

  public long getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ChipPathId && ((ChipPathId) o).id == id;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(id);
  }

  @Override
  public String toString() {
    return String.valueOf(id);
  }
}
