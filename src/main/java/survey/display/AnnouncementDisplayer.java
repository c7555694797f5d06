/*
 * Shows announcements and surveys by building deferred tasks that, when run, re-check eligibility
 * and launch AnnouncementActivity or SurveyActivity from the current activity. A single shared
 * instance keeps the latest pending announcement and survey tasks, which clearPendingTasks drops.
 * Announcements are checked on the task's own object, while surveys take an extra TaskExecutor hop
 * and are re-checked against ItemStore by id. Both paths call u_2.t().C() and clear ExtrasList
 * before launching.
 */
package survey.display;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.survey.announcements.ui.activity.AnnouncementActivity;
import com.instabug.survey.u_2;
import com.instabug.survey.ui.SurveyActivity;

import announcements.model.Announcement;

import tracking.Analytics;

import survey.helpers.ExtrasList;

import model.Survey;

import app.store.ItemStore;

import util.IbgLogger;

import threading.TaskExecutor;

public class AnnouncementDisplayer {

    /**
     * Created lazily by getInstance, whose synchronization makes concurrent first calls share one
     * instance.
     */
    private static AnnouncementDisplayer instance;
    /**
     * Holds the latest announcement task, and each showAnnouncement call replaces it.
     */
    @Nullable
    Runnable pendingAnnouncement;
    @Nullable
    Runnable pendingSurvey;

    public static synchronized AnnouncementDisplayer getInstance() {
        if (instance == null) {
            instance = new AnnouncementDisplayer();
        }
        return instance;
    }


    /**
     * Looks the survey up in ItemStore by id instead of trusting the caller's object, so a survey
     * missing from the store counts as unavailable.
     */
    final boolean isSurveyAvailable(final long surveyId) {
        final Survey survey = ItemStore.findById(surveyId);
        return survey != null && survey.shouldShow();
    }

    public void showAnnouncement(final Announcement announcement) {

        pendingAnnouncement = new Runnable() {
            @Override
            public void run() {

                if (!announcement.shouldShow()) {
                    IbgLogger.log("IBG-Surveys", "this announcement " + announcement.getId() + " is answered and outdated");
                    return;
                }

                Activity activity = Analytics.getInstance().getCurrentActivity();
                // With no current activity, or with u_2.t() returning null, the task ends silently
                // and the announcement stays unmarked.
                if (activity != null && u_2.t() != null) {
                    u_2.t().C();
                    ExtrasList.clear();

                    // The announcement is marked shown and reported before the activity starts, so
                    // this state change stays in place even if the launch below throws.
                    announcement.markShown();
                    onAnnouncementShown(true);
                    Intent intent = new Intent(activity, AnnouncementActivity.class);
                    intent.putExtra("announcement", announcement);
                    activity.startActivity(intent);
                }
            }
        };

        // The task is handed over here instead of being run, and the field keeps only a reference
        // to it.
        com.instabug.library.m_2.b().j(pendingAnnouncement);
    }

    public void showSurvey(@NonNull final Survey survey) {
        pendingSurvey = new SurveyScheduler(this, survey);
        com.instabug.library.m_2.b().j(pendingSurvey);
    }

    public void onAnnouncementShown(boolean result) {
    }

    /**
     * Only releases this object's references; tasks that were already handed over are not touched
     * here.
     */
    public void clearPendingTasks() {
        pendingSurvey = null;
        pendingAnnouncement = null;
    }

    public void onSurveyShown(final boolean b) {
    }

    class SurveyScheduler implements Runnable {
        final AnnouncementDisplayer outer;
        final Survey survey;

        SurveyScheduler(AnnouncementDisplayer outer, Survey survey) {
            this.outer = outer;
            this.survey = survey;
        }

        @Override
        public synchronized void run() {
            {
                // Showing is deferred once more through TaskExecutor, and the eligibility check
                // runs there.
                TaskExecutor.execute(new SurveyShowTask(this));
            }
        }

        class SurveyShowTask implements Runnable {
            final SurveyScheduler scheduler;

            SurveyShowTask(SurveyScheduler scheduler) {
                this.scheduler = scheduler;
            }

            @Override
            public void run() {
                if (!outer.isSurveyAvailable(scheduler.survey.getId())) {
                    IbgLogger.log(AnnouncementDisplayer.class.getSimpleName(), "this survey " + scheduler.survey.getId() + " is answered and outdated");
                    return;
                }

                Activity activity = Analytics.getInstance().getCurrentActivity();
                if (activity != null && u_2.t() != null) {
                    u_2.t().C();
                    ExtrasList.clear();
                    // Prepares only a survey that asks for it, has at least one item and is not
                    // yet prepared, so a repeated show does not prepare it twice.
                    if (scheduler.survey.shouldPrepare() && scheduler.survey.getItems() != null && scheduler.survey.getItems().size() > 0 && !scheduler.survey.isPrepared()) {
                        scheduler.survey.prepare();
                    }
                    onSurveyShown(true);
                    scheduler.survey.markShown();
                    Intent intent = new Intent(activity, SurveyActivity.class);
                    intent.putExtra("survey", scheduler.survey);
                    activity.startActivity(intent);
                    // Zero animation resources suppress the transition into SurveyActivity.
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }
}
