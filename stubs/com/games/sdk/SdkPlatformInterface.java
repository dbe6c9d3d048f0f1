// Stand-in for the games SDK's platform interface, which the game implements (the SDK is not rebuilt).
package com.games.sdk;

import com.games.sdk.vo.FBPageInfo;
import com.games.sdk.vo.UserInfo;

public interface SdkPlatformInterface {
    void deviceTokenCallback(String deviceToken);

    void quitApplication(int type, String message);

    void connectCallback(String type, int status, String platformToken, UserInfo userInfo, String orignalInfoJson);

    void vkFriendsListCallback(int type, String status, String platformToken, String friendsInfo);

    void fbFriendsListCallback(int type, int status, FBPageInfo userInfo);

    void fbRequestCallback(int type, int status, String data);

    void shareCallback(String type, int status, String data, String appType);

    void reloadGame(UserInfo userInfo);
}
