/*
 * Tracks selection for one position through a list of PartsSelected entries, each with its own
 * flag, position, mileage and date.
 */
package com.landeza.car.entitys;

import java.util.List;

public class MaintsSelected {
    public int position;
    public List<PartsSelected> partsSelectedList;

   /**
    * partsSelectedList stays null here and must be assigned before use.
    */
   public MaintsSelected (int position){
       this.position=position;
    }

    public static class PartsSelected {
        public String partId;
        public boolean isSelected = false;
        public int position;
        public int mileage;
        public String date;
    }
}
