/*
 * Callback that passes a listener a typed list of subscriptions.
 */
package com.solraria.interfaces;

import java.util.List;

public interface OnFlexboxSubscribeListener<T> {
    void onSubscribe(List<T> subscriptions);
}
