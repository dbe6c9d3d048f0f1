// Stand-in for the games SDK's callback (the SDK is not rebuilt).
package com.games.sdk;

public interface SdkCallback {
    void success(Object data);

    void error(String message);
}
