/*
 * Tracks activities in a shared stack and three side lists so they can be closed in bulk, and can
 * shut the whole process down. addToStack, addAlive, addPending and addFinishing register
 * activities. The finish methods drain each side list from its end, while finishStack finishes the
 * stack oldest first. exitApp runs finishStack, asks the system to kill background processes for
 * this package, then exits the VM.
 */
package com.cn.nordenor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class ActivityStackManager {
    private static ActivityStackManager instance;
    /**
     * Static, and created only on the first addToStack call, so finishStack and exitApp need at
     * least one addToStack beforehand.
     */
    private static Stack<Activity> activityStack;
    private List<Activity> aliveActivities=new LinkedList<>();
    private List<Activity> pendingActivities=new LinkedList<>();
    private List<Activity> finishingActivities=new LinkedList<>();
    private ActivityStackManager(){

    }
    /**
     * Creates the instance lazily, with no lock around the null check.
     */
    public static ActivityStackManager getInstance(){
        if (instance==null){
            instance=new ActivityStackManager();
        }
        return instance;
    }
    public void finishAliveActivities(){
        // Pops from the end, so the most recently added activity finishes first. Nulls and
        // activities already finishing are discarded without a call.
        while (aliveActivities.size()>0){
            Activity activity= aliveActivities.get(aliveActivities.size()-1);
            aliveActivities.remove(aliveActivities.size()-1);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
    public void finishPendingActivities(){
        while (pendingActivities.size()>0){
            Activity activity= pendingActivities.get(pendingActivities.size()-1);
            pendingActivities.remove(pendingActivities.size()-1);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
    public void finishFinishingActivities(){
        while (finishingActivities.size()>0){
            Activity activity= finishingActivities.get(finishingActivities.size()-1);
            finishingActivities.remove(finishingActivities.size()-1);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
    /**
     * Any exception, including one from finishStack or from a missing system service, is printed
     * and the method returns without reaching System.exit.
     */
    public void exitApp(Context context){
        try{
            finishStack();
            ActivityManager activityMgr= (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void addToStack(Activity mainActivity) {
        if (activityStack==null){
            activityStack=new Stack<>();
        }
        activityStack.add(mainActivity);
    }
    public void addAlive(Activity activity){
        aliveActivities.add(activity);
    }
    public void addPending(Activity activity){
        pendingActivities.add(activity);
    }
    /**
     * Walks the stack by index from the bottom, so the first activity added is finished first,
     * then empties the stack. Null entries are skipped.
     */
    public void finishStack(){
        int activitySize=activityStack.size();
        for (int i=0;i<activitySize;i++){
            if (activityStack.get(i)!=null){
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public void addFinishing(Activity activity) {
        finishingActivities.add(activity);
    }
}
