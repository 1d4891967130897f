/*
 * Keeps one shared set of activity lists, each filled by its own add method and emptied by a
 * matching finish method. Callers register activities as they go, then call a finish method to
 * close every activity in that list at once, last added first. The main list changes one item at a
 * time, through addActivity, removeActivity and removeAndFinish. None of the list operations are
 * synchronized.
 */
package com.cn.nordenor.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityCollector {
    /**
     * Main list. No finish method drains it, so entries leave only through removeActivity or
     * removeAndFinish.
     */
    private List<Activity> activities=new LinkedList<>();
    private List<Activity> tempActivities=new LinkedList<>();
    private List<Activity> cachedActivities=new LinkedList<>();
    private List<Activity> pendingActivities=new LinkedList<>();
    private List<Activity> visibleActivities=new LinkedList<>();
    private List<Activity> hiddenActivities=new LinkedList<>();
    private List<Activity> stoppedActivities=new LinkedList<>();
    private List<Activity> resumedActivities=new LinkedList<>();
    private List<Activity> createdActivities=new LinkedList<>();
    /**
     * Created lazily by getInstance. The null check is repeated inside the class lock, so two
     * threads that both pass the first check still build only one collector.
     */
    private static ActivityCollector instance;
    private ActivityCollector(){}

    public static ActivityCollector getInstance() {
        if (instance==null){
            synchronized (ActivityCollector.class){
                if (instance==null){
                    instance=new ActivityCollector();
                }
            }
        }
        return instance;
    }
    /**
     * Null is ignored. The activity is dropped from the main list before finish is called. Other
     * lists that also hold it keep their reference.
     */
    public void removeAndFinish(Activity activity){
        if (activity!=null){
            activities.remove(activity);
            activity.finish();
        }
    }

    public void addActivity(Activity activity) {
        // Duplicates are allowed. If the same activity is added twice, removeActivity drops only
        // the first occurrence.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void addPending(Activity activity) {
        pendingActivities.add(activity);
    }

    public void addVisible(Activity activity) {
        visibleActivities.add(activity);
    }

    public void addStopped(Activity activity) {
        stoppedActivities.add(activity);
    }

    public void addCreated(Activity activity) {
        createdActivities.add(activity);
    }

    public void addResumed(Activity activity) {
        resumedActivities.add(activity);
    }
    public void addHidden(Activity activity){
        hiddenActivities.add(activity);
    }

    public void addTemp(Activity activity) {
        tempActivities.add(activity);
    }

    /**
     * Drains the pending list, not the stopped one. It takes the last element each time, so
     * activities finish in reverse order of addition. Null entries and activities already
     * finishing are removed without a finish call.
     */
    public void finishStopped() {
        while (pendingActivities.size()>0){
            Activity activity= pendingActivities.get(pendingActivities.size()-1);
            pendingActivities.remove(pendingActivities.size()-1);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Uses the same draining loop over the stopped list, but without the isFinishing check, so an
     * activity that is already finishing gets finish called again. The hidden and resumed variants
     * behave the same way.
     */
    public void finishStoppedActivities() {
        while (stoppedActivities.size()>0){
            Activity activity= stoppedActivities.get(stoppedActivities.size()-1);
            stoppedActivities.remove(stoppedActivities.size()-1);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * The created list keeps the isFinishing check, like finishStopped and finishTempActivities.
     */
    public void finishCreatedActivities() {
        while (createdActivities.size()>0){
            Activity activity= createdActivities.get(createdActivities.size()-1);
            createdActivities.remove(createdActivities.size()-1);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishHiddenActivities() {
        while (hiddenActivities.size()>0){
            Activity activity= hiddenActivities.get(hiddenActivities.size()-1);
            hiddenActivities.remove(hiddenActivities.size()-1);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void finishResumedActivities() {
        while (resumedActivities.size()>0){
            Activity activity= resumedActivities.get(resumedActivities.size()-1);
            resumedActivities.remove(resumedActivities.size()-1);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void finishTempActivities() {
        while (tempActivities.size()>0){
            Activity activity=tempActivities.get(tempActivities.size()-1);
            tempActivities.remove(tempActivities.size()-1);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
