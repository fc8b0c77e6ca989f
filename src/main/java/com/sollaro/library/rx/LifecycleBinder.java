/*
 * Builds an RxLifecycle transformer from a LifecycleOwner. A stream composed with it is disposed
 * at the lifecycle event opposite the one it was subscribed in.
 */
package com.sollaro.library.rx;

import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class LifecycleBinder {

    public static <T> LifecycleTransformer<T> bind(LifecycleOwner lifecycleOwner) {
        return AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindToLifecycle();
    }
}
