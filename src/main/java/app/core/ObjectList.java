/*
 * Wraps an ArrayList with bounds-checked access and an array snapshot. get and set quietly handle
 * bad indexes instead of throwing. toArray reuses its previous array whenever the size is
 * unchanged.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public class ObjectList {
   private ArrayList items;
   private Object[] snapshot;

   public void addAll(Object[] objects) {
      this.items.addAll(Arrays.asList(objects));
   }

   /**
    * Only the first element that is equal to object is removed.
    */
   public void remove(Object object) {
      if (this.items.contains(object)) {
         this.items.remove(object);
      }

   }

   public Object[] toArray() {
      // The returned array is shared between calls, so a later toArray overwrites what an earlier
      // caller holds.
      if (this.snapshot != null && this.snapshot.length == this.items.size()) {
         this.snapshot = this.items.toArray(this.snapshot);
      } else {
         this.snapshot = this.items.toArray();
      }

      return this.snapshot;
   }

   public void add(Object object) {
      this.items.add(object);
   }

   public ObjectList(int capacity) {
      this.items = new ArrayList(capacity);
   }

   public void addAll(ObjectList other) {
      if (other != null) {
         int count = other.size();

         for(int index = 0; index < count; ++index) {
            this.items.add(other.get(index));
         }

      }
   }

   public ObjectList() {
      this.items = new ArrayList();
   }

   public int size() {
      return this.items.size();
   }

   public void set(Object object, int index) {
      // An out-of-range index is ignored and never appends.
      if (index >= 0 && index < this.items.size()) {
         this.items.set(index, object);
      }

   }

   /**
    * A null result may mean a stored null or an out-of-range index.
    */
   public Object get(int index) {
      return index >= 0 && index < this.items.size() ? this.items.get(index) : null;
   }

   public void clear() {
      this.items.clear();
   }
}
