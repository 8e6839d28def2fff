package com.ixrino.basemediaapp.adapters;

/**
 * An item that can be placed in a section. It needs a reference to the section object and
 * an object that can be displayed in the listview.
 */
public class SectionListItem {
  /**
   * Public fields, also reachable through the getters and setters below.
   */
  public Object item;
  public String section;

  /**
   *
   * @param item Any type of object to display.
   * @param section the section the item belongs to
   */
  public SectionListItem(Object item, String section) {
    this.item = item;
    this.section = section;
  }

  /**
   * @return the item
   */
  public Object getItem() {
    return item;
  }

  /**
   * @return the section
   */
  public String getSection() {
    return section;
  }

  /**
   * @param item the item to set
   */
  public void setItem(Object item) {
    this.item = item;
  }

  /**
   * @param section the section to set
   */
  public void setSection(String section) {
    this.section = section;
  }

    @Override
    public String toString() {
        // Throws NullPointerException when item is null.
        return item.toString();
    }
}
