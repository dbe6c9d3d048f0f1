/*
 * Single bridge between Lua scripts and the game SDK. Lua calls messageByLua with a callback
 * handle and a JSON string; its "type" value is sent to processMessage on the UI thread, which
 * hands it to the login, pay, product, role report, statistic, OBB or share handlers. Replies and
 * SDK callbacks are built as JSON with "sdkType" and "code" and posted to the GL thread, where
 * they go to the stored Lua function. init must run first, because the lifecycle hooks and SDK
 * calls check mActivity and mInit. Permission checks keep their own activity and listener and
 * finish in onActivityResult.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.games.sdk.CurrencyCode;
import com.games.sdk.RoleInfo;
import com.games.sdk.SdkCallback;
import com.games.sdk.SdkPaymentInterface;
import com.games.sdk.SdkPlatform;
import com.games.sdk.SdkPlatformConstant;
import com.games.sdk.SdkPlatformInterface;
import com.games.sdk.vo.FBPageInfo;
import com.games.sdk.vo.ProductInfo;
import com.games.sdk.vo.UserInfo;
import com.zlwar.google.obb.GoogleObbUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {
    public static String TAG = "SDKMananger";

    //防止多次初始化
    protected static SDKManager mInstance = null;

    //上下文
    protected Cocos2dxActivity mActivity = null;
    /**
     * Activity that started the permission check. The one retry reuses it, and it is set to null
     * when a final result is reported.
     */
    protected Activity mCheckAct = null;

    //是否初始化
    protected boolean mInit = false;

    //回调Lua
    protected int mCallBack = 0;

    //切换账号能否使用
    protected boolean clickSwitch = false;

    //获取额外参数
    String pay_extend_="";

    //权限
    String permissions[] = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    //权限注释
    String permissionNotices[] = {
            "WRITE_EXTERNAL_STORAGE",
            "READ_EXTERNAL_STORAGE"
    };

    //检测权限监听器,结构化
    public enum checkPermissions
    {
        /**
         * checkStatu only ever holds the first two values: onActivityResult moves START_CHECK to
         * SENCOND_CHECK on the first denial. FAILED and SUCCESFUL are only passed to the listener.
         */
        START_CHECK,
        SENCOND_CHECK,
        FAILED,
        SUCCESFUL
    }

    /**
     * Receives SUCCESFUL or FAILED. Below Android M it is called at once from checkPermissions;
     * otherwise it is called from onActivityResult.
     */
    public interface CheckPermissionsListener
    {
         public void checkResult(checkPermissions reslt);
    }

    CheckPermissionsListener checkFuc = null;

    /**
     * Only onActivityResult changes this. A denial while it is START_CHECK triggers one more
     * request; a denial while it is SENCOND_CHECK reports FAILED.
     */
    checkPermissions checkStatu = checkPermissions.START_CHECK;


    //与lua系统交互 ,BEGIN///////////////////

    //初始化
    final int INIT = 0;
    //登录
    final int LOGIN = 1;
    //支付
    final int PAY = 2;
    //登出
    final int LOGINOUT = 3;
    //切换账号
    final int SWITCH  =4;
    //统计
    final int STATISTIC = 5;
    //自己查询订单
    final int CHECK_PAY = 6;
    //检测obb包
    final int CHECK_OBB = 7;
    //上报用户
    final int REPORT_USER = 8;
    //获取产品
    final int PAY_PRODUCT_GET = 9;
    //消耗物品
    final int PAY_COMSUME = 10;
    //分享
    final int SOCIAL_SHARE = 11;
    //社交点赞
    final int SOCIAL_LIKE = 12;
    /**
     * Type codes with no case in processMessage, such as this one, are logged there and otherwise
     * ignored.
     */
    final int SOCIAL_FORUM = 13;
    //退出游戏
    final int EXIT_GAME = 14;
    //SDK审核模式获取充值档位信息
    final int REVIEW_PAY = 15;
    //游戏内支付进入审核模式
    final int OPEN_REVIEW_PAY = 16;
    //H5支付
    final int H5_PAY = 17;

    //FB分享
    final int SDK_FB_SHARE = 100;

    //FB邀请
    final int SDK_FB_INVITE = 101;

    //绑定账号
    final int SDK_BIND_ACCOUNT = 102;

    //获取卸内支付sign
    final int PAY_SIGN_GET = 103;

    //检查用户是否预注册礼包
    final int SDK_CHECK_PREREGIST_GIFT = 104;

    //获取用户预注册礼包
    final int SDK_GET_PREREGIST_GIFT = 105;

    //检查用户绑定邮箱
    final int SDK_CHECK_BIND_EMAIL = 106;

    //邮箱绑定
    final int SDK_BIND_EMAIL = 107;

    //登陆回调类型
    final int LOGIN_SUC = 0; // 登陆成功
    final int LOGIN_FAILED = 1; // 登陆失败
    /**
     * reloadGame sends LOGIN_CANCEL when the SDK passes a null user, and LOGIN_SUC with uid and
     * token otherwise.
     */
    final int LOGIN_CANCEL = 2; // 登陆取消

    //统计类型
    final int STATISTIC_USER = 1;
    final int STATISTIC_REGISTER = 2;
    final int STATISTIC_LOGIN= 3 ;
    final int STATISTIC_TUTORIAL= 4;
    final int STATISTIC_PURCHASE= 5;
    final int STATISTIC_LEVEL= 6;
    final int STATISTIC_COSTOM= 7 ;
    final int STATISTIC_VIP= 8 ;
    final int STATISTIC_UPBEGIN= 9 ;
    final int STATISTIC_UPEND = 10;

    final int STATISTIC_START_TUTORIAL= 11; //统计新手引导开始

    //Oasis自动登录登录类型
    final int OASIS_AUTO_LOGIN = -1;

    //单例
    public static SDKManager getInstance() {
        // The instance is created on the first call and returned on every later call, so all
        // callers share the same state.
        if (mInstance == null) {
            mInstance = new SDKManager();
        }
        return mInstance;
    }

    /**
     * Protected, so instances come from getInstance or from a subclass.
     */
    protected SDKManager() {
    }

    /**
     * Handle of the Lua function that handleToGLThread calls. A value of 0 means replies are
     * dropped; messageByLua sets the handle on each call, and REPORT_USER sets it back to 0.
     */
    public void setLuaCallBack(int callBack){
        this.mCallBack = callBack;
    }

    //sdk初始化
    public void init(final Cocos2dxActivity activity) {

        //活动
        mActivity = activity;

        Log.w(TAG, "SDK INIT Start");

        // The OBB helper is initialized before its listener is set. Its results reach Lua as
        // CHECK_OBB messages through processObbState.
        GoogleObbUtil.getInstance().init(activity);

        GoogleObbUtil.getInstance().setCheckListener(new GoogleObbUtil.CheckObbListener() {
            @Override
            public void checkResult(GoogleObbUtil.checkObbResult reslt) {

                processObbState(reslt);
            }
        });

        //sdk初始化
        initSDK();

        Log.w(TAG, "SDK INIT OK");

        // mInit is set only after initSDK, so lifecycle calls made before this point are skipped
        // rather than sent to an uninitialized SDK.
        mInit = true;

    }

    /**
     * Each lifecycle hook below passes the event to SdkPlatform tracking only after init has
     * stored an activity.
     */
    public void onStart(){
        if (mActivity !=null && mInit) {
            SdkPlatform.trackOnStart(mActivity);
        }
    }

    public void onStop(){
        if (mActivity !=null && mInit) {
            SdkPlatform.trackOnStop(mActivity);
        }
    }

    public void onRestart(){
        if (mActivity !=null && mInit){
            SdkPlatform.trackOnRestart(mActivity);
        }
    }


    //activity暂停
    public void onPause(){
        if (mActivity !=null && mInit) {
            SdkPlatform.trackOnPause(mActivity);
        }
    }

    //activity开始交互
    public void onResume(){
        if (mActivity !=null && mInit){
            SdkPlatform.trackOnResume(mActivity);
        }
    }

    //activity销毁
    public void onDestory(){
        if (mActivity != null && mInit) {
            SdkPlatform.trackOnDestroy(mActivity);

            // Destroy tracking is sent first, while the platform is still set up, and then the
            // platform itself is torn down.
            SdkPlatform.destroy(mActivity);
        }
    }

    //消息注入
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1103 is the request code given to SdkPlatform.checkPermissions, both in checkPermissions
        // and in the retry below. Results with any other code are ignored.
        if(requestCode == 1103) {
            // mCheckAct is cleared but checkFuc is kept, so the same listener is called again on
            // any later result.
            if (resultCode == Activity.RESULT_OK) {

                if (checkFuc != null) {

                    mCheckAct = null;

                    checkFuc.checkResult(checkPermissions.SUCCESFUL);
                }

            } else {

                //第一次未通过时再检查一次
                if (checkStatu == checkPermissions.START_CHECK) {
                    // After the first denial the same permissions are requested again from
                    // mCheckAct. Only a second denial reports FAILED.
                    checkStatu = checkPermissions.SENCOND_CHECK;
                    SdkPlatform.checkPermissions(mCheckAct, 1103, permissions, permissionNotices,SdkPlatformConstant.Language.JA);

                } else {

                    if (checkFuc != null) {
                        mCheckAct = null;
                        checkFuc.checkResult(checkPermissions.FAILED);
                    }
                }

            }
        }
    }

    /**
     * The code sent is the enum ordinal, so Lua's reading of it depends on the order of the
     * checkObbResult constants.
     */
    protected void processObbState(GoogleObbUtil.checkObbResult rslt){
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("sdkType",CHECK_OBB);
            jsonObject.put("code",rslt.ordinal());

            handleToGLThread(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //sdk login//////////////////////
    protected void sdkLogin(){

        Log.d(TAG,"sdkLogin() Start");

        if (mActivity !=null){

            // With a user already cached, success is reported straight away with its uid and
            // token. Without one, an automatic login starts and its result arrives later in
            // reloadGame.
            if (SdkPlatform.getUserInfo() != null)
            {
                JSONObject jsonObject = new JSONObject();

                try {

                    jsonObject.put("sdkType",LOGIN);
                    jsonObject.put("code",LOGIN_SUC);
                    jsonObject.put("uid",SdkPlatform.getUserInfo().uid);
                    jsonObject.put("token",SdkPlatform.getUserInfo().token);

                    showMenu();

                    handleToGLThread(jsonObject);

                    // Setting clickSwitch here means the next reloadGame restarts the game instead
                    // of sending a login to Lua.
                    if (!clickSwitch)
                    {
                        clickSwitch = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                // OASIS_AUTO_LOGIN (-1) is passed as the login type. The result comes back
                // asynchronously through InterfaceImpl.reloadGame.
                SdkPlatform.login(mActivity,OASIS_AUTO_LOGIN);
            }

        }
    }

    //sdk 查询product 消息
    protected  void checkProduct(JSONObject jsonObject){
        try {
            // "productList" is an array of product id strings. If it is missing, a JSONException
            // is printed and nothing is sent to Lua.
            JSONArray categories = jsonObject.getJSONArray("productList");
            List<String> productIdList = new ArrayList<>();
            for (int i= 0;i<categories.length();i++){

                productIdList.add(categories.getString(i));
            }

            SdkPlatform.getProductData(mActivity, productIdList, new SdkCallback() {

                @Override
                public void success(Object data) {
                    // The success data is treated as a Map whose values are ProductInfo. Keys are
                    // ignored, and item order follows the map's iteration order.
                    Map map = (Map) data;
                    JSONObject jsonObject = new JSONObject();

                    try {

                        jsonObject.put("sdkType", PAY_PRODUCT_GET);
                        jsonObject.put("code", 0);

                        JSONArray jsonArray = new JSONArray();
                        // The array is attached first and filled afterwards. The object holds that
                        // same array, so the items added later are included in the message.
                        jsonObject.put("productList", jsonArray);

                        for (Object entry : map.entrySet()) {
                            ProductInfo productData = (ProductInfo) ((Map.Entry) entry).getValue();
                            JSONObject jsonItem = new JSONObject();
                            jsonItem.put("productID", productData.getProductId());
                            jsonItem.put("price", productData.getPrice());
                            jsonItem.put("currency", productData.getmCurrencyCode());
                            jsonItem.put("amount", productData.getmAmountMicros());
                            jsonArray.put(jsonItem);
                        }

                        handleToGLThread(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String s) {
                    Log.e("SDKManager", s);

                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("sdkType", PAY_PRODUCT_GET);
                        // Failure is reported as code 1 with no product list; success uses code 0.
                        jsonObject.put("code", 1);
                        handleToGLThread(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void sdkPay(JSONObject jsonObject){

        try {
            // APP_EXT is kept so that getExtendValue can give it back to the SDK during the
            // purchase. PRICE arrives as a string and is parsed, so "4.99" becomes 4.99. The
            // currency is always USD.
            pay_extend_ = jsonObject.getString("APP_EXT");
            String product_id = jsonObject.getString("PRODUCT_ID");
            String price = jsonObject.getString("PRICE");
            int count = jsonObject.getInt("COUNT");
            SdkPlatform.purchase(mActivity, product_id, Double.valueOf(price), count, CurrencyCode.USD);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void sdkSwitchUser(){

        Log.d(TAG,"sdkSwitch() Start");

        if (mActivity !=null) {

           SdkPlatform.switchUser(mActivity);

            // Marks the switch, so the reloadGame call that follows restarts the game rather than
            // forwarding the new login to Lua.
            clickSwitch = true;
        }

    }

    protected void setUserInfo(JSONObject jsonObject){

        Log.d(TAG,"setUserInfo");

        try {

            // Every key is required. If any key is missing, the exception skips setRoleInfo
            // entirely, so no partial role is reported.
            String serverId = jsonObject.getString("region");
            String serverName = jsonObject.getString("regionName");
            String serverType = jsonObject.getString("serverType");
            String roleName = jsonObject.getString("name");
            String roleId = jsonObject.getString("uid");
            int roleLevel = jsonObject.getInt("level");
            int vipLevel = jsonObject.getInt("vip");

            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setServerId(serverId);
            roleInfo.setServerName(serverName);
            roleInfo.setServerType(serverType);
            roleInfo.setRoleName(roleName);
            roleInfo.setRoleId(roleId);
            roleInfo.setLevel(roleLevel);
            roleInfo.setVipLevel(vipLevel);
            SdkPlatform.setRoleInfo(roleInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ///sdk login//////////////////////

    public void initSDK(){

        if (mActivity !=null) {

            // The platform is initialized before the two callback implementations are registered
            // and before create tracking is sent.
            SdkPlatform.init(mActivity,false, SdkPlatformConstant.Language.JA);

            SdkPlatform.setSdkPlatformInterfaceImpl(new InterfaceImpl());

            SdkPlatform.setSdkPaymentInterfaceImpl(new SdkPaymentInterfaceImpl());

            SdkPlatform.trackOnCreate(mActivity);

        }
    }


    public void showMenu()
    {
        // new Handler() binds to the calling thread's Looper, so showMenu must run on a thread
        // that has one. The menu appears 2.5 s later.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                SdkPlatform.showMenu(mActivity, 1, true);
            }
        };

        Handler handler = new Handler();
        handler.postDelayed(run,2500);

    }

    /**
     * The listener is stored before branching, because onActivityResult reports through it later.
     */
    public void checkPermissions(Activity act,CheckPermissionsListener lis){

        checkFuc = lis;

        // Below Android M (API 23) runtime permissions do not exist, so success is reported at
        // once and synchronously.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mCheckAct = act;
            SdkPlatform.checkPermissions(act, 1103, permissions, permissionNotices,SdkPlatformConstant.Language.JA);
        }
        else
        {
            checkFuc.checkResult(checkPermissions.SUCCESFUL);
        }
    }

    protected void processStatistic(JSONObject jsonObject) {
        Log.d(TAG, "processStatistic");
        if (jsonObject.has("staticType")) {

            try {
                // The value is read only for validation; if it is not an int, the exception skips
                // the event. For example, {"staticType":7,"eventKey":"lv10"} leads to
                // logEvent("lv10", null, 1).
                jsonObject.getInt("staticType");

                String eventKey = null;

                if (jsonObject.has("eventKey"))
                {
                    eventKey = jsonObject.getString("eventKey");
                }

                if (eventKey != null)
                {
                    SdkPlatform.logEvent(eventKey, null, 1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected void sdkStatic(String key)
    {
    }

    // 分享
    protected void sdkShare(JSONObject jsonObject)
    {
        Log.d(TAG, "sdkShare");

        String link = null;

        try {
            // The share always goes to "facebook" and passes only the link. If "link" is missing,
            // nothing is shared and Lua receives no reply.
            link = jsonObject.getString("link");
            SdkPlatform.share(mActivity, null, null,
                    link,"facebook");
        } catch (JSONException e) {
            e.printStackTrace();
        }
     }

    //普通处理消息
    public void processMessage(int type,JSONObject jsonObject){

        Log.d(TAG, "processMessage sdkType:"+type);

        // INIT and LOGINOUT have empty cases, and types with no case, such as CHECK_PAY or H5_PAY,
        // do nothing beyond the log above.
        switch (type) {

            case INIT: //初始化
            {
            }
            break;
            case LOGIN: //sdk登录
            {
                sdkLogin();

            }break;
            case PAY: {//支付
                sdkPay(jsonObject);
            }break;
            case LOGINOUT:{//登出
            }
            break;
            case SWITCH:{//切换账号
                sdkSwitchUser();
            }
            break;
            case PAY_PRODUCT_GET://获取产品信息
            {
                checkProduct(jsonObject);
            }break;

            case REPORT_USER://上报用户
            {
                setUserInfo(jsonObject);
                // Clearing the callback means later GL replies, including SDK callbacks, are
                // dropped until Lua sends another message and sets a new handle.
                setLuaCallBack(0);
            }break;

            case STATISTIC:{
                processStatistic(jsonObject);

            }
            break;
            case CHECK_OBB://检测obb包
            {
                GoogleObbUtil.getInstance().checkObb();

            }break;

            case SDK_FB_SHARE: {//分享
                sdkShare(jsonObject);

            }break;
        }
    }

    //处理到主线程
    public void handleToMainThread(final int sdkType,final JSONObject obj)
    {
        // Work is posted to the UI thread. If init has not stored an activity yet, the message is
        // silently discarded.
        if(mActivity!=null)
            mActivity.runOnUiThread(new Runnable(){
                public void run(){
                    processMessage(sdkType,obj);
                }});
    }

    //回调给opengles
    public void handleToGLThread(final JSONObject obj)
    {
        if(mActivity!=null)
            mActivity.runOnGLThread(new Runnable(){
                public void run(){
                    // mCallBack is read when the runnable runs on the GL thread, not when it is
                    // posted. A reset in the meantime therefore drops the reply.
                    if (mCallBack != 0) {

                        String s = obj.toString();

                        Log.i(TAG, "messageToLua:" + s);

                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mCallBack, s);

                    }

                }});
    }

    //lua消息
    public static void messageByLua(int callBack,String data){

        Log.i(TAG, "messageByLua:"+data);
        SDKManager instance = SDKManager.getInstance();
        try {
            // The callback is stored only after the string parses. Messages without "type" still
            // replace it. For example, messageByLua(5, "{\"type\":1}") stores 5 and runs sdkLogin
            // on the UI thread.
            JSONObject jsonObject = new JSONObject(data);
            instance.setLuaCallBack(callBack);
            if (jsonObject.has("type")) {
                int sdkType = jsonObject.getInt("type");
                instance.handleToMainThread(sdkType,jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 平台接口的实现
     */
    private class InterfaceImpl implements SdkPlatformInterface{

        @Override
        public void deviceTokenCallback(final String deviceToken) {
            // The token is only logged and is not passed on to Lua.
            Log.e(TAG, "接收到deviceToken："+deviceToken+"  可根据实际情况建立与角色的对应关系，以达到精准推送的目的");
        }

        /**
         * 退出游戏的回调
         * @param i
         * @param s
         */
        @Override
        public void quitApplication(final int i, final String s) {

            // Ends the process at once, without passing through Activity shutdown.
            System.exit(0);
        }

        /**
         * 接入第三方登录的回调
         * @param type
         * @param status
         * @param platformToken 第三方返回的TOKEN
         * @param userInfo
         * @param orignalInfoJson
         */
        @Override
        public void connectCallback(String type, int status, String platformToken, UserInfo userInfo, String orignalInfoJson) {
            // Only logs; Lua is not told about third-party connections.
            if (status == -1) {
                Log.d(TAG, "connect suc");
            }

        }

        @Override
        public void vkFriendsListCallback(int type, String status, String platformToken, String friendsInfo) {
        }

        @Override
        public void fbFriendsListCallback(int type, int status, FBPageInfo userInfo) {
            if (status == -1 && null != userInfo) {
            }
        }

        @Override
        public void fbRequestCallback(int type, int status, String data) {
            switch (type) {
                default:
                    break;
            }
        }

        @Override
        public void shareCallback(String type, int status, String data, String appType) {

            Log.d(TAG, "fbShareCallback result:"+status);

            // Any status other than -1 is reported to Lua as code 0. A status of -1 sends nothing.
            if (status != -1) {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sdkType", SDK_FB_SHARE);
                    jsonObject.put("code", 0);
                    handleToGLThread(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void reloadGame(UserInfo userInfo) {
            Log.d(TAG, "reloadGame");

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("sdkType", LOGIN);

                // A null user means the login was cancelled, and no menu is shown.
                if (userInfo == null)
                {
                    jsonObject.put("code", LOGIN_CANCEL);
                }
                else
                {
                    jsonObject.put("code", LOGIN_SUC);
                    jsonObject.put("uid", userInfo.uid);
                    jsonObject.put("token", userInfo.token);

                    showMenu();
                }

                // When clickSwitch is false, the login goes to Lua and the flag is set. When it is
                // already true (after a cached login or a switch), the game restarts, the flag is
                // cleared, and Lua gets no message for this login.
                if (!clickSwitch)
                {
                    clickSwitch = true;
                    handleToGLThread(jsonObject);
                }
                else
                {
                    Cocos2dxHelper.callRestartGame();
                    clickSwitch = false;
                }
             } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private class SdkPaymentInterfaceImpl implements SdkPaymentInterface{

        /**
         * 支付回调，原则上无需处理
         * @param statusOfPayment
         * @param s
         * @param s1
         */
        @Override
        public void paymentCallback(String statusOfPayment, int s, String s1) {
        }

        @Override
        public void getExtendValue(String s, String s1, String s2, SdkCallback sdkCallback) {

            // Returns the APP_EXT from the most recent sdkPay call, or "" if none has been made.
            sdkCallback.success(pay_extend_);
        }

        @Override
        public void decideProductsVisibility(Map<String, Boolean> productDisplayList, SdkCallback callback) {
            for(Map.Entry<String,Boolean> entry : productDisplayList.entrySet()) {
                Log.e(TAG, "处理后：档位="+entry.getKey()+"  是否展示："+entry.getValue().toString());
            }
            // The map is logged and returned unchanged, so every product keeps the visibility the
            // SDK gave it.
            callback.success(productDisplayList);
        }
    }
}
