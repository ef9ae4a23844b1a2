package com.bigkoo.pickerview.model;

/**
 * Stand-in for the unserved library com.contrarywind:Android-PickerView (IPickerViewData): a
 * picker item that gives its own wheel text instead of toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
