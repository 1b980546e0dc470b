package com.evmenex.sg.person.bean;

import java.util.List;

/**
 * Full profile including the login token. Most strings start empty, but signature and thirds have
 * no default and stay null unless set.
 */
public class UserProfileBean {
    /**
     * userId : 2 用户Id
     * phone : string 电话号码
     * role : string 用户角色
     * nickname : 用户昵称
     * headpic : string 用户头像
     * token : string
     * thirds : [{"openId":"string","nickname":"string","platformName":"string","headpic":"string"}] 第三方账号绑定信息
     * released : 0
     * signinCount : 0
     * signature : 签名内容
     */

    public int userId;
    public String userName = "";
    public String phone = "";
    public String nickname = "";
    public String headpic = "";
    public String role = "";
    public String token = "";
    public int released;
    public int signinCount;
    public String signature;
    public List<ThirdAccountBean> thirds;
}
