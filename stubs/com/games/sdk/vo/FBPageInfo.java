// Stand-in for the games SDK's social page info (the SDK is not rebuilt).
package com.games.sdk.vo;

public class FBPageInfo {
}
