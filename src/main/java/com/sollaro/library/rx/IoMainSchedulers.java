/*
 * Gives an RxJava transformer for compose() that subscribes upstream on the IO scheduler and
 * delivers items, errors and completion on the Android main thread.
 */
package com.sollaro.library.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IoMainSchedulers {

    /**
     * Each call returns a new stateless ObservableTransformer, which applies subscribeOn before
     * observeOn.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {

                // subscribeOn sets where subscribing happens wherever it sits, while observeOn
                // moves everything below it.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
