// Stand-in for Android-PickerView 4.x (its wheel module, com.contrarywind): only the members this app calls.
package com.contrarywind.interfaces;

/** A picker item that gives its own label; other items are shown with toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
