/*
 * Holds one linked third-party account. The only constructor sets the four strings as passed,
 * overriding the empty defaults even with null, and leaves bindTime at 0.
 */
package com.evmenex.sg.person.bean;

public class ThirdAccountBean {

    /**
     * openId : string
     * nickname : string
     * platformName : string
     * headpic : string
     */

    public String openId = "";
    public String nickname = "";
    public String platformName = "";
    public String headpic = "";
    public long bindTime;

    public ThirdAccountBean(String openId,String nickname,String platformName,String headpic){
        this.openId = openId;
        this.nickname = nickname;
        this.platformName = platformName;
        this.headpic = headpic;
    }
}
