/*
 * Card that lets a tester turn mock API responses on, choose a normal or an error mock type, and
 * enter a mock version. The switch starts from the stored preference. Each change goes to the
 * callback given to setMockApiConfigCallbacks, when one is set, and the view only reads the
 * preferences. Turning the switch on shows the version field and the type choice and fills them
 * from stored values, which in turn fires the radio listeners that report the type.
 */
package sa.dalnevan.vm.evvedex.mockapi;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;

import app.binding.MockConfigBinding;

import evvedex.TestingManagerPrefs;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ViewUtils;

public class MockApiConfigView extends CardView {

  private MockConfigBinding binding;
  private MockApiConfigCallback callback;

  public MockApiConfigView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    binding = MockConfigBinding.bind(View.inflate(getContext(), R.layout.mock_api_config_view, this));
    setupListeners();
    // Runs after the listeners are attached, so if this changes the switch's state,
    // onMockApiToggled fires; no callback is set yet at that point, so nothing is reported.
    binding.switchEnableMock.setChecked(TestingManagerPrefs.isMockApiStateEnabled());
  }

  private void setupListeners() {
    binding.switchEnableMock.setOnCheckedChangeListener((buttonView, isChecked) -> onMockApiToggled(buttonView, isChecked));
    binding.rbMockVersion.setOnCheckedChangeListener((buttonView, isChecked) -> onMockVersionSelected(buttonView, isChecked));
    binding.rbMockErrorVersion.setOnCheckedChangeListener((buttonView, isChecked) -> onMockErrorVersionSelected(buttonView, isChecked));
    binding.etVersion.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }

      // Reports the trimmed text on every change, so typing "12" sends "1" and then "12".
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (callback != null) {
          String mockVersion = s.toString().trim();
          callback.setMockApiVersion(mockVersion);
        }
      }

      @Override public void afterTextChanged(Editable s) {  }
    });
  }

  private void onMockApiToggled(CompoundButton buttonView, boolean isChecked) {
    if (callback != null) {
      callback.setMockApiState(isChecked);
    }
    if (isChecked) {
      ViewUtils.show(binding.etVersion);
      ViewUtils.show(binding.rgMockChoice);
      // select mock type
      if (TestingManagerPrefs.mockVersionHeader.equals(TestingManagerPrefs.getMockVersionHeader())) {
        // Reached when the stored header equals mockVersionHeader; any other stored header selects
        // the error option below.
        binding.rbMockVersion.setChecked(true);
      } else {
        binding.rbMockErrorVersion.setChecked(true);
      }
      // A stored version of "0" leaves the field's current text in place instead of writing "0".
      if (!"0".equals(TestingManagerPrefs.getMockApiVersion())) {
        binding.etVersion.setText(TestingManagerPrefs.getMockApiVersion());
      }
    } else {
      ViewUtils.hide(binding.etVersion);
      ViewUtils.hide(binding.rgMockChoice);
    }
  }

  /**
   * Acts only when the button becomes checked; unchecking it does nothing.
   */
  private void onMockVersionSelected(CompoundButton buttonView, boolean isChecked) {
    if (!isChecked) {
      return;
    }
    if (callback != null) {
      callback.setMockApiType(TestingManagerPrefs.mockVersionHeader);
    }
    binding.etVersion.setHint("Enter Mock version");
  }

  /**
   * Reports mockErrorVersionKey as the type and updates the hint, but only when the button becomes
   * checked.
   */
  private void onMockErrorVersionSelected(CompoundButton buttonView, boolean isChecked) {
    if (!isChecked) {
      return;
    }
    if (callback != null) {
      callback.setMockApiType(TestingManagerPrefs.mockErrorVersionKey);
    }
    binding.etVersion.setHint("Enter Mock error version");
  }

  public interface MockApiConfigCallback {

    void setMockApiType(String mockType);

    void setMockApiState(boolean state);

    void setMockApiVersion(String mockVersion);
  }

  public void setMockApiConfigCallbacks(MockApiConfigCallback callback) {
    this.callback = callback;
  }

}
