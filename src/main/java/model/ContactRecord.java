/*
 * Plain mutable holder pairing a name with a list of tag strings.
 */
package model;

import java.util.List;

public class ContactRecord {

  public String name;
  public List<String> tags;

}
