/*
 * Gates navigation behind login. When isLogin is false, loadView opens the login screen with
 * request code 1001 and remembers the intended target. The matching result handler resumes the
 * navigation once login returns result code 1001. The target, caller, data and request code live
 * in static fields shared by the activity and fragment paths, so only one pending navigation is
 * tracked at a time.
 */
package library.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.calmemex.cfseller.activity.LoginActivity;

import library.base.BaseActivity;
import library.base.BaseFragment;

/**
 *
 * 统一加载帮助类
 *
 */
@SuppressLint("NewApi")
public class LoadUtil {
        /**
         * 页面数据
         */
        public static Class<?> toView;
        static BaseActivity fromView;
        static BaseFragment fromFragment;
        static Bundle data;
        static int rCode;
        /**
         * Only read here; other code must set it to true for loadView to go straight to the
         * target.
         */
        public static boolean isLogin = false;

        /**
         * 加载页面
         *
         * @param fromView
         * @param toView   需要跳转的页面
         * @param data     传递的数据
         * @param rCode    请求码，为1000时不需要返回数据
         */
        public static void loadView(BaseActivity fromView, Class<?> toView, Bundle data, int rCode) {
            if (!isLogin) {
                Intent intent = new Intent(fromView, LoginActivity.class);
                if (data != null)
                    intent.putExtras(data);
                fromView.startActivityForResult(intent, 1001);
                // Asking for LoginActivity itself leaves no pending target, so a successful login
                // calls loginSuccess instead.
                if (toView != LoginActivity.class) {
                    LoadUtil.toView = toView;
                } else {
                    LoadUtil.toView = null;
                }
            } else {
                Intent intent = new Intent(fromView, toView);
                if (data != null)
                    intent.putExtras(data);
                // Request code 1000 means no result is expected, so a plain startActivity is used.
                if (rCode == 1000)
                    fromView.startActivity(intent);
                else
                    fromView.startActivityForResult(intent, rCode);
            }
            LoadUtil.fromView = fromView;
            LoadUtil.data = data;
            // Recorded on both paths; the result handlers reuse rCode when resuming.
            LoadUtil.rCode = rCode;
        }

        public static void loadView(BaseFragment fromFragment, Class<?> toView, Bundle data, int rCode) {
            if (!isLogin) {
                Intent intent = new Intent(fromFragment.getActivity(), LoginActivity.class);
                if (data != null)
                    intent.putExtras(data);
                fromFragment.startActivityForResult(intent, 1001);
                if (toView != LoginActivity.class) {
                    LoadUtil.toView = toView;
                } else {
                    LoadUtil.toView = null;
                }
            } else {
                Intent intent = new Intent(fromFragment.getActivity(), toView);
                if (data != null)
                    intent.putExtras(data);
                if (rCode == 1000)
                    fromFragment.startActivity(intent);
                else
                    fromFragment.startActivityForResult(intent, rCode);
            }
            LoadUtil.fromFragment = fromFragment;
            LoadUtil.data = data;
            LoadUtil.rCode = rCode;
        }

        public static void onFragmentResult(BaseFragment fromFragment, int requestCode, int resultCode, Intent data) {
            // Both the request code and the result code must be 1001.
            if (requestCode == 1001 && resultCode == 1001) {
                if (toView == null) {
                    fromFragment.loginSuccess();
                } else {
                    // 加载目标数据
                    Bundle bundle = new Bundle();
                    // The resumed target gets the login result's extras, not the Bundle from the
                    // first loadView call. The data intent is used without a null check.
                    if (data.getExtras() != null)
                        bundle = data.getExtras();
                    loadView(fromFragment, toView, bundle, rCode);
                    // Cleared after resuming, so a later login result with no pending target calls
                    // loginSuccess.
                    toView = null;
                }
            }
        }

        public static void onActivityResult(BaseActivity view, int requestCode, int resultCode, Intent data) {
            if (requestCode == 1001 && resultCode == 1001) {
                if (toView == null) {
                    view.loginSuccess();
                } else {
                    // 加载目标数据
                    Bundle bundle = new Bundle();
                    // Same resume logic as onFragmentResult, but for an activity caller.
                    if (data.getExtras() != null)
                        bundle = data.getExtras();
                    loadView(view, toView, bundle, rCode);
                    toView = null;
                }
            }
        }
}
