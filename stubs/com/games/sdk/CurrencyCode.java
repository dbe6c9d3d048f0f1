// Stand-in for the games SDK's currency codes (the SDK is not rebuilt).
package com.games.sdk;

public enum CurrencyCode { USD }
