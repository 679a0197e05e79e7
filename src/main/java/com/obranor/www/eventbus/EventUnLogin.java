package com.obranor.www.eventbus;

//未登录或者登录过期
public class EventUnLogin {
}
