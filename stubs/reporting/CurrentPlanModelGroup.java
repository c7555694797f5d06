// Stand-in for the bug-report SDK's (Instabug's) bug-reporting screen, under the name the app's video flow
// imports: createIntent() opens it. The SDK's screen is not here, so the activity shows nothing.
package reporting;

import android.content.Context;
import android.content.Intent;

public class CurrentPlanModelGroup extends androidx.appcompat.app.AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CurrentPlanModelGroup.class);
    }
}
