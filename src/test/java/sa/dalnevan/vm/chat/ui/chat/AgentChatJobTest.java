/*
 * Exercises the agent chat end to end against the test server: Home's chat action starts
 * ChatActivity, a choice in a dialog opens a session, and sent messages, typing state, a picked
 * picture and the end of the chat are each checked through the server's copy of the session.
 * Simulated time (a looper clock moved forward in one-second steps) and real sleeps are mixed,
 * because the send button's tap throttle and the typing timeout run on wall time. session reads
 * the server's record, and transcript rebinds every list item to collect the message texts.
 */
package sa.dalnevan.vm.chat.ui.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import app.rx.Schedulers;
import io.reactivex.Observable;
import app.repository.ConfigRepository;
import pl.aprilapps.easyphotopicker.MediaFile;
import pq.b_2;
import sa.dalnevan.vm.chat.manager.datamanagers.ChatDataManager;
import sa.dalnevan.vm.chat.ui.chat.dialog.TranscriptDialogFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/** The agent chat (the chat module, on its own base URL), from the dashboard's chat action: two messages and the agent's answers, typing, a picture, the end of the chat. */
@RunWith(RobolectricTestRunner.class)
public class AgentChatJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Each step moves the main looper's clock forward by one second and then drains background
     * work, so wait(5) covers about five polling cycles of simulated time.
     */
    private static void wait(int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the chat polls its session every few seconds
            AppUser.idle();
        }
    }

    private static void send(FragmentActivity chat, String text) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.edit_message)).setText(text);
        Thread.sleep(1600); // one tap in 1.5 s passes
        chat.findViewById(R.id.btn_send).performClick();
        // Five simulated seconds let the message reach the server and let the agent's answer be
        // polled back into the list.
        wait(5);
    }

    @Test
    public void aSessionStartsTheAgentAnswersAPictureIsSentAndTheChatEnds() throws Exception {
        AppUser.fresh(server);
        // Loads the theme into the cache before Home is built, so the screens find it there.
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.idle();
        home.findViewById(R.id.action_chat).performClick();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals. Intents without a component are system screens and are
        // ignored.
        assertTrue(AppUser.until(() -> (next[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null && next[0].getComponent() != null));
        FragmentActivity chat = (FragmentActivity) Robolectric.buildActivity(ChatActivity.class, next[0]).setup().get();
        AppUser.idle();
        chat.findViewById(R.id.btn_action_start).performClick();
        AppUser.idle();
        // Picks the chat option in the dialog that the start button opens; only after that does a
        // session exist.
        JobSteps.inDialog(chat, R.id.view_virgin).performClick();
        wait(5);
        send(chat, "My data is slow");
        send(chat, "Since yesterday");
        String transcript = transcript(chat.findViewById(R.id.epoxy_chat));
        // The server's agent echoes each message with a fixed prefix, and both echoes must be in
        // the list.
        assertTrue(transcript, transcript.contains("Thanks, noted: My data is slow") && transcript.contains("Thanks, noted: Since yesterday"));

        // typing: the agent sees the customer typing, and not once the customer stops for 5 s
        ((EditText) chat.findViewById(R.id.edit_message)).setText("Wai");
        ((EditText) chat.findViewById(R.id.edit_message)).setText("Wait, ");
        // Two edits in a row count as typing, and the server's session records it.
        assertTrue(AppUser.until(() -> session(server).optBoolean("typing")));
        // Real time, half a second past the 5 s pause, after which the typing state must be
        // cleared.
        Thread.sleep(5500);
        assertTrue(AppUser.until(() -> !session(server).optBoolean("typing")));

        // a picture from the gallery: picked, uploaded and listed in the transcript
        File picture = new File(chat.getCacheDir(), "router.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A small 40×30 JPEG written to the cache directory stands in for the gallery photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Waits out the same 1.5 s tap throttle as send before the library button is tapped.
        Thread.sleep(1600);
        chat.findViewById(R.id.img_choose_library).performClick();
        b_2.setNextPick(new MediaFile(Uri.fromFile(picture), picture));
        for (Fragment f : chat.getSupportFragmentManager().getFragments())
            if (f instanceof ChatFragment) f.onActivityResult(0, Activity.RESULT_OK, null); // the gallery's answer
        // Succeeds once the server's session lists the uploaded file.
        assertTrue(AppUser.until(() -> session(server).toString().contains("FileUploaded")));

        // disconnect: End chat, confirmed; the server ends the session and the chat closes
        Shadows.shadowOf(chat).clickMenuItem(R.id.action_close);
        AppUser.idle();
        JobSteps.inDialog(chat, R.id.btn_positive_vertical).performClick();
        // Both sides must agree: the server marks the chat ended and the activity finishes.
        assertTrue(AppUser.until(() -> session(server).optBoolean("chatEnded") && chat.isFinishing()));
    }

    /** The chat-or-WhatsApp sheet as the system rebuilds it after a rotation (from its class and arguments): choosing the chat still opens it. */
    @Test
    public void aRebuiltChoiceSheetStillOpensTheChat() throws Exception {
        AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.idle();
        home.findViewById(R.id.action_chat).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppUser.until(() -> (next[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null && next[0].getComponent() != null));
        FragmentActivity chat = (FragmentActivity) Robolectric.buildActivity(ChatActivity.class, next[0]).setup().get();
        AppUser.idle();
        chat.findViewById(R.id.btn_action_start).performClick();
        AppUser.idle();
        // Assumes the first fragment in the activity is the chat host, whose child manager holds
        // the choice sheet.
        FragmentManager fm = chat.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        DialogFragment shown = (DialogFragment) fm.findFragmentByTag(TranscriptDialogFragment.class.getName());
        // Builds a new instance through the fragment factory from the class name, as the system
        // does when it recreates a fragment, so only the arguments carry over.
        DialogFragment rebuilt = (DialogFragment) fm.getFragmentFactory().instantiate(shown.getClass().getClassLoader(), shown.getClass().getName());
        rebuilt.setArguments(shown.getArguments());
        // dismissNow removes the shown sheet at once, so the tag is free before the rebuilt sheet
        // is shown under it.
        shown.dismissNow();
        rebuilt.show(fm, TranscriptDialogFragment.class.getName());
        AppUser.idle();
        JobSteps.inDialog(chat, R.id.view_virgin).performClick();
        wait(1);
        // The choice counts as working only when a ChatFragment ends up resumed.
        assertTrue(AppUser.until(() -> chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatFragment && f.isResumed())));
    }

    /** The customer's latest chat session as the server keeps it. */
    private static JSONObject session(ApiServer server) {
        try {
            // The chat id comes from ChatDataManager, so this only works after a session has
            // started. Any failure, including JSON that won't parse, fails the test even from
            // inside until.
            return new JSONObject(AppUser.get(server, "chat/session?transcript_position=0&chat_id=" + ChatDataManager.getInstance().getChatId()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the chat's messages, as its list binds them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String transcript(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Raw types are used because the adapter's view-holder type is not known here.
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every item is bound into a new holder, not just the ones on screen, so items the
            // list never laid out are still read.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts(holder.itemView, out);
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        // EditText and Button are TextViews too, so their texts are collected as well, empty ones
        // as blank lines.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void theSingleSchedulerRunsOnItsOneThread() {
        // RxJava names the threads of its single scheduler with this prefix, so the app's
        // Schedulers.single() must hand back that scheduler.
        String thread = Observable.fromCallable(() -> Thread.currentThread().getName()).subscribeOn(Schedulers.single()).blockingFirst();
        assertTrue(thread, thread.startsWith("RxSingleScheduler"));
    }
}
