// Stand-in for the games SDK's signed-in user (the SDK is not rebuilt).
package com.games.sdk.vo;

public class UserInfo {
    public String uid;
    public String token;
}
