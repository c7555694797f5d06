/*
 * Binds an already-inflated mock-API configuration section: a version field, two radio choices
 * inside a group, an enable switch and a title. No inflate method exists, so a caller must inflate
 * or include the layout first and then pass its root to bind. The root is stored as a plain View
 * without a cast, which means any view type can serve as the container. bind finds all six
 * children in a fixed order and throws on the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

public final class MockConfigBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot returns whatever view the caller passed
   * to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final VirginMaterialEditText etVersion;

  @NonNull
  public final AppCompatRadioButton rbMockErrorVersion;

  @NonNull
  public final AppCompatRadioButton rbMockVersion;

  @NonNull
  public final RadioGroup rgMockChoice;

  @NonNull
  public final SwitchCompat switchEnableMock;

  @NonNull
  public final TextIdTextView tvMockApiConfigTitle;

  private MockConfigBinding(@NonNull View rootView, @NonNull VirginMaterialEditText etVersion,
      @NonNull AppCompatRadioButton rbMockErrorVersion,
      @NonNull AppCompatRadioButton rbMockVersion, @NonNull RadioGroup rgMockChoice,
      @NonNull SwitchCompat switchEnableMock, @NonNull TextIdTextView tvMockApiConfigTitle) {
    this.rootView = rootView;
    this.etVersion = etVersion;
    this.rbMockErrorVersion = rbMockErrorVersion;
    this.rbMockVersion = rbMockVersion;
    this.rgMockChoice = rgMockChoice;
    this.switchEnableMock = switchEnableMock;
    this.tvMockApiConfigTitle = tvMockApiConfigTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MockConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order written here. A missing et_version is reported even if other
      // views are also absent, because each break skips every later lookup.
      id = R.id.et_version;
      VirginMaterialEditText etVersion = ViewBindings.findChildViewById(rootView, id);
      if (etVersion == null) {
        break missingId;
      }

      id = R.id.rb_mock_error_version;
      AppCompatRadioButton rbMockErrorVersion = ViewBindings.findChildViewById(rootView, id);
      if (rbMockErrorVersion == null) {
        break missingId;
      }

      id = R.id.rb_mock_version;
      AppCompatRadioButton rbMockVersion = ViewBindings.findChildViewById(rootView, id);
      if (rbMockVersion == null) {
        break missingId;
      }

      id = R.id.rg_mock_choice;
      // The radio group is looked up separately from its two buttons, so both the group and each
      // button must carry their own ids in the layout.
      RadioGroup rgMockChoice = ViewBindings.findChildViewById(rootView, id);
      if (rgMockChoice == null) {
        break missingId;
      }

      id = R.id.switch_enable_mock;
      SwitchCompat switchEnableMock = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableMock == null) {
        break missingId;
      }

      id = R.id.tv_mock_api_config_title;
      TextIdTextView tvMockApiConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMockApiConfigTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found, and the root is passed through unchanged.
      return new MockConfigBinding(rootView, etVersion, rbMockErrorVersion, rbMockVersion,
          rgMockChoice, switchEnableMock, tvMockApiConfigTitle);
    }
    // The message names the last id assigned before the break, for example rg_mock_choice when the
    // two radio buttons were found but the group was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
