// Stand-in for the games SDK's constants (the SDK is not rebuilt).
package com.games.sdk;

public class SdkPlatformConstant {
    public enum Language { JA }
}
