/*
 * Keeps a static, process-wide list of live BaseActivity instances in the order they were added,
 * and treats it as a stack whose last element is the current screen. BaseActivity adds itself in
 * onCreate and removes itself in onDestroy. The finish methods call finish() on entries and drop
 * them from the list at once. Lookups by class match the exact runtime class, so a subclass
 * instance does not match its parent class.
 */
package library;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import library.base.BaseActivity;

public class DActivityManager {

    /**
     * Holds strong references until a remove or finish method drops them; insertion order gives
     * the stack order that getCurrentActivity and finishOtherTopActivity rely on.
     */
    private static List<BaseActivity> activityList = new ArrayList<>();

    /**
     * 添加Activity
     */
    public static void addActivity(BaseActivity activity) {
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        activityList.add(activity);
    }

    /**
     * 获取ActivityList的size
     */
    public static int getActivitySize() {
        if (activityList != null) {
            return activityList.size();
        } else {
            return 0;
        }
    }

    /**
     * 获取当前Activity
     */
    public static BaseActivity getCurrentActivity() {
        if (activityList != null && activityList.size() > 0) {
            // The last one added is the top, e.g. with [A, B, C] this returns C.
            return activityList.get(activityList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 根据CLASS获取相应的Activity
     */
    public static BaseActivity getActivity(Class<?> cls) {
        if (activityList == null) {
            return null;
        }

        for (BaseActivity activity : activityList) {
            // Class equality is exact and the scan starts at the oldest entry, so the first
            // (oldest) instance of cls is returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 移除Activity
     */
    public static void removeActivity(BaseActivity activity) {
        if (activity != null) {
            // List.remove drops only the first element equal to the argument.
            activityList.remove(activity);
        }
    }

    /**
     * 移除Activity
     */
    public static void removeActivity(Class<?> cls) {
        if (activityList == null) {
            return;
        }

        // The iterator's remove avoids ConcurrentModificationException during the scan, and every
        // instance of cls is removed, not just the first.
        Iterator<BaseActivity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getClass().equals(cls)) {
                iterator.remove();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        if (activityList == null) {
            return;
        }

        // finish() does not remove the entry here (onDestroy does that later), so the size taken
        // up front stays valid for the loop.
        for (int i = 0, size = activityList.size(); i < size; i++) {
            if (null != activityList.get(i)) {
                activityList.get(i).finish();
            }
        }
        // Emptying the list now makes each later removeActivity call from onDestroy find nothing
        // to remove.
        activityList.clear();
    }

    /**
     * 结束除了某个Activity以外的所有 Activity
     *
     * @param activity
     */
    public static void finishOtherAllActivity(BaseActivity activity) {

        if (activityList == null) {
            return;
        }

        // Entries are gathered in a separate list and removed after the loop, because removing by
        // index inside it would shift later elements.
        List<BaseActivity> arrayList = new ArrayList<>();

        for (int i = 0, size = activityList.size(); i < size; i++) {
            // Compared by reference, so only that exact instance survives; if it is not in the
            // list, every entry is finished.
            if (activity != activityList.get(i)) {
                activityList.get(i).finish();
                arrayList.add(activityList.get(i));
            }

            // 移除除了某个Activity以外的所有
        }
        activityList.removeAll(arrayList);
    }

    /**
     * 直接跳转而来的界面，当用户点击了其中的返回按钮时，可以用这个方法，直接关闭自身以上的Activity
     */
    public static void finishOtherTopActivity(Class<?> cls) {

        if (activityList == null) {
            return;
        }

        // finish from the top of the stack until an activity of the given class is reached
        while (!activityList.isEmpty() && cls != activityList.get(activityList.size() - 1).getClass()) {
            // If no instance of cls is in the list, the loop finishes and removes every entry
            // until the list is empty.
            activityList.get(activityList.size() - 1).finish();
            activityList.remove(activityList.size() - 1);
        }
    }
}
