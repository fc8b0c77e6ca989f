package com.sollaro.insdownloader.base;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Declared final and left empty; all of its behaviour comes from AppGlideModule.
 */
public final class FBGlideModule extends AppGlideModule {
}
