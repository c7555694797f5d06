package app.tordatro;

import sa.dalnevan.vm.ui.base.BaseScreenActivity;

/**
 * Base screen for the SIM selection flow.
 */
public class TordaTroBaseScreen extends BaseScreenActivity {


}
