/*
 * Serializable holder for a patch-update response: a code, a message and a nested PatchVOBean with
 * client version, md5, patch version, path and platform. Every value is a String exposed through
 * plain getters and setters.
 */
package com.evmenex.sg.base;

import java.io.Serializable;

/**
 * 热修复更新
 */
public class TinkerVersionBean implements Serializable {

    private String code;
    private String msg;
    /**
     * Null until setPatchVO is called; getPatchVO returns whatever was last set, including null.
     */
    private PatchVOBean patchVO;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PatchVOBean getPatchVO() {
        return patchVO;
    }

    public void setPatchVO(PatchVOBean patchVO) {
        this.patchVO = patchVO;
    }


    /**
     * A static nested class, so instances can be created without an enclosing TinkerVersionBean.
     */
    public static class PatchVOBean {

        private String client_version;
        /**
         * Values are stored exactly as given; nothing in this class checks, parses or compares
         * them.
         */
        private String md5;
        private String patch_version;
        private String path;
        private String platform;

        public String getClient_version() {
            return client_version;
        }

        public void setClient_version(String client_version) {
            this.client_version = client_version;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getPatch_version() {
            return patch_version;
        }

        public void setPatch_version(String patch_version) {
            this.patch_version = patch_version;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
