// Stand-in for ShareSDK (a social sign-in and sharing service that needs an app key): nothing to initialise here.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
