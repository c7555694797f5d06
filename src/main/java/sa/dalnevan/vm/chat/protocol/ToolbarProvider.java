/*
 * Lets an implementer expose its Toolbar, which may be null.
 */
package sa.dalnevan.vm.chat.protocol;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public interface ToolbarProvider {
    @Nullable
    Toolbar getToolbar();
}
