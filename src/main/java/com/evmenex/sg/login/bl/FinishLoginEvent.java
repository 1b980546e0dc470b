package com.evmenex.sg.login.bl;

/**
 * 登录后需要先结束LoginActitvity
 */
public class FinishLoginEvent {
}
