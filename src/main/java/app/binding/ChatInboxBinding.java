/*
 * Builds a typed handle for the activity_chat_inbox layout. inflate creates the view tree from the
 * layout resource and hands the root to bind, which finds eight children by ID and returns a
 * binding holding all of them, or throws a NullPointerException naming the first ID it could not
 * find. Two of the children are included layouts, which bind wraps in nested HelpChatBinding
 * objects instead of exposing them as raw views. Callers that already hold an inflated root can
 * call bind directly and skip inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class ChatInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnLeaveMsg;

  @NonNull
  public final HelpChatBinding layoutWelcome;

  @NonNull
  public final TabLayout tlChats;

  @NonNull
  public final TabLayout chatTabs;

  @NonNull
  public final TextIdButton leaveMessageButton;

  @NonNull
  public final HelpChatBinding welcomeBanner;

  @NonNull
  public final ViewPager2 vpFragments;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This parameter order (vpFragments right after tlChats) differs from the field declarations;
   * with pairs of TabLayout, ViewPager2, TextIdButton and HelpChatBinding arguments, a swap in
   * bind would compile and silently cross two fields.
   */
  private ChatInboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnLeaveMsg, @NonNull HelpChatBinding layoutWelcome,
      @NonNull TabLayout tlChats, @NonNull ViewPager2 vpFragments, @NonNull TabLayout chatTabs, @NonNull TextIdButton leaveMessageButton, @NonNull HelpChatBinding welcomeBanner, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnLeaveMsg = btnLeaveMsg;
    this.layoutWelcome = layoutWelcome;
    this.tlChats = tlChats;
    this.vpFragments = vpFragments;
    this.chatTabs = chatTabs;
    this.leaveMessageButton = leaveMessageButton;
    this.welcomeBanner = welcomeBanner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, because inflating with attachToRoot true would return the parent instead
    // of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_chat_inbox, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_leave_msg;
      TextIdButton btnLeaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMsg == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, so a missing include breaks out under
      // this ID before HelpChatBinding.bind is reached.
      id = R.id.layout_welcome_banner;
      View layoutWelcome = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcome == null) {
        break missingId;
      }
      HelpChatBinding binding_layoutWelcome = HelpChatBinding.bind(layoutWelcome);

      id = R.id.tl_chats;
      TabLayout tlChats = ViewBindings.findChildViewById(rootView, id);
      if (tlChats == null) {
        break missingId;
      }

      id = R.id.vp_fragments;
      ViewPager2 vpFragments = ViewBindings.findChildViewById(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      id = R.id.chat_tabs;
      TabLayout chatTabs = ViewBindings.findChildViewById(rootView, id);
      if (chatTabs == null) {
        break missingId;
      }

      id = R.id.leave_message_button;
      TextIdButton leaveMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveMessageButton == null) {
        break missingId;
      }

      // Same pattern as layout_welcome_banner: the second included banner is wrapped in its own
      // HelpChatBinding.
      id = R.id.welcome_banner;
      View welcomeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBannerView == null) {
        break missingId;
      }
      HelpChatBinding welcomeBanner = HelpChatBinding.bind(welcomeBannerView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ChatInboxBinding((ConstraintLayout) rootView, btnLeaveMsg,
          binding_layoutWelcome, tlChats, vpFragments, chatTabs, leaveMessageButton, welcomeBanner, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
