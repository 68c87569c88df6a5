// Stand-in for the Matter controller's attribute state (chip.devicecontroller.model); the Matter
// controller is JNI and not served. Called members only.
package chip.devicecontroller.model;

public final class AttributeState {
  private final Object value;

  public AttributeState(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }
}
