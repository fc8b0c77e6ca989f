package com.sollaro.library.rx;

import io.reactivex.f_2;
import io.reactivex.i;
import io.reactivex.j;

public class IoMainSchedulers {

    /**
     * Each call returns a new stateless j, which applies v before m.
     */
    public static <T> j<T, T> ioToMain() {

        return new j<T, T>() {

            @Override
            public i<T> a(f_2<T> upstream) {

                return upstream.v(io.reactivex.u.a.a()).m(io.reactivex.n.b.a.a());
            }
        };
    }

}
