/*
 * Holds one page of a product's word-of-mouth posts. Each post carries its text, the poster's
 * avatar and nickname, and a list of image URLs.
 */
package com.evmenex.sg.product.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of word-of-mouth posts of a product.
 */
public class ProductDetailSourceBean extends BaseBean {

    /**
     * The defaults make getData and getShow return empty objects, not null, on a fresh bean.
     */
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ShowBean> show = new ArrayList<>();

        public List<ShowBean> getShow() {
            return show;
        }

        public static class ShowBean {

            /**
             * userVO has no default, so getUserVO can return null; check it before reading headpic
             * or nickname.
             */
            private UserVOBean userVO;
            /**
             * Lists and Strings start empty, so their getters give empty values, not null, unless
             * something sets them to null.
             */
            private String content = "";
            private List<ImagesBean> images = new ArrayList<>();

            public UserVOBean getUserVO() {
                return userVO;
            }

            public String getContent() {
                return content;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public static class UserVOBean {

                private String headpic = "";
                private String nickname = "";

                public String getHeadpic() {
                    return headpic;
                }

                public String getNickname() {
                    return nickname;
                }
            }

            public static class ImagesBean {

                private String url = "";

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
