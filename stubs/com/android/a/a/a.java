// Stand-in for the games SDK's request callback (the SDK is not rebuilt).
package com.android.a.a;

public interface a {
    void success(Object obj, String paras, String orders);

    void fail(String code, String message);

    void exception(Exception e);

    void oAuthFail();
}
