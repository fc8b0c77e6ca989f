package com.sollaro.insdownloader.base;

import com.bumptech.glide.g.a;

/**
 * Declared final and left empty; all of its behaviour comes from the superclass a.
 */
public final class FBGlideModule extends a {
}
