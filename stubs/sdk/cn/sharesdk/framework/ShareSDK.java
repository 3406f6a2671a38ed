// Stand-in for ShareSDK: hands out the QQ and WeChat platforms and keeps the shares made through them.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final List<Platform.ShareParams> shares = new ArrayList<>();

    /**
     * Empty here; ShareSDK's initSDK sets the SDK up with the app's settings.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }

    static synchronized void record(Platform.ShareParams params) {
        shares.add(params);
    }
}
