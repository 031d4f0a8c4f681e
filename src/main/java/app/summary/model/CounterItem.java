/*
 * Counter entry for the profile menu, holding an int id, two strings and a selection flag that
 * starts false.
 */
package app.summary.model;

public class CounterItem {
   private String description;
   private String itemId;
   private boolean selected;
   private int name;

   public CounterItem(int name, String description, String itemId) {
      this.name = name;
      this.description = description;
      this.itemId = itemId;
      this.selected = false;
   }

   public String getDescription() {
      return this.description;
   }

   /**
    * Returns the third constructor argument, while getItemId returns the int first argument.
    */
   public String getName() {
      return this.itemId;
   }

   public int getItemId() {
      return this.name;
   }

   public boolean isSelected() {
      return this.selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }
}
