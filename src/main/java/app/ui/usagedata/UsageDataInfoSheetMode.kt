/*
 * Builds the sheet's view in code rather than from a layout resource: a vertical container padded
 * by 24dp that holds a larger title text and a smaller body text below it. newInstance takes no
 * arguments, so the sheet carries no state of its own.
 */
package app.ui.usagedata

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sa.friendimobile.vm.R

/**
 * Bottom sheet of the settings screen that explains the usage data switch: what collecting usage
 * data means, under the "Data usage" title.
 */
class UsageDataInfoSheetMode : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 24dp to pixels for the current screen. At a density of 2.0 this gives 48 px
        // around the sheet and 24 px between the title and the body.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        val title = TextView(context).apply {
            setText(R.string.scr_13_1_1_a_label_data_usage)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        val body = TextView(context).apply {
            setText(R.string.scr_4000_c_lbl_collect_usage_hint_info)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setPadding(0, padding / 2, 0, 0)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(body)
        }
    }

    companion object {
        const val TAG = "UsageDataInfoSheetMode"

        fun newInstance(): UsageDataInfoSheetMode = UsageDataInfoSheetMode()
    }
}
