package model;

/**
 * An id and label pair.
 */
public class IdLabel {

  public int id;
  public String label;

  /**
   * Stores both values as given without checks; label may be null.
   */
  public IdLabel(int id, String label) {
    this.id = id;
    this.label = label;
  }

}
