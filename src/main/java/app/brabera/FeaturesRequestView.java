/*
 * Actions the presenter can ask the features screen to perform.
 */
package app.brabera;

import androidx.fragment.app.Fragment;

import mvp.ViewContract;

interface FeaturesRequestView extends ViewContract<Fragment> {

    void openSearch();

    void closeScreen();
}
