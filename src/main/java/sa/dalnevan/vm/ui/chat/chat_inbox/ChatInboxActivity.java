/*
 * Hosts the support chat inbox: a two-page pager of help and ticket fragments with custom tabs, a
 * one-time welcome banner, and a button that opens the chat. onCreate must run initViewModel
 * first, because setupView and setupClicks register their clicks through the view model. Whether
 * the chat opens at once or after a name prompt depends on the user: a user logged in by email
 * with a known id goes straight in, and so does a guest who already stored a name. Every creation
 * also resets two stored chat preferences.
 */
package sa.dalnevan.vm.ui.chat.chat_inbox;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.binding.ChatInboxBinding;
import app.cache.PreferenceStore;
import app.ui.FragmentListAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import guestdialog.GuestNameDialog;

import support.ticket.OpenTicketsFragment;
import support.ticket.SupportHomeFragment;
import support.ticket.TicketListViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.ui.chat.SendBirdChatActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public class ChatInboxActivity extends BaseActivity4 {

    private ChatInboxBinding binding;
    private TicketListViewModel viewModel;
    private FragmentListAdapter pagerAdapter;


    private void initViewModel() {
        viewModel = createViewModelWithObservers(this, TicketListViewModel.class);
        viewModel.registerRefreshHandler();
        viewModel.registerTicketHandler();
    }

    /**
     * TabLayoutMediator needs a strategy, but this one does nothing; the tabs get their text, tag
     * and icon from setupTab after attach instead.
     */
    private static void configureTab(TabLayout.Tab tab, int position) {

    }

    private void openChat(View view) throws Exception {
        openChatOrLogin();
    }

    /**
     * Dismissing the banner puts back the regular title that setupView had replaced with the
     * welcome title.
     */
    private void onWelcomeClicked(View view) throws Exception {
        setTitle(getString(R.string.scr_4101_ca_lbl_title));
        ViewUtils.hide(binding.welcomeBanner.getRoot());
    }

    /**
     * Runs on every creation, so the group key is cleared and the product type is reset to the
     * fixed value, whatever an earlier screen stored.
     */
    private void clearChatPreferences() {
        PreferenceStore.putString2("fmksaPREF_CHAT_GROUP_KEY", null);
        PreferenceStore.putString2("fmksaPREF_CHAT_PRODUCT_TYPE", "Mobile Plan");
    }

    private void setupClicks() {
        viewModel.addRxClick(binding.leaveMessageButton, this::openChat);
    }

    private void openChatOrLogin() {
        // A user id of -1 counts as unknown, so an email login without an id is handled like a
        // guest.
        if (UserSessionHelper.isLoggedInWithEmail() && UserSessionHelper.getUserId2() != -1L) {
            startActivity(SendBirdChatActivity.createClearTopIntent(this));
        } else {
            if (PreferenceStore.getString2("fmksaPREF_CHAT_GUEST_NAME") == null || PreferenceStore.getString2("fmksaPREF_CHAT_GUEST_NAME").isEmpty()) {
                // Guests have to enter a name before the chat opens
                GuestNameDialog guestNameDialog = GuestNameDialog.newInstance();
                // Only the confirm callback opens the chat on this path.
                guestNameDialog.setListener(new GuestNameDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(SendBirdChatActivity.createClearTopIntent(ChatInboxActivity.this));
                    }
                });
                guestNameDialog.setCancelable(true);
                guestNameDialog.show(getSupportFragmentManager(), GuestNameDialog.class.getSimpleName());

            } else {
                startActivity(SendBirdChatActivity.createClearTopIntent(this));
            }
        }
    }

    private void setupView() {

        showBackArrow();
        setTitle(getString(R.string.scr_4101_ca_lbl_title));

        // The flag is set right after the banner is shown, so the banner, the welcome title and
        // the dismiss click appear only on the first visit.
        if (!PreferenceStore.getBoolean("fmksapref_first_time_chat")) {
            ViewUtils.show(binding.welcomeBanner.getRoot());
            setTitle(R.string.scr_4100_ca_lbl_welcome_title);
            viewModel.addRxClick(binding.welcomeBanner.dismissButton, this::onWelcomeClicked);
            PreferenceStore.putBoolean2("fmksapref_first_time_chat", true);
        }
        pagerAdapter = new FragmentListAdapter(this);
        pagerAdapter.addFragment(SupportHomeFragment.newInstance());
        pagerAdapter.addFragment(OpenTicketsFragment.newInstance());
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is torn down when the user swipes
        // between them.
        binding.viewPager.setOffscreenPageLimit(2);
        // attach creates one tab per adapter page, so it must run after the two fragments are
        // added and before getTabAt is called.
        new TabLayoutMediator(binding.chatTabs, binding.viewPager, ChatInboxActivity::configureTab).attach();
        setupTab(getString(R.string.scr_4101_ca_lbl_tab_open), binding.chatTabs.getTabAt(0), R.drawable.ic_opened_chat);
        setupTab(getString(R.string.scr_4101_ca_lbl_tab_closed), binding.chatTabs.getTabAt(1), R.drawable.ic_closed_chat);
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Does nothing for a null tab, for example when getTabAt is asked for a position beyond the
     * attached tabs. Otherwise it sets the custom layout, writes the text, reuses that text as the
     * tab tag, and shows the icon.
     */
    public void setupTab(String value, TabLayout.Tab tab, int resourseID) {
        if (tab == null) return;
        tab.setCustomView(R.layout.view_tab_item);
        View tabView = tab.getCustomView();
        TextView textView = tabView.findViewById(R.id.text_title);
        textView.setText(value);
        tab.setTag(value);
        View imageView = tabView.findViewById(R.id.img_category);
        ViewUtils.show(imageView);
        ImageView img = tabView.findViewById(R.id.img_category);
        img.setImageResource(resourseID);
    }

    @Override
    protected View bindView() {
        binding = ChatInboxBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        setupView();
        setupClicks();
        clearChatPreferences();
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
