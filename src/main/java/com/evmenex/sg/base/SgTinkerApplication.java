/*
 * Application entry point that lets Tinker load patches before it hands control to
 * SgApplicationLike.
 */
package com.evmenex.sg.base;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * 热修复入口
 */
public class SgTinkerApplication extends TinkerApplication {
    /**
     * The delegate and loader are named as strings, so they must match the fully qualified class
     * names exactly.
     */
    public SgTinkerApplication() {
        // dex, native and resource patching all enabled
        super(ShareConstants.TINKER_ENABLE_ALL, "com.evmenex.sg.base.SgApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
