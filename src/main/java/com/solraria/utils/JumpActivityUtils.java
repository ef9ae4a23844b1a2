/*
 * Starts an activity from the given one, optionally with a Bundle of extras, and then plays a
 * transition that slides in from the right and out to the left. The two plain jumps set
 * FLAG_ACTIVITY_CLEAR_TOP; the for-result jump does not, and its request code comes back to the
 * caller's onActivityResult.
 */
package com.solraria.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solraria.R;

/***
 *   function   跳转Activity的工具类
 */
public class JumpActivityUtils {
    /**
     * 不带参数跳转
     */
    public static void gotoActivity(Activity activity, Class<? extends Activity> cls){
        Intent intent = new Intent(activity,cls);
        // If the target is already in the task, the activities above it are finished instead of a
        // second copy being stacked.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Called right after startActivity so that the custom animation applies to this
        // transition.
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    /**
     * 带参数跳转，bundle封装参数
     */
    public static void gotoBundleActivity(Activity activity, Class<? extends Activity> cls, Bundle bundle){
        Intent intent = new Intent(activity,cls);
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

    }
    /**
     * 带参数跳转，bundle封装参数
     */
    public static void gotoActivityForResult(Activity activity,Class<? extends Activity> cls,Bundle bundle,int requestcode){
        Intent intent = new Intent(activity,cls);
        // No CLEAR_TOP flag here, so the target is always pushed on top and can return a result.
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestcode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

}
