package com.evmenex.sg.base;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 热修复入口
 */
public class SgTinkerApplication extends TinkerApplication {
    /**
     * The delegate is named by a string, so renaming or moving SgApplicationLike means updating it
     * here.
     */
    public SgTinkerApplication() {
        // 7: dex, native and resource patching all enabled
        super(7, "com.evmenex.sg.base.SgApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
