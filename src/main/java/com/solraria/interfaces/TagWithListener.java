/*
 * Callback reporting one selected item of generic type T.
 */
package com.solraria.interfaces;

public interface TagWithListener<T>{
    void onItemSelect(T tagWith);
}
